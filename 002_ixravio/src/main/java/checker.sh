#!/bin/sh
# The consistency checker of the input data: ./checker.sh <parameters file>, like ixravio.sh.
IXRAVIO_MAIN=org.ixravio.application.InputDataConsistencyChecker exec "`dirname "$0"`/ixravio.sh" "$@"

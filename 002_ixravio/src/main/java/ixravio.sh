#!/bin/sh
# The simulation: ./ixravio.sh <parameters file>, run from the directory that the relative paths
# of the parameters file start from (e.g. this one, for examples/Testville_tab/Testville_parameters.xml).
# It runs the classes that "mvn verify" at the repository root builds, with their dependencies
# from the local Maven repository; IXRAVIO_MAIN names another main class (see checker.sh).
here=`dirname "$0"`
repository=$HOME/.m2/repository
exec java -cp "$here/../../../target/classes:$repository/xalan/xalan/2.7.2/xalan-2.7.2.jar:$repository/xalan/serializer/2.7.2/serializer-2.7.2.jar:$repository/net/sf/trove4j/trove4j/2.1.0/trove4j-2.1.0.jar:$repository/mysql/mysql-connector-java/5.1.49/mysql-connector-java-5.1.49.jar" \
	${IXRAVIO_MAIN:-org.ixravio.application.IxraVio} "$@"

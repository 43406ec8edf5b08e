/*
 * Stand-in for the JExpress installer host (a host program that can't be had here): the
 * installer's properties, which the host fills with setProperty and the panels read.
 */
package com.valbeza.util;

import java.util.Properties;

public class PropertyList extends Properties {
}

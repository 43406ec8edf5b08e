/*
 * Stand-in for the JExpress installer host (a host program that can't be had here): the panels
 * implement it but use none of its names.
 */
package com.valbeza.JExpress.Installer;

public interface InstallPropertyNames {
}

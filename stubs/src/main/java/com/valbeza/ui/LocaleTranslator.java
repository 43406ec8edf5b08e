/*
 * Stand-in for the JExpress installer host (a host program that can't be had here): sets a
 * component's font; the host's translation of texts is not rebuilt.
 */
package com.valbeza.ui;

import java.awt.Component;
import java.awt.Font;

public class LocaleTranslator {

	public static void setFont(Component component, Font font) {
		component.setFont(font);
	}
}

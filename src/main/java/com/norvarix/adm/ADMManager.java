/*
 * Holds only a log tag and a debug switch, with no behavior.
 */
package com.norvarix.adm;

public class ADMManager {

	static final String LOG_TAG = "ADMManager";
	static final boolean DBG = false;
}

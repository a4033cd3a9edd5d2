/*
 * Inflates the preference screen from R.xml.preferences; PreferenceActivity stores the chosen
 * values in the app's default shared preferences.
 */
package com.norvarix.game.arcade2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the "recentPlay" switch MainActivity reads.
 */
public class EmulatorSettings extends PreferenceActivity {
	static final String LOG_TAG = "EmulatorSettings";
	static final boolean DBG = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}

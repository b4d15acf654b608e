/*
 * Reads and writes boolean settings in the default SharedPreferences of the context's package; a
 * key that was never stored reads as false.
 */
package com.fenvedex.code.flash.oncall;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Settings kept in the app's SharedPreferences, shared by the screen and the call receiver.
 */
public class Utility {
	/** Preference key of "flash on calls". */
	public static final String sFlashKey = "flash_on_call";
	/** The number of the phone call that is ringing, set by the call receiver. */
	public static String sIncommingNo;

	public static boolean getBooleanFromPreferences(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	public static void putBooleanInPreferences(boolean value, String key, Context context) {
		// commit() writes synchronously, so a read right after this call, even from a newly
		// created activity, sees the value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}

/*
 * Static helpers over the private preference file ti100 for the course id, text size and upgrade
 * flag, plus device identification. getDeviceKey joins getDeviceId and getCourseId and passes the
 * result through HashUtil.hash.
 */
package com.ixmevio.ti100.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixmevio.ti100.database.DatabaseManager;
import com.ixmevio.ti100.network.HashUtil;

public final class AppPrefs {
	/**
	 * For example, device id abc and course 7 give abc7 before hashing; a null id becomes the text
	 * null, and an unset course adds -1. If hashing throws, the unhashed string is returned.
	 */
	public static String getDeviceKey(Context context) {
		String source = (new StringBuilder(String.valueOf(getDeviceId(context))))
				.append(getCourseId(context)).toString();
		try {
			source = HashUtil.hash(source);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return source;
	}

	public static void setTextSize(Context context, float fontSize) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ti100",
				Context.MODE_PRIVATE).edit();
		editor.putFloat("textsize", fontSize);
		editor.commit();
	}

	public static void setCourseId(Context context, int courseId) {
		SharedPreferences.Editor edit = context.getSharedPreferences("ti100", Context.MODE_PRIVATE)
				.edit();
		edit.putInt("courseid", courseId);
		edit.commit();
		// Runs after commit, so the new course id is already written when the database is
		// reopened.
		DatabaseManager.openDatabase(context);
	}

	/**
	 * Tries the serial, then ANDROID_ID, then the telephony device id, moving on only when a value
	 * is empty or unknown. A null value, or any exception, ends the search and returns the last
	 * value read.
	 */
	public static String getDeviceId(Context context) {
		String str = "";
		try {
			str = Build.SERIAL;
			if (("".equals(str)) || ("unknown".equals(str))) {
				str = Settings.System.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				if (("".equals(str)) || ("unknown".equals(str))) {
					TelephonyManager tm = (TelephonyManager) context
							.getSystemService("phone");
					str = tm.getDeviceId();
				}
			}
		} catch (Exception localException) {
		}

		return str;
	}
	
	public static int getCourseId(Context context) {
		return context.getSharedPreferences("ti100", Context.MODE_PRIVATE).getInt("courseid", -1);
	}

	public static boolean isUpgradeEnabled(Context context) {
		return context.getSharedPreferences("ti100", Context.MODE_PRIVATE).getBoolean("UPGRADE",
				true);
	}

	public static float getTextSize(Context context) {
		return context.getSharedPreferences("ti100", Context.MODE_PRIVATE).getFloat("textsize",
				16.0F);
	}
}

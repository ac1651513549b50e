/*
 * Reads and writes string values in app-private SharedPreferences files; a missing key falls back
 * to the given default, so isLoggedIn is false until "1" has been saved.
 */
package com.alrivia.ls.rst.crypto;

import android.content.Context;

/**
 * The login state lives in the private "login_info" preferences: "state" is "1" while logged in.
 */
public final class LoginStateChecker {

    public static boolean isLoggedIn(Context context) {
        return "1".equals(getPreference(context, "login_info", "state", ""));
    }

    public static String getPreference(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveValue(Context context, String file, String key, String value) {
        // commit writes before returning, so a read right after sees the new value; its boolean
        // result is ignored.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}

/*
 * Wraps one private SharedPreferences file, named by PREF_FILE, in static getters and setters for
 * string, int and boolean values. Each call reopens that file from the Context it is given, and
 * the public key constants name the entries that callers store in it. Setters finish with apply(),
 * which updates the in-memory copy at once and writes to disk in the background, so a getter
 * called right after a setter already sees the new value.
 */
package it.lanvelor.brcgasequipment.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedHelper {
    /**
     * Every method reads and writes this one file, so renaming it would leave values saved under
     * the old name unreachable.
     */
    private static final String PREF_FILE = "m_prefs";
    public static final String PREFS_FIRST_TIME = "__FIRST_TIME__";
    public static final String PREFS_LOGIN_USERNAME_KEY = "__USERNAME__";
    public static final String PREFS_LOGIN_PASSWORD_KEY = "__PASSWORD__";
    public static final String PREFS_LOGIN_TOK_KEY = "__TOKTOK__";
    public static final String PREF_USER_OBJ = "__USER_OBJ__";
    public static final String PREF_LOGIN_USER_ID = "__USERID__";

    /**
     * The same Editor pattern is used for ints and booleans below; a later put under the same key
     * replaces the earlier value, whatever its type.
     */
    public static void setSharedPreferenceString(Context c, String key, String val) {
        SharedPreferences settings = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, val);
        editor.apply();
    }
    public static void setSharedPreferenceInt(Context c, String key, int val) {
        SharedPreferences settings = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, val);
        editor.apply();
    }
    public static void setSharedPreferenceBoolean(Context c, String key, boolean val) {
        SharedPreferences settings = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }
    /**
     * The default is returned only when the key is absent; reading a key that holds another type
     * makes SharedPreferences throw ClassCastException instead.
     */
    public static String getSharedPreferenceString(Context c, String key, String defVal) {
        SharedPreferences settings = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return settings.getString(key,defVal);
    }
    public static int getSharedPreferenceInt(Context c, String key, int defVal) {
        SharedPreferences settings = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return settings.getInt(key,defVal);
    }
    public static boolean getSharedPreferenceBoolean(Context c, String key, boolean defVal) {
        SharedPreferences settings = c.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return settings.getBoolean(key,defVal);
    }


}

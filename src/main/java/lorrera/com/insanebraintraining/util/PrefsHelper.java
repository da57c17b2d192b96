/*
 * Static helpers that read and write booleans and strings in one private SharedPreferences file
 * shared by every call. Each save takes a fresh editor and commits synchronously, blocking until
 * the write finishes, and each load returns the given default when the key is absent.
 */
package lorrera.com.insanebraintraining.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static void saveBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean loadBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static String loadString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.engineerit.emangav2", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }
}

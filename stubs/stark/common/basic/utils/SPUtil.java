// Stand-in for the maker's utility library (stark.common.basic.utils.SPUtil), written from what
// the app calls.
package stark.common.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's own SharedPreferences file ({@link #PREFS_NAME}).
 */
public final class SPUtil {

    /** Name of the preferences file. */
    public static final String PREFS_NAME = "stark_sp";

    private SPUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}

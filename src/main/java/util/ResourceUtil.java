package util;

import com.blankj.utilcode.util.Utils;

/**
 * Reads the app's resources without a screen at hand.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getString(int id) {
        // Resolved against the application context, not an activity.
        return Utils.getApp().getString(id);
    }
}

// Stand-in for the maker's utility library (stark.common.basic.utils.TimeUtil), written from what
// the app calls.
package stark.common.basic.utils;

import java.util.Locale;

/**
 * Formats durations.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** Formats milliseconds as minutes and seconds, "mm:ss" (minutes go past 59). */
    public static String getMmss(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

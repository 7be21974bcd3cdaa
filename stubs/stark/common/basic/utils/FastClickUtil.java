// Stand-in for the maker's utility library (stark.common.basic.utils.FastClickUtil), written from
// what the app calls.
package stark.common.basic.utils;

import android.os.SystemClock;

/**
 * Tells a tap that comes too soon after the previous one.
 */
public final class FastClickUtil {

    /** Shortest gap between two accepted taps, in milliseconds. */
    public static final long MIN_INTERVAL = 500;

    private static long sLastClickTime = -1;

    private FastClickUtil() {
    }

    /**
     * True when less than {@link #MIN_INTERVAL} ms of {@link SystemClock#elapsedRealtime()} passed
     * since the last accepted tap; otherwise the tap is accepted and its time kept.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime >= 0 && now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}

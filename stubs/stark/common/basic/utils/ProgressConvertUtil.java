// Stand-in for the maker's utility library (stark.common.basic.utils.ProgressConvertUtil),
// written from what the app calls.
package stark.common.basic.utils;

/**
 * Maps a seek bar position onto a value range.
 */
public final class ProgressConvertUtil {

    private ProgressConvertUtil() {
    }

    /** Maps {@code progress} in 0..maxProgress linearly onto minValue..maxValue. */
    public static float progress2value(int progress, float minValue, float maxValue, int maxProgress) {
        return minValue + (maxValue - minValue) * progress / maxProgress;
    }
}

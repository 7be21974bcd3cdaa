package m;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels with the display's density.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * Returns {@code dp} in pixels, rounded to the nearest whole pixel.
     */
    public static int dp2px(float dp) {
        // Uses the system density, not a context's; adding 0.5 rounds, so 1.5 dp at density 3
        // gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

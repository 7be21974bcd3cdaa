package m;

import java.util.Locale;

/**
 * Formats a byte count in the largest fitting unit (B, KB, MB, GB).
 */
public final class SizeFormatter {

    private static final long KB = 1024;
    private static final long MB = 1024 * KB;
    private static final long GB = 1024 * MB;

    private SizeFormatter() {
    }

    /**
     * Returns {@code bytes} with {@code precision} decimals and its unit, e.g. 1572864 with 0
     * gives "2MB" and with 1 gives "1.5MB".
     */
    public static String format(long bytes, int precision) {
        // precision is put straight into the pattern; 2 gives "%.2f".
        String pattern = "%." + precision + "f";
        // Limits are powers of 1024: 1023 prints in B, 1024 as "1KB" with precision 0; negative
        // counts also land here.
        if (bytes < KB) {
            return String.format(Locale.US, pattern + "B", (double) bytes);
        } else if (bytes < MB) {
            return String.format(Locale.US, pattern + "KB", (double) bytes / KB);
        } else if (bytes < GB) {
            return String.format(Locale.US, pattern + "MB", (double) bytes / MB);
        }
        // Everything from 1 GB up stays in GB; 2 TB prints as "2048GB" with precision 0.
        return String.format(Locale.US, pattern + "GB", (double) bytes / GB);
    }
}

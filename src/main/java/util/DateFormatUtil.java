package util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds with a date pattern, in the device's locale and time zone.
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String format(long millis, String pattern) {
        return format(millis, getFormat(pattern));
    }

    public static String format(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * A new instance on every call. SimpleDateFormat is not thread-safe, so share one returned
     * instance only within one thread.
     */
    public static DateFormat getFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}

// Stand-in for the maker's utility library (stark.common.basic.utils.IOUtil), written from what
// the app calls.
package stark.common.basic.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class IOUtil {

    private IOUtil() {
    }

    /** Closes each non-null closeable, ignoring failures to close. */
    public static void close(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) {
                continue;
            }
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more to do with a stream that does not close
            }
        }
    }
}

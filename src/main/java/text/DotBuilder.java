package text;

/**
 * Starts a text builder with a given prefix, such as "." before a file extension.
 */
public final class DotBuilder {

    private DotBuilder() {
    }

    /**
     * Returns a new builder holding {@code prefix}, ready for further appends.
     */
    public static StringBuilder of(String prefix) {
        return new StringBuilder(prefix);
    }
}

package text;

/**
 * Starts a file name from a base name and a separator, e.g. "clip" and "." give "clip.".
 */
public final class FileNameBuilder {

    private FileNameBuilder() {
    }

    /**
     * Returns a new builder holding {@code name} followed by {@code separator}; the caller appends
     * the extension.
     */
    public static StringBuilder of(String name, String separator) {
        return new StringBuilder(name).append(separator);
    }
}

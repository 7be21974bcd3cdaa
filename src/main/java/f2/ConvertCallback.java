package f2;

/**
 * Reports a conversion: progress in percent, then the output path or an error message. Called on
 * the main thread.
 */
public interface ConvertCallback {

    /**
     * Percent done. It may come several times before onSuccess or onError.
     */
    void onProgress(int progress);

    void onSuccess(String path);

    void onError(String message);
}

// Stand-in for the Android ffmpeg library EpMedia (package VideoHandle), written from what the app
// calls.
package VideoHandle;

/**
 * Told how an EpEditor run goes; progress is a fraction from 0 to 1. Called on the worker thread.
 */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}

/*
 * Receives the result of EpEditor drawing text onto a video, and works through the activity held
 * by its SaveGifCallback owner. Each result is moved onto that activity's UI thread with
 * runOnUiThread before it touches views. On success the drawn file becomes GifMakeActivity's video
 * and saveGIF2 continues the GIF. On failure the dialog closes and a toast reports the failure.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import VideoHandle.OnEditorListener;

import queek.mike.player.R;

// Told when EpEditor has drawn the text onto the video: the drawn video then becomes the GIF.
public class VideoDrawListener implements OnEditorListener {
    public final SaveGifCallback owner;
    public final String path;

    public VideoDrawListener(SaveGifCallback callback, String path) {
        owner = callback;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        owner.activity.runOnUiThread(() -> {
            // Set first, so the drawn video is in place when saveGIF2 runs.
            GifMakeActivity.sVideoPath = path;
            owner.activity.saveGIF2();
        });
    }

    @Override
    public void onFailure() {
        owner.activity.runOnUiThread(() -> {
            owner.activity.dismissDialog();
            ToastUtils.b(R.string.ve_covert_gif_fail_tip);
        });
    }

    /**
     * Progress is ignored; only the final outcome acts.
     */
    @Override
    public void onProgress(float progress) {
    }
}

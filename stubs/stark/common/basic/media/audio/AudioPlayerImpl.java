// Stand-in for the maker's utility library (stark.common.basic.media.audio.AudioPlayerImpl),
// written from what the app calls.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * {@link IAudioPlayer} on {@link MediaPlayer}. While playing it reports the position to the
 * listener every {@link #UPDATE_INTERVAL} ms.
 */
public class AudioPlayerImpl implements IAudioPlayer {

    private static final String TAG = "AudioPlayerImpl";

    /** Milliseconds between two position reports. */
    public static final long UPDATE_INTERVAL = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                reportTime(player.getCurrentPosition(), player.getDuration());
                handler.postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    private IListener listener;
    private MediaPlayer player;
    private boolean paused;

    @Override
    public void setListener(IListener listener) {
        this.listener = listener;
    }

    @Override
    public void play(String path) {
        release();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + path, e);
            mp.release();
            reportPlaying(false);
            return;
        }
        mp.setOnCompletionListener(done -> {
            handler.removeCallbacks(updateTask);
            int duration = done.getDuration();
            reportTime(duration, duration);
            reportPlaying(false);
        });
        player = mp;
        start();
    }

    @Override
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
            handler.removeCallbacks(updateTask);
            reportPlaying(false);
        }
    }

    @Override
    public void resume() {
        if (player != null && paused) {
            start();
        }
    }

    @Override
    public void stop() {
        boolean wasPlaying = isPlaying();
        release();
        if (wasPlaying) {
            reportPlaying(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void start() {
        player.start();
        paused = false;
        reportPlaying(true);
        handler.removeCallbacks(updateTask);
        handler.post(updateTask);
    }

    private void release() {
        handler.removeCallbacks(updateTask);
        if (player != null) {
            player.release();
            player = null;
        }
        paused = false;
    }

    private void reportPlaying(boolean playing) {
        if (listener != null) {
            listener.onPlayChange(playing);
        }
    }

    private void reportTime(int current, int duration) {
        if (listener != null) {
            listener.onUpdatePlayTime(current, duration);
        }
    }
}

// Stand-in for the maker's utility library (stark.common.basic.media.audio.IAudioPlayer), written
// from what the app calls.
package stark.common.basic.media.audio;

/**
 * Plays one audio file at a time.
 */
public interface IAudioPlayer {

    /** Hears about playback, on the main thread. */
    interface IListener {

        /** Playback started (true) or stopped, paused or ended (false). */
        void onPlayChange(boolean playing);

        /** Position and length in milliseconds, while playing and once at the end. */
        void onUpdatePlayTime(int current, int duration);
    }

    void setListener(IListener listener);

    /** Plays the file at {@code path} from its start, replacing what was playing. */
    void play(String path);

    /** Pauses playback if it is playing. */
    void pause();

    /** Goes on after {@link #pause()}; does nothing otherwise. */
    void resume();

    /** Stops playback and frees the player. */
    void stop();

    boolean isPlaying();
}

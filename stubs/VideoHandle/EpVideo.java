// Stand-in for the Android ffmpeg library EpMedia (package VideoHandle), written from what the app
// calls.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * A video to edit and the pictures to draw over it.
 */
public class EpVideo {

    private final String videoPath;
    private final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }

    public List<EpDraw> getDraws() {
        return draws;
    }
}

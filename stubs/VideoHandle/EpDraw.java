// Stand-in for the Android ffmpeg library EpMedia (package VideoHandle), written from what the app
// calls.
package VideoHandle;

/**
 * A picture drawn over a video: its file, top-left corner and size in video pixels, and rotation
 * in degrees.
 */
public class EpDraw {

    private final String picPath;
    private final int picX;
    private final int picY;
    private final float picWidth;
    private final float picHeight;
    private int rotate;

    /** A width or height of 0 keeps the picture's own size on that side. */
    public EpDraw(String picPath, int picX, int picY, float picWidth, float picHeight, boolean isAnimation) {
        this.picPath = picPath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getPicX() {
        return picX;
    }

    public int getPicY() {
        return picY;
    }

    public float getPicWidth() {
        return picWidth;
    }

    public float getPicHeight() {
        return picHeight;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}

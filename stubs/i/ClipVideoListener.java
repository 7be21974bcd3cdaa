// Stand-in for the listener of the bottom track view library (com.banshengyanyu.bottomtrackviewlib),
// written from what the app implements.
package i;

/**
 * Told by the track view whenever a slider moves. Values are in milliseconds; byteCount is the
 * share of the file's bytes inside the range.
 */
public interface ClipVideoListener {

    void clipLeftSliderChange(long offsetValue, long startValue, long endValue, long duration, long byteCount);

    void clipRightSliderChange(long offsetValue, long startValue, long endValue, long duration, long byteCount);

    void cropFirstLeftSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount);

    void cropFirstRightSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount);

    void cropSecondLeftSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount);

    void cropSecondRightSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount);

    void splitFirstSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount);

    void splitSecondSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount);
}

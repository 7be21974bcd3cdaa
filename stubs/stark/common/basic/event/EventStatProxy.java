// Stand-in for the maker's stark.common.basic library, which cannot be had: the ad and statistics
// service. This stand-in does nothing.
package stark.common.basic.event;

import android.app.Activity;
import android.view.View;

/** Ad and statistics service; every call is a no-op here. */
public final class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    private EventStatProxy() {
    }

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    /** Would show an ad in {@code container}; does nothing. */
    public void statEvent1(Activity activity, View container) {
    }

    /** Would show an ad in {@code container}; does nothing. */
    public void statEvent5(Activity activity, View container) {
    }
}

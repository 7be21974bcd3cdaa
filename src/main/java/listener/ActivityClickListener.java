package listener;

import android.app.Activity;
import android.view.View;

/**
 * Click listener for a back button: a click goes back on its activity.
 */
public class ActivityClickListener implements View.OnClickListener {

    private final Activity activity;

    public ActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Behaves like the back key, so any onBackPressed override in the activity runs.
        activity.onBackPressed();
    }
}

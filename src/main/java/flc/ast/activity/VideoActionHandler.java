package flc.ast.activity;

import flc.ast.dialog.PriEditDialog;

// Passed to PriEditDialog so an edit action runs on the owning PrivacyVideoActivity at position.
public class VideoActionHandler implements PriEditDialog.EditActionListener {
    public final PrivacyVideoActivity owner;
    /**
     * Index of the video the edit dialog was opened for, fixed when the handler is created.
     */
    public final int position;

    public VideoActionHandler(PrivacyVideoActivity activity, int position) {
        owner = activity;
        this.position = position;
    }
}

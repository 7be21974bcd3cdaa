package flc.ast.activity;

import flc.ast.dialog.PriStyleDialog;

// Passed to PriStyleDialog so a chosen list or grid style is applied to the owning PrivacyVideoActivity.
public class StyleChooseHandler implements PriStyleDialog.StyleChooseListener {
    /**
     * Held so the dialog's choice reaches this activity after the dialog closes.
     */
    public final PrivacyVideoActivity owner;

    public StyleChooseHandler(PrivacyVideoActivity activity) {
        owner = activity;
    }
}

/*
 * Wraps an inflated collect-edit dialog root and resolves two ImageViews and six TextViews by id
 * into final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_collect_edit_style.xml: CollectEditDialog's sheet: the collected video and its actions.
 */
public class DialogCollectEditStyleBinding extends ViewDataBinding {

    /**
     * ivVideoCollect and ivVideoImg are the only ImageViews. The lookups cast to the declared
     * types, so these ids must hold ImageViews or subclasses, else ClassCastException is thrown at
     * construction.
     */
    public final ImageView ivVideoCollect;
    public final ImageView ivVideoImg;
    public final TextView tvFolder;
    public final TextView tvInfo;
    public final TextView tvShare;
    public final TextView tvVideoDuration;
    public final TextView tvVideoName;
    public final TextView tvVideoSize;

    private DialogCollectEditStyleBinding(View root) {
        super(root);
        ivVideoCollect = root.findViewById(R.id.ivVideoCollect);
        ivVideoImg = root.findViewById(R.id.ivVideoImg);
        tvFolder = root.findViewById(R.id.tvFolder);
        tvInfo = root.findViewById(R.id.tvInfo);
        tvShare = root.findViewById(R.id.tvShare);
        tvVideoDuration = root.findViewById(R.id.tvVideoDuration);
        tvVideoName = root.findViewById(R.id.tvVideoName);
        tvVideoSize = root.findViewById(R.id.tvVideoSize);
    }

    /**
     * The root must come from the dialog's inflated layout; a missing id leaves its field null.
     */
    public static DialogCollectEditStyleBinding bind(View root) {
        return new DialogCollectEditStyleBinding(root);
    }
}

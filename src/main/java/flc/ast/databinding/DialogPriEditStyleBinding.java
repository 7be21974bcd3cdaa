/*
 * Wraps an inflated private-edit dialog root and resolves one ImageView and eight TextViews by id
 * into final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_pri_edit_style.xml: PriEditDialog's sheet: the private video and its actions.
 */
public class DialogPriEditStyleBinding extends ViewDataBinding {

    /**
     * ivImage reads R.id.ivImage, whereas the other two video edit bindings read R.id.ivVideoImg.
     * This layout must therefore define ivImage for the field to be non-null.
     */
    public final ImageView ivImage;
    public final TextView tvDelete;
    public final TextView tvFolder;
    public final TextView tvInfo;
    public final TextView tvRename;
    public final TextView tvShare;
    public final TextView tvVideoDuration;
    public final TextView tvVideoName;
    public final TextView tvVideoSize;

    private DialogPriEditStyleBinding(View root) {
        super(root);
        ivImage = root.findViewById(R.id.ivImage);
        tvDelete = root.findViewById(R.id.tvDelete);
        tvFolder = root.findViewById(R.id.tvFolder);
        tvInfo = root.findViewById(R.id.tvInfo);
        tvRename = root.findViewById(R.id.tvRename);
        tvShare = root.findViewById(R.id.tvShare);
        tvVideoDuration = root.findViewById(R.id.tvVideoDuration);
        tvVideoName = root.findViewById(R.id.tvVideoName);
        tvVideoSize = root.findViewById(R.id.tvVideoSize);
    }

    /**
     * Returns a new binding on each call; because the constructor is private, this is the only
     * entry point.
     */
    public static DialogPriEditStyleBinding bind(View root) {
        return new DialogPriEditStyleBinding(root);
    }
}

/*
 * Wraps an inflated edit dialog root and resolves two ImageViews and eight TextViews by id into
 * final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_edit_style.xml: EditDialog's sheet: the video, its collect icon and actions.
 */
public class DialogEditStyleBinding extends ViewDataBinding {

    public final ImageView ivVideoCollect;
    public final ImageView ivVideoImg;
    public final TextView tvDelete;
    public final TextView tvFolder;
    public final TextView tvInfo;
    public final TextView tvRename;
    public final TextView tvShare;
    public final TextView tvVideoDuration;
    public final TextView tvVideoName;
    public final TextView tvVideoSize;

    /**
     * Its ten lookups run once. They reuse every id the collect-edit binding reads and add
     * R.id.tvDelete and R.id.tvRename; each field reads the id of the same name.
     */
    private DialogEditStyleBinding(View root) {
        super(root);
        ivVideoCollect = root.findViewById(R.id.ivVideoCollect);
        ivVideoImg = root.findViewById(R.id.ivVideoImg);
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
     * Each call returns a new binding with its own lookups. With the constructor private, this is
     * the only way to build one.
     */
    public static DialogEditStyleBinding bind(View root) {
        return new DialogEditStyleBinding(root);
    }
}

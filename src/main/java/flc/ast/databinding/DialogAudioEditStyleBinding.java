/*
 * Wraps an inflated audio-edit dialog root and resolves eight TextViews by id into final fields in
 * one constructor pass.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_audio_edit_style.xml: AudioEditDialog's sheet: name, size, length and actions.
 */
public class DialogAudioEditStyleBinding extends ViewDataBinding {

    public final TextView tvDelete;
    public final TextView tvDuration;
    public final TextView tvFolder;
    public final TextView tvInfo;
    public final TextView tvName;
    public final TextView tvRename;
    public final TextView tvShare;
    public final TextView tvSize;

    /**
     * Each field reads the id of the same name. Because all eight share the TextView type, an id
     * swapped between two lines here would compile and run while filling the wrong view.
     */
    private DialogAudioEditStyleBinding(View root) {
        super(root);
        tvDelete = root.findViewById(R.id.tvDelete);
        tvDuration = root.findViewById(R.id.tvDuration);
        tvFolder = root.findViewById(R.id.tvFolder);
        tvInfo = root.findViewById(R.id.tvInfo);
        tvName = root.findViewById(R.id.tvName);
        tvRename = root.findViewById(R.id.tvRename);
        tvShare = root.findViewById(R.id.tvShare);
        tvSize = root.findViewById(R.id.tvSize);
    }

    /**
     * Returns a fresh wrapper on each call.
     */
    public static DialogAudioEditStyleBinding bind(View root) {
        return new DialogAudioEditStyleBinding(root);
    }
}

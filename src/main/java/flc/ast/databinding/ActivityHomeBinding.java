/*
 * Wraps an inflated home screen root and resolves its four TextViews by id once, in the
 * constructor, into final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Binding of {@code activity_home.xml}: one field per view the screen uses, found by id.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    public final TextView tvAdd;
    public final TextView tvFile;
    public final TextView tvTools;
    public final TextView tvVideo;

    private ActivityHomeBinding(View root) {
        super(root);
        tvAdd = root.findViewById(R.id.tvAdd);
        tvFile = root.findViewById(R.id.tvFile);
        tvTools = root.findViewById(R.id.tvTools);
        tvVideo = root.findViewById(R.id.tvVideo);
    }

    /**
     * The root must already be inflated; an id missing from its hierarchy leaves that field null
     * rather than failing here.
     */
    public static ActivityHomeBinding bind(View root) {
        return new ActivityHomeBinding(root);
    }
}

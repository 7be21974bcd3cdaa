/*
 * Wraps an already-inflated GIF-making screen root and resolves nine of its views once, by id,
 * into public final fields that callers read directly. The constructor is private, so bind is the
 * only way to build one.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.TextStickerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_gif_make.xml}: one field per view the screen uses, found by id.
 */
public class ActivityGifMakeBinding extends ViewDataBinding {

    public final EditText editText;
    public final TextView ivBack;
    public final ImageView ivPlay;
    public final RecyclerView rvColor;
    public final SeekBar seekbar;
    /**
     * Typed as the imported TextStickerView, so the view under R.id.textView must be that class or
     * a subclass; otherwise the assignment in the constructor throws ClassCastException.
     */
    public final TextStickerView textView;
    public final TextView tvGifMakeConfirm;
    public final TextView tvTime;
    public final VideoView videoView;

    private ActivityGifMakeBinding(View root) {
        super(root);
        editText = root.findViewById(R.id.editText);
        ivBack = root.findViewById(R.id.ivBack);
        ivPlay = root.findViewById(R.id.ivPlay);
        rvColor = root.findViewById(R.id.rvColor);
        seekbar = root.findViewById(R.id.seekbar);
        textView = root.findViewById(R.id.textView);
        tvGifMakeConfirm = root.findViewById(R.id.tvGifMakeConfirm);
        tvTime = root.findViewById(R.id.tvTime);
        videoView = root.findViewById(R.id.videoView);
    }

    /**
     * Each call builds a new instance and repeats every lookup; no instance is cached.
     */
    public static ActivityGifMakeBinding bind(View root) {
        return new ActivityGifMakeBinding(root);
    }
}

/*
 * Wraps an inflated privacy-file screen root and resolves thirteen views by id in one constructor
 * pass. Four of them are ImageViews and six are TextViews; there is also one FrameLayout, one
 * LinearLayout and one RecyclerView.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_privacy_file.xml}: one field per view the screen uses, found by id.
 */
public class ActivityPrivacyFileBinding extends ViewDataBinding {

    /**
     * event1Container is the only FrameLayout and llPlay the only LinearLayout here. findViewById
     * casts to these types, so the layout must use those classes or subclasses under these ids.
     */
    public final FrameLayout event1Container;
    public final ImageView ivAudio;
    public final ImageView ivPicture;
    public final ImageView ivPlay;
    public final ImageView ivPlayImg;
    public final TextView ivPrivacyBack;
    public final LinearLayout llPlay;
    public final RecyclerView rvPrivacy;
    public final TextView tvAudio;
    public final TextView tvNoData;
    public final TextView tvPicture;
    public final TextView tvPlayName;
    public final TextView tvPlayTime;

    /**
     * Runs once per bind call. Views removed from the hierarchy afterwards stay referenced by
     * these final fields.
     */
    private ActivityPrivacyFileBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivAudio = root.findViewById(R.id.ivAudio);
        ivPicture = root.findViewById(R.id.ivPicture);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivPlayImg = root.findViewById(R.id.ivPlayImg);
        ivPrivacyBack = root.findViewById(R.id.ivPrivacyBack);
        llPlay = root.findViewById(R.id.llPlay);
        rvPrivacy = root.findViewById(R.id.rvPrivacy);
        tvAudio = root.findViewById(R.id.tvAudio);
        tvNoData = root.findViewById(R.id.tvNoData);
        tvPicture = root.findViewById(R.id.tvPicture);
        tvPlayName = root.findViewById(R.id.tvPlayName);
        tvPlayTime = root.findViewById(R.id.tvPlayTime);
    }

    public static ActivityPrivacyFileBinding bind(View root) {
        return new ActivityPrivacyFileBinding(root);
    }
}

/*
 * Wraps an inflated privacy-video screen root and resolves five views by id into final fields: a
 * FrameLayout, three TextViews and a RecyclerView.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_privacy_video.xml}: one field per view the screen uses, found by id.
 */
public class ActivityPrivacyVideoBinding extends ViewDataBinding {

    public final FrameLayout event1Container;
    public final TextView ivBack;
    public final TextView ivLayout;
    public final RecyclerView rvVideoList;
    public final TextView tvNoData;

    /**
     * super(root) runs before the lookups, which search root and its descendants. An id the layout
     * lacks leaves its field null.
     */
    private ActivityPrivacyVideoBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivBack = root.findViewById(R.id.ivBack);
        ivLayout = root.findViewById(R.id.ivLayout);
        rvVideoList = root.findViewById(R.id.rvVideoList);
        tvNoData = root.findViewById(R.id.tvNoData);
    }

    /**
     * This is the only way to create the binding, because the constructor is private.
     */
    public static ActivityPrivacyVideoBinding bind(View root) {
        return new ActivityPrivacyVideoBinding(root);
    }
}

/*
 * Embeds one LocalVideoFragment under a title bar. The back button is handed to
 * ActivityClickListener, and the rank button calls into the same fragment instance so it can show
 * its sheet.
 */
package flc.ast.activity;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityLocalVideoBinding;
import flc.ast.fragment.LocalVideoFragment;

import listener.ActivityClickListener;

import queek.mike.player.R;

/**
 * Hosts LocalVideoFragment under a title bar whose button opens its style and sort sheet.
 */
public class LocalVideoActivity extends BaseAc<ActivityLocalVideoBinding> {

    /**
     * Kept as a field so the rank button reaches the exact instance placed in the container.
     */
    private final LocalVideoFragment localVideoFragment = new LocalVideoFragment();

    @Override
    public int onCreate() {
        return R.layout.activity_local_video;
    }

    @Override
    public void initView() {
        mDataBinding.tvBack.setOnClickListener(new ActivityClickListener(this));
        mDataBinding.tvRank.setOnClickListener(v -> localVideoFragment.showRankDialog());
        // commitNow attaches the fragment before initView returns, rather than on a later pass of
        // the main loop.
        getSupportFragmentManager().beginTransaction().add(R.id.flContainer, localVideoFragment).commitNow();
    }

    @Override
    public void initData() {
    }
}

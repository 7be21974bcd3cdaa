package flc.ast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.FileFragment;
import flc.ast.fragment.FormatFragment;
import flc.ast.fragment.VideoAlbumFragment;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import util.FragmentPager;

/**
 * The launcher: video, file and tools tabs over one container. The "+" adds a video album and
 * shows only on the video tab.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    /**
     * Kept as a field so the "+" button can reach its add-album dialog.
     */
    private final VideoAlbumFragment videoAlbumFragment = new VideoAlbumFragment();
    private final List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // The order sets the tab index: 0 video, 1 file, 2 tools, as onClickCallback maps them.
        mFragmentList.add(videoAlbumFragment);
        mFragmentList.add(new FileFragment());
        mFragmentList.add(new FormatFragment());
        // All pages start hidden; the video page is shown once the pages have their views.
        FragmentPager.addFragments(getSupportFragmentManager(), mFragmentList, R.id.flContainer, -1);
        mDataBinding.tvVideo.setOnClickListener(this);
        mDataBinding.tvFile.setOnClickListener(this);
        mDataBinding.tvTools.setOnClickListener(this);
        mDataBinding.tvAdd.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Shows the video tab as a tap would, so its page hears onHiddenChanged and loads the local
     * video count.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onClickCallback(mDataBinding.tvVideo);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // The add button opens a dialog and leaves the current tab as it is.
        if (id == R.id.tvAdd) {
            videoAlbumFragment.showAddAlbumDialog();
            return;
        }
        // Any id other than video or file, that is tvTools, maps to index 2.
        int index = id == R.id.tvVideo ? 0 : id == R.id.tvFile ? 1 : 2;
        mDataBinding.tvVideo.setSelected(index == 0);
        mDataBinding.tvFile.setSelected(index == 1);
        mDataBinding.tvTools.setSelected(index == 2);
        mDataBinding.tvAdd.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // The highlight and the page change in the same call, so they always agree.
        FragmentPager.showFragment(index, mFragmentList);
    }
}

/*
 * Lets the user pick one video from the device's media store and passes its path on to a tool
 * screen. Once the access permission is granted, a background query fills a three-column grid.
 * Each tap moves the single check mark and records the path. Confirm then routes by the static
 * type, which is set before launch: 0 opens VideoHandleActivity and 1 opens VideoGifActivity, each
 * receiving the path through its static sVideoPath.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import media.MediaQuery;

import flc.ast.BaseAc;
import flc.ast.adapter.SelToolVideoAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import flc.ast.databinding.ActivitySelToolVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SelToolVideoActivity extends BaseAc<ActivitySelToolVideoBinding> {
    private SelToolVideoAdapter videoAdapter;
    /**
     * Position of the checked item; it starts at 0, so the first tap unchecks item 0 before
     * checking the tapped one.
     */
    private int oldPosition;
    /**
     * Null until an item is tapped; Confirm stops with a toast while it is empty.
     */
    private String selPath;
    /**
     * Static, so the caller sets it before starting this screen, and it keeps its value for later
     * launches until it is changed.
     */
    public static int type;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_tool_video;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivBack.setOnClickListener(v -> backClick(v));
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.rvVideoList.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoAdapter = new SelToolVideoAdapter();
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The media query runs only after the permission is granted.
        getPermission();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The media store query runs off the main thread, and its list is delivered to
                // accept.
                emitter.onNext(MediaQuery.queryMedia(mContext, MediaQuery.TYPE_VIDEO));
            }

            @Override
            public void accept(List<SelectMediaEntity> videos) {
                // An empty result hides the grid and leaves the adapter unchanged.
                if (videos.size() > 0) {
                    videoAdapter.setList(videos);
                    mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_video_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }

                    @Override
                    public void onDenied(boolean hasPerpetualDenied) {
                        // On any denial, one-time or permanent, the grid is hidden and no query
                        // runs.
                        mDataBinding.rvVideoList.setVisibility(View.GONE);
                    }
                }).request();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Move the check mark from the previously selected item to the tapped one
        videoAdapter.getItem(oldPosition).setChecked(false);
        // Both the old and the new position are refreshed so that only one item shows the check
        // mark.
        videoAdapter.notifyItemChanged(oldPosition);

        oldPosition = position;
        SelectMediaEntity bean = videoAdapter.getItem(oldPosition);
        bean.setChecked(true);
        videoAdapter.notifyItemChanged(oldPosition);

        selPath = bean.getPath();
    }

    private void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvConfirm) {
            if (TextUtils.isEmpty(selPath)) {
                ToastUtils.b(R.string.please_sel_video);
                return;
            }
            // Any type other than 0 or 1 makes Confirm do nothing once the path check passes.
            switch (type) {
                case 0:
                    VideoHandleActivity.sVideoPath = selPath;
                    startActivity(VideoHandleActivity.class);
                    break;
                case 1:
                    VideoGifActivity.sVideoPath = selPath;
                    startActivity(VideoGifActivity.class);
                    break;
            }
        }
    }
}

/*
 * Requests media permission, then loads the device's videos off the main thread into a
 * single-column list. If no videos are found, or permission is refused, an empty-state text is
 * shown instead. Order matters: initView creates the adapter before initData asks for permission,
 * so the adapter exists when getData's result arrives. A tapped row hands its path to
 * VideoFormatActivity through the static sVideoPath field, then that screen is started.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.SelVideoAdapter;
import flc.ast.databinding.ActivitySelVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import listener.ActivityClickListener;

import media.MediaQuery;

import queek.mike.player.R;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Lists the device's videos; a tap opens VideoFormatActivity on that video.
 */
public class SelVideoActivity extends BaseAc<ActivitySelVideoBinding> {

    /**
     * Created in initView; getData's result and item taps both use it.
     */
    private SelVideoAdapter videoAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_video;
    }

    @Override
    public void initView() {
        mDataBinding.tvBack.setOnClickListener(new ActivityClickListener(this));
        mDataBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new SelVideoAdapter();
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        // The activity itself is the item listener, so taps arrive in onItemClickCallback below.
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // getData runs only on grant. A denial, even a permanent one, just hides the list and
        // shows the no-data text.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_video_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }

                    @Override
                    public void onDenied(boolean hasPerpetualDenied) {
                        mDataBinding.rvVideoList.setVisibility(View.GONE);
                        mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    }
                }).request();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The query runs in doBackground, off the main thread. The whole list is emitted
                // once and then delivered to accept.
                emitter.onNext(MediaQuery.queryMedia(mContext, MediaQuery.TYPE_VIDEO));
            }

            @Override
            public void accept(List<SelectMediaEntity> videos) {
                videoAdapter.setList(videos);
                // An empty result leaves the same screen state as a denial: list hidden, tvNoData
                // shown.
                mDataBinding.rvVideoList.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
                mDataBinding.tvNoData.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The path is stored before startActivity, so it is in place when VideoFormatActivity
        // starts.
        VideoFormatActivity.sVideoPath = videoAdapter.getItem(position).getPath();
        startActivity(VideoFormatActivity.class);
    }
}

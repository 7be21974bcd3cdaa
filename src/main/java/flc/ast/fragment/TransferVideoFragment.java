/*
 * Lists the device's videos once permission is granted and lets the user toggle each one into the
 * SelectedFileHolder selection list, which the picture and audio transfer fragments also fill. A
 * tap flips the item's checked flag for display, then either removes the entry with the same uri
 * from the shared list or appends a new SelectFileBean of type 2. initView fetches the holder, so
 * it must run before any tap.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import media.MediaQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.adapter.AddVideoAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentTransferVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import queek.mike.player.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import data.SelectedFileHolder;

public class TransferVideoFragment extends BaseNoModelFragment<FragmentTransferVideoBinding> {

    private AddVideoAdapter videoAdapter;
    private SelectedFileHolder selectedFileHolder;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The checked flag only controls what the adapter shows; whether the video is in the
        // shared list is found by the uri search below.
        videoAdapter.getItem(position).setChecked(!videoAdapter.getItem(position).isChecked());
        videoAdapter.notifyDataSetChanged();

        // 判断该文件是否已经在 selectedFiles 列表中
        int matchIndex = -1;
        // The loop finds the first selection entry with this uri; matchIndex is its index and is used
        // only when isExist is true.
        boolean isExist = false;
        for (SelectFileBean file : selectedFileHolder.selectedFiles) {
            matchIndex++;
            if (videoAdapter.getItem(position).getUri().equals(file.getPath())) {
                isExist = true;
                break;
            }
        }
        // A found entry is removed by index, so a second tap on the same video undoes the first;
        // for example, with selections [x, v], tapping v removes index 1.
        if (isExist) {
            selectedFileHolder.selectedFiles.remove(matchIndex);
        } else {
            SelectFileBean selFileBean = new SelectFileBean();
            // Type 2 marks videos, beside 1 for pictures and 3 for audio. The uri is stored as the
            // path so that later taps find this entry.
            selFileBean.setType(2);
            selFileBean.setName(videoAdapter.getItem(position).getMediaName());
            selFileBean.setPath(videoAdapter.getItem(position).getUri());
            selFileBean.setSize(videoAdapter.getItem(position).getSize());
            selectedFileHolder.selectedFiles.add(selFileBean);
        }
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The video query runs in doBackground, and its list is handed to accept.
                emitter.onNext(MediaQuery.queryMedia(mContext, MediaQuery.TYPE_VIDEO));
            }

            @Override
            public void accept(List<SelectMediaEntity> videoLists) {
                // With at least one video, the list replaces the adapter data and the no-data view
                // is hidden; otherwise the list is hidden and the no-data view is shown instead.
                if (videoLists.size() > 0) {
                    videoAdapter.setList(videoLists);
                    mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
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
                        // On denial only the list is hidden; the no-data view keeps whatever
                        // visibility it already had.
                        mDataBinding.rvVideoList.setVisibility(View.GONE);
                    }
                })
                .request();
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void initView() {
        selectedFileHolder = SelectedFileHolder.getInstance();
        mDataBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new AddVideoAdapter();
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_transfer_video;
    }
}

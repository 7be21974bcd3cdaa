/*
 * Lists the device's audio files once the audio permission is granted and lets the user toggle
 * each one in or out of the selection list of SelectedFileHolder.getInstance(), which the picture
 * and video transfer fragments also fill. Each tap flips the item's selected flag for display,
 * then adds or removes a SelectFileBean keyed by the audio uri. initView fetches the holder, so it
 * must run before any tap.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.SelAudioAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentTransferAudioBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import queek.mike.player.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import data.SelectedFileHolder;

public class TransferAudioFragment extends BaseNoModelFragment<FragmentTransferAudioBinding> {

    private SelAudioAdapter selAudioAdapter;

    private SelectedFileHolder selectedFileHolder;

    @Override
    public void initView() {
        selectedFileHolder = SelectedFileHolder.getInstance();

        mDataBinding.rvAudioList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selAudioAdapter = new SelAudioAdapter();
        selAudioAdapter.editMode = true;
        mDataBinding.rvAudioList.setAdapter(selAudioAdapter);
        selAudioAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        AudioBean audioBean = selAudioAdapter.getItem(position);
        // The flag only drives what the adapter shows; whether the file is in the shared list is
        // decided separately below, by uri.
        audioBean.setSelected(!selAudioAdapter.getItem(position).isSelected());
        selAudioAdapter.notifyDataSetChanged();

        // 判断该文件是否已经在 selectedFiles 列表中
        int matchIndex = -1;
        boolean isExist = false;
        // matchIndex counts iterations, so it holds the index of the first entry whose path equals
        // the tapped uri. For example, with entries [a, b, c] and a tap on b, the loop stops at 1
        // and remove(1) drops b. Because matchIndex is an int, the remove-by-index overload is the
        // one called.
        for (SelectFileBean file : selectedFileHolder.selectedFiles) {
            matchIndex++;
            if (selAudioAdapter.getItem(position).getUri().equals(file.getPath())) {
                isExist = true;
                break;
            }
        }

        if (isExist) {
            selectedFileHolder.selectedFiles.remove(matchIndex);
        } else {
            // Type 3 marks audio here, since the picture fragment uses 1 and the video fragment 2.
            // The path holds the uri, so later taps on the same item match this entry.
            SelectFileBean selFileBean = new SelectFileBean();
            selFileBean.setType(3);
            selFileBean.setName(selAudioAdapter.getItem(position).getName());
            selFileBean.setPath(selAudioAdapter.getItem(position).getUri());
            selFileBean.setSize(selAudioAdapter.getItem(position).getSize());
            selectedFileHolder.selectedFiles.add(selFileBean);
        }
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                // Audio loading runs in doBackground, and the list reaches accept for display.
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> audioLists) {
                // A null or empty list shows the no-data view.
                if (audioLists != null && audioLists.size() > 0) {
                    selAudioAdapter.setList(audioLists);
                    mDataBinding.rvAudioList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvAudioList.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
                .reqPermissionDesc(getString(R.string.get_music_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }

                    @Override
                    public void onDenied(boolean hasPerpetualDenied) {
                        ToastUtils.b(R.string.no_permission);
                    }
                })
                .request();
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_transfer_audio;
    }
}

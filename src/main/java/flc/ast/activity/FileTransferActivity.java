/*
 * Shows three tabs (pictures, videos, audio), each backed by a fragment in one container, and
 * sends the files ticked in the shared SelectedFileHolder singleton. initView empties that
 * selection, registers the fragments with FragmentPager and wires the tab and transfer buttons. A
 * tab click resets all three tab styles, highlights the tapped one and shows the fragment at the
 * matching index. The transfer button turns each selected bean into a FileInfo, gives the list to
 * TransferableSendManager and opens FileSendShowQrDialog.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.ActivityFileTransferBinding;
import flc.ast.dialog.FileSendShowQrDialog;
import flc.ast.fragment.TransferAudioFragment;
import flc.ast.fragment.TransferPicFragment;
import flc.ast.fragment.TransferVideoFragment;

import data.SelectedFileHolder;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.constant.FileType;
import stark.common.basic.event.EventStatProxy;

import util.FragmentPager;

public class FileTransferActivity extends BaseAc<ActivityFileTransferBinding> {

    /**
     * Order matters: index 0 is pictures, 1 is videos and 2 is audio, and the showFragment calls
     * in onClickCallback rely on these indexes.
     */
    private List<Fragment> mFragmentList;

    @Override
    public int onCreate() {
        return R.layout.activity_file_transfer;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.eventContainer);
        mDataBinding.ivTitleBack.setOnClickListener(v -> onBackPressed());
        // The lists open with nothing ticked, so a selection left by an earlier visit is dropped.
        SelectedFileHolder.getInstance().selectedFiles.clear();
        //设置fragment数据
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new TransferPicFragment());
        mFragmentList.add(new TransferVideoFragment());
        mFragmentList.add(new TransferAudioFragment());
        // The 0 passed here matches the picture index that the picture tab passes to showFragment.
        FragmentPager.addFragments(getSupportFragmentManager(), mFragmentList, R.id.flContainer, 0);
        mDataBinding.tvPicture.setOnClickListener(this);
        mDataBinding.tvVideo.setOnClickListener(this);
        mDataBinding.tvAudio.setOnClickListener(this);
        mDataBinding.tvTransfer.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        // Each tab case first calls clearSelection, so only the tapped tab ends up with white text
        // at size 24 and its view visible, while the other two keep the dimmed style.
        switch (view.getId()) {
            case R.id.tvPicture:
                clearSelection();
                mDataBinding.tvPicture.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvPicture.setTextSize(24);
                mDataBinding.viewPic.setVisibility(View.VISIBLE);
                FragmentPager.showFragment(0, mFragmentList);
                break;
            case R.id.tvVideo:
                clearSelection();
                mDataBinding.tvVideo.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvVideo.setTextSize(24);
                mDataBinding.viewVideo.setVisibility(View.VISIBLE);
                FragmentPager.showFragment(1, mFragmentList);
                break;
            case R.id.tvAudio:
                clearSelection();
                mDataBinding.tvAudio.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvAudio.setTextSize(24);
                mDataBinding.viewAudio.setVisibility(View.VISIBLE);
                FragmentPager.showFragment(2, mFragmentList);
                break;
            case R.id.tvTransfer:
                // With nothing selected, a toast is shown and the method returns, so no dialog
                // opens and the send manager is not given a list.
                if (SelectedFileHolder.getInstance().selectedFiles.size() == 0) {
                    ToastUtils.b(R.string.no_choose_file_transfer_tips);
                    return;
                }

                List<Transferable> transferables = new ArrayList<>();
                for (SelectFileBean fileBean : SelectedFileHolder.getInstance().selectedFiles) {
                    FileInfo transferable = null;
                    // Type 1 maps to an image, 2 to a video and 3 to audio. Any other code leaves
                    // transferable null and the bean is skipped below, so the list sent can be
                    // shorter than the selection, or even empty.
                    switch (fileBean.getType()) {
                        case 1:
                            transferable = new FileInfo();
                            transferable.setFileName(fileBean.getName());
                            transferable.setUriStr(fileBean.getPath());
                            transferable.setFileType(FileType.IMAGE);
                            break;
                        case 2:
                            transferable = new FileInfo();
                            transferable.setFileName(fileBean.getName());
                            transferable.setUriStr(fileBean.getPath());
                            transferable.setFileType(FileType.VIDEO);
                            break;
                        case 3:
                            transferable = new FileInfo();
                            transferable.setFileName(fileBean.getName());
                            transferable.setUriStr(fileBean.getPath());
                            transferable.setFileType(FileType.AUDIO);
                            break;
                    }
                    if (transferable == null) {
                        continue;
                    }
                    // The size is set after the switch because all three cases share it.
                    transferable.setSize(fileBean.getSize());
                    transferables.add(transferable);
                }

                // The manager gets the list before the QR dialog is created and shown.
                TransferableSendManager.getInstance().setTransferables(transferables);
                new FileSendShowQrDialog(mContext).show();
                break;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Puts all three tabs in the unselected look: partly transparent white text at size 15 with
     * the tab's view gone. Callers then restyle only the tapped tab.
     */
    private void clearSelection() {
        mDataBinding.tvPicture.setTextColor(Color.parseColor("#80FFFFFF"));
        mDataBinding.tvPicture.setTextSize(15);
        mDataBinding.viewPic.setVisibility(View.GONE);
        mDataBinding.tvVideo.setTextColor(Color.parseColor("#80FFFFFF"));
        mDataBinding.tvVideo.setTextSize(15);
        mDataBinding.viewVideo.setVisibility(View.GONE);
        mDataBinding.tvAudio.setTextColor(Color.parseColor("#80FFFFFF"));
        mDataBinding.tvAudio.setTextSize(15);
        mDataBinding.viewAudio.setVisibility(View.GONE);
    }
}

/*
 * Routes taps on a tools screen to other screens. Two tiles open the same video picker with a
 * different static type, and one opens a video picker directly. The transfer and receive tiles
 * first request runtime permissions and open their screen only when the permissions are granted. A
 * denial in either request ends with a no-permission message instead of navigation.
 */
package flc.ast.fragment;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileTransferActivity;
import flc.ast.activity.SelToolVideoActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.databinding.FragmentFormatBinding;

import queek.mike.player.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class FormatFragment extends BaseNoModelFragment<FragmentFormatBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_format;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);
        mDataBinding.ivUploadVideo.setOnClickListener(this);
        mDataBinding.rlGifMake.setOnClickListener(this);
        mDataBinding.rlVideoGif.setOnClickListener(this);
        mDataBinding.rlFileTransfer.setOnClickListener(this);
        mDataBinding.rlFileReceive.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.rlVideoGif:
                // SelToolVideoActivity reads a static type, so it must be set before
                // startActivity: 1 for the video-to-GIF tile here and 0 for the GIF-make tile
                // below.
                SelToolVideoActivity.type = 1;
                startActivity(SelToolVideoActivity.class);
                break;
            case R.id.rlGifMake:
                SelToolVideoActivity.type = 0;
                startActivity(SelToolVideoActivity.class);
                break;
            case R.id.rlFileReceive:
                getReceivePermission();
                break;
            case R.id.rlFileTransfer:
                getTransferPermission();
                break;
            case R.id.ivUploadVideo:
                startActivity(SelVideoActivity.class);
                break;
        }
    }

    /**
     * Receiving asks for camera permission as well as media access because it leads to a QR-scan
     * screen. The request shows its description string, and the screen opens only in onGranted.
     */
    private void getReceivePermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_ALL_MEDIA", "android.permission.CAMERA")
                .reqPermissionDesc(getString(R.string.get_receive_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        startActivity(FileScanQrActivity.class);
                    }

                    @Override
                    public void onDenied(boolean shouldBackToSettings) {
                        ToastUtils.c(getString(R.string.no_permission));
                    }
                })
                .request();
    }

    /**
     * Transfer needs only the media-access permission, so a camera denial never blocks it.
     */
    private void getTransferPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_ALL_MEDIA")
                .reqPermissionDesc(getString(R.string.get_transfer_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        startActivity(FileTransferActivity.class);
                    }

                    @Override
                    public void onDenied(boolean shouldBackToSettings) {
                        ToastUtils.c(getString(R.string.no_permission));
                    }
                })
                .request();
    }
}

/*
 * Shows one image, given by the static imgPath, and offers collecting, copying to a private
 * folder, sharing and deletion. initData reads the collected state once by scanning AlbumStore's
 * collect list and keeps it in isCollect. Each toggle flips isCollect and mirrors it through
 * updateCollectView. Deletion depends on the static isAlbum. In album mode only the path is
 * removed from the album named by PicAlbumActivity.albumId. Otherwise the file itself is deleted
 * once storage permission is granted, and the path is also dropped from the collection.
 */
package flc.ast.activity;

import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.bean.MyPicLibraryBean;
import flc.ast.databinding.ActivityPicDetailBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import listener.ActivityClickListener;

import util.AlbumStore;

public class PicDetailActivity extends BaseAc<ActivityPicDetailBinding> {

    /**
     * Static and never assigned here, so both must be set before this screen starts. imgPath is
     * the Glide source and also the key stored in the collect and album lists.
     */
    public static String imgPath;
    public static boolean isAlbum;

    /**
     * Local copy of whether imgPath is in the collect list; it changes together with each save so
     * the button state and the stored list stay in step.
     */
    private boolean isCollect = false;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_detail;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.imgBackHome);
        mDataBinding.ivBack.setOnClickListener(new ActivityClickListener(this));
        mDataBinding.ivCollect.setOnClickListener(this);
        mDataBinding.tvCollect.setOnClickListener(this);
        mDataBinding.tvPrivacy.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<String> list = AlbumStore.getCollectPicList();
        if (list != null && list.size() > 0) {
            for (String s : list) {
                // Membership is exact string equality against stored paths, so the same file
                // stored under a different path string counts as not collected.
                if (imgPath.equals(s)) {
                    isCollect = true;
                    break;
                }
            }
        }
        Glide.with(mContext).load(imgPath).into(mDataBinding.imgShow);
        updateCollectView();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPicDetailCollect:
            case R.id.tvPicDetailCollect:
                List<String> list = AlbumStore.getCollectPicList();
                // When collected, the path is removed. Otherwise it is appended to the stored
                // list, or to a new list if the stored one was null or empty. Either way the whole
                // list is saved back.
                if (isCollect) {
                    list.remove(imgPath);
                    isCollect = false;
                } else {
                    if (list != null && list.size() > 0) {
                        list.add(imgPath);
                    } else {
                        list = new ArrayList<>();
                        list.add(imgPath);
                    }
                    isCollect = true;
                }
                AlbumStore.saveCollectPicList(list);
                updateCollectView();
                break;
            case R.id.tvPicDetailPrivacy:
                // Place a copy of the image in the private folder, keeping its extension
                String privatePath = FileUtil.generateFilePath("/myPrivacyFile", "." + FileOps.getFileExtension(imgPath));
                FileOps.copyFile(imgPath, privatePath);
                ToastUtils.c(getString(R.string.add_suc));
                break;
            case R.id.tvPicDetailDelete:
                // In album mode only the album's reference is dropped and the file is kept.
                // Otherwise the file is deleted from storage, which requests the storage
                // permission first.
                if (isAlbum) {
                    removeFromAlbum();
                } else {
                    getPermission();
                }
                break;
            case R.id.tvPicDetailShare:
                IntentUtil.shareImage(mContext, "", imgPath);
                break;
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Edits the matched album's path list in place inside listAll and saves the whole list,
     * removing only the first occurrence of imgPath. finish runs even when no album matched.
     */
    private void removeFromAlbum() {
        List<MyPicLibraryBean> listAll = AlbumStore.getPicLibraryList();
        if (listAll != null && listAll.size() > 0) {
            for (MyPicLibraryBean bean : listAll) {
                if (bean.getId().equals(PicAlbumActivity.albumId)) {
                    bean.getList().remove(imgPath);
                    break;
                }
            }
            AlbumStore.savePicLibraryList(listAll);
        }
        finish();
    }

    private void delete() {
        showDialog(getString(R.string.delete_ing));
        // Deletion starts after a fixed 1000 ms delay with the progress dialog already showing.
        // The file and collect-list work then runs in the background through RxUtil, and accept
        // dismisses the dialog and closes the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        FileOps.deleteFile(imgPath);
                        // A removed image leaves the collection as well.
                        List<String> listCollect = AlbumStore.getCollectPicList();
                        // Saves only when remove returned true, meaning the path was actually
                        // present in the collect list.
                        if (listCollect != null && listCollect.remove(imgPath)) {
                            AlbumStore.saveCollectPicList(listCollect);
                        }
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.c(getString(R.string.delete_suc));
                        finish();
                    }
                });
            }
        }, 1000);
    }

    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
            .reqPermissionDesc(getString(R.string.get_all_storage_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    delete();
                }

            }).request();
    }

    private void updateCollectView() {
        // Picks the icon and label for the current isCollect: the cancel-collect pair when
        // collected, the collect pair otherwise.
        if (isCollect) {
            mDataBinding.ivCollect.setImageResource(R.drawable.aquxiaoshouc);
            mDataBinding.tvCollect.setText(getString(R.string.cancel_collect));
        } else {
            mDataBinding.ivCollect.setImageResource(R.drawable.ashouc);
            mDataBinding.tvCollect.setText(getString(R.string.collect_text));
        }
    }
}

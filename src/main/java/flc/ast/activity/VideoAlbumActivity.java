/*
 * Shows the videos of one saved video album, chosen through the static albumId, in a two-column
 * grid, and lets the user play, add to or delete that album. Album data comes from AlbumStore and
 * is reloaded in onResume, so returning from AddVideoActivity shows the new contents. Tapping a
 * video passes listShow, the position and type 1 to PlayLandscapeActivity through its static
 * fields. Deleting goes through a full-width confirm dialog whose buttons share this activity's
 * click handler.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.LocalVideoAdapter;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityVideoAlbumBinding;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;

import util.AlbumStore;

public class VideoAlbumActivity extends BaseAc<ActivityVideoAlbumBinding> {
    /**
     * Set by the caller before launch; getData and delete compare it with each stored album's id.
     */
    public static String albumId;
    private List<SelectMediaEntity> listShow = new ArrayList<>();
    private LocalVideoAdapter videoAdapter;
    /**
     * Built once in initView; its confirm and cancel views send clicks to onClickCallback.
     */
    private Dialog myDeleteDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_video_album;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivBack.setOnClickListener(v -> backClick(v));
        mDataBinding.ivAdd.setOnClickListener(this);
        mDataBinding.ivDelete.setOnClickListener(this);
        mDataBinding.rvVideoList.setLayoutManager(new GridLayoutManager(mContext, 2));
        videoAdapter = new LocalVideoAdapter();
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        initDeleteDialog();
    }

    /**
     * Left empty because onResume loads the data, including on the first start.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume picks up videos added in AddVideoActivity.
        getData();
    }

    private void getData() {
        // Cleared first so the album's videos are not appended again on each resume.
        listShow.clear();
        List<MyAlbumBean> list = AlbumStore.getVideoAlbumList();
        if (list != null && list.size() > 0) {
            for (MyAlbumBean bean : list) {
                // Stops at the first album whose id matches; if none matches, the title is left as
                // it was and the empty view is shown.
                if (bean.getId().equals(albumId)) {
                    mDataBinding.tvAlbumName.setText(bean.getName());
                    listShow.addAll(bean.getList());
                    break;
                }
            }
        }
        if (listShow != null && listShow.size() > 0) {
            videoAdapter.setList(listShow);
            mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvVideoList.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // PlayLandscapeActivity gets the same listShow instance, not a copy, so a later reload here changes
        // the list it plays from.
        PlayLandscapeActivity.listPlay = listShow;
        // Type 1, together with the album list and tapped position, tells PlayLandscapeActivity
        // where its playlist came from.
        PlayLandscapeActivity.type = 1;
        PlayLandscapeActivity.selPlayPos = position;
        startActivity(PlayLandscapeActivity.class);
    }

    private void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                startActivity(AddVideoActivity.class);
                break;
            case R.id.ivDelete:
                myDeleteDialog.show();
                break;
            // The dialog buttons reach this switch because initDeleteDialog registers this
            // activity as their click listener.
            case R.id.ivDialogDeleteAlbumConfirm:
                // delete already calls finish, and the dialog is dismissed right after.
                delete();
                myDeleteDialog.dismiss();
                break;
            case R.id.ivDialogDeleteAlbumCancel:
                myDeleteDialog.dismiss();
                break;
        }
    }

    private void delete() {
        List<MyAlbumBean> list = AlbumStore.getVideoAlbumList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(albumId)) {
                    // Removes only the first matching album, then the whole remaining list is
                    // saved back through AlbumStore.
                    list.remove(i);
                    break;
                }
            }
            AlbumStore.saveVideoAlbumList(list);
            ToastUtils.c(getString(R.string.delete_suc));
        }
        // Runs whether or not a matching album was found; the toast appears only when the stored
        // list was non-empty.
        finish();
    }

    private void initDeleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_album, null);
        myDeleteDialog.setContentView(dialogView);
        // Cancelable, so the back key also closes the dialog without deleting.
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is stretched to the full screen width in pixels, for example 1080 on a
        // 1080-pixel-wide display.
        attributes.width = metrics.widthPixels;
        window.setAttributes(attributes);
        ImageView ivConfirm = dialogView.findViewById(R.id.ivDialogDeleteAlbumConfirm);
        ImageView ivCancel = dialogView.findViewById(R.id.ivDialogDeleteAlbumCancel);
        ivConfirm.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }
}

/*
 * Shows the pictures of one saved album, chosen by the static albumId, and lets the user add
 * pictures or delete the whole album. Album data lives in AlbumStore as a list of
 * MyPicLibraryBean. On each resume, getData reads that list, finds the entry whose id matches
 * albumId, sets the title and maps its paths to display beans. Deletion goes through a confirm
 * dialog built once in initView; confirming removes the matching entry, saves the list back and
 * closes the screen.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.SelPictureAdapter;
import flc.ast.bean.MyImgBean;
import flc.ast.bean.MyPicLibraryBean;
import flc.ast.databinding.ActivityPicAlbumBinding;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;

import listener.ActivityClickListener;

import util.AlbumStore;
import data.ImagePathMapper;

public class PicAlbumActivity extends BaseAc<ActivityPicAlbumBinding> {

    /**
     * Static and never assigned here, so it must hold the target album's id before this screen
     * resumes. PicDetailActivity reads the same field when removing a picture from the album.
     */
    public static String albumId;
    private Dialog myDeleteDialog;
    /**
     * Cleared and then reassigned from ImagePathMapper on every getData, so the adapter receives a
     * new list each time.
     */
    private List<MyImgBean> listShow = new ArrayList<>();
    private SelPictureAdapter selPictureAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_album;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.imgBackHome);
        mDataBinding.ivBack.setOnClickListener(new ActivityClickListener(this));
        mDataBinding.rvPic.setLayoutManager(new LinearLayoutManager(mContext));
        selPictureAdapter = new SelPictureAdapter();
        selPictureAdapter.isAlbum = true;
        mDataBinding.rvPic.setAdapter(selPictureAdapter);
        mDataBinding.ivAdd.setOnClickListener(this);
        mDataBinding.ivDelete.setOnClickListener(this);
        initDeleteDialog();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that changes written to AlbumStore by screens opened from
        // here show up on return.
        getData();
    }

    private void delete() {
        // Removes only the first entry whose id equals albumId, then breaks so the index loop
        // never continues over the shifted list. The save and toast happen only when the stored
        // list was non-empty, but finish runs either way.
        List<MyPicLibraryBean> listAll = AlbumStore.getPicLibraryList();
        if (listAll != null && listAll.size() > 0) {
            for (int i = 0; i < listAll.size(); i++) {
                if (listAll.get(i).getId().equals(albumId)) {
                    listAll.remove(i);
                    break;
                }
            }
            AlbumStore.savePicLibraryList(listAll);
            ToastUtils.c(getString(R.string.delete_suc));
        }
        finish();
    }

    private void initDeleteDialog() {
        // Built once and reused through show and dismiss. Its window is centred and widened to the
        // full screen width taken from the display metrics.
        myDeleteDialog = new Dialog(mContext, R.style.DialogStyle);
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_album, null);
        myDeleteDialog.setContentView(viewDialog);
        myDeleteDialog.setCancelable(true);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dm.widthPixels;
        window.setAttributes(params);
        ImageView ivConfirm = viewDialog.findViewById(R.id.ivDialogDeleteAlbumConfirm);
        ImageView ivCancel = viewDialog.findViewById(R.id.ivDialogDeleteAlbumCancel);
        TextView tvTitle = viewDialog.findViewById(R.id.tvDialogDeleteTitle);
        TextView tvTip = viewDialog.findViewById(R.id.tvDialogDeleteTip);
        tvTitle.setText(getString(R.string.delete_pic_text1));
        tvTip.setText(getString(R.string.delete_pic_text2));
        // Both dialog buttons report to onClickCallback, which tells them apart by view id.
        ivConfirm.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }

    private void getData() {
        listShow.clear();
        ArrayList<String> listPath = new ArrayList<>();
        List<MyPicLibraryBean> listAll = AlbumStore.getPicLibraryList();
        // If no album matches albumId, listPath stays empty, the title is left untouched and the
        // empty placeholder is shown.
        if (listAll != null && listAll.size() > 0) {
            for (MyPicLibraryBean bean : listAll) {
                if (bean.getId().equals(albumId)) {
                    mDataBinding.tvAlbumTitle.setText(bean.getName());
                    listPath.addAll(bean.getList());
                    break;
                }
            }
        }
        listShow = ImagePathMapper.toImgBeans(listPath);

        if (listShow.size() > 0) {
            selPictureAdapter.setList(listShow);
            mDataBinding.rvPic.setVisibility(View.VISIBLE);
            mDataBinding.llNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvPic.setVisibility(View.GONE);
            mDataBinding.llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                startActivity(AddPicActivity.class);
                break;
            case R.id.ivDelete:
                myDeleteDialog.show();
                break;
            // Confirm has no break, so after delete() runs, execution continues into the cancel
            // case and the dialog is dismissed as well.
            case R.id.ivDialogDeleteAlbumConfirm:
                delete();
            case R.id.ivDialogDeleteAlbumCancel:
                myDeleteDialog.dismiss();
                break;
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }
}

/*
 * Lets the user pick device images and appends their paths to the picture album whose id is in
 * PicAlbumActivity.albumId. initData asks for media permission, and on grant getData queries
 * images on a background thread. It groups them into MyImgBean lists through ImagePathMapper and
 * hands them to a SelPictureAdapter in select mode. The chosen paths live in listSel, updated one
 * at a time by the adapter's select callback or all at once by the select-all row, and the confirm
 * label shows their count. Confirm writes the paths into the matching stored album in the
 * background and closes the screen.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.SelPictureAdapter;
import flc.ast.bean.MyImgBean;
import flc.ast.bean.MyImgItemBean;
import flc.ast.bean.MyPicLibraryBean;
import flc.ast.databinding.ActivityAddPicBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import listener.ActivityClickListener;

import util.AlbumStore;
import data.ImagePathMapper;

import media.MediaQuery;

public class AddPicActivity extends BaseAc<ActivityAddPicBinding> {

    /**
     * Grouped adapter that reports each item toggle through selectListener and reads isAllSel to
     * draw every item checked or unchecked.
     */
    private SelPictureAdapter selPictureAdapter;

    /**
     * Chosen paths in pick order; saveToAlbum appends exactly this list to the album.
     */
    private List<String> listSel = new ArrayList<>();

    /**
     * Tracks the select-all icon state: the select-all row flips it, and every single toggle
     * recomputes it.
     */
    private boolean isAll = false;

    /**
     * Number of images loaded, over all MyImgBean groups; the all-selected check compares the
     * chosen path count against it.
     */
    private int allNum = 0;

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new ActivityClickListener(this));

        mDataBinding.rvPicList.setLayoutManager(new LinearLayoutManager(mContext));
        selPictureAdapter = new SelPictureAdapter();
        selPictureAdapter.isSelectMode = true;
        mDataBinding.rvPicList.setAdapter(selPictureAdapter);
        selPictureAdapter.setOnItemClickListener(this);
        selPictureAdapter.selectListener = new SelPictureAdapter.OnSelectListener() {
            @Override
            public void onSelect(boolean isSel, String path) {
                if (isSel) {
                    listSel.add(path);
                } else {
                    listSel.remove(path);
                }
                // Equality with allNum means everything is chosen: with 3 groups of 4 images
                // allNum is 12, so picking the twelfth path shows the all-selected icon, and
                // deselecting any one path switches it back.
                if (listSel.size() == allNum) {
                    isAll = true;
                    mDataBinding.ivAllSel.setImageResource(R.drawable.ayiquanx);
                } else {
                    isAll = false;
                    mDataBinding.ivAllSel.setImageResource(R.drawable.aquanxuan);
                }
                mDataBinding.tvConfirm.setText(getString(R.string.add_num, listSel.size()));
            }
        };

        mDataBinding.llAllSel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.llAllSel) {
            // The icon, the adapter flag and listSel are all updated from the same flipped value
            // so they stay in step.
            isAll = !isAll;
            mDataBinding.ivAllSel.setImageResource(isAll ? R.drawable.ayiquanx: R.drawable.aquanxuan);
            selPictureAdapter.isAllSel = isAll;
            // A full redraw lets every row read isAllSel, so check marks follow the toggle without
            // touching items one by one.
            selPictureAdapter.notifyDataSetChanged();

            // The selection is rebuilt rather than patched: on, it gets every item path of every
            // loaded group; off, it stays empty.
            listSel.clear();
            for (MyImgBean imgBean : selPictureAdapter.getValidData()) {
                if (isAll) {
                    for (MyImgItemBean myImgItemBean : imgBean.getList()) {
                        listSel.add(myImgItemBean.getPath());
                    }
                }
            }
            mDataBinding.tvConfirm.setText(getString(R.string.add_num, listSel.size()));
        } else if (id == R.id.tvConfirm) {
            // An empty selection stops here with a toast and nothing is saved.
            if (listSel.size() == 0) {
                ToastUtils.b(R.string.please_sel_picture);
                return;
            }
            saveToAlbum();
        }
    }

    private void getData() {
        // The loading dialog stays up until accept runs on the result.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<MyImgBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyImgBean>> emitter) {
                List<String> listPath = new ArrayList<>();
                // Each screen lists only its own kind of media.
                for (SelectMediaEntity mediaEntity : MediaQuery.queryMedia(mContext, MediaQuery.TYPE_IMAGE)) {
                    listPath.add(mediaEntity.getPath());
                }
                // Flat path list is turned into the grouped beans the adapter expects.
                emitter.onNext(ImagePathMapper.toImgBeans(listPath));
            }

            @Override
            public void accept(List<MyImgBean> imgBeans) {
                dismissDialog();
                // Null or empty results hide the list; allNum grows only on this branch, by the
                // size of each group.
                if (imgBeans != null && imgBeans.size() > 0) {
                    selPictureAdapter.setList(imgBeans);
                    for (MyImgBean imgBean : imgBeans) {
                        allNum += imgBean.getList().size();
                    }
                    mDataBinding.rvPicList.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.rvPicList.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getPermission() {
        // On denial the list is hidden and getData never runs, so allNum stays 0.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.get_pic_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    getData();
                }

                @Override
                public void onDenied(boolean hasPerpetualDenied) {
                    mDataBinding.rvPicList.setVisibility(View.GONE);
                }
            })
            .request();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void saveToAlbum() {
        showDialog(getString(R.string.add_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // Finds the album whose id equals PicAlbumActivity.albumId and appends the chosen
                // paths to its list, or sets the list when it is null or empty; the loop stops at
                // the first match.
                List<MyPicLibraryBean> list = AlbumStore.getPicLibraryList();
                if (list != null && list.size() > 0) {
                    for (MyPicLibraryBean libraryBean : list) {
                        if (libraryBean.getId().equals(PicAlbumActivity.albumId)) {
                            if (libraryBean.getList() != null && libraryBean.getList().size() > 0) {
                                libraryBean.getList().addAll(listSel);
                            } else {
                                libraryBean.setList(listSel);
                            }
                            break;
                        }
                    }
                    // The whole list is written back even when no id matched; a null or empty
                    // stored list is not written at all.
                    AlbumStore.savePicLibraryList(list);
                }
                // The emitted value only signals completion: accept ignores it, hides the dialog
                // and closes the screen.
                emitter.onNext("");
            }

            @Override
            public void accept(String str) {
                dismissDialog();
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The label starts at a count of 0 before any data arrives.
        getPermission();
        mDataBinding.tvConfirm.setText(getString(R.string.add_num, 0));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_add_pic;
    }
}

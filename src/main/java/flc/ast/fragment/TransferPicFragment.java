/*
 * Lists the device's images once the image permission is granted, and adds or removes each picture
 * in the SelectedFileHolder selection list when the adapter reports a selection change. On a
 * background thread, image paths from MediaQuery are turned into MyImgBean items by
 * ImagePathMapper while a loading dialog shows. Each selected picture is stored as a
 * SelectFileBean with type 1 and its content uri as path. This matches the entries made by the
 * audio and video fragments, which also store uris.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import media.MediaQuery;

import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.adapter.SelPictureAdapter;
import flc.ast.bean.MyImgBean;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentTransferPicBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

import data.ImagePathMapper;
import data.SelectedFileHolder;

public class TransferPicFragment extends BaseNoModelFragment<FragmentTransferPicBinding> {

    private SelPictureAdapter selPictureAdapter;

    private SelectedFileHolder selectedFileHolder;

    @Override
    public void initView() {
        selectedFileHolder = SelectedFileHolder.getInstance();

        mDataBinding.rvPicList.setLayoutManager(new LinearLayoutManager(mContext));
        selPictureAdapter = new SelPictureAdapter();
        selPictureAdapter.editMode = true;
        mDataBinding.rvPicList.setAdapter(selPictureAdapter);
        selPictureAdapter.setOnItemClickListener(this);
        // The callback ignores isSelected and toggles by lookup instead: a picture already in the
        // shared list is removed, and any other picture is added.
        selPictureAdapter.selectListener = new SelPictureAdapter.OnSelectListener() {
            @Override
            public void onSelect(boolean isSelected, String path) {

                // 判断该文件是否已经在 selectedFiles 列表中
                int matchIndex = -1;
                boolean isExist = false;
                for (SelectFileBean file : selectedFileHolder.selectedFiles) {
                    matchIndex++;
                    // The raw file path is turned into an image uri before comparing, because
                    // stored entries hold uri strings rather than file paths.
                    if (UriUtil.getImageUri(mContext, path).toString().equals(file.getPath())) {
                        isExist = true;
                        break;
                    }
                }
                // matchIndex is the index of the first match, which is why the loop breaks as soon as
                // one is found.
                if (isExist) {
                    selectedFileHolder.selectedFiles.remove(matchIndex);
                } else {
                    SelectFileBean selFileBean = new SelectFileBean();
                    selFileBean.setType(1);
                    // Name and size are read from the file path, while the stored path is the uri
                    // string.
                    selFileBean.setName(FileOps.getFileName(path));
                    selFileBean.setPath(UriUtil.getImageUri(mContext, path).toString());
                    selFileBean.setSize(FileOps.getFileSize(path));
                    selectedFileHolder.selectedFiles.add(selFileBean);
                }
            }
        };
    }

    private void getData() {
        // The dialog opened here is dismissed in accept, whether or not any images were found.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<MyImgBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyImgBean>> emitter) {
                List<SelectMediaEntity> picLists = MediaQuery.queryMedia(mContext, MediaQuery.TYPE_IMAGE);
                List<String> picPathList = new ArrayList<>();
                // Only the path of each queried entry is kept before it is mapped to a MyImgBean
                // item.
                for (SelectMediaEntity selectMediaEntity : picLists) {
                    picPathList.add(selectMediaEntity.getPath());
                }
                emitter.onNext(ImagePathMapper.toImgBeans(picPathList));
            }

            @Override
            public void accept(List<MyImgBean> listData) {
                dismissDialog();
                if (listData != null && listData.size() > 0) {
                    selPictureAdapter.setList(listData);
                    mDataBinding.rvPicList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvPicList.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_pic_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }

                    @Override
                    public void onDenied(boolean hasPerpetualDenied) {
                        // Without permission both the list and the no-data view are hidden, which
                        // leaves the area empty.
                        mDataBinding.rvPicList.setVisibility(View.GONE);
                        mDataBinding.noDataView.setVisibility(View.GONE);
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
        return R.layout.fragment_transfer_pic;
    }
}

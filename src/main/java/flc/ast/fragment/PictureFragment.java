/*
 * Builds the picture tab from three sources. It shows a cover image and a count for the device's
 * local pictures, a cover and a count for collected pictures, and a two-column grid of user-made
 * albums, with the last two read from AlbumStore. initData asks for storage permission and queries
 * local images on a background thread only once permission is granted, while onResume re-reads
 * collected pictures and albums. showAddAlbumDialog takes a name, and addAlbumData appends a new
 * album to the stored list and reloads the grid after a delay. Taps open the local, collected or
 * album activities.
 */
package flc.ast.fragment;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.CollectPicActivity;
import flc.ast.activity.LocalPicActivity;
import flc.ast.activity.PicAlbumActivity;
import flc.ast.adapter.PicAlbumAdapter;
import flc.ast.bean.MyPicLibraryBean;
import flc.ast.databinding.FragmentPictureBinding;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import util.DateFormatUtil;

import media.MediaQuery;

import queek.mike.player.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import util.AlbumStore;

public class PictureFragment extends BaseNoModelFragment<FragmentPictureBinding> {

    private PicAlbumAdapter albumAdapter;

    /**
     * Stores an album made of the current time formatted as yyyy-MM-dd HH:mm:ss, the given name
     * and an empty picture list; the name is not checked here, so empty or repeated names are
     * stored as given.
     */
    private void addAlbumData(String albumName) {
        //保存相册数据
        List<MyPicLibraryBean> myPicLibraryBeans = new ArrayList<>();
        myPicLibraryBeans.add(new MyPicLibraryBean(DateFormatUtil.format(System.currentTimeMillis(), DateFormatUtil.getFormat("yyyy-MM-dd HH:mm:ss")), albumName, new ArrayList<>()));
        List<MyPicLibraryBean> albums = AlbumStore.getPicLibraryList();
        // When albums are already stored, the new one is appended after them and the whole list is
        // written back; when storage is null or empty, the one-element list is written alone. For
        // example, two stored albums become three, with the new one last.
        if (albums != null && albums.size() > 0) {
            albums.addAll(myPicLibraryBeans);
            AlbumStore.savePicLibraryList(albums);
        } else {
            AlbumStore.savePicLibraryList(myPicLibraryBeans);
        }

        //延迟后刷新相册数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //取消加载中弹窗
                dismissDialog();
                //获取最新的相册数据，并显示
                getAlbumData();
            }
        }, 500);
    }

    //获取相册列表数据
    private void getAlbumData() {
        //获取相册列表数据
        List<MyPicLibraryBean> albums = AlbumStore.getPicLibraryList();
        // The grid is visible only while at least one album is stored; otherwise it is hidden.
        if (albums != null && albums.size() > 0) {
            albumAdapter.setList(albums);
            mDataBinding.rvPicAlbum.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rvPicAlbum.setVisibility(View.GONE);
        }
    }

    //展示收藏图片
    private void getCollectPic() {
        //获取收藏的图片数据
        List<String> collectPaths = AlbumStore.getCollectPicList();
        // The first collected path serves as the cover and the count is the list size, so three
        // collected paths show the first one and the count 3. With none, a fixed drawable and a
        // count of 0 are shown.
        if (collectPaths != null && collectPaths.size() > 0) {
            //使用Glide加载展示收藏图片
            Glide.with(mContext).load(collectPaths.get(0)).into(mDataBinding.ivCollectPictureImg);
            mDataBinding.tvCollectPictureNum.setText(getString(R.string.picture_num, collectPaths.size()));
        } else {
            mDataBinding.ivCollectPictureImg.setImageResource(R.drawable.atianjiatukwzt);
            mDataBinding.tvCollectPictureNum.setText(getString(R.string.picture_num, 0));
        }
    }

    private void getData() {
        // MediaQuery runs in doBackground, and its result is handed to accept, which updates the
        // views.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                //查询本地所有图片，存入emitter等待接收
                emitter.onNext(MediaQuery.queryMedia(mContext, MediaQuery.TYPE_IMAGE));
            }

            @Override
            public void accept(List<SelectMediaEntity> picList) {
                // As with collected pictures, the first image is the cover and the count is the
                // list length; with no images found, a placeholder and 0 are shown.
                if (picList.size() > 0) {
                    //使用Glide加载展示图片
                    Glide.with(mContext).load(picList.get(0).getPath()).into(mDataBinding.ivLocalPictureImg);
                    mDataBinding.tvLocalPictureNum.setText(getString(R.string.picture_num, picList.size()));
                } else {
                    mDataBinding.ivLocalPictureImg.setImageResource(R.drawable.atianjiatukwzt);
                    mDataBinding.tvLocalPictureNum.setText(getString(R.string.picture_num, 0));
                }
            }
        });
    }

    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_pic_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }

                    @Override
                    public void onDenied(boolean hasPerpetualDenied) {
                        // Without permission no query is made; the count text becomes the
                        // no-permission message and a different drawable replaces the cover.
                        mDataBinding.tvLocalPictureNum.setText(getString(R.string.no_permission));
                        mDataBinding.ivLocalPictureImg.setImageResource(R.drawable.atianjiawuzhuangt);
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
        mDataBinding.ivLocalPictureImg.setOnClickListener(this);
        mDataBinding.ivCollectPictureImg.setOnClickListener(this);

        // Albums appear two per row; the fragment itself is the listener for both cover images and
        // for album items.
        mDataBinding.rvPicAlbum.setLayoutManager(new GridLayoutManager(mContext, 2));
        albumAdapter = new PicAlbumAdapter();
        mDataBinding.rvPicAlbum.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivLocalPictureImg) {//本地图片
            startActivity(LocalPicActivity.class);
        } else if (id == R.id.ivCollectPictureImg) {//收藏图片
            startActivity(CollectPicActivity.class);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_picture;
    }

    //展示相册
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The album id reaches the activity through its static albumId field, so the field must be
        // set before the activity starts.
        PicAlbumActivity.albumId = albumAdapter.getItem(position).getId();
        startActivity(PicAlbumActivity.class);
    }

    //添加相册
    public void showAddAlbumDialog() {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.title = getString(R.string.create_pic_album);
        renameDialog.hint = getString(R.string.input_pic_album_name);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String input) {
                addAlbumData(input);
            }
        });
        renameDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        getCollectPic();
        getAlbumData();
    }
}

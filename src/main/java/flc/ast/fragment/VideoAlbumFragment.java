/*
 * Shows a two-column grid of user-made video albums and two summary tiles, one for videos on the
 * device and one for collected videos, each with the first video as cover and a count. Every
 * onResume reloads the collected list and the album list from AlbumStore. When the fragment
 * becomes visible again, it asks for storage permission and, if granted, queries device videos off
 * the main thread. Albums are created through showAddAlbumDialog, which appends to the stored list
 * and reloads the grid after a short delay.
 */
package flc.ast.fragment;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.CollectVideoActivity;
import flc.ast.activity.LocalVideoActivity;
import flc.ast.activity.VideoAlbumActivity;
import flc.ast.adapter.VideoAlbumAdapter;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.FragmentVideoAlbumBinding;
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

public class VideoAlbumFragment extends BaseNoModelFragment<FragmentVideoAlbumBinding> {

    private VideoAlbumAdapter albumAdapter;

    @Override
    public int onCreate() {
        return R.layout.fragment_video_album;
    }

    @Override
    public void initView() {
        mDataBinding.rvVideoAlbum.setLayoutManager(new GridLayoutManager(mContext, 2));
        albumAdapter = new VideoAlbumAdapter();
        mDataBinding.rvVideoAlbum.setAdapter(albumAdapter);
        // The fragment itself receives grid item taps, and onItemClickCallback resolves the tapped
        // album by position.
        albumAdapter.setOnItemClickListener(this);

        mDataBinding.ivLocalVideoImg.setOnClickListener(this);
        mDataBinding.ivCollectVideoImg.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        // Only the two tile ids open screens; any other id is ignored.
        switch (view.getId()) {
            case R.id.ivLocalVideoImg:
                startActivity(LocalVideoActivity.class);
                break;
            case R.id.ivCollectVideoImg:
                startActivity(CollectVideoActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made in the opened activities show up when the
        // user returns.
        getCollectVideo();
        getAlbumData();
    }

    private void getCollectVideo() {
        List<SelectMediaEntity> videos = AlbumStore.getCollectVideoList();
        // A null list and an empty list both fall through to the placeholder image with a count of
        // 0.
        if (videos != null && videos.size() > 0) {
            Glide.with(mContext).load(videos.get(0).getPath()).into(mDataBinding.ivCollectVideoImg);
            mDataBinding.tvCollectVideoNum.setText(getString(R.string.video_num, videos.size()));
        } else {
            mDataBinding.ivCollectVideoImg.setImageResource(R.drawable.atianjiawuzhuangt);
            mDataBinding.tvCollectVideoNum.setText(getString(R.string.video_num, 0));
        }
    }

    private void addAlbumData(String albumName) {
        List<MyAlbumBean> albumBeans = new ArrayList<>();
        // The id is the current time to the second, so two albums created within the same second
        // get equal ids.
        String albumId = DateFormatUtil.format(System.currentTimeMillis(), DateFormatUtil.getFormat("yyyy-MM-dd HH:mm:ss"));
        albumBeans.add(new MyAlbumBean(albumId, albumName, new ArrayList<>()));
        List<MyAlbumBean> oldData = AlbumStore.getVideoAlbumList();
        // The new album goes to the end of the list, so it appears last in the grid; with no
        // stored albums, a one-element list is saved instead.
        if (oldData != null && oldData.size() > 0) {
            oldData.addAll(albumBeans);
            AlbumStore.saveVideoAlbumList(oldData);
        } else {
            AlbumStore.saveVideoAlbumList(albumBeans);
        }

        // After 500 ms the dialog is dismissed and the grid is reloaded from storage, so it shows
        // the album just saved.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                getAlbumData();
            }
        }, 500);
    }

    private void getAlbumData() {
        List<MyAlbumBean> albumBeans = AlbumStore.getVideoAlbumList();
        // With no albums the grid is only hidden; the adapter keeps whatever items it last held.
        if (albumBeans != null && albumBeans.size() > 0) {
            albumAdapter.setList(albumBeans);
            mDataBinding.rvVideoAlbum.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rvVideoAlbum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The album id travels through a static field on VideoAlbumActivity, so it must be set
        // before that activity starts.
        VideoAlbumActivity.albumId = albumAdapter.getItem(position).getId();
        startActivity(VideoAlbumActivity.class);
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The media query runs in doBackground; its single emitted list is handed to
                // accept for the UI updates.
                emitter.onNext(MediaQuery.queryMedia(mContext, MediaQuery.TYPE_VIDEO));
            }

            @Override
            public void accept(List<SelectMediaEntity> data) {
                // For example, a list of 3 videos shows the first one's thumbnail and a count of
                // 3, while an empty list shows the placeholder and 0.
                if (data.size() > 0) {
                    Glide.with(mContext).load(data.get(0).getPath()).into(mDataBinding.ivLocalVideoImg);
                    mDataBinding.tvLocalVideoNum.setText(getString(R.string.video_num, data.size()));
                } else {
                    mDataBinding.ivLocalVideoImg.setImageResource(R.drawable.atianjiawuzhuangt);
                    mDataBinding.tvLocalVideoNum.setText(getString(R.string.video_num, 0));
                }
            }
        });
    }

    /*创建专辑*/
    public void showAddAlbumDialog() {
        RenameDialog renameDialog = new RenameDialog(mContext);
        // Title and hint are set on the fields before show so the dialog can display them.
        renameDialog.title = getString(R.string.create_video_album);
        renameDialog.hint = getString(R.string.input_video_album_name);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                // The entered name is stored as given; no empty or duplicate check happens here.
                addAlbumData(name);
            }
        });
        renameDialog.show();
    }

    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_video_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }

                    @Override
                    public void onDenied(boolean hasPerpetualDenied) {
                        // On denial the local tile shows the no-permission text in place of a
                        // count, together with the placeholder image.
                        mDataBinding.tvLocalVideoNum.setText(getString(R.string.no_permission));
                        mDataBinding.ivLocalVideoImg.setImageResource(R.drawable.atianjiawuzhuangt);
                    }
                }).request();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Permission is requested again each time the fragment becomes visible, so the local video
        // count is refreshed then.
        if (!hidden) {
            getPermission();
        }
    }

}

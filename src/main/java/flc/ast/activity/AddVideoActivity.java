/*
 * Lets the user pick device videos and appends the chosen SelectMediaEntity objects to the video
 * album whose id is in VideoAlbumActivity.albumId. Once permission is granted, getData loads every
 * video on a background thread into an AddVideoAdapter. Selection is kept in two places that move
 * together: each entity's checked flag, which drives how its row looks, and listSel, which is what
 * gets saved. Single taps and the select-all row both update the flag and the list together.
 * Confirm stores the selection into the matching album in the background and closes the screen.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.AddVideoAdapter;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityAddVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import listener.ActivityClickListener;

import util.AlbumStore;

import media.MediaQuery;

public class AddVideoActivity extends BaseAc<ActivityAddVideoBinding> {

    private AddVideoAdapter videoAdapter;

    /**
     * Chosen entities, the same objects the adapter holds; saveToAlbum appends this list to the
     * album.
     */
    private List<SelectMediaEntity> listSel = new ArrayList<>();

    /**
     * Set and cleared only by the select-all row.
     */
    private boolean isAllSel = false;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tap toggles the item: a checked entity is unchecked and removed from listSel, and an
        // unchecked one is checked and appended.
        if (videoAdapter.getItem(position).isChecked()) {
            videoAdapter.getItem(position).setChecked(false);
            listSel.remove(videoAdapter.getItem(position));
        } else {
            listSel.add(videoAdapter.getItem(position));
            videoAdapter.getItem(position).setChecked(true);
        }
        // Only the tapped row is redrawn, and the confirm label then shows the new count.
        videoAdapter.notifyItemChanged(position);
        mDataBinding.tvConfirm.setText(getString(R.string.add_num, listSel.size()));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_add_video;
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(MediaQuery.queryMedia(mContext, MediaQuery.TYPE_VIDEO));
            }

            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntities) {
                // An empty query result hides the list instead of showing empty rows.
                if (selectMediaEntities.size() > 0) {
                    videoAdapter.setList(selectMediaEntities);
                    mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getPermission() {
        // On denial the list is hidden and getData never runs, so the adapter stays empty.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.get_video_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    getData();
                }

                @Override
                public void onDenied(boolean hasPerpetualDenied) {
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                }
            }).request();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void saveToAlbum() {
        showDialog(getString(R.string.add_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // Finds the album whose id equals VideoAlbumActivity.albumId and appends the
                // chosen entities to its list, or sets the list when it is null or empty; the loop
                // stops at the first match.
                List<MyAlbumBean> list = AlbumStore.getVideoAlbumList();
                if (list != null && list.size() > 0) {
                    for (MyAlbumBean albumBean : list) {
                        if (albumBean.getId().equals(VideoAlbumActivity.albumId)) {
                            if (albumBean.getList() != null && albumBean.getList().size() > 0) {
                                albumBean.getList().addAll(listSel);
                            } else {
                                albumBean.setList(listSel);
                            }
                            break;
                        }
                    }
                    // The whole list is written back even when no id matched; a null or empty
                    // stored list is not written at all.
                    AlbumStore.saveVideoAlbumList(list);
                }
                // The emitted value only signals completion: accept hides the dialog and closes
                // the screen.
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
        getPermission();
        mDataBinding.tvConfirm.setText(getString(R.string.add_num, 0));
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityClickListener(this));
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.llAllSel.setOnClickListener(this);

        mDataBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new AddVideoAdapter();
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.llAllSel) {
            // The selection is rebuilt from scratch. With 5 videos of which 2 were tapped, turning
            // select-all on gives a count of 5 with every entity checked, and turning it off gives
            // 0 with all of them unchecked.
            listSel.clear();
            if (isAllSel) {
                isAllSel = false;
                mDataBinding.ivAllSel.setImageResource(R.drawable.aquanxuan);
                for (SelectMediaEntity mediaEntity : videoAdapter.getValidData()) {
                    mediaEntity.setChecked(false);
                }
            } else {
                isAllSel = true;
                mDataBinding.ivAllSel.setImageResource(R.drawable.ayiquanx);
                for (SelectMediaEntity mediaEntity : videoAdapter.getValidData()) {
                    listSel.add(mediaEntity);
                    mediaEntity.setChecked(true);
                }
            }
            // A full redraw is needed because every entity's flag may have changed.
            videoAdapter.notifyDataSetChanged();
            mDataBinding.tvConfirm.setText(getString(R.string.add_num, listSel.size()));
        } else if (id == R.id.tvConfirm) {
            // An empty selection stops here with a toast and nothing is saved.
            if (listSel.size() == 0) {
                ToastUtils.b(R.string.please_sel_video);
                return;
            }
            saveToAlbum();
        }
    }
}

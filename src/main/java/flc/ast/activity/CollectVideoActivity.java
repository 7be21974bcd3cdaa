/*
 * Lists the collected videos stored by AlbumStore, reloading them on every resume, and lets the
 * user play one or open an edit dialog for it. getData fills both listShow and the adapter from
 * the same stored list: dialog callbacks index listShow by position, while row taps hand the
 * adapter's data to PlayLandscapeActivity. A row tap passes that list, the tapped position and
 * type 2 through the player's static fields before starting it. The edit icon opens
 * CollectEditDialog, whose callbacks show file info, share, copy the video under
 * "/myPrivacyVideo", or reload after uncollect.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.SelVideoAdapter;
import flc.ast.databinding.ActivityCollectVideoBinding;
import flc.ast.dialog.CollectEditDialog;
import flc.ast.dialog.InfoDialog;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import listener.ActivityClickListener;

import com.blankj.utilcode.util.ToastUtils;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;

import util.AlbumStore;
import util.FileOps;

public class CollectVideoActivity extends BaseAc<ActivityCollectVideoBinding> {

    private SelVideoAdapter videoAdapter;

    /**
     * Mirror of the adapter's rows; dialog callbacks look items up here by adapter position, so it
     * must keep the same order as the adapter list.
     */
    public List<SelectMediaEntity> listShow = new ArrayList<>();

    public final void getData() {
        // Clearing first means an empty store leaves listShow empty.
        listShow.clear();
        List<SelectMediaEntity> list = AlbumStore.getCollectVideoList();
        if (list != null && list.size() > 0) {
            listShow.addAll(list);
            videoAdapter.setList(list);
            mDataBinding.rvCollectVideoList.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvCollectVideoList.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void showEditDialog(int position) {
        CollectEditDialog editDialog = new CollectEditDialog(mContext);
        editDialog.selectMediaEntity = listShow.get(position);
        editDialog.setListener(new CollectEditDialog.CollectEditListener() {
            @Override
            public void onInfo() {
                showInfoDialog(position);
            }

            @Override
            public void onShare() {
                IntentUtil.shareVideo(mContext, listShow.get(position).getPath());
            }

            @Override
            public void onOpenFolder() {
                // The copy's name ends with "." plus the source extension, under the private video
                // folder.
                String path = FileUtil.generateFilePath("/myPrivacyVideo", new StringBuilder(".").append(FileOps.getFileExtension(listShow.get(position).getPath())).toString());
                FileOps.copyFile(listShow.get(position).getPath(), path);
                ToastUtils.c(getString(R.string.add_suc));
            }

            @Override
            public void onUncollect() {
                // The dialog has already saved the list without it; reloading drops the row from
                // listShow and the adapter together.
                getData();
            }
        });
        editDialog.show();
    }

    public final void showInfoDialog(int position) {
        InfoDialog infoDialog = new InfoDialog(mContext);
        infoDialog.videoPath = listShow.get(position).getPath();
        infoDialog.show();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityClickListener(this));

        mDataBinding.rvCollectVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new SelVideoAdapter();
        mDataBinding.rvCollectVideoList.setAdapter(videoAdapter);
        // Only the edit icon is registered for child clicks, and onItemChildClick routes it to the
        // dialog.
        videoAdapter.addChildClickViewIds(R.id.ivSelVideoItemEdit);
        videoAdapter.setOnItemChildClickListener(this);
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Static fields are the hand-off to the player, so they must all be set before
        // startActivity.
        PlayLandscapeActivity.listPlay = videoAdapter.getValidData();
        PlayLandscapeActivity.type = 2;
        PlayLandscapeActivity.selPlayPos = position;
        startActivity(PlayLandscapeActivity.class);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivSelVideoItemEdit) {
            showEditDialog(position);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_collect_video;
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }
}

/*
 * Shows one collected picture whose path comes from the static imgPath, which must be set before
 * the screen starts, and offers uncollect, delete, share and copy-to-private actions. Uncollect
 * and delete both read the collected list from AlbumStore, remove this path, save the list back,
 * toast and close. The private copy gets a generated path under "/myPrivacyFile" with the source's
 * extension and is copied there, leaving the collection as it was.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityCollectPicDetailBinding;

import java.util.List;

import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;

import listener.ActivityClickListener;

import util.AlbumStore;

public class CollectPicDetailActivity extends BaseAc<ActivityCollectPicDetailBinding> {

    /**
     * Static, so it is shared by all instances and stays set until another screen overwrites it.
     */
    public static String imgPath;

    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {
        Glide.with(mContext).load(imgPath).into(mDataBinding.ivPicDetailImg);
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityClickListener(this));
        mDataBinding.ivPicDetailCollect.setOnClickListener(this);
        mDataBinding.tvPicDetailCollect.setOnClickListener(this);
        mDataBinding.tvPicDetailShare.setOnClickListener(this);
        mDataBinding.tvPicDetailPrivacy.setOnClickListener(this);
        mDataBinding.tvPicDetailDelete.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivPicDetailCollect || id == R.id.tvPicDetailCollect) {
            List<String> list = AlbumStore.getCollectPicList();
            // List.remove drops only the first equal entry; if the path is absent, the list is
            // saved back unchanged.
            list.remove(imgPath);
            AlbumStore.saveCollectPicList(list);
            ToastUtils.c(getString(R.string.cancel_collect_suc));
            finish();
        } else if (id == R.id.tvPicDetailDelete) {
            // Deleting also only removes the picture from the collection
            List<String> list = AlbumStore.getCollectPicList();
            list.remove(imgPath);
            AlbumStore.saveCollectPicList(list);
            ToastUtils.c(getString(R.string.cancel_collect_suc));
            finish();
        } else if (id == R.id.tvPicDetailShare) {
            IntentUtil.shareImage(mContext, "", imgPath);
        } else if (id == R.id.tvPicDetailPrivacy) {
            // The generated name ends with "." plus the extension FileOps reports for the source,
            // so the copy keeps its file type.
            String outPath = FileUtil.generateFilePath("/myPrivacyFile", "." + FileOps.getFileExtension(imgPath));
            FileOps.copyFile(imgPath, outPath);
            ToastUtils.c(getString(R.string.add_suc));
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_collect_pic_detail;
    }
}

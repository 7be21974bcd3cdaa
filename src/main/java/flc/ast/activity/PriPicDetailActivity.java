/*
 * Shows one private image whose path the list screen puts in the static imgPath before starting
 * this activity, and offers collect, share, move-out and delete on it. initData sets isCollect by
 * scanning the stored collection list, loads the image with Glide and styles the collect button to
 * match. A collect click reads the stored list, adds or removes imgPath, writes it back through
 * AlbumStore and flips isCollect. Delete and a successful move-out both run delete(), which
 * removes the file and its collection entry, then closes the screen.
 */
package flc.ast.activity;

import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPriPicDetailBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

import util.AlbumStore;

public class PriPicDetailActivity extends BaseAc<ActivityPriPicDetailBinding> {

    /**
     * Written by the opening screen just before startActivity; initData, the clicks and delete all
     * read it, so it must be set by then.
     */
    public static String imgPath;
    /**
     * Mirrors whether imgPath is in the stored collection list; updateCollectView draws from it
     * and the toggle decides add or remove by it.
     */
    private boolean isCollect = false;

    @Override
    public int onCreate() {
        return R.layout.activity_pri_pic_detail;
    }

    @Override
    public void initView() {
        mDataBinding.ivPriPicDetailBack.setOnClickListener(this::goBack);
        mDataBinding.ivPriPicDetailCollect.setOnClickListener(this);
        mDataBinding.tvPriPicDetailCollect.setOnClickListener(this);
        mDataBinding.tvPriPicDetailShare.setOnClickListener(this);
        mDataBinding.tvPriPicDetailMove.setOnClickListener(this);
        mDataBinding.tvPriPicDetailDelete.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Matches by string equality and stops at the first hit; a null or empty list leaves
        // isCollect false.
        List<String> listAll = AlbumStore.getCollectPicList();
        if (listAll != null && listAll.size() > 0) {
            //  遍历所有的收藏
            for (String str : listAll) {
                if (imgPath.equals(str)) {
                    isCollect = true;
                    break;
                }
            }
        }
        Glide.with(mContext).load(imgPath).into(mDataBinding.ivPriPicDetailImg);
        // Runs after the scan so the icon and label reflect the stored state on entry.
        updateCollectView();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * A collected image shows the cancel action, an uncollected one the collect action.
     */
    private void updateCollectView() {
        if (isCollect) {
            mDataBinding.ivPriPicDetailCollect.setImageResource(R.drawable.aquxiaoshouc);
            mDataBinding.tvPriPicDetailCollect.setText(getString(R.string.cancel_collect));
        } else {
            mDataBinding.ivPriPicDetailCollect.setImageResource(R.drawable.ashouc);
            mDataBinding.tvPriPicDetailCollect.setText(getString(R.string.collect_text));
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // Falls through to the text case, so the icon and the label share one toggle.
            case R.id.ivPriPicDetailCollect:
                //  收藏
            case R.id.tvPriPicDetailCollect:
                // Reads the list afresh on each click so the saved list reflects any change made
                // since initData.
                List<String> listCollect = AlbumStore.getCollectPicList();
                if (isCollect) {
                    listCollect.remove(imgPath);
                    AlbumStore.saveCollectPicList(listCollect);
                    isCollect = false;
                } else {
                    // When adding, a null or empty stored list is replaced by a new list holding
                    // only imgPath.
                    if (listCollect != null && listCollect.size() > 0) {
                        listCollect.add(imgPath);
                    } else {
                        listCollect = new ArrayList<>();
                        listCollect.add(imgPath);
                    }
                    AlbumStore.saveCollectPicList(listCollect);
                    isCollect = true;
                }
                // Refreshes the button after isCollect has flipped, in both branches.
                updateCollectView();
                break;
            case R.id.tvPriPicDetailDelete:
                delete();
                break;
            //  移除隐私图片
            case R.id.tvPriPicDetailMove:
                // Moving out copies the image to the public Pictures folder, then removes the
                // private file; a failed copy keeps it.
                if (FileP2pUtil.copyPrivateImgToPublic(mContext, imgPath) != null) {
                    delete();
                }
                break;
            case R.id.tvPriPicDetailShare:
                IntentUtil.shareImage(mContext, "", imgPath);
                break;
        }
    }

    private void delete() {
        // The progress dialog shows at once; the work starts 1000 ms later on the main looper's
        // Handler.
        showDialog(getString(R.string.delete_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String s) {
                        dismissDialog();
                        ToastUtils.c(getString(R.string.delete_suc));
                        // Closing returns to the list screen, whose onRestart reloads the pictures
                        // without this file.
                        finish();
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        FileOps.deleteFile(imgPath);
                        // A removed image leaves the collection as well.
                        List<String> listCollect = AlbumStore.getCollectPicList();
                        if (listCollect != null && listCollect.remove(imgPath)) {
                            AlbumStore.saveCollectPicList(listCollect);
                        }
                        // The emission only signals that the work is done; accept does not use the
                        // value.
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }
}

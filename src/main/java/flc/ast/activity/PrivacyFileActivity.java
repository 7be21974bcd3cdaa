/*
 * Lists the files in the myPrivacyFile folder under the storage root in two tabs: images in rows
 * of up to six, and every non-image file as an audio row with a player bar. Each tab click
 * re-reads the folder, swaps the RecyclerView's adapter and restyles the tab headers. When the
 * stored isHideMode flag is true, both loaders show the empty view instead. Tapping an audio row
 * plays it through mAudioPlayer and spins the disc image. onPlayChange keeps the play icon and the
 * spin in step with the player. Edit-dialog actions look files up in listAudio by position, and a
 * picture tap hands its path to PriPicDetailActivity through that class's static imgPath.
 */
package flc.ast.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PriAudioAdapter;
import flc.ast.adapter.SelPictureItemAdapter;
import flc.ast.bean.MyAudioBean;
import flc.ast.bean.MyImgItemBean;
import flc.ast.bean.MyPicAlbumBean;
import flc.ast.databinding.ActivityPrivacyFileBinding;
import flc.ast.dialog.AudioEditDialog;
import flc.ast.dialog.InfoDialog;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.BitmapUtil;
import util.FileOps;
import util.StorageDirs;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.TimeUtil;

public class PrivacyFileActivity extends BaseAc<ActivityPrivacyFileBinding> implements IAudioPlayer.IListener {

    /**
     * One entry per group of up to six images, rebuilt by getPictureData.
     */
    private List<MyPicAlbumBean> listPicture = new ArrayList<>();
    /**
     * Non-image files from the privacy folder, rebuilt by getAudioData; the dialogs look entries
     * up by the adapter position they were opened with.
     */
    private List<MyAudioBean> listAudio = new ArrayList<>();
    private SelPictureItemAdapter selPictureItemAdapter;
    private ObjectAnimator mRotaAnimator;
    public IAudioPlayer mAudioPlayer;
    /**
     * Index of the highlighted audio row; each reload resets it to 0.
     */
    private int selPosition;
    private PriAudioAdapter audioAdapter;
    /**
     * Read once in initData; while it is true, both loaders only show the empty view.
     */
    private boolean isHideMode;

    @Override
    public int onCreate() {
        return R.layout.activity_privacy_file;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivPrivacyBack.setOnClickListener(this::goBack);
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(this);
        mDataBinding.tvPicture.setOnClickListener(this);
        mDataBinding.tvAudio.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);

        mDataBinding.rvPrivacy.setLayoutManager(new LinearLayoutManager(mContext));
        selPictureItemAdapter = new SelPictureItemAdapter();
        // One id per slot in an album row; onItemChildClick maps them to image indexes 0 to 5.
        selPictureItemAdapter.addChildClickViewIds(R.id.rlSelPicture1, R.id.rlSelPicture2, R.id.rlSelPicture3, R.id.rlSelPicture4, R.id.rlSelPicture5, R.id.rlSelPicture6);
        selPictureItemAdapter.setOnItemChildClickListener(this);
        audioAdapter = new PriAudioAdapter();
        audioAdapter.addChildClickViewIds(R.id.ivSelAudioItemEdit);
        audioAdapter.setOnItemChildClickListener(this);
        // The audio adapter gets row clicks, which play the file, and edit-icon clicks, which open
        // the edit dialog.
        audioAdapter.setOnItemClickListener(this);
        // The pictures tab is the starting view.
        mDataBinding.rvPrivacy.setAdapter(selPictureItemAdapter);
    }

    @Override
    public void initData() {
        // Uses key "isHideMode" in shared preferences, with false when the key is unset.
        isHideMode = SPUtil.getBoolean(mContext, "isHideMode", false);
        if (isHideMode) {
            mDataBinding.rvPrivacy.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            getPictureData();
        }
        // The animator is built even in hide mode, because the tab switch and onDestroy cancel it
        // unconditionally.
        initAnimator();
    }

    private void getPictureData() {
        if (isHideMode) {
            mDataBinding.rvPrivacy.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Clearing first keeps reloads from onRestart or a tab switch from duplicating rows.
        listPicture.clear();
        ArrayList<MyImgItemBean> images = new ArrayList<>();

        // Reads the directory once; every file that is an image goes into images, in listing
        // order.
        List<File> files = FileOps.listFilesInDir(StorageDirs.getRootPath() + "/myPrivacyFile");
        if (files.size() > 0) {
            for (File f : files) {
                if (BitmapUtil.isImage(f)) {
                    images.add(new MyImgItemBean(f.getPath(), false));
                }
            }
        }

        if (images.size() > 0) {
            Map<Integer, List<MyImgItemBean>> listMap = new HashMap<>();    //  6个一组相册图片
            //  0  1  2  3  4  5   first 0/6=0 second 6
            //  6  7  8  9  10 11  first 1/6=1 second 12
            //  12 13 14 15 16 17  first 2/6=2 second 18
            int first = 0;
            // With 14 images the loop puts 0–5 in group 0, then 6–11 in group 1; for group 2 end
            // is 18, which is past 14, so it gets 12–13; first then becomes 18 and the loop ends.
            // Each group is a subList view of images.
            int end = 6;
            int pageOfGroup = 0;
            while (first < images.size()) {
                if (end <= images.size()) {
                    pageOfGroup = first / 6;
                    listMap.put(pageOfGroup, images.subList(first, end));
                } else {
                    pageOfGroup = first / 6;
                    listMap.put(pageOfGroup, images.subList(first, images.size()));
                }
                first = 6 * (pageOfGroup + 1);
                end = 6 * (pageOfGroup + 2);
            }
            for (Map.Entry<Integer, List<MyImgItemBean>> entry : listMap.entrySet()) {
                // Wraps each group in one album bean, which becomes one adapter row.
                listPicture.add(new MyPicAlbumBean(entry.getValue()));
            }
            // Rows are only shown when at least one image was found; otherwise the empty view
            // replaces the list.
            selPictureItemAdapter.setList(listPicture);
            mDataBinding.rvPrivacy.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvPrivacy.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initAnimator() {
        //图片旋转动画
        mRotaAnimator = ObjectAnimator.ofFloat(mDataBinding.ivPlayImg, "rotation", 0f, 360.0f);
        // With a linear interpolator and 3000 ms per turn the disc spins at one even rate.
        mRotaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotaAnimator.setInterpolator(new LinearInterpolator());
        mRotaAnimator.setDuration(3000);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Both adapters report here, so the adapter reference decides whether the click is a
        // picture slot or the audio edit icon.
        if (adapter == selPictureItemAdapter) {
            // The row's album holds that row's images in order; the clicked slot id picks the
            // index.
            MyPicAlbumBean album = (MyPicAlbumBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.rlSelPicture1:
                    toDetail(album.getImgList().get(0));
                    break;
                case R.id.rlSelPicture2:
                    toDetail(album.getImgList().get(1));
                    break;
                case R.id.rlSelPicture3:
                    toDetail(album.getImgList().get(2));
                    break;
                case R.id.rlSelPicture4:
                    toDetail(album.getImgList().get(3));
                    break;
                case R.id.rlSelPicture5:
                    toDetail(album.getImgList().get(4));
                    break;
                case R.id.rlSelPicture6:
                    toDetail(album.getImgList().get(5));
                    break;
            }
        } else if (adapter == audioAdapter) {
            if (view.getId() == R.id.ivSelAudioItemEdit) {
                showEditDialog(position);
            }
        }
    }

    private void toDetail(MyImgItemBean bean) {
        // The static path must be set before startActivity, because the detail screen reads it in
        // initData.
        PriPicDetailActivity.imgPath = bean.getPath();
        startActivity(PriPicDetailActivity.class);
    }

    private void getAudioData() {
        if (isHideMode) {
            mDataBinding.rvPrivacy.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        listAudio.clear();
        // Resets the highlight index so it stays within the rebuilt list.
        selPosition = 0;
        List<File> files = FileOps.listFilesInDir(StorageDirs.getRootPath() + "/myPrivacyFile");
        if (files.size() > 0) {
            for (File file : files) {
                // Any file that is not an image is treated as audio; duration comes from MediaUtil
                // and size from File.length.
                if (!BitmapUtil.isImage(file)) {
                    listAudio.add(new MyAudioBean(file.getPath(), file.getName(), MediaUtil.getDuration(file.getPath()), file.length()));
                }
            }
        }
        if (listAudio.size() > 0) {
            audioAdapter.setList(listAudio);
            mDataBinding.rvPrivacy.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvPrivacy.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setPlayData() {
        // Shows the name of the row at selPosition, so it must run after selPosition is updated.
        mDataBinding.tvPlayName.setText(audioAdapter.getItem(selPosition).getName());
    }


    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvAudio:
                // Dims both tab headers, then highlights only the chosen one.
                clearSelection();
                mDataBinding.tvAudio.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvAudio.setTextSize(24);
                mDataBinding.ivAudio.setVisibility(View.VISIBLE);
                getAudioData();
                // The adapter is swapped after the load, so the audio adapter already holds the
                // fresh list.
                mDataBinding.rvPrivacy.setAdapter(audioAdapter);
                break;
            case R.id.tvPicture:
                clearSelection();
                mDataBinding.tvPicture.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvPicture.setTextSize(24);
                mDataBinding.ivPicture.setVisibility(View.VISIBLE);
                getPictureData();
                mDataBinding.rvPrivacy.setAdapter(selPictureItemAdapter);
                // Leaving the audio tab pauses playback, stops the spin and hides the player bar.
                mAudioPlayer.pause();
                mRotaAnimator.cancel();
                mDataBinding.llPlay.setVisibility(View.GONE);

                break;
            case R.id.ivPlay:
                // Toggles the player; onPlayChange then updates the icon and the spin.
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
        }
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        // Keeps the pause/play icon and the disc animation in step with the player's state.
        if (isPlaying) {
            //播放时设置下面的内容
            mDataBinding.ivPlay.setImageResource(R.drawable.azantin);
            mRotaAnimator.start();
        } else {
            mDataBinding.ivPlay.setImageResource(R.drawable.abof);
            mRotaAnimator.cancel();
        }
    }

    @Override
    public void onUpdatePlayTime(int cur, int total) {
        // Shows current/total through TimeUtil.getMmss; once cur reaches total the player bar is
        // hidden.
        mDataBinding.tvPlayTime.setText(TimeUtil.getMmss(cur) + "/" + TimeUtil.getMmss(total));
        if (cur >= total)
            mDataBinding.llPlay.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old highlight first; selPosition is 0 on first use and after each reload, so
        // it is valid in the current list.
        audioAdapter.getItem(selPosition).setSelected(false);
        audioAdapter.notifyItemChanged(selPosition);
        // Moves the highlight to the tapped row and redraws only the two changed rows.
        selPosition = position;
        audioAdapter.getItem(selPosition).setSelected(true);
        audioAdapter.notifyItemChanged(selPosition);
        // Plays the new path, then shows its name, reveals the bar and starts the spin without
        // waiting for onPlayChange.
        mAudioPlayer.play(audioAdapter.getItem(selPosition).getPath());
        setPlayData();
        mDataBinding.llPlay.setVisibility(View.VISIBLE);
        mRotaAnimator.start();
    }

    /**
     * Callbacks hold the position, so they refer to whatever is at that position in listAudio when
     * they run, which may have changed if the list was reloaded.
     */
    private void showEditDialog(int position) {
        AudioEditDialog audioEditDialog = new AudioEditDialog(mContext);
        // The dialog gets a hint string and the file path before it is shown.
        audioEditDialog.hint = getString(R.string.move_privacy_file);
        audioEditDialog.audioPath = listAudio.get(position).getPath();
        audioEditDialog.setListener(new AudioEditDialog.AudioEditListener() {
            @Override
            public void onShare() {
                IntentUtil.shareVideo(mContext, listAudio.get(position).getPath());
            }

            @Override
            public void onDelete() {
                delete(position);
            }

            @Override
            public void onInfo() {
                showInfoDialog(position);
            }

            @Override
            public void onRename() {
                showRenameDialog(position);
            }

            @Override
            public void onOpenFolder() {
                // The open-folder action also deletes the file, the same as onDelete.
                delete(position);
            }
        });
        audioEditDialog.show();
    }

    /**
     * Waits one second behind the progress dialog, deletes the file off the main thread,
     * then reloads the list and shows the toast.
     */
    private void delete(final int pos) {
        showDialog(getString(R.string.delete_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String o) {
                        // Reloads from disk, which also resets selPosition to 0, before closing
                        // the progress dialog.
                        getAudioData();
                        dismissDialog();
                        ToastUtils.c(getString(R.string.delete_suc));
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Looks up the path by position when the background work runs, after the
                        // one-second delay.
                        FileOps.deleteFile(listAudio.get(pos).getPath());
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }

    private void showInfoDialog(int position) {
        InfoDialog infoDialog = new InfoDialog(mContext);
        // The info dialog gets only the path through its videoPath field.
        infoDialog.videoPath = listAudio.get(position).getPath();
        infoDialog.show();
    }

    private void showRenameDialog(int position) {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.title = getString(R.string.file_rename);
        renameDialog.hint = getString(R.string.please_input_folder_name_text);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                // The typed name gets the current file's extension after a dot, so "song.mp3"
                // renamed to "a" becomes "a.mp3".
                FileOps.rename(listAudio.get(position).getPath(), name + "." + FileOps.getFileExtension(listAudio.get(position).getPath()));
                // Re-reads the folder so the list shows the new name.
                getAudioData();
            }
        });
        renameDialog.show();
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /** Back from a picture's detail screen, the pictures it moved out or deleted are gone. */
    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads only while the pictures tab is active; the audio tab keeps its list.
        if (mDataBinding.rvPrivacy.getAdapter() == selPictureItemAdapter) {
            getPictureData();
        }
    }

    /** Leaving the screen stops the player, which releases it, and the disc's spin. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAudioPlayer.stop();
        mRotaAnimator.cancel();
    }

    private void clearSelection() {
        // Unselected style: white at alpha 0x80 and 15sp text with the underline icon hidden; the
        // chosen tab is then set to opaque white at 24sp.
        mDataBinding.tvPicture.setTextColor(Color.parseColor("#80FFFFFF"));
        mDataBinding.tvPicture.setTextSize(15);
        mDataBinding.ivPicture.setVisibility(View.GONE);
        mDataBinding.tvAudio.setTextColor(Color.parseColor("#80FFFFFF"));
        mDataBinding.tvAudio.setTextSize(15);
        mDataBinding.ivAudio.setVisibility(View.GONE);
    }
}

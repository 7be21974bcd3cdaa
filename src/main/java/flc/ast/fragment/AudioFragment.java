/*
 * Lists device audio in a RecyclerView, plays the tapped item through an IAudioPlayer, and drives
 * a bottom bar with the track name, progress, previous, next and play controls and a spinning
 * disc. Each time the fragment is shown it asks for storage permission and, once that is granted,
 * loads audio with MediaLoader. The result fills both listShow and the adapter, so one position
 * indexes the same item in either. selPosition holds the playing and highlighted index; taps and
 * the previous and next buttons move it, and each reload resets it to 0. A per-item edit dialog
 * offers share, delete, info, rename and copy into a private folder; delete and rename reload the
 * list afterwards.
 */
package flc.ast.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.SelAudioAdapter;
import flc.ast.databinding.FragmentAudioBinding;
import flc.ast.dialog.AudioEditDialog;
import flc.ast.dialog.InfoDialog;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

public class AudioFragment extends BaseNoModelFragment<FragmentAudioBinding> implements IAudioPlayer.IListener {
    /**
     * Created in initView with this fragment as its listener, so onPlayChange and onUpdatePlayTime
     * arrive here; the lifecycle methods guard against it being null.
     */
    public IAudioPlayer mAudioPlayer;
    /**
     * Copy of the last loaded list, kept next to the adapter's own list; the edit dialogs and the
     * next-button bound read it.
     */
    private List<AudioBean> listShow = new ArrayList<>();
    private SelAudioAdapter selAudioAdapter;
    /**
     * Index into both lists of the item that is playing and highlighted.
     */
    private int selPosition = 0;
    private ObjectAnimator mRotaAnimator;

    @Override
    public int onCreate() {
        return R.layout.fragment_audio;
    }

    @Override
    public void initView() {
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(this);
        mDataBinding.rvSelAudioList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        selAudioAdapter = new SelAudioAdapter();
        mDataBinding.rvSelAudioList.setAdapter(selAudioAdapter);
        // Only the edit icon is registered, so onItemChildClick sees just that id.
        selAudioAdapter.addChildClickViewIds(R.id.ivSelAudioItemEdit);
        selAudioAdapter.setOnItemClickListener(this);
        selAudioAdapter.setOnItemChildClickListener(this);

        mDataBinding.ivPlayLast.setOnClickListener(this);
        mDataBinding.ivPlayNext.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initAnimator();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old selection before moving it; a reload sets selPosition back to 0.
        this.selAudioAdapter.getItem(this.selPosition).setSelected(false);
        this.selAudioAdapter.notifyItemChanged(this.selPosition);
        this.selPosition = position;
        this.selAudioAdapter.getItem(position).setSelected(true);
        this.selAudioAdapter.notifyItemChanged(position);
        mAudioPlayer.play(this.selAudioAdapter.getItem(position).getPath());
        setPlayData();
        mDataBinding.clAudioBottomPlay.setVisibility(View.VISIBLE);
        mRotaAnimator.start();
    }

    private void initAnimator() {
        // One full turn every 3000 ms at constant speed, repeated without end; it must exist
        // before any item tap or play-state callback uses it.
        mRotaAnimator = ObjectAnimator.ofFloat(mDataBinding.ivPlayCircle, "rotation", 0f, 360.0f);
        mRotaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotaAnimator.setInterpolator(new LinearInterpolator());
        mRotaAnimator.setDuration(3000);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id == R.id.ivSelAudioItemEdit) {
            showEditDialog(position);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Previous and next stop at the list ends and show a tip instead of wrapping. The
        // highlight moves with the playing index.
        if (id == R.id.ivPlayLast) {
            //上一首
            if (selPosition > 0) {
                selAudioAdapter.getItem(selPosition).setSelected(false);
                selAudioAdapter.notifyItemChanged(selPosition);
                selPosition--;
                selAudioAdapter.getItem(selPosition).setSelected(true);
                selAudioAdapter.notifyItemChanged(selPosition);
                setPlayData();
                mAudioPlayer.play(selAudioAdapter.getItem(selPosition).getPath());
            } else {
                ToastUtils.c(getString(R.string.last_audio_tip));
            }
        } else if (id == R.id.ivPlayNext) {
            //下一首
            if (selPosition < this.listShow.size() - 1) {
                selAudioAdapter.getItem(selPosition).setSelected(false);
                selAudioAdapter.notifyItemChanged(selPosition);
                selPosition++;
                selAudioAdapter.getItem(selPosition).setSelected(true);
                selAudioAdapter.notifyItemChanged(selPosition);
                setPlayData();
                mAudioPlayer.play(selAudioAdapter.getItem(selPosition).getPath());
            } else {
                ToastUtils.c(getString(R.string.next_audio_tip));
            }
        } else if (id == R.id.ivPlay) {
            //播放 暂停
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                mAudioPlayer.resume();
            }
        }
    }

    private void setPlayData() {
        // Reads the adapter item at selPosition, so callers update selPosition first.
        mDataBinding.tvPlayAudioName.setText(this.selAudioAdapter.getItem(selPosition).getName());
    }

    @Override
    public void onPlayChange(boolean playing) {
        if (playing) {
            mDataBinding.ivPlay.setImageResource(R.drawable.azantin);
            mRotaAnimator.start();
        } else {
            mDataBinding.ivPlay.setImageResource(R.drawable.abof);
            // cancel leaves the disc at its current angle, and the next start begins again from 0
            // degrees.
            mRotaAnimator.cancel();
        }
    }

    @Override
    public void onUpdatePlayTime(int current, int duration) {
        //更新界面中的播放进度
        String currentTime = TimeUtil.getMmss(current);
        String maxTime = TimeUtil.getMmss(duration);
        mDataBinding.tvPlayAudioProgress.setText(currentTime + "/" + maxTime);

        // Exact equality marks the end of the track; the bar hides, but selPosition and the
        // highlight stay.
        if (current == duration) {
            mDataBinding.clAudioBottomPlay.setVisibility(View.GONE);
        }
    }

    private void showEditDialog(int position) {
        AudioEditDialog audioEditDialog = new AudioEditDialog(this.mContext);
        // The callbacks use the position captured here, applied to listShow as it stands when each
        // callback runs.
        audioEditDialog.audioPath = this.listShow.get(position).getPath();
        audioEditDialog.setListener(new AudioEditDialog.AudioEditListener() {
            @Override
            public void onShare() {
                IntentUtil.shareVideo(mContext, listShow.get(position).getPath());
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
                // Copy target is made by FileUtil.generateFilePath under /myPrivacyFile with the
                // suffix '.' plus FileOps.getFileExtension of the source, for example '.mp3' if
                // that returns 'mp3'.
                String destPath = FileUtil.generateFilePath("/myPrivacyFile", new StringBuilder(".").append(FileOps.getFileExtension(listShow.get(position).getPath())).toString());
                FileOps.copyFile(listShow.get(position).getPath(), destPath);
                ToastUtils.c(getString(R.string.add_suc));
            }
        });
        audioEditDialog.show();
    }

    private void showInfoDialog(int position) {
        InfoDialog infoDialog = new InfoDialog(this.mContext);
        infoDialog.videoPath = this.listShow.get(position).getPath();
        infoDialog.show();
    }

    private void showRenameDialog(int position) {
        RenameDialog renameDialog = new RenameDialog(this.mContext);
        renameDialog.title = getString(R.string.file_rename);
        renameDialog.hint = getString(R.string.please_input_folder_name_text);
        renameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                // New name is the typed text plus the old extension: 'demo' on a file whose
                // extension is 'mp3' gives 'demo.mp3'. The reload that follows resets selPosition
                // to 0.
                String newFileName = new StringBuilder(name).append(".").append(FileOps.getFileExtension(listShow.get(position).getPath())).toString();
                FileOps.rename(listShow.get(position).getPath(), newFileName);
                getData();
            }
        });
        renameDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes on every return to the foreground, paired with the pause in onPause.
        if (null != mAudioPlayer) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mAudioPlayer) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mAudioPlayer) {
            // Stops playback when the view is destroyed, since the player callbacks write to
            // mDataBinding views.
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment is what loads data, so the list reloads after a permission request
        // each time; hiding stops playback and hides the bottom bar.
        if (!hidden) {
            getPermission();
        } else {
            if (null != mAudioPlayer) {
                mAudioPlayer.stop();
                mDataBinding.clAudioBottomPlay.setVisibility(View.GONE);
            }
        }
    }

    private void delete(int position) {
        // The progress dialog appears first, then the deletion is queued after a 1000 ms delay.
        showDialog(getString(R.string.delete_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Deletes through the ContentResolver using the item's Uri string; the
                        // emitted value is ignored and only triggers accept.
                        mContext.getContentResolver().delete(Uri.parse(listShow.get(position).getUri()), null, null);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        // Reloads from MediaLoader, which resets selPosition, then hides the
                        // progress dialog and reports success.
                        getData();
                        dismissDialog();
                        ToastUtils.c(getString(R.string.delete_suc));
                    }
                });
            }
        }, 1000);
    }

    private void getPermission() {
        // Requests manage-external-storage access with a reason text; only onGranted loads the
        // list, and a denial just shows a toast.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_music_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                    }

                    @Override
                    public void onDenied(boolean isPermissionDisabled) {
                        ToastUtils.b(R.string.no_permission);
                    }
                }).request();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                // MediaLoader.loadAudio runs in doBackground, and its result is delivered to
                // accept below.
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> list) {
                // A null result shows llNoMusic and leaves listShow as it was; an empty but
                // non-null list takes this branch and shows an empty RecyclerView.
                if (null != list) {
                    listShow.clear();
                    listShow.addAll(list);
                    // Reset because the previous index may point past the end of the new list.
                    selPosition = 0;
                    selAudioAdapter.setList(list);
                    mDataBinding.rvSelAudioList.setVisibility(View.VISIBLE);
                    mDataBinding.llNoMusic.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvSelAudioList.setVisibility(View.GONE);
                    mDataBinding.llNoMusic.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

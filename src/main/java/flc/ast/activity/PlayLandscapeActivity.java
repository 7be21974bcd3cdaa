/*
 * Plays a list of videos full-screen from the shared static list listPlay, starting at index
 * selPlayPos. It offers play and pause, previous and next, seeking, a speed cycle, a lock, an info
 * panel and per-entry actions. setPlayer is the hub: each change of entry (a list tap, previous or
 * next, completion, deletion) sets selPlayPos first and then calls setPlayer. setPlayer reloads
 * the view, rebuilds the seek bar and restarts the 500 ms time task. Deletion depends on type: 0
 * deletes the media row after a storage permission, 1 removes the entry from the current album in
 * AlbumStore, and 2 removes it from the collected list. Each then drops the entry and restarts at
 * index 0.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.PlayListAdapter;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityPlayLandscapeBinding;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.DateFormatUtil;
import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

import util.AlbumStore;

public class PlayLandscapeActivity extends BaseAc<ActivityPlayLandscapeBinding>
{
    /**
     * Static, so the list, its type and the selected index are shared state. initView calls
     * listPlay.get(selPlayPos) with no check, so the list must be non-empty and the index in range
     * before the activity is created.
     */
    public static List<SelectMediaEntity> listPlay = new ArrayList<>();
    public static int type = 0;//0本地  1影集  2私密
    public static int selPlayPos = 0;
    /**
     * Replaced by a new Handler on each setPlayer call that finds a non-empty list, and null until
     * then. startTime and stopTime both use it.
     */
    private Handler mHandler;
    /**
     * Path of the entry now loaded. getInfo and setSpeed read it, and a successful rename points
     * it at the new file.
     */
    private String videoPath = "";
    /**
     * Length in milliseconds from MediaUtil.getDuration, used for the total-time label and as the
     * seek bar max.
     */
    private long videoLength;

    /**
     * Refreshes the time label and seek bar from the play position, then reposts itself after 500
     * ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable()
    {
        public void run()
        {
            mDataBinding.currentTimeText.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            // Progress is the position in milliseconds, against the length set as max in setPlayer.
            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * True while the lock button and both bars are shown. A tap on the video flips it.
     */
    private boolean isShow = true;
    /**
     * While locked the bars are hidden and taps on the video are ignored, but the lock button
     * itself stays, so the lock can still be released.
     */
    private boolean isLock = false;
    /**
     * speedKind is the step in the speed cycle and selSpeed the rate handed to PlaybackParams. The
     * two are changed together in onClickCallback.
     */
    private int speedKind = 0;//0 1x  1 2x  2 0.5x
    private float selSpeed = 1;

    public PlayListAdapter listAdapter;

    @Override
    public int onCreate()
    {
        return R.layout.activity_play_landscape;
    }

    @Override
    public void initView()
    {
        mDataBinding.backButton.setOnClickListener(view -> onBackPressed());
        // The activity itself is passed as the listener for these views, and their clicks are told
        // apart by id in onClickCallback.
        mDataBinding.videoView.setOnClickListener(this);
        mDataBinding.morePanel.setOnClickListener(this);
        mDataBinding.listPanel.setOnClickListener(this);
        mDataBinding.moreButton.setOnClickListener(this);
        mDataBinding.infoPanel.setOnClickListener(this);
        mDataBinding.lastButton.setOnClickListener(this);
        mDataBinding.nextButton.setOnClickListener(this);
        mDataBinding.listButton.setOnClickListener(this);
        mDataBinding.shareButton.setOnClickListener(this);
        mDataBinding.startButton.setOnClickListener(this);
        mDataBinding.lockButton.setOnClickListener(this);
        mDataBinding.speedText.setOnClickListener(this);
        mDataBinding.infoButton.setOnClickListener(this);
        mDataBinding.clearButton.setOnClickListener(this);
        mDataBinding.playRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new PlayListAdapter(mContext);
        // A tap on a list row moves the check mark from the old entry to the tapped one, updates
        // the title and reloads the player on it.
        listAdapter.listener = new PlayListAdapter.PlayListCallback()
        {
            @Override
            public void onSelect(int position)
            {
                listPlay.get(selPlayPos).setChecked(false);
                listAdapter.notifyItemChanged(selPlayPos);
                selPlayPos = position;
                listPlay.get(selPlayPos).setChecked(true);
                listAdapter.notifyItemChanged(selPlayPos);
                mDataBinding.titleText.setText(listPlay.get(selPlayPos).getMediaName());
                setPlayer();
            }
        };
        // Marks the starting entry before the adapter is attached. This get needs a non-empty list
        // and a valid selPlayPos.
        listPlay.get(selPlayPos).setChecked(true);
        listAdapter.items = listPlay;
        mDataBinding.playRecycler.setAdapter(listAdapter);
    }

    @Override
    public void initData()
    {
        // With nothing to play, no video is loaded and mHandler stays null.
        if (listPlay == null || listPlay.size() == 0)
        {
            return;
        }
        mDataBinding.titleText.setText(listPlay.get(selPlayPos).getMediaName());
        setPlayer();
    }

    @Override
    public void onClickCallback(View v)
    {
        // With the list cleared there is no entry to share, copy, rename or delete.
        if (listPlay.isEmpty() && (v.getId() == R.id.ivPlayShare || v.getId() == R.id.tvRename || v.getId() == R.id.tvFolder || v.getId() == R.id.tvDelete))
        {
            ToastUtils.b(R.string.no_data_hint);
            return;
        }
        switch (v.getId())
        {
            case R.id.videoView:
                // Locked taps do nothing, so the bars cannot be brought back until the lock is
                // released.
                if (isLock)
                {
                    return;
                }
                isShow = !isShow;
                mDataBinding.lockButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
                mDataBinding.topBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
                mDataBinding.bottomBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case R.id.ivPlayMore:
                mDataBinding.morePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPlayLast:
                // Example: at index 0 the tip is shown and nothing changes; at index 2 the mark
                // moves to index 1 and that entry plays.
                if (selPlayPos <= 0)
                {
                    ToastUtils.c(getString(R.string.last_tip));
                    return;
                }
                listPlay.get(selPlayPos).setChecked(false);
                listAdapter.notifyItemChanged(selPlayPos);
                selPlayPos--;
                listPlay.get(selPlayPos).setChecked(true);
                listAdapter.notifyItemChanged(selPlayPos);
                mDataBinding.titleText.setText(listPlay.get(selPlayPos).getMediaName());
                setPlayer();
                break;
            case R.id.ivPlayNext:
                // Example: with 3 entries the last index is 2, so at index 2 the tip is shown; at
                // index 0 playback moves to index 1.
                if (selPlayPos >= listPlay.size() - 1)
                {
                    ToastUtils.c(getString(R.string.next_tip));
                    return;
                }
                listPlay.get(selPlayPos).setChecked(false);
                listAdapter.notifyItemChanged(selPlayPos);
                selPlayPos++;
                listPlay.get(selPlayPos).setChecked(true);
                listAdapter.notifyItemChanged(selPlayPos);
                mDataBinding.titleText.setText(listPlay.get(selPlayPos).getMediaName());
                setPlayer();
                break;
            case R.id.ivPlayList:
                mDataBinding.listPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPlayShare:
                IntentUtil.shareVideo(mContext, listPlay.get(selPlayPos).getPath());
                break;
            case R.id.ivPlayStart:
                // Follows the view's real playing state rather than a flag, and starts or removes
                // the time task along with it.
                if (mDataBinding.videoView.isPlaying())
                {
                    mDataBinding.startButton.setImageResource(R.drawable.abof);
                    mDataBinding.videoView.pause();
                    stopTime();
                }
                else
                {
                    mDataBinding.startButton.setImageResource(R.drawable.azantin);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            // Lock hides the bars and unlock shows them again, whatever isShow held. The lock
            // button's icon marks the state.
            case R.id.ivPlayLock:
                isLock = !isLock;
                mDataBinding.lockButton.setImageResource(isLock ? R.drawable.asuodin : R.drawable.aweisuod);
                mDataBinding.topBar.setVisibility(isLock ? View.GONE : View.VISIBLE);
                mDataBinding.bottomBar.setVisibility(isLock ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvPlaySpeed:
                // Cycles 1x to 2x to 0.5x and back to 1x. Example: at speedKind 1 a tap gives
                // speedKind 2 and rate 0.5; another tap gives 0 and 1.
                if (speedKind == 0)
                {
                    speedKind = 1;
                    selSpeed = 2;
                    mDataBinding.speedText.setText("2x");
                }
                else if (speedKind == 1)
                {
                    speedKind = 2;
                    selSpeed = 0.5f;
                    mDataBinding.speedText.setText("0.5x");
                }
                else if (speedKind == 2)
                {
                    speedKind = 0;
                    selSpeed = 1;
                    mDataBinding.speedText.setText("1x");
                }
                setSpeed();
                break;
            case R.id.ivPlayInfo:
                getInfo();
                mDataBinding.infoPanel.setVisibility(View.VISIBLE);
                break;
            // Only the list, the adapter and the index are reset here; the loaded video is not
            // stopped. The empty-list guard above then refuses share, rename, copy and delete.
            case R.id.tvPlayClear:
                listPlay.clear();
                listAdapter.items = listPlay;
                listAdapter.notifyDataSetChanged();
                selPlayPos = 0;
                break;
            case R.id.tvRename:
                showRenameDialog(selPlayPos);
                mDataBinding.morePanel.setVisibility(View.GONE);
                break;
            case R.id.tvFolder:
                // Copies the file to a path generated under "/myPrivacyVideo" with the same
                // extension. A .mp4 source gives a .mp4 copy, and the list entry is left as it
                // was.
                String newPath = FileUtil.generateFilePath("/myPrivacyVideo", "." + FileOps.getFileExtension(listPlay.get(selPlayPos).getPath()));
                FileOps.copyFile(listPlay.get(selPlayPos).getPath(), newPath);
                mDataBinding.morePanel.setVisibility(View.GONE);
                break;
            case R.id.tvDelete:
                // Type 0 deletes only after the permission is granted, and only after a delay.
                // Types 1 and 2 delete at once.
                if (type == 0)
                {
                    getDeletePermission();
                    mDataBinding.morePanel.setVisibility(View.GONE);
                }
                else if (type == 1)
                {
                    deleteAlbum();
                    mDataBinding.morePanel.setVisibility(View.GONE);
                }
                else if (type == 2)
                {
                    deleteCollect();
                }
                mDataBinding.morePanel.setVisibility(View.GONE);
                break;
            case R.id.rlPlayInfo:
                mDataBinding.infoPanel.setVisibility(View.GONE);
                break;
            case R.id.rlPlayMore:
                mDataBinding.morePanel.setVisibility(View.GONE);
                break;
            case R.id.rlPlayList:
                mDataBinding.listPanel.setVisibility(View.GONE);
                break;
        }
    }

    
    /**
     * Shows a progress dialog and waits 1 s, then deletes the media row at the entry's content URI
     * in the background. In accept it drops the entry, resets to index 0 and reloads. Both steps
     * read selPlayPos, so it has to point at the same entry throughout.
     */
    private void delete()
    {
        showDialog(getString(R.string.delete_ing));
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                RxUtil.create(new RxUtil.Callback<String>()
                {

                    @Override
                    public void accept(String s)
                    {
                        // After removal index 0 is loaded. If the list is now empty, setPlayer
                        // only clears the marks and shows the empty hint.
                        listPlay.remove(selPlayPos);
                        listAdapter.items = listPlay;
                        listAdapter.notifyDataSetChanged();
                        selPlayPos = 0;
                        setPlayer();
                        dismissDialog();
                        ToastUtils.c(getString(R.string.delete_suc));
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter)
                    {
                        mContext.getContentResolver().delete(Uri.parse(listPlay.get(selPlayPos).getUri()), null, null);
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }

    /**
     * Finds the album whose id equals VideoAlbumActivity.albumId and removes the entry with the
     * current path from it. It saves the album list, then drops the entry from listPlay and
     * reloads at index 0. The file on disk is not touched.
     */
    private void deleteAlbum()
    {
        List<MyAlbumBean> albums = AlbumStore.getVideoAlbumList();
        if (albums != null && albums.size() > 0)
        {
            for (MyAlbumBean album : albums)
            {
                if (album.getId().equals(VideoAlbumActivity.albumId))
                {
                    for (SelectMediaEntity mediaEntity : album.getList())
                    {
                        if (mediaEntity.getPath().equals(listPlay.get(selPlayPos).getPath()))
                        {
                            album.getList().remove(mediaEntity);
                            // Leaving the loop right after remove keeps the for-each iterator from
                            // being used again, which would throw ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
            AlbumStore.saveVideoAlbumList(albums);
        }
        listPlay.remove(selPlayPos);
        selPlayPos = 0;
        setPlayer();
    }

    private void deleteCollect()
    {
        List<SelectMediaEntity> collects = AlbumStore.getCollectVideoList();
        if (collects != null && collects.size() > 0)
        {
            // Matches the collected entry by path, as deleteAlbum does, so the order of the two
            // lists does not matter.
            for (SelectMediaEntity mediaEntity : collects)
            {
                if (mediaEntity.getPath().equals(listPlay.get(selPlayPos).getPath()))
                {
                    collects.remove(mediaEntity);
                    // As in deleteAlbum, the break ends the for-each before its iterator runs
                    // again after the removal.
                    break;
                }
            }
            AlbumStore.saveCollectVideoList(collects);
        }
        // The entry is dropped from the playing list even when no stored collect list was found.
        listPlay.remove(selPlayPos);
        selPlayPos = 0;
        setPlayer();
    }

    /**
     * Asks for manage-external-storage permission with an explanatory text. Deletion runs only
     * from onGranted, so a refusal removes nothing.
     */
    private void getDeletePermission()
    {
        StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.get_all_storage_permission)).callback(new StkPermissionHelper.ACallback()
        {
            @Override
            public void onGranted()
            {
                delete();
            }
        }).request();
    }

    /**
     * Fills the info panel from the file at videoPath, so it shows the entry last loaded or
     * renamed.
     */
    private void getInfo()
    {
        mDataBinding.nameText.setText(FileOps.getFileName(videoPath));
        mDataBinding.fullPathText.setText(videoPath);
        mDataBinding.sizeText.setText(FileOps.getSize(videoPath));
        mDataBinding.dateText.setText(DateFormatUtil.format(FileOps.getLastModified(videoPath), "yyyy年MM月dd日 HH:mm:ss"));
        // The format is the text after the last dot: "clip.mp4" gives "mp4". With no dot,
        // lastIndexOf returns -1 and the substring starts at 0, so the whole name is shown.
        mDataBinding.formatText.setText(FileOps.getFileName(videoPath).substring(FileOps.getFileName(videoPath).lastIndexOf(".") + 1));
        mDataBinding.resolutionText.setText(MediaUtil.getMediaMetadataInfo(videoPath).getWidth() + " x " + MediaUtil.getMediaMetadataInfo(videoPath).getHeight());
        mDataBinding.durationText.setText(TimeUtil.getMmss(MediaUtil.getDuration(videoPath)));
    }

    /**
     * Loads listPlay at selPlayPos into the view, resets the seek bar, time labels and listeners,
     * and starts playback with the time task. Callers set selPlayPos before calling.
     */
    public final void setPlayer()
    {
        // Only the playing entry is marked in the list panel, which is redrawn even when the list
        // is now empty.
        for (SelectMediaEntity entity : listPlay)
        {
            entity.setChecked(entity == listPlay.get(selPlayPos));
        }
        listAdapter.notifyDataSetChanged();
        if (listPlay.size() == 0)
        {
            ToastUtils.b(R.string.no_data_hint);
            return;
        }
        // A fresh handler carries the time task for this entry.
        mHandler = new Handler();
        videoPath = listPlay.get(selPlayPos).getPath();
        mDataBinding.titleText.setText(listPlay.get(selPlayPos).getMediaName());
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.currentTimeText.setText("00:00");
        mDataBinding.totalTimeText.setText("/" + TimeUtil.getMmss(videoLength));
        // The max is the whole length in milliseconds, the unit of the progress and of seekTo.
        mDataBinding.seekBar.setMax((int) videoLength);
        // The listener is set again on each load so that it works against the current video.
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                mDataBinding.videoView.seekTo(seekBar.getProgress());
            }
        });
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        // Set on each load, so it reads listPlay and selPlayPos as they are when the video ends.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // Example with 3 entries: finishing index 1 loads and plays index 2. Finishing
                // index 2 rewinds to 1 ms, clears the time and progress and stops the time task.
                if (listPlay.size() == 0)
                {
                    mDataBinding.startButton.setImageResource(R.drawable.abof);
                }
                else
                {
                    if (selPlayPos == listPlay.size() - 1)
                    {
                        mDataBinding.currentTimeText.setText("00:00");
                        mDataBinding.startButton.setImageResource(R.drawable.abof);
                        mDataBinding.seekBar.setProgress(0);
                        mp.seekTo(1);
                        stopTime();
                    }
                    else
                    {
                        // setPlayer moves the list mark to the next item.
                        selPlayPos++;
                        mDataBinding.titleText.setText(listPlay.get(selPlayPos).getMediaName());
                        setPlayer();
                    }
                }
            }
        });
        // Each load starts playing at once, with the icon set the same way as when resuming by
        // hand.
        mDataBinding.startButton.setImageResource(R.drawable.azantin);
        mDataBinding.videoView.start();
        startTime();
    }

    /**
     * Keeps the position from before the reload and restores it with seekTo. The speed held in
     * selSpeed is applied in onPrepared.
     */
    private void setSpeed()
    {
        // Changing speed reloads the video, because setVideoPath resets the player; it goes on
        // from where it was once prepared. The new rate is applied only once it is prepared. The
        // listener stays registered for later prepares.
        int position = mDataBinding.videoView.getCurrentPosition();
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(position);
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onPrepared(MediaPlayer mp)
            {
                // getPlaybackParams and setPlaybackParams need API 23, as the annotation records.
                // The other fields of the params are kept and only the speed is replaced.
                PlaybackParams playbackParams = mp.getPlaybackParams();
                playbackParams.setSpeed(selSpeed);
                mp.setPlaybackParams(playbackParams);
                mDataBinding.startButton.setImageResource(R.drawable.azantin);
                // The prepared player is running again, so the icon and time task are set as for
                // playing.
                startTime();
            }
        });
    }

    /**
     * The position is captured when the dialog opens, so the rename applies to the entry selected
     * at that moment.
     */
    private void showRenameDialog(int position)
    {
        RenameDialog renameDialog = new RenameDialog(mContext);
        renameDialog.title = getString(R.string.file_rename);
        renameDialog.hint = getString(R.string.please_input_folder_name_text);
        renameDialog.setListener(new RenameDialog.RenameListener()
        {
            @Override
            public void onRename(String name)
            {
                // The new name keeps the old extension. Once renamed, the entry and videoPath name
                // the new file; a refused rename (the name is taken) changes nothing.
                String path = listPlay.get(position).getPath();
                String newName = name + "." + FileOps.getFileExtension(path);
                if (FileOps.rename(path, newName))
                {
                    videoPath = new File(new File(path).getParentFile(), newName).getPath();
                    listPlay.get(position).setPath(videoPath);
                    listPlay.get(position).setMediaName(newName);
                    mDataBinding.titleText.setText(name);
                }
            }
        });
        renameDialog.show();
    }

    private void startTime()
    {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime()
    {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mDataBinding.startButton.setImageResource(R.drawable.abof);
        mDataBinding.videoView.pause();
        stopTime();
    }
}

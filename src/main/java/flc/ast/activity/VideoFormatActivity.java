/*
 * Previews a video and re-encodes it with the chosen container, output scale, bitrate and frame
 * rate, then publishes the result. The caller must set the static sVideoPath before launch,
 * because initView and initData read it to load the player, the labels and the source bitrate.
 * Clicks open one of four cached FormatDialog instances that write the mSel* fields. startConvert
 * checks those fields and turns the labels into numbers for FfmpegConverter.compress. On success,
 * saveVideo copies the output into /myTemp under the user's name and copies that file to public
 * storage; onDestroy deletes the private copy.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import f2.ConvertCallback;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoFormatBinding;
import flc.ast.dialog.FormatDialog;
import flc.ast.dialog.RenameDialog;

import g2.FfmpegConverter;

import c2.ConverterProvider;

import io.reactivex.rxjava3.core.ObservableEmitter;

import util.FileOps;
import util.StorageDirs;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> {

    /**
     * Source video path, assigned from outside before the activity starts and never changed here.
     */
    public static String sVideoPath;
    private Handler mHandler;
    /**
     * Starts empty, so the user must pick a container before startConvert will run.
     */
    private String mSelFormat = "";
    private String mNewName = "";
    /**
     * Label defaults for resolution, bitrate and frame rate; getFbl, getMl and the frame-rate
     * parse in compressVideo turn them into numbers.
     */
    private String mSelFbl = "1080p";
    private String mSelMl = "2000kb/s";
    private String mSelZl = "30fps";
    private FormatDialog formatDialog;
    private FormatDialog resolutionDialog;
    private FormatDialog codeDialog;
    private FormatDialog frameDialog;
    /**
     * Source bitrate read in the background by getCodeRate; it stays 0 until that finishes or if
     * no metadata came back.
     */
    private int mOriVideoBitrate;
    /**
     * Private copy written by saveVideo; onDestroy deletes it.
     */
    private String mNewPath;
    /**
     * Refreshes the time label and seek bar from the player every 500 ms; it posts itself again
     * even while paused, so the loop runs until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {

        @Override
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition())
                    + "/" + TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)));
                mDataBinding.sbProgress.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the runnable stops touching views after destruction.
        stopTime();
        if (!TextUtils.isEmpty(mNewPath)) {
            FileOps.deleteFile(mNewPath);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeks to 1 ms on each return so the view shows a frame near the start instead of staying
        // blank.
        mDataBinding.videoView.seekTo(1);
    }

    @Override
    public void initData() {
        String fileName = FileOps.getFileName(sVideoPath);
        mNewName = fileName;
        mDataBinding.tvName.setText(fileName);
        mDataBinding.tvResolution.setText(mSelFbl);
        mDataBinding.tvCode.setText(mSelMl);
        mDataBinding.tvFrame.setText(mSelZl);
        // Starts the bitrate read early, since getMl multiplies by its result when conversion
        // begins.
        getCodeRate();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.eventContainer);
        mDataBinding.ivVideoFormatBack.setOnClickListener(view -> goBack(view));
        mHandler = new Handler();
        // Early maximum from file metadata; onPrepared replaces it with the player's own duration
        // once the video is loaded.
        mDataBinding.sbProgress.setMax((int) MediaUtil.getDuration(sVideoPath));
        mDataBinding.tvCurrentTime.setText(new StringBuilder("00:00/").append(TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath))).toString());
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath))
                    + "/" + TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)));
                mDataBinding.ivPlay.setSelected(false);
                // Rewinds after playback ends so the next tap on play restarts from the beginning,
                // and stopTime ends the refresh loop.
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mDataBinding.sbProgress.setMax(mp.getDuration());
                mDataBinding.sbProgress.setProgress(mp.getCurrentPosition());
            }
        });
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivStart.setOnClickListener(this);
        mDataBinding.tvFormat.setOnClickListener(this);
        mDataBinding.tvName.setOnClickListener(this);
        mDataBinding.tvResolution.setOnClickListener(this);
        mDataBinding.tvCode.setOnClickListener(this);
        mDataBinding.tvFrame.setOnClickListener(this);
    }

    /**
     * Reads media metadata off the main thread; accept stores the bitrate only when the info is
     * non-null, otherwise mOriVideoBitrate keeps 0.
     */
    private void getCodeRate() {
        RxUtil.create(new RxUtil.Callback<MediaMetadataInfo>() {

            @Override
            public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
                emitter.onNext(MediaUtil.getMediaMetadataInfo(sVideoPath));
            }

            @Override
            public void accept(MediaMetadataInfo metadataInfo) {
                if (metadataInfo != null) {
                    mOriVideoBitrate = metadataInfo.getBitrate();
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        // Clicks that FastClickUtil reports as too quick are dropped, which keeps a rapid double
        // tap from opening two dialogs or starting two conversions.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvFormat: {
                showFormatDialog();
                break;
            }
            case R.id.ivPlay: {
                // Play and pause toggle on the player's live state, and the refresh loop starts or
                // stops with it.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlay.setSelected(false);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setSelected(true);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            }
            case R.id.ivStart: {
                startConvert();
                break;
            }
            case R.id.tvName: {
                showRenameDialog();
                break;
            }
            case R.id.tvResolution: {
                showResolutionDialog();
                break;
            }
            case R.id.tvCode: {
                showCodeDialog();
                break;
            }
            case R.id.tvFrame: {
                showFrameDialog();
                break;
            }
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    //对话框
    private void showFormatDialog() {
        // Each dialog is created once and reused; its listener is set again on every show. Type 0
        // here fills mSelFormat, and types 1, 2 and 3 below fill resolution, bitrate and frame
        // rate.
        if (formatDialog == null) {
            formatDialog = new FormatDialog(mContext);
        }
        formatDialog.setType(0);
        formatDialog.setListener(new FormatDialog.FormatSelectListener() {
            @Override
            public void onFormatSelected(String format) {
                mDataBinding.tvFormat.setText(format);
                mSelFormat = format;
            }
        });
        formatDialog.show();
    }

    private void showRenameDialog() {
        RenameDialog dialog = new RenameDialog(mContext);
        dialog.title = getString(R.string.file_name);
        dialog.hint = getString(R.string.please_input_folder_name_text);
        dialog.setListener(new RenameDialog.RenameListener() {

            @Override
            public void onRename(String name) {
                // The name is stored even when empty, but the label keeps the old name;
                // startConvert then refuses with the file-name prompt.
                mNewName = name;
                if (!TextUtils.isEmpty(mNewName)) {
                    mDataBinding.tvName.setText(mNewName);
                }
            }
        });
        dialog.show();

    }

    private void showResolutionDialog() {
        if (resolutionDialog == null) {
            resolutionDialog = new FormatDialog(mContext);
        }
        resolutionDialog.setType(1);
        resolutionDialog.setListener(new FormatDialog.FormatSelectListener() {
            @Override
            public void onFormatSelected(String format) {
                mDataBinding.tvResolution.setText(format);
                mSelFbl = format;
            }
        });
        resolutionDialog.show();
    }

    private void showCodeDialog() {
        if (codeDialog == null) {
            codeDialog = new FormatDialog(mContext);
        }
        codeDialog.setType(2);
        codeDialog.setListener(new FormatDialog.FormatSelectListener() {
            @Override
            public void onFormatSelected(String format) {
                mDataBinding.tvCode.setText(format);
                mSelMl = format;
            }
        });
        codeDialog.show();
    }

    private void showFrameDialog() {
        if (frameDialog == null) {
            frameDialog = new FormatDialog(mContext);
        }
        frameDialog.setType(3);
        frameDialog.setListener(new FormatDialog.FormatSelectListener() {
            @Override
            public void onFormatSelected(String format) {
                mDataBinding.tvFrame.setText(format);
                mSelZl = format;
            }
        });
        frameDialog.show();
    }

    private void startConvert() {
        // Checks run in a fixed order and stop at the first empty field with its own toast.
        if (TextUtils.isEmpty(mSelFormat)) {
            ToastUtils.b(R.string.please_sel_format);
            return;
        }
        if (TextUtils.isEmpty(mNewName)) {
            ToastUtils.b(R.string.please_input_file_name);
            return;
        }
        if (TextUtils.isEmpty(mSelFbl)) {
            ToastUtils.b(R.string.please_sel_fbl);
            return;
        }
        if (TextUtils.isEmpty(mSelZl)) {
            ToastUtils.b(R.string.please_sel_zl);
            return;
        }
        if (TextUtils.isEmpty(mSelMl)) {
            ToastUtils.b(R.string.please_sel_ml);
            return;
        }
        // Disabled until a converter callback or saveVideo enables it again, so only one
        // conversion runs at a time.
        mDataBinding.ivStart.setEnabled(false);
        compressVideo(getFbl(), getMl(), getFormat());
    }

    /**
     * 获取当前分辨率
     */
    private float getFbl() {
        // Maps the resolution label to a scale factor; any other label keeps 1.0. For example,
        // "720p" gives 0.6.
        float ratio = 1.0f;
        if (mSelFbl.equals("2k")) {
            ratio = 1f;
        } else if (mSelFbl.equals("1080p")) {
            ratio = 0.8f;
        } else if (mSelFbl.equals("720p")) {
            ratio = 0.6f;
        } else if (mSelFbl.equals("540p")) {
            ratio = 0.5f;
        } else if (mSelFbl.equals("480p")) {
            ratio = 0.4f;
        }
        return ratio;
    }

    /**
     * 获取当前码率
     */
    private int getMl() {
        // Scales the source bitrate by the label's ratio rather than using the label's number. For
        // example, a 5,000,000 source with "1500kb/s" gives 5,000,000 × 0.6 = 3,000,000. With
        // mOriVideoBitrate still 0 the result is 0.
        float ratio = 1.0f;
        if (mSelMl.equals("250kb/s")) {
            ratio = 0.2f;
        } else if (mSelMl.equals("1000kb/s")) {
            ratio = 0.4f;
        } else if (mSelMl.equals("1500kb/s")) {
            ratio = 0.6f;
        } else if (mSelMl.equals("2000kb/s")) {
            ratio = 0.8f;
        } else if (mSelMl.equals("3000kb/s")) {
            ratio = 1f;
        }
        return (int) (mOriVideoBitrate * ratio);
    }

    /**
     * 获取视频后缀名
     */
    private String getFormat() {
        // An unrecognised label falls back to the MP4 suffix.
        String format = VideoFormat.MP4.getSuffix();
        if (mSelFormat.equals("mp4")) {
            format = VideoFormat.MP4.getSuffix();
        } else if (mSelFormat.equals("avi")) {
            format = VideoFormat.AVI.getSuffix();
        } else if (mSelFormat.equals("mkv")) {
            format = VideoFormat.MKV.getSuffix();
        } else if (mSelFormat.equals("3gp")) {
            format = VideoFormat.THREE_GP.getSuffix();
        } else if (mSelFormat.equals("mov")) {
            format = VideoFormat.MOV.getSuffix();
        }
        return format;
    }

    private void compressVideo(float fbl, int code, String format) {
        // Output size is the scale factor times the on-screen VideoView size, not the file's frame
        // size. For example, a 1080×608 view at 0.8 gives 864×486, truncated to ints.
        int width = (int) (fbl * mDataBinding.videoView.getWidth());
        int height = (int) (fbl * mDataBinding.videoView.getHeight());
        // The shared converter is cast to FfmpegConverter; any other implementation throws
        // ClassCastException here.
        // The frame rate label is a number followed by "fps", e.g. "15fps".
        int frameRate = Integer.parseInt(mSelZl.replace("fps", ""));
        ((FfmpegConverter) ConverterProvider.converter).compress(sVideoPath, width, height, code, frameRate, format, new ConvertCallback() {
            @Override
            public void onProgress(int progress) {
                // Each progress report redraws the same dialog with the new percentage.
                showDialog(getString(R.string.conv_ing) + progress + "%");
            }

            @Override
            public void onSuccess(String dstPath) {
                dismissDialog();
                mDataBinding.ivStart.setEnabled(true);
                // The button is enabled before saving, and saveVideo enables it again when its
                // copy finishes.
                saveVideo(dstPath, format);
            }

            @Override
            public void onError(String message) {
                dismissDialog();
                mDataBinding.ivStart.setEnabled(true);
                // On failure no file is saved and mNewPath is left as it was.
                ToastUtils.b(R.string.conv_def);
            }
        });
    }

    /**
     * 保存
     */
    private void saveVideo(String savePath, String format) {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // The compressed file, already in the chosen container, is copied under its
                // suffix.
                String dstPath = FileUtil.generateFilePath("/myTemp", format);
                // Runs in the background; the temp path is passed on to accept on the callback
                // side.
                FileOps.copyFile(savePath, dstPath);
                emitter.onNext(dstPath);
            }

            @Override
            public void accept(String tempPath) {
                // Closes any dialog still shown once the copy is done.
                dismissDialog();
                // The copy is placed again under the user's name, replacing an older file of that
                // name; mNewPath is built from the same base path so it names that file for the
                // public copy and the later delete.
                FileOps.saveToTemp(tempPath, mNewName + format);
                // Must match the folder and name given to saveToTemp just above, or the public
                // copy and the delete in onDestroy would point at a different file.
                mNewPath = StorageDirs.getRootPath() + "/myTemp/" + mNewName + format;
                ToastUtils.c(getString(R.string.convert_success));
                // The public copy is made before onDestroy deletes the private file at mNewPath.
                FileP2pUtil.copyPrivateVideoToPublic(mContext, mNewPath);
                mDataBinding.ivStart.setEnabled(true);
                // Leaves for the home screen once the file is published.
                startActivity(HomeActivity.class);
            }
        });
    }
}

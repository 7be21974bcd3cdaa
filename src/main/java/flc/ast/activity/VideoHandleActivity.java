/*
 * Plays the video named by the static sVideoPath, lets the user pick a clip range on a bottom
 * track view, and cuts that range with the FFmpeg-backed converter, then hands the output to
 * GifMakeActivity. initView wires the clicks and the VideoView, and initData loads the track and
 * registers this activity as its ClipVideoListener. The left and right slider callbacks keep
 * tailorStartTime and tailorEndTime current for cutVideo. A self-reposting Runnable refreshes the
 * time label and seek bar while playing. startTime adds it, and pause, completion and onDestroy
 * remove it through stopTime.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;

import f2.ConvertCallback;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoHandleBinding;

import g2.FfmpegConverter;

import i.ClipVideoListener;

import c2.ConverterProvider;


import queek.mike.player.R;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class VideoHandleActivity extends BaseAc<ActivityVideoHandleBinding> implements ClipVideoListener {

    /**
     * Static hand-off between screens: it is read by initView, initData and the ticker, so it has
     * to be set before this activity starts. onSuccess passes its result onward the same way,
     * through GifMakeActivity.sVideoPath.
     */
    public static String sVideoPath;

    private Handler mHandler;

    /**
     * Ticker for the time label and seek bar, driven by mHandler.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // The Runnable keeps reposting while paused and only skips the update, so removing it
            // with stopTime is the only way to end the loop.
            if (mDataBinding.videoView.isPlaying()) {
                // Label format is current/total in mm:ss. The total is looked up again through
                // MediaUtil on each tick.
                mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()) + "/" +
                        TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)));
                // Progress is the player position in milliseconds, the same unit as the max set in
                // onPrepared.
                mDataBinding.sbProgress.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            // Reposts itself, so one post from startTime gives an update every 500 ms until the
            // callbacks are removed.
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Full length from MediaUtil, used as both the track length and the end of the initial range
     * in initData.
     */
    private long videoLength;
    /**
     * Both stay 0 until a slider moves, and cutVideo reads that 0/0 pair as "no range picked".
     */
    private long tailorStartTime;
    private long tailorEndTime;

    @Override
    public int onCreate() {
        return R.layout.activity_video_handle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the Handler stops running the Runnable against this
        // activity's views after it is destroyed.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the first-frame seek from initView on every resume, so playback position resets
        // to the start whenever the screen comes back.
        mDataBinding.videoView.seekTo(1);
    }

    @Override
    public void initView() {
        mDataBinding.ivVideoHandleBack.setOnClickListener(view -> onBackPressed());
        // These clicks go to onClickCallback, which dispatches on the view id.
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvVideoHandleConfirm.setOnClickListener(this);
        mDataBinding.tvTime1.setOnClickListener(this);
        mDataBinding.tvTime2.setOnClickListener(this);
        mDataBinding.tvTime3.setOnClickListener(this);

        // The no-argument Handler binds to the calling thread's Looper, here the UI thread, so the
        // ticker may touch views directly.
        mHandler = new Handler();
        // Provisional max from MediaUtil, cast to int. onPrepared later replaces it with the
        // player's own duration.
        mDataBinding.sbProgress.setMax((int) MediaUtil.getDuration(sVideoPath));
        mDataBinding.tvCurrentTime.setText("00:00/" + TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)));
        mDataBinding.videoView.setVideoPath(sVideoPath);
        //设置播放第一帧
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the label is pinned to total/total, the play icon is reset, the
                // player rewinds to the first frame, and the ticker is stopped.
                mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)) + "/" +
                        TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)));
                mDataBinding.ivPlay.setSelected(false);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Once prepared, the bar is re-ranged to the MediaPlayer duration so the positions
                // written by the ticker fit its scale.
                mDataBinding.sbProgress.setMax(mp.getDuration());
                mDataBinding.sbProgress.setProgress(mp.getCurrentPosition());
            }
        });
    }

    @Override
    public void initData() {
        videoLength = MediaUtil.getDuration(sVideoPath);
        mDataBinding.bottomTrackContainer.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.bottomTrackContainer.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.bottomTrackContainer.a(sVideoPath, videoLength, true, 0,
                videoLength, 1.0f);
        // From here on, slider drags on the track call clipLeftSliderChange and
        // clipRightSliderChange.
        mDataBinding.bottomTrackContainer.setClipVideoListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPlay:
                // The play icon's selected state mirrors playback: selected means playing. The
                // ticker is started and stopped together with the player.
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
            case R.id.tvTime1:
                // clearSelection resets all three rows first, so only the tapped row ends up
                // highlighted.
                clearSelection();
                mDataBinding.llTime1.setBackgroundColor(Color.parseColor("#0D4EFB"));
                mDataBinding.bottomTrackContainer.getClipVideoTrackView().c(3750);
                break;
            case R.id.tvTime2:
                clearSelection();
                mDataBinding.llTime2.setBackgroundColor(Color.parseColor("#0D4EFB"));
                mDataBinding.bottomTrackContainer.getClipVideoTrackView().c(5750);
                break;
            case R.id.tvTime3:
                clearSelection();
                mDataBinding.llTime3.setBackgroundColor(Color.parseColor("#0D4EFB"));
                mDataBinding.bottomTrackContainer.getClipVideoTrackView().c(10750);
                break;
            case R.id.tvVideoHandleConfirm:
                cutVideo();
                break;
        }
    }

    private void cutVideo() {
        // Only the untouched 0/0 pair is rejected. A range that starts at 0 with a non-zero end
        // goes through to the cut.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.b(R.string.cut_tip);
        } else {
            ((FfmpegConverter) ConverterProvider.converter).cut(sVideoPath, tailorStartTime, tailorEndTime, new ConvertCallback() {
                @Override
                public void onError(String message) {
                    dismissDialog();
                    ToastUtils.b(R.string.cut_def);
                }

                @Override
                public void onProgress(int progress) {
                    // Each progress report re-shows the dialog with fresh text. For example,
                    // progress 40 shows the corp_ing string followed by "40%".
                    showDialog(getString(R.string.corp_ing) + progress + "%");
                }

                @Override
                public void onSuccess(String path) {
                    dismissDialog();
                    ToastUtils.b(R.string.cut_suc);
                    // The output path is set before startActivity so the next screen finds it when
                    // it reads its static field.
                    GifMakeActivity.sVideoPath = path;
                    startActivity(GifMakeActivity.class);
                }
            });
        }
    }

    @Override
    public void clipLeftSliderChange(long offsetValue, long startValue, long endValue, long duration, long byteCount) {
        // Either slider reports both ends, so after any drag the pair reflects the current range.
        tailorStartTime = startValue;
        tailorEndTime = endValue;
    }

    @Override
    public void clipRightSliderChange(long offsetValue, long startValue, long endValue, long duration, long byteCount) {
        tailorStartTime = startValue;
        tailorEndTime = endValue;
    }

    @Override
    public void cropFirstLeftSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount) {
    }

    @Override
    public void cropFirstRightSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount) {
    }

    @Override
    public void cropSecondLeftSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount) {
    }

    @Override
    public void cropSecondRightSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount) {
    }

    @Override
    public void splitFirstSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount) {
    }

    @Override
    public void splitSecondSliderChange(long startValue, long endValue, long offsetValue, long duration, long byteCount) {
    }

    private void startTime() {
        // post runs the first tick at once. The Runnable then schedules the later ticks itself.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Drops pending ticks. It does nothing when none are queued, so pause, completion and
        // destroy can all call it.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Puts all three time rows back to the base colour before one is highlighted.
     */
    private void clearSelection() {
        mDataBinding.llTime1.setBackgroundColor(Color.parseColor("#1D1F31"));
        mDataBinding.llTime2.setBackgroundColor(Color.parseColor("#1D1F31"));
        mDataBinding.llTime3.setBackgroundColor(Color.parseColor("#1D1F31"));
    }
}

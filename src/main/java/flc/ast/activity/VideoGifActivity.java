/*
 * Previews a video and turns it into a GIF using a frame setting and a playback speed taken from
 * two seek bars, then copies the image to public storage. The caller must set the static
 * sVideoPath before launch, since initView loads the player and duration labels from it. A
 * self-reposting runnable keeps the time label and progress bar in step while playing. save sizes
 * the output from the view, shows a percentage dialog and passes the settings to
 * ConverterProvider.converter.toGif.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;

import f2.ConvertCallback;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityVideoGifBinding;



import c2.ConverterProvider;


import queek.mike.player.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.TimeUtil;

public class VideoGifActivity extends BaseAc<ActivityVideoGifBinding> {

    /**
     * Set from outside before the activity opens; read by the player setup, the time labels and
     * the GIF conversion.
     */
    public static String sVideoPath;

    /**
     * Default passed to toGif until the frame seek bar is moved; the tip text shows it from
     * initData on.
     */
    private int mFrame = 10;
    /**
     * Default speed until the speed seek bar is moved.
     */
    private float mSpeed = 1.0f;
    private Handler mHandler;

    @Override
    public int onCreate() {
        return R.layout.activity_video_gif;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 500 ms refresh loop so it does not keep running after the views are gone.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeks to 1 ms on each return so a frame near the start is shown.
        mDataBinding.videoView.seekTo(1);
    }

    @Override
    public void initData() {
        mDataBinding.tvFrameTip.setText(getString(R.string.interval_tip, mFrame));
        mDataBinding.sbFrame.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ProgressConvertUtil turns progress out of 100 into a value within the 5 to 15
                // bounds, and the cast drops the fraction.
                mFrame = (int) ProgressConvertUtil.progress2value(progress, 5,
                    15, 100);
                mDataBinding.tvFrameTip.setText(getString(R.string.interval_tip, mFrame));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same conversion with 0.3 and 2 as bounds; the float is kept as is.
                mSpeed = ProgressConvertUtil.progress2value(progress, 0.3f,
                    2f, 100);
                mDataBinding.tvFrameTip.setText(getString(R.string.interval_tip, mFrame));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initView() {
        mDataBinding.ivVideoGifBack.setOnClickListener(view -> goBack(view));
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvVideoGifConfirm.setOnClickListener(this);
        mHandler = new Handler();
        // Early maximum from metadata; onPrepared replaces it with the player's duration.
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
                // Rewinds after the end so the next play starts over.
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
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Posts itself every 500 ms until stopTime removes it; it updates the views only while
     * playing.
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
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPlay: {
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
            case R.id.tvVideoGifConfirm: {
                save();
                break;
            }
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void save() {
        int width = mDataBinding.videoView.getWidth();
        int height = mDataBinding.videoView.getHeight();
        // Sides are halved only when the view's area exceeds 720×720 = 518,400. For example,
        // 1080×810 (874,800) becomes 540×405, while 720×720 stays as is.
        if (width * height > 720 * 720) {
            width = width / 2;
            height = height / 2;
        }

        // Shows the dialog at 0% before the call, because progress reports only update it
        // afterwards.
        showDialog(getString(R.string.ve_handle_percent_format, "0%"));
        ConverterProvider.converter.toGif(sVideoPath, width, height, mFrame, mSpeed, new ConvertCallback() {
            @Override
            public void onProgress(int progress) {
                showDialog(getString(R.string.ve_handle_percent_format, progress + "%"));
            }

            @Override
            public void onSuccess(String dstPath) {
                dismissDialog();
                ToastUtils.c(getString(R.string.save_success));
                // The finished GIF is copied to public storage as an image, then the home screen
                // opens.
                FileP2pUtil.copyPrivateImgToPublic(mContext, dstPath);
                startActivity(HomeActivity.class);
            }

            @Override
            public void onError(String message) {
                dismissDialog();
                // On failure the dialog closes and the user stays on this screen.
                ToastUtils.c(getString(R.string.ve_covert_gif_fail_tip));
            }
        });
    }

}

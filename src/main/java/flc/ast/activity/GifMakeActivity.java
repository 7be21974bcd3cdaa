/*
 * Plays the video at the static sVideoPath with a play/pause button, a time label and a seek bar.
 * Lets the user type text into an overlay kept at the video view's size and pick its colour from a
 * grid. sVideoPath must be set before launch, because initView reads it at once. Saving opens a
 * dialog and hands the work to SaveGifCallback, which reads this activity's binding, video size
 * and path. saveGIF2 converts the video at sVideoPath into a GIF, copies it to public storage and
 * returns to HomeActivity, closing the dialog on success or on error.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import f2.ConvertCallback;


import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.MyColorBean;
import flc.ast.databinding.ActivityGifMakeBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import c2.ConverterProvider;

import queek.mike.player.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;


public class GifMakeActivity extends BaseAc<ActivityGifMakeBinding> {
    private ColorAdapter colorAdapter;
    /**
     * Index of the selected colour. It starts at 0, which matches the first colour that initData
     * creates as selected.
     */
    private int oldPosition;
    /**
     * Runs the repeating time refresh posted by startTime.
     */
    private Handler mHandler;

    /**
     * Static input path, read by initView, the player callbacks, the refresh task, saveGIF2 and
     * SaveGifCallback.
     */
    public static String sVideoPath;
    /**
     * These stay 0 until onPrepared fills them. saveGIF2 and SaveGifCallback size their output
     * from them.
     */
    int videoWidth;
    int videoHeight;


    @Override
    public int onCreate() {
        return R.layout.activity_gif_make;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mDataBinding.tvGifMakeConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.rvColor.setLayoutManager(new GridLayoutManager(mContext, 9));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);

        mHandler = new Handler();
        //初始化videoView
        mDataBinding.seekbar.setMax((int) MediaUtil.getDuration(sVideoPath));
        mDataBinding.tvTime.setText("00:00/" + TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)));
        mDataBinding.videoView.setVideoPath(sVideoPath);
        // The same seek to 1 is repeated on completion and in onResume.
        mDataBinding.videoView.seekTo(1);

        // At the end of playback the label shows duration/duration, the button returns to its
        // paused state, the position goes back to 1 and the refresh loop is stopped.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.tvTime.setText(TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)) + "/" + TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)));
                mDataBinding.ivPlay.setSelected(false);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mDataBinding.seekbar.setMax(mp.getDuration());
                mDataBinding.seekbar.setProgress(mp.getCurrentPosition());
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });

        // Keeps the overlay textView exactly the size of the video view, so the bitmap
        // SaveGifCallback captures from it matches the view. The cast needs textView's parent to
        // be a RelativeLayout.
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDataBinding.textView.getLayoutParams();
                params.width = right - left;
                params.height = bottom - top;
                mDataBinding.textView.setLayoutParams(params);
            }
        });

        mDataBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDataBinding.textView.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // There are 17 colours in a 9-column grid, so they fill two rows. Black starts selected,
        // matching oldPosition 0 and the text colour set below.
        List<MyColorBean> colorBeans = new ArrayList<>();
        colorBeans.add(new MyColorBean("#000000", true));
        colorBeans.add(new MyColorBean("#FFFFFF", false));
        colorBeans.add(new MyColorBean("#E12D2D", false));
        colorBeans.add(new MyColorBean("#FFA8A8", false));
        colorBeans.add(new MyColorBean("#FFB652", false));
        colorBeans.add(new MyColorBean("#FFF62C", false));
        colorBeans.add(new MyColorBean("#79BA56", false));
        colorBeans.add(new MyColorBean("#35B9B0", false));
        colorBeans.add(new MyColorBean("#3F68BC", false));
        colorBeans.add(new MyColorBean("#9F45F1", false));
        colorBeans.add(new MyColorBean("#E85C90", false));
        colorBeans.add(new MyColorBean("#C0C0C0", false));
        colorBeans.add(new MyColorBean("#CA58C9", false));
        colorBeans.add(new MyColorBean("#8A72E1", false));
        colorBeans.add(new MyColorBean("#46D5AF", false));
        colorBeans.add(new MyColorBean("#5E8C4F", false));
        colorBeans.add(new MyColorBean("#BEE29E", false));
        colorAdapter.setList(colorBeans);
        mDataBinding.textView.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivPlay) {
            // The play button's selected state tracks playback: it is selected while playing and
            // unselected when paused.
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.ivPlay.setSelected(false);
                mDataBinding.videoView.pause();
                stopTime();
            } else {
                mDataBinding.ivPlay.setSelected(true);
                mDataBinding.videoView.start();
                startTime();
            }
        } else if (id == R.id.tvGifMakeConfirm) {
            saveGIF();
        }
    }

    /**
     * Posts itself again every 500 ms until stopTime removes it, and refreshes the label and seek
     * bar only while the video is playing.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.tvTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()) + "/" + TimeUtil.getMmss(MediaUtil.getDuration(sVideoPath)));
                mDataBinding.seekbar.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops the loop from running after the activity is destroyed.
        stopTime();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old item is cleared before the new one is set, so tapping the already selected
        // colour leaves it selected.
        colorAdapter.getItem(oldPosition).setSelect(false);
        colorAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        colorAdapter.getItem(position).setSelect(true);
        colorAdapter.notifyItemChanged(position);

        mDataBinding.textView.setTextColor(Color.parseColor(colorAdapter.getItem(position).getColor()));
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoView.seekTo(1);
    }

    /**
     * 在子线程中把文字渲染成图片并合成到视频上
     */
    public void saveGIF() {
        // The SaveGifCallback constructor runs here on the main thread, hides the overlay's help
        // box and captures the overlay as a bitmap before the background work starts.
        showDialog(getString(R.string.saving));
        RxUtil.create(new SaveGifCallback(this));
    }

    /**
     * 将视频转换成gif并保存到公共目录
     */
    final void saveGIF2() {
        int outWidth = videoWidth;
        int outHeight = videoHeight;
        // Only frames larger than 720×720 pixels are halved. For example, 1280×720 gives 921600,
        // which is above 518400, so the output is 640×360. An exact 720×720 video is kept at full
        // size.
        if (videoWidth * videoHeight > 720 * 720) {
            outWidth = videoWidth / 2;
            outHeight = videoHeight / 2;
        }
        ConverterProvider.converter.toGif(sVideoPath, outWidth, outHeight, 10, 1.0f, new ConvertCallback() {
            @Override
            public void onSuccess(String gifPath) {
                // The GIF is copied to public storage in the background, and emitting "" only
                // signals that the copy is done. accept then toasts, opens HomeActivity and closes
                // the saving dialog.
                RxUtil.create(new RxUtil.Callback<String>() {

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        FileP2pUtil.copyPrivateImgToPublic(mContext, gifPath);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        ToastUtils.b(R.string.save_success);
                        startActivity(HomeActivity.class);
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onError(String message) {
                // On failure the saving dialog opened by saveGIF is dismissed before the toast.
                dismissDialog();
                ToastUtils.b(R.string.ve_covert_gif_fail_tip);
            }

            // Progress updates are ignored, so the saving dialog shows no percentage.
            @Override
            public void onProgress(int progress) {
            }
        });
    }
}

package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import queek.mike.player.R;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

import util.BitmapUtil;
import util.FileOps;

/**
 * Captures the text overlay on the main thread, writes it to a PNG off the main thread, then on
 * the result hands it to EpEditor to draw onto the video.
 */
public class SaveGifCallback implements RxUtil.Callback {
    public final GifMakeActivity activity;
    public String imagePath;

    /** The text overlay, captured on the main thread when the callback is made. */
    private final Bitmap editBmp;

    @Override
    public void doBackground(ObservableEmitter emitter) {
        Bitmap bitmap = Bitmap.createBitmap(editBmp.getWidth(), editBmp.getHeight(), editBmp.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(editBmp, 0, 0, null);
        imagePath = FileUtil.generateFilePath("/myTemp", ".png");
        // 将文字图片保存为png文件
        boolean result = false;
        File file = FileOps.getFileByPath(imagePath);
        if (BitmapUtil.isEmptyBitmap(bitmap)) {
            Log.e("ImageUtils", "bitmap is empty.");
        } else if (bitmap.isRecycled()) {
            Log.e("ImageUtils", "bitmap is recycled.");
        } else {
            boolean created;
            // An existing file is deleted first, and the parent directory is ensured. If any step
            // fails, created stays false and nothing is written.
            if (file != null && (!file.exists() || file.delete()) && FileOps.createOrExistsDir(file.getParentFile())) {
                try {
                    created = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    created = false;
                }
            } else {
                created = false;
            }
            if (created) {
                OutputStream os = null;
                try {
                    os = new BufferedOutputStream(new FileOutputStream(file));
                    result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Log.e("ImageUtils", "create or delete file <" + file + "> failed.");
            }
        }
        // The result is false on an empty or recycled bitmap, a file creation failure, or a
        // compression failure. Only true continues in accept; false closes the saving dialog.
        emitter.onNext(result);
    }

    @Override
    public void accept(Object o) {
        boolean result = (boolean) o;
        if (result) {
            // The PNG is drawn at the origin, stretched to the video's own pixel size, even though
            // it was captured at the view's size.
            EpDraw draw = new EpDraw(imagePath, 0, 0, activity.videoWidth, activity.videoHeight, false);
            draw.setRotate(0);
            String path = FileUtil.generateFilePath("/myTemp", ".mp4");
            EpVideo epVideo = new EpVideo(GifMakeActivity.sVideoPath);
            epVideo.addDraw(draw);

            EpEditor.exec(epVideo, new EpEditor.OutputOption(path), new VideoDrawListener(this, path));
        } else {
            activity.dismissDialog();
            ToastUtils.b(R.string.ve_covert_gif_fail_tip);
        }
    }

    public SaveGifCallback(GifMakeActivity activity) {
        this.activity = activity;
        // The helper box is hidden before capture so it does not appear in the exported image.
        activity.mDataBinding.textView.setShowHelpBox(false);
        editBmp = BitmapUtil.viewToBitmap(activity.mDataBinding.textView);
    }
}

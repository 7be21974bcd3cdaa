/*
 * Lists the videos kept in the myPrivacyVideo folder under the storage root and offers edit,
 * rename, delete, info and list-style actions on them. initView builds two adapters over the same
 * rows, and only the first is attached to the RecyclerView here. initData either loads the folder
 * or, when the saved isHideMode flag is set, shows only the empty view. Actions look up rows in
 * listShow by adapter position, so listShow must match what the adapters show, and each change on
 * disk ends with getData rebuilding it.
 */
package flc.ast.activity;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PriVideoAdapter;
import flc.ast.adapter.PriVideoAdapter1;
import flc.ast.bean.MyVideoBean;
import flc.ast.databinding.ActivityPrivacyVideoBinding;
import flc.ast.dialog.InfoDialog;
import flc.ast.dialog.PriEditDialog;
import flc.ast.dialog.PriStyleDialog;
import flc.ast.dialog.RenameDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.FileOps;
import util.StorageDirs;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class PrivacyVideoActivity extends BaseAc<ActivityPrivacyVideoBinding> {
    /**
     * Attached to rvVideoList in initView and handed the same listShow rows as videoAdapter1 on
     * every non-empty load.
     */
    public PriVideoAdapter videoAdapter;
    /**
     * Gets the same listeners and rows as videoAdapter, but no code in this class attaches it to a
     * RecyclerView.
     */
    public PriVideoAdapter1 videoAdapter1;
    /**
     * Rows built by getData; positions from either adapter and from the edit dialog index into
     * this list.
     */
    public List<MyVideoBean> listShow = new ArrayList<>();
    /**
     * Created on first use and then reused by showRankDialog.
     */
    private PriStyleDialog mStyleDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_privacy_video;
    }

    /**
     * Starts true; no code in this class reads or changes it.
     */
    public boolean hasLineStyle = true;

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivBack.setOnClickListener(v -> backClick(v));
        mDataBinding.ivLayout.setOnClickListener(this);
        mDataBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new PriVideoAdapter();
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        // Only the edit icon of a row raises child clicks; a tap elsewhere on the row goes to the
        // item listener instead.
        videoAdapter.addChildClickViewIds(R.id.ivSelVideoItemEdit);
        videoAdapter.setOnItemChildClickListener(this);
        videoAdapter.setOnItemClickListener(this);

        videoAdapter1 = new PriVideoAdapter1();
        videoAdapter1.addChildClickViewIds(R.id.ivSelVideoItemEdit);
        videoAdapter1.setOnItemChildClickListener(this);
        videoAdapter1.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        // In hide mode the list is not loaded and the empty view is shown instead
        if (SPUtil.getBoolean(mContext, "isHideMode", false)) {
            mDataBinding.rvVideoList.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            getData();
        }
    }

    private void getData() {
        // Cleared first so that reloads after a delete or rename do not append the same files
        // again.
        listShow.clear();
        // Each file's duration is read from the file itself while the list is built, so a large
        // folder makes this call slower.
        List<File> list = FileOps.listFilesInDir(StorageDirs.getRootPath() + "/myPrivacyVideo");
        if (list.size() > 0) {
            for (File file : list) {
                // Duration comes from MediaUtil and size from File.length, which is in bytes.
                listShow.add(new MyVideoBean(file.getPath(), file.getName(), MediaUtil.getDuration(file.getPath()), file.length()));
            }
        }
        // The adapters are only given the list when it is non-empty. When the folder becomes empty,
        // the adapters keep their old rows and only the visibility switch hides them.
        if (listShow.size() > 0) {
            videoAdapter.setList(listShow);
            videoAdapter1.setList(listShow);
            mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvVideoList.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivSelVideoItemEdit) {
            showEditDialog(position);
        }
    }


    private void backClick(View view) {
        onBackPressed();
    }


    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivLayout) {
            showRankDialog();
        }
    }

    private void showEditDialog(int position) {
        PriEditDialog dialog = new PriEditDialog(mContext);
        dialog.bean = listShow.get(position);
        // The handler gets this activity and the tapped position; delete, showRenameDialog and
        // showInfoDialog all take that same position.
        dialog.setListener(new VideoActionHandler(this, position));
        dialog.show();
    }

    public final void delete(int position) {
        // The progress dialog stays up through the one-second delay and the background delete, and
        // is dismissed only in accept after the reload.
        showDialog(getString(R.string.delete_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Runs on RxUtil's background side, and the path is read from listShow
                        // only when the delayed task runs.
                        FileOps.deleteFile(listShow.get(position).getPath());
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String stringDate) {
                        // The reload happens after the file is removed, so the deleted row drops
                        // out of listShow before the dialog closes.
                        getData();
                        dismissDialog();
                        ToastUtils.c(getString(R.string.delete_suc));
                    }
                });
            }
        }, 1000);
    }

    public final void showRenameDialog(int position) {
        RenameDialog dialog = new RenameDialog(mContext);
        dialog.title = getString(R.string.file_rename);
        dialog.hint = getString(R.string.please_input_folder_name_text);
        dialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String name) {
                // New name keeps the original file extension
                FileOps.rename(listShow.get(position).getPath(),
                        new StringBuilder(name).append(".").append(FileOps.getFileExtension(listShow.get(position).getPath())).toString());
                // Reloading rebuilds listShow from disk so the renamed file shows under its new
                // name; for example, entering clip for a.mp4 renames it to clip.mp4.
                getData();
            }
        });
        dialog.show();
    }

    public final void showInfoDialog(int position) {
        InfoDialog dialog = new InfoDialog(mContext);
        // The info dialog is given only the file path of the chosen row.
        dialog.videoPath = listShow.get(position).getPath();
        dialog.show();
    }


    public void showRankDialog() {
        if (mStyleDialog == null) {
            mStyleDialog = new PriStyleDialog(mContext);
        }
        // A new StyleChooseHandler bound to this activity replaces the listener each time the
        // dialog opens, even when the dialog object is reused.
        mStyleDialog.setListener(new StyleChooseHandler(this));

        mStyleDialog.show();
    }
}

/*
 * Lists the device's videos, found through a media query, in a list or a two-column grid, and lets
 * the user play, share, delete, rename, inspect, sort and copy them into a private folder.
 * listShow is the shared backing list: getData refills it, sortVideoList reorders it, and every
 * click handler indexes it by adapter position, so both adapters must show rows in listShow's
 * order. Loading depends on the manage-storage permission; without it, a panel that requests the
 * permission is shown instead. Playback hands a copy of the list to PlayLandscapeActivity through
 * its static fields.
 */
package flc.ast.fragment;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import media.MediaQuery;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.PlayLandscapeActivity;
import flc.ast.adapter.SelVideoAdapter;
import flc.ast.adapter.SelVideoAdapter1;
import flc.ast.databinding.FragmentLocalVideoBinding;
import flc.ast.dialog.EditDialog;
import flc.ast.dialog.InfoDialog;
import flc.ast.dialog.RenameDialog;
import flc.ast.dialog.StyleDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import util.FileOps;

import queek.mike.player.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class LocalVideoFragment extends BaseNoModelFragment<FragmentLocalVideoBinding> {
    /**
     * Rows currently shown, in display order; positions reported by either adapter are used as
     * indices into it.
     */
    private List<SelectMediaEntity> listShow = new ArrayList<>();
    private List<SelectMediaEntity> listDelete = new ArrayList<>();

    /**
     * True while the linear list adapter is attached and false in grid mode; showRankDialog
     * changes it together with the layout manager.
     */
    public boolean hasLineStyle = true;
    /**
     * Two adapters hold the same data: videoAdapter for the linear list and videoAdapter1 for the
     * grid. Only one is attached to rvVideoList at a time, but both are refilled on every load and
     * sort, so switching needs no reload.
     */
    public SelVideoAdapter videoAdapter;
    public SelVideoAdapter1 videoAdapter1;

    /**
     * Created on the first showRankDialog call and reused after that.
     */
    private StyleDialog mStyleDialog;

    public boolean getHasLineStyle() {
        return hasLineStyle;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_local_video;
    }

    @Override
    public void initView() {
        mDataBinding.llVideoNoPermission.setOnClickListener(this);

        mDataBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new SelVideoAdapter();
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        videoAdapter.addChildClickViewIds(R.id.ivSelVideoItemEdit);
        videoAdapter.setOnItemChildClickListener(this);
        videoAdapter.setOnItemClickListener(this);

        // The grid adapter gets the same item and edit-button listeners but is not attached here;
        // it is attached only when grid style is chosen.
        videoAdapter1 = new SelVideoAdapter1();
        videoAdapter1.addChildClickViewIds(R.id.ivSelVideoItemEdit);
        videoAdapter1.setOnItemChildClickListener(this);
        videoAdapter1.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // With permission, getData decides between showing the list and showing the no-data text.
        // Without it, both are hidden and only the permission panel stays visible.
        if (StkPermissionHelper.hasGrantManageExternalStoragePermission(mContext)) {
            getData();
            mDataBinding.llVideoNoPermission.setVisibility(View.GONE);
        } else {
            mDataBinding.llVideoNoPermission.setVisibility(View.VISIBLE);
            mDataBinding.rvVideoList.setVisibility(View.GONE);
            mDataBinding.tvVideoNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads on every resume, so videos that the player deleted or renamed are shown as they are
     * on the device on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.llVideoNoPermission) {
            getPermission();
        }
    }

    /**
     * A denial hides the list and the no-data text but leaves the permission panel, so the user
     * can tap it to ask again.
     */
    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_video_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getData();
                        mDataBinding.llVideoNoPermission.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDenied(boolean shouldBackToSettings) {
                        mDataBinding.rvVideoList.setVisibility(View.GONE);
                        mDataBinding.tvVideoNoData.setVisibility(View.GONE);
                    }
                })
                .request();
    }

    /**
     * MediaQuery runs in doBackground and its result is passed to accept, which copies it into
     * listShow and both adapters. An empty result hides the list and shows the no-data text.
     */
    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntities) {
                // Cleared as each result arrives, so overlapping refreshes do not pile duplicates
                // into listShow.
                listShow.clear();
                if (!selectMediaEntities.isEmpty()) {
                    listShow.addAll(selectMediaEntities);
                    videoAdapter.setList(selectMediaEntities);
                    videoAdapter1.setList(selectMediaEntities);
                    mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                    mDataBinding.tvVideoNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                    mDataBinding.tvVideoNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(MediaQuery.queryMedia(mContext, MediaQuery.TYPE_VIDEO));
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A copy of listShow is handed over, so clearing or removing rows in the player leaves this
        // list and its positions alone. type 0 marks playback from this list.
        PlayLandscapeActivity.listPlay = new ArrayList<>(listShow);
        PlayLandscapeActivity.type = 0;
        // selPlayPos is the tapped row, and it is valid in the copied list because the copy keeps
        // listShow's order.
        PlayLandscapeActivity.selPlayPos = position;
        startActivity(PlayLandscapeActivity.class);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivSelVideoItemEdit) {
            showEditDialog(position);
        }
    }

    /**
     * position is captured when the dialog opens, and each action looks the entry up in listShow
     * again when the user chooses it.
     */
    private void showEditDialog(int position) {
        EditDialog dialog = new EditDialog(mContext);
        dialog.selectMediaEntity = listShow.get(position);
        dialog.setListener(new EditDialog.EditListener() {
            @Override
            public void onShare() {
                IntentUtil.shareVideo(mContext, listShow.get(position).getPath());
            }

            @Override
            public void onDelete() {
                getDeletePermission(position);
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
                // Copies the video to a generated file under /myPrivacyVideo whose suffix is a dot
                // followed by what FileOps.getFileExtension returns for the source. The original
                // file stays in place, so the video remains in this list.
                String path = FileUtil.generateFilePath("/myPrivacyVideo", new StringBuilder(".").append(FileOps.getFileExtension(listShow.get(position).getPath())).toString());
                FileOps.copyFile(listShow.get(position).getPath(), path);
                ToastUtils.c(getString(R.string.add_suc));
            }
        });
        dialog.show();
    }

    /**
     * Only onGranted is overridden, so delete runs only once the manage-storage permission is
     * granted.
     */
    private void getDeletePermission(int position) {
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.get_all_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        delete(position);
                    }
                })
                .request();
    }

    /**
     * Shows a progress dialog, waits 1000 ms on a Handler, then deletes the entry's content URI in
     * doBackground. accept then reloads through getData, which rebuilds listShow and both
     * adapters, and it closes the dialog and shows the success message.
     */
    private void delete(int position) {
        showDialog(getString(R.string.delete_ing));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void accept(String s) {
                        listDelete.clear();
                        getData();
                        dismissDialog();
                        ToastUtils.c(getString(R.string.delete_suc));
                    }

                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        mContext.getContentResolver().delete(Uri.parse(listShow.get(position).getUri()), null, null);
                        emitter.onNext("");
                    }
                });
            }
        }, 1000);
    }

    private void showInfoDialog(int position) {
        InfoDialog dialog = new InfoDialog(mContext);
        dialog.videoPath = listShow.get(position).getPath();
        dialog.show();
    }

    /**
     * The typed text becomes the base name and the old extension is kept: typing holiday for a
     * file whose extension is mp4 gives holiday.mp4. getData runs right after, so the list shows
     * the new name.
     */
    private void showRenameDialog(int position) {
        RenameDialog dialog = new RenameDialog(mContext);
        dialog.title = getString(R.string.file_rename);
        dialog.hint = getString(R.string.please_input_folder_name_text);
        dialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String content) {
                FileOps.rename(listShow.get(position).getPath(), new StringBuilder(content).append(".").append(FileOps.getFileExtension(listShow.get(position).getPath())).toString());
                getData();
            }
        });
        dialog.show();
    }

    // 1: by modification date, 2: by name, 3: by duration, 4: by file size
    public void sortVideoList(int sortType) {
        // All four sorts are ascending. Any other value leaves listShow's order unchanged but
        // still refills both adapters.
        switch (sortType) {
            case 1:
                Collections.sort(listShow, new Comparator<SelectMediaEntity>() {
                    @Override
                    public int compare(SelectMediaEntity o1, SelectMediaEntity o2) {
                        // Last-modified times are read from the file system on each comparison
                        // rather than cached, so a large list costs many file lookups per sort.
                        Date dateFirst = new Date(FileOps.getLastModified(o1.getPath()));
                        Date dateSecond = new Date(FileOps.getLastModified(o2.getPath()));
                        return dateFirst.compareTo(dateSecond);
                    }
                });
                break;
            case 2:
                Collections.sort(listShow, new Comparator<SelectMediaEntity>() {
                    @Override
                    public int compare(SelectMediaEntity o1, SelectMediaEntity o2) {
                        // String.compareTo orders by character code, so the sort is case-sensitive
                        // and Zoo comes before apple.
                        return o1.getMediaName().compareTo(o2.getMediaName());
                    }
                });
                break;
            case 3:
                Collections.sort(listShow, new Comparator<SelectMediaEntity>() {
                    @Override
                    public int compare(SelectMediaEntity o1, SelectMediaEntity o2) {
                        // Long.compare avoids the overflow that subtracting two durations could
                        // cause.
                        return Long.compare(o1.getDuration(), o2.getDuration());
                    }
                });
                break;
            case 4:
                Collections.sort(listShow, new Comparator<SelectMediaEntity>() {
                    @Override
                    public int compare(SelectMediaEntity o1, SelectMediaEntity o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        // File.length returns 0 for a path that does not exist, so missing files
                        // sort first.
                        return Long.compare(file1.length(), file2.length());
                    }
                });
                break;
        }
        // Both adapters get listShow itself, which keeps adapter positions equal to listShow
        // indices for the click handlers.
        videoAdapter.setList(listShow);
        videoAdapter1.setList(listShow);
    }

    public void showRankDialog() {
        if (mStyleDialog == null) {
            mStyleDialog = new StyleDialog(mContext);
        }
        // The listener is set again on every call, replacing the previous one on the cached
        // dialog.
        mStyleDialog.setListener(new StyleDialog.StyleChangeListener() {
            @Override
            public void onSelectGrid() {
                hasLineStyle = false;
                // Switching only swaps the layout manager and the adapter; both adapters already
                // hold the same rows, so no new query is needed.
                mDataBinding.rvVideoList.setLayoutManager(new GridLayoutManager(mContext, 2));
                mDataBinding.rvVideoList.setAdapter(videoAdapter1);
            }

            @Override
            public void onSelectList() {
                hasLineStyle = true;
                mDataBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(mContext));
                mDataBinding.rvVideoList.setAdapter(videoAdapter);
            }

            @Override
            public void onListSort(int order) {
                sortVideoList(order);
            }
        });
        mStyleDialog.show();
    }


}

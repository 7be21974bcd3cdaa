/*
 * Bottom-anchored sheet for one audio file: initView reads the file at audioPath to fill in its
 * name, size and duration, and wires five action rows to onClick. Each tap closes the dialog and
 * then hands the action to the AudioEditListener, which does the actual rename, share, folder,
 * info or delete work. audioPath and the optional hint are public fields the caller sets before
 * initView runs, since it reads them only once.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogAudioEditStyleBinding;

import util.FileOps;
import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class AudioEditDialog extends BaseSmartDialog<DialogAudioEditStyleBinding> implements View.OnClickListener {

    /**
     * initView reads name, size and the MediaUtil duration from this path; nothing here checks
     * that the file exists.
     */
    public String audioPath;
    /**
     * Replaces the folder row's label only when non-empty; otherwise the layout's own text stays.
     */
    public String hint;
    /**
     * Optional; with none set, each action still dismisses the dialog and does nothing else.
     */
    private AudioEditListener listener;

    public AudioEditDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_edit_style;
    }

    @Override
    public void initView(View view) {
        if (!TextUtils.isEmpty(hint)) {
            mDataBinding.tvFolder.setText(hint);
        }
        mDataBinding.tvName.setText(FileOps.getFileName(audioPath));
        mDataBinding.tvSize.setText(SizeFormatter.format(FileOps.getFileSize(audioPath), 0));
        mDataBinding.tvDuration.setText(TimeUtil.getMmss(MediaUtil.getDuration(audioPath)));
        mDataBinding.tvRename.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
        mDataBinding.tvFolder.setOnClickListener(this);
        mDataBinding.tvInfo.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every handled case dismisses before calling back, so the dialog is already closing when
        // the listener starts its work; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.tvDelete:
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            case R.id.tvFolder:
                dismiss();
                if (listener != null) {
                    listener.onOpenFolder();
                }
                break;
            case R.id.tvInfo:
                dismiss();
                if (listener != null) {
                    listener.onInfo();
                }
                break;
            case R.id.tvRename:
                dismiss();
                if (listener != null) {
                    listener.onRename();
                }
                break;
            case R.id.tvShare:
                dismiss();
                if (listener != null) {
                    listener.onShare();
                }
                break;
            default:break;
        }
    }

    /**
     * Callbacks carry no arguments, so the implementer must already hold the file this dialog was
     * opened for.
     */
    public interface AudioEditListener {
        void onDelete();

        void onRename();

        void onShare();

        void onInfo();

        void onOpenFolder();
    }

    public void setListener(AudioEditListener listener) {
        this.listener = listener;
    }
}

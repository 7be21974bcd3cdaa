/*
 * Shows a pattern-lock dialog that either records a new pattern or checks one against the saved
 * pattern, and on success opens the private file screen or the private video screen. initView
 * reads isSetPassword to choose between the two paths and to decide whether the forget link is
 * visible. The listeners read isFile, question and answer later, when a pattern is entered. Saved
 * data goes to SPUtil under the keys isHavePassword, myPassword, myProblem and myAnswer.
 */
package flc.ast.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.activity.PrivacyFileActivity;
import flc.ast.activity.PrivacyVideoActivity;
import flc.ast.databinding.DialogSetPasswordBinding;
import flc.ast.utils.GestureLockLayout;

import java.util.List;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.SPUtil;

public class SetPasswordDialog extends BaseSmartDialog<DialogSetPasswordBinding> implements View.OnClickListener {
    /**
     * True takes the record path (mode 0, forget link hidden); false takes the verify path (mode
     * 1), which checks against the stored pattern.
     */
    public boolean isSetPassword = false;
    /**
     * Picks the screen opened after success: PrivacyFileActivity when true, PrivacyVideoActivity
     * otherwise.
     */
    public boolean isFile = false;
    /**
     * Recovery question and answer; they are written to SPUtil only when onReset succeeds.
     */
    public String question;
    public String answer;
    private ForgetPasswordListener listener;

    public SetPasswordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_password;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView(View v) {
        mDataBinding.tvPasswordForget.setOnClickListener(this);
        mDataBinding.tvPasswordForget.setVisibility(isSetPassword ? View.INVISIBLE : View.VISIBLE);
        mDataBinding.patternLockView.setDotCount(3);
        mDataBinding.patternLockView.setMinCount(3);
        if (isSetPassword) {
            mDataBinding.patternLockView.setMode(0);
        } else {
            mDataBinding.patternLockView.setMode(1);
            // Verify mode loads the string that onReset saved, which is the List.toString form of
            // the entered integer list.
            String password = SPUtil.getString(getContext(), "myPassword", "");
            mDataBinding.patternLockView.setAnswer(password);
        }

        mDataBinding.patternLockView.setOnLockResetListener(new GestureLockLayout.OnLockResetListener() {
            @Override
            public void onReset(boolean canReset, List<Integer> passwordList) {
                // On false the toast reports the two entries as inconsistent, nothing is saved,
                // and the pad clears for another try.
                if (canReset) {
                    // List.toString gives text such as [0, 4, 8], and verify mode later passes
                    // that same text to setAnswer.
                    String password = passwordList.toString();
                    SPUtil.putBoolean(getContext(), "isHavePassword", true);
                    //设置密码
                    SPUtil.putString(getContext(), "myPassword", password);
                    //设置找回密码问题
                    SPUtil.putString(getContext(), "myProblem", question);
                    //设置找回密码答案
                    SPUtil.putString(getContext(), "myAnswer", answer);
                    //通过：进入隐私文件夹
                    getContext().startActivity(isFile ? new Intent(getContext(), PrivacyFileActivity.class) : new Intent(getContext(), PrivacyVideoActivity.class));
                    // Dismissed only after the target activity has been started.
                    dismiss();
                } else {
                    ToastUtils.c(getContext().getString(R.string.the_passwords_entered_twice_are_inconsistent));
                    resetGesture();
                }
            }
        });

        mDataBinding.patternLockView.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {
            @Override
            public void onVerify(boolean matched) {
                if (matched) {
                    getContext().startActivity(isFile ? new Intent(getContext(), PrivacyFileActivity.class) : new Intent(getContext(), PrivacyVideoActivity.class));
                    dismiss();
                } else {
                    ToastUtils.c(getContext().getString(R.string.password_error));
                    resetGesture();
                }
            }
        });
    }

    public final void resetGesture() {
        // new Handler() posts to the calling thread's looper, so the entered pattern stays visible
        // for 500 ms before reset and invalidate clear and redraw the pad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataBinding.patternLockView.reset();
                mDataBinding.patternLockView.invalidate();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses first, then hands off to the owner's recovery flow through the listener, so
        // setListener must have been called before this tap.
        if (id == R.id.tvPasswordForget) {
            dismiss();
            listener.onForgetPassword();
        }
    }


    public void setListener(ForgetPasswordListener listener) {
        this.listener = listener;
    }

    public interface ForgetPasswordListener {
        void onForgetPassword();
    }
}

/*
 * Sets or checks the answer to a security question in a centered dialog. With isForget false, the
 * user picks a question through QuestionDialog, and any non-empty answer is passed to the listener
 * with that question. With isForget true, the question stored under SPUtil key "myProblem" is
 * shown, and the typed answer must equal the one stored under "myAnswer" before the listener is
 * called. Callers set isForget and the listener before showing.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.databinding.DialogSetAnswerBinding;

import util.ResourceUtil;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.SPUtil;

public class SetAnswerDialog extends BaseSmartDialog<DialogSetAnswerBinding> implements View.OnClickListener {

    private AnswerListener listener;
    /**
     * Built in initView, so any position QuestionDialog writes into questionPos is a valid index
     * here.
     */
    String[] questions;
    public boolean isForget;
    /**
     * Index into questions; QuestionDialog changes it through AnswerSelectHandler.
     */
    int questionPos = 0;

    public SetAnswerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_answer;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView(View view) {
        mDataBinding.ivAnswerChange.setOnClickListener(this);
        mDataBinding.ivAnswerComp.setOnClickListener(this);
        questions = new String[]{ResourceUtil.getString(R.string.answer_problem1),
                ResourceUtil.getString(R.string.answer_problem2),
                ResourceUtil.getString(R.string.answer_problem3),
                ResourceUtil.getString(R.string.answer_problem4),};
        // This first shows the chosen question; forget mode then replaces it with the stored one.
        mDataBinding.tvProblem.setText(questions[questionPos]);
        if (isForget) {
            mDataBinding.tvTip.setText(R.string.input_answer);
            mDataBinding.tvProblem.setText(SPUtil.getString(getContext(), "myProblem", ""));
            // Hiding the change button keeps forget mode on the stored question, since
            // QuestionDialog is opened only from that button.
            mDataBinding.ivAnswerChange.setVisibility(View.GONE);
        } else {
            mDataBinding.tvTip.setText(R.string.set_answer_tip2);
            mDataBinding.ivAnswerChange.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAnswerChange:
                QuestionDialog questionDialog = new QuestionDialog(getContext());
                questionDialog.setListener(new AnswerSelectHandler(this));
                questionDialog.show();
                break;
            case R.id.ivAnswerComp:
                String answer = mDataBinding.etAnswer.getText().toString();
                if (TextUtils.isEmpty(answer)) {
                    ToastUtils.c(ResourceUtil.getString(R.string.please_input_answer));
                    return;
                }
                // The listener is called without a null check on both paths, so it must be set
                // before the done button is tapped.
                if (isForget) {
                    String storedAnswer = SPUtil.getString(getContext(), "myAnswer", "");
                    if (answer.equals(storedAnswer)) {
                        dismiss();
                        // Passes the stored question shown on screen, so a new pattern keeps it.
                        listener.onAnswerSet(mDataBinding.tvProblem.getText().toString(), answer);
                    } else {
                        // A wrong answer clears the field so the user retypes it, and the dialog
                        // stays open for another try.
                        mDataBinding.etAnswer.setText("");
                        ToastUtils.b(R.string.answer_input_error);
                    }
                } else {
                    listener.onAnswerSet(questions[questionPos], answer);
                    dismiss();
                }

                break;
        }
    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    public interface AnswerListener {
        void onAnswerSet(String question, String answer);
    }
}

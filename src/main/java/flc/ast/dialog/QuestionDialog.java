/*
 * Lets the user pick one of four security questions from a list in a bottom sheet. initView sets
 * up a vertical RecyclerView with a ContentAdapter and fills it from string resources. When an
 * item is tapped, the handler writes the position into the SetAnswerDialog reached through the
 * AnswerSelectHandler listener, shows that question there, then closes.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.ContentAdapter;
import flc.ast.databinding.DialogQuestionStyleBinding;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.base.BaseSmartDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class QuestionDialog extends BaseSmartDialog<DialogQuestionStyleBinding> {

    private List<String> questionList = new ArrayList<>();
    private ContentAdapter mContentAdapter;
    /**
     * This must be set, and be an AnswerSelectHandler, before any item is tapped. The tap handler
     * casts it and reads its owner with no null check.
     */
    private AnswerSelectListener listener;

    public QuestionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_question_style;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {
        mDataBinding.rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentAdapter = new ContentAdapter();
        mDataBinding.rvContent.setAdapter(mContentAdapter);
        getQuestionData();
        mContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ((AnswerSelectHandler) listener).owner.questionPos = position;
                ((AnswerSelectHandler) listener).owner.mDataBinding.tvProblem.setText(((AnswerSelectHandler) listener).owner.questions[((AnswerSelectHandler) listener).owner.questionPos]);
                dismiss();
            }
        });
    }

    /**
     * Same four strings in the same order as SetAnswerDialog.questions.
     */
    private void getQuestionData() {
        questionList.add(getContext().getString(R.string.answer_problem1));
        questionList.add(getContext().getString(R.string.answer_problem2));
        questionList.add(getContext().getString(R.string.answer_problem3));
        questionList.add(getContext().getString(R.string.answer_problem4));
        mContentAdapter.setList(questionList);
    }

    public void setListener(AnswerSelectListener listener) {
        this.listener = listener;
    }

    public interface AnswerSelectListener {

    }
}

package flc.ast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_question_style.xml: QuestionDialog's list of questions.
 */
public class DialogQuestionStyleBinding extends ViewDataBinding {

    public final RecyclerView rvContent;

    private DialogQuestionStyleBinding(View root) {
        super(root);
        rvContent = root.findViewById(R.id.rvContent);
    }

    public static DialogQuestionStyleBinding bind(View root) {
        return new DialogQuestionStyleBinding(root);
    }

    public static DialogQuestionStyleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogQuestionStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_question_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

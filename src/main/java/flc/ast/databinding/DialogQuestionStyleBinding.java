/*
 * Wraps a root view and finds its one RecyclerView by id, so a caller can attach an adapter to
 * rvContent; bind is the only way to get an instance.
 */
package flc.ast.databinding;

import android.view.View;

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
        // Null if the layout has no view with this id.
        rvContent = root.findViewById(R.id.rvContent);
    }

    public static DialogQuestionStyleBinding bind(View root) {
        return new DialogQuestionStyleBinding(root);
    }
}

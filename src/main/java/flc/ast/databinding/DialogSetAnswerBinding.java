/*
 * Looks up the answer field, the question and tip texts and two action texts under a root by id,
 * and stores them in final fields set once in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import queek.mike.player.R;

/**
 * Hand-written binding of dialog_set_answer.xml: SetAnswerDialog's question, answer and buttons.
 */
public class DialogSetAnswerBinding extends ViewDataBinding {

    public final EditText etAnswer;
    /**
     * Declared as TextView, so the view under this id must be a TextView or the constructor fails
     * with ClassCastException.
     */
    public final TextView ivAnswerChange;
    public final TextView ivAnswerComp;
    public final TextView tvProblem;
    public final TextView tvTip;

    private DialogSetAnswerBinding(View root) {
        super(root);
        etAnswer = root.findViewById(R.id.etAnswer);
        ivAnswerChange = root.findViewById(R.id.ivAnswerChange);
        ivAnswerComp = root.findViewById(R.id.ivAnswerComp);
        tvProblem = root.findViewById(R.id.tvProblem);
        tvTip = root.findViewById(R.id.tvTip);
    }

    public static DialogSetAnswerBinding bind(View root) {
        return new DialogSetAnswerBinding(root);
    }
}

package flc.ast.dialog;

// Passed to QuestionDialog so a picked question is written back to the owning SetAnswerDialog.
class AnswerSelectHandler implements QuestionDialog.AnswerSelectListener {
    SetAnswerDialog owner;

    AnswerSelectHandler(SetAnswerDialog dialog) {
        owner = dialog;
    }
}

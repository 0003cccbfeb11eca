package eu.mitezo.career.model;

import eu.mitezo.career.view.control.tree.ProfessionTreeNode;

import lombok.Data;

/**
 * What one exam has gathered so far: the chosen profession and the scores of its steps.
 */
@Data
public class ExamResult {
    private ProfessionTreeNode selectedProfessionData;
    private Integer softAnswersSum;
    private long hardScoredAnswers;
}

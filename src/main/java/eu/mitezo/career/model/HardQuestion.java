package eu.mitezo.career.model;

import eu.mitezo.career.view.model.YesNo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A hard competence question. With a negative score the answer NO is the one that scores,
 * otherwise YES.
 */
@Data
@AllArgsConstructor
public class HardQuestion {
    private String question;
    private boolean negativeScore;
    private YesNo answer;

    public static HardQuestion of(String question, boolean negativeScore) {
        return new HardQuestion(question, negativeScore, null);
    }

    public boolean scoreThisAnswer() {
        return answer == (negativeScore ? YesNo.NO : YesNo.YES);
    }
}

package eu.mitezo.career.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A soft competence question with the points of its rating, null until rated.
 */
@Data
@AllArgsConstructor
public class SoftQuestion {
    private String question;
    private Integer rating;

    public static SoftQuestion of(String question) {
        return new SoftQuestion(question, null);
    }
}

/*
 * Checks scoreThisAnswer for each answer and score sign: a plain question scores YES, and a
 * negative-score one scores NO.
 */
package eu.mitezo.career.model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.mitezo.career.view.model.YesNo;

import org.junit.jupiter.api.Test;

class HardQuestionTest {

    @Test
    void yesScoresAPlainQuestionAndNoANegativeOne() {
        assertTrue(new HardQuestion("q", false, YesNo.YES).scoreThisAnswer());
        assertFalse(new HardQuestion("q", false, YesNo.NO).scoreThisAnswer());
        assertTrue(new HardQuestion("q", true, YesNo.NO).scoreThisAnswer());
        assertFalse(new HardQuestion("q", true, YesNo.YES).scoreThisAnswer());
        // HardQuestion.of leaves the answer null, and null never equals NO, so an unanswered
        // question does not score.
        assertFalse(HardQuestion.of("q", true).scoreThisAnswer());
    }
}

/*
 * Table row model for one hard-competence question, holding the question text, a negative-score
 * flag and a yes/no answer as JavaFX properties. Tables can bind to these properties through the
 * *Property accessors. from() builds a row from a HardQuestion, and toHardQuestion() turns the
 * edited row back into one.
 */
package eu.mitezo.career.view.model;

import eu.mitezo.career.model.HardQuestion;
import eu.mitezo.career.utils.AppProfile;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import org.apache.commons.lang3.StringUtils;

//Hard question
public class HardCompetencesRow {
    private SimpleStringProperty question;
    private SimpleBooleanProperty negativeScore;
    /**
     * Null means unanswered.
     */
    private SimpleObjectProperty<YesNo> yesNo;

    public String getQuestion() {
        return question.get();
    }

    public SimpleStringProperty questionProperty() {
        return question;
    }

    public void setQuestion(String question) {
        this.question.set(question);
    }

    public boolean getNegativeScore() {
        return negativeScore.get();
    }

    public SimpleBooleanProperty negativeScoreProperty() {
        return negativeScore;
    }

    public void setNegativeScore(boolean negativeScore) {
        this.negativeScore.set(negativeScore);
    }

    public YesNo getYesNo() {
        return yesNo.get();
    }

    public SimpleObjectProperty<YesNo> yesNoProperty() {
        return yesNo;
    }

    public void setYesNo(YesNo yesNo) {
        this.yesNo.set(yesNo);
    }

    public HardCompetencesRow(String question, YesNo yesNo, Boolean negativeScore) {
        this.question = new SimpleStringProperty(question);
        this.yesNo = new SimpleObjectProperty<>(yesNo);
        // The Boolean is unboxed here, so a null negativeScore throws NullPointerException.
        this.negativeScore = new SimpleBooleanProperty(negativeScore);
    }

    public static HardCompetencesRow from(HardQuestion q) {
        // Whitespace in the question is normalised. In the dev profile every answer starts as YES,
        // otherwise it starts as null.
        return new HardCompetencesRow(StringUtils.normalizeSpace(q.getQuestion()), AppProfile.isDev()? YesNo.YES: null, q.isNegativeScore());
    }

    public HardQuestion toHardQuestion() {
        // Copies the current property values, so it reflects edits made through the table.
        return new HardQuestion(question.get(), negativeScore.get(), yesNo.get());
    }
}

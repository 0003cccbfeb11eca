/*
 * Table row model for one soft-competence question and its rating, exposed as JavaFX properties
 * for binding. from() builds a row from a SoftQuestion with a whitespace-normalised question, and
 * toSoftQuestion() converts it back using the rating's value.
 */
package eu.mitezo.career.view.model;

import eu.mitezo.career.model.SoftQuestion;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import org.apache.commons.lang3.StringUtils;

public class SoftCompetencesRow {
    private SimpleStringProperty question;
    private SimpleObjectProperty<Rating> rating;

    public SoftCompetencesRow(String question, Rating rating) {
        this.question = new SimpleStringProperty(question);
        this.rating = new SimpleObjectProperty<Rating>(rating);
    }

    public static SoftCompetencesRow from(SoftQuestion q, Rating rating) {
        return new SoftCompetencesRow(StringUtils.normalizeSpace(q.getQuestion()), rating);
    }

    public SoftQuestion toSoftQuestion() {
        // Requires a rating to be set. With a null rating, getValue() throws NullPointerException.
        return new SoftQuestion(question.get(), rating.get().getValue());
    }

    public String getQuestion() {
        return question.get();
    }

    public SimpleStringProperty questionProperty() {
        return question;
    }

    public void setQuestion(String question) {
        this.question.set(question);
    }

    public Rating getRating() {
        return rating.get();
    }

    public SimpleObjectProperty<Rating> ratingProperty() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating.set(rating);
    }
}

package eu.mitezo.career.view;

import eu.mitezo.career.repository.xml.CompetencesRepository;
import eu.mitezo.career.utils.AppProfile;
import eu.mitezo.career.utils.ControlsUtils;
import eu.mitezo.career.view.control.RadioButtonGroup;
import eu.mitezo.career.view.control.tree.ProfessionTreeNode;
import eu.mitezo.career.view.model.Rating;
import eu.mitezo.career.view.model.SoftCompetencesRow;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Toggle;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.Duration;

import javax.xml.bind.JAXBException;

import org.controlsfx.control.Notifications;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Wizard element for soft competences questions.
 */
@Controller
@Scope(value = "singleton")
public class CompetencesSoft2Controller {
    /**
     * Shows a random set of soft-competence questions for the chosen profession, each as a section
     * holding the question text and a radio group of Rating values, and sums the ratings into one
     * number. loadProfession fetches the questions and builds the sections, with listeners that
     * copy each choice into its SoftCompetencesRow. goNext refuses to continue while any group
     * lacks a selection. Otherwise it adds up the row ratings and passes the sum to
     * MainController, which moves on to the hard-competence step.
     */
    public VBox questionsContainer;
    public ScrollPane questionsScrollPane;
    @Autowired
    private CompetencesRepository repository;
    @Autowired
    private MainController mainController;
    /**
     * Rows from the latest load; goNext sums these, relying on the listeners to have stored each
     * choice.
     */
    private List<SoftCompetencesRow> loadedQuestions;

    public void initialize() throws JAXBException {
        // Empties the container as soon as the view is initialized, before any questions are
        // loaded into it.
        questionsContainer.getChildren().clear();
    }

    public void goNext(ActionEvent actionEvent) throws Exception {
        // A group counts as unanswered when getSelected returns null; the first such group found
        // triggers the warning.
        Optional<Node> firstEmptyRow = questionsContainer.lookupAll("RadioButtonGroup")
                .stream().filter(rbg -> ((RadioButtonGroup) rbg).getSelected() == null)
                .findFirst();

        // The group's parent is its section VBox, so scrolling to it shows the whole question
        // rather than only the buttons.
        if (firstEmptyRow.isPresent()) {
            Notifications.create()
                    .title("Brak odpowiedzi.")
                    .owner(questionsContainer)
                    .text("Nie wszystkie pytania zostały ocenione.")
                    .hideAfter(Duration.seconds(5))
                    .position(Pos.TOP_CENTER)
                    .showWarning();

            // Scroll to unanswered row
            ControlsUtils.scrollTo(questionsScrollPane, firstEmptyRow.get().getParent());

        } else {
            // Each row becomes a SoftQuestion and its rating is added as an int, e.g. three
            // questions rated 2, 4 and 5 give 11.
            Integer ratingSum = loadedQuestions.stream()
                    .map(SoftCompetencesRow::toSoftQuestion)
                    .mapToInt(q -> q.getRating())
                    .sum();

            System.out.println(ratingSum);
            mainController.goToHardCompetencesStep(ratingSum);
        }
    }

    public void loadProfession(ProfessionTreeNode professionTreeNode) throws Exception {
        questionsContainer.getChildren().clear();
        // Under the dev profile every row starts rated Rating.SIX; otherwise it starts with no
        // rating, so each one must be picked.
        loadedQuestions = repository.getRandomSoftQuestions(professionTreeNode.getCode()).stream()
                .map(q -> SoftCompetencesRow.from(q, AppProfile.isDev() ? Rating.SIX : null))
                .collect(Collectors.toList());

        loadedQuestions.forEach(row -> {
            // create section container
            VBox v = new VBox();
            v.getStyleClass().add("question-section");
            v.setUserData(row);

            // add question
            Text t = new Text();
            t.setText(row.getQuestion());
            TextFlow tf = new TextFlow(t);

            // add ratings
            RadioButtonGroup<Rating> rbg = new RadioButtonGroup(EnumSet.allOf(Rating.class), row.getRating());
            // The group starts from the row's current rating; sections are added to the container
            // in the order the rows were loaded.
            v.getChildren().addAll(tf, rbg);

            questionsContainer.getChildren().add(v);

            // Copies each new selection into the row, keeping the rows the source of the sum
            // computed in goNext.
            rbg.getToggleGroup().selectedToggleProperty().addListener(new ChangeListener<Toggle>() {
                @Override
                public void changed(ObservableValue<? extends Toggle> observable, Toggle oldValue, Toggle newValue) {
                    row.setRating((Rating) newValue.getUserData());
                }
            });
        });

    }
}

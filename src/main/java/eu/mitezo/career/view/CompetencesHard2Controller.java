/*
 * Builds a yes/no questionnaire for the chosen profession as a column of sections inside a scroll
 * pane, and turns the answers into a score. loadProfession fetches the questions and wraps each in
 * a HardCompetencesRow. It then adds a section with the question text and a radio group whose
 * listener writes the choice back into the row. goNext checks the radio groups on screen for a
 * missing answer. When all are answered, it counts scoring answers from the rows and hands the
 * count to MainController for the result step.
 */
package eu.mitezo.career.view;

import eu.mitezo.career.model.HardQuestion;
import eu.mitezo.career.repository.xml.CompetencesRepository;
import eu.mitezo.career.utils.ControlsUtils;
import eu.mitezo.career.view.control.RadioButtonGroup;
import eu.mitezo.career.view.control.tree.ProfessionTreeNode;
import eu.mitezo.career.view.model.HardCompetencesRow;
import eu.mitezo.career.view.model.YesNo;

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
 * Wizard element for hard competences questions.
 */
@Controller
@Scope(value = "singleton")
public class CompetencesHard2Controller {
    public VBox questionsContainer;
    public ScrollPane questionsScrollPane;
    @Autowired
    private CompetencesRepository repository;
    @Autowired
    private MainController mainController;
    /**
     * Rows built by the latest loadProfession; goNext scores from these, so they must stay in step
     * with the sections shown.
     */
    private List<HardCompetencesRow> loadedQuestions;

    public void initialize() throws JAXBException {
    }

    public void loadProfession(ProfessionTreeNode selectedProfessionData) throws Exception {
        // Clearing first stops sections from an earlier profession piling up, since this singleton
        // controller is reused across loads.
        questionsContainer.getChildren().clear();
        loadedQuestions = repository.getHardQuestions(selectedProfessionData.getCode()).stream()
                .map(q -> HardCompetencesRow.from(q))
                .collect(Collectors.toList());

        loadedQuestions.forEach(row -> {
            // create section container
            VBox v = new VBox();
            v.getStyleClass().add("question-section");
            // The section keeps its row as user data, tying the on-screen block to its answer
            // object.
            v.setUserData(row);

            // add question
            Text t = new Text();
            t.setText(row.getQuestion());
            TextFlow tf = new TextFlow(t);

            // add answers
            RadioButtonGroup<YesNo> rbg = new RadioButtonGroup(EnumSet.allOf(YesNo.class), row.getYesNo());

            v.getChildren().addAll(tf, rbg);
            questionsContainer.getChildren().add(v);

            // Every selection change is copied into the row, so scoring in goNext reads the rows
            // rather than the controls.
            rbg.getToggleGroup().selectedToggleProperty().addListener(new ChangeListener<Toggle>() {
                @Override
                public void changed(ObservableValue<? extends Toggle> observable, Toggle oldValue, Toggle newValue) {
                    row.setYesNo((YesNo) newValue.getUserData());
                }
            });
        });
    }

    public void goNext(ActionEvent actionEvent) throws Exception {
        // A group counts as unanswered when getSelected returns null; the first such group the
        // lookup returns decides where to scroll.
        Optional<Node> firstEmptyRow = questionsContainer.lookupAll("RadioButtonGroup")
                .stream().filter(rbg -> ((RadioButtonGroup) rbg).getSelected() == null)
                .findFirst();

        // The group's parent is its section VBox, so the scroll brings the whole question into
        // view. Otherwise each row becomes a HardQuestion and those passing scoreThisAnswer are
        // counted, e.g. 4 passing rows out of 12 send 4 to the result step.
        if (firstEmptyRow.isPresent()) {
            // Show notification
            Notifications.create()
                    .title("Brak odpowiedzi.")
                    .owner(questionsContainer)
                    .text("Nie na wszystkie pytania została udzielona odpowiedź.")
                    .hideAfter(Duration.seconds(5))
                    .position(Pos.TOP_CENTER)
                    .showWarning();

            // Scroll to unanswered row
            ControlsUtils.scrollTo(questionsScrollPane, firstEmptyRow.get().getParent());

        } else {
            // compute score - count all scored answers
            long hardScoredAnswers = loadedQuestions.stream()
                    .map(HardCompetencesRow::toHardQuestion)
                    .filter(HardQuestion::scoreThisAnswer)
                    .count();

            System.out.println(hardScoredAnswers);

            // go to result step
            mainController.goToResultStep(hardScoredAnswers);
        }
    }
}

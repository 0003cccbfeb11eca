/*
 * Drives the wizard: each goTo method loads one step's FXML, docks it as the sole child of
 * wizardContainer and, where needed, feeds the step's controller. One ExamResult, created when the
 * profession chooser opens, collects the chosen profession, the soft rating sum and the hard score
 * count before the result step shows it. The steps must run in order (chooser, soft, hard,
 * result), since each later one writes to or reads from that ExamResult.
 */
package eu.mitezo.career.view;

import eu.mitezo.career.model.ExamResult;
import eu.mitezo.career.view.control.tree.ProfessionTreeNode;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import org.controlsfx.control.BreadCrumbBar;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * A main controller of the application.
 */
@Controller
@Scope(value = "singleton")
public class MainController implements Initializable {
    public StackPane wizardContainer;
    public TextFlow professionHeader;
    public Text selectedProfession;
    public BreadCrumbBar wizardBreadCrumb;
    public HBox examHeader;
    public Button interruptTest;

    /**
     * The wizard uses these section-based controllers, which receive their questions after their
     * views are docked.
     */
    @Autowired
    private CompetencesSoft2Controller softController;
    @Autowired
    private CompetencesHard2Controller hardController;

    /**
     * Null until goToProfessionChooserStep runs; each later step writes into it or reads from it.
     */
    private ExamResult examResult;
    @Autowired
    private ResultController resultController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Clearing first keeps exactly one wizard step shown at a time.
     */
    public void dockWizardStep(Parent root) {
        wizardContainer.getChildren().clear();
        wizardContainer.getChildren().add(root);
    }

    public void goToProfessionChooserStep() {
        examResult = new ExamResult();
        Parent root = SpringFxmlLoader.load(getClass().getResource("/view/profession-chooser.fxml"));
        dockWizardStep(root);
    }

    public void goToSoftCompetencesStep(ProfessionTreeNode professionTreeNode) throws Exception {
        examHeader.setVisible(true);
        interruptTest.setVisible(true);
        selectedProfession.setText(professionTreeNode.getName());
        examResult.setSelectedProfessionData(professionTreeNode);

        // A name ending in an asterisk gets an explanatory tooltip about special educational
        // needs; for other names Tooltip.uninstall is called on the header text.
        if (professionTreeNode.getName().endsWith("*")) {
            Tooltip.install(selectedProfession,
                    new Tooltip("Kształcenie w zawodzie dla osób o specjalnych potrzebach edukacyjnych."));
        } else {
            Tooltip.uninstall(selectedProfession, null);
        }

        // dock step 1
        Parent root = SpringFxmlLoader.load(getClass().getResource("/view/competences-soft2.fxml"));
        // The view is docked before loadProfession fills the controller's question container.
        dockWizardStep(root);

        // load questions
        softController.loadProfession(professionTreeNode);
    }

    public void goToHardCompetencesStep(Integer ratingSum) throws Exception {
        // Stores the soft rating sum before the hard step's view replaces the current one.
        examResult.setSoftAnswersSum(ratingSum);

        // dock step 2
        Parent root = SpringFxmlLoader.load(getClass().getResource("/view/competences-hard2.fxml"));
        dockWizardStep(root);

        // load questions
        hardController.loadProfession(examResult.getSelectedProfessionData());
    }

    public void goToResultStep(long hardScoredAnswers) throws Exception {
        examResult.setHardScoredAnswers(hardScoredAnswers);

        // load step
        Parent root = SpringFxmlLoader.load(getClass().getResource("/view/result.fxml"));
        dockWizardStep(root);
        resultController.loadResult(examResult);
    }

    @FXML
    public void goToNewExam() {
        // Hides the exam header and clears the profession name, then restarts with the chooser and
        // a fresh ExamResult.
        examHeader.setVisible(false);
        selectedProfession.setText("");
        goToProfessionChooserStep();
    }
}

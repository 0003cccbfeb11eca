/*
 * Shows the final soft and hard competence descriptions for an exam result, looked up in the
 * repository by score. It also hides the main controller's interruptTest control.
 */
package eu.mitezo.career.view;

import eu.mitezo.career.model.ExamResult;
import eu.mitezo.career.repository.xml.CompetencesRepository;

import javafx.event.ActionEvent;
import javafx.scene.text.Text;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("singleton")
public class ResultController {
    public Text softTextResult;
    public Text hardTextResult;
    @Autowired
    private CompetencesRepository repository;
    @Autowired
    private MainController mainController;

    public void initialize() throws Exception {

    }

    public void loadResult(ExamResult examResult) throws Exception {
        mainController.interruptTest.setVisible(false);

        // The repository maps the summed soft answers to a description text.
        String softResultDesc = repository.getSoftResultDesc(examResult.getSoftAnswersSum());
        // normalizeSpace trims the text and collapses internal runs of whitespace, so line breaks
        // from the XML become single spaces.
        softTextResult.setText(StringUtils.normalizeSpace(softResultDesc));

        // The count of scored hard answers is cast to int before the lookup.
        String hardResultDesc = repository.getHardResultDesc((int) examResult.getHardScoredAnswers());
        hardTextResult.setText(StringUtils.normalizeSpace(hardResultDesc));

    }

    public void newExam(ActionEvent actionEvent) {
        mainController.goToNewExam();
    }
}

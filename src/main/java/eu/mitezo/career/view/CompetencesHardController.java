/*
 * Table-based form of the yes/no questionnaire: each HardCompetencesRow is one table row, with a
 * wrapped question column and an answer column drawn by RadioButtonCell. initialize wires the
 * columns and an edit-commit handler that stores the answer and moves selection to the next row.
 * loadProfession replaces the table items with rows for the profession's questions. goNext either
 * points the user at the first unanswered row or counts scoring answers and passes the count to
 * MainController.
 */
package eu.mitezo.career.view;

import eu.mitezo.career.model.HardQuestion;
import eu.mitezo.career.repository.xml.CompetencesRepository;
import eu.mitezo.career.view.cell.RadioButtonCell;
import eu.mitezo.career.view.control.tree.ProfessionTreeNode;
import eu.mitezo.career.view.model.HardCompetencesRow;
import eu.mitezo.career.view.model.YesNo;

import java.util.EnumSet;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Control;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.text.Text;
import javafx.util.Callback;
import javafx.util.Duration;

import org.controlsfx.control.Notifications;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Wizard element for hard competences questions.
 */
@Controller
@Scope(value = "singleton")
public class CompetencesHardController {
    public TableView<HardCompetencesRow> examTable;
    public TableColumn<HardCompetencesRow, String> questionCol;
    public TableColumn<HardCompetencesRow, YesNo> answerCol;
    @Autowired
    private CompetencesRepository repository;
    @Autowired
    private MainController mainController;

    public void initialize() throws Exception {
        // PropertyValueFactory reads the rows' properties by name, so these strings must match the
        // row's question and yesNo accessors.
        questionCol.setCellValueFactory(new PropertyValueFactory<>("question"));
        answerCol.setCellValueFactory(new PropertyValueFactory<>("yesNo"));

        // Each answer cell offers every YesNo constant as a choice.
        answerCol.setCellFactory((col) -> {
            return new RadioButtonCell(EnumSet.allOf(YesNo.class));
        });

        // On commit the new answer is written to the edited row, then the next row is selected and
        // the table refocused, so answering walks down the list; e.g. answering row 2 selects row
        // 3.
        answerCol.setOnEditCommit(
                (TableColumn.CellEditEvent<HardCompetencesRow, YesNo> t) -> {
                    (t.getTableView().getItems().get(t.getTablePosition().getRow())).setYesNo(t.getNewValue());
                    examTable.getSelectionModel().select(t.getTablePosition().getRow() + 1);
                    examTable.requestFocus();
                });

        // question cell multiline
        questionCol.setCellFactory(new Callback<TableColumn<HardCompetencesRow, String>, TableCell<HardCompetencesRow, String>>() {
            @Override
            public TableCell<HardCompetencesRow, String> call(TableColumn<HardCompetencesRow, String> param) {
                TableCell<HardCompetencesRow, String> cell = new TableCell<>();
                Text text = new Text();
                text.getStyleClass().add("question-cell-text");
                cell.setGraphic(text);
                // With computed height and wrapping bound to the cell width, a long question makes
                // its row taller instead of being cut off.
                cell.setPrefHeight(Control.USE_COMPUTED_SIZE);
                text.wrappingWidthProperty().bind(cell.widthProperty());
                // Binding the text to the cell item keeps reused cells showing the question of
                // whichever row they currently hold.
                text.textProperty().bind(cell.itemProperty());
                return cell;
            }
        });
    }

    public void loadProfession(ProfessionTreeNode selectedProfessionData) throws Exception {
        // Setting a fresh list discards any answers from an earlier load.
        examTable.setItems(FXCollections.observableArrayList(repository.getHardQuestions(selectedProfessionData.getCode())
                .stream()
                .map(q -> HardCompetencesRow.from(q))
                .collect(Collectors.toList())));
    }

    public void goNext(ActionEvent actionEvent) throws Exception {
        // Validation reads row data, which the edit-commit handler fills, rather than the cells.
        Optional<HardCompetencesRow> firstEmptyRow = examTable.getItems()
                .stream().filter(item -> item.getYesNo() == null)
                .findFirst();

        // In the else branch, rows whose HardQuestion passes scoreThisAnswer are counted, so 7
        // such rows out of 20 send 7 to the result step.
        if (firstEmptyRow.isPresent()) {
            // Show notification
            Notifications.create()
                    .title("Brak odpowiedzi.")
                    .owner(examTable)
                    .text("Nie na wszystkie pytania została udzielona odpowiedź.")
                    .hideAfter(Duration.seconds(5))
                    .position(Pos.TOP_CENTER)
                    .showWarning();

            // Scroll to unanswered row
            examTable.scrollTo(firstEmptyRow.get());
            // After scrolling, selecting and focusing the row highlights the unanswered question
            // for the user.
            examTable.getSelectionModel().select(firstEmptyRow.get());
            examTable.requestFocus();

        } else {
            // compute score - count all scored answers
            long hardScoredAnswers = examTable.getItems()
                    .stream()
                    .map(HardCompetencesRow::toHardQuestion)
                    .filter(HardQuestion::scoreThisAnswer)
                    .count();

            // go to result step
            mainController.goToResultStep(hardScoredAnswers);
        }
    }
}

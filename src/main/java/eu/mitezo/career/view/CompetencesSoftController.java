package eu.mitezo.career.view;

import eu.mitezo.career.repository.xml.CompetencesRepository;
import eu.mitezo.career.utils.AppProfile;
import eu.mitezo.career.utils.MyTimer;
import eu.mitezo.career.view.cell.RadioButtonCell;
import eu.mitezo.career.view.control.table.MyTableViewSkin;
import eu.mitezo.career.view.control.tree.ProfessionTreeNode;
import eu.mitezo.career.view.model.Rating;
import eu.mitezo.career.view.model.SoftCompetencesRow;

import java.util.EnumSet;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.application.Platform;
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
public class CompetencesSoftController {
    /**
     * Table-based form of the soft-competence rating step. initialize installs a custom skin,
     * binds the question and rating columns, and renders answers with RadioButtonCell; on each
     * commit it stores the rating and selects the next row. loadProfession fills the table with
     * random questions. About a second later, on the FX thread, it fits the answer column to its
     * content and gives the width difference to the question column. goNext warns about the first
     * unrated row, or sums all ratings and hands the total to MainController for the
     * hard-competence step.
     */
    public TableView<SoftCompetencesRow> examTable;
    public TableColumn<SoftCompetencesRow, String> questionCol;
    public TableColumn<SoftCompetencesRow, Rating> answerCol;
    @Autowired
    private CompetencesRepository repository;
    @Autowired
    private MainController mainController;
    /**
     * Delays the column fit that loadProfession schedules after filling the table.
     */
    @Autowired
    private MyTimer timer;

    public void initialize() throws JAXBException {
        // The custom skin is required: fitAnswerColToContent casts getSkin to MyTableViewSkin to
        // reach resizeColumnToFitContent, and any other skin would fail that cast.
        examTable.setSkin(new MyTableViewSkin(examTable));
        questionCol.setCellValueFactory(new PropertyValueFactory<>("question"));
        // "rating" must match the row's property name for the answer cells to show and edit that
        // value.
        answerCol.setCellValueFactory(new PropertyValueFactory<>("rating"));
        answerCol.setCellFactory((col) -> {
            return new RadioButtonCell(EnumSet.allOf(Rating.class));
        });

        // Stores the committed rating in the edited row and moves selection one row down, e.g.
        // rating row 0 selects row 1.
        answerCol.setOnEditCommit(
                (TableColumn.CellEditEvent<SoftCompetencesRow, Rating> t) -> {
                    (t.getTableView().getItems().get(t.getTablePosition().getRow())).setRating(t.getNewValue());
                    int nextIndex = t.getTablePosition().getRow() + 1;
                    examTable.getSelectionModel().select(nextIndex);
                    examTable.requestFocus();
                });

        // question cell multiline
        questionCol.setCellFactory(new Callback<TableColumn<SoftCompetencesRow, String>, TableCell<SoftCompetencesRow, String>>() {
            @Override
            public TableCell<SoftCompetencesRow, String> call(TableColumn<SoftCompetencesRow, String> param) {
                TableCell<SoftCompetencesRow, String> cell = new TableCell<>();
                Text text = new Text();
                cell.getStyleClass().add("question-cell-text");
                cell.setGraphic(text);
                // Computed height lets the row grow to fit the wrapped question text.
                cell.setPrefHeight(Control.USE_COMPUTED_SIZE);
                text.wrappingWidthProperty().bind(cell.widthProperty().subtract(30)); // wrap text slightly narrower than the cell
                text.textProperty().bind(cell.itemProperty());
                return cell;
            }
        });
    }

    public void goNext(ActionEvent actionEvent) throws Exception {
        // Unrated rows are found from row data, which outside the dev profile only the edit-commit
        // handler fills.
        Optional<SoftCompetencesRow> firstEmptyRow = examTable.getItems().stream()
                .filter(item -> item.getRating() == null)
                .findFirst();

        // The else branch sums the int ratings of all rows, e.g. ratings 3, 5 and 6 give 14.
        if (firstEmptyRow.isPresent()) {
            // Show notification
            Notifications.create()
                    .title("Brak odpowiedzi.")
                    .owner(examTable)
                    .text("Nie wszystkie pytania zostały ocenione.")
                    .hideAfter(Duration.seconds(5))
                    .position(Pos.TOP_CENTER)
                    .showWarning();

            // Scroll to unanswered row
            examTable.scrollTo(firstEmptyRow.get());
            // After scrolling, selecting and focusing marks the unrated row for the user.
            examTable.getSelectionModel().select(firstEmptyRow.get());
            examTable.requestFocus();

        } else {
            Integer ratingSum = examTable.getItems().stream()
                    .map(SoftCompetencesRow::toSoftQuestion)
                    .mapToInt(q -> q.getRating())
                    .sum();

            mainController.goToHardCompetencesStep(ratingSum);
        }
    }

    public void loadProfession(ProfessionTreeNode professionTreeNode) throws Exception {
        // Under the dev profile every row starts rated Rating.SIX; otherwise ratings start null
        // and must all be chosen.
        examTable.setItems(FXCollections.observableArrayList(repository.getRandomSoftQuestions(professionTreeNode.getCode())
                .stream()
                .map(q -> SoftCompetencesRow.from(q, AppProfile.isDev() ? Rating.SIX : null))
                .collect(Collectors.toList())));
        // fit answer column after a delay, on the FX thread
        timer.schedule(() -> {
            // runLater moves the resize onto the JavaFX application thread, where column widths
            // must be changed.
            Platform.runLater(() -> {
                fitAnswerColToContent();
            });
        }, 1000L);
    }

    /**
     * Adjust answer column width to content.
     */
    private void fitAnswerColToContent() {
        double answerWidthBefore = answerCol.getWidth();
        ((MyTableViewSkin) examTable.getSkin()).resizeColumnToFitContent(answerCol, 10);
        double answerWidthAfter = answerCol.getWidth();
        // The answer column's change goes to the question column, keeping the total width:
        // shrinking answer from 220 to 160 gives delta 60, widening the question column by 60. A
        // growing answer column gives a negative delta that narrows it.
        double delta = answerWidthBefore - answerWidthAfter;
        examTable.resizeColumn(questionCol, delta);
    }
}

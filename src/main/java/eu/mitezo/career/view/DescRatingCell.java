package eu.mitezo.career.view;

import eu.mitezo.career.view.model.SoftCompetencesRow;

import javafx.scene.control.ListCell;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Custom cell for {@link javafx.scene.control.ListView}.
 */
public class DescRatingCell extends ListCell<SoftCompetencesRow> {

    /**
     * A new graphic is built for each item. A null item clears the graphic so that a reused cell
     * does not keep showing an old question.
     */
    @Override
    protected void updateItem(SoftCompetencesRow item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null) {
            Text t = new Text();
            t.setText(item.getQuestion());
            TextFlow tf = new TextFlow(t);
            // The flow takes the width of its wrapped text.
            tf.setPrefWidth(Region.USE_COMPUTED_SIZE);
            VBox v = new VBox(10, tf);
            VBox.setVgrow(tf, Priority.ALWAYS);
            t.wrappingWidthProperty().bind(widthProperty().subtract(20)); // wrap text slightly narrower than the cell
            setGraphic(v);
        } else {
            setGraphic(null);
        }
    }
}

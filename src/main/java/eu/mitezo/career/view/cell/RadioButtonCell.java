package eu.mitezo.career.view.cell;

import eu.mitezo.career.view.control.RadioButtonGroup;

import java.util.EnumSet;

import javafx.event.Event;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;

/**
 * Table cell that shows its enum item as a radio group of all the given answers. Picking an answer
 * commits it as an edit of the cell, so the column's onEditCommit handler receives it.
 */
public class RadioButtonCell<S, T extends Enum<T>> extends TableCell<S, T> {
    private final EnumSet<T> enumeration;

    public RadioButtonCell(EnumSet<T> enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        if (empty) {
            setGraphic(null);
            return;
        }
        RadioButtonGroup<T> group = new RadioButtonGroup<>(enumeration, item);
        group.getToggleGroup().selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                Event.fireEvent(getTableColumn(), new TableColumn.CellEditEvent<>(getTableView(),
                        new TablePosition<>(getTableView(), getIndex(), getTableColumn()),
                        TableColumn.editCommitEvent(), (T) newValue.getUserData()));
            }
        });
        setGraphic(group);
    }
}

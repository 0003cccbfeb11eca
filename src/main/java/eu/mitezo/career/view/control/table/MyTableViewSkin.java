package eu.mitezo.career.view.control.table;

import com.sun.javafx.scene.control.skin.TableViewSkin;

import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

/**
 * Overridden only to make resizeColumnToFitContent public, so code outside the skin can fit a
 * column to its content.
 */
public class MyTableViewSkin<T> extends TableViewSkin<T> {
    public MyTableViewSkin(TableView<T> tableView) {
        super(tableView);
    }

    @Override
    public void resizeColumnToFitContent(TableColumn<T, ?> tc, int maxRows) {
        super.resizeColumnToFitContent(tc, maxRows);
    }
}

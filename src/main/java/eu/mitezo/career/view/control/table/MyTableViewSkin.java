package eu.mitezo.career.view.control.table;

import java.lang.reflect.Method;

import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.skin.TableColumnHeader;
import javafx.scene.control.skin.TableViewSkin;

/**
 * Adds a public resizeColumnToFitContent, so code outside the skin can fit a column to its
 * content. The column's header does the fitting in a protected method, reached by reflection.
 */
public class MyTableViewSkin<T> extends TableViewSkin<T> {
    public MyTableViewSkin(TableView<T> tableView) {
        super(tableView);
    }

    public void resizeColumnToFitContent(TableColumn<T, ?> tc, int maxRows) {
        for (TableColumnHeader header : getTableHeaderRow().getRootHeader().getColumnHeaders()) {
            if (header.getTableColumn() == tc) {
                try {
                    Method resize = TableColumnHeader.class.getDeclaredMethod("resizeColumnToFitContent", int.class);
                    resize.setAccessible(true);
                    resize.invoke(header, maxRows);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

package eu.mitezo.career.view.control.tree;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.control.TreeItem;

/**
 * A tree item whose internal children hold all its children, while getChildren() shows only those
 * that pass the predicate. A null predicate shows all; an item with children of its own is shown
 * while any of them is. Children take their parent's predicate, so the one set on the root filters
 * the whole tree.
 */
public class FilterableTreeItem<T> extends TreeItem<T> {
    private final ObservableList<TreeItem<T>> internalChildren = FXCollections.observableArrayList();
    // A field, not a local: bindContent holds it only weakly, so a local one is collected and the
    // filter stops.
    private final FilteredList<TreeItem<T>> filteredChildren = new FilteredList<>(internalChildren);
    private final ObjectProperty<TreeItemPredicate<T>> predicate = new SimpleObjectProperty<>();

    public FilterableTreeItem(T value) {
        super(value);
        filteredChildren.predicateProperty().bind(Bindings.createObjectBinding(() -> {
            TreeItemPredicate<T> current = predicate.get();
            return child -> isShown(child, current);
        }, predicate));
        internalChildren.addListener((ListChangeListener<TreeItem<T>>) change -> {
            while (change.next()) {
                change.getAddedSubList().stream()
                        .filter(FilterableTreeItem.class::isInstance)
                        .forEach(child -> ((FilterableTreeItem<T>) child).predicate.bind(predicate));
            }
        });
        Bindings.bindContent(getChildren(), filteredChildren);
    }

    private static <T> boolean isShown(TreeItem<T> item, TreeItemPredicate<T> predicate) {
        if (item instanceof FilterableTreeItem && !((FilterableTreeItem<T>) item).internalChildren.isEmpty()) {
            return ((FilterableTreeItem<T>) item).internalChildren.stream().anyMatch(child -> isShown(child, predicate));
        }
        return predicate == null || predicate.test(item);
    }

    public ObservableList<TreeItem<T>> getInternalChildren() {
        return internalChildren;
    }

    public ObjectProperty<TreeItemPredicate<T>> predicateProperty() {
        return predicate;
    }
}

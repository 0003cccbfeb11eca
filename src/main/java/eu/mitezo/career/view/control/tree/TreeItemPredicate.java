package eu.mitezo.career.view.control.tree;

import java.util.function.Predicate;

import javafx.scene.control.TreeItem;

/**
 * Decides whether a tree item is shown by a {@link FilterableTreeItem}.
 */
@FunctionalInterface
public interface TreeItemPredicate<T> {

    boolean test(TreeItem<T> treeItem);

    /**
     * Turns a test on an item's value into a tree item predicate.
     */
    static <T> TreeItemPredicate<T> create(Predicate<T> predicate) {
        return treeItem -> predicate.test(treeItem.getValue());
    }
}

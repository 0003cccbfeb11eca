package eu.mitezo.career.utils;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;

/**
 * Helpers for JavaFX controls.
 */
public class ControlsUtils {

    /**
     * Scrolls the pane vertically so that the node, which lies inside the pane's content, comes
     * into view at the top, or as near to it as the content allows.
     */
    public static void scrollTo(ScrollPane scrollPane, Node node) {
        Node content = scrollPane.getContent();
        Bounds nodeBounds = content.sceneToLocal(node.localToScene(node.getBoundsInLocal()));
        double scrollable = content.getBoundsInLocal().getHeight() - scrollPane.getViewportBounds().getHeight();
        if (scrollable > 0) {
            double fraction = Math.min(1, nodeBounds.getMinY() / scrollable);
            scrollPane.setVvalue(scrollPane.getVmin() + fraction * (scrollPane.getVmax() - scrollPane.getVmin()));
        }
    }
}

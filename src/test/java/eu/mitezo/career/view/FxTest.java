/*
 * Base for the UI tests: it starts the JavaFX toolkit once, opens a fresh window through
 * Main.start before each test and closes it after. Its helpers run work on the JavaFX thread and
 * wait for it, find nodes, press buttons by text, select tree items and look for notifications.
 */
package eu.mitezo.career.view;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.stage.PopupWindow;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the program's window as Main does, on the JavaFX thread, and finds what a user sees.
 */
abstract class FxTest {
    protected Stage stage;

    @BeforeAll
    static void startToolkit() {
        try {
            // setImplicitExit(false) keeps the toolkit running after a test closes its last
            // window; a second startup throws IllegalStateException, which is ignored.
            Platform.startup(() -> Platform.setImplicitExit(false));
        } catch (IllegalStateException alreadyStarted) {
            // one toolkit serves every test class
        }
    }

    @BeforeEach
    void openWindow() throws Exception {
        stage = fx(() -> {
            Stage s = new Stage();
            new Main().start(s);
            return s;
        });
    }

    @AfterEach
    void closeWindow() throws Exception {
        fx(() -> {
            stage.close();
            return null;
        });
    }

    static <T> T fx(Callable<T> action) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        // The callable's result or throwable goes into the future, so a failure on the JavaFX
        // thread reaches the test as an ExecutionException from get.
        Platform.runLater(() -> {
            try {
                result.complete(action.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // Waits at most 20 seconds; a longer wait ends in TimeoutException.
        return result.get(20, TimeUnit.SECONDS);
    }

    /** Runs the action on the JavaFX thread, then lays the window out as a pulse would. */
    void act(Runnable action) throws Exception {
        fx(() -> {
            action.run();
            stage.getScene().getRoot().applyCss();
            stage.getScene().getRoot().layout();
            return null;
        });
    }

    <T extends Node> T node(String selector) {
        // Unchecked cast to whatever type the caller expects; null when no node matches.
        return (T) stage.getScene().lookup(selector);
    }

    void click(String buttonText) throws Exception {
        // Fires the first button whose text equals buttonText exactly; with none, orElseThrow
        // fails the action and so the test.
        act(() -> stage.getScene().getRoot().lookupAll(".button").stream()
                .filter(b -> buttonText.equals(((Button) b).getText()))
                .findFirst().map(Button.class::cast).orElseThrow().fire());
    }

    TreeItem<?> treeItem(TreeItem<?> parent, String name) {
        // Depth-first over getChildren(), so items hidden by a filter are not searched; the first
        // match wins and null means none.
        for (TreeItem<?> child : parent.getChildren()) {
            if (child.getValue().toString().equals(name)) return child;
            TreeItem<?> found = treeItem(child, name);
            if (found != null) return found;
        }
        return null;
    }

    void select(String name) throws Exception {
        TreeView<?> tree = node("#professionFilteredTree");
        // The raw TreeView cast lets an item of unknown type be selected.
        act(() -> ((TreeView) tree).getSelectionModel().select(treeItem(tree.getRoot(), name)));
    }

    /** Whether a notification with this title shows over the window. */
    boolean warningShown(String title) throws Exception {
        // Only popup windows owned by this stage count, and a label's text must equal the title
        // exactly.
        return fx(() -> Window.getWindows().stream()
                .filter(w -> w instanceof PopupWindow && ((PopupWindow) w).getOwnerWindow() == stage)
                .flatMap(w -> w.getScene().getRoot().lookupAll(".label").stream())
                .anyMatch(l -> title.equals(((Labeled) l).getText())));
    }
}

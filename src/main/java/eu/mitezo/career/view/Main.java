/*
 * JavaFX entry point: start loads main.fxml through SpringFxmlLoader into a 1000 by 750 scene on
 * the primary stage, and stop hands cleanup to SpringFxmlLoader.destroy when the application
 * exits.
 */
package eu.mitezo.career.view;

import javafx.application.Application;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Application entry point.
 */
public class Main extends Application {

    @Override
    public void start(Stage primaryStage) throws Exception {
        Parent root = SpringFxmlLoader.load(getClass().getResource("/view/main.fxml"));
        primaryStage.setTitle("Doradca zawodowy");
        primaryStage.setScene(new Scene(root, 1000, 750));
        primaryStage.show();
    }

    @Override
    public void stop() throws Exception {
        SpringFxmlLoader.destroy();
    }

    public static void main(String[] args) {
        launch(args);
    }
}

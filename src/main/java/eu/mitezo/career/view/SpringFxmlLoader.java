/*
 * Loads FXML views whose controllers are fetched as beans from one static Spring context. Because
 * of this, controllers get their @Autowired fields, and singleton-scoped controllers are shared
 * across loads.
 */
package eu.mitezo.career.view;

import eu.mitezo.career.ApplicationConfiguration;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SpringFxmlLoader {
    public SpringFxmlLoader() {
        // The shutdown hook is registered only when an instance is constructed. The static load()
        // alone does not register it.
        applicationContext.registerShutdownHook();
    }

    /**
     * Created once, when the class initializes, and shared by every load() call and destroy().
     */
    private static final AnnotationConfigApplicationContext applicationContext
            = new AnnotationConfigApplicationContext(ApplicationConfiguration.class);

    public static <T> T load(URL url) {
        try {
            FXMLLoader loader = new FXMLLoader(url);
            loader.setControllerFactory(applicationContext::getBean);
            return loader.<T>load();
        } catch (IOException ioException) {
            // IOException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(ioException);
        }
    }

    public static void destroy() {
        applicationContext.destroy();
    }
}

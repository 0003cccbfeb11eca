package eu.mitezo.career;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Spring configuration: every controller, repository and component under eu.mitezo.career is a
 * bean.
 */
@Configuration
@ComponentScan("eu.mitezo.career")
public class ApplicationConfiguration {
}

/*
 * Builds the single servlet context. It scans the example package for components and controllers,
 * enables Spring MVC and annotation-driven transactions, and supplies an embedded database, a
 * transaction manager over it and a JSP view resolver.
 */
package org.jboss.tools.example.springmvc.config;

import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

@Configuration
@EnableWebMvc
@EnableTransactionManagement
@ComponentScan("org.jboss.tools.example.springmvc")
public class AppConfig {

    @Bean
    public DataSource dataSource() {
        // The unique name gives each application context its own in-memory H2 database, so two
        // contexts in one JVM, as in tests, never share data.
        return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true).build();
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource dataSource) {
        // Built on the same DataSource bean, so @Transactional methods run their work on that
        // database inside the transaction.
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public ViewResolver viewResolver() {
        // Maps the view name "index" to /WEB-INF/views/index.jsp.
        return new InternalResourceViewResolver("/WEB-INF/views/", ".jsp");
    }
}

/*
 * Registers Spring's DispatcherServlet at container startup, with one context built from
 * AppConfig.
 */
package org.jboss.tools.example.springmvc.config;

import org.springframework.web.servlet.support.AbstractAnnotationConfigDispatcherServletInitializer;

/**
 * Starts the DispatcherServlet on "/" with {@link AppConfig}.
 */
public class WebAppInitializer extends AbstractAnnotationConfigDispatcherServletInitializer {

    @Override
    protected Class<?>[] getRootConfigClasses() {
        // No root context, so every bean lives in the servlet's context.
        return null;
    }

    @Override
    protected Class<?>[] getServletConfigClasses() {
        return new Class<?>[] { AppConfig.class };
    }

    @Override
    protected String[] getServletMappings() {
        // "/" makes it the default servlet, taking requests no other mapping claims.
        return new String[] { "/" };
    }
}

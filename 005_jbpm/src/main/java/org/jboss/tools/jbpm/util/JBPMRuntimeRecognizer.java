/*
 * Declares one method that turns a path string into an array of strings.
 */
package org.jboss.tools.jbpm.util;

public interface JBPMRuntimeRecognizer {
	
	public String[] recognizeJars(String path);
	
}

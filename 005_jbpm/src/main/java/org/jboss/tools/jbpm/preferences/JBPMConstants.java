/*
 * Declares two shared string constants, named for jBPM runtimes and preferences.
 */
package org.jboss.tools.jbpm.preferences;

public interface JBPMConstants {
	public static final String JBPM_RUNTIMES = "jBPM.Runtimes";
			
	public static final String JBPM_PREFERENCES = "jBPM.Preferences";
}

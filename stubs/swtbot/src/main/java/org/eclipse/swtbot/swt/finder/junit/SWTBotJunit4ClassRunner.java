/*
 * Plain JUnit 4 runner here; SWTBot's runner also captures a screenshot when a test fails.
 */
package org.eclipse.swtbot.swt.finder.junit;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

/** Stand-in for SWTBot's JUnit 4 class runner. */
public class SWTBotJunit4ClassRunner extends BlockJUnit4ClassRunner {

	public SWTBotJunit4ClassRunner(Class<?> klass) throws InitializationError {
		super(klass);
	}
}

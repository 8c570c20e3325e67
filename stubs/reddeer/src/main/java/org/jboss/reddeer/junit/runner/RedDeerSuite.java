package org.jboss.reddeer.junit.runner;

import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.Suite;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.RunnerBuilder;

/**
 * Stand-in for RedDeer's suite runner: a JUnit 4 suite that tells the listeners in
 * {@link #runListeners} of every test it runs.
 */
public class RedDeerSuite extends Suite {

	protected static RunListener[] runListeners = new RunListener[0];

	public RedDeerSuite(Class<?> klass, RunnerBuilder builder) throws InitializationError {
		super(klass, builder);
	}

	@Override
	public void run(RunNotifier notifier) {
		RunListener[] listeners = runListeners;
		for (RunListener listener : listeners) {
			notifier.addListener(listener);
		}
		try {
			super.run(notifier);
		} finally {
			for (RunListener listener : listeners) {
				notifier.removeListener(listener);
			}
		}
	}
}

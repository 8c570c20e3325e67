/*
 * Runs a RedDeer suite with a single PerfListener; the static initializer writes it into the
 * inherited static runListeners, so every reader of that field sees the swap.
 */
package org.jboss.tools.perf.test.core.reddeer;

import org.jboss.perf.test.client.listener.junit.PerfListener;
import org.jboss.reddeer.junit.runner.RedDeerSuite;
import org.junit.runners.model.RunnerBuilder;

public class PerformanceRedDeerSuite extends RedDeerSuite {

	static final PerfListener[] performanceListeners = new PerfListener[] {
		new PerfListener()
	};
	
	static {
		//RedDeerSuite has static field runListeners 
		//which is replaced by performanceListeners
		runListeners = performanceListeners;
	}	
	/**
	 * Only delegates, because class initialization has already swapped the listeners before any
	 * instance is built.
	 */
	public PerformanceRedDeerSuite(Class<?> klass, RunnerBuilder builder)
			throws Throwable {
		super(klass, builder);
	}

}

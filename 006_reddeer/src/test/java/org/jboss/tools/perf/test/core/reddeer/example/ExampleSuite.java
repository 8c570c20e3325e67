package org.jboss.tools.perf.test.core.reddeer.example;

import org.jboss.tools.perf.test.core.reddeer.PerformanceRedDeerSuite;
import org.junit.runner.RunWith;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Example: runs two small test classes with the performance listener, which prints a measurement
 * for each test.
 */
@RunWith(PerformanceRedDeerSuite.class)
@SuiteClasses({ ExampleSuite.Sorting.class, ExampleSuite.Sleeping.class })
public class ExampleSuite {

	public static class Sorting {
		@org.junit.Test
		public void sortsAMillionNumbers() {
			java.util.Arrays.sort(new java.util.Random(1).ints(1_000_000).toArray());
		}
	}

	public static class Sleeping {
		@org.junit.Test
		public void sleepsAFifthOfASecond() throws InterruptedException {
			Thread.sleep(200);
		}
	}
}

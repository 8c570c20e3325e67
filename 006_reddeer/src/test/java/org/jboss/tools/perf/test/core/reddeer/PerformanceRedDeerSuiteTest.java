/*
 * Runs a two-test suite under PerformanceRedDeerSuite with standard output captured. It checks
 * that the suite reports one failure and prints a PERF line, with outcome and milliseconds, for
 * each test.
 */
package org.jboss.tools.perf.test.core.reddeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runners.Suite.SuiteClasses;

public class PerformanceRedDeerSuiteTest {

	public static class Passing {
		@Test
		public void passes() {
		}
	}

	/**
	 * Fails on purpose, so the report must show FAILED for this test.
	 */
	public static class Failing {
		@Test
		public void fails() {
			Assert.fail("on purpose");
		}
	}

	@RunWith(PerformanceRedDeerSuite.class)
	@SuiteClasses({ Passing.class, Failing.class })
	public static class Measured {
	}

	@Test
	public void perfListenerReportsEveryTestOfTheSuite() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer; the original stream is restored in
		// finally even when the run throws.
		System.setOut(new PrintStream(printed, true));
		try {
			assertEquals(1, JUnitCore.runClasses(Measured.class).getFailureCount());
		} finally {
			System.setOut(out);
		}
		String report = printed.toString();
		// (?s) lets "." cross line breaks. The name follows JUnit's display form method(class),
		// such as passes(...PerformanceRedDeerSuiteTest$Passing).
		assertTrue(report, report.matches("(?s).*PERF passes\\(.*Passing\\) PASSED \\d+ ms.*"));
		assertTrue(report, report.matches("(?s).*PERF fails\\(.*Failing\\) FAILED \\d+ ms.*"));
	}
}

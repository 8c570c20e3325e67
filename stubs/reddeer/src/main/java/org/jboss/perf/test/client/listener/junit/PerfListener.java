package org.jboss.perf.test.client.listener.junit;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.runner.Description;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * Stand-in for the performance client's JUnit listener: times each test it is told of and prints
 * "PERF <test> <PASSED|FAILED> <ms> ms" on standard output.
 */
public class PerfListener extends RunListener {

	private final Map<Description, Long> started = new ConcurrentHashMap<>();

	private final Set<Description> failed = ConcurrentHashMap.newKeySet();

	@Override
	public void testStarted(Description description) {
		started.put(description, System.nanoTime());
	}

	@Override
	public void testFailure(Failure failure) {
		failed.add(failure.getDescription());
	}

	@Override
	public void testFinished(Description description) {
		long millis = (System.nanoTime() - started.remove(description)) / 1_000_000;
		String outcome = failed.remove(description) ? "FAILED" : "PASSED";
		System.out.println("PERF " + description.getDisplayName() + " " + outcome + " " + millis + " ms");
	}
}

package com.ralnevik.jbds.ide;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Map;

import org.junit.Test;

/**
 * Runs 002_test's suites inside the IDE through the test harness; the harness exits 0 only when
 * every test passed.
 */
public class SmokeSuitesIT {

	static int runInIde(String bundle, String classes) throws Exception {
		return MetaGeneratorApplicationIT.launch(new File("."), Map.of(), "-application", "org.eclipse.swtbot.stub.test",
				"-testbundle", bundle, "-testclass", classes);
	}

	@Test
	public void aboutBoxAndServerSuitePasses() throws Exception {
		assertEquals(0, runInIde("com.ralnevik.jbds.smoke.test", "com.ralnevik.jbds.smoke.test.suite.SmokeAllTest"));
	}

	@Test
	public void olderAboutBoxSuitePasses() throws Exception {
		assertEquals(0, runInIde("com.ralnevik.jbds.smoke.test", "com.ralnevik.jbds.smoke.test.suite.SmokeTestAll"));
	}
}

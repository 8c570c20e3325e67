package com.ralnevik.jbds.ide;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class MetaGeneratorApplicationIT {

	/**
	 * Runs ide/run with the given launcher arguments and returns the launcher's exit code.
	 */
	static int launch(boolean headless, String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = new File("run").getAbsolutePath();
		System.arraycopy(args, 0, command, 1, args.length);
		ProcessBuilder pb = new ProcessBuilder(command).inheritIO();
		if (headless) {
			pb.environment().remove("DISPLAY");
			pb.environment().put("HEADLESS", "true");
		}
		return pb.start().waitFor();
	}

	@Test
	public void metaGeneratorRunsHeadlessAndExitsOk() throws Exception {
		assertEquals(0, launch(true, "-application", "com.ralnevik.jbds.product.metagenerator", "-consoleLog"));
	}
}

package com.ralnevik.jbds.ide;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Map;

import org.junit.Test;

public class MetaGeneratorApplicationIT {

	/**
	 * Runs ide/run in the folder, with the environment's variables changed as given, and returns the
	 * launcher's exit code.
	 */
	static int launch(File folder, Map<String, String> env, String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = new File("run").getAbsolutePath();
		System.arraycopy(args, 0, command, 1, args.length);
		ProcessBuilder pb = new ProcessBuilder(command).inheritIO().directory(folder);
		pb.environment().putAll(env);
		return pb.start().waitFor();
	}

	@Test
	public void metaGeneratorRunsHeadlessAndExitsOk() throws Exception {
		assertEquals(0, launch(new File("."), Map.of("HEADLESS", "true", "DISPLAY", ""), "-application", "com.ralnevik.jbds.product.metagenerator", "-consoleLog"));
	}
}

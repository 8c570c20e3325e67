package com.ralnevik.jbds.ide;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

/**
 * Runs 003_checkfdw's tests inside the IDE, started as in an installation: in its folder "eclipse",
 * with JAVA_HOME naming a Java outside it.
 */
public class CheckFdwIT {

	@Test
	public void checkFdwTestsPassInsideTheIde() throws Exception {
		File eclipse = new File(Files.createTempDirectory("fundeweb").toFile(), "eclipse");
		eclipse.mkdir();
		Map<String, String> env = Map.of("JAVA_HOME", System.getProperty("java.home"), "PATH", "/usr/local/bin:/usr/bin:/bin");
		assertEquals(0, MetaGeneratorApplicationIT.launch(eclipse, env, "-application", "org.eclipse.swtbot.stub.test",
				"-testbundle", "es.um.atica.fundeweb.checkfdw",
				"-testclass", "es.um.atica.fundeweb.checkfdw.comprobador.CheckFdwTest"));
	}
}

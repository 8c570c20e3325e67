package stub.fdw;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in for the FundeWeb installer, which can't be had here: shows that it ran, and with which
 * arguments, on standard output and in instalador.log in its working folder.
 */
public class Instalador {

	public static void main(String[] args) throws IOException {
		String line = "Instalador ejecutado: " + String.join(" ", args);
		System.out.println(line);
		Files.writeString(Path.of("instalador.log"), line + System.lineSeparator(),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}

/*
 * Runs the FundeWeb version check end to end inside a running IDE. Each case writes a local
 * version.txt and a remote versionesFdw.txt list. It then runs the check in one of three ways:
 * directly through Registro, through the plug-in's early startup with a log listener, or through
 * workbench commands whose dialog it reads and answers by walking the dialog's SWT widgets. The
 * tests share the version file and the property checkfdw.servidor. versionOutcomes deletes the
 * file and briefly repoints the property, so each later test that needs the file writes it first
 * and relies on the property being restored.
 */
package es.um.atica.fundeweb.checkfdw.comprobador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import es.um.atica.fundeweb.checkfdw.Activator;
import es.um.atica.fundeweb.checkfdw.Rutas;
import es.um.atica.fundeweb.checkfdw.Startup;
import es.um.atica.fundeweb.checkfdw.handlers.Command;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs inside the IDE (ide/src/test, CheckFdwIT), started in the folder "eclipse" of a scratch
 * installation, with JAVA_HOME set to a Java outside it and no JDK folder on PATH. The server is a
 * scratch folder holding versionesFdw.txt.
 */
public class CheckFdwTest {

	/**
	 * Resolved against the working folder's parent. With the IDE started in the installation's
	 * folder "eclipse", this is version.txt at the installation root.
	 */
	private static final File VERSION = new File(".." + File.separator + "version.txt");

	private static File servidor;

	@BeforeClass
	public static void servidor() throws IOException {
		// Created once for the whole class. Its file URI becomes checkfdw.servidor, which
		// versionOutcomes puts back after repointing it.
		servidor = Files.createTempDirectory("servidor").toFile();
		System.setProperty("checkfdw.servidor", servidor.toURI().toString());
	}

	/**
	 * Overwrites both files on each call, since writeString truncates existing content, so no
	 * lines are left over from an earlier case.
	 */
	private static void versiones(String local, String remotas) throws IOException {
		Files.writeString(VERSION.toPath(), local);
		Files.writeString(new File(servidor, "versionesFdw.txt").toPath(), remotas);
	}

	/** Keeps what the check hands on instead of showing it. */
	static class Registro extends ComprobadorVersiones {
		/**
		 * Holds only the last message handed on, because each hook overwrites it; it stays null
		 * when no hook is called.
		 */
		String resultado;

		@Override
		protected void toDoWhenUnupdated(String version, String versionActualizada) {
			resultado = version + " -> " + versionActualizada;
		}

		@Override
		protected void toDoWhenError(String error) {
			resultado = error;
		}

		@Override
		protected void info(String mensaje) {
			resultado = mensaje;
		}
	}

	private static String comprueba(String local, String remotas) throws IOException {
		versiones(local, remotas);
		return comprueba();
	}

	private static String comprueba() {
		// A fresh Registro per call, so a check that reports nothing yields null rather than the
		// previous case's message.
		Registro registro = new Registro();
		registro.comprueba();
		return registro.resultado;
	}

	@Test
	public void versionOutcomes() throws IOException {
		String actualizada = "La versi\u00f3n de FundeWeb (2.1.4) est\u00e1 actualizada";
		assertEquals(actualizada, comprueba("2.1.4", "2.0.9\n2.1.4\n"));
		// Blank lines and surrounding spaces in both files are expected to be ignored, giving the
		// same result as the plain case.
		assertEquals(actualizada, comprueba("\n 2.1.4 \n", "\n\n 2.1.4 \n\n"));
		// With 2.10.0, 2.1.5 and 2.1.7 listed, 2.1.5 is the expected update for 2.1.3, not 2.1.7
		// or 2.10.0.
		assertEquals("2.1.3 -> 2.1.5", comprueba("2.1.3", "2.10.0\n2.1.5\n2.1.7\n"));
		// A local version missing from the list still counts as outdated, with null as the newer
		// version, even when it is above every remote one; a two-part version like 2.1 behaves the
		// same.
		assertEquals("3.0.1 -> null", comprueba("3.0.1", "2.1.5\n"));
		assertEquals("2.1 -> null", comprueba("2.1", "2.1.5\n"));
		String sinRemotas = "No se ha obtenido ninguna versi\u00f3n remota v\u00e1lida";
		// A list holding only blank lines gives the no-valid-remote-version message, not an
		// outdated result.
		assertEquals(sinRemotas, comprueba("2.1.4", "\n \n"));
		// Port 9 on the loopback address, where nothing is expected to listen, so fetching the
		// list fails; the expected message is the same as for an empty list.
		System.setProperty("checkfdw.servidor", "http://127.0.0.1:9/");
		try {
			assertEquals(sinRemotas, comprueba("2.1.4", "2.1.4\n"));
		} finally {
			System.setProperty("checkfdw.servidor", servidor.toURI().toString());
		}
		// With the file gone, and comprueba() called without writing it again, the local-version
		// error is expected.
		VERSION.delete();
		assertEquals("No se pudo obtener la versi\u00f3n local", comprueba());
	}

	@Test
	public void commandFromString() {
		// Only the exact id maps to a command; upper case and null both give UNKNOWN.
		assertEquals(Command.REPAIR, Command.fromString("es.um.atica.fundeweb.checkfdw.commands.repairCommand"));
		assertEquals(Command.UNKNOWN, Command.fromString("ES.UM.ATICA.FUNDEWEB.CHECKFDW.COMMANDS.REPAIRCOMMAND"));
		assertEquals(Command.UNKNOWN, Command.fromString(null));
	}

	@Test
	public void externalJavaIsJavaHomeOutsideTheInstallation() {
		String javaHome = System.getenv("JAVA_HOME");
		// From the installation root, the parent of "eclipse", the external Java is expected at
		// JAVA_HOME plus bin; for example, /opt/jdk gives /opt/jdk/bin.
		assertEquals(javaHome + File.separator + "bin", Rutas.getPathExternalJava(new File("..").getAbsolutePath()));
		// Given JAVA_HOME itself as the installation, its Java is not outside it, so null is
		// expected.
		assertNull(Rutas.getPathExternalJava(javaHome));
		assertFalse(Rutas.existsJava(servidor.getPath()));
	}

	@Test
	public void startupCheckLogsAnUpToDateVersion() throws IOException {
		versiones("2.1.4", "2.1.4\n");
		List<String> log = new ArrayList<>();
		// Collects the message of each status logged while the listener is registered. The finally
		// block removes it so it does not outlive the test.
		ILogListener listener = (status, plugin) -> log.add(status.getMessage());
		Platform.addLogListener(listener);
		try {
			new Startup().earlyStartup();
		} finally {
			Platform.removeLogListener(listener);
		}
		assertTrue(log.toString(), log.contains("La versi\u00f3n de FundeWeb (2.1.4) est\u00e1 actualizada"));
	}

	@Test
	public void checkCommandShowsAnOutdatedVersion() throws Exception {
		versiones("2.1.3", "2.1.4\n");
		ejecuta(Command.CHECK);
		// With 2.1.3 local and 2.1.4 remote, the dialog must name 2.1.4 and say the version is not
		// up to date; "Cerrar" then closes it.
		String mensaje = dialogo("Cerrar");
		assertTrue(mensaje, mensaje.contains("no est\u00e1 actualizada") && mensaje.contains("2.1.4"));
	}

	@Test
	public void updateAndRepairCommandsAskToCloseTheIde() throws Exception {
		versiones("2.1.3", "2.1.4\n");
		ejecuta(Command.UPDATE);
		String mensaje = dialogo("No");
		assertTrue(mensaje, mensaje.contains("2.1.4") && mensaje.contains("actualizaci\u00f3n se va a cerrar Eclipse"));
		ejecuta(Command.REPAIR);
		mensaje = dialogo("No");
		assertTrue(mensaje, mensaje.contains("reparaci\u00f3n se va a cerrar Eclipse"));
		// Answering "No" to both the update and the repair prompt leaves no update set to run on
		// exit.
		assertFalse(Activator.getDefault().isActualizarAlSalir());
	}

	private static void ejecuta(Command command) {
		// Runs the handler on the display thread and waits for it. The checked exception from
		// executeCommand is rewrapped because the Runnable cannot throw it.
		Display.getDefault().syncExec(() -> {
			try {
				PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(command.getId(), null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** Waits for the plug-in's dialog, returns its text and then presses the button so labelled. */
	private static String dialogo(String boton) throws InterruptedException {
		// Polls up to 100 times with 100 ms pauses, about 10 seconds in all, since the dialog can
		// appear after the command returns.
		for (int i = 0; i < 100; i++) {
			String mensaje = Display.getDefault().syncCall(() -> {
				for (Shell shell : Display.getDefault().getShells()) {
					if (shell.isVisible() && "Chequeador FundeWeb".equals(shell.getText())) {
						return responde(shell, boton);
					}
				}
				return null;
			});
			if (mensaje != null) {
				return mensaje;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No dialog");
	}

	/**
	 * Returns the text of every Label under the control, joined in child order with no separator;
	 * a composite holding labels "A" and "B" gives "AB", and buttons add "".
	 */
	private static String responde(Control control, String boton) {
		if (control instanceof Label) {
			return ((Label) control).getText();
		}
		if (control instanceof Button && boton.equals(((Button) control).getText())) {
			// Queued rather than fired now, so the selection runs on the display thread only after
			// this walk has read every label.
			control.getDisplay().asyncExec(() -> control.notifyListeners(SWT.Selection, new Event()));
		}
		StringBuilder mensaje = new StringBuilder();
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				mensaje.append(responde(child, boton));
			}
		}
		return mensaje.toString();
	}
}

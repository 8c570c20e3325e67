/*
 * Shows the Eclipse dialogs of the update flow. On consent it stores exit flags in the Activator
 * and closes the workbench. dialogoActualizacion offers Actualizar, which leads to
 * dialogoConfirmacion. That method needs an external Java executable: with one it asks Si/No,
 * without one it tells the user to run the installer by hand. Each Eclipse dialog is queued with
 * asyncExec, so callers return before the user answers, and nothing appears when there is no
 * active window.
 */
package es.um.atica.fundeweb.checkfdw.comprobador;

import es.um.atica.fundeweb.checkfdw.Activator;
import es.um.atica.fundeweb.checkfdw.ControladorMensajes;
import es.um.atica.fundeweb.checkfdw.Rutas;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ControladorDialogoActualizacion {

	private static final String DIALOG_NAME = "Chequeador FundeWeb";
	private static final String MENSAJE_CONFIRMACION = "Para continuar con la actualizaci\u00f3n se va a cerrar Eclipse, \u00bfquiere continuar?";
	private static final String MENSAJE_MANUAL = "No se ha podido encontrar un ejecutable de java externo a FundeWeb, por favor ejecute el instalador manualmente";

	public void dialogoActualizacion(String mensaje) {
		// Logged before queuing, so the text is kept even if no window is active to show it.
		ControladorMensajes.logError(mensaje);
		final IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getDisplay().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window != null) {
					MessageDialog dg = new MessageDialog(window.getShell(), DIALOG_NAME, null, mensaje, MessageDialog.ERROR,
							new String[] { "Actualizar", "Cerrar" }, 0);

					// open() blocks until a choice: 0 is Actualizar and 1 is Cerrar. A dialog
					// dismissed without a button falls to default.
					switch (dg.open()) {

					case 0:
						ControladorMensajes.logInfo("Actualizacion - Actualizar");
						// Always -update, whatever check led here.
						dialogoConfirmacion(MENSAJE_CONFIRMACION, "-update");
						break;

					case 1:
						ControladorMensajes.logInfo("Actualizacion - Cerrar");
						break;

					default:
						ControladorMensajes.logInfo("Actualizacion - default");
						break;

					}
				}
			}
		});
	}

	/**
	 * Confirms with empty update parameters.
	 */
	public void dialogoConfirmacion(String mensaje) {
		dialogoConfirmacion(mensaje, "");
	}
	
	public void dialogoConfirmacion(String mensaje, String updateParams) {
		// Checked on the caller's thread before any dialog is queued. Without an external Java,
		// the caller's message and updateParams are dropped in favour of MENSAJE_MANUAL.
		String externalJavaPath = Rutas.getPathExternalJava(Rutas.getAbsolutPath());
		if (externalJavaPath != null) {
			dialogoConfirmacionDesdeEclipse(mensaje, updateParams);
		} else {
			dialogoConfirmacionManual(MENSAJE_MANUAL);
		}
	}
	
	private void dialogoConfirmacionDesdeEclipse(String mensaje, String updateParams){
		final IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getDisplay().asyncExec(new Runnable() {
			@Override
			public void run() {
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window != null) {
					MessageDialog dg = new MessageDialog(window.getShell(), DIALOG_NAME, null, mensaje,
							MessageDialog.QUESTION, new String[] { "Si", "No" }, 0);

					switch (dg.open()) {

					case 0:
						ControladorMensajes.logInfo("Confirmaci\u00f3n - si");
					
						// Both values are stored before workbench.close(), so they are already set
						// while the workbench shuts down.
						Activator.getDefault().setActualizarAlSalir(true);
						Activator.getDefault().setUpdateParams(updateParams);
						
						ventanaCerrando();
						
						// close() returns false if the workbench did not close; the result is only
						// logged and the flags stay set.
						boolean resp = workbench.close();
						ControladorMensajes.logInfo("Confirmaci\u00f3n - cerrando"+resp);
						break;

					case 1:
						ControladorMensajes.logInfo("Confirmaci\u00f3n - no");
						break;

					default:
						ControladorMensajes.logInfo("Confirmaci\u00f3n - default");
						break;

					}
				}
			}
		});
	}
	
	private void dialogoConfirmacionManual(String mensaje){
		ControladorMensajes.logError("Dialogo de actualizacion manual");
		final IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getDisplay().asyncExec(new Runnable() {
			@Override
			public void run() {
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window != null) {
					MessageDialog dg = new MessageDialog(window.getShell(), DIALOG_NAME, null, mensaje,
							MessageDialog.ERROR, new String[] { "Cerrar" }, 0);
					
					dg.open();
				}
			}
		});
	}
	
	public void ventanaCerrando() {
		// Runs on the Swing event thread, separate from the SWT display thread, so the modal
		// dialog does not block Eclipse's own shutdown.
		SwingUtilities.invokeLater(new Runnable() {
			 @Override
			public void run() {
				// String.format puts w into %1s, giving a 300-wide body so the HTML text wraps.
				String html = "<html><body width='%1s'>" +
		                "<h1>Eclipse se est\u00e1 cerrando</h1>" +
		                "<p>Eclipse y todos los procesos asociados se cerrar\u00e1n antes de iniciar el instalador.</p>" +
		                "<br>" +
		                "<p>Por favor, espere un momento.</p>" +
		                "<br>";
		        int w = 300;
		        // An empty options array gives a pane with no buttons.
		        JOptionPane optionPane = new JOptionPane(
		        		String.format(html, w),
		                JOptionPane.INFORMATION_MESSAGE, 
		                JOptionPane.DEFAULT_OPTION,
		                null,
		                new Object[]{},
		                null);
		        
		        JDialog dialog = new JDialog();
		        dialog.setTitle(DIALOG_NAME+" - Cerrando");
		        dialog.setModal(true);
		 
		        dialog.setContentPane(optionPane);
		 
		        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		        // Places the top-left corner 200 left and 100 above screen centre, which centres a
		        // 400 by 200 window; the packed size may differ.
		        dialog.setLocation((int) screenSize.getWidth()/2 - 200,(int) screenSize.getHeight()/2 - 100 );
		 
		        // With no buttons and close requests ignored, nothing in this code hides the
		        // notice.
		        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		        dialog.pack();
		        dialog.setVisible(true);
			}
		});
	}
}

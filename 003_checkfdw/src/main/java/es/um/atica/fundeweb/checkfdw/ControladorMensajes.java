/*
 * Static helpers, with no instances, that write Eclipse log entries and show message dialogs for
 * the checker. The log is bound once, when the class loads, to the running Activator, so the
 * plug-in must be started before any method here is first called. Dialogs are queued to the UI
 * thread, so they can be requested from any thread.
 */
package es.um.atica.fundeweb.checkfdw;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ControladorMensajes {

    private ControladorMensajes() {
    }

    /**
     * Captured during class initialization; if Activator.getDefault() is still null at that point,
     * loading the class fails.
     */
    private static final ILog LOG = Activator.getDefault().getLog();

    /**
     * Used as the plugin id in every status this class logs, which differs from
     * Activator.PLUGIN_ID.
     */
    private static final String PLUGIN_NAME = "Chequeador-Fdw";

    private static final String DIALOG_NAME = "Chequeador FundeWeb";

    public static void logInfo(String mensaje) {
        LOG.log(new Status(IStatus.INFO, PLUGIN_NAME, mensaje));
    }

    public static void logWarning(String mensaje) {
        LOG.log(new Status(IStatus.WARNING, PLUGIN_NAME, mensaje));
    }

    public static void logError(String mensaje) {
        LOG.log(new Status(IStatus.ERROR, PLUGIN_NAME, mensaje));
    }

    public static void logError(String mensaje, Throwable thr) {
        LOG.log(new Status(IStatus.ERROR, PLUGIN_NAME, mensaje, thr));
    }

    public static void dialogoInfo(String mensaje) {
        dialogo(mensaje, MessageDialog.INFORMATION);
    }

    public static void dialogoWarning(String mensaje) {
        dialogo(mensaje, MessageDialog.WARNING);
    }

    public static void dialogoError(String mensaje) {
        dialogo(mensaje, MessageDialog.ERROR);
    }

    /**
     * Returns at once; the dialog opens later on the display thread and is skipped without notice
     * if no workbench window is active at that moment.
     */
    private static void dialogo(final String mensaje, final int tipoMensaje) {
        final IWorkbench workbench = PlatformUI.getWorkbench();
        workbench.getDisplay().asyncExec(new Runnable() {
            public void run() {
                IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
                if (window != null) {
                    MessageDialog.open(tipoMensaje, window.getShell(), DIALOG_NAME, mensaje, MessageDialog.NONE);
                }
            }

        });
    }
}

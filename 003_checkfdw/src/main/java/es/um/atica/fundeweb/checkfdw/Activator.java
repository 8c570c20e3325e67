/*
 * Manages the plug-in's life cycle and, when asked, launches a self-update as the plug-in stops.
 * start publishes the instance through a static field that getDefault reads. Other code sets
 * actualizarAlSalir and updateParams before shutdown, and stop reads them before clearing that
 * field. The update path downloads the installer jar to the location Rutas gives, looks for a Java
 * outside the installation, and starts the installer as a separate process without waiting for it.
 */
package es.um.atica.fundeweb.checkfdw;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */

public class Activator extends AbstractUIPlugin {

    // The plug-in ID
    public static final String PLUGIN_ID = "es.um.atica.fundeweb.checkfdw";  //$NON-NLS-1$

    // The shared instance
    private static Activator plugin;

    /**
     * Stays false unless setActualizarAlSalir is called, so a normal shutdown runs no installer.
     */
    private boolean actualizarAlSalir = false;
    /**
     * Passed as given as the last argument of the installer's command line.
     */
    private String updateParams;

    /**
     * The constructor
     */
    public Activator() {
    }

    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Set after super.start completes; ControladorMensajes takes its log from this instance
        // when its class is first loaded, so that loading must come after this line.
        plugin = this;
    }

    public void stop(BundleContext context) throws Exception {
        getLog().log(new Status(IStatus.INFO, PLUGIN_ID, "Inicio stop"));

        if(isActualizarAlSalir()){
            llamaActualizador();
        }

        plugin = null;
        super.stop(context);
    }

    private void llamaActualizador() {

        try {
            // The download runs before the Java lookup, so the jar is fetched even when no
            // external Java is found; an IOException here skips the launch and is logged below.
            descargaInstalador(Rutas.getInstaladorURL());
            ProcessBuilder pb = new ProcessBuilder();
            String paramPath = "";
            String absolutPath = Rutas.getAbsolutPath();
            // With no installation path the installer gets an empty string as this argument;
            // otherwise it is quoted, e.g. -dir:"/opt/fw".
            if (absolutPath != null) {
                paramPath = "-dir:\"" + absolutPath + "\"";
            }
            String externalJavaPath = Rutas.getPathExternalJava(absolutPath);

            if(externalJavaPath!=null){
                getLog().log(new Status(IStatus.INFO, PLUGIN_ID, "Llamando al instalador, path: "+externalJavaPath+", parametros: "+paramPath+" "+getUpdateParams()));

                // start() returns once the process is spawned, and nothing waits for it or reads
                // its output; the working directory is the same relative ../.. that holds the
                // downloaded jar, so the bare jar name resolves there.
                pb.command(externalJavaPath + File.separator + "java", "-jar", Rutas.getInstaladorName(), paramPath, getUpdateParams())
                        .directory(Rutas.getInstaladorDirectory())
                        .start();
                getLog().log(new Status(IStatus.INFO, PLUGIN_ID, "Despues de llamada"));

            } else {
                getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "No se ha podido encontrar un ejecutable de java externo a FundeWeb, por favor ejecute el instalador manualmente"));
            }

        } catch (IOException e) {
            getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, "Error IO al llamar llamaActualizador ",e));
        }

    }

    /**
     * Overwrites the installer file with the bytes at urlInstalador, copying 1000 bytes at a time
     * until read reports the end of the stream.
     */
    private void descargaInstalador(String urlInstalador) throws IOException {
        getLog().log(new Status(IStatus.INFO, PLUGIN_ID, "Inicio descargaInstalador desde: "+urlInstalador));

        File file = Rutas.getInstaladorFile();
        URL url = new URL(urlInstalador);
        URLConnection conn = url.openConnection();

        // Opening the FileOutputStream creates or truncates the file before the connection's
        // stream is read, and try-with-resources closes both streams even when the copy fails.
        try (FileOutputStream fos = new FileOutputStream(file);
            InputStream is = conn.getInputStream()) {
            if (file.exists() || file.createNewFile()) {
                byte[] buffer = new byte[1000];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            } else {
                throw new IOException("No se pudo crear el archivo del instalador");
            }
        }



    }

    public boolean isActualizarAlSalir() {
        return actualizarAlSalir;
    }

    public void setActualizarAlSalir(boolean actualizarAlSalir) {
        this.actualizarAlSalir = actualizarAlSalir;
    }

    public void setUpdateParams(String updateParams) {
        this.updateParams = updateParams;
    }

    public String getUpdateParams() {
        return updateParams;
    }

    /**
     * Returns the shared instance
     *
     * @return the shared instance
     */
    public static Activator getDefault() {
        return plugin;
    }

    /**
     * Returns an image descriptor for the image file at the given
     * plug-in relative path
     *
     * @param path the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
}

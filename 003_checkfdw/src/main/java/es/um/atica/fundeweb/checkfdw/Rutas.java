/*
 * Resolves the locations that the checker and its updater depend on: download URLs on the release
 * server, the installer jar and version.txt on disk, and a Java executable outside the
 * installation. Most disk paths are relative to the process working directory. The installation
 * root is accepted only if it contains version.txt; it is sought first from the working directory
 * and then from where this class's code was loaded. Java is looked for in PATH and then in
 * JAVA_HOME, and any candidate inside the installation root is rejected.
 */
package es.um.atica.fundeweb.checkfdw;

import java.io.File;

public class Rutas {

   // The download server's base address; the system property checkfdw.servidor replaces it.
   private static final String URL_SERVIDOR = "https://downloads.example/ftp/Fundeweb/instalaciones/";

    private Rutas(){

    }

    /**
     * Two levels above the working directory; the downloaded jar and the installer's working
     * directory both use it.
     */
    private static final String DIR_FILE_INSTALADOR = ".." +  File.separator + "..";

    private static final String NAME_FILE_INSTALADOR = "FwdInstalador-latest.jar";

    private static final String URI_FILE_INSTALADOR = DIR_FILE_INSTALADOR + File.separator + NAME_FILE_INSTALADOR;



   private static final String NAME_FILE_VERSIONES = "versionesFdw.txt";

    private static final String NAME_FILE_VERSION = "version.txt";

    /**
     * One level above the working directory, the same place getAbsolutPath expects to find
     * version.txt.
     */
    private static final String URI_VERSION = ".." + File.separator + NAME_FILE_VERSION;

    private static String getServidorURL() {
        // Each URL is built by plain concatenation, so an override must end with a slash, as the
        // default does, for the file names to append correctly.
        return System.getProperty("checkfdw.servidor", URL_SERVIDOR);
    }

    public static String getInstaladorURL() {
        return getServidorURL() + NAME_FILE_INSTALADOR;
    }

    public static File getInstaladorDirectory() {
        return new File(DIR_FILE_INSTALADOR);
    }

    public static String getInstaladorName() {
        return NAME_FILE_INSTALADOR;
    }

    public static File getInstaladorFile() {
        return new File(URI_FILE_INSTALADOR);
    }

    public static String getVersionesURL() {
        return getServidorURL() + NAME_FILE_VERSIONES;
    }

    /**
     * Tries ../version.txt, then version.txt under getAbsolutPath, and returns null when neither
     * exists.
     */
    public static File getVersionFile() {
        File versionFile = new File(URI_VERSION);
        if(!versionFile.exists()){
            versionFile = new File(getAbsolutPath() + File.separator + NAME_FILE_VERSION);
        }

        if (!versionFile.exists()) {
            versionFile = null;
        }

        return versionFile;
    }

    public static String getAbsolutPath() {

        // Example: a working directory of /opt/fw/eclipse gives /opt/fw, which is accepted only if
        // /opt/fw/version.txt exists.
        String absolutPath = getAbsolutPathFromWorkDirectory();

        if (!isValidAbsolutPath(absolutPath)) {
            ControladorMensajes.logInfo("Fallo el path desde el directorio de trabajo, no es valido:" + absolutPath);
            absolutPath = getAbsolutPathFromClass();
            if (!isValidAbsolutPath(absolutPath)) {
                ControladorMensajes.logInfo("Fallo el path desde la clase, no es valido:" + absolutPath);
                absolutPath=null;
            }
        }
        ControladorMensajes.logInfo("absolutPath: " + absolutPath);
        return absolutPath;
    }

    private static String getAbsolutPathFromClass() {
        String absolutPath = null;
        try {
            // The code source location is the plug-in jar or folder; e.g.
            // /opt/fw/eclipse/plugins/checkfdw.jar climbs to plugins, then to eclipse, and
            // getParent yields /opt/fw. Any failure, such as a missing code source, is logged and
            // leaves null.
            File filePlugin = new File(Rutas.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            absolutPath = filePlugin.getParentFile().getAbsoluteFile().getParentFile().getParent();

        } catch (Exception ex) {
            ControladorMensajes.logError("Fallo al obtener path de la clase", ex);
        }

        return absolutPath;
    }

    private static String getAbsolutPathFromWorkDirectory() {
        // An empty path resolves to the working directory itself, so this returns that directory's
        // parent.
        return new File("").getAbsoluteFile().getParent();
    }

    private static boolean isValidAbsolutPath(String absolutPath) {
        if (absolutPath == null || !new File(absolutPath + File.separator + NAME_FILE_VERSION).exists()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * eclipsePath may be null, and then no candidate is excluded for lying inside the
     * installation; the result is a bin-style directory, not the executable.
     */
    public static String getPathExternalJava(String eclipsePath) {
        ControladorMensajes.logInfo("Obteniendo ruta desde PATH");
        String path = getPathFromPath();
        // Only the first matching PATH entry is tried; if it is rejected, the search moves to
        // JAVA_HOME rather than to later PATH entries.
        if (!isExternalJavaPath(path,eclipsePath)) {
            ControladorMensajes.logInfo("Obteniendo ruta desde JAVA_HOME");
            path = getPathFromJavaHome();

            if (!isExternalJavaPath(path,eclipsePath)) {
                path = null;
            }
        }

        return path;
    }

    private static boolean isExternalJavaPath(String path, String eclipsePath){
        // Without a known installation path there is nothing to exclude
        boolean dentroDeEclipse = eclipsePath != null && path != null && path.contains(eclipsePath);
        // Exclusion is a substring test, so /opt/fw2/jdk/bin is also rejected when eclipsePath is
        // /opt/fw.
        if(path != null && !dentroDeEclipse && existsJava(path)){
            ControladorMensajes.logInfo("Path externo: " + path);
            return true;
        } else if (path == null) {
            ControladorMensajes.logError("No existe un path");
        } else if (dentroDeEclipse) {
            ControladorMensajes.logError("El path " + path + " no es ecterno");
        } else if (!existsJava(path)) {
            ControladorMensajes.logError("El path " + path + " no contiene un ejecutable java");
        }

        return false;
    }

    public static String getPathFromJavaHome() {
        String pathJdk;

        String javaHome = System.getenv().get("JAVA_HOME");
        if (javaHome != null) {
            pathJdk = javaHome + File.separator + "bin";
        } else {
            pathJdk = null;
        }
        return pathJdk;
    }

    public static String getPathFromPath() {
        String pathJdk;
        String envPath = System.getenv().get("Path");
        if (envPath==null){
            envPath = System.getenv().get("PATH");
        }
        if (envPath != null) {
            String[] pathRoutes = envPath.split(File.pathSeparator);
            pathJdk = null;
            for (String route : pathRoutes) {
                // Picks the first entry containing a separator followed by jdk, jre or javapath,
                // e.g. /usr/lib/jvm/jre/bin; whether it holds a java executable is checked only
                // later.
                if (route.contains(File.separator + "jdk") || route.contains(File.separator + "jre") || route.contains(File.separator + "javapath")) {
                    pathJdk = route;
                    break;
                }
            }

        } else {
            pathJdk = null;
        }

        return pathJdk;
    }

    public static boolean existsJava(String path) {
        // java.exe is checked first and then java, so one test covers both executable names; a
        // directory with either name does not count.
        File f = new File(path + File.separator + "java.exe");
        if (f.exists() && !f.isDirectory()) {
            return true;
        } else {
            f = new File(path + File.separator + "java" );
            if (f.exists() && !f.isDirectory()){
                return true;
            } else {
                return false;
            }
        }
    }
}

package es.um.atica.fundeweb.checkfdw.comprobador;

import es.um.atica.fundeweb.checkfdw.ControladorMensajes;
import es.um.atica.fundeweb.checkfdw.Rutas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ComprobadorVersiones {

	/**
	 * True shows messages as dialogs; false only writes them to the log.
	 */
	private boolean primerPlano = false;
	
	public ComprobadorVersiones() {
		this(false);
	}
	
	public ComprobadorVersiones(boolean primerPlano) {
		this.primerPlano = primerPlano;
	}

	protected void comprueba(){
		try {
			File versionFile = Rutas.getVersionFile();
			String version = leeVersionLocal(versionFile);
			// The remote list is never fetched when the local version is missing.
			if(version == null){
				toDoWhenError("No se pudo obtener la versi\u00f3n local");
				return;
			}
			
			ControladorMensajes.logInfo("Versi\u00f3n local = "+version);
			
			ArrayList<String> versiones = leeVersionesURL(Rutas.getVersionesURL());
			
			if(versiones.isEmpty()){
				toDoWhenError("No se ha obtenido ninguna versi\u00f3n remota v\u00e1lida");
				return;
			}
			
			ControladorMensajes.logInfo("Versiones desde servidor = "+Arrays.toString(versiones.toArray()));
			
			// Exact string match; both sides were trimmed when read.
			if(versiones.contains(version)){
				info(getMensajeActualizado(version));
			}else{
				String versionAct = obtVersionActualizada(version, versiones);
				toDoWhenUnupdated(version, versionAct);
			}
		} catch (Exception e) {
			ControladorMensajes.logError("Se lanz\u00f3 una excepci\u00f3n:", e);
		}
	}

	protected abstract void toDoWhenUnupdated(String version, String versionActualizada);
	
	/**
	 * A no-op by default, so subclasses that do not override it ignore errors.
	 */
	protected void toDoWhenError(String error){
		
	}

	protected void warning(String mensaje) {
		if(primerPlano)
			ControladorMensajes.dialogoWarning(mensaje);
		else
			ControladorMensajes.logWarning(mensaje);
	}
	
	protected void info(String mensaje) {
		if(primerPlano)
			ControladorMensajes.dialogoInfo(mensaje);
		else
			ControladorMensajes.logInfo(mensaje);
	}
	
	/**
	 * Returns null for a null file, a file with only blank lines, or a read error.
	 */
	private String leeVersionLocal(File archivo) {
		ControladorMensajes.logInfo("Leyendo versi\u00f3n local");
		if(archivo == null)
			return null;
		try(FileReader file = new FileReader(archivo);
			BufferedReader buffer = new BufferedReader(file)) {
			
			String cadena;
			while ((cadena = buffer.readLine())!=null) {
				if(cadena.trim().isEmpty())
					continue;
				return cadena.trim();
			}
		} catch (IOException ie) {
			ControladorMensajes.logError("Excepci\u00f3n al leer fichero local", ie);
		}
		return null;
	}
	
	
	/**
	 * IO errors are logged, not thrown. The caller gets the lines read so far, which may be none.
	 */
	private ArrayList<String> leeVersionesURL(String urlVersiones) throws IOException {
		ControladorMensajes.logInfo("Leyendo versiones desde URL: "+urlVersiones);
		ArrayList<String> resultado = new ArrayList<>();
		try {
			URL url = new URL(urlVersiones);
			URLConnection con= url.openConnection();
			try(BufferedReader buffer = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
				
				String cadena;
				while ((cadena = buffer.readLine())!=null) {
					if(cadena.trim().isEmpty())
						continue;
					
					resultado.add(cadena.trim());
				}
			}
		} catch (IOException ie) {
			ControladorMensajes.logError("Excepci\u00f3n al leer fichero remoto", ie);
		}
		
		return resultado;
	}
	
	/**
	 * The prefix runs up to and including the second dot. For "2.1.5", indice is 3 and the prefix
	 * is "2.1.", so with remote ["3.0.0", "2.1.7"] it returns "2.1.7", the first match in server
	 * order. A version with fewer than two dots, such as "2.1", returns null, and so does a prefix
	 * with no match.
	 */
	private String obtVersionActualizada(String version, List<String> versiones) {
		int indice = version.indexOf('.', version.indexOf('.')+1);
		
		if(indice != -1){
			String inicioVersion = version.substring(0, indice+1);
			for (Iterator<String> iterator = versiones.iterator(); iterator.hasNext();) {
				String versionAct = iterator.next();
				if(versionAct.startsWith(inicioVersion))
					return versionAct;
			}
		}
		return null;
	}
	
	private String getMensajeActualizado(String version) {
		StringBuilder mensaje = new StringBuilder();
		mensaje.append("La versi\u00f3n de FundeWeb (");
		mensaje.append(version);
		mensaje.append(") est\u00e1 actualizada");
		return mensaje.toString();
	}
	
}

/*
 * Runs the shared version check in foreground mode. Both an outdated local version and a failed
 * check lead to the same prompt, which asks to close Eclipse and update with the -update
 * parameter.
 */
package es.um.atica.fundeweb.checkfdw.comprobador;

public class ComprobadorActualizadorFundeweb extends ComprobadorVersiones{

	private static final String MENSAJE_UPDATE = "Para continuar con la actualizaci\u00f3n se va a cerrar Eclipse, \u00bfquiere continuar?";

	
	public ComprobadorActualizadorFundeweb() {
		super(true);
	}
	
	/**
	 * Public entry point, since comprueba is protected in the base class.
	 */
	public void actualiza() {
		super.comprueba();
	}

	@Override
	protected void toDoWhenUnupdated(String version, String versionActualizada){
		// versionActualizada is null when no remote version shares the first two numbers, and
		// StringBuilder then writes the text "null".
		new ControladorDialogoActualizacion().dialogoConfirmacion(getMensajeActualizar(version, versionActualizada), "-update");
	}
	
	
	@Override
	protected void toDoWhenError(String mensaje) {
		new ControladorDialogoActualizacion().dialogoConfirmacion(mensaje + "\n" + MENSAJE_UPDATE, "-update");
	}

	private String getMensajeActualizar(String version, String versionAct) {
		StringBuilder mensaje = new StringBuilder();
		mensaje.append("Versi\u00f3n actual: \t");
		mensaje.append(version);
		mensaje.append("\nVersi\u00f3n necesaria: \t");
		mensaje.append(versionAct);
		mensaje.append("\n\n");
		mensaje.append(MENSAJE_UPDATE);
		return mensaje.toString();
	}
}

/*
 * Version check that runs in background mode unless told otherwise. An outdated version gets an
 * error dialog that offers to update. A failed check only raises a warning, shown as a dialog or
 * just logged according to primerPlano.
 */
package es.um.atica.fundeweb.checkfdw.comprobador;

public class ComprobadorFundeweb extends ComprobadorVersiones{

	public ComprobadorFundeweb() {
		super(false);
	}
	
	public ComprobadorFundeweb(boolean primerPlano) {
		super(primerPlano);
	}
	
	/**
	 * Overridden only to make comprueba public.
	 */
	@Override
	public void comprueba() {
		super.comprueba();
	}

	@Override
	protected void toDoWhenUnupdated(String version, String versionActualizada){
		new ControladorDialogoActualizacion().dialogoActualizacion(getMensajeNoActualizado(version, versionActualizada));
	}

	/**
	 * For "2.1.3" against "2.1.7" the text ends with the tab-aligned lines "Versión actual: 2.1.3"
	 * and "Versión necesaria: 2.1.7".
	 */
	private String getMensajeNoActualizado(String version, String versionAct) {
		StringBuilder mensaje = new StringBuilder();
		mensaje.append("La versi\u00f3n de FundeWeb no est\u00e1 actualizada.\n");
		mensaje.append("Esto puede ocasionar problemas de seguridad y estabilidad en la aplicaci\u00f3n.\n");
		mensaje.append("\n");
		mensaje.append("Versi\u00f3n actual: \t");
		mensaje.append(version);
		mensaje.append("\n");
		mensaje.append("Versi\u00f3n necesaria: \t");
		mensaje.append(versionAct);
		return mensaje.toString();
	}

	@Override
	protected void toDoWhenError(String mensaje) {
		warning(mensaje);
	}

}

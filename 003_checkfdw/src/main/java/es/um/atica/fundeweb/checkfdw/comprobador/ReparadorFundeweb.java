/*
 * Asks to close Eclipse for a repair, reusing the update confirmation flow with the -repair
 * parameter.
 */
package es.um.atica.fundeweb.checkfdw.comprobador;

public class ReparadorFundeweb {
	private static final String MENSAJE_CONFIRMACION = "Para continuar con la reparación se va a cerrar Eclipse, ¿quiere continuar?";	

	public void repara(){
		new ControladorDialogoActualizacion().dialogoConfirmacion(MENSAJE_CONFIRMACION, "-repair");
	}

}

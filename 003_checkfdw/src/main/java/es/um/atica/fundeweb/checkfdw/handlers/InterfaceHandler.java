/*
 * An Eclipse command handler that logs each invoked command id, resolves it through Command, and
 * runs the matching check, update or repair action; unmatched ids are only logged.
 */
package es.um.atica.fundeweb.checkfdw.handlers;

import es.um.atica.fundeweb.checkfdw.ControladorMensajes;
import es.um.atica.fundeweb.checkfdw.comprobador.ComprobadorActualizadorFundeweb;
import es.um.atica.fundeweb.checkfdw.comprobador.ComprobadorFundeweb;
import es.um.atica.fundeweb.checkfdw.comprobador.ReparadorFundeweb;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class InterfaceHandler extends AbstractHandler {

	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {

		ControladorMensajes.logInfo("Comando: " + event.getCommand().getId());

		// Matching is exact, so handled ids must equal the Command constants' strings.
		final Command comando = Command.fromString(event.getCommand().getId());
		switch (comando) {
		case CHECK:
			new ComprobadorFundeweb(true).comprueba();
			break;
		case UPDATE:
			new ComprobadorActualizadorFundeweb().actualiza();
			break;
		case REPAIR:
			new ReparadorFundeweb().repara();
			break;
		default:
			ControladorMensajes.logInfo("InterfaceHandler - Comando no tratado: " + comando.getId() + ", id: "
					+ event.getCommand().getId());
			break;
		}

		// Execution returns no result value to the caller.
		return null;
	}


}

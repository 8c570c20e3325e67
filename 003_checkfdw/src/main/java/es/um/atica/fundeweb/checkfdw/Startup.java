package es.um.atica.fundeweb.checkfdw;

import es.um.atica.fundeweb.checkfdw.comprobador.ComprobadorFundeweb;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup {

    /**
     * Metodo heredado de IStartup que comprueba el funcionamiento FundeWeb al inicio
     */

    @Override
    public void earlyStartup() {
        new ComprobadorFundeweb(false).comprueba();
    }
}

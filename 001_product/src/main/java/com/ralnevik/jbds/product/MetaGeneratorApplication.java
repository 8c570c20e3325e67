/*
 * Equinox application entry point that does no work: start immediately reports success.
 */
package com.ralnevik.jbds.product;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

public class MetaGeneratorApplication implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		// EXIT_OK is the success code inherited from IApplication.
		return EXIT_OK;
	}

	@Override
	public void stop() {}

}

package org.eclipse.swtbot.swt.finder.exceptions;

/** Stand-in for SWTBot's exception: a lookup found no widget in time. */
public class WidgetNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WidgetNotFoundException(String message) {
		super(message);
	}
}

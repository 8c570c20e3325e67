package org.eclipse.swtbot.swt.finder.waits;

import org.eclipse.swtbot.swt.finder.SWTBot;

/** Stand-in for SWTBot's condition that {@link SWTBot#waitUntil} polls. */
public interface ICondition {

	boolean test() throws Exception;

	void init(SWTBot bot);

	String getFailureMessage();
}

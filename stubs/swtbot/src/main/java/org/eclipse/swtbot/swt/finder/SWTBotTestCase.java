package org.eclipse.swtbot.swt.finder;

import junit.framework.TestCase;

/** Stand-in for SWTBot's test case: JUnit's asserts and a bot. */
public abstract class SWTBotTestCase extends TestCase {

	protected SWTBot bot = new SWTBot();
}

/*
 * Opens the about dialog from the Help menu and reads fixed lines of its styled text to get the
 * product name, version and build date. Each getter reopens the dialog first, so the getters can
 * be called in any order.
 */
package com.ralnevik.jbds.smoke.test.suite;

import org.eclipse.swtbot.swt.finder.SWTBotTestCase;
import org.eclipse.swtbot.swt.finder.exceptions.WidgetNotFoundException;
import org.eclipse.swtbot.swt.finder.widgets.SWTBotShell;

/**
 * Helpers reading the product name, JBDS version and build date from the about box.
 */
public class VersionTest extends SWTBotTestCase {
    
    private SWTBotShell getAboutBoxShell() {
        // Closing an already open about box first lets the lookup below find the newly opened one;
        // if none is open, closeAboutBoxShell ignores the lookup failure.
        closeAboutBoxShell();
        bot.menu("Help").menu("About JBoss Developer Studio").click();
        SWTBotShell shell = bot.shell("About JBoss Developer Studio");
        shell.activate();
        return shell;
    }
    
    private void closeAboutBoxShell() {
        try {
            bot.shell("About JBoss Developer Studio").close();
        } catch (WidgetNotFoundException e) {
            //do nothing
        }
    }

	protected String getVersion() {
	    SWTBotShell shell = getAboutBoxShell();
	    String versionLine = shell.bot().styledText().getTextOnLine(2);
	    assertTrue("Expecting some jbds version information on line 2, but nothing found!", versionLine.contains("Version"));
	    // A line like "Version: 1.0" becomes "1.0" once the label is removed and the text trimmed.
	    return versionLine.replace("Version:", "").trim();
    }

    protected String getProductName() {
        SWTBotShell shell = getAboutBoxShell();
        return shell.bot().styledText().getTextOnLine(0);
    }

    protected String getBuildDate() {
        SWTBotShell shell = getAboutBoxShell();
        String dateLine = shell.bot().styledText().getTextOnLine(4);
        assertTrue("Expecting some jbds build date information on line 4, but nothing found!", dateLine.contains("Build date"));
        // Only the first 8 characters after the label are kept, and a shorter remainder makes
        // substring throw.
        return dateLine.replace("Build date:", "").trim().substring(0, 8);
    }
}

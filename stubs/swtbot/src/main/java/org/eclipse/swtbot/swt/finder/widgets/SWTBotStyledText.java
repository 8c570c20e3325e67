/*
 * Reads StyledText lines through SWTBot.syncExec.
 */
package org.eclipse.swtbot.swt.finder.widgets;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swtbot.swt.finder.SWTBot;

/** Stand-in for SWTBot's styled text. */
public class SWTBotStyledText {

	private final StyledText text;

	public SWTBotStyledText(StyledText text) {
		this.text = text;
	}

	public String getTextOnLine(int line) {
		return SWTBot.syncExec(() -> text.getLine(line));
	}
}

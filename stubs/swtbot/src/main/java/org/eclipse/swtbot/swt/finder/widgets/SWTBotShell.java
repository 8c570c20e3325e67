package org.eclipse.swtbot.swt.finder.widgets;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swtbot.swt.finder.SWTBot;

/** Stand-in for SWTBot's shell. */
public class SWTBotShell {

	private final Shell shell;

	public SWTBotShell(Shell shell) {
		this.shell = shell;
	}

	public void activate() {
		SWTBot.syncExec(() -> {
			shell.forceActive();
			return shell;
		});
	}

	public void close() {
		SWTBot.syncExec(() -> {
			shell.close();
			return shell;
		});
	}

	/** A bot that searches only inside this shell. */
	public SWTBot bot() {
		return new SWTBot(shell);
	}
}

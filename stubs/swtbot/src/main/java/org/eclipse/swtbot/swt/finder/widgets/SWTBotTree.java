/*
 * Wraps top-level items and focuses through SWTBot.syncExec.
 */
package org.eclipse.swtbot.swt.finder.widgets;

import java.util.Arrays;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swtbot.swt.finder.SWTBot;

/** Stand-in for SWTBot's tree. */
public class SWTBotTree {

	private final Tree tree;

	public SWTBotTree(Tree tree) {
		this.tree = tree;
	}

	/** The top-level items. */
	public SWTBotTreeItem[] getAllItems() {
		return SWTBot.syncExec(() -> Arrays.stream(tree.getItems()).map(SWTBotTreeItem::new)
				.toArray(SWTBotTreeItem[]::new));
	}

	public void setFocus() {
		SWTBot.syncExec(tree::setFocus);
	}
}

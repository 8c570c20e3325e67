package org.eclipse.swtbot.swt.finder.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swtbot.swt.finder.SWTBot;

/** Stand-in for SWTBot's tree item. */
public class SWTBotTreeItem {

	private final TreeItem item;

	public SWTBotTreeItem(TreeItem item) {
		this.item = item;
	}

	public String getText() {
		return SWTBot.syncExec(item::getText);
	}

	/** Selects the item as a click would, telling the tree's listeners. */
	public SWTBotTreeItem select() {
		SWTBot.syncExec(() -> {
			item.getParent().setSelection(item);
			Event event = new Event();
			event.item = item;
			item.getParent().notifyListeners(SWT.Selection, event);
			return item;
		});
		return this;
	}

	/** The item of the tree's context menu. */
	public SWTBotMenu contextMenu(String text) {
		return SWTBot.menu(SWTBot.syncExec(() -> item.getParent().getMenu()), text);
	}
}

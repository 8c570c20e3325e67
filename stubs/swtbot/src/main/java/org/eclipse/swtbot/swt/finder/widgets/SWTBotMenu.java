package org.eclipse.swtbot.swt.finder.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swtbot.swt.finder.SWTBot;

/** Stand-in for SWTBot's menu item. */
public class SWTBotMenu {

	private final MenuItem item;

	public SWTBotMenu(MenuItem item) {
		this.item = item;
	}

	/** The item of the menu whose label, without mnemonic and accelerator, is the text. */
	public static MenuItem item(Menu menu, String text) {
		if (menu != null) {
			for (MenuItem item : menu.getItems()) {
				if (text.equals(item.getText().split("\t")[0].replace("&", ""))) {
					return item;
				}
			}
		}
		return null;
	}

	public SWTBotMenu menu(String text) {
		return SWTBot.menu(SWTBot.syncExec(item::getMenu), text);
	}

	/** Selects the item later on the display thread, so a dialog it opens does not block the caller. */
	public void click() {
		Display.getDefault().asyncExec(() -> item.notifyListeners(SWT.Selection, new Event()));
	}
}

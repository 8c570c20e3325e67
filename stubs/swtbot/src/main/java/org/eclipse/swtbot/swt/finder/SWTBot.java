package org.eclipse.swtbot.swt.finder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SwtCallable;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swtbot.swt.finder.exceptions.WidgetNotFoundException;
import org.eclipse.swtbot.swt.finder.waits.ICondition;
import org.eclipse.swtbot.swt.finder.widgets.SWTBotMenu;
import org.eclipse.swtbot.swt.finder.widgets.SWTBotShell;
import org.eclipse.swtbot.swt.finder.widgets.SWTBotStyledText;
import org.eclipse.swtbot.swt.finder.widgets.SWTBotTree;

/**
 * Stand-in for SWTBot's bot: finds the real SWT widgets of the running IDE, on the display thread,
 * inside its parent or, without one, in every shell. A lookup waits up to {@link #TIMEOUT} ms for
 * its widget, then throws {@link WidgetNotFoundException}.
 */
public class SWTBot {

	public static final long TIMEOUT = 3000;

	private final Composite parent;

	public SWTBot() {
		this(null);
	}

	public SWTBot(Composite parent) {
		this.parent = parent;
	}

	/** Runs the call on the display thread and hands back its result or its exception. */
	public static <T> T syncExec(SwtCallable<T, RuntimeException> call) {
		return Display.getDefault().syncCall(call);
	}

	/** Repeats the lookup on the display thread until it finds something or the time is up. */
	public static <T> T find(String what, SwtCallable<T, RuntimeException> lookup) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (true) {
			T found = syncExec(lookup);
			if (found != null) {
				return found;
			}
			if (System.currentTimeMillis() > end) {
				throw new WidgetNotFoundException("Could not find " + what);
			}
			sleepQuietly(100);
		}
	}

	private static void sleepQuietly(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void sleep(long millis) {
		sleepQuietly(millis);
	}

	public void waitUntil(ICondition condition, long timeout) {
		condition.init(this);
		long end = System.currentTimeMillis() + timeout;
		try {
			while (!condition.test()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError(condition.getFailureMessage());
				}
				sleepQuietly(500);
			}
		} catch (Exception e) {
			throw new AssertionError(condition.getFailureMessage(), e);
		}
	}

	/** Shells to search: the parent's, or every visible one. */
	private List<Composite> roots() {
		List<Composite> roots = new ArrayList<>();
		if (parent != null) {
			roots.add(parent);
		} else {
			for (Shell shell : Display.getDefault().getShells()) {
				if (shell.isVisible()) {
					roots.add(shell);
				}
			}
		}
		return roots;
	}

	private <T extends Control> T first(Class<T> type) {
		for (Composite root : roots()) {
			T found = first(root, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static <T extends Control> T first(Control control, Class<T> type) {
		if (type.isInstance(control) && !control.isDisposed()) {
			return type.cast(control);
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				T found = first(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public SWTBotTree tree() {
		return new SWTBotTree(find("a tree", () -> first(Tree.class)));
	}

	public SWTBotStyledText styledText() {
		return new SWTBotStyledText(find("a styled text", () -> first(StyledText.class)));
	}

	public SWTBotShell shell(String title) {
		return new SWTBotShell(find("the shell " + title, () -> {
			for (Shell shell : Display.getDefault().getShells()) {
				if (shell.isVisible() && title.equals(shell.getText())) {
					return shell;
				}
			}
			return null;
		}));
	}

	/** The item of a menu bar, the active shell's first. */
	public SWTBotMenu menu(String text) {
		return new SWTBotMenu(find("the menu " + text, () -> {
			List<Shell> shells = new ArrayList<>();
			shells.add(Display.getDefault().getActiveShell());
			for (Composite root : roots()) {
				shells.add(root.getShell());
			}
			for (Shell shell : shells) {
				MenuItem item = shell == null ? null : SWTBotMenu.item(shell.getMenuBar(), text);
				if (item != null) {
					return item;
				}
			}
			return null;
		}));
	}

	/** The item of a pop-up or drop-down menu, filled as when it is shown. */
	public static SWTBotMenu menu(Menu menu, String text) {
		return new SWTBotMenu(find("the menu " + text, () -> {
			menu.notifyListeners(org.eclipse.swt.SWT.Show, new org.eclipse.swt.widgets.Event());
			return SWTBotMenu.item(menu, text);
		}));
	}
}

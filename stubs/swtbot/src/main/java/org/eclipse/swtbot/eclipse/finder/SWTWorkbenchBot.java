package org.eclipse.swtbot.eclipse.finder;

import org.eclipse.swtbot.eclipse.finder.widgets.SWTBotView;
import org.eclipse.swtbot.swt.finder.SWTBot;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Stand-in for SWTBot's workbench bot. */
public class SWTWorkbenchBot extends SWTBot {

	/** The view with that title in a workbench window's active page. */
	public SWTBotView viewByTitle(String title) {
		// Waits 3000 ms here; SWTBot's default wait for a view is 5000 ms.
		return find("the view " + title, () -> {
			for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
				IWorkbenchPage page = window.getActivePage();
				for (IViewReference view : page == null ? new IViewReference[0] : page.getViewReferences()) {
					if (title.equals(view.getTitle())) {
						return new SWTBotView(view);
					}
				}
			}
			return null;
		});
	}
}

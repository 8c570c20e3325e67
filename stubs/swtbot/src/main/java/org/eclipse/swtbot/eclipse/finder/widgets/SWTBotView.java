package org.eclipse.swtbot.eclipse.finder.widgets;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swtbot.swt.finder.SWTBot;
import org.eclipse.ui.IViewReference;

/** Stand-in for SWTBot's view. */
public class SWTBotView {

	private final IViewReference view;

	/**
	 * Takes only the view reference; SWTBot's constructor also takes the workbench bot.
	 */
	public SWTBotView(IViewReference view) {
		this.view = view;
	}

	public void show() {
		SWTBot.syncExec(() -> {
			view.getPage().activate(view.getPart(true));
			return view;
		});
	}

	public void close() {
		SWTBot.syncExec(() -> {
			view.getPage().hideView(view);
			return view;
		});
	}

	/** A bot that searches only inside this view. */
	public SWTBot bot() {
		return new SWTBot(SWTBot.syncExec(() -> {
			view.getPart(true);
			MPart part = view.getPage().getWorkbenchWindow().getService(EPartService.class).findPart(view.getId());
			return (Composite) part.getWidget();
		}));
	}
}

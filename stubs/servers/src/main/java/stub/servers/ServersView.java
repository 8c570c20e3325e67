package stub.servers;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.part.ViewPart;

/**
 * Stand-in for server tooling's Servers view and its application server, which can't be had here:
 * lists one server, labelled "<name> [<state>]", whose context menu starts it (a job "Starting
 * <name>" that takes a few seconds) and stops it.
 */
public class ServersView extends ViewPart {

	static final String SERVER = "jboss-eap";

	private TreeItem server;

	@Override
	public void createPartControl(Composite parent) {
		Tree tree = new Tree(parent, SWT.SINGLE);
		server = new TreeItem(tree, SWT.NONE);
		show("Stopped");
		Menu menu = new Menu(tree);
		MenuItem start = new MenuItem(menu, SWT.PUSH);
		start.setText("Start");
		start.addListener(SWT.Selection, e -> Job.create("Starting " + SERVER, monitor -> {
			try {
				Thread.sleep(4000);
			} catch (InterruptedException ignore) {
			}
			show("Started, Synchronized");
		}).schedule());
		MenuItem stop = new MenuItem(menu, SWT.PUSH);
		stop.setText("Stop");
		stop.addListener(SWT.Selection, e -> show("Stopped"));
		tree.setMenu(menu);
	}

	private void show(String state) {
		server.getDisplay().asyncExec(() -> server.setText(SERVER + " [" + state + "]"));
	}

	@Override
	public void setFocus() {
		server.getParent().setFocus();
	}
}

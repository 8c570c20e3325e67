package org.eclipse.swtbot.stub;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Stand-in for SWTBot's test harness: starts the IDE application and, once its workbench window is
 * up, runs the JUnit classes named by "-testbundle BUNDLE -testclass CLASS[,CLASS...]" on a
 * non-UI thread, prints JUnit's summary, closes the workbench and exits 1 when a test failed.
 */
public class TestApplication implements IApplication {

	private static final String IDE = "org.eclipse.ui.ide.workbench";

	private volatile Result result;

	@Override
	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		String bundle = null;
		List<Class<?>> classes = new ArrayList<>();
		for (int i = 0; i + 1 < args.length; i++) {
			if ("-testbundle".equals(args[i])) {
				bundle = args[++i];
			} else if ("-testclass".equals(args[i])) {
				for (String name : args[++i].split(",")) {
					classes.add(Platform.getBundle(bundle).loadClass(name));
				}
			}
		}
		Thread tests = new Thread(() -> runTests(classes.toArray(new Class<?>[0])), "tests");
		tests.setDaemon(true);
		tests.start();

		IConfigurationElement run = Platform.getExtensionRegistry()
				.getExtension(Platform.PI_RUNTIME, Platform.PT_APPLICATIONS, IDE)
				.getConfigurationElements()[0].getChildren("run")[0];
		// The tests close the workbench once their result is in, which ends the IDE application.
		((IApplication) run.createExecutableExtension("class")).start(context);
		return result != null && result.wasSuccessful() ? EXIT_OK : Integer.valueOf(1);
	}

	private void runTests(Class<?>[] classes) {
		try {
			while (!PlatformUI.isWorkbenchRunning()
					|| PlatformUI.getWorkbench().getDisplay().syncCall(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow()) == null) {
				Thread.sleep(500);
			}
			JUnitCore junit = new JUnitCore();
			junit.addListener(new TextListener(System.out));
			result = junit.run(classes);
			System.out.println(result.getRunCount() - result.getFailureCount() + " passed, "
					+ result.getFailureCount() + " failed");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IWorkbench workbench = PlatformUI.getWorkbench();
			workbench.getDisplay().asyncExec(workbench::close);
		}
	}

	@Override
	public void stop() {
	}
}

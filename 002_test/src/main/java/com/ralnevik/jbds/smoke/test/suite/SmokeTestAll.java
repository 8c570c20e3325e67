package com.ralnevik.jbds.smoke.test.suite;

import com.ralnevik.jbds.smoke.test.AboutBoxTest;

import junit.framework.TestSuite;

import org.eclipse.swtbot.swt.finder.junit.SWTBotJunit4ClassRunner;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs the listed classes; add new smoke test classes here.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses ( {
    AboutBoxTest.class
})

public class SmokeTestAll extends TestSuite {

    
}

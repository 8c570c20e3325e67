/*
 * Suite running the About dialog checks and then the Servers-view start and stop tests, in the
 * listed order.
 */
package com.ralnevik.jbds.smoke.test.suite;

import com.ralnevik.jbds.smoke.test.AboutBoxVersionTest;
import com.ralnevik.jbds.smoke.test.ServerTest;

import junit.framework.TestSuite;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@Suite.SuiteClasses({
   AboutBoxVersionTest.class,
   ServerTest.class,
})
@RunWith(Suite.class)
public class SmokeAllTest extends TestSuite 
{
}

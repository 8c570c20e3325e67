/*
 * Suite running only the About dialog checks, leaving out ServerTest and its server start and
 * stop.
 */
package com.ralnevik.jbds.smoke.test.suite;

import com.ralnevik.jbds.smoke.test.AboutBoxVersionTest;

import junit.framework.TestSuite;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@Suite.SuiteClasses({
   AboutBoxVersionTest.class,
})
@RunWith(Suite.class)
public class SmokeAllNonEAPTest extends TestSuite 
{
}

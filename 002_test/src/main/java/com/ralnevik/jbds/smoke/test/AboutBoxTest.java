/*
 * Checks the about box against expected values read through PropertyHandler: each test fetches one
 * property, fails if it is unset, then compares it with the text the inherited helper extracts
 * from the about box.
 */
package com.ralnevik.jbds.smoke.test;

import com.ralnevik.jbds.smoke.test.suite.VersionTest;
import com.ralnevik.jbds.smoke.test.util.PropertyHandler;

import org.junit.Test;

/**
 * Test cases for help document - about box. This will test the JBDS version and build date. 
 */
public class AboutBoxTest extends VersionTest {

	@Test
	public void testProductVersion() {
		String version = PropertyHandler.getProperty("test.jbds.version");
		assertTrue("'test.jbds.version' property is not set!", version != null);
		assertTrue(getVersion().equals(version));
	}

	@Test
	public void testProductName() {
		String name = PropertyHandler.getProperty("test.product.name");
		assertTrue("'test.product.name' property is not set!", name != null);
		assertTrue(getProductName().equals(name));
	}

	@Test
	public void testBuildDate() {
		String date = PropertyHandler.getProperty("test.build.date");
		assertTrue("'test.build.date' property is not set!", date != null);
		// The comparison is exact, so the property must hold exactly the 8 characters getBuildDate
		// keeps from the date line.
		assertTrue(getBuildDate().equals(date));
	}
}

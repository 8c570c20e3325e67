/*
 * Checks the About dialog against expected values from PropertyHandler: each test fails with a
 * named message when its property is unset, then requires exact equality with the string
 * VersionTestBase reads from the dialog.
 */
package com.ralnevik.jbds.smoke.test;

import com.ralnevik.jbds.smoke.test.suite.VersionTestBase;
import com.ralnevik.jbds.smoke.test.util.PropertyHandler;

import org.eclipse.swtbot.swt.finder.junit.SWTBotJunit4ClassRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(SWTBotJunit4ClassRunner.class)
public class AboutBoxVersionTest extends VersionTestBase 
{
   @Test
   public void testProductVersion()
   {
      String version = PropertyHandler.getProperty("jbds.installer.version");
      assertTrue("'jbds.installer.version' property is not set!", version != null);
      
      assertTrue(getVersion().equals(version));
   }
   
   @Test
   public void testProductName()
   {
      String name = PropertyHandler.getProperty("jbds.product.name");
      assertTrue("'jbds.product.name' property is not set!", name != null);
      
      assertTrue(getProductName().equals(name));
   }
   
   @Test
   public void testBuildDate()
   {
      String date = PropertyHandler.getProperty("jbds.installer.build.date");
      assertTrue("'jbds.installer.build.date' property is not set!", date != null);
      
      // getBuildDate keeps only the first 8 characters after "Build date:", so the property must
      // be exactly those 8 characters.
      assertTrue(getBuildDate().equals(date));
   }
}

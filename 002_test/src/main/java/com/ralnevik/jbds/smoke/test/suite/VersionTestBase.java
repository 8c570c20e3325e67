package com.ralnevik.jbds.smoke.test.suite;

import org.eclipse.swtbot.swt.finder.exceptions.WidgetNotFoundException;
import org.eclipse.swtbot.swt.finder.widgets.SWTBotShell;
import org.junit.After;

public abstract class VersionTestBase extends SmokeTemplateTest
{
   /**
    * Closing after every test keeps a leftover About box from being found by the next test.
    */
   @After
   public void cleanUp()
   {
      closeAboutBoxShell();
   }
   
   private SWTBotShell getAboutBoxShell()
   {
      // Any open About box is closed first, so each getter reads a freshly opened one.
      closeAboutBoxShell();
      
      bot.menu("Help").menu("About JBoss Developer Studio").click();
      SWTBotShell shell = bot.shell("About JBoss Developer Studio");
      shell.activate();
      
      return shell;
   }
   
   private void closeAboutBoxShell()
   {
      try
      {
         bot.shell("About JBoss Developer Studio").close();
      }
      catch (WidgetNotFoundException ignore)
      {}
   }
   
   /**
    * Gets the version string from the product "About window".
    * 
    * @return The version string from the product "About window".
    */
   protected String getVersion()
   {
      SWTBotShell shell = getAboutBoxShell();
      // Lines are 0-based: name on line 0, version on 2, build date on 4; a different About box
      // layout breaks these getters.
      String versionLine = shell.bot().styledText().getTextOnLine(2);
      assertTrue("Expecting some jbds version information on line 2, but nothing found!", versionLine.contains("Version"));
      return versionLine.replace("Version:", "").trim();
   }
   
   /**
    * Gets the product name string from the product "About window".
    * 
    * @return The product name string from the product "About window".
    */
   protected String getProductName()
   {
      SWTBotShell shell = getAboutBoxShell();
      return shell.bot().styledText().getTextOnLine(0);
   }
   
   /**
    * Gets the build date string from the product "About window".
    * 
    * @return The first 8 characters of the build date from the product "About window".
    */
   protected String getBuildDate()
   {
      SWTBotShell shell = getAboutBoxShell();
      String dateLine = shell.bot().styledText().getTextOnLine(4);
      assertTrue("Expecting some jbds build date information on line 4, but nothing found!", dateLine.contains("Build date"));
      // Keeps the first 8 characters of the trimmed text after "Build date:"; fewer than 8 throws.
      return dateLine.replace("Build date:", "").trim().substring(0, 8);
   }
   
}

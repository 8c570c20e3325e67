/*
 * Before each subclass's tests run, closes the "Searching for runtimes..." dialog and the Welcome
 * view when they are open.
 */
package com.ralnevik.jbds.smoke.test.suite;

import org.eclipse.swtbot.eclipse.finder.SWTWorkbenchBot;
import org.eclipse.swtbot.swt.finder.SWTBotTestCase;
import org.eclipse.swtbot.swt.finder.exceptions.WidgetNotFoundException;
import org.junit.BeforeClass;

public abstract class SmokeTemplateTest extends SWTBotTestCase 
{
   @BeforeClass
   public static void prepare() throws Exception
   {
      SWTWorkbenchBot bot = new SWTWorkbenchBot();
      
      try
      {
         // Each close waits 2 s first; a WidgetNotFoundException only means that window is absent,
         // so it is ignored.
         bot.sleep(2000);
         bot.shell("Searching for runtimes...").close();
      }
      catch (WidgetNotFoundException ignore)
      {
      }
      
      try
      {
         bot.sleep(2000);
         bot.viewByTitle("Welcome").close();
      }
      catch (WidgetNotFoundException ignore)
      {
      }
   }
}

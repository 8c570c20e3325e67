/*
 * Starts, then stops, the server whose Servers-view label begins with "jboss-eap", checking the
 * status text parsed from that label after each step.
 */
package com.ralnevik.jbds.smoke.test;

import com.ralnevik.jbds.smoke.test.suite.ServerTestBase;

import org.eclipse.swtbot.eclipse.finder.SWTWorkbenchBot;
import org.eclipse.swtbot.eclipse.finder.widgets.SWTBotView;
import org.junit.Test;

public class ServerTest extends ServerTestBase 
{
   final static String serverName = "jboss-eap";
   
   @Test
   public void testServerStart()
   {
      SWTWorkbenchBot wbot = new SWTWorkbenchBot();
      SWTBotView serverView = wbot.viewByTitle("Servers");
      serverView.show();
      
      startServer(serverName);
      
      String status = getServerStatus(serverView.bot().tree(), serverName);
      assertTrue("Started".equals(status));
   }
   
   @Test
   public void testServerStop()
   {
      SWTWorkbenchBot wbot = new SWTWorkbenchBot();
      SWTBotView serverView = wbot.viewByTitle("Servers");
      
      // stopServer first starts the server when its status is not "Started", so this test does not
      // rely on testServerStart having run.
      stopServer(serverName);
      
      serverView.show();
      String status = getServerStatus(serverView.bot().tree(), serverName);
      assertTrue("Stopped".equals(status));
   }

}

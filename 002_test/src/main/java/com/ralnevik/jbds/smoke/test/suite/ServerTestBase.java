/*
 * Drives servers through the Eclipse Servers view with SWTBot: a server is the first tree item
 * whose label starts with a given name, its status comes from the bracketed part of that label,
 * and start or stop is clicked from its context menu. Starting blocks until the job manager has no
 * job named "Starting <name>"; stopping first starts the server unless its status reads "Started".
 */
package com.ralnevik.jbds.smoke.test.suite;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swtbot.eclipse.finder.SWTWorkbenchBot;
import org.eclipse.swtbot.eclipse.finder.widgets.SWTBotView;
import org.eclipse.swtbot.swt.finder.SWTBot;
import org.eclipse.swtbot.swt.finder.SWTBotTestCase;
import org.eclipse.swtbot.swt.finder.waits.ICondition;
import org.eclipse.swtbot.swt.finder.widgets.SWTBotTree;
import org.eclipse.swtbot.swt.finder.widgets.SWTBotTreeItem;

public abstract class ServerTestBase extends SWTBotTestCase 
{
   public static SWTBotTreeItem findServerByName(SWTBotTree tree, String name)
   {
      // The first label starting with name wins, so a shorter name can match a longer server name;
      // null means no label matched.
      for (SWTBotTreeItem item: tree.getAllItems())
      {
         if (item.getText().startsWith(name))
         {
            return item;
         }
      }
      return null;
   }
   
   public static String getServerStatus(SWTBotTree tree, String serverName)
   {
      SWTBotTreeItem server = findServerByName(tree, serverName);
      // The server must be present: a null item from findServerByName makes getText throw
      // NullPointerException.
      String label = server.getText();
      // For "jboss-eap [Started, Synchronized]" the status is the text between '[' and the first
      // ',', giving "Started"; with no comma, as in "jboss-eap [Stopped]", it ends at ']' and
      // gives "Stopped".
      int startIndex = label.indexOf('[') + 1;
      int endIndex = label.indexOf(',');
      
      if (endIndex < 0)
      {
         endIndex = label.indexOf(']');
      }
      return label.substring(startIndex, endIndex);
   }
   
   public void startServer(String serverName)
   {
      /*
       * Waits until no "Starting" job for the server is left,
       * then pauses a little longer.
       * */
      SWTWorkbenchBot wbot = new SWTWorkbenchBot();
      SWTBotView serverView = wbot.viewByTitle("Servers");
      serverView.show();
      serverView.bot().tree().setFocus();
      
      SWTBotTreeItem server = findServerByName(serverView.bot().tree(), serverName);
      server.select();
      server.contextMenu("Start").click();
      
      // Without the 2 s pause the condition could pass before the start job is scheduled; the wait
      // then polls for up to 600000 ms, ten minutes.
      serverView.bot().sleep(2000);
      serverView.bot().waitUntil(new ServerStartedCondition(serverName), 600000);
      
      bot.sleep(5000);
   }
   
   public void stopServer(String serverName) 
   {
      SWTWorkbenchBot wbot = new SWTWorkbenchBot();
      SWTBotView serverView = wbot.viewByTitle("Servers");
      serverView.show();
      serverView.bot().tree().setFocus();
      
      SWTBotTreeItem server = findServerByName(serverView.bot().tree(), serverName);
      server.select();
      String status = getServerStatus(serverView.bot().tree(), serverName);
      if (!status.equals("Started"))
      {
         startServer(serverName);
         serverView.show();
         server = findServerByName(serverView.bot().tree(), serverName);
         server.select();
      }
      server.contextMenu("Stop").click();
      
      bot.sleep(5000);
   }
   
   public class ServerStartedCondition implements ICondition
   {
      final String serverName;
      
      public ServerStartedCondition(String serverName) 
      {
         this.serverName = serverName;
      }

      @Override
      public boolean test() throws Exception 
      {
         // find(null) returns every job known to the job manager, so any job whose name contains
         // "Starting " plus the server name keeps the condition false.
         Job[] jobs = Job.getJobManager().find(null);
         for (Job job: jobs)
         {
            if (job.getName().contains("Starting " + serverName))
            {
               return false;
            }
         }
         return true;
      }

      @Override
      public void init(SWTBot bot) 
      {
      }

      @Override
      public String getFailureMessage() 
      {
         return "Could not start " + serverName;
      }
      
   }
   
}

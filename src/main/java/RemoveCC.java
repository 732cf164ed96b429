import java.applet.Applet;
import java.awt.Dialog;
import java.io.File;

import netscape.security.PrivilegeManager;

/**
 * This class is used to uninstall the Host On-Demand Cached Client
 * from the users machine.
 */
public class RemoveCC extends Applet implements Runnable
{
  // keys and key values used to remove the HOD CC components from the registry tree
  private static final String KEY1 = "/Version Registry/Netscape/Communicator/Java/download/com/IBM/eNetwork/HOD/HOD JAR File";
  /**
   * KEY1 is the node named KEY1_NAME under KEY2, and KEY2 is the node named KEY2_NAME under KEY3;
   * the deleteKey calls rely on this nesting.
   */
  private static final String KEY1_NAME = "HOD JAR File";
  private static final String KEY1_PROP1 = "Path";
  private static final String KEY1_PROP2 = "Version";

  private static final String KEY2 = "/Version Registry/Netscape/Communicator/Java/download/com/IBM/eNetwork/HOD";
  private static final String KEY2_NAME = "HOD";
  private static final String KEY2_PROP1 = "Version";

  private static final String KEY3 = "/Version Registry/Netscape/Communicator/Java/download/com/IBM/eNetwork";

  // different codes to be returned by removeCachedClient method
  public static final int SUCCESS = 0;
  /**
   * Codes combine as bits: FILE_FAILED (2) plus REGI_FAILED (1) gives BOTH_FAILED (3).
   */
  public static final int REGI_FAILED = 1;
  public static final int FILE_FAILED = 2;
  public static final int BOTH_FAILED = 3;

  // the UninstallDialog used to ask the user whether they wish to uninstall the client or not
  private Dialog uninstallDialog;


  /**
   * This method creates the UninstallDialog object then starts the
   * thread of control.
   */
  public void init()
  {
    uninstallDialog = new UninstallDialog(ComponentUtilities.getTopLevelParent(this),
					  "HOD Cached Client", true, this);

    // create thread of control for the applet to run in
    Thread thread = new Thread(this);
    // A modal show() blocks its caller, so it runs on this thread and init() can return.
    thread.start();
  }


  /**
   * When the thread of control runs, enable the file and registry
   * privileges.  Finally display the dialog so the user can use it.
   */
  public void run()
  {
    // request file and registry privileges
    PrivilegeManager.enablePrivilege("UniversalFileAccess");
    // The removal runs later on the dialog's event thread, where removeCachedClient and
    // RegistryTools request these privileges again.
    PrivilegeManager.enablePrivilege("AdministratorRegistryAccess");

    uninstallDialog.show();
  }


  /**
   * This method is used by the Uninstall dialog window to remove
   * all of the HOD installation files and entries in the version
   * registry.  The method returns an int which is used by the dialog
   * to display an appropriate message to the user about the status
   * of the uninstall.  If the uninstall was not a success, this return
   * value will give details about the failure.
   *
   * @return The integer result of the uninstall
   */
  public int removeCachedClient()
  {
    RegistryTools reg = null;
    int fileError = 0;
    int regError = 0;

    int returnValue;

    // remove installation files
    try
    {
      reg = new RegistryTools();

      // request file privileges
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      // The path is read before the registry step deletes the Path property; afterwards it can no
      // longer be looked up.
      String filePath = reg.getPropertyValue(KEY1, KEY1_PROP1);
      File file = new File(filePath);

      // A false return from delete() counts as a file failure, the same as an exception.
      if(!file.delete())
	fileError = 1;
    }
    catch (Exception e)
    {
      System.out.println(e);
      e.printStackTrace();

      fileError = 1;
    }

    // remove registry entries
    try
    {
      // delete keys and properties
      reg.deleteProperty(KEY1, KEY1_PROP1);
      reg.deleteProperty(KEY1, KEY1_PROP2);
      reg.deleteProperty(KEY2, KEY2_PROP1);
      // Nodes go deepest first: KEY1's node is removed from under KEY2, then KEY2's from under
      // KEY3. Any exception skips the remaining deletions.
      reg.deleteKey(KEY2, KEY1_NAME);
      reg.deleteKey(KEY3, KEY2_NAME);
    }
    catch(Exception e)
    {
      // This also catches the failure from a null reg when the RegistryTools constructor threw, so
      // that case reports BOTH_FAILED.
      System.out.println(e);
      e.printStackTrace();

      regError = 1;
    }

    if( (regError == 0) && (fileError == 0) )
      returnValue = SUCCESS;
    else if( (regError != 0) && (fileError != 0) )
      returnValue = BOTH_FAILED;
    else if( (regError != 0) && (fileError == 0) )
      returnValue = REGI_FAILED;
    else
      returnValue = FILE_FAILED;

    return returnValue;
  }
}

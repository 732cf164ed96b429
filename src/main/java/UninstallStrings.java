/**
 * A class that is used to define Strings used in the uninstall
 * classes.
 */
class UninstallStrings
{
  /**
   * This class is simply used to define the strings to be used
   * in the uninstall.  There is no constructor for this class
   */


  /**
   * The following strings are used to define the following:
   *
   * DIALOG_QUESTION - The question used in the first dialog window
   * YES_LABEL - The label on the yes button
   * NO_LABEL - The label on the no button
   * OK_LABEL - The label on the ok buttons for the result dialogs
   * DIALOG_TITLE - The string used as the title for the dialog
   * SUCCESS_LABEL - The label that will be displayed when the
   * removal of the client is successful.
   * REGI_FAIL_LABEL - The label that will be displayed when the
   * removal of the client could not be done, want the failure to be
   * described to the user
   */
  public static final String DIALOG_QUESTION = "Remove HOD Cached Client?";
  public static final String YES_LABEL = "Yes";
  public static final String NO_LABEL = "No";
  /**
   * OK_LABEL is shared by every InfoDialog.
   */
  public static final String OK_LABEL = "Ok";
  public static final String DIALOG_TITLE = "HOD Cached Client";
  /**
   * Each failure label pairs with one RemoveCC return code in UninstallDialog.action();
   * SUCCESS_LABEL also covers any code not matched there. DIALOG_TITLE titles only the result
   * dialog; the question dialog's title is passed in by RemoveCC.
   */
  public static final String SUCCESS_LABEL = "Host On-Demand Cached Client removed successfully!";
  public static final String REGI_FAIL_LABEL = "Error: Could not remove HOD registry entries";
  public static final String FILE_FAIL_LABEL = "Error: Could not remove installed HOD files";
  public static final String BOTH_FAIL_LABEL = "Error: Could not remove HOD registry entries and files";
}

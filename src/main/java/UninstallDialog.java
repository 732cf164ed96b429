import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

/**
 * This uninstall dialog is displayed when the user invokes the
 * RemoveCC applet by running this program thru their browser.
 * The dialog queries the user as to whether they wish to uninstall
 * the HOD Cached Client.  If the user presses yes, the client is
 * uninstalled and the appropriate dialog is displayed, if they press
 * no, the dialog is simply closed.
 */
class UninstallDialog extends Dialog
{
  /**
   * the reference to the main applet.  This reference is set at
   * construction of the dialog and is used to call the removal
   * of the client when the user presses the yes button.
   */
  private RemoveCC mainApplet;

  /**
   * The yesButton and noButton are the buttons that the user can select in
   * response to the dialog
   */
  private Button yesButton;
  private Button noButton;
  private Label questionLabel;
  private Panel buttonPanel;
  private Panel labelPanel;

  /**
   * The buttonPanelLayout will be used for the button panel
   */
  private BorderLayout mainLayout;
  private FlowLayout labelPanelLayout;
  private FlowLayout buttonPanelLayout;


  /**
   * This constructor takes a frame, a title, a boolean for determining
   * whether the dialog is modal or not and a reference to the main applet
   * that will be needed to call the removal of the client.
   * The dialog constructor will throw an IllegalArgumentException if the
   * frame is null.
   *
   * @param parentFrame The parent frame of the dialog (obtained using
   * ComponentUtilities.getTopLevelParent())
   * @param title The title of the dialog window
   * @param modal A boolean for determining whether the dialog is modal
   * or not.
   * @param mainApplet A reference to the applet that performs the removal
   */
  public UninstallDialog(Frame parentFrame, String title, boolean modal, RemoveCC mainApplet)
  {
    super(parentFrame, title, modal);
    // Used only to call removeCachedClient() when Yes is pressed; a null reference fails only at
    // that point.
    this.mainApplet = mainApplet;

    mainLayout = new BorderLayout();
    setLayout(mainLayout);

    labelPanelLayout = new FlowLayout(FlowLayout.CENTER);
    buttonPanelLayout = new FlowLayout(FlowLayout.CENTER);

    yesButton = new Button(UninstallStrings.YES_LABEL);
    noButton = new Button(UninstallStrings.NO_LABEL);
    questionLabel = new Label(UninstallStrings.DIALOG_QUESTION);

    buttonPanel = new Panel();
    buttonPanel.setLayout(buttonPanelLayout);
    buttonPanel.add(yesButton);
    buttonPanel.add(noButton);

    labelPanel = new Panel();
    labelPanel.setLayout(labelPanelLayout);
    labelPanel.add(questionLabel);

    add("North", labelPanel);
    add("South", buttonPanel);

    // pack() must come before centering, which uses the packed size.
    pack();

    ComponentUtilities.centerScreenComponent(this);
  }


  /**
   * This action listener will listen for any select events on the yes,
   * no buttons.  If a select event on the yes button occurs, the
   * removal of the client will be started.  If a select event on the
   * no button occurs nothing else is done.  Whenever a select
   * event occurs on the yes or no buttons, this dialog window will
   * hide and dispose.  After the removal of the client is complete,
   * a removal results dialog will be created and displayed.
   *
   * @param event The event that the action listener is listening for
   * @param object The same event object just like event parameter
   * @return state, true if the event handled correctly
   */
  public boolean action(Event event, Object object)
  {
    if ( (((event.target == yesButton) || (event.target == noButton))
	  && (event.id == Event.ACTION_EVENT) ) )
    {
      // The question closes before the removal starts; the removal then runs synchronously on the
      // event-handling thread until it returns a code.
      hide();
      dispose();

      if(event.target == yesButton)
      {
	String resultMessage;

	// remove actual files and registry entries
	int errorReturned = mainApplet.removeCachedClient();

	// display appropriate messages
	switch(errorReturned)
	{
	  case RemoveCC.REGI_FAILED:
	    resultMessage = UninstallStrings.REGI_FAIL_LABEL;
	    break;
          case RemoveCC.FILE_FAILED:
            resultMessage = UninstallStrings.FILE_FAIL_LABEL;
            break;
	  case RemoveCC.BOTH_FAILED:
            resultMessage = UninstallStrings.BOTH_FAIL_LABEL;
            break;
	  // SUCCESS and any unrecognized code both show the success message.
	  default:
	    resultMessage = UninstallStrings.SUCCESS_LABEL;
        }

       // The result dialog is modal, so show() does not return until the user dismisses it with Ok
       // or the close button.
       InfoDialog resultDialog = new InfoDialog(
	       ComponentUtilities.getTopLevelParent(this),
	       UninstallStrings.DIALOG_TITLE, true, resultMessage);

       resultDialog.show();
      }

      // True is returned for No as well, since both buttons end this dialog.
      return(true);
    }
    else
      return(super.action(event, object));
  }


  /**
   * This event handler is used to catch a user pressing the window
   * close button.  The event handler will call the action() with
   * an event that is the same as if the user pressed the no button.
   * This is to be done because we don't want the user going around
   * the yes/no decision to do the uninstall.
   *
   * @param event The event that has occured
   * @return state True if the event was handled correctly
   */
  public boolean handleEvent(Event event)
  {
    if ((event.target == this) && (event.id == Event.WINDOW_DESTROY))
    {
      // change the target from the frame to the no button
      // and change the id to an button pressed action event
      event.target = noButton;
      // With target and id rewritten, super.handleEvent() dispatches this to action(), which
      // closes the dialog exactly as No does; closing the window never starts the removal.
      event.id = Event.ACTION_EVENT;
    }

    return(super.handleEvent(event));
  }
}

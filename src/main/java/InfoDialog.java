import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

/**
 * A general purpose information dialog used by all other classes.
 * This dialog displays a message to the screen and has only
 * one "Ok" button.  When the ok button is pressed or the user
 * closes the window, the dialog will be disposed.
 */
class InfoDialog extends Dialog
{
  private Button okButton = new Button(UninstallStrings.OK_LABEL);
  private Label messageLabel;
  private Panel buttonPanel;

  /**
   * The buttonPanelLayout will be used for the button panel
   */
  private FlowLayout buttonPanelLayout;


  /**
   * This constructor takes a frame, a title, a boolean for determining
   * whether the dialog is modal or not and a message to display to the
   * screen in a dialog window.  The dialog constructor will throw an
   * IllegalArgumentException if the frame is null.
   *
   * @param parentFrame The parent frame of the dialog (obtained using
   * ComponentUtilities.getTopLevelParent())
   * @param title The title of the dialog window
   * @param modal A boolean for determining whether the dialog is modal
   * or not.
   * @param message The message to display to the screen.
   */
  public InfoDialog(Frame parentFrame, String title, boolean modal,
                    String message)
  {
    super(parentFrame, title, modal);

    messageLabel = new Label(message);

    // The Dialog's default layout is BorderLayout, so the message fills the center and the button
    // panel goes south.
    add("Center", messageLabel);

    buttonPanelLayout = new FlowLayout(FlowLayout.CENTER);

    buttonPanel = new Panel();

    buttonPanel.setLayout(buttonPanelLayout);

    buttonPanel.add(okButton);

    add("South", buttonPanel);

    // pack() must come before centering, which reads the packed size.
    pack();

    ComponentUtilities.centerScreenComponent(this);
  }


  /**
   * This action listener will listen for select events on the ok
   * button, which when pressed will hide and dispose the dialog window.
   *
   * @param event The event that the action listener is listening for
   * @param object The same event object just like event parameter
   * @return state, true if the event handled correctly
   */
  public boolean action(Event event, Object object)
  {
    // Returning true marks the event consumed; every other event goes up to Dialog unchanged.
    if((event.target == okButton) && (event.id == Event.ACTION_EVENT))
    {
      // Hidden before disposed so the window leaves the screen before its resources are released;
      // for a modal dialog this also lets the blocking show() return.
      hide();
      dispose();
      return(true);
    }
    else
      return(super.action(event, object));
  }


  /**
   * This event handler is used to catch a user pressing the window
   * close button.  The dialog is then hidden and disposed, just as
   * if the ok button had been pressed.
   *
   * @param event The event that has occured
   * @return state True if the event was handled correctly
   */
  public boolean handleEvent(Event event)
  {
    // A window close ends the dialog exactly as Ok does, so no close request is ignored.
    if ((event.target == this) && (event.id == Event.WINDOW_DESTROY))
    {
      hide();
      dispose();
      return(true);
    }
    else
      return(super.handleEvent(event));
  }
}

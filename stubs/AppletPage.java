import java.awt.Event;
import java.awt.Frame;

/**
 * Stand-in for the browser's part: a window, as the page, that holds the RemoveCC applet and
 * calls init() then start(). Closing the window ends the program.
 */
public class AppletPage extends Frame
{
  public AppletPage()
  {
    super("RemoveCC");
  }

  public boolean handleEvent(Event event)
  {
    if((event.target == this) && (event.id == Event.WINDOW_DESTROY))
      System.exit(0);
    return(super.handleEvent(event));
  }

  public static void main(String[] args)
  {
    AppletPage page = new AppletPage();
    RemoveCC applet = new RemoveCC();
    page.add("Center", applet);
    page.setSize(300, 200);
    page.show();
    applet.init();
    applet.start();
  }
}

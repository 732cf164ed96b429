import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

/**
 * A utility class with static methods to be used by all the dialog box
 * classes.  This class is used to get the frame that owns the dialog
 * component and has other utility methods such as the centering of
 * the dialog on the screen.
 */
class ComponentUtilities
{
  /**
   * This static method returns the highest level frame in the
   * parentage tree of the component.  This is needed in order
   * to construct the dialog box as they can only have frames
   * as parents.
   *
   * @param component The component the frame is wanted for
   * @return The highest level frame in the parentage tree of the
   * component, or null if the top of the tree is not a frame
   */
  public static Frame getTopLevelParent(Component component)
  {
    Component rootComponent = component;

    // Climbs until getParent() is null, so the result is the root container, not the nearest
    // frame. A null component throws.
    while(rootComponent.getParent() != null)
      rootComponent = rootComponent.getParent();

    if(rootComponent instanceof Frame)
      return (Frame)rootComponent ;
    else
      return null;
  }


  /**
   * The method used by all the component classes to center their
   * component as they are displayed on the screen.
   *
   * @param component The component being centered
   */
  public static void centerScreenComponent(Component component)
  {
    Toolkit toolkit = component.getToolkit();
    Dimension screenDimension = toolkit.getScreenSize();

    // Call only after pack() or another sizing step; with a 0x0 size the top-left corner lands at
    // screen center.
    Dimension frameDimension = component.size();

    // Integer halves: a 300x100 component on a 1024x768 screen is placed at (362, 334). A
    // component larger than the screen gets negative coordinates.
    int x_position = (screenDimension.width / 2) - (frameDimension.width / 2);
    int y_position = (screenDimension.height / 2) - (frameDimension.height / 2);

    component.move(x_position, y_position);
  }
}

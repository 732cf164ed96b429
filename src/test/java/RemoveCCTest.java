import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RemoveCCTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File installed;
  private File registry;
  /** The client's registry entries, with Path at index 1 and KEY2's Version at index 4. */
  private List<String> entries;

  @Before
  public void setUp() throws Exception
  {
    installed = folder.newFile("client.jar");
    registry = new File(folder.getRoot(), "registry.txt");
    // This must be set before any Registry is built, because Registry reads the property in its
    // field initializer.
    System.setProperty("registry.file", registry.getPath());
    // The entries are copied into an ArrayList because Arrays.asList alone is fixed size, and
    // tests call set and remove on it before writing.
    entries = new ArrayList<>(Arrays.asList(
        "[" + key("KEY1") + "]", "Path=" + installed.getPath(), "Version=1",
        "[" + key("KEY2") + "]", "Version=1",
        "[" + key("KEY3") + "/Other]", "Version=2"));
  }

  @After
  public void closeWindows()
  {
    for(Window window : Window.getWindows())
      window.dispose();
  }

  /**
   * Reads RemoveCC's private static node paths by reflection, so the written registry uses the
   * same paths the code under test looks up.
   */
  private static String key(String name) throws Exception
  {
    Field field = RemoveCC.class.getDeclaredField(name);
    field.setAccessible(true);
    return (String)field.get(null);
  }

  private void writeRegistry() throws Exception
  {
    Files.write(registry.toPath(), entries);
  }

  private String registryText() throws Exception
  {
    return new String(Files.readAllBytes(registry.toPath()));
  }

  /** Asserts the client's registry entries are gone and the unrelated node under KEY3 stays. */
  private void assertClientEntriesRemoved() throws Exception
  {
    String text = registryText();
    // KEY1 lies under KEY2, so this covers both nodes.
    assertFalse(text, text.contains(key("KEY2")));
    // Registry.save rewrites every surviving node, so this node and its property must still
    // appear, in that order, as full lines.
    assertTrue(text, text.contains("[" + key("KEY3") + "/Other]\nVersion=2\n"));
  }

  // removeCachedClient

  @Test
  public void removesTheFileAndTheRegistryEntries() throws Exception
  {
    writeRegistry();
    assertEquals(RemoveCC.SUCCESS, new RemoveCC().removeCachedClient());
    assertFalse(installed.exists());
    assertClientEntriesRemoved();
  }

  @Test
  public void findsAPathStoredAsBytes() throws Exception
  {
    // The [] suffix makes the stub decode the Base64 to a byte[], so getPropertyType reports 19
    // instead of 17.
    entries.set(1, "Path[]=" + Base64.getEncoder().encodeToString(installed.getPath().getBytes()));
    writeRegistry();
    assertEquals(RemoveCC.SUCCESS, new RemoveCC().removeCachedClient());
    assertFalse(installed.exists());
  }

  @Test
  public void reportsAMissingInstalledFileAndStillRemovesTheEntries() throws Exception
  {
    // The file is deleted before the registry is written, so Path still names a file that no
    // longer exists.
    installed.delete();
    writeRegistry();
    assertEquals(RemoveCC.FILE_FAILED, new RemoveCC().removeCachedClient());
    assertClientEntriesRemoved();
  }

  @Test
  public void reportsAMissingRegistryProperty() throws Exception
  {
    // Index 4 is KEY2's Version, so deleting that property fails while the file is still removed.
    entries.remove(4);
    writeRegistry();
    assertEquals(RemoveCC.REGI_FAILED, new RemoveCC().removeCachedClient());
    assertFalse(installed.exists());
  }

  @Test
  public void reportsBothPartsWithoutARegistry() throws Exception
  {
    // No registry file is written, so Files.readAllLines in the Registry constructor throws, and
    // the file is left in place.
    assertEquals(RemoveCC.BOTH_FAILED, new RemoveCC().removeCachedClient());
    assertTrue(installed.exists());
  }

  // the dialogs, with the applet started as AppletPage starts it

  private static void waitFor(BooleanSupplier condition) throws Exception
  {
    // Polls up to 100 times at 100 ms, about ten seconds, before failing with "timed out".
    for(int i = 0; !condition.getAsBoolean(); i++)
    {
      assertTrue("timed out", i < 100);
      Thread.sleep(100);
    }
  }

  private static <T extends Dialog> T showing(Class<T> type) throws Exception
  {
    // The applet shows its dialogs on its own schedule, so the test waits for a showing instance
    // before searching.
    waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> type.isInstance(w) && w.isShowing()));
    for(Window window : Window.getWindows())
      if(type.isInstance(window) && window.isShowing())
        return type.cast(window);
    return null;
  }

  /** The button or label inside a container that shows this text, or null. */
  private static Component find(Container container, String text)
  {
    // A depth-first search: it checks each child, then that child's descendants, and returns the
    // first match.
    for(Component component : container.getComponents())
    {
      if((component instanceof Button && ((Button)component).getLabel().equals(text))
         || (component instanceof Label && ((Label)component).getText().equals(text)))
        return component;
      Component found = (component instanceof Container) ? find((Container)component, text) : null;
      if(found != null)
        return found;
    }
    return null;
  }

  private static void press(Dialog dialog, String label)
  {
    Component button = find(dialog, label);
    // The event goes through the event queue instead of being dispatched here, so the call returns
    // at once and callers poll with waitFor.
    EventQueue.invokeLater(() -> button.dispatchEvent(
        new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label)));
  }

  private static void closeWindow(Dialog dialog)
  {
    EventQueue.invokeLater(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
  }

  private UninstallDialog startApplet() throws Exception
  {
    writeRegistry();
    AppletPage.main(new String[0]);
    return showing(UninstallDialog.class);
  }

  private void assertNothingRemoved() throws Exception
  {
    assertTrue(installed.exists());
    // Comparing against the original lines shows that no save happened at all, not only that the
    // client nodes survived.
    assertEquals(entries, Files.readAllLines(registry.toPath()));
  }

  @Test
  public void initAsksTheQuestionAndNoRemovesNothing() throws Exception
  {
    UninstallDialog question = startApplet();
    assertTrue(question.isModal());
    assertTrue(question.getOwner() instanceof AppletPage);
    assertNotNull(find(question, UninstallStrings.DIALOG_QUESTION));
    assertNotNull(find(question, UninstallStrings.YES_LABEL));
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Expects the dialog to be centred. For example, a 1920 wide screen and a 300 wide dialog give
    // x = 960 - 150 = 810.
    assertEquals(screen.width / 2 - question.getWidth() / 2, question.getX());
    assertEquals(screen.height / 2 - question.getHeight() / 2, question.getY());

    press(question, UninstallStrings.NO_LABEL);
    waitFor(() -> !question.isShowing());
    assertNothingRemoved();
  }

  @Test
  public void closingTheQuestionRemovesNothing() throws Exception
  {
    UninstallDialog question = startApplet();
    closeWindow(question);
    waitFor(() -> !question.isShowing());
    assertNothingRemoved();
  }

  @Test
  public void yesRemovesTheClientAndOkDismissesTheResult() throws Exception
  {
    press(startApplet(), UninstallStrings.YES_LABEL);
    InfoDialog result = showing(InfoDialog.class);
    assertNotNull(find(result, UninstallStrings.SUCCESS_LABEL));
    assertFalse(installed.exists());
    assertClientEntriesRemoved();

    press(result, UninstallStrings.OK_LABEL);
    waitFor(() -> !result.isShowing());
  }

  @Test
  public void yesWithoutARegistryReportsBothAndClosingDismissesTheResult() throws Exception
  {
    UninstallDialog question = startApplet();
    // The registry is deleted after the question is showing but before Yes, so building the
    // Registry fails and the result reports both parts.
    registry.delete();
    press(question, UninstallStrings.YES_LABEL);
    InfoDialog result = showing(InfoDialog.class);
    assertNotNull(find(result, UninstallStrings.BOTH_FAIL_LABEL));

    closeWindow(result);
    waitFor(() -> !result.isShowing());
  }

  @Test
  public void topLevelParentIsNullUnderARootThatIsNotAFrame()
  {
    // No Frame encloses the label, so the search up the parents reaches the root and
    // getTopLevelParent returns null.
    Panel root = new Panel();
    Label label = new Label();
    root.add(label);
    assertNull(ComponentUtilities.getTopLevelParent(label));
  }
}

package netscape.softupdate;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the browser's version registry, kept in the file named by the system property
 * registry.file, one item a line:
 * <pre>
 * [/absolute/node/path]
 * Name=a string value
 * Name[]=the bytes in Base64
 * </pre>
 * A node's ancestors exist too. Every deletion is written back to the file at once.
 */
public class Registry
{
  private final Path file = Paths.get(System.getProperty("registry.file", ""));
  private final Map<String, RegistryNode> nodes = new LinkedHashMap<>();

  public Registry() throws IOException
  {
    RegistryNode node = null;
    for(String line : Files.readAllLines(file))
    {
      if(line.startsWith("[") && line.endsWith("]"))
        node = addNode(line.substring(1, line.length() - 1));
      else if(line.contains("="))
      {
        String name = line.substring(0, line.indexOf('='));
        String value = line.substring(name.length() + 1);
        if(name.endsWith("[]"))
          node.properties.put(name.substring(0, name.length() - 2), Base64.getDecoder().decode(value));
        else
          node.properties.put(name, value);
      }
    }
  }

  private RegistryNode addNode(String path)
  {
    int slash = path.lastIndexOf('/');
    if(slash > 0)
      addNode(path.substring(0, slash));
    return nodes.computeIfAbsent(path, p -> new RegistryNode(this, p));
  }

  /**
   * @param root the node the path starts from, or null for an absolute path
   */
  public RegistryNode getNode(RegistryNode root, String path)
  {
    String fullPath = (root == null) ? path : root.path + "/" + path;
    RegistryNode node = nodes.get(fullPath);
    if(node == null)
      throw new IllegalArgumentException("no node " + fullPath);
    return node;
  }

  public void deleteNode(RegistryNode node, String name) throws IOException
  {
    String childPath = getNode(node, name).path;
    for(String path : nodes.keySet())
      if(path.startsWith(childPath + "/"))
        throw new IllegalStateException(childPath + " still has child nodes");
    nodes.remove(childPath);
    save();
  }

  void save() throws IOException
  {
    List<String> lines = new ArrayList<>();
    for(RegistryNode node : nodes.values())
    {
      lines.add("[" + node.path + "]");
      for(Map.Entry<String, Object> property : node.properties.entrySet())
      {
        if(property.getValue() instanceof String)
          lines.add(property.getKey() + "=" + property.getValue());
        else
          lines.add(property.getKey() + "[]=" + Base64.getEncoder().encodeToString((byte[])property.getValue()));
      }
    }
    Files.write(file, lines);
  }
}

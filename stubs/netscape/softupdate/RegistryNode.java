package netscape.softupdate;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a node of the browser's version registry: the properties of one node of the
 * file-backed Registry. A property holds a String or a byte[].
 */
public class RegistryNode
{
  final Registry registry;
  final String path;
  final Map<String, Object> properties = new LinkedHashMap<>();

  RegistryNode(Registry registry, String path)
  {
    this.registry = registry;
    this.path = path;
  }

  /**
   * @return 17 for a string value, 19 for a byte array value
   */
  public int getPropertyType(String name)
  {
    return (getProperty(name) instanceof String) ? 17 : 19;
  }

  public Object getProperty(String name)
  {
    Object value = properties.get(name);
    if(value == null)
      throw new IllegalArgumentException("no property " + name + " in " + path);
    return value;
  }

  public void deleteProperty(String name) throws IOException
  {
    getProperty(name);
    properties.remove(name);
    registry.save();
  }
}

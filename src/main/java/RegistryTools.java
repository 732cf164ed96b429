import netscape.security.PrivilegeManager;
import netscape.softupdate.Registry;
import netscape.softupdate.RegistryNode;

/**
 * Nothing is caught here; every failure is thrown to the caller, which decides how to report it.
 */
class RegistryTools
{
  Registry reg;

  public RegistryTools() throws Exception
  {
    // force down registry security
    PrivilegeManager.enablePrivilege("AdministratorRegistryAccess");

    // init registry
    reg = new Registry();
  }

  // This may fail, catch the exception
  //
  public void deleteKey( String path, String key) throws Exception
  {
    // force down registry security
    PrivilegeManager.enablePrivilege("AdministratorRegistryAccess");

    // get node specified by path.
    RegistryNode node = reg.getNode( null, path );

    // delete key
    reg.deleteNode(node, key);

    return;
  }

  // This may fail, catch the exception
  //
  public void deleteProperty(String path, String propName) throws Exception
  {
    // force down registry security
    PrivilegeManager.enablePrivilege("AdministratorRegistryAccess");

    // get node specified by path.
    RegistryNode node = reg.getNode( null, path );

    // delete property
    node.deleteProperty(propName);

    return;
  }

  // This may fail, catch the exception
  //
  public String getPropertyValue( String path, String propName) throws Exception
  {
    // force down registry security
    PrivilegeManager.enablePrivilege("AdministratorRegistryAccess");

    // get node specified by path.
    RegistryNode node = reg.getNode(null, path);

    // 17 holds a string value, 19 a byte array value
    switch(node.getPropertyType(propName))
    {
      // Only these two property types are read; any other type yields null.
      case 17:
        return (String)node.getProperty(propName);
      case 19:
       // Each byte becomes one char with a zero high byte, so 0x41 gives 'A' and 0xE9 gives
       // U+00E9; no charset decoding is done.
       return new String((byte[])node.getProperty(propName), 0);
      default:
	return null;
    }
  }

}

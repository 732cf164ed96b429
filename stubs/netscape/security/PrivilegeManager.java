package netscape.security;

/**
 * Stand-in for the browser's privilege manager. A program run outside a browser already holds
 * every privilege, so there is nothing to grant.
 */
public class PrivilegeManager
{
  public static void enablePrivilege(String target)
  {
  }
}

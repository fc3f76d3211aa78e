/*
 * Stand-in for the web-access-management agent SDK's session (not served by any registry): login
 * fills in the session id and spec, later calls pass them back.
 */
package netegrity.siteminder.javaagent;

public class SessionDef
{
	public String	spec;
	public String	id;
}

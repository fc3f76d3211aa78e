/*
 * Stand-in for the web-access-management agent SDK's realm (not served by any registry): isProtected
 * fills in the credential bits the realm of a resource asks for (1 password, 4 certificate, 0x20 either).
 */
package netegrity.siteminder.javaagent;

public class RealmDef
{
	public int	credentials;
}

/*
 * Stand-in for the web-access-management agent SDK's session token descriptor (not served by any
 * registry): the token version and whether it comes from a third party.
 */
package netegrity.siteminder.javaagent;

public class TokenDescriptor
{
	public int		ver;
	public boolean	thirdParty;

	public TokenDescriptor(int ver, boolean thirdParty)
	{
		this.ver = ver;
		this.thirdParty = thirdParty;
	}
}

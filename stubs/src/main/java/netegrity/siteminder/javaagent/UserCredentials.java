/*
 * Stand-in for the web-access-management agent SDK's user credentials (not served by any registry):
 * a name and password, or the DER bytes of a client certificate.
 */
package netegrity.siteminder.javaagent;

public class UserCredentials
{
	public String	name;
	public String	password;
	public byte[]	certBinary;

	public UserCredentials()
	{
	}

	public UserCredentials(String name, String password)
	{
		this.name = name;
		this.password = password;
	}
}

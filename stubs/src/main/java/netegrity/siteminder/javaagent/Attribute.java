/*
 * Stand-in for the web-access-management agent SDK's attribute (not served by any registry): one
 * id and value returned by the policy server.
 */
package netegrity.siteminder.javaagent;

public class Attribute
{
	public int		id;
	public byte[]	value;

	Attribute(int id, byte[] value)
	{
		this.id = id;
		this.value = value;
	}
}

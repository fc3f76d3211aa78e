/*
 * Stand-in for the web-access-management agent SDK's attribute list (not served by any registry):
 * the attributes the policy server returns from a call.
 */
package netegrity.siteminder.javaagent;

import java.util.Enumeration;
import java.util.Vector;

public class AttributeList
{
	private final Vector<Attribute>	attributes	= new Vector<Attribute>();

	public Enumeration attributes()
	{
		return attributes.elements();
	}

	public int getAttributeCount()
	{
		return attributes.size();
	}

	public Attribute getAttributeAt(int index)
	{
		return attributes.get(index);
	}

	void add(int id, String value)
	{
		attributes.add(new Attribute(id, value.getBytes()));
	}
}

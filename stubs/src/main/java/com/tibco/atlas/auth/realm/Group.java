/*
 * Stand-in for the vendor's realm group (not served by any registry): id, name and description.
 */
package com.tibco.atlas.auth.realm;

public class Group
{
	private String	id;
	private String	name;
	private String	description;

	public Group()
	{
	}

	public Group(String id, String name, String description)
	{
		this.id = id;
		this.name = name;
		this.description = description;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	@Override
	public String toString()
	{
		return "Group[" + id + ", " + name + ", " + description + "]";
	}
}

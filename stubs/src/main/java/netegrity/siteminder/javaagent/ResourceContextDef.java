/*
 * Stand-in for the web-access-management agent SDK's resource context (not served by any registry):
 * the agent, server, resource and action of a request.
 */
package netegrity.siteminder.javaagent;

public class ResourceContextDef
{
	public String	agent;
	public String	server;
	public String	resource;
	public String	action;

	public ResourceContextDef(String agent, String server, String resource, String action)
	{
		this.agent = agent;
		this.server = server;
		this.resource = resource;
		this.action = action;
	}
}

/*
 * Stand-in for the web-access-management agent SDK's management request (not served by any
 * registry): a command code and the agent information reported to the policy server.
 */
package netegrity.siteminder.javaagent;

public class ManagementContextDef
{
	public int		command;
	public String	data;

	public ManagementContextDef(int command, String data)
	{
		this.command = command;
		this.data = data;
	}
}

/*
 * Stand-in for the web-access-management agent SDK's initialisation settings (not served by any
 * registry): passed from getConfig to init; this stand-in keeps nothing in it.
 */
package netegrity.siteminder.javaagent;

public class InitDef
{
}

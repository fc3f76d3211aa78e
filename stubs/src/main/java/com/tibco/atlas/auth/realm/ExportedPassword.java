/*
 * Stand-in for the vendor's exported password entry (not served by any registry): the base type
 * of the entries of an ExportedPasswordHistory.
 */
package com.tibco.atlas.auth.realm;

public class ExportedPassword
{
}

/*
 * Stand-in for the vendor's password entry interface (not served by any registry).
 */
package com.tibco.security.swi.tibcryptx.pswd;

import java.util.Date;

public interface Password
{
	String getValue();

	void setValue(String value);

	Date getCreationDate();

	void setCreationDate(Date date);
}

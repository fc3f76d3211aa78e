/*
 * Stand-in for the vendor's principal interface (not served by any registry): a principal that
 * adds its credentials to a Subject and removes them again.
 */
package com.tibco.security.principals;

import java.security.Principal;

import javax.security.auth.Subject;

public interface SubjectCredentialSetterPrincipal extends Principal
{
	void setSubjectsCredentials(Subject subject);

	void removeSubjectsCredentials(Subject subject);
}

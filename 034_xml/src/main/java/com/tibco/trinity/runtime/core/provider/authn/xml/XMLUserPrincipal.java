/*
 * Represents the XML provider's logged-in user as a property principal with no values of its own,
 * carrying the user's attribute map under the Attributes key. The subject credential hooks do
 * nothing.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import com.tibco.security.principals.LaxPropertyPrincipal;
import com.tibco.security.principals.SubjectCredentialSetterPrincipal;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.security.auth.Subject;

public class XMLUserPrincipal extends LaxPropertyPrincipal implements
        SubjectCredentialSetterPrincipal {
    private static final long serialVersionUID = 1L;

    public static final String ATTRIBUTES = "Attributes"; //$NON-NLS-1$
    
    public XMLUserPrincipal(String name, Map<String, Collection<String>> attributes)
    {
        super(name, Collections.emptySet());
        // A null map leaves the property unset rather than storing null.
        if (attributes!=null)setProperty(ATTRIBUTES,attributes);
    }

    public void removeSubjectsCredentials(Subject subject) {
    }

    public void setSubjectsCredentials(Subject subject) {
    }    

}

/*
 * Lists six XML canonicalization algorithms, each constant holding its identifying algorithm URI,
 * which callers read through value(); the WithComments variants keep XML comments in the canonical
 * form.
 */
package com.tibco.trinity.runtime.core.wss.enums;

/**
 * The supported XML Canonicalization Algorithms.
 */
public enum CanonAlgorEnum
{
    XML_EXC_C14N ("http://www.w3.org/2001/10/xml-exc-c14n#"), 
    
    XML_EXC_C14N_WITH_COMMENTS  ("http://www.w3.org/2001/10/xml-exc-c14n#WithComments"), 
    
    XML_C14N("http://www.w3.org/TR/2001/REC-xml-c14n-20010315"), 
    
    XML_C14N_WITH_COMMENTS ("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments"), 
    
    XML_C14N11  ("http://www.w3.org/2006/12/xml-c14n11"), 
    
    XML_C14N11_WITH_COMMENTS    ("http://www.w3.org/2006/12/xml-c14n11#WithComments");
    
    
    private final String value;

    CanonAlgorEnum(String v) {
        value = v;
    }

    /**
     * Returns the URI fixed when the constant was built.
     */
    public String value() {
        return this.value;
    }
}

package com.tibco.trinity.runtime.core.sspi.authn;

import javax.security.auth.callback.Callback;
import javax.xml.transform.Source;

/**
 * The AuthNXMLTokenCallback retrieves an XML token, usually found  
 * as part of a WS-* security header, or in a custom header.
 * 
 */

public class AuthNXMLTokenCallback implements Callback {

	/**
	 * Both fields are null until set. The recipient is held by reference, so results written into
	 * it after it is set are visible through the getter.
	 */
	private Source token;
	private AuthNWSSResults wssResultRecipient;
	
	public Source getToken() {
		return token;
	}

	/**
	 * @param xmlToken
	 */
	public void setToken(Source xmlToken) {
		this.token = xmlToken;
	}

	public AuthNWSSResults getWSSResultRecipient() {
		return wssResultRecipient;
	}

	/**
	 * @param wssResultRecipient
	 */
	public void setWSSResultRecipient(AuthNWSSResults wssResultRecipient) {
		this.wssResultRecipient = wssResultRecipient;
	}

}

/*
 * A JAAS callback through which a callback handler hands over the servlet request and response of
 * the current exchange for client authentication.
 */
package com.tibco.trinity.runtime.core.sspi.authn;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The AuthNServletCallback retrieves HttpServletRequest and 
 * HttpServletResponse references for client authentication.
 * 
 */
public class AuthNServletCallback implements Callback   {

	/**
	 * Both fields start null and change only through their setters, so a getter returns null when
	 * the handler never supplied that object.
	 */
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}
	
}

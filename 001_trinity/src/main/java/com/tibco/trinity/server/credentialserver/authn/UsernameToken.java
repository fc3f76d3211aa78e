/*
 * Holds the three string parts of a password-digest token. The parsing constructor splits one
 * delimited string into them, and toString joins them back.
 */
package com.tibco.trinity.server.credentialserver.authn;

import java.util.StringTokenizer;

/**
 * Nonce, creation time and password digest, serialized as one string with
 * "&lt;&lt;&gt;&gt;" between the parts.
 */
public class UsernameToken {

	private String nonce = null;
	private String created = null;
	private String passwordDigest = null;

	public UsernameToken() {
	}
	
	public UsernameToken(String reqString){
		
		// StringTokenizer treats each of the characters < and > as a delimiter and drops empty
		// tokens. The run "<<>>" therefore separates parts, and a part containing either character
		// is split further.
		StringTokenizer tok = new StringTokenizer(reqString,"<<>>");
		// More than three tokens throws ArrayIndexOutOfBoundsException. Fewer tokens leave the
		// remaining fields null.
		String text[] = new String[3];
		String parsedText = null;
		int count = 0;
		while (tok.hasMoreTokens()) {
			parsedText = tok.nextToken();
			text[count++] = parsedText;
		}
		setNonce(text[0]);
		setCreated(text[1]);
		setPasswordDigest(text[2]);
	}
	
	
	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getPasswordDigest() {
		return passwordDigest;
	}

	public void setPasswordDigest(String passwordDigest) {
		this.passwordDigest = passwordDigest;
	}
	
	@Override
	public String toString(){
		return getNonce()+"<<>>"+ getCreated()+"<<>>"+ getPasswordDigest();
	}
	
}

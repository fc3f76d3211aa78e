package com.tibco.trinity.runtime.core.sspi.authn;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.transform.Result;

import org.apache.ws.security.WSDataRef;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.message.token.Timestamp;
import org.apache.ws.security.util.WSSecurityUtil;
import org.opensaml.saml2.core.Assertion;

/**
 * Class to represent the results stored in an AuthNXMLTokenCallback object.
 * 
 *  It keeps a reference to the WSS library engine results and the result document,
 *  so that classes that have access to the callback can access the processing results.
 *  
 *  It also keeps a reference to a SAML 2.0 or SAML 1.x Assertion embedded in the message.
 * 
 */
public class AuthNWSSResults {


	/**
	 * All fields start null; getters return null until the matching setter runs.
	 */
	private Result resultDoc;
	private Vector<WSSecurityEngineResult> resultMap;
	private Assertion saml20Assertion;
	private org.opensaml.saml1.core.Assertion saml10Assertion;

	
	public AuthNWSSResults() {}


	/** 
	 * @param resultMap the WSS engine results to set
	 */
	public void setResultMap(Vector<WSSecurityEngineResult> resultMap) {
		this.resultMap = resultMap;
	}


	/**
	 * @param resultDoc the resultDoc to set
	 */
	public void setResultDoc(Result resultDoc) {
		this.resultDoc = resultDoc;
	}


	/**
	 * @param assertion
	 */
	public void setSAMLAssertion(Assertion assertion) {
		// Each overload fills its own field, so a 2.0 and a 1.x assertion can both be held at
		// once.
		this.saml20Assertion = assertion;
	}
	
	/**
	 * @param assertion
	 */
	public void setSAMLAssertion(org.opensaml.saml1.core.Assertion assertion) {
		this.saml10Assertion = assertion;
	}


	/** 
	 * @return resultMap
	 */
	@Deprecated
	public Vector<WSSecurityEngineResult> getResultMap() {
		return resultMap;
	}


	/**
	 * @return resultDoc
	 */
	public Result getResultDoc() {
		return resultDoc;
	}


	/**
	 * @return saml20Assertion
	 */
	public final Assertion getSAML20Assertion() {
		return saml20Assertion;
	}

	
	/**
	 * @return saml10Assertion
	 */
	public final org.opensaml.saml1.core.Assertion getSAML10Assertion() {
		return saml10Assertion;
	}

	
	/**
	 * Method returns the list of elements (namespace-qualified QNames) that
	 * were successfully signature-validated.
	 *
	 * @return the QNames of the signed elements, or null if there are none.
	 */
	public ArrayList <QName> getSignedElements () {
		ArrayList <QName> list = null;
		// Returns null when no engine results were set.
		if (null != this.resultMap) {
			List <WSDataRef> resultList;
			for (WSSecurityEngineResult wssres : resultMap) {

				// Look for signature results...
				if (Integer.valueOf(org.apache.ws.security.WSConstants.SIGN).equals(wssres.get(WSSecurityEngineResult.TAG_ACTION))) {
					resultList = (List <WSDataRef>)
						wssres.get(org.apache.ws.security.WSSecurityEngineResult.TAG_DATA_REF_URIS);

					if (null != resultList && resultList.size() > 0) {
						// Save in item-list...
						if (null == list) list = new ArrayList <QName> ();

						// Loop through each item and grok it....
						for (int i = 0; i < resultList.size(); i++) {
							list.add(((WSDataRef)resultList.get(i)).getName());
						}
					}

					// Read the data references again as an ArrayList...
					ArrayList <WSDataRef> datalist = (ArrayList <WSDataRef>)
						wssres.get(org.apache.ws.security.WSSecurityEngineResult.TAG_DATA_REF_URIS);

					if (null != datalist && datalist.size() > 0 && null == list) {
						// Save in item-list...
						list = new ArrayList <QName> ();

						// Loop through each item and grok it....
						for (WSDataRef dataref : datalist) {
							list.add(dataref.getName());
						}
					}
				}
			}
		}
		return list;
	}


	/**
	 * Method returns the list of elements (namespace-qualified QNames) that
	 * were successfully decrypted.
	 *
	 * @return the QNames of the encrypted elements, or null if there are none.
	 */
	public ArrayList <QName> getEncryptedElements () {
		ArrayList <QName> list = null;
		if (null != this.resultMap) {
			List <WSDataRef> resultList;
			// Returns null when no engine results were set.
			for (WSSecurityEngineResult wssres : resultMap) {

				// Look in the TAG_ACTION...
				if (Integer.valueOf(org.apache.ws.security.WSConstants.ENCR).equals(wssres.get(WSSecurityEngineResult.TAG_ACTION))) {
					resultList = (List <WSDataRef>)
						wssres.get(org.apache.ws.security.WSSecurityEngineResult.TAG_DATA_REF_URIS);

					if (null != resultList && resultList.size() > 0) {
						// Save in item-list...
						if (null == list) list = new ArrayList <QName> ();

						// Loop through each item and grok it....
						for (int i = 0; i < resultList.size(); i++) {
							list.add(((WSDataRef)resultList.get(i)).getName());
						}
					}

					// Read the data references again...
					List <WSDataRef> datalist = (List <WSDataRef>)
						wssres.get(org.apache.ws.security.WSSecurityEngineResult.TAG_DATA_REF_URIS);

					if (null != datalist && datalist.size() > 0 && null == list) {
						// Save in item-list...
						list = new ArrayList <QName> ();

						// Loop through each item and grok it....
						for (WSDataRef dataref : datalist) {
							list.add(dataref.getName());
						}
					}
				}
			}
		}
		return list;
	}


	/**
	 * Method returns the Timestamp object found in the Security header.
	 *
	 * @return a Timestamp object instance found in the wss4j processing
	 */
	public Timestamp getTimeStamp() {
		WSSecurityEngineResult wssResult = WSSecurityUtil.fetchActionResult (this.resultMap, org.apache.ws.security.WSConstants.TS);
		// Returns null when no timestamp action result is found.
		if (null != wssResult)
			return (Timestamp) wssResult.get ("timestamp");
		else
			return null;
	}
	
}

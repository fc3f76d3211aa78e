package com.tibco.trinity.ssl.sslclient.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls the <code>caseXXX</code> method of the object's class, then of its supertypes, until one
 * returns a non-null result.
 * @see com.tibco.trinity.ssl.sslclient.SslclientPackage
 */
public class SslclientSwitch<T> extends Switch<T> {
	protected static SslclientPackage modelPackage;

	public SslclientSwitch() {
		if (modelPackage == null) {
			modelPackage = SslclientPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION: {
				SSLClientConfiguration sSLClientConfiguration = (SSLClientConfiguration)theEObject;
				T result = caseSSLClientConfiguration(sSLClientConfiguration);
				if (result == null) result = caseSubstitutableObject(sSLClientConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SSLClientConfiguration</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseSSLClientConfiguration(SSLClientConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SubstitutableObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //SslclientSwitch

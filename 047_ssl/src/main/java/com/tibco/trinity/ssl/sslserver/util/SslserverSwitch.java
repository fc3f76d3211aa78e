package com.tibco.trinity.ssl.sslserver.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.trinity.ssl.sslserver.SslserverPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls the <code>caseXXX</code> method of the object's class, then of its supertypes, until one
 * returns a non-null result.
 * @see com.tibco.trinity.ssl.sslserver.SslserverPackage
 */
public class SslserverSwitch<T> extends Switch<T> {
	protected static SslserverPackage modelPackage;

	public SslserverSwitch() {
		if (modelPackage == null) {
			modelPackage = SslserverPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case SslserverPackage.SSL_SERVER_CONFIGURATION: {
				SSLServerConfiguration sSLServerConfiguration = (SSLServerConfiguration)theEObject;
				T result = caseSSLServerConfiguration(sSLServerConfiguration);
				if (result == null) result = caseSubstitutableObject(sSLServerConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SSLServerConfiguration</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseSSLServerConfiguration(SSLServerConfiguration object) {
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

} //SslserverSwitch

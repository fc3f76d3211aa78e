/*
 * Holds a security provider's configuration child and keeps EMF's containment bookkeeping and
 * change notifications in step when it changes. setConfiguration detaches the old child and
 * attaches the new one through their inverse operations. It then stores the field through
 * basicSetConfiguration and dispatches the collected notifications once. The reflective eGet,
 * eSet, eUnset and eIsSet route the configuration feature id to these methods and pass every other
 * id to the superclass.
 */
package com.tibco.trinity.securityprovider.impl;

import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import com.tibco.trinity.securityprovider.SecurityProvider;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SecurityProvider</b></em>'.
 */
public abstract class SecurityProviderImpl extends SubstitutableObjectImpl implements SecurityProvider {
	protected SecurityProviderConfiguration configuration;

	protected SecurityProviderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SecurityProviderPackage.Literals.SECURITY_PROVIDER;
	}

	public SecurityProviderConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * Stores the field without touching the child's container link; the caller must already have
	 * done that. A SET notification is created only when someone listens: it is appended to msgs,
	 * or becomes the chain when msgs is null.
	 */
	public NotificationChain basicSetConfiguration(SecurityProviderConfiguration newConfiguration, NotificationChain msgs) {
		SecurityProviderConfiguration oldConfiguration = configuration;
		configuration = newConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION, oldConfiguration, newConfiguration);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setConfiguration(SecurityProviderConfiguration newConfiguration) {
		// Identity comparison: setting the same configuration again skips the detach and attach
		// and sends only a touch notification whose old and new values are equal.
		if (newConfiguration != configuration) {
			NotificationChain msgs = null;
			// Subtracting the feature id from EOPPOSITE_FEATURE_BASE is how EMF marks a
			// containment link without an opposite feature, telling the child which container slot
			// it is leaving or joining.
			if (configuration != null)
				msgs = ((InternalEObject)configuration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION, null, msgs);
			if (newConfiguration != null)
				msgs = ((InternalEObject)newConfiguration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION, null, msgs);
			msgs = basicSetConfiguration(newConfiguration, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION, newConfiguration, newConfiguration));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				// Called when the child is detached from this container; clearing only the field
				// avoids calling back into the child, which is already detaching.
				return basicSetConfiguration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				return getConfiguration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				setConfiguration((SecurityProviderConfiguration)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				setConfiguration((SecurityProviderConfiguration)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SecurityProviderPackage.SECURITY_PROVIDER__CONFIGURATION:
				// Unset means null, matching eUnset, which stores null.
				return configuration != null;
		}
		return super.eIsSet(featureID);
	}

} //SecurityProviderImpl

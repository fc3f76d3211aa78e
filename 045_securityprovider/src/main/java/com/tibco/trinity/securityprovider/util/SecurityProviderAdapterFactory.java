package com.tibco.trinity.securityprovider.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.securityprovider.AuthenticationSecurityProvider;
import com.tibco.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.trinity.securityprovider.SecurityProvider;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.securityprovider.SecurityProviderPackage
 * @generated
 */
public class SecurityProviderAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SecurityProviderPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SecurityProviderAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SecurityProviderPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SecurityProviderSwitch<Adapter> modelSwitch = new SecurityProviderSwitch<Adapter>() {
		@Override
		public Adapter caseSecurityProvider(SecurityProvider object) {
			return createSecurityProviderAdapter();
		}
		@Override
		public Adapter caseSecurityProviderConfiguration(SecurityProviderConfiguration object) {
			return createSecurityProviderConfigurationAdapter();
		}
		@Override
		public Adapter caseAuthenticationSecurityProvider(AuthenticationSecurityProvider object) {
			return createAuthenticationSecurityProviderAdapter();
		}
		@Override
		public Adapter caseCredentialSecurityProvider(CredentialSecurityProvider object) {
			return createCredentialSecurityProviderAdapter();
		}
		@Override
		public Adapter caseIdentitySecurityProvider(IdentitySecurityProvider object) {
			return createIdentitySecurityProviderAdapter();
		}
		@Override
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}
		@Override
		public Adapter caseSecurityProvider_SecurityProvider(SecurityProvider object) {
			return createSecurityProvider_SecurityProviderAdapter();
		}
		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return this.modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.trinity.securityprovider.SecurityProvider <em>Security Provider</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.trinity.securityprovider.SecurityProvider
	 * @generated
	 */
	public Adapter createSecurityProviderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.trinity.securityprovider.SecurityProviderConfiguration <em>Security Provider Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.trinity.securityprovider.SecurityProviderConfiguration
	 * @generated
	 */
	public Adapter createSecurityProviderConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.trinity.securityprovider.AuthenticationSecurityProvider <em>Authentication Security Provider</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.trinity.securityprovider.AuthenticationSecurityProvider
	 * @generated
	 */
	public Adapter createAuthenticationSecurityProviderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.trinity.securityprovider.CredentialSecurityProvider <em>Credential Security Provider</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.trinity.securityprovider.CredentialSecurityProvider
	 * @generated
	 */
	public Adapter createCredentialSecurityProviderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.trinity.securityprovider.IdentitySecurityProvider <em>Identity Security Provider</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.trinity.securityprovider.IdentitySecurityProvider
	 * @generated
	 */
	public Adapter createIdentitySecurityProviderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
	 * @generated
	 */
	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.trinity.securityprovider.SecurityProvider <em>Security Provider Security Provider</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.trinity.securityprovider.SecurityProvider
	 * @generated
	 */
	public Adapter createSecurityProvider_SecurityProviderAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}

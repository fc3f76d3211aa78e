package com.tibco.trinity.authn.db.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.authn.db.DBAuthenticationPackage;
import com.tibco.trinity.authn.db.DBConfiguration;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.tibco.trinity.authn.db.DBAuthenticationPackage
 * @generated
 */
public class DBAuthenticationAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static DBAuthenticationPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public DBAuthenticationAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = DBAuthenticationPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected DBAuthenticationSwitch<Adapter> modelSwitch = new DBAuthenticationSwitch<Adapter>() {
		@Override
		public Adapter caseDBConfiguration(DBConfiguration object) {
			return createDBConfigurationAdapter();
		}

		@Override
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		@Override
		public Adapter caseSecurityProviderConfiguration(SecurityProviderConfiguration object) {
			return createSecurityProviderConfigurationAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * This default implementation returns an adapter for the appropriate
	 * modeled class, or <code>null</code> if it is not handled by
	 * <code>doSwitch</code>. <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.trinity.authn.db.DBConfiguration
	 * <em>DB Configuration</em>}'. <!--
	 * begin-user-doc --> This default implementation returns <code>null</code>
	 * so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.trinity.authn.db.DBConfiguration
	 * @generated
	 */
	public Adapter createDBConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.neo.svar.svarmodel.SubstitutableObject
	 * <em>Substitutable Object</em>}'. <!--
	 * begin-user-doc --> This default implementation returns <code>null</code>
	 * so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
	 * @generated
	 */
	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.trinity.securityprovider.SecurityProviderConfiguration
	 * <em>Security Provider Configuration</em>}'. <!--
	 * begin-user-doc --> This default implementation returns <code>null</code>
	 * so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.trinity.securityprovider.SecurityProviderConfiguration
	 * @generated
	 */
	public Adapter createSecurityProviderConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns <code>null</code>.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} // DBAuthenticationAdapterFactory

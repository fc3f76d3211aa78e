package com.tibco.trinity.credential.keystore.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.trinity.credential.keystore.KeystorePackage;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
  * <!-- begin-user-doc -->
  * The <b>Adapter Factory</b> for the model.
  * It provides an adapter <code>createXXX</code> method for each class of the model.
  * <!-- end-user-doc -->
  * @see com.tibco.trinity.credential.keystore.KeystorePackage
  * @generated
  */
public class KeystoreAdapterFactory extends AdapterFactoryImpl {
    public static final String copyright = "TIBCO Software Inc. 2009";

    /**
      * <!-- begin-user-doc -->
      * The cached model package.
      * <!-- end-user-doc -->
      * @generated
      */
    protected static KeystorePackage modelPackage;

    /**
      * <!-- begin-user-doc -->
      * Creates an instance of the adapter factory.
      * <!-- end-user-doc -->
      * @generated
      */
    public KeystoreAdapterFactory() {
        if ( modelPackage == null ) {
            modelPackage = KeystorePackage.eINSTANCE;
        }
    }

    /**
      * <!-- begin-user-doc -->
      * Returns whether this factory is applicable for the type of the object.
      * <!-- end-user-doc -->
      * @return whether this factory is applicable for the type of the object.
      * @generated
      */
    public boolean isFactoryForType( Object object ) {
        if ( object == modelPackage ) {
            return true;
        }
        if ( object instanceof EObject ) {
            if ( ( (EObject) object ).eClass().getEPackage() == modelPackage ) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
      * <!-- begin-user-doc -->
      * The switch that delegates to the <code>createXXX</code> methods.
      * <!-- end-user-doc -->
      * @generated
      */
    protected KeystoreSwitch<Adapter> modelSwitch = new KeystoreSwitch<Adapter>() {
        @Override
        public Adapter caseKeystoreConfiguration(
            KeystoreConfiguration object ) {
            return createKeystoreConfigurationAdapter();
        }

        @Override
        public Adapter caseSubstitutableObject( SubstitutableObject object ) {
            return createSubstitutableObjectAdapter();
        }

        @Override
        public Adapter caseSecurityProviderConfiguration(
            SecurityProviderConfiguration object ) {
            return createSecurityProviderConfigurationAdapter();
        }

        @Override
        public Adapter defaultCase( EObject object ) {
            return createEObjectAdapter();
        }
    };

    /**
      * <!-- begin-user-doc -->
      * Creates an adapter for the <code>target</code>.
      * <!-- end-user-doc -->
      * @param target the object to adapt.
      * @return the adapter for the target.
      * @generated
      */
    public Adapter createAdapter( Notifier target ) {
        return modelSwitch.doSwitch( (EObject) target );
    }

    /**
      * <!-- begin-user-doc -->
      * Creates a new adapter for an object of class '{@link com.tibco.trinity.credential.keystore.KeystoreConfiguration <em>Keystore Configuration</em>}'.
      * This default implementation returns null so that we can easily ignore cases;
      * it's useful to ignore a case when inheritance will catch all the cases anyway.
      * <!-- end-user-doc -->
      * @return the new adapter.
      * @see com.tibco.trinity.credential.keystore.KeystoreConfiguration
      * @generated
      */
    public Adapter createKeystoreConfigurationAdapter() {
        return null;
    }

    /**
      * <!-- begin-user-doc -->
      * Creates a new adapter for an object of class '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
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
      * <!-- begin-user-doc -->
      * Creates a new adapter for an object of class '{@link com.tibco.trinity.securityprovider.SecurityProviderConfiguration <em>Security Provider Configuration</em>}'.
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
      * <!-- begin-user-doc -->
      * Creates a new adapter for the default case.
      * This default implementation returns null.
      * <!-- end-user-doc -->
      * @return the new adapter.
      * @generated
      */
    public Adapter createEObjectAdapter() {
        return null;
    }
}

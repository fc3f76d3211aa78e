package com.tibco.trinity.realm.impl;

import com.tibco.trinity.realm.Group;
import com.tibco.trinity.realm.Realm;
import com.tibco.trinity.realm.RealmFactory;
import com.tibco.trinity.realm.RealmPackage;
import com.tibco.trinity.realm.User;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class RealmFactoryImpl extends EFactoryImpl implements RealmFactory {
	/**
   * The copyright statement.
   * @generated
   */
  public static final String copyright = "Example Corp. 2009"; //$NON-NLS-1$

  /**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static RealmFactory init() {
		try {
			final RealmFactory theRealmFactory = (RealmFactory) EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/realm"); //$NON-NLS-1$
			if (theRealmFactory != null) return theRealmFactory;
		}
		catch (final Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RealmFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RealmFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(final EClass eClass) {
		switch (eClass.getClassifierID()) {
			case RealmPackage.USER:
				return createUser();
			case RealmPackage.GROUP:
				return createGroup();
			case RealmPackage.REALM:
				return createRealm();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public User createUser() {
		final UserImpl user = new UserImpl();
		return user;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Group createGroup() {
		final GroupImpl group = new GroupImpl();
		return group;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Realm createRealm() {
		final RealmImpl realm = new RealmImpl();
		return realm;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RealmPackage getRealmPackage() {
		return (RealmPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static RealmPackage getPackage() {
		return RealmPackage.eINSTANCE;
	}

} // RealmFactoryImpl

package com.tibco.trinity.authn.siteminder;

import com.tibco.trinity.authn.siteminder.impl.SiteminderPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.authn.siteminder.SiteminderFactory
 * @generated
 */
public interface SiteminderPackage extends EPackage {
    public static final String copyright = "Example Corp. 2009";

    /**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    String eNAME = "siteminder";

    /**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/auth/siteminder";

    /**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    String eNS_PREFIX = "siteminder";

    /**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    SiteminderPackage eINSTANCE = SiteminderPackageImpl.init();

    /**
	 * The meta object id for the '{@link com.tibco.trinity.authn.siteminder.impl.SiteminderConfigurationImpl <em>Configuration</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.trinity.authn.siteminder.impl.SiteminderConfigurationImpl
	 * @see com.tibco.trinity.authn.siteminder.impl.SiteminderPackageImpl#getSiteminderConfiguration()
	 * @generated
	 */
    int SITEMINDER_CONFIGURATION = 0;

    /**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

    /**
	 * The feature id for the '<em><b>Sm Host Conf File Location Option</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__SM_HOST_CONF_FILE_LOCATION_OPTION = 1;

    /**
	 * The feature id for the '<em><b>Sm Host Conf File Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__SM_HOST_CONF_FILE_LOCATION = 2;

    /**
	 * The feature id for the '<em><b>Auto Generated Sm Host Conf File Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__AUTO_GENERATED_SM_HOST_CONF_FILE_LOCATION = 3;

    /**
	 * The feature id for the '<em><b>Agent Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__AGENT_NAME = 4;

    /**
	 * The feature id for the '<em><b>Client Ip Address</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__CLIENT_IP_ADDRESS = 5;

    /**
	 * The feature id for the '<em><b>Host Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__HOST_NAME = 6;

    /**
	 * The feature id for the '<em><b>Shared Secret</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__SHARED_SECRET = 7;

    /**
	 * The feature id for the '<em><b>Shared Secret Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__SHARED_SECRET_TIME = 8;

    /**
	 * The feature id for the '<em><b>Host Config Object</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__HOST_CONFIG_OBJECT = 9;

    /**
	 * The feature id for the '<em><b>Policy Server</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__POLICY_SERVER = 10;

    /**
	 * The feature id for the '<em><b>Request Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__REQUEST_TIMEOUT = 11;

    /**
	 * The feature id for the '<em><b>Crypto Provider</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__CRYPTO_PROVIDER = 12;

    /**
	 * The feature id for the '<em><b>Fips Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__FIPS_MODE = 13;

    /**
	 * The feature id for the '<em><b>Resource</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION__RESOURCE = 14;

    /**
	 * The number of structural features of the '<em>Configuration</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int SITEMINDER_CONFIGURATION_FEATURE_COUNT = 15;

    /**
	 * The meta object id for the '{@link com.tibco.trinity.authn.siteminder.SmHostConfFileLocationOption <em>Sm Host Conf File Location Option</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.trinity.authn.siteminder.SmHostConfFileLocationOption
	 * @see com.tibco.trinity.authn.siteminder.impl.SiteminderPackageImpl#getSmHostConfFileLocationOption()
	 * @generated
	 */
    int SM_HOST_CONF_FILE_LOCATION_OPTION = 1;

    /**
	 * The qualified name for the type '<em><b>Configuration</b></em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration
	 * @generated
	 * @ordered
	 */
    QName SITEMINDER_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/trinity/models/auth/siteminder", "SiteMinderConfiguration", "siteminder");

    /**
	 * Returns the meta object for class '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration <em>Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Configuration</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration
	 * @generated
	 */
    EClass getSiteminderConfiguration();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getSmHostConfFileLocationOption <em>Sm Host Conf File Location Option</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sm Host Conf File Location Option</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getSmHostConfFileLocationOption()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_SmHostConfFileLocationOption();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getSmHostConfFileLocation <em>Sm Host Conf File Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sm Host Conf File Location</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getSmHostConfFileLocation()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_SmHostConfFileLocation();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getAutoGeneratedSmHostConfFileLocation <em>Auto Generated Sm Host Conf File Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Auto Generated Sm Host Conf File Location</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getAutoGeneratedSmHostConfFileLocation()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_AutoGeneratedSmHostConfFileLocation();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getAgentName <em>Agent Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Agent Name</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getAgentName()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_AgentName();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getClientIpAddress <em>Client Ip Address</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Client Ip Address</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getClientIpAddress()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_ClientIpAddress();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getHostName <em>Host Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Host Name</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getHostName()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_HostName();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getSharedSecret <em>Shared Secret</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared Secret</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getSharedSecret()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_SharedSecret();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getSharedSecretTime <em>Shared Secret Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shared Secret Time</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getSharedSecretTime()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_SharedSecretTime();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getHostConfigObject <em>Host Config Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Host Config Object</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getHostConfigObject()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_HostConfigObject();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getPolicyServer <em>Policy Server</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Policy Server</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getPolicyServer()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_PolicyServer();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getRequestTimeout <em>Request Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Request Timeout</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getRequestTimeout()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_RequestTimeout();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getCryptoProvider <em>Crypto Provider</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Crypto Provider</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getCryptoProvider()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_CryptoProvider();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getFipsMode <em>Fips Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Fips Mode</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getFipsMode()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_FipsMode();

    /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getResource <em>Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Resource</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SiteminderConfiguration#getResource()
	 * @see #getSiteminderConfiguration()
	 * @generated
	 */
    EAttribute getSiteminderConfiguration_Resource();

    /**
	 * Returns the meta object for enum '{@link com.tibco.trinity.authn.siteminder.SmHostConfFileLocationOption <em>Sm Host Conf File Location Option</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Sm Host Conf File Location Option</em>'.
	 * @see com.tibco.trinity.authn.siteminder.SmHostConfFileLocationOption
	 * @generated
	 */
    EEnum getSmHostConfFileLocationOption();

    /**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
    SiteminderFactory getSiteminderFactory();

    /**
	 * <!-- begin-user-doc -->
	 * A set of literals.  The meaning of each of these is specified in the associated features.
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public interface Literals {
        /**
		 * The meta object literal for the '{@link com.tibco.trinity.authn.siteminder.impl.SiteminderConfigurationImpl <em>Configuration</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.trinity.authn.siteminder.impl.SiteminderConfigurationImpl
		 * @see com.tibco.trinity.authn.siteminder.impl.SiteminderPackageImpl#getSiteminderConfiguration()
		 * @generated
		 */
        EClass SITEMINDER_CONFIGURATION = eINSTANCE.getSiteminderConfiguration();

        /**
		 * The meta object literal for the '<em><b>Sm Host Conf File Location Option</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__SM_HOST_CONF_FILE_LOCATION_OPTION = eINSTANCE.getSiteminderConfiguration_SmHostConfFileLocationOption();

        /**
		 * The meta object literal for the '<em><b>Sm Host Conf File Location</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__SM_HOST_CONF_FILE_LOCATION = eINSTANCE.getSiteminderConfiguration_SmHostConfFileLocation();

        /**
		 * The meta object literal for the '<em><b>Auto Generated Sm Host Conf File Location</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__AUTO_GENERATED_SM_HOST_CONF_FILE_LOCATION = eINSTANCE.getSiteminderConfiguration_AutoGeneratedSmHostConfFileLocation();

        /**
		 * The meta object literal for the '<em><b>Agent Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__AGENT_NAME = eINSTANCE.getSiteminderConfiguration_AgentName();

        /**
		 * The meta object literal for the '<em><b>Client Ip Address</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__CLIENT_IP_ADDRESS = eINSTANCE.getSiteminderConfiguration_ClientIpAddress();

        /**
		 * The meta object literal for the '<em><b>Host Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__HOST_NAME = eINSTANCE.getSiteminderConfiguration_HostName();

        /**
		 * The meta object literal for the '<em><b>Shared Secret</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__SHARED_SECRET = eINSTANCE.getSiteminderConfiguration_SharedSecret();

        /**
		 * The meta object literal for the '<em><b>Shared Secret Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__SHARED_SECRET_TIME = eINSTANCE.getSiteminderConfiguration_SharedSecretTime();

        /**
		 * The meta object literal for the '<em><b>Host Config Object</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__HOST_CONFIG_OBJECT = eINSTANCE.getSiteminderConfiguration_HostConfigObject();

        /**
		 * The meta object literal for the '<em><b>Policy Server</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__POLICY_SERVER = eINSTANCE.getSiteminderConfiguration_PolicyServer();

        /**
		 * The meta object literal for the '<em><b>Request Timeout</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__REQUEST_TIMEOUT = eINSTANCE.getSiteminderConfiguration_RequestTimeout();

        /**
		 * The meta object literal for the '<em><b>Crypto Provider</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__CRYPTO_PROVIDER = eINSTANCE.getSiteminderConfiguration_CryptoProvider();

        /**
		 * The meta object literal for the '<em><b>Fips Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__FIPS_MODE = eINSTANCE.getSiteminderConfiguration_FipsMode();

        /**
		 * The meta object literal for the '<em><b>Resource</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
        EAttribute SITEMINDER_CONFIGURATION__RESOURCE = eINSTANCE.getSiteminderConfiguration_Resource();

        /**
		 * The meta object literal for the '{@link com.tibco.trinity.authn.siteminder.SmHostConfFileLocationOption <em>Sm Host Conf File Location Option</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.trinity.authn.siteminder.SmHostConfFileLocationOption
		 * @see com.tibco.trinity.authn.siteminder.impl.SiteminderPackageImpl#getSmHostConfFileLocationOption()
		 * @generated
		 */
        EEnum SM_HOST_CONF_FILE_LOCATION_OPTION = eINSTANCE.getSmHostConfFileLocationOption();

    }

}

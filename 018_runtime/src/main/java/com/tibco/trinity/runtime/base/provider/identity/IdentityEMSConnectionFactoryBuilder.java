/*
 * Declares the operations for SSL-enabled EMS access: one overload per EMS factory kind (plain,
 * UFO and XA) that maps a given factory to the one to use, an admin connection opener and a JNDI
 * initial context opener.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.tibems.ufo.TibjmsUFOConnectionFactory;
import com.tibco.tibjms.TibjmsConnectionFactory;
import com.tibco.tibjms.TibjmsXAConnectionFactory;
import com.tibco.tibjms.admin.TibjmsAdmin;
import com.tibco.tibjms.admin.TibjmsAdminException;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Hashtable;

import javax.jms.ConnectionFactory;
import javax.jms.XAConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/** 
* 
* Small interface for building secure connection factories, admin
* connections and initial contexts for EMS.
* 
*/
public interface IdentityEMSConnectionFactoryBuilder {
    /**
     * The overload is picked at compile time by the argument's static type; each declares
     * keystore, certificate and I/O failures, and the XA variant returns an XAConnectionFactory.
     */
    ConnectionFactory getConnectionFactory(TibjmsConnectionFactory connectionFactory) throws CertificateEncodingException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException;
    ConnectionFactory getConnectionFactory(TibjmsUFOConnectionFactory connectionFactory) throws CertificateEncodingException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException;
    XAConnectionFactory getConnectionFactory(TibjmsXAConnectionFactory connectionFactory) throws CertificateEncodingException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException;
    
    /**
     * Opens an admin connection to the given server URL with the given credentials; failures
     * surface as TibjmsAdminException.
     */
    TibjmsAdmin  getAdminConnection(final String serverUrl, final String userName, final String userPass) throws TibjmsAdminException;
    
    /**
     * The environment table is passed in as given; naming failures surface as NamingException.
     */
    InitialContext getInitialContext(Hashtable<?, ?> environment) throws NamingException;
}

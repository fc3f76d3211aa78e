package com.tibco.trinity.runtime.core.provider.identity;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

/**
 *  This interface allows an Identity Trust Connection to build 
 *  communication components that are properly aligned. It allows 
 *  the user to access the parent Connection and its functionality 
 *  in addition to creating wrapped Factories if needed.
 */
public interface IdentityTrust
	extends com.tibco.trinity.runtime.base.provider.identity.IdentityTrust
{	
	/** Gets the actual SSL connection context associated with the 
	 * trusted communication link.
	 * 
	 * @return SSLContext The SSL context associated with the
	 * 		   trusted communication link.
	 */
	public abstract SSLContext getSSLContext();

	
	/** Gets the key based quasi keystore used for trust. This keystore 
	 * is used for retrieving public keys but never private keys.
	 * @return KeyStore The trust store for the foreign system.
	 */
	public abstract KeyStore getTrustStore();
	
	/** Gets the actual SAML builder factory associated with the trusted
	 * communication link using default values.
	 * 
	 * @return IdentityBuilderFactory The builder associated with the communication
	 * 			link.
	 * 
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract IdentityBuilderFactory getSAMLBuilderFactory() 
		throws RuntimeException;

	/** Gets an instance of a ByteBuilderFactory using the default values.
	 * 
	 * @return ByteBuilderFactory
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract ByteBuilderFactory getByteBuilderFactory()
		throws RuntimeException;

	/** Gets an instance of a ByteBuilderFactory using given private key alias
	 * and default algorithm.
	 * 
	 * @param keyAlias  The private key alias to use.
	 * @return ByteBuilderFactory
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract ByteBuilderFactory getByteBuilderFactory( String keyAlias )
		throws RuntimeException;

	/** Gets an instance of a ByteBuilderFactory using the given private 
	 * key alias and algorithm.
	 * 
	 * @param keyAlias  The private key alias to use.
	 * @param algorithm The signature algorithm to use.
	 * @return ByteBuilderFactory
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract ByteBuilderFactory getByteBuilderFactory( String keyAlias, String algorithm ) 
		throws RuntimeException;
	
	/** Gets an instance of a ISignBuilder/IEncryptBuilder using the default values.
	 * 
	 * @return WSSBuilderFactory
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract WSSBuilderFactory getWSSBuilderFactory() 
		throws RuntimeException;
	
	/** Gets an instance of a ISignBuilder/IEncryptBuilder using
	 * the given private key alias and default values.
	 * 
	 * @param keyAlias  The private key alias to use.
	 * @return WSSBuilderFactory
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract WSSBuilderFactory getWSSBuilderFactory( String keyAlias )
		throws RuntimeException;

	/** Gets an instance of a ISignBuilder using the specified private 
	 * key and the given algorithm.
	 * 
	 * @param keyAlias  The private key alias to use for ISignBuilder.
	 * @param algorithm The algorithm to use for ISignBuilder.
	 * @return WSSBuilderFactory
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract WSSBuilderFactory getWSSBuilderFactory(String keyAlias, String algorithm)
		throws RuntimeException;

	/** Gets an instance of an EMS connection factory builder.
	 * 
	 * @return IdentityEMSConnectionFactoryBuilder
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder()
		throws RuntimeException;	
	
	/** Gets an instance of a Qin connection factory builder.
	 * 
	 * @return IdentityQinConnectionFactoryBuilder
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder()
		throws RuntimeException;
	
	/**  Gets an instance of a GMS connection factory builder.
	 * 
	 * @return IdentityGMSConnectionFactoryBuilder
	 * @throws RuntimeException if factory cannot be created.
	 */
	public abstract IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder()
		throws RuntimeException;

	/** Gets an instance of the hostname verifier used for SSL negotiations. */ 	
	public abstract HostnameVerifier getHostnameVerifier();
	
}

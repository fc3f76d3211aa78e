package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.trinity.runtime.core.wss.IEncryptBuilder;
import com.tibco.trinity.runtime.core.wss.ISignBuilder;
import com.tibco.trinity.runtime.core.wss.IWssVerifier;
import com.tibco.trinity.runtime.core.wss.enums.CanonAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.DigestAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import java.security.cert.X509Certificate;
import java.util.Map;

import javax.security.auth.spi.LoginModule;

import org.opensaml.saml1.core.Assertion;

/** Defines a builder for WebService Stack (WSS) messages. 
 * This factory generates builders for protecting outgoing 
 * messages (sign and/or encrypt body and header elements.
 */
public interface WSSBuilderFactory
{
	/** Sets the {@link java.security.KeyStore.PrivateKeyEntry} or keyalias
	 * <p>
	 * If the parameter is a String the alias will be used for both signing 
	 * and encrypting. If the parameter is a {@link java.security.KeyStore.PrivateKeyEntry}
	 * then that PrivateKeyEntry will be used for the operation.
	 * </p><p>
	 * A PrivateKeyEntry is the "public and private key pair bundle". The private
	 * key is used for signing or decrypting and the public key is used for
	 * verifying or encrypting.
	 * </p>
	 * @param key
	 */	
	public abstract void setKeyFormat(Object key);	
	
	/** Sets the key strength to be used when generating the symetric operation 
	 * key for encrypting and decrypting messages.  
	 * @param keyStrength The key strength.
	 */
	public abstract void setKeyStrength(Object keyStrength);

	/** Sets the key type to be used signing messages. 
	 * @param type The key type.
	 */
	public abstract void setKeyType(KeyTypeEnum type);
	
	/** Sets the canonicalization algorithm to be used when signing messages.
	 * 
	 * @param canon The algorithm.
	 */
	public abstract void setCanonAlgorithm(CanonAlgorEnum canon);

	/** Sets the algorithm to be used when signing messages.
	 * 
	 * @param signType The algorithm.
	 */
	public abstract void setSignatureAlgorithm(SignAlgorEnum signType);

	/** Sets the digest algorithm to be used when signing messages.
	 * 
	 * @param messageDigest The algorithm.
	 */
	public abstract void setDigestAlgorithm(DigestAlgorEnum messageDigest);
	
	
	/** Sets the algorithm to be used when encrypting messages.
	 * 
	 * @param encryptAlgorithm The algorithm.
	 */
	public abstract void setEncryptionAlgorithm(SymmEncryptAlgorEnum encryptAlgorithm);
	
	/** Sets the key encryption algorithm to be used when encrypting messages.
	 * @param encryptKeyAlgorithm The key encryption algorithm.
	 */
	public abstract void setKeyEncryptionAlgorithm(KeyEncryptAlgorEnum encryptKeyAlgorithm);

	
	/** Sets the recipient certificate to be used when encrypting messages. 
	 * This is the public key of the intended recipient.
	 * @param certificate The recipient certificate.
	 */
	public abstract void setEncryptionRecipient(X509Certificate certificate);	

	/** Sets the destination alias for encrypting messages. 
	 * 
	 * @param destinationAlias The reciepients destination alias
	 */
	public abstract void setEncryptionAlias(String destinationAlias);

	/** Sets how long the created builder should remain viable.
	 * @param seconds 
	 */
	public abstract void setTimeToLive(int seconds);

	/** Sets whether the resulted SOAP should be BasicSecurityProfile 1.0 
	 * compliant.
	 * @param isBssCompliant Whether BasicSecurityProfile compliance enabled
	 */
	public abstract void setBspCompliant( boolean isBssCompliant );

	/** Sets the layout to be used when signing.
	 * - {@link com.tibco.trinity.runtime.core.wss.ISignBuilder.LayoutType} 
	 */		
	public abstract void setLayoutType(ISignBuilder.LayoutType type);

	/** Sets whethe the timestamp should be checked strictly subject to 
	 * the TTL and FutureTTL
	 * @param isStrict - A boolean value which indicates whether or not the
	 * 	 received Timestamp is checked to make sure it was issued recently.
	 */
	public abstract void setTimeStampStrict(boolean isStrict);
	
	/** Sets the future TTL used when performing validation of the received
	 * 	 Timestamp. 
	 * @param ttl The Time To Live from the sending clock.
	 */
	public abstract void setTimeStampFutureTTL(int ttl);

	/** Sets the local TTL which is included when signing timestamps. 
	 * @param ttl The local Time To Live from the sending clock.
	 */
	public abstract void setTimeStampTTL(int ttl);
	
	/** Sets whether signature confirmation is enabled. 
	 * @param enableConfirmation
	 */	
	public abstract void setEnableSignatureConfirmation(boolean enableConfirmation);
	
	
	/** Sets whether to enable token protection.  
	 * @param enableProtection
	 */	
	public abstract void setEnableProtectToken(boolean enableProtection);

	/** Sets the location of a certificate revocation list.
	 * @param certificateRevocationURL
	 */
	public abstract void setCertificateRevocationURL(String certificateRevocationURL);
	
	/** Sets the reload interval of the certificate revocation list.
	 * @param crlReloadInterval
	 */
	public abstract void setCertificateRevocationReloadInterval(Integer crlReloadInterval);
	
	/** Set the soap:actor to be used.
	 * 
     * @param actor
	 */
	public abstract void setSoapActor( String actor );
	
	/** Gets a new instance of a system version of the SignatureBuilder.
	 * @return ISignBuilder
	 */
	public abstract ISignBuilder getSignBuilder();

	/** Gets a new signing saml sender vouches subject confirmed identity
	 * builder for a SAML 1 assertion.
	 * 
     * @param assertion SAML assertion element
	 * @return ISignBuilder
	 */
	public abstract ISignBuilder getSignSAMLBuilder( Assertion assertion );

	/** Gets a new signing saml sender vouches subject confirmed identity
	 * builder for a SAML 2 assertion.
	 * 
     * @param assertion SAML assertion element
	 * @return ISignBuilder
	 */	
	public abstract ISignBuilder getSignSAMLBuilder( org.opensaml.saml2.core.Assertion assertion );

	/** Gets a new instance of a system version of the EncryptBuilder.
	 * 
	 * @return IEncrpytBuilder
	 */
	public abstract IEncryptBuilder getEncryptBuilder();

	/** Gets the system based default verifier for inbound messages.
	 *  
	 * @return IWssVerifier
	 */
	public abstract IWssVerifier getVerifier();

	/**
	 * @param options
	 * @param appsName The name of a LoginModule configuration to use.
	 * 
	 * @see  javax.security.auth.login.LoginContext for more details.
	 * 
	 * @return IWssVerifier
	 */	
	public abstract IWssVerifier getVerifier(Map<String,?> options, String appsName);
	

	/** Gets a verifier for inbound messages that uses the given login module.
	 *  @param options
	 *  @param  loginModule  The login module to use.
	 *  
	 * @return IWssVerifier
	 */
	public abstract IWssVerifier getVerifier(Map<String,?> options, LoginModule loginModule);
}

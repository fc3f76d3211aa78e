package com.tibco.trinity.runtime.core.wss;

import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;

/**
 * Base interface for the other builders
 * 
 */
public interface IBaseBuilder {

	/**
	 * Interface fields are implicitly public static final. These match the initial true values of
	 * the corresponding BuilderFactory fields.
	 */
	boolean defaultSetTimeStampStrict = true;
	boolean defaultSetWsiBSPCompliant = true;
	boolean defaultSetEnableSignatureConfirmation = true;
	
	/**
	 * Sets the KeyType. This is especially necessary when using encrypted
	 * username tokens (which works for X509, PKI and kerberos) or other
	 * non-public-key based encryption/decryption/signature algorithms.
	 * 
	 * @param aKeyType
	 *            The keyType to set
	 * 
	 * @see KeyTypeEnum
	 */
	void setKeyType(KeyTypeEnum aKeyType);

	/**
	 * Sets the time to live value that will be used for calculating the expires
	 * time.
	 * 
	 * @param time
	 *            the time to live value in seconds
	 */
	void setTimeToLive(int time);

	/**
	 * Sets the time to live of the timestamp tag.
	 * 
	 * @param time
	 *            the time to live value in seconds
	 */
	void setTimeStampTTL(int time);

	/**
	 * Sets time in the future that will be allowed for the creation stamp.
	 * 
	 * @param time
	 *            the time to account for in the future
	 */
	void setTimeStampFutureTTL(int time);
}

package com.tibco.trinity.runtime.core.provider.identity;

/** Defines a builder factory for byte array semantic sign messages.
 */
public abstract interface ByteBuilderFactory
{
	/** Gets the general alias of the public/private key pair for this builder
	 * 
	 * @return String The key alias
	 */
	public abstract String getKeyAlias();
	
	/** Sets the general alias of the public/private key pair to use for
	 * signing and verifying messages.
	 * 
	 * @param keyAlias
	 */
	public abstract void setKeyAlias(String keyAlias);

	/** Gets the algorithm to be used when signing byte arrays.  
	 * For examle "SHA1withDSA"
	 * <p>
	 * In addition to the {@link java.security.Signature} algorithms
	 * the follow <b>strings</b> are defined as constants:
	 * <li>"SHA512withRSA"
	 * <li>"SHA384withRSA"
	 * <li>"SHA256withRSA"
	 * <li>"SHA1withRSA"
	 * </p>
	 * @return String The signing algorithm to use.
	 */	
	public abstract String getSignatureAlgorithm();

	/** Sets the algorithm to be used when signing byte arrays.
	 * For examle "SHA1withDSA"
	 * <p>
	 * In addition to the {@link java.security.Signature} algorithms
	 * the follow <b>strings</b> are defined as constants:
	 * <li>"SHA512withRSA"
	 * <li>"SHA384withRSA"
	 * <li>"SHA256withRSA"
	 * <li>"SHA1withRSA"
	 * </p>
	 * @param algorithm The signing algorithms to use.
	 */	
	public abstract void setSignatureAlgorithm(String algorithm);
	
	
	/** Gets a new instance of a system version of the ISignByteBuilder.
	 * 
	 * @return ISignByteBuilder
	 */
	public abstract ISignByteBuilder getSignBuilder();

	/** Gets a new instance of a system version of the IByteVerifier.
	 * 
	 * @return IByteVerifier
	 */
	public abstract IByteVerifier getVerifier();

	/**
	 * Each value equals its name and is a standard Java Signature algorithm name, so it can be
	 * passed straight to setSignatureAlgorithm. SHA1withDSA needs a DSA key pair and the others an
	 * RSA key pair, so the chosen algorithm must match the key type held under the key alias.
	 */
	public static final String SHA1withDSA  = "SHA1withDSA";
	public static final String SHA1withRSA  = "SHA1withRSA";
	public static final String SHA256withRSA= "SHA256withRSA";
	public static final String SHA384withRSA= "SHA384withRSA";
	public static final String SHA512withRSA= "SHA512withRSA";	
}

/*
 * Wraps a managed connection that also implements IdentitySubject. The trust accessors are
 * inherited from IdentityTrustConnection, and the subject-specific ones, such as
 * getCredentialStore, are forwarded to that same managed connection. The type check in the
 * constructor is what lets each method cast mc later without a ClassCastException.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;

import java.security.KeyStore;

/** This class wraps the identity subject connection for an Application Runtime.
 */
public class IdentitySubjectConnection 
	extends IdentityTrustConnection
	implements IdentitySubject
{
	/** c-tor */
	public IdentitySubjectConnection( ConnectorManagedConnection mc )
	{
		super(mc);
		
		// super(mc) runs first, so the parent's IdentityTrust check has already passed. This adds
		// the narrower IdentitySubject check and fails construction with a ClassCastException
		// whose message names the object, its class and the expected interface.
		if ( ! (mc instanceof IdentitySubject))
			throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(mc, mc.getClass().getName(), IdentitySubject.class));
	}

	@Override
	public IdentityType getIdentityType() 
	{
		// These overrides cast to IdentitySubject, yet each one reaches the same
		// managed-connection object that the trust version would.
		return ((IdentitySubject)mc).getIdentityType();
	}
	
	@Override
	public IdentityBuilderFactory getSAMLBuilderFactory() 
	{
		return ((IdentitySubject)mc).getSAMLBuilderFactory();
	}

	@Override
	public KeyStore getCredentialStore() 
	{
		return ((IdentitySubject)mc).getCredentialStore();
	}

	@Override
	public ByteBuilderFactory getByteBuilderFactory() throws RuntimeException 
	{
		return ((IdentitySubject)mc).getByteBuilderFactory();
	}

	@Override
	public WSSBuilderFactory getWSSBuilderFactory() 
	{
		return ((IdentitySubject)mc).getWSSBuilderFactory();
	}

	@Override
	public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() 
	{
		return ((IdentitySubject)mc).getEMSConnectionFactoryBuilder();
	}

	@Override
	public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() 
	{
		return ((IdentitySubject)mc).getQinConnectionFactoryBuilder();
	}
}

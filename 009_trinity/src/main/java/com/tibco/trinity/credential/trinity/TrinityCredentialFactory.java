package com.tibco.trinity.credential.trinity;

import com.tibco.trinity.credential.trinity.impl.TrinityCredentialFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface TrinityCredentialFactory extends EFactory {
	TrinityCredentialFactory eINSTANCE = TrinityCredentialFactoryImpl.init();

	TrinityCredentialConfiguration createTrinityCredentialConfiguration();


	TrinityCredentialPackage getTrinityCredentialPackage();

} //TrinityCredentialFactory

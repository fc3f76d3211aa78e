package com.tibco.trinity.identity.trust;

import com.tibco.trinity.identity.trust.impl.TrustFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class
 * of the model.
 * 
 * @see com.tibco.trinity.identity.trust.TrustPackage
 */
public interface TrustFactory extends EFactory {
   /**
    * Implicitly public static final and a compile-time constant, so it is copied into readers.
    * Reading it does not initialize this interface, unlike reading eINSTANCE.
    */
   static final String copyright = "Sample Vendor Ltd. 2009";

   /**
    * The singleton instance of the factory.
    */
   TrustFactory eINSTANCE = TrustFactoryImpl.init();

   /**
    * Returns a new object of class '<em>Configuration</em>'.
    * 
    * @return a new object of class '<em>Configuration</em>'.
    */
   TrustConfiguration createTrustConfiguration();

   /**
    * Returns the package supported by this factory.
    * 
    * @return the package supported by this factory.
    */
   TrustPackage getTrustPackage();

} // TrustFactory

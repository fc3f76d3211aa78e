/*
 * Authenticates an incoming SOAP message by checking its WS-Security header and turning the
 * results into SAML-backed principals and role principals for a JAAS login. initialize builds and
 * validates the configuration. It then picks a verifier: one from a trust connection when a
 * Kerberos or signature validation service is configured, otherwise a locally built one. doLogin
 * may replace that verifier for each request based on its callbacks. It runs the verifier and
 * walks each WSSecurityEngineResult in order, so the SAML, UsernameToken, binary token and
 * signature branches fill two assertion lists and maps keyed by assertion ID that later results
 * consult. After the loop, assertions whose subject carries a name become principals and feed the
 * shared roles list, which getRoles returns and doLogout clears.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNPropertyPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAssertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSimplePrincipal;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection;
import com.tibco.trinity.runtime.core.provider.identity.WSSBuilderFactory;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeNamespaceEnum;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNCredentialSelector;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNLoginModuleCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNServicePrincipalNameCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNWSSResults;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNXMLTokenCallback;
import com.tibco.trinity.runtime.core.wss.BuilderFactory;
import com.tibco.trinity.runtime.core.wss.IWssVerifier;

import java.io.IOException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.ldap.LdapName;
import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.xml.transform.Result;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSDataRef;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSUsernameTokenPrincipal;
import org.apache.ws.security.message.token.BinarySecurity;
import org.apache.ws.security.message.token.KerberosSecurity;
import org.apache.ws.security.saml.SAMLKeyInfo;
import org.apache.ws.security.saml.ext.AssertionWrapper;
import org.opensaml.saml1.core.AttributeStatement;
import org.opensaml.saml1.core.AuthenticationStatement;
import org.opensaml.saml1.core.NameIdentifier;
import org.opensaml.saml1.core.Statement;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.NameID;
import org.opensaml.saml2.core.SubjectConfirmation;
import org.opensaml.saml2.core.SubjectConfirmationData;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.security.keyinfo.KeyInfoHelper;
import org.opensaml.xml.signature.KeyInfo;
import org.opensaml.xml.signature.X509Data;
import org.opensaml.xml.util.XMLHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A JAAS login module typed on WSSConfiguration. The framework calls initialize before doLogin,
 * and initialize sets up the verifier, the configuration and, when a service is configured, the
 * trust connection that doLogin relies on. State built during a login, such as roles, lives in
 * instance fields and stays until doLogout clears it.
 */
public class WSSAuthNLoginModule extends AbstractLoginModule<WSSConfiguration> {

    // option that controls purging of SAML attributes of assertions re-created here
    private static final String ENABLE_SAML_ATTRIBUTES_PURGE_OPTION = "com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge";
	
    // roles found during login
    private final Collection<Principal> roles = new ArrayList<Principal>();

    /**
     * Built from the login options in initialize and validated there before any other use. doLogin
     * reads its flags to decide which SAML versions to emit, whether token attributes are added
     * and which group selector expression applies.
     */
    protected WSSConfiguration wssConfiguration;
    
    /**
     * Holds the Kerberos token validation service name when set, otherwise the signature
     * validation service name, otherwise null. Both initialize and doLogin branch on it to choose
     * between the trust connection's builder factory and a locally built BuilderFactory.
     */
    private String validationServiceName;

    /**
     * Opened by initialize only when a validation service name exists. The finally block of
     * doLogin closes it and sets it back to null, so each connection opened by initialize serves
     * one login.
     */
    private IdentityTrustConnection trustConnection = null;
    
    /**
     * Set in initialize. doLogin replaces it whenever the login module override callback names a
     * module, and the replacement stays in this field after the login returns.
     */
    private IWssVerifier verifier = null;
    
    /**
     * Taken from the trust connection in initialize. doLogin swaps it for a factory tied to the
     * service principal name when the callback supplies one, and only this field is changed; the
     * verifier is rebuilt from it only when an override login module is also given.
     */
    private WSSBuilderFactory builderFactory = null;
    
    /**
     * Adds nothing to the superclass. All setup needs the subject, handler and options, so it
     * happens in initialize, which JAAS calls after construction.
     */
    public WSSAuthNLoginModule() {
        super();
    }

    /**
     * Runs the superclass initialization first, then derives the configuration from the options.
     * All the work here happens once per module instance, before any doLogin.
     */
    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String,?> sharedState, Map<String,?> options) {
        super.initialize(subject, callbackHandler, sharedState, options);

        // Pre-processing - Get the config
        wssConfiguration = (WSSConfiguration)generateConfig(WSSConfiguration.class, options, ProviderNames.wss);
 
        // force initialization and validation
        try {
            // LoginModule.initialize declares no checked exceptions, so a configuration that fails
            // validation is rethrown as a RuntimeException that keeps the original cause.
            wssConfiguration.validate();
        } 
        catch (InvalidPropertyException ipex) {
            throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(ipex), ipex);
        }
        
        // A Kerberos token validation service takes precedence over a signature validation service
        String signatureValidationService = wssConfiguration.getSignatureValidationService();
        String kerberosTokenValidationService = wssConfiguration.getKerberosTokenValidationService();
        // An empty string counts as unset. For example, if both services are named, the Kerberos
        // service is used. If only the signature service is set, it is used. If both are empty or
        // null, the name stays null and the local verifier path below is taken.
        if(kerberosTokenValidationService != null && !kerberosTokenValidationService.isEmpty()) {
        	validationServiceName = kerberosTokenValidationService;
        } 
        else if(signatureValidationService != null && !signatureValidationService.isEmpty()) {
        	validationServiceName = signatureValidationService;
        } else {
        	validationServiceName = null;
        }

        // The service name decides where the verifier comes from. A named service means a
        // connector lookup and that service's builder factory; no name means a locally constructed
        // BuilderFactory.
        if(validationServiceName != null) {
             // This connection will be closed in the finally clause of
             // doLogin().
            trustConnection = (IdentityTrustConnection)ConnectorUtils.lookup(validationServiceName, options);
            // The factory obtained here is kept in the field and may be replaced per request in
            // doLogin.
            builderFactory = trustConnection.getWSSBuilderFactory();
            // When a username token validation service is configured, its name and the options go
            // to getVerifier. Otherwise the factory's default verifier is used.
            if (wssConfiguration.getUsernameTokenValidationService()!=null) 
            	verifier = builderFactory.getVerifier(options, wssConfiguration.getUsernameTokenValidationService());
            else
                verifier = builderFactory.getVerifier();
        } else {
        	// No validation service: use a local verifier
        	BuilderFactory builders = new BuilderFactory();
        	// The BSP compliance flag must be set before a verifier is requested, since the
        	// verifier is produced by this factory afterwards.
        	builders.setBspCompliant(wssConfiguration.getWssBspCompliant());
        	if (wssConfiguration.getUsernameTokenValidationService()!=null) 
        		verifier = builders.getWssVerifier(options, wssConfiguration.getUsernameTokenValidationService());
        	else
        		verifier = builders.getWssVerifier();
        }
   	
    }

    /**
     * <p>
     * This method decrypts and verifies the security header of the incoming SOAP request
     * being validated.  It then extracts the name of the signer or of the subject of the
     * SAML assertions and adds a Principal for that subject. The method 
     * also adds any roles that may be defined by attributes contained within any
     * SAML assertions encountered in the SOAP Header.
     * </p>

     * @return always true
     * @throws Exception if login fails
     */
    @Override
    protected boolean doLogin() throws Exception {
        // This outer try exists for its finally block, which closes the trust connection on every
        // exit, whether doLogin returns or throws.
        try {
        // sanity-check necessary resources
        if (callbackHandler == null)
            throw new LoginException(BaseMessageBundle.NO_CBH.format(callbackHandler));

        // ask for the token, the service principal name and a login module override
        AuthNXMLTokenCallback tokenCB = new AuthNXMLTokenCallback();
        // Three callbacks are needed: the XML token to check, an optional service principal name,
        // and an optional override naming the verifier login module.
        AuthNServicePrincipalNameCallback spnCB = new AuthNServicePrincipalNameCallback();
        // When this callback comes back with a login module name, doLogin builds a new verifier
        // for that module below instead of keeping the one from initialize.
        AuthNLoginModuleCallback lmOverrideCallback = new AuthNLoginModuleCallback();
        Document doc = null;
        String servicePrincipalName = null;
        try {
            // All three callbacks go in a single handle call. A handler that does not support any
            // one of them raises UnsupportedCallbackException, which is turned into a
            // LoginException below.
            callbackHandler.handle(new Callback[] { tokenCB, spnCB, lmOverrideCallback });
            // The token is cast to DOMSource, and the owner document of its node is taken. The
            // verifier therefore sees the whole document containing the security header, not just
            // the token node.
            doc = ((DOMSource)tokenCB.getToken()).getNode().getOwnerDocument();
            servicePrincipalName = spnCB.getServicePrincipalName();
            if(logger.isTraceEnabled()) {
                logger.trace("WSSAuthNLoginModule got (verbatim): " + XMLHelper.nodeToString(doc));
            }
        }
        catch(IOException ex) {
            // Checked callback failures become LoginException so callers see one failure type.
            // initCause keeps the original exception for diagnostics.
            throw (LoginException)new LoginException(ex.toString()).initCause(ex);
        }
        catch(UnsupportedCallbackException ex) {
            throw (LoginException)new LoginException(ex.getCallback().toString()).initCause(ex);
        }
        
        // Starts empty and is filled by verifier.verify. Each entry is one processed
        // security-header item, and its TAG_ACTION value decides how the loop below handles it.
        Vector<WSSecurityEngineResult> results = new Vector<WSSecurityEngineResult>();
        
        // These per-request adjustments follow the same branch as initialize, so a request uses
        // the same kind of factory that initialize chose.
        if(validationServiceName != null) {
        	if(servicePrincipalName != null) {
          	    // Only the factory is swapped here. The verifier field changes only if the
          	    // override callback below also names a login module.
          	    builderFactory = trustConnection.getWSSBuilderFactory(servicePrincipalName);
        	}
    	 	if(doc == null) { 
    	 		throw new LoginException(WssMessageBundle.WSSLM_NO_DOC.format());
    	 	} 
    	 	// The override login module name and the options go to the current builder factory.
    	 	// The resulting verifier replaces the field for this and any later login on this
    	 	// instance.
    	 	if (lmOverrideCallback.getLoginModule() != null) {
            	verifier = builderFactory.getVerifier(options, lmOverrideCallback.getLoginModule());
        	}

        } else {        	
        	// A fresh BuilderFactory with the configured BSP flag is built on every call, but it
        	// is only used when an override login module is supplied.
        	BuilderFactory factory = new BuilderFactory();
        	factory.setBspCompliant(wssConfiguration.getWssBspCompliant());
        	if (lmOverrideCallback.getLoginModule() != null) {
            	verifier = factory.getWssVerifier(options, lmOverrideCallback.getLoginModule());
            } 
        }
	 	
			// Verification fills results with one engine result per processed item. The returned
			// Result is handed on only when the verifier reports that something was encrypted.
			Result result = verifier.verify(new DOMSource(doc), results);
			// The recipient is optional. When present, it receives the raw engine results, the
			// processed document when encryption was found, and each SAML assertion met in the
			// loop.
			AuthNWSSResults wssResultRecipient = tokenCB.getWSSResultRecipient();
			if(wssResultRecipient != null) {
				wssResultRecipient.setResultMap(results); 
			}
            // Both the recipient and the Result must be non-null. The verifier must also report an
            // encrypted part before the processed document is stored.
            if(wssResultRecipient != null && result != null) {
                if((verifier != null) && (verifier.whatWasEncrypted() != null)) {
                    wssResultRecipient.setResultDoc(result); 
                }
            }
			// An empty result list only logs at info level. The loop then does nothing, no
			// principals are added, and doLogin still returns true.
			if (results.isEmpty()) 
			    logger.info(WssMessageBundle.WSSLM_NO_WSS_AUTH.format());

            // Maps assertion ID -> AuthNSAML11Assertion created from SAML 1.1 assertions
            Map<String, AuthNSAMLAssertion> idSig2Assertions = new HashMap<String, AuthNSAMLAssertion>();
            // Maps assertion ID -> AuthNSAML20Assertion created from SAML 2.0 assertions
            Map<String, AuthNSAMLAssertion> idAssertion2Assertions = new HashMap<String, AuthNSAMLAssertion>();
            // Maps data ref uri to all asssertions containing that data ref node.
            Map<String, Collection<AuthNSAMLAssertion>> dataRefUri2Assertions = new HashMap<String, Collection<AuthNSAMLAssertion>>();
            
            // collections of plain-old SAML-derived Assertions  
            List<WSSSAML11Assertion> sig11Assertions = new ArrayList<WSSSAML11Assertion>();
            // Together with the SAML 1.1 list, this collects every assertion built during the
            // loop. Entries can be removed and replaced by later SIGN results, and after the loop
            // each entry with a subject name becomes a principal.
            List<WSSSAML20Assertion> sig20Assertions = new ArrayList<WSSSAML20Assertion>();
            
            // Kerberos token received in a binary security token or along with a signature
            AuthNSAMLAttributeValue kerbTokenValueReceived = null; 
            
            // Results are processed in the order the engine returned them, and that order matters.
            // A SIGN result can only re-create assertions already recorded in the ID maps. An
            // unsigned SAML result sees only those signature references that earlier results
            // registered.
            for (WSSecurityEngineResult wsr : results) {
                // defaults for assertions which are not signed
                String saml11authMethod = "urn:oasis:names:tc:SAML:1.0:am:unspecified";
                String saml20authMethod = "urn:oasis:names:tc:SAML:2.0:ac:classes:unspecified";

                // The action value picks the branch: SAML (signed or unsigned), UsernameToken,
                // binary security token, or signature. Any other action is logged at debug level
                // and skipped.
                int action = (Integer)wsr.get(WSSecurityEngineResult.TAG_ACTION);
                
                if (logger.isTraceEnabled()) {
                    logger.trace("WSSAuthNLoginModule got action: " + action);
                }
                
                // Signed and unsigned SAML results share this branch. Signing only changes the
                // authentication methods, adds signer-based assertions and looks up a
                // holder-of-key certificate.
                if ((action == WSConstants.ST_UNSIGNED) || (action == WSConstants.ST_SIGNED)) {
                    
                    // A SAML result without its assertion wrapper stops the whole login with a
                    // LoginException.
                    AssertionWrapper aw = (AssertionWrapper)wsr.get(WSSecurityEngineResult.TAG_SAML_ASSERTION);
                    if (null == aw) {
                        throw new LoginException(WssMessageBundle.WSSLM_NO_SAML.format());
                    }
                    
                    // The recipient gets the SAML 1.1 form and then the SAML 2.0 form from the
                    // wrapper, one call each.
                    if (wssResultRecipient != null) {
                        wssResultRecipient.setSAMLAssertion(aw.getSaml1());
                        wssResultRecipient.setSAMLAssertion(aw.getSaml2());
                    }// end: save the assertion in context
                    
                    // holder-of-key certificate from the subject confirmation data of the assertion
                    X509Certificate tokenCert = null;
                    
                    // A signed assertion switches both authentication methods to the XML signature
                    // identifiers. It may also yield signer-based assertions when the signature
                    // key came with a certificate.
                    if (aw.isSigned()) {
                        saml11authMethod = "urn:ietf:rfc:3075";
                        saml20authMethod = "urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig";
                        X509Certificate cert = null;
                        // The signature key info may hold certificates, a bare public key or a
                        // secret key. Only the certificate case gives an identity for the
                        // signer-based assertions built below.
                        SAMLKeyInfo keyInfo = aw.getSignatureKeyInfo();
                        if (keyInfo.getCerts() == null) {
                            String keyType = "unknown";
                            if (keyInfo.getPublicKey() != null) {
                                // The logged key type is the algorithm plus a suffix. For example,
                                // an RSA key gives "RSAPublicKey", a secret key gives "SecretKey",
                                // and anything else stays "unknown".
                                keyType = keyInfo.getPublicKey().getAlgorithm() + "PublicKey";
                            } else if (keyInfo.getSecret() != null) {
                                keyType = "SecretKey";
                            }
                            
                            logger.info(WssMessageBundle.WSSLM_NOIDENTITY_4_KEYVALUE.format(keyType));                          
                        } else { // we have an X509 Certificate for the SAML Assertion.
                            // Only the first certificate in the key info is taken as the signer's
                            // certificate.
                            cert = keyInfo.getCerts()[0];
                        }//else
                        // This certificate comes from the assertion's subject confirmation data,
                        // not from the signature. It is later attached to the derived assertions
                        // under the X509HOKToken property.
                        tokenCert = findCertificate(aw);
                        
                        // Stays null unless the security token attribute is enabled and a signer
                        // certificate exists. In that case it holds the Base64 DER encoding of
                        // that certificate.
                        Set<AuthNSAMLAttributeValue>  extraValues = null;
                        if (wssConfiguration.getEnableSecurityTokenAttribute()) {
                            if (cert != null) {
                                if (extraValues == null) {
                                    extraValues = new HashSet<AuthNSAMLAttributeValue>();
                                }
                                extraValues.add(new AuthNSAMLAttributeValue(AuthNTokenAttributeNameEnum.X509_TOKEN_ATTRIBUTE_NAME.value(),
                                                                            Collections.singleton(Base64.encode(cert.getEncoded()))));
                            }
                        }
                        
                        // for the '_trinityReferenceSecurityTokens' attribute
                        Element elem = aw.getElement();
                        // Builds the element's path by walking up through parent elements and
                        // prepending "/{namespace}localName" at each step, stopping at the first
                        // non-element node such as the Document. For example, an Assertion in
                        // namespace C inside a Security element in namespace B, inside a Header
                        // and an Envelope in namespace A, gives
                        // "/{A}Envelope/{A}Header/{B}Security/{C}Assertion".
                        String tags = "";
                        Node node = elem;
                        while (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                            tags = "/{" + node.getNamespaceURI() + "}" + node.getLocalName() + tags;
                            node = node.getParentNode();
                        }
                        // Each list holds exactly one entry here: the assertion's own ID and its
                        // path. They are stored as the data-ref-uris and data-ref-tags properties
                        // of the signer-based assertions.
                        List<String> dataRefUris = new ArrayList<String>(); // the id to look for, while iterating over the 'Reference's
                        List<String> dataRefTags = new ArrayList<String>(); // the xml path of the element
                        dataRefUris.add(aw.getId()); // the assertion 'Id', or, in SAML 2.0, the 'ID'                     
                        dataRefTags.add(tags); // the path to the assertion
                        
                        // Both lists were just given one entry each, so both properties are always
                        // set on this path.
                        Map<String, List<String>> assertionExtraProperties = new HashMap<String, List<String>>(2);
                        if (!dataRefUris.isEmpty())  
                            assertionExtraProperties.put("data-ref-uris", dataRefUris);
                        if (!dataRefTags.isEmpty())
                            assertionExtraProperties.put("data-ref-tags", dataRefTags);
                        // finally, create the assertions:                       
                        if (wssConfiguration.getEnableSAML11Assertion() && (cert != null)) {
                            WSSSAML11Assertion sig11Assertion = new WSSSAML11Assertion(wssConfiguration, 
                                                                                       options, 
                                                                                       "urn:ietf:rfc:3075", 
                                                                                       cert,
                                                                                       null, 
                                                                                       extraValues, 
                                                                                       assertionExtraProperties);
                            sig11Assertions.add(sig11Assertion);
                        }
                        // Besides being listed, the signer-based SAML 2.0 assertion is registered
                        // under the assertion's ID in dataRefUri2Assertions. Later unsigned
                        // results with that ID can then be recognised as covered by a signature.
                        if (wssConfiguration.getEnableSAML20Assertion() && (cert != null)) {
                            WSSSAML20Assertion sig20Assertion = new WSSSAML20Assertion(wssConfiguration, 
                                                                                       options, 
                                                                                       "urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig", 
                                                                                       cert,
                                                                                       null,
                                                                                       extraValues,
                                                                                       assertionExtraProperties);
                            sig20Assertions.add(sig20Assertion);
                            /* Build map to later find Assertion objects in SAMLResults */
                            for (String uri : dataRefUris) {
                                // A stored collection may be the immutable singleton made below,
                                // so a new HashSet is built from it instead of adding in place.
                                // For example, a second assertion for ID "a1" turns {s1} into a
                                // HashSet {s1, s2}.
                                if (dataRefUri2Assertions.containsKey(uri)) {
                                    Collection<AuthNSAMLAssertion> valueCollection = dataRefUri2Assertions.remove(uri);
                                    Collection<AuthNSAMLAssertion> newCollection = new HashSet<AuthNSAMLAssertion>();
                                    newCollection.addAll(valueCollection);
                                    newCollection.add(sig20Assertion);                                    
                                    dataRefUri2Assertions.put(uri, newCollection);
                                } else { 
                                    dataRefUri2Assertions.put(uri, Collections.singleton((AuthNSAMLAssertion)sig20Assertion));
                                }
                            }                            
                        }
                    } else {
                        
                        // an unsigned assertion that is referenced by an already verified signature
                        if (dataRefUri2Assertions.containsKey(aw.getId())) {
                            saml11authMethod = "urn:ietf:rfc:3075"; 
                            saml20authMethod = "urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig"; 
                        }
                    }
                    
                    //START: code with a single reference to a single subject.
                    // gather the 'Reference' hints first:
                    Element elem = aw.getElement();
                    String tags = "";
                    Node node = elem; 
                    while (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                        tags = "/{" + node.getNamespaceURI() + "}" + node.getLocalName() + tags;
                        node = node.getParentNode();
                    }
                    List<String> dataRefUris = new ArrayList<String>(); // the id to look for, while iterating over the 'Reference's
                    List<String> dataRefTags = new ArrayList<String>(); // the xml path of the element
                    dataRefUris.add(aw.getId()); // the assertion 'Id', or, in SAML 2.0, the 'ID'                       
                    dataRefTags.add(tags); // the path to the assertion                                                            
                    
                    // get subject name; in case we have both, we give preference to 1.1
                    org.opensaml.saml1.core.Assertion assertion11 = aw.getSaml1();
                    org.opensaml.saml2.core.Assertion assertion20 = aw.getSaml2();
                    String subjectName = null;
                   
                    // SAML 1.1 takes precedence when the wrapper carries both versions. The
                    // subject name then comes only from the 1.1 assertion.
                    if (assertion11 != null) {
                        org.opensaml.saml1.core.Subject subject = null;
                        // The subject comes from the first authentication statement, or else from
                        // the first attribute statement. An assertion with neither fails the
                        // login.
                        if (!assertion11.getAuthenticationStatements().isEmpty()) {
                            AuthenticationStatement statement = (AuthenticationStatement)assertion11.getAuthenticationStatements().get(0);
                            subject =statement.getSubject();                        
                         } else if (!assertion11.getAttributeStatements().isEmpty()) {
                            AttributeStatement statement = (AttributeStatement)assertion11.getAttributeStatements().get(0);
                            subject =statement.getSubject();
                         } else {
                             throw new LoginException(WssMessageBundle.WSSLM_NO_SAML_SUBJECT.format());
                         }
                        
                        NameIdentifier sbjNameId = subject.getNameIdentifier();
                        // A subject without a NameIdentifier leaves the name null, which is
                        // rejected as a missing subject name below.
                        subjectName = (sbjNameId == null ? null : sbjNameId.getNameIdentifier()); 
                        if (logger.isTraceEnabled()) {
                            logger.trace("WSSAuthNLoginModule got assertion1: " + assertion11 + " with subject " + subjectName);
                        }
                    } else if (assertion20 != null) { 
                        // For SAML 2.0, the name is the value of the subject's NameID, and a
                        // missing NameID gives null.
                        NameID sbjNameId = assertion20.getSubject().getNameID();  
                        subjectName = (sbjNameId == null ? null : sbjNameId.getValue());
                        if (logger.isTraceEnabled()) {
                            logger.trace("WSSAuthNLoginModule got assertion2: " + assertion20 + " with subject " + subjectName);
                        }
                    } else {
                        throw new LoginException(WssMessageBundle.WSSLM_NO_SAML.format());
                    }
                    // Null, empty or whitespace-only names such as "  " all end the login with a
                    // LoginException.
                    if (subjectName == null || subjectName.trim().length() == 0) {
                        throw new LoginException(WssMessageBundle.WSSLM_NO_NAME_SUBJECT.format());
                    }                   

                    // find attributes                    
                    Map<String, Collection<String>> nameQualifier = null;
                    Collection<Principal> attributeNamespaceMatchFilter = null;    
                    // External attributes are looked up by subject name, with no name qualifier or
                    // namespace filter. The same collection is attached to both derived assertions
                    // built from this subject.
                    Collection<AuthNSAMLAttributeValue> commonExtAttrs = handleExternalAttributes(wssConfiguration,
                                                                                                  subjectName,
                                                                                                  nameQualifier,
                                                                                                  attributeNamespaceMatchFilter,
                                                                                                  ProviderNames.wss.name(),
                                                                                                  callbackHandler);
                    
                    // The SAML 1.1 assertion is built here whatever the 1.1 flag says, so it can
                    // be registered by ID for the conversion and SIGN handling below. It is
                    // dropped from the list afterwards if 1.1 is disabled.
                    if (assertion11 != null) {
                        /* Build map to later find Assertion objects in SAMLResults */
                        Map<String, List<String>> assertionExtraProperties2 = new HashMap<String, List<String>>(3); 
                        assertionExtraProperties2.put("wsu:Id", dataRefUris);
                        assertionExtraProperties2.put("tag", dataRefTags);
                        if(null!=tokenCert) {
                            List<String> keyInfoA = new ArrayList<String>();
                            keyInfoA.add(Base64.encode(tokenCert.getEncoded()));
                            assertionExtraProperties2.put("X509HOKToken", keyInfoA);
                        }
                        
                        WSSSAML11Assertion derivedSig11Assertion = new WSSSAML11Assertion(wssConfiguration, 
                                                                                          options, 
                                                                                          assertion11, 
                                                                                          saml11authMethod,
                                                                                          commonExtAttrs, 
                                                                                          assertionExtraProperties2);
                        sig11Assertions.add(derivedSig11Assertion);
                        // Registering the assertion by its ID lets a later SIGN result that
                        // references this ID find it and re-create it with the signature's
                        // authentication method.
                        idSig2Assertions.put(aw.getId(), derivedSig11Assertion);
                        if (logger.isTraceEnabled()) {
                            logger.trace("WSSAuthNLoginModule making sig11Assertion from assertion11");
                        }
                    }//if
                    // The SAML 2.0 assertion needs both the 2.0 flag and a SAML 2.0 form in the
                    // wrapper.
                    if (wssConfiguration.getEnableSAML20Assertion() && (assertion20 != null)) {
                        Map<String, List<String>> assertionExtraProperties3 = new HashMap<String, List<String>>(2); 
                        assertionExtraProperties3.put("wsu:Id", dataRefUris);
                        assertionExtraProperties3.put("tag", dataRefTags);
                        if(null!=tokenCert) {
                            List<String> keyInfoA = new ArrayList<String>();
                            keyInfoA.add(Base64.encode(tokenCert.getEncoded()));
                            assertionExtraProperties3.put("X509HOKToken",keyInfoA);
                        }
                        WSSSAML20Assertion derivedSig20Assertion = new WSSSAML20Assertion(wssConfiguration, 
                                                                                          options, 
                                                                                          assertion20, 
                                                                                          saml20authMethod,
                                                                                          commonExtAttrs, 
                                                                                          assertionExtraProperties3);
                        sig20Assertions.add(derivedSig20Assertion);
                        // Registered by ID for the same reason as the 1.1 map. The difference
                        // between the two maps' keys then shows which 1.1 assertions still lack a
                        // 2.0 counterpart.
                        idAssertion2Assertions.put(aw.getId(), derivedSig20Assertion);
                        if (logger.isTraceEnabled()) {
                            logger.trace("WSSAuthNLoginModule making sig20Assertion from assertion20");
                        }
                    }//if
                  
                    // Now we find the mismatch between the two. Suppose the server accepts saml 1.1 and saml 2.0. 
                    // If the incoming saml is 1.1, but not 2.0, we have to convert it to 2.0 and add to sig20Assertions.
                    Set<AuthNSAMLAssertion> onlyTokenList = new HashSet<AuthNSAMLAssertion>();
                    // This set only gates the conversion below. The per-ID containsKey check
                    // decides which individual assertions are actually converted.
                    onlyTokenList.addAll(idSig2Assertions.values());
                    onlyTokenList.removeAll(idAssertion2Assertions.values());
                    if (wssConfiguration.getEnableSAML20Assertion() && !onlyTokenList.isEmpty()) {
                        if (logger.isTraceEnabled()) {
                            logger.trace("WSSAuthNLoginModule SAML 2.0 is enabled but we only got back a SAML 1.1 assertion, so we convert 1.1 to 2.0.");
                        }
                        // The loop covers every ID collected so far across earlier results, not
                        // only the current one. Each ID with no SAML 2.0 entry gets a 2.0
                        // assertion built from its 1.1 assertion, without external attributes or
                        // extra properties.
                        for (String assertionid:idSig2Assertions.keySet()) {
                            if (!idAssertion2Assertions.containsKey(assertionid)) {
                                AuthNSAML11Assertion sig11Assertion = (AuthNSAML11Assertion)idSig2Assertions.get(assertionid);
                                WSSSAML20Assertion derivedSig20Assertion = new WSSSAML20Assertion(wssConfiguration, 
                                                                                                  options, 
                                                                                                  sig11Assertion.getAssertion(), 
                                                                                                  saml20authMethod,
                                                                                                  null, 
                                                                                                  null);
                                sig20Assertions.add(derivedSig20Assertion);
                                idAssertion2Assertions.put(aw.getId(), derivedSig20Assertion);
                                if (logger.isTraceEnabled()) {
                                    logger.trace("WSSAuthNLoginModule created " + sig20Assertions);
                                }
                            }//if
                        }//for
                    }//if            
                    
                    // Clearing here removes every SAML 1.1 assertion gathered so far, including
                    // those from earlier results. With 1.1 disabled, the list is empty after each
                    // SAML result.
                    if (!wssConfiguration.getEnableSAML11Assertion()) {
                        sig11Assertions.clear();
                    }
                    //END: code with a single reference to a single subject.                    
                    
                } else if (action == WSConstants.UT) { 

                    // this is mapped to the push model, where the user name and password is sent in open text. 
                    String userPasswordAuthMethod20 = "urn:oasis:names:tc:SAML:2.0:ac:classes:Password";
                    // For a UsernameToken result, the principal's name serves as the subject for
                    // the external attribute lookup. This is the push model where the credentials
                    // arrive in the message itself.
                    WSUsernameTokenPrincipal wsuTP = (WSUsernameTokenPrincipal)wsr.get(WSSecurityEngineResult.TAG_PRINCIPAL);
                    String subjectString = wsuTP.getName();

                    if (wssConfiguration.getEnableSAML11Assertion()) {
                        // A SAML assertion is used only if the engine result carries one as a
                        // transformed token. Without it, this branch adds no SAML 1.1 assertion.
                        AssertionWrapper aw = (AssertionWrapper)wsr.get(WSSecurityEngineResult.TAG_TRANSFORMED_TOKEN);
                        if (aw != null) {
                            org.opensaml.saml1.core.Assertion sigAssertion = aw.getSaml1();
                            if (sigAssertion != null) { 

                                Map<String, Collection<String>> nameQualifier = null;
                                Collection<Principal> attributeNamespaceMatchFilter = null; 
                                Collection<AuthNSAMLAttributeValue> commonExtAttrs = handleExternalAttributes(wssConfiguration,
                                                                                                              subjectString,
                                                                                                              nameQualifier,
                                                                                                              attributeNamespaceMatchFilter,
                                                                                                              ProviderNames.wss.name(),
                                                                                                              callbackHandler);

                                // attributes are not purged unless configured otherwise
                                Map<String, Object> assertionOptions = new HashMap<String, Object>(options);
                                if (!assertionOptions.containsKey(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION)) {
                                    assertionOptions.put(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION, "false");
                                }

                                // No authentication method and no extra properties are passed for
                                // the UsernameToken-derived SAML 1.1 assertion.
                                WSSSAML11Assertion derivedSig11Assertion = new WSSSAML11Assertion(wssConfiguration, 
                                                                                                  assertionOptions, 
                                                                                                  sigAssertion, 
                                                                                                  null,
                                                                                                  commonExtAttrs, 
                                                                                                  null);
                                sig11Assertions.add(derivedSig11Assertion);
                            } else {
                                logger.info(WssMessageBundle.WSSLM_NO_SAML11.format());
                            }
                        }
                    } 
                    // The SAML 2.0 form of the transformed token is preferred. Only when it is
                    // missing is a 2.0 assertion built from the 1.1 form, marked with the password
                    // authentication method.
                    if (wssConfiguration.getEnableSAML20Assertion()) {
                        AssertionWrapper aw = (AssertionWrapper)wsr.get(WSSecurityEngineResult.TAG_TRANSFORMED_TOKEN);
                        //add SAML20                                             
                        if (aw != null) {
                            org.opensaml.saml1.core.Assertion sigAssertion = aw.getSaml1();
                            org.opensaml.saml2.core.Assertion sigAssertion20 = aw.getSaml2();                            
                            
                            Map<String, Collection<String>> nameQualifier = null;
                            Collection<Principal> attributeNamespaceMatchFilter = null;
                            // The external attributes are fetched before it is known whether
                            // either SAML form exists, and again for this 2.0 path even if the 1.1
                            // path already fetched them.
                            Collection<AuthNSAMLAttributeValue> commonExtAttrs = handleExternalAttributes(wssConfiguration,
                                                                                                          subjectString,
                                                                                                          nameQualifier,
                                                                                                          attributeNamespaceMatchFilter,
                                                                                                          ProviderNames.wss.name(),
                                                                                                          callbackHandler);
                            
                            if (null!=sigAssertion20) {
                                Map<String, Object> assertionOptions = new HashMap<String, Object>(options);
                                if (!assertionOptions.containsKey(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION)) {
                                    assertionOptions.put(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION, "false");
                                }
                                WSSSAML20Assertion derivedSig20Assertion = new WSSSAML20Assertion(wssConfiguration, 
                                                                                                  assertionOptions, 
                                                                                                  sigAssertion20, 
                                                                                                  null,
                                                                                                  commonExtAttrs, 
                                                                                                  null);
                                sig20Assertions.add(derivedSig20Assertion);  
                                
                            } else if (sigAssertion != null) {
                                Map<String, Object> assertionOptions = new HashMap<String, Object>(options);
                                if (!assertionOptions.containsKey(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION)) {
                                    assertionOptions.put(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION, "false");
                                }
                                WSSSAML20Assertion derivedSig20Assertion = new WSSSAML20Assertion(wssConfiguration, 
                                                                                                  assertionOptions, 
                                                                                                  sigAssertion, 
                                                                                                  userPasswordAuthMethod20,
                                                                                                  commonExtAttrs, 
                                                                                                  null);
                                sig20Assertions.add(derivedSig20Assertion);

                            }// if
                            
                        } else {
                            // When there is no transformed token, no SAML 2.0 assertion is made
                            // for this username token, and a debug message is logged.
                            if (logger.isDebugEnabled()) {
                                logger.debug(WssMessageBundle.WSSLM_NO_ASSERTIONS.format());
                            }
                        }
                            
                    }// if
                } else if (action == WSConstants.BST) {
                    // Only Kerberos binary tokens are kept, as a Base64 attribute value. The value
                    // stays in place for every later result, so a SIGN result processed after this
                    // one uses the Kerberos methods and formats.
                    BinarySecurity bst = (BinarySecurity)wsr.get(WSSecurityEngineResult.TAG_BINARY_SECURITY_TOKEN);                        
                    if (null!=bst && bst instanceof KerberosSecurity) {
                        // keep the Kerberos token for the security token attribute
                        kerbTokenValueReceived = new AuthNSAMLAttributeValue(AuthNTokenAttributeNameEnum.KERBEROS_TOKEN_ATTRIBUTE_NAME.value(),
                                                                             Collections.singleton(Base64.encode(bst.getToken()))); 
                    }
                } else if (action == WSConstants.SIGN) {
                    // a Kerberos AP-REQ token may come along with the signature
                    BinarySecurity apReqToken = (BinarySecurity)wsr.get("gss_kerberosv5_ap_req_token");
                    // An AP-REQ token stored with the signature result under this key also counts
                    // as a received Kerberos token, replacing any value kept from an earlier
                    // result.
                    if (null!=apReqToken) {
                        kerbTokenValueReceived = new AuthNSAMLAttributeValue(AuthNTokenAttributeNameEnum.KERBEROS_TOKEN_ATTRIBUTE_NAME.value(),
                                                                             Collections.singleton(Base64.encode(apReqToken.getToken())));
                    }
                    
                    String authMethod11;
                    String authMethod20;
                    String nameFormat11;
                    String nameFormat20;
                    // The authentication methods and name formats depend on whether any Kerberos
                    // token has been seen so far. For example, with no Kerberos token the
                    // X509SubjectName format and the XML signature methods are used. With one, the
                    // Kerberos identifiers are used and the SAML 1.1 format is unspecified.
                    if (kerbTokenValueReceived == null) {
                        authMethod11 = "urn:ietf:rfc:3075";
                        authMethod20 = "urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig";
                        nameFormat11 = "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName";
                        nameFormat20 = "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName";
                    } else {
                        authMethod11 = "urn:ietf:rfc:1510";
                        authMethod20 = "urn:oasis:names:tc:SAML:2.0:ac:classes:Kerberos";
                        nameFormat11 = "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified";
                        nameFormat20 = "urn:oasis:names:tc:SAML:2.0:nameid-format:kerberos";
                    }
                    // The signer identity comes from the certificate when the engine gives one,
                    // otherwise from the principal in the result.
                    X509Certificate cert = (X509Certificate)wsr.get(WSSecurityEngineResult.TAG_X509_CERTIFICATE);
                    Principal signer = (Principal)wsr.get(WSSecurityEngineResult.TAG_PRINCIPAL);
                    Map<String, List<String>> assertionExtraProperties = new HashMap<String, List<String>>();
                    List<String> dataRefUris = new ArrayList<String>();
                    List<String> dataRefTags = new ArrayList<String>();
                    // Lists the elements this signature covered. Each one adds an ID and a path to
                    // the data-ref properties and may re-create a SAML assertion seen earlier.
                    List<WSDataRef> dataRefs = (List<WSDataRef>)wsr.get(WSSecurityEngineResult.TAG_DATA_REF_URIS);
                    if (action == WSConstants.SIGN) {
                        if (dataRefs != null) {
                            // The path is built the same way as for assertions, walking parent
                            // elements up to the document, this time from the protected element.
                            for (WSDataRef dataRef : dataRefs) {
                                String wsuId = dataRef.getWsuId();
                                String tags = "";
                                Node node = dataRef.getProtectedElement();
                                while (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                                    tags = "/{" + node.getNamespaceURI() + "}" + node.getLocalName() + tags;
                                    node = node.getParentNode();
                                }
                                // a signed SAML assertion is referenced by its own ID attribute
                                Element protectedElement = dataRef.getProtectedElement();
                                // A signed assertion is referenced by its own ID attribute, not by
                                // wsu:Id, so the ID is replaced to match the keys of the ID maps.
                                // For example, a SAML 2.0 Assertion with ID="a1" gives wsuId "a1".
                                // SAML 1.x uses AssertionID instead.
                                if (protectedElement != null && "Assertion".equals(protectedElement.getLocalName())) {
                                    if ("urn:oasis:names:tc:SAML:2.0:assertion".equals(protectedElement.getNamespaceURI())) {
                                        wsuId = protectedElement.getAttribute("ID");
                                    } else if ("urn:oasis:names:tc:SAML:1.0:assertion".equals(protectedElement.getNamespaceURI())) {
                                        wsuId = protectedElement.getAttribute("AssertionID");
                                    }
                                }
                                dataRefUris.add(wsuId);
                                dataRefTags.add(tags);
                                // References to anything other than an assertion recorded earlier
                                // still add to the data-ref lists, but nothing is re-created for
                                // them.
                                if (!idSig2Assertions.containsKey(wsuId) && !idAssertion2Assertions.containsKey(wsuId)) {
                                    continue;
                                }
                                // re-create the assertions covered by this signature with its authentication method
                                AuthNSAMLAssertion signed11 = idSig2Assertions.get(wsuId);
                                AuthNSAMLAssertion signed20 = idAssertion2Assertions.get(wsuId);
                                // The earlier SAML 2.0 assertion is replaced by one built from the
                                // raw SAML object with the signature's authentication method, and
                                // without external attributes or extra properties. If the old
                                // object is no longer in the list, only a debug message is logged.
                                if (signed20 != null) {
                                    Assertion signedAssertion20 = ((AuthNSAML20Assertion)signed20).getAssertion();
                                    if (!sig20Assertions.remove(signed20)) {
                                        logger.debug(WssMessageBundle.WSSLM_ASSERTION_NOT_FOUND.format(signed20));
                                    }
                                    Map<String, Object> assertionOptions = new HashMap<String, Object>(options);
                                    if (!assertionOptions.containsKey(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION)) {
                                        assertionOptions.put(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION, "false");
                                    }
                                    sig20Assertions.add(new WSSSAML20Assertion(wssConfiguration, 
                                                                               assertionOptions, 
                                                                               signedAssertion20, 
                                                                               authMethod20,
                                                                               null, 
                                                                               null));
                                }
                                // The SAML 1.1 counterpart is replaced the same way. A 1.1 list
                                // already cleared because 1.1 is disabled makes the removal fail
                                // and log at debug, and the new assertion is still added.
                                if (signed11 != null) {
                                    org.opensaml.saml1.core.Assertion signedAssertion11 = ((AuthNSAML11Assertion)signed11).getAssertion();
                                    if (!sig11Assertions.remove(signed11)) {
                                        logger.debug(WssMessageBundle.WSSLM_ASSERTION_NOT_FOUND.format(signed11));
                                    }
                                    Map<String, Object> assertionOptions = new HashMap<String, Object>(options);
                                    if (!assertionOptions.containsKey(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION)) {
                                        assertionOptions.put(ENABLE_SAML_ATTRIBUTES_PURGE_OPTION, "false");
                                    }
                                    sig11Assertions.add(new WSSSAML11Assertion(wssConfiguration, 
                                                                               assertionOptions, 
                                                                               signedAssertion11, 
                                                                               authMethod11,
                                                                               null, 
                                                                               null));
                                }
                            }//for
                        }
                        // The data-ref properties are set only when the signature covered at least
                        // one element.
                        if (!dataRefUris.isEmpty())
                            assertionExtraProperties.put("data-ref-uris", dataRefUris);
                        if (!dataRefTags.isEmpty()) 
                            assertionExtraProperties.put("data-ref-tags", dataRefTags);
                    }
                    
                    // The certificate's subject DN is preferred as the subject name. With no
                    // certificate, the signer principal's name is used, and with neither the login
                    // fails.
                    String subName;
                    if (cert != null) {
                        subName = cert.getSubjectDN().getName();
                    } else {
                        if (signer == null) {
                            throw new LoginException(WssMessageBundle.WSSLM_UNKNOWN.format());
                        }
                        subName = signer.getName();
                    }
                    // External attributes for the signer are looked up by subName with no
                    // qualifier or filter. They are attached to both signer assertions built
                    // below.
                    Collection<AuthNSAMLAttributeValue> commonExtAttrs = AbstractLoginModule.handleExternalAttributes(wssConfiguration, 
                                                                                                                      subName, 
                                                                                                                      null,
                                                                                                                      null,
                                                                                                                      ProviderNames.wss.name(),    
                                                                                                                      callbackHandler);
                    
                    // Stays null when neither value applies. Otherwise it can gather the encoded
                    // signer certificate, the Kerberos token value and, below, one roles value per
                    // group name.
                    Set<AuthNSAMLAttributeValue>  extraValues = null;
                    if (wssConfiguration.getEnableSecurityTokenAttribute() && cert != null) {
                        if (extraValues == null) {
                            extraValues = new HashSet<AuthNSAMLAttributeValue>();
                        }
                        extraValues.add(new AuthNSAMLAttributeValue(AuthNTokenAttributeNameEnum.X509_TOKEN_ATTRIBUTE_NAME.value(),
                                                                    Collections.singleton(Base64.encode(cert.getEncoded()))));
                    }
                    if (wssConfiguration.getEnableSecurityTokenAttribute() && kerbTokenValueReceived != null) {
                        if (extraValues == null) {
                            extraValues = new HashSet<AuthNSAMLAttributeValue>();
                        }
                        extraValues.add(kerbTokenValueReceived);
                    }
                    
                    // Roles from the signer's DN: the RDN of the group selector expression ending in '?' names
                    // the role attribute type; all other RDNs of the expression must be present in the DN.
                    try {
                        // Worked example: selector "OU=groups,CN=?" and DN
                        // "CN=alice,OU=groups,O=Example" give role type "CN" and required RDN
                        // "OU=groups". The DN's RDNs include "CN=alice" and "OU=groups", so the
                        // role "alice" is added. RDNs are compared as exact strings, so "cn" and
                        // "CN" do not match.
                        String roleAttributeType = null;
                        String groupSelectorExpression = wssConfiguration.getGroupSelectorExpression();
                        List<String> requiredRdns = new ArrayList<String>();
                        Enumeration<String> selectorRdns = new LdapName(groupSelectorExpression).getAll();
                        while (selectorRdns.hasMoreElements()) {
                            String rdn = selectorRdns.nextElement();
                            if (rdn.endsWith("?")) {
                                // The type is the text before the first '='. For example, "CN=?"
                                // gives "CN". If several selector RDNs end with '?', the last one
                                // read wins.
                                roleAttributeType = rdn.split("=")[0];
                                continue;
                            }
                            requiredRdns.add(rdn);
                        }
                        Vector<String> groupNames = new Vector<String>();
                        Name subjectDn = new LdapName(subName);
                        List<String> subjectRdns = new ArrayList<String>();
                        Enumeration<String> dnRdns = subjectDn.getAll();
                        while (dnRdns.hasMoreElements()) {
                            String rdn = dnRdns.nextElement();
                            subjectRdns.add(rdn);
                            // Every DN RDN whose type equals the role type adds its value, meaning
                            // the text between the first and second '='. A DN with two CN RDNs
                            // therefore yields two group names.
                            if (rdn.split("=")[0].equals(roleAttributeType)) {
                                groupNames.add(rdn.split("=")[1]);
                            }
                        }
                        for (String rdn : requiredRdns) {
                            if (!subjectRdns.contains(rdn)) {
                                // A single required selector RDN missing from the DN cancels all
                                // group names for this signer.
                                groupNames = null;
                                break;
                            }
                        }
                        if (groupNames != null && !groupNames.isEmpty()) {
                            if (extraValues == null) {
                                extraValues = new HashSet<AuthNSAMLAttributeValue>();
                            }
                            for (String groupName : groupNames) {
                                // Each group goes both into the signer assertions as a "roles"
                                // attribute value and straight into the shared roles collection.
                                extraValues.add(new AuthNSAMLAttributeValue("roles", Collections.singleton(groupName)));
                                roles.add(new AuthNSimplePrincipal(groupName));
                            }
                        }
                    } catch (InvalidNameException ex) {
                        // A selector or subject name that cannot be parsed as an LDAP name only
                        // skips role extraction. The login goes on.
                        logger.debug(WssMessageBundle.WSSLM_INVALID_DN.format(subName, ex), ex);
                    }
                    
                    // The signer-based SAML 1.1 assertion is built from the subject name, format
                    // and authentication method chosen above, plus the external attributes, extra
                    // values and data-ref properties.
                    if (wssConfiguration.getEnableSAML11Assertion()) {
                        sig11Assertions.add(new WSSSAML11Assertion(wssConfiguration,                                                                                 
                                                                   options,                                                                                  
                                                                   authMethod11,                                                                                                                                                                            
                                                                   subName,
                                                                   nameFormat11,
                                                                   commonExtAttrs,                                                                                
                                                                   extraValues,                                                                                 
                                                                   assertionExtraProperties));
                    }
                    if (wssConfiguration.getEnableSAML20Assertion()) {
                        WSSSAML20Assertion derivedSig20Assertion = new WSSSAML20Assertion(wssConfiguration,                                
                                                                                          options,                                        
                                                                                          authMethod20, 
                                                                                          subName,
                                                                                          nameFormat20,
                                                                                          commonExtAttrs,                                                          
                                                                                          extraValues,                            
                                                                                          assertionExtraProperties);
                        // The SAML 2.0 signer assertion is registered under every URI this
                        // signature covered. An unsigned SAML result processed later with a
                        // matching ID then gets the signature authentication methods.
                        sig20Assertions.add(derivedSig20Assertion);
                        /* Build map to later find Assertion objects in SAMLResults */
                        for (String uri : dataRefUris) {
                            // The same copy-on-merge as above is used, because the stored
                            // collection may be an immutable singleton.
                            if (dataRefUri2Assertions.containsKey(uri)) {
                                Collection<AuthNSAMLAssertion> valueCollection = dataRefUri2Assertions.remove(uri);
                                Collection<AuthNSAMLAssertion> newCollection = new HashSet<AuthNSAMLAssertion>();
                                newCollection.addAll(valueCollection);
                                newCollection.add(derivedSig20Assertion);                    
                                dataRefUri2Assertions.put(uri, newCollection);
                            } else { 
                                dataRefUri2Assertions.put(uri, Collections.singleton((AuthNSAMLAssertion)derivedSig20Assertion));
                            }                                          
                        }//for                                         
                    }                                     
                } else {
                    // Any other action, one not handled by the branches above, adds nothing to the
                    // login.
                    logger.debug(WssMessageBundle.WSSLM_SKIPPING.format(action));
                }//else 
            }//for
            
            // SAML 2.0 principals come first. Each assertion whose subject has a NameID value
            // gives one principal plus the roles found in its attributes.
            if (!sig20Assertions.isEmpty()) {    
                for (WSSSAML20Assertion  sig20Assertion : sig20Assertions) {
                    Assertion assertion = sig20Assertion.getAssertion();
                    org.opensaml.saml2.core.Subject sm = assertion.getSubject();
                    if (sm !=null && sm.getNameID() !=null) {
                        String samlSubject = sm.getNameID().getValue();
                        if (samlSubject != null) {
                            if (logger.isTraceEnabled()) {
                                logger.trace("WSSAuthNLoginModule adding as principal AuthNSAML20Principal " + samlSubject + 
                                        " with " + sig20Assertions);
                            }
                            addPrincipal(new AuthNSAML20Principal(samlSubject, sig20Assertion));
                            // Roles come from the "roles" attribute in statements marked with the
                            // internal attribute namespace. Each value becomes a simple principal
                            // in the shared roles list.
                            List<String> sigroles = getRolesFromSaml2Assertion(assertion, 
                                    "roles", 
                                    AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);
                            for (String  sigrole : sigroles) {
                                roles.add(new AuthNSimplePrincipal(sigrole));
                            }
                            if (logger.isTraceEnabled()) {
                                logger.warn("WSSAuthNLoginModule added as role " + samlSubject);
                            }
                        } else { 
                            // An assertion without a NameID value is skipped with a warning and
                            // adds no principal.
                            if (logger.isWarnEnabled()) {
                                logger.warn("WSSAuthNLoginModule got " + sig20Assertions + 
                                            " but no NameId value; was there no authentication statement with Subject?!; no principal added");                             
                            }                            
                        }//if-else
                    } else {
                        if (logger.isWarnEnabled()) {
                            logger.warn("WSSAuthNLoginModule got " + sig20Assertions + 
                                    " but no NameID element; was found in the Subject?!; no principal added");                             
                        }                            
                    }//if else
                }//for
            }//if
            
            if (!sig11Assertions.isEmpty()) {    
                for (WSSSAML11Assertion sig11Assertion : sig11Assertions) {                
                    // Each SAML 1.1 assertion's subject is taken only from its first
                    // authentication statement. Assertions with only attribute statements add no
                    // principal.
                    org.opensaml.saml1.core.Assertion assertion11 = (org.opensaml.saml1.core.Assertion)sig11Assertion.getAssertion();
                    org.opensaml.saml1.core.Subject samlSubj = null;
                    if (logger.isTraceEnabled()) {
                        logger.trace("WSSAuthNLoginModule has sig11Assertion");
                    }                    
                    for (Statement st : assertion11.getStatements()) {
                        if ((st instanceof AuthenticationStatement)) {
                            AuthenticationStatement ast = (AuthenticationStatement)st;
                            samlSubj = ast.getSubject();
                            break;                          
                        }//if
                    }//for
                    if (samlSubj != null) {
                        String samlSubject = samlSubj.getNameIdentifier().getNameIdentifier();
                        // The principal wraps the assertion it came from, so later code can reach
                        // the SAML data through the principal.
                        addPrincipal(new AuthNSAML11Principal(samlSubject, sig11Assertion));
                        // roles come from the SAML 2.0 assertions when there are any
                        if (sig20Assertions.isEmpty()) {
                            List<String> sigroles = getRolesFromSaml1Assertion(assertion11, 
                                                                               "roles", 
                                                                               AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);                                 
                            for (String sigrole : sigroles) {
                                roles.add(new AuthNSimplePrincipal(sigrole));
                            }
                        }
                        if (logger.isTraceEnabled()) {
                            logger.trace("WSSAuthNLoginModule added as role " + samlSubject + " and AuthNSAML11Principal with " + 
                                    samlSubject + " and " + sig11Assertions);                             
                        }
                    } else {
                        if (logger.isTraceEnabled()) {
                            logger.trace("WSSAuthNLoginModule got " + sig11Assertions + 
                                         " but no samlSubject; was there no authentication statement with Subject?!; no principal added");                             
                        }                            
                    }//if
                }//for
            }//if
            
            // mark the principal whose assertion was selected as the authenticated one
            Assertion handledSAML20Assertion = new AuthNCredentialSelector(this.subject.getPublicCredentials(Assertion.class)).getAuthenticatedPrincipal();            
            // The selector picks one SAML 2.0 assertion among the subject's public credentials.
            // The loop below looks for the principal whose AuthNPrincipal property holds an equal
            // assertion.
            if (null!=handledSAML20Assertion) {
                AuthNPropertyPrincipal foundPrincipal = null;
                for (Principal p : getPrincipals()) { 
                    AuthNPropertyPrincipal apropprinc = (AuthNPropertyPrincipal)p;
                    AuthNSAML20Assertion samlass = (AuthNSAML20Assertion)apropprinc.getProperty("AuthNPrincipal");
                    Assertion samlassertion = samlass.getAssertion();
                    if (samlassertion.equals(handledSAML20Assertion)) {
                        foundPrincipal = apropprinc;
                        break;  
                    }//if                                                
                }

                // Only the first principal found is marked. If none matches, no principal changes
                // type.
                if (null!=foundPrincipal) {
                    foundPrincipal.setProperty("AuthNPrincipalType", 
                            AuthNPropertyPrincipal.AuthNPrincipalTypeEnum.AUTHENTICATED_PRINCIPAL);                                                                 
                }//if
            }//if            
            // Every failure leaves through an exception, so reaching this point always reports
            // success.
            return true;                   
        } finally {
            // Setting the field to null after closing means a later doLogin on this instance finds
            // no connection to close.
            if(trustConnection != null) {
                trustConnection.closeConnection();
                trustConnection = null;
            }
        }
    }

    /**
     * <p>
     * This method returns a X509Certificate found in the AssertionWrapper. This method finds
     * the certificate from the key info or x509 data nested in the subject confirmation data
     * of the SAML 1.1 or 2.0 assertion. 
     * </p>
     * 
     * @return X509Certificate the retrieved certificate, or null if there is none.
     */
    private X509Certificate findCertificate(AssertionWrapper aw) {

        org.opensaml.saml1.core.Assertion assertion11 = aw.getSaml1();
        org.opensaml.saml2.core.Assertion assertion20 = aw.getSaml2();

        // SAML 2.0 is checked first, so a wrapper holding both versions is searched only in its
        // 2.0 form.
        if (assertion20 != null) {

            org.opensaml.saml2.core.Subject subject = assertion20.getSubject();
            
            if(null != subject) {
               // Every subject confirmation is examined in order. The first certificate that is
               // found ends the search.
               List<?> subjectConfirmations = subject.getSubjectConfirmations();
               Iterator<?> subjectConfirmationsIterator = subjectConfirmations.iterator();
               while (subjectConfirmationsIterator.hasNext()) {
                    SubjectConfirmationData subjectConfirmationData = ((SubjectConfirmation)subjectConfirmationsIterator.next()).getSubjectConfirmationData();
                    if (subjectConfirmationData != null) {
                        // In SAML 2.0, KeyInfo and X509Data inside the confirmation data appear
                        // among its unknown XML children, so those children are scanned.
                        List<?> subjectConfirmationDataChildren = subjectConfirmationData.getUnknownXMLObjects();
                        Iterator<?> subjectConfirmationDataIterator = subjectConfirmationDataChildren.iterator();
                        while (subjectConfirmationDataIterator.hasNext()) {
                            XMLObject child = (XMLObject)subjectConfirmationDataIterator.next();
                            // Inside a KeyInfo child, each X509Data is checked in turn, and the
                            // first certificate of the first one that has certificates is
                            // returned.
                            if ((null != child) && child.getElementQName().equals(KeyInfo.DEFAULT_ELEMENT_NAME)) {
                                List<X509Data> dataList = ((KeyInfo)child).getX509Datas();
                                Iterator<X509Data> dataListIterator = dataList.iterator();
                                while (dataListIterator.hasNext()) {
                                    X509Data data = dataListIterator.next();
                                    List<?> certificates = data.getX509Certificates();
                                    if (null != certificates) {
                                        Iterator<?> certificatesIterator = certificates.iterator();
                                        // only the first certificate is used
                                        if (certificatesIterator.hasNext()) {
                                            org.opensaml.xml.signature.X509Certificate certificate = (org.opensaml.xml.signature.X509Certificate)certificatesIterator.next();
                                            try {
                                                // KeyInfoHelper decodes the XML certificate element
                                                // into a java.security certificate. A decoding
                                                // failure is logged and ends the whole search with
                                                // null instead of trying the next candidate.
                                                return KeyInfoHelper.getCertificate(certificate);
                                            } catch (CertificateException e) {
                                                logger.warn(WssMessageBundle.WSSLM_SUBJ_CONF_DATA.format(e),e);
                                                return null;
                                            }
                                        }
                                    }
                                }
                            } else if ((null != child) && child.getElementQName().equals(X509Data.DEFAULT_ELEMENT_NAME)) {
                                List<?> certificates = ((X509Data)child).getX509Certificates();
                                if (certificates != null) {
                                    Iterator<?> certificatesIterator = certificates.iterator();
                                    if (certificatesIterator.hasNext()) {
                                        org.opensaml.xml.signature.X509Certificate certificate = (org.opensaml.xml.signature.X509Certificate) certificatesIterator.next();
                                        try {
                                            return KeyInfoHelper.getCertificate(certificate);
                                        } catch (CertificateException e) {
                                            logger.warn(WssMessageBundle.WSSLM_SUBJ_CONF_DATA.format(e),e);
                                            return null; 
                                        }
                                    }                                                    
                                }
                            }
                        }
                    }
                }
            }// if subject not null  
        } else if (null != assertion11) {
            // get the authenticationStatements
            List<?> authenticationStatements = assertion11.getAuthenticationStatements();
            // For SAML 1.1, only the subjects of authentication statements are searched. Attribute
            // statement subjects are never examined.
            Iterator<?> authenticationStatementsIterator = authenticationStatements.iterator();
            // for each statement, check the subject confirmation
            while (authenticationStatementsIterator.hasNext()) {
                AuthenticationStatement as = (AuthenticationStatement)authenticationStatementsIterator.next();
                org.opensaml.saml1.core.Subject subject = as.getSubject();
                if (null != subject) {
                    org.opensaml.saml1.core.SubjectConfirmation subjectConfirmation = subject.getSubjectConfirmation();
                    if (null != subjectConfirmation) {
                        XMLObject subjectConfirmationData = subjectConfirmation.getSubjectConfirmationData();
                        if (null != subjectConfirmationData) {
                            // SAML 1.1 confirmation data is a generic XMLObject, so its ordered
                            // children are scanned for KeyInfo or X509Data elements.
                            List<?> subjectConfirmationDataChildren = subjectConfirmationData.getOrderedChildren();
                            Iterator<?> subjectConfirmationDataIterator = subjectConfirmationDataChildren.iterator();
                            while (subjectConfirmationDataIterator.hasNext()) {
                                XMLObject child = (XMLObject) subjectConfirmationDataIterator.next();
                                if ((child != null) && child.getElementQName().equals(KeyInfo.DEFAULT_ELEMENT_NAME)) {
                                    List<X509Data> dataList = ((KeyInfo)child).getX509Datas();
                                    Iterator<X509Data> dataListIterator = dataList.iterator();
                                    while (dataListIterator.hasNext()) {
                                        X509Data data = dataListIterator.next();
                                        List<?> certificates = data.getX509Certificates();
                                        if (null != certificates) {
                                            Iterator<?> certificatesIterator = certificates.iterator();
                                            if (certificatesIterator.hasNext()) {
                                                org.opensaml.xml.signature.X509Certificate certificate = (org.opensaml.xml.signature.X509Certificate)certificatesIterator.next();
                                                try {
                                                    return KeyInfoHelper.getCertificate(certificate);
                                                } catch (CertificateException e) {
                                                    logger.warn(WssMessageBundle.WSSLM_SUBJ_CONF_DATA.format(e),e);
                                                    return null; 
                                                }
                                            }
                                        }
                                    }
                                } else if (child != null && child.getElementQName().equals(X509Data.DEFAULT_ELEMENT_NAME)) {
                                    List<?> certificates = ((X509Data)child).getX509Certificates();
                                    if (null != certificates) {
                                        Iterator<?> certificatesIterator = certificates.iterator();
                                        if (certificatesIterator.hasNext()) {
                                            org.opensaml.xml.signature.X509Certificate certificate = (org.opensaml.xml.signature.X509Certificate)certificatesIterator.next();
                                            try {
                                                return KeyInfoHelper.getCertificate(certificate);
                                            } catch (CertificateException e) {
                                                logger.warn(WssMessageBundle.WSSLM_SUBJ_CONF_DATA.format(e),e);
                                                return null; 
                                            }
                                        }
                                    }
                                }   
                            }
                        }
                    }
                }
            }
        }
        // Reached when no confirmation data holds a certificate, or when the wrapper has neither
        // SAML version.
        return null;
    }

    @Override
    protected boolean doLogout() throws Exception {
        // Only the roles collected by the login are cleared here. The instance is then ready for
        // another login.
        roles.clear();
        return true;
    }

    /**
     * <p>
     * This method returns the roles that may have been defined by
     * any saml assertions extracted during the login process.  
     * </p>
     */
    @Override
    protected Collection<? extends Principal> getRoles() throws LoginException {        	   	    
    	// Returns the live list, not a copy. It holds roles from signer DNs and from SAML role
    	// attributes.
    	return roles;
    }   
    
    /**
     * Within each attribute statement, looks for a marker attribute whose name is the
     * attribute-name namespace prefix and whose first value's text equals the given namespace. It
     * then collects the non-empty text values of the first attribute in that statement named
     * attributeName that has values. For example, values "admin", "" and "ops" give ["admin",
     * "ops"]. A null assertion gives null. Any exception is logged, and the values gathered so far
     * are returned.
     */
    private ArrayList<String> getRolesFromSaml2Assertion(Assertion assertion, 
            String attributeName, 
            AuthNAttributeNamespaceEnum namespace) {
        ArrayList<String> attributeValues = new ArrayList<String>();
        try {
            if (null == assertion) {
                return null;
            }
            List<org.opensaml.saml2.core.AttributeStatement> attributeStatements = assertion.getAttributeStatements();
            for (org.opensaml.saml2.core.AttributeStatement attributeStatement : attributeStatements) {
                List<Attribute> attributes = attributeStatement.getAttributes();
                for (Attribute attribute : attributes) {
                    if ( (attribute.getName() != null) && (attribute.getName().equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) && 
                         (attribute.getAttributeValues() != null) && 
                         ((namespace.value()).equals(((XMLObject)attribute.getAttributeValues().get(0)).getDOM().getTextContent())) ) {
                        // only the first matching attribute with values is used
                        for (Attribute attr : attributes) {
                            if (attr.getName().equals(attributeName)) {
                                if ( (attr.getAttributeValues() != null) && (attr.getAttributeValues().size() != 0) ) {
                                    List<XMLObject> values = attr.getAttributeValues();
                                    for (XMLObject v : values) {                                    
                                        if (null!=v && null!=v.getDOM() && null!=v.getDOM().getTextContent() && !v.getDOM().getTextContent().isEmpty()) {
                                            attributeValues.add(v.getDOM().getTextContent());
                                        }//if
                                    }//for
                                    // Stops at the first attribute with this name that has values,
                                    // so later attributes with the same name in the statement are
                                    // ignored.
                                    break;
                                } // if ends                           
                            } // if ends 
                        } // for (Attribute attr : attributes) ends 
                    } // if ends                    
                } // for (Attribute attribute : attributes) ends
            } // for (AttributeStatement attributeStatement : attributeStatements) ends
        } catch (Exception ex) {
            logger.warn(WssMessageBundle.WSSLM_NO_ROLES.format(ex),ex);
        }
        return attributeValues;
    }

    /**
     * Same rules as the SAML 2.0 variant, using SAML 1.1 attribute names. A marker whose first
     * value equals the namespace enables collection of the named attribute's non-empty values from
     * that statement. Any exception is logged, and the partial list is returned.
     */
    private ArrayList<String> getRolesFromSaml1Assertion(org.opensaml.saml1.core.Assertion assertion, 
            String attributeName, 
            AuthNAttributeNamespaceEnum namespace) {
        ArrayList<String> attributeValues = new ArrayList<String>();
        try {
            if( null == assertion ) {
                return null;
            }
            List<AttributeStatement> attributeStatements = assertion.getAttributeStatements();
            for( AttributeStatement attributeStatement : attributeStatements ) {
                List<org.opensaml.saml1.core.Attribute> attributes = attributeStatement.getAttributes();
                for( org.opensaml.saml1.core.Attribute attribute : attributes ) {
                    if ( (attribute.getAttributeName() != null) && (attribute.getAttributeName().equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) && 
                            (attribute.getAttributeValues() != null) && 
                            ((namespace.value()).equals(((XMLObject)attribute.getAttributeValues().get(0)).getDOM().getTextContent())) ) {
                        // only the first matching attribute with values is used
                        for (org.opensaml.saml1.core.Attribute attr : attributes) {
                            if (attr.getAttributeName().equals(attributeName)) {
                                if ( (attr.getAttributeValues() != null) && (attr.getAttributeValues().size() != 0) ) {
                                    List<XMLObject> values = attr.getAttributeValues();
                                    for (XMLObject v : values) {                                    
                                        if (null!=v && null!=v.getDOM() && null!=v.getDOM().getTextContent() && !v.getDOM().getTextContent().isEmpty()) {
                                            attributeValues.add(v.getDOM().getTextContent());
                                        }//if
                                    }//for
                                    // Only the first same-named attribute with values in the
                                    // statement contributes.
                                    break;
                                } // if ends
                            } // if ends
                        } // for (org.opensaml.saml1.core.Attribute attr : attributes) ends 
                    } // if ends 
                } // for (org.opensaml.saml1.core.Attribute attribute : attributes) ends
            } // for (AttributeStatement attributeStatement : attributeStatements) ends
        } catch( Exception ex ) {
            logger.warn(WssMessageBundle.WSSLM_NO_ROLES.format(ex), ex );
        }
        return attributeValues;
    }
    
	@Override
	protected String getLoggerName() {
		// The logger category used for all output from this login module.
		return "com.tibco.amx.ra.wss";
	}
}

/*
 * Builds and holds a SAML 2.0 assertion describing an authenticated subject, with its
 * authentication statement, subject, issuer, validity conditions and attribute statements. Its
 * constructors start from an empty assertion from the SAML 2.0 subject builder, from a copy of a
 * given SAML 2.0 assertion, or from the statements of a SAML 1 assertion, and then all pass
 * through the shared issuer, conditions and attribute-adding helpers. Each attribute statement
 * created here begins with a marker attribute whose value is the external or internal namespace
 * prefix, and purgeAttributeStatement removes statements by that marker. The transient builders
 * must be set up by initBuilders before anything is built, including after deserialization. The
 * marshalled XML is cached in samlBytes, which backs writeExternal, toString and equals;
 * signAssertion refreshes that cache, and setSubjectConfirmationAsHOK must run before the
 * assertion is signed.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.trinity.runtime.core.provider.identity.subject.SAML20Builder;
import com.tibco.trinity.runtime.core.provider.util.SAMLUtils;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeNamespaceEnum;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.UnsupportedEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.opensaml.common.SAMLVersion;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.AttributeValue;
import org.opensaml.saml2.core.AuthnContext;
import org.opensaml.saml2.core.AuthnContextClassRef;
import org.opensaml.saml2.core.AuthnStatement;
import org.opensaml.saml2.core.Conditions;
import org.opensaml.saml2.core.Issuer;
import org.opensaml.saml2.core.KeyInfoConfirmationDataType;
import org.opensaml.saml2.core.NameID;
import org.opensaml.saml2.core.Subject;
import org.opensaml.saml2.core.SubjectConfirmation;
import org.opensaml.saml2.core.impl.AssertionBuilder;
import org.opensaml.saml2.core.impl.AttributeBuilder;
import org.opensaml.saml2.core.impl.AttributeStatementBuilder;
import org.opensaml.saml2.core.impl.AuthnContextBuilder;
import org.opensaml.saml2.core.impl.AuthnContextClassRefBuilder;
import org.opensaml.saml2.core.impl.AuthnStatementBuilder;
import org.opensaml.saml2.core.impl.ConditionsBuilder;
import org.opensaml.saml2.core.impl.IssuerBuilder;
import org.opensaml.saml2.core.impl.KeyInfoConfirmationDataTypeBuilder;
import org.opensaml.saml2.core.impl.NameIDBuilder;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.Namespace;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.io.Marshaller;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.schema.XSBase64Binary;
import org.opensaml.xml.schema.XSString;
import org.opensaml.xml.schema.impl.XSBase64BinaryBuilder;
import org.opensaml.xml.schema.impl.XSStringBuilder;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.security.x509.X509KeyInfoGeneratorFactory;
import org.opensaml.xml.signature.KeyInfo;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.SignatureException;
import org.opensaml.xml.signature.Signer;
import org.opensaml.xml.signature.impl.SignatureBuilder;
import org.w3c.dom.Element;

public abstract class AuthNSAML20Assertion extends AuthNSAMLAssertion {

	private static final long	serialVersionUID	= 4499232542167417310L;

	/**
	 * Maps lowercase LDAP-style attribute names, without the ";binary" suffix, to OID strings.
	 * addAttributes uses the keys to rename "name;binary" attributes to an OID URN and the values
	 * to decide that a value given with an explicit OID is written as base64Binary rather than
	 * string.
	 */
	protected static final Map<String, String>	BINARY_ATTRIBUTE_OIDS	= new HashMap<String, String>() {
																			{
							put("photo",
								"0.9.2342.19200300.100.1.7"); //$NON-NLS-1$ //$NON-NLS-2$
							put("personalsignature",
								"0.9.2342.19200300.100.1.53"); //$NON-NLS-1$ //$NON-NLS-2$
							put("audio",
								"0.9.2342.19200300.100.1.55"); //$NON-NLS-1$ //$NON-NLS-2$
							put("jpegphoto",
								"0.9.2342.19200300.100.1.60"); //$NON-NLS-1$ //$NON-NLS-2$
							put("javaserializeddata",
								"1.3.6.1.4.1.42.2.27.4.1.8"); //$NON-NLS-1$ //$NON-NLS-2$
							put("thumbnailphoto",
								"1.3.6.1.4.1.1466.101.120.35"); //$NON-NLS-1$ //$NON-NLS-2$
							put("thumbnaillogo",
								"1.3.6.1.4.1.1466.101.120.36"); //$NON-NLS-1$ //$NON-NLS-2$
							put("userpassword",
								"2.5.4.35"); //$NON-NLS-1$ //$NON-NLS-2$
							put("usercertificate",
								"2.5.4.36"); //$NON-NLS-1$ //$NON-NLS-2$
							put("cacertificate",
								"2.5.4.37"); //$NON-NLS-1$ //$NON-NLS-2$
							put("authorityrevocationlist",
								"2.5.4.38"); //$NON-NLS-1$ //$NON-NLS-2$
							put("certificaterevocationlist",
								"2.5.4.39"); //$NON-NLS-1$ //$NON-NLS-2$
							put("crosscertificatepair",
								"2.5.4.40"); //$NON-NLS-1$ //$NON-NLS-2$
							put("uniqueidentifier",
								"2.5.4.45"); //$NON-NLS-1$ //$NON-NLS-2$
							put("kerberosv4",
								"1.3.6.1.5.1"); //$NON-NLS-1$ //$NON-NLS-2$
							put("kerberosv5",
								"1.3.6.1.5.2"); //$NON-NLS-1$ //$NON-NLS-2$
																			}
																		};
	/**
	 * Subject confirmation method URIs; both makeSubject variants start with sender-vouches, and
	 * holder-of-key replaces it when a certificate is bound.
	 */
	public static final String	SAML20_CM_SENDER_VOUCHES				= "urn:oasis:names:tc:SAML:2.0:cm:sender-vouches"; //$NON-NLS-1$
	public static final String	SAML20_CM_HOLDER_OF_KEY					= "urn:oasis:names:tc:SAML:2.0:cm:holder-of-key"; //$NON-NLS-1$
	public static final String	SAML20_CM_BEARER						= "urn:oasis:names:tc:SAML:2.0:cm:bearer"; //$NON-NLS-1$

	/**
	 * SAML 2.0 authentication context class URIs; mapAuthenticationMethod translates SAML 1 method
	 * URIs into these, and callers may pass them as the class reference to the constructors.
	 */
	public static final String AuthenticationMethod_AuthenticedTelephony		= "urn:oasis:names:tc:SAML:2.0:ac:classes:AuthenticatedTelephony"; //$NON-NLS-1$
	public static final String AuthenticationMethod_InternetProtocol			= "urn:oasis:names:tc:SAML:2.0:ac:classes:InternetProtocol"; //$NON-NLS-1$
	public static final String AuthenticationMethod_InternetProtocolPassword	= "urn:oasis:names:tc:SAML:2.0:ac:classes:InternetProtocolPassword"; //$NON-NLS-1$
	public static final String AuthenticationMethod_Kerberos					= "urn:oasis:names:tc:SAML:2.0:ac:classes:Kerberos"; //$NON-NLS-1$
	public static final String AuthenticationMethod_MobileOneFactorContract		= "urn:oasis:names:tc:SAML:2.0:ac:classes:MobileOneFactorContract"; //$NON-NLS-1$
	public static final String AuthenticationMethod_MobileOneFactorUnregistered	= "urn:oasis:names:tc:SAML:2.0:ac:classes:MobileOneFactorUnregistered"; //$NON-NLS-1$
	public static final String AuthenticationMethod_MobileTwoFactorContract		= "urn:oasis:names:tc:SAML:2.0:ac:classes:MobileTwoFactorContract"; //$NON-NLS-1$
	public static final String AuthenticationMethod_MobileTwoFactorUnregistered	= "urn:oasis:names:tc:SAML:2.0:ac:classes:MobileTwoFactorUnregistered"; //$NON-NLS-1$
	public static final String AuthenticationMethod_NomadicTelephony			= "urn:oasis:names:tc:SAML:2.0:ac:classes:NomadTelephony"; //$NON-NLS-1$
	public static final String AuthenticationMethod_Password					= "urn:oasis:names:tc:SAML:2.0:ac:classes:Password"; //$NON-NLS-1$
	public static final String AuthenticationMethod_PasswordProtectedTransport	= "urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport"; //$NON-NLS-1$
	public static final String AuthenticationMethod_PersonalTelephony			= "urn:oasis:names:tc:SAML:2.0:ac:classes:PersonalTelephony"; //$NON-NLS-1$
	public static final String AuthenticationMethod_PGP							= "urn:oasis:names:tc:SAML:2.0:ac:classes:PGP"; //$NON-NLS-1$
	public static final String AuthenticationMethod_PreviousSession				= "urn:oasis:names:tc:SAML:2.0:ac:classes:PreviousSession"; //$NON-NLS-1$
	public static final String AuthenticationMethod_SecureRemotePassword		= "urn:oasis:names:tc:SAML:2.0:ac:classes:SecureRemotePassword"; //$NON-NLS-1$
	public static final String AuthenticationMethod_Smartcard					= "urn:oasis:names:tc:SAML:2.0:ac:classes:Smartcard"; //$NON-NLS-1$
	public static final String AuthenticationMethod_SmartcardPKI				= "urn:oasis:names:tc:SAML:2.0:ac:classes:SmartcardPKI"; //$NON-NLS-1$
	public static final String AuthenticationMethod_SoftwarePKI					= "urn:oasis:names:tc:SAML:2.0:ac:classes:SoftwarePKI"; //$NON-NLS-1$
	public static final String AuthenticationMethod_SPKI						= "urn:oasis:names:tc:SAML:2.0:ac:classes:SPKI"; //$NON-NLS-1$
	public static final String AuthenticationMethod_Telephony					= "urn:oasis:names:tc:SAML:2.0:ac:classes:Telephony"; //$NON-NLS-1$
	public static final String AuthenticationMethod_TimeSyncToken				= "urn:oasis:names:tc:SAML:2.0:ac:classes:TimeSyncToken"; //$NON-NLS-1$
	public static final String AuthenticationMethod_TLSClient					= "urn:oasis:names:tc:SAML:2.0:ac:classes:TLSClient"; //$NON-NLS-1$
	public static final String AuthenticationMethod_Unspecified					= "urn:oasis:names:tc:SAML:2.0:ac:classes:unspecified"; //$NON-NLS-1$
	public static final String AuthenticationMethod_X509						= "urn:oasis:names:tc:SAML:2.0:ac:classes:X509"; //$NON-NLS-1$
	public static final String AuthenticationMethod_Xmldsig						= "urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig"; //$NON-NLS-1$

	public static String		wssMarkerAttributeName					= "soap-element-ids"; //$NON-NLS-1$

	/**
	 * Registered on the assertion by every addAttributes call so that X500 attributes get the
	 * "x500" prefix when marshalled.
	 */
	protected static final Namespace	X500_NS = new Namespace("urn:oasis:names:tc:SAML:2.0:profiles:attribute:X500", "x500");	//$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Shares the namespace URI and prefix of X500_NS, so an unknown XML attribute keyed by this
	 * QName is written under the prefix that addAttributes registers.
	 */
	public static final QName			X500_QN = new QName("urn:oasis:names:tc:SAML:2.0:profiles:attribute:X500", "Encoding", "x500");	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	// Cached serialized form of the assertion
	private transient byte[]					samlBytes					= null;

	/**
	 * Builders are transient and are not written by writeExternal; initBuilders fills them in
	 * every full constructor and in readExternal, and they stay null after the no-arg constructor
	 * until then.
	 */
	protected transient AssertionBuilder				assertionBuilder;
	protected transient IssuerBuilder					issuerBuilder;
	protected transient AuthnStatementBuilder			authnStatementBuilder;
	protected transient AuthnContextBuilder				authnContextBuilder;
	protected transient AuthnContextClassRefBuilder		authnContextClassRefBuilder;
	protected transient AttributeStatementBuilder		attStatementBuilder;
	protected transient ConditionsBuilder				conditionsBuilder;
	protected transient SignatureBuilder				signatureBuilder;
	/**
	 * The live assertion; it is transient, and after deserialization it is rebuilt from samlBytes
	 * by readExternal.
	 */
	protected transient Assertion						assertion;

	/**
	 * Instantiates a new authn saml20 assertion.
	 * 
	 * @param providerConfiguration the provider configuration
	 * @param override the override
	 * @param assrt the assrt
	 * @param authnMethodClassRef the authn method class ref
	 * @param subjectName the subject name
	 * @param subjectDialect the subject dialect
	 * @param externalAttributes the external attributes
	 * @param internalAttributes the internal attributes
	 * @throws ConfigurationException the configuration exception
	 */
	protected AuthNSAML20Assertion(	AuthNConfiguration providerConfiguration,
									Map<String, ?> override,
									Assertion assrt,
									String authnMethodClassRef,
									String subjectName,
									String subjectDialect,
									Collection<AuthNSAMLAttributeValue> externalAttributes,
									Collection<AuthNSAMLAttributeValue> internalAttributes) throws ConfigurationException {
		// Steps run in a fixed order: builders first, then the base assertion, then authn
		// statement, subject, issuer and conditions, and finally the external and internal
		// attribute statements, each of which reads builders created by initBuilders.
		super(	providerConfiguration,
			override);

		// Must precede every buildObject call below, since the builder fields start out null.
		initBuilders();

		// The factory from the superclass returns the SAML 2.0 builder, which supplies either a
		// fresh assertion or one derived from the copied assertion.
		SAML20Builder builder = (SAML20Builder) subjectBuilderFactory.getBuilder(SAMLVersion.VERSION_20);

		if (assrt == null) {
			assertion = builder.getAssertion();
		}
		else {
			Assertion temp = null;

			// The given assertion goes through marshallObjectToNewTree and unmarshallElement, and
			// the result, not assrt itself, is handed to the builder; any failure on that path
			// surfaces as a ConfigurationException.
			try {
				temp = (Assertion) unmarshallElement(marshallObjectToNewTree(assrt));
			}
			catch (Exception e) {
				throw new ConfigurationException(e);
			}

			// The second argument comes from isPrepareSignature(override), so the override map
			// decides how the copied assertion is prepared.
			assertion = builder.getAssertion(	temp,
				isPrepareSignature(override));

			// Purge attributes when an initial assertion is provided.
			purgeAttributeStatement(providerConfiguration,
				override,
				AuthNAttributeNamespaceEnum.EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);

			// Both purges run before new statements are appended, so they only see statements
			// carried over from the copied assertion.
			purgeAttributeStatement(providerConfiguration,
				override,
				AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);
		}

		// These are needed for namespaces on any custom attributes
		assertion
			.getNamespaceManager()
			.registerNamespace(XSD_NS);
		// Both namespaces are registered whichever path produced the assertion, so xsi:type on
		// custom attribute values can be marshalled.
		assertion
			.getNamespaceManager()
			.registerNamespace(XSI_NS);

		// A non-null class reference replaces every existing authn statement with one new
		// statement; a null one keeps whatever the base assertion already had.
		if (authnMethodClassRef != null) {
			assertion
				.getAuthnStatements()
				.removeAll(assertion.getAuthnStatements());

			AuthnStatement authnStatement = authnStatementBuilder.buildObject();
			AuthnContextClassRef classRef = authnContextClassRefBuilder.buildObject();
			classRef.setAuthnContextClassRef(authnMethodClassRef);
			AuthnContext authnContext = authnContextBuilder.buildObject();
			authnContext.setAuthnContextClassRef(classRef);
			authnStatement.setAuthnContext(authnContext);
			// The authn instant is the shared now value from the superclass, the same instant
			// later used for IssueInstant and conditions.
			authnStatement.setAuthnInstant(now);

			assertion
				.getAuthnStatements()
				.add(authnStatement);
		}

		// A null subject name keeps the subject of the base assertion; otherwise a new subject
		// with a sender-vouches confirmation replaces it.
		if (subjectName != null) {
			assertion.setSubject(makeSubject(	subjectName,
				subjectDialect));
		}

		// Runs after the subject is set and before attributes are added; it needs a non-null
		// override map because it reads keys from it directly.
		initIssuerAndConditions(providerConfiguration,
			override);

		// A null collection adds nothing, while an empty collection still adds a statement holding
		// only the marker attribute.
		if (externalAttributes != null) {
			AttributeStatement attrStatement = attStatementBuilder.buildObject();
			assertion
				.getAttributeStatements()
				.add(attrStatement);

			// The marker attribute goes in first; its value is the external prefix, and
			// purgeAttributeStatement later finds this statement by that value.
			addAttributes(	AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(),
				null,
				AuthNAttributeNamespaceEnum.EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value(),
				attrStatement,
				null,
				null);

			// Caller attributes named like the marker are skipped so a statement never gets a
			// second marker that could be mistaken for its tag.
			for (AuthNSAMLAttributeValue attr : externalAttributes) {
				if (!attr
					.getName()
					.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
					// Each value is added by a separate call, and values with the same name
					// accumulate in one attribute when addAttributes finds it by name.
					for (String value : attr.getValues()) {
						addAttributes(	attr.getName(),
							attr.getOid(),
							value,
							attrStatement,
							attr.getXmlAttributeName(),
							attr.getXmlAttributeValue());
					}
				}
			}
		}

		// Same pattern as the external block, tagged with the internal prefix and kept in a
		// statement of its own.
		if (internalAttributes != null) {
			AttributeStatement attrStatement = attStatementBuilder.buildObject();
			assertion
				.getAttributeStatements()
				.add(attrStatement);

			addAttributes(	AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(),
				null,
				AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value(),
				attrStatement,
				null,
				null);

			for (AuthNSAMLAttributeValue attr : internalAttributes) {
				if (!attr
					.getName()
					.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
					for (String value : attr.getValues()) {
						addAttributes(	attr.getName(),
							attr.getOid(),
							value,
							attrStatement,
							attr.getXmlAttributeName(),
							attr.getXmlAttributeValue());
					}
				}
			}
		}
	}

	/**
	 * Inits the issuer and conditions.
	 * 
	 * @param providerConfiguration the provider configuration
	 * @param override the override
	 */
	private void initIssuerAndConditions(	AuthNConfiguration providerConfiguration,
											Map<String, ?> override) {

		// The issuer is replaced only when the override key is present; otherwise any issuer
		// already on the assertion, for example from a copied one, stays.
		String samlIssuer = (String) override.get("com.tibco.trinity.runtime.core.provider.authn.override.samlIssuer"); //$NON-NLS-1$
		if (samlIssuer != null) {
			Issuer issuer = issuerBuilder.buildObject();
			issuer.setValue(samlIssuer);
			assertion.setIssuer(issuer);
		}

		// IssueInstant is always reset to now, even for a copied assertion.
		assertion.setIssueInstant(now);

		// The validity window comes from samlValiditySeconds in the superclass, which reads both
		// the configuration and the override map.
		int validitySeconds = samlValiditySeconds(	providerConfiguration,
			override);

		// Zero means no time limit, so any existing Conditions element is cleared; any other value
		// replaces the conditions.
		if (validitySeconds != 0) {
			Conditions conditions = conditionsBuilder.buildObject();
			// The window is centred on now with integer division: 600 seconds gives NotBefore now
			// minus 300 and NotOnOrAfter now plus 300, and 601 gives the same 300 on each side.
			conditions.setNotOnOrAfter(now.plusSeconds(validitySeconds
				/ 2));
			conditions.setNotBefore(now.minusSeconds(validitySeconds
				/ 2));

			assertion.setConditions(conditions);
		}
		else {
			assertion.setConditions(null);
		}
	}

	/**
	 * Instantiates a new authn saml20 assertion.
	 * 
	 * @param providerConfiguration the provider configuration
	 * @param override the override
	 * @param assrtns the assrtns
	 * @param nsClassRef the ns class ref
	 * @param externalAttributes the external attributes
	 * @param internalAttributes the internal attributes
	 * @throws ConfigurationException the configuration exception
	 */
	protected AuthNSAML20Assertion(	AuthNConfiguration providerConfiguration,
									Map<String, ?> override,
									org.opensaml.saml1.core.Assertion assrtns,
									String nsClassRef,
									Collection<AuthNSAMLAttributeValue> externalAttributes,
									Collection<AuthNSAMLAttributeValue> internalAttributes) throws ConfigurationException {
		// Converts a SAML 1 assertion by walking its statements; only authentication and attribute
		// statements are carried over and any other statement type is ignored.
		super(	providerConfiguration,
			override);

		initBuilders();

		// The conversion always starts from a fresh SAML 2.0 assertion, so nothing from the SAML 1
		// assertion is kept except what the loop below copies.
		assertion = ((SAML20Builder) subjectBuilderFactory.getBuilder(SAMLVersion.VERSION_20)).getAssertion();

		// These are needed for namespaces on any custom attributes
		assertion
			.getNamespaceManager()
			.registerNamespace(XSD_NS);
		assertion
			.getNamespaceManager()
			.registerNamespace(XSI_NS);

		for (org.opensaml.saml1.core.Statement stmt : assrtns.getStatements()) {
			if (stmt instanceof org.opensaml.saml1.core.AuthenticationStatement) {
				org.opensaml.saml1.core.AuthenticationStatement authN = (org.opensaml.saml1.core.AuthenticationStatement) stmt;
				// Each authentication statement sets the subject, so when there are several the
				// last one wins, while each still adds its own AuthnStatement.
				assertion.setSubject(makeSubject(	authN
					.getSubject()
					.getNameIdentifier()
					.getNameIdentifier(),
					authN
						.getSubject()
						.getNameIdentifier()
						.getFormat()));

				AuthnStatement authnStatement = authnStatementBuilder.buildObject();
				AuthnContextClassRef classRef = authnContextClassRefBuilder.buildObject();

				// An explicit class reference overrides the SAML 1 authentication method;
				// otherwise the method URI is translated, and unknown methods become unspecified.
				if (nsClassRef != null) {
					classRef.setAuthnContextClassRef(nsClassRef);
				}
				else {
					classRef.setAuthnContextClassRef(mapAuthenticationMethod(authN.getAuthenticationMethod()));
				}

				AuthnContext authnContext = authnContextBuilder.buildObject();
				authnContext.setAuthnContextClassRef(classRef);
				authnStatement.setAuthnContext(authnContext);
				authnStatement.setAuthnInstant(now);
				assertion
					.getAuthnStatements()
					.add(authnStatement);

			}
			else if (stmt instanceof org.opensaml.saml1.core.AttributeStatement) {
				// Each SAML 1 attribute statement becomes one SAML 2 statement with no marker
				// attribute, so purges by prefix do not match it.
				org.opensaml.saml1.core.AttributeStatement attrStatement = (org.opensaml.saml1.core.AttributeStatement) stmt;

				AttributeStatement attStmt = attStatementBuilder.buildObject();

				for (org.opensaml.saml1.core.Attribute attr : attrStatement.getAttributes()) {
					for (XMLObject attrValue : attr.getAttributeValues()) {

						// The value text is read from the cached DOM, so every SAML 1 attribute
						// value must carry a DOM, as an unmarshalled assertion's values do.
						String value = attrValue.getDOM().getTextContent();
						addAttributes(	attr.getAttributeName(),
							null,
							value,
							attStmt,
							null,
							null);
					}
				}

				assertion
					.getAttributeStatements()
					.add(attStmt);
			}
		}

		// Issuer and conditions are set after conversion, so the SAML 1 issuer and conditions are
		// not copied.
		initIssuerAndConditions(providerConfiguration,
			override);

		// Purge attributes if enabled.
		purgeAttributeStatement(providerConfiguration,
			override,
			AuthNAttributeNamespaceEnum.EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);

		// Each purge runs just before its own set of statements is appended, so the statements
		// added here are not candidates for the internal purge's prefix.
		if (externalAttributes != null) {
			AttributeStatement attrStatement = attStatementBuilder.buildObject();
			assertion
				.getAttributeStatements()
				.add(attrStatement);

			addAttributes(	AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(),
				null,
				AuthNAttributeNamespaceEnum.EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value(),
				attrStatement,
				null,
				null);

			for (AuthNSAMLAttributeValue attr : externalAttributes) {
				if (!attr
					.getName()
					.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
					for (String value : attr.getValues()) {
						addAttributes(	attr.getName(),
							attr.getOid(),
							value,
							attrStatement,
							attr.getXmlAttributeName(),
							attr.getXmlAttributeValue());
					}
				}
			}
		}

		// Purge attributes if enabled.
		purgeAttributeStatement(providerConfiguration,
			override,
			AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);

		// Internal attributes are appended last, after their purge, in a statement tagged with the
		// internal prefix.
		if (internalAttributes != null) {
			AttributeStatement attrStatement = attStatementBuilder.buildObject();
			assertion
				.getAttributeStatements()
				.add(attrStatement);

			addAttributes(	AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(),
				null,
				AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value(),
				attrStatement,
				null,
				null);

			for (AuthNSAMLAttributeValue attr : internalAttributes) {
				if (!attr
					.getName()
					.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
					for (String value : attr.getValues()) {
						addAttributes(	attr.getName(),
							attr.getOid(),
							value,
							attrStatement,
							attr.getXmlAttributeName(),
							attr.getXmlAttributeValue());
					}
				}
			}
		}
	}

	/**
	 * Instantiates a new authn saml20 assertion.
	 * 
	 * @param providerConfiguration the provider configuration
	 * @param override the override
	 * @param nsClassRef the ns class ref
	 * @param subjectName the subject name
	 * @param subjectDialect the subject dialect
	 * @param externalAttributes the external attributes
	 * @param internalAttributes the internal attributes
	 * @throws ConfigurationException the configuration exception
	 */
	protected AuthNSAML20Assertion(	AuthNConfiguration providerConfiguration,
									Map<String, ?> override,
									String nsClassRef,
									String subjectName,
									String subjectDialect,
									Collection<AuthNSAMLAttributeValue> externalAttributes,
									Collection<AuthNSAMLAttributeValue> internalAttributes) throws ConfigurationException {
		// Delegates with a null assertion, so the assertion comes fresh from the SAML 2.0 builder.
		this(	providerConfiguration,
			override,
			null,
			nsClassRef,
			subjectName,
			subjectDialect,
			externalAttributes,
			internalAttributes);
	}

	/**
	 * Builders and assertion stay null here until readExternal runs or a subclass sets them.
	 */
	protected AuthNSAML20Assertion() {
		super();
	}

	/**
	 * Looks up each builder from the shared XML object builder factory by element name and casts
	 * it, so a different builder registered for one of these names would fail here with a
	 * ClassCastException.
	 */
	private void initBuilders() {
		assertionBuilder = (AssertionBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(Assertion.DEFAULT_ELEMENT_NAME);
		issuerBuilder = (IssuerBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(Issuer.DEFAULT_ELEMENT_NAME);
		authnStatementBuilder = (AuthnStatementBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(AuthnStatement.DEFAULT_ELEMENT_NAME);
		conditionsBuilder = (ConditionsBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(Conditions.DEFAULT_ELEMENT_NAME);
		signatureBuilder = (SignatureBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(Signature.DEFAULT_ELEMENT_NAME);
		authnContextBuilder = (AuthnContextBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(AuthnContext.DEFAULT_ELEMENT_NAME);
		authnContextClassRefBuilder = (AuthnContextClassRefBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(AuthnContextClassRef.DEFAULT_ELEMENT_NAME);
		attStatementBuilder = (AttributeStatementBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(AttributeStatement.DEFAULT_ELEMENT_NAME);
	}

	/**
	 * Make subject.
	 * 
	 * @param subjectName the subject name
	 * @param subjectDialect the subject dialect
	 * @return the subject
	 */
	protected Subject makeSubject(	String subjectName,
									String subjectDialect) {

		// A null subject name leaves the NameID value unset, and a null dialect leaves the format
		// unset.
		Subject subject = (Subject) buildXMLObject(Subject.DEFAULT_ELEMENT_NAME);
		NameID nameId = new NameIDBuilder().buildObject();

		if (subjectName != null) {
			// The name passes through SAMLUtils.encodeDN2XML before it is stored as the NameID
			// value.
			nameId.setValue(SAMLUtils.encodeDN2XML(subjectName));
		}

		nameId.setFormat(subjectDialect);
		subject.setNameID(nameId);

		SubjectConfirmation subjConf = (SubjectConfirmation) buildXMLObject(SubjectConfirmation.DEFAULT_ELEMENT_NAME);
		// Exactly one confirmation is added and it is always sender-vouches;
		// setSubjectConfirmationAsHOK can change it later.
		subjConf.setMethod(SAML20_CM_SENDER_VOUCHES);
		subject.getSubjectConfirmations().add(subjConf);

		return subject;
	}

	/**
	 * Make subject.
	 * 
	 * @param cert the cert
	 * @param isHOK the is hok
	 * @return the subject
	 * @throws org.opensaml.xml.security.SecurityException the security exception
	 */
	protected Subject makeSubject(X509Certificate cert,
									boolean isHOK) throws org.opensaml.xml.security.SecurityException {

		// Builds a subject named by the certificate's subject DN, optionally bound to the
		// certificate for holder-of-key.
		Subject subject = (Subject) buildXMLObject(Subject.DEFAULT_ELEMENT_NAME);
		NameID nameId = new NameIDBuilder().buildObject();
		nameId.setValue(SAMLUtils.encodeDN2XML(cert.getSubjectDN().getName()));
		// The format is always the X509SubjectName format, whatever the DN looks like.
		nameId.setFormat("urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName"); //$NON-NLS-1$
		subject.setNameID(nameId);

		SubjectConfirmation subjConf = (SubjectConfirmation) buildXMLObject(SubjectConfirmation.DEFAULT_ELEMENT_NAME);
		// Sender-vouches is set first and overwritten only on the holder-of-key path, so the
		// confirmation always has a method.
		subjConf.setMethod(SAML20_CM_SENDER_VOUCHES);

		if (isHOK) {
			subjConf.setMethod(SAML20_CM_HOLDER_OF_KEY);

			BasicX509Credential basicCredential = new BasicX509Credential();
			basicCredential.setEntityCertificate(cert);

			X509KeyInfoGeneratorFactory fact = new X509KeyInfoGeneratorFactory();
			// The KeyInfo carries the entity certificate itself, so a relying party can match the
			// presenter's certificate against it.
			fact.setEmitEntityCertificate(true);

			KeyInfo keyInfo = fact.newInstance().generate(basicCredential);
			// The KeyInfoConfirmationDataType element is built through buildObj with that builder
			// class and type name, and becomes the confirmation's data.
			KeyInfoConfirmationDataType keyConf = (KeyInfoConfirmationDataType) buildObj(	KeyInfoConfirmationDataTypeBuilder.class,
				KeyInfoConfirmationDataType.TYPE_NAME);
			keyConf.getKeyInfos().add(keyInfo);
			subjConf.setSubjectConfirmationData(keyConf);
		}

		subject
			.getSubjectConfirmations()
			.add(subjConf);

		return subject;
	}

	/**
	 * Sign assertion.
	 * 
	 * @throws SignatureException the signature exception
	 * @throws MarshallingException the marshalling exception
	 */
	protected void signAssertion() throws SignatureException, MarshallingException {

		Signature signature = null;

		// Marshalling comes first because OpenSAML's Signer works on the marshalled DOM of the
		// signature, which only exists once the assertion is marshalled.
		Marshaller m = subjectBuilderFactory
			.getMarshallerFactory()
			.getMarshaller(assertion);

		m.marshall(assertion);

		signature = assertion.getSignature();

		if (signature != null) {
			// Without a signature on the assertion nothing is signed and samlBytes is not
			// refreshed by this call.
			Signer.signObject(signature);

			try {
				// Re-serializing after signing stores the signed XML in the cache, so
				// writeExternal, toString and equals see the signature; an IOException becomes an
				// unchecked RuntimeException.
				serializeAssertion();
			}
			catch (IOException e) {
				throw new RuntimeException(
					e);
			}
		}

		// hook runs whether or not a signature was present.
		hook();
	}

	public Assertion getAssertion() {
		return assertion;
	}

	/**
	 * Adds the attributes.
	 * 
	 * @param attributeName the attribute name
	 * @param attributeOid the attribute oid
	 * @param attributeValue the attribute value
	 * @param attrStatement the attr statement
	 * @param xmlAttributeName the xml attribute name
	 * @param xmlAttributeValue the xml attribute value
	 */
	protected void addAttributes(	String attributeName,
									String attributeOid,
									String attributeValue,
									AttributeStatement attrStatement,
									QName xmlAttributeName,
									String xmlAttributeValue) {
		// Reuses an attribute whose stored Name equals attributeName exactly, so values only
		// collect in one attribute when the stored Name was left as the plain name rather than
		// rewritten to an OID URN.
		org.opensaml.saml2.core.Attribute attribute = null;

		for (org.opensaml.saml2.core.Attribute attr : attrStatement.getAttributes()) {
			if (attr
				.getName()
				.equals(attributeName)) {
				attribute = attr;
				break;
			}
		}

		if (attribute == null) {
			attribute = (org.opensaml.saml2.core.Attribute) buildObj(	AttributeBuilder.class,
				org.opensaml.saml2.core.Attribute.DEFAULT_ELEMENT_NAME);
			attrStatement
				.getAttributes()
				.add(attribute);
		}

		// The lowercase copy is used only for the ";binary" suffix test and the map lookups, while
		// the friendly name keeps the original spelling.
		final String attNameLC = attributeName.toLowerCase();

		assertion
			.getNamespaceManager()
			.registerNamespace(X500_NS);

		// Name format and friendly name are reset on every call, including for a reused attribute.
		attribute.setNameFormat("urn:oasis:names:tc:SAML:2.0:attrname-format:uri"); //$NON-NLS-1$

		attribute.setFriendlyName(attributeName);

		// Provide name mapping. Contained in the OID map without the pseudo ;binary indicator above!
		if (attNameLC.endsWith(";binary") //$NON-NLS-1$
			&& (attributeOid == null || attributeName.equals(attributeOid))
			&& BINARY_ATTRIBUTE_OIDS.containsKey(attNameLC.substring(0,
				attNameLC.length()
					- ";binary"
						.length()))) { //$NON-NLS-1$
			// Example: "jpegPhoto;binary" with no OID becomes "jpegphoto;binary", the suffix is
			// stripped to "jpegphoto", which is a key, so the name becomes "urn:oid:" followed by
			// that key's OID.
			attribute.setName("urn:oid:" + BINARY_ATTRIBUTE_OIDS.get(attNameLC.substring(0, attNameLC.length() - ";binary".length()))); //$NON-NLS-1$
		}
		else if (attributeOid != null) {
			// An explicit OID wins when the binary mapping does not apply: name "x" with OID
			// "1.2.3" gets the name "urn:oid:1.2.3".
			attribute.setName("urn:oid:" + attributeOid
				.toString()); //$NON-NLS-1$
		}
		else {
			// Without an OID or a binary mapping the given name is used as is, with the URI name
			// format still set.
			attribute.setName(attributeName);
		}

		// A value is written as base64Binary either when its explicit OID is one of the map's OIDs
		// or when the name ends in ";binary", even if that name is not a map key.
		if ((attributeOid != null
			&& BINARY_ATTRIBUTE_OIDS.containsValue(attributeOid))
			|| attNameLC.endsWith(";binary")) {
			addAttributeBinary(	attribute.getAttributeValues(),
				attributeValue);
		}
		else {
			addAttribute(attribute.getAttributeValues(),
				attributeValue);
		}

		// The optional extra XML attribute is stored among the attribute's unknown attributes; a
		// later call for the same attribute with the same QName replaces it.
		if (xmlAttributeName != null) {
			attribute
				.getUnknownAttributes()
				.put(	xmlAttributeName,
					xmlAttributeValue);
		}
	}

	/**
	 * Adds the attribute.
	 * 
	 * @param list the list
	 * @param attrValue the attr value
	 */
	protected void addAttribute(List<XMLObject> list, String attrValue) {
		// Builds an AttributeValue element typed xs:string and appends it to the given value list.
		XSString xsString = ((XSStringBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(XSString.TYPE_NAME)).buildObject(AttributeValue.DEFAULT_ELEMENT_NAME,
			XSString.TYPE_NAME);

		// A null value is stored as is; no check is made here.
		xsString.setValue(attrValue);
		list.add(xsString);
	}

	/**
	 * Adds the attribute binary.
	 * 
	 * @param list the list
	 * @param attrValue the attr value
	 */
	protected void addAttributeBinary(List<XMLObject> list, String attrValue) {
		// Builds an AttributeValue element typed xs:base64Binary; the string is stored as given,
		// so it must already be Base64 text.
		XSBase64Binary xsBin = ((XSBase64BinaryBuilder) subjectBuilderFactory
			.getXMLObjectBuilderFactory()
			.getBuilder(XSBase64Binary.TYPE_NAME)).buildObject(AttributeValue.DEFAULT_ELEMENT_NAME,
			XSBase64Binary.TYPE_NAME);

		xsBin.setValue(attrValue);
		list.add(xsBin);
	}

	@Override
	public int hashCode() {
		// The hash uses only the assertion ID, while equals compares serialized bytes; two
		// assertions equal by bytes share an ID, so the contract holds, but a null ID throws here.
		return assertion
			.getID()
			.hashCode();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in the format writeExternal writes: one version byte that must be 1, an int
		// length, then that many bytes of XML.
		super.readExternal(in);

		final byte version = in.readByte();
		if (version != 1) {
			throw new IOException(
				"wrong version; got " + version); //$NON-NLS-1$
		}

		// The length is read as given; the array is sized from it before the bytes are read fully.
		samlBytes = new byte[in.readInt()];
		in.readFully(samlBytes);
		// Builders are transient and null after deserialization, so they are rebuilt before the
		// assertion is unmarshalled.
		initBuilders();
		assertion = (Assertion) unmarshallElement(samlBytes);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// The cached bytes are written as they are, so changes made to the assertion after the
		// cache was filled are not written unless the cache was refreshed.
		if (samlBytes == null) {
			serializeAssertion();
		}

		out.writeByte(1);
		out.writeInt(samlBytes.length);
		out.write(samlBytes);
	}

	private void serializeAssertion() throws IOException {
		// Marshals the assertion to a DOM element and caches its serialized bytes in samlBytes;
		// every failure comes out as an IOException carrying the original cause.
		try {
			Marshaller marshaller = subjectBuilderFactory
				.getMarshallerFactory()
				.getMarshaller(assertion);
			// A missing marshaller means the element type is not registered with the factory,
			// reported with the element's QName.
			if (marshaller == null) {
				throw new IOException(
						AuthnMessageBundle.ASSRT_NO_MARSHALLER
							.format(assertion.getElementQName()));
			}
			Element dom = marshaller.marshall(assertion);
			// Marks the ID attribute as a DOM ID so that lookups and signature references by ID
			// resolve within the serialized element.
			dom.setIdAttribute(	"ID",
				true);
			samlBytes = SAMLUtils.serialize(dom);
		}
		catch (Exception e) {
			IOException ioe = new IOException(
				AuthnMessageBundle.ASSRT_MARSHALLING_FAILED
					.format(e));
			ioe.initCause(e);
			throw ioe;
		}
	}

	@Override
	public String toString() {
		// Without an assertion the superclass text is returned with a marker instead of XML.
		if (assertion == null) {
			return super.toString() + "(no assertion)"; //$NON-NLS-1$
		}

		// Fills the cache lazily; if serialization fails the superclass text plus the exception
		// text is returned instead of throwing.
		if (samlBytes == null) {
			try {
				serializeAssertion();
			}
			catch (IOException e) {
				return super.toString() + e;
			}
		}
		try {
			// The cached bytes are decoded as UTF-8, so the result is the assertion's XML text.
			return new String(
				samlBytes,
				"UTF-8"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException exc1) {
			return super.toString() + " " + exc1; //$NON-NLS-1$
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// isInstance accepts this class or any subclass of it, so comparison is by runtime type of
		// this object.
		if (this
			.getClass()
			.isInstance(o)) {
			AuthNSAML20Assertion other = (AuthNSAML20Assertion) o;
			// Fills either side's cache if needed, so equals can marshal both assertions; a
			// failure there becomes an unchecked RuntimeException.
			try {
				if (samlBytes == null) {
					serializeAssertion();
				}
				if (other.samlBytes == null) {
					other.serializeAssertion();
				}
			}
			catch (IOException e) {
				throw new RuntimeException(
					e);
			}
			// Equality is byte-for-byte on the serialized XML, so the same content serialized
			// differently, or before versus after signing, compares unequal.
			return Arrays.equals(	samlBytes,
				other.samlBytes);
		}
		return false;
	}

	/**
	 * Map authentication method.
	 * 
	 * @param authMethod the auth method
	 * @return the string
	 */
	private String mapAuthenticationMethod(String authMethod) {
		// Each SAML 1 method URI maps to one SAML 2 class reference; the XKMS method is returned
		// unchanged, and null or any unrecognised URI maps to unspecified because the equals calls
		// are made on the literals.
		if ("urn:oasis:names:tc:SAML:1.0:am:password"
			.equals(authMethod)) {
			return AuthenticationMethod_Password;
		}
		else if ("urn:ietf:rfc:1510"
			.equals(authMethod)) {
			return AuthenticationMethod_Kerberos;
		}
		else if ("urn:oasis:names:tc:SAML:1.0:am:HardwareToken"
			.equals(authMethod)) {
			return AuthenticationMethod_Smartcard;
		}
		else if ("urn:oasis:names:tc:SAML:1.0:am:PGP"
			.equals(authMethod)) {
			return AuthenticationMethod_PGP;
		}
		else if ("urn:oasis:names:tc:SAML:1.0:am:SPKI"
			.equals(authMethod)) {
			return AuthenticationMethod_SPKI;
		}
		else if ("urn:ietf:rfc:2945"
			.equals(authMethod)) {
			return AuthenticationMethod_SecureRemotePassword;
		}
		else if ("urn:ietf:rfc:2246"
			.equals(authMethod)) {
			return AuthenticationMethod_TLSClient;
		}
		else if ("urn:oasis:names:tc:SAML:1.0:am:unspecified"
			.equals(authMethod)) {
			return AuthenticationMethod_Unspecified;
		}
		else if ("urn:oasis:names:tc:SAML:1.0:am:X509-PKI"
			.equals(authMethod)) {
			return AuthenticationMethod_X509;
		}
		else if ("urn:oasis:names:tc:SAML:1.0:am:XKMS"
			.equals(authMethod)) {
			return "urn:oasis:names:tc:SAML:1.0:am:XKMS";
		}
		else if ("urn:ietf:rfc:3075"
			.equals(authMethod)) {
			return AuthenticationMethod_Xmldsig;
		}
		else
			return AuthenticationMethod_Unspecified;
	}

	/**
	 * Sets the subject confirmation as HOK.
	 * 
	 * @param cert the new subject confirmation as HOK
	 * @throws org.opensaml.xml.security.SecurityException the security exception
	 */
	protected void setSubjectConfirmationAsHOK(X509Certificate cert) throws org.opensaml.xml.security.SecurityException {
		// A signed assertion is refused because changing the subject afterwards would not be
		// covered by the existing signature.
		if (assertion.isSigned()) {
			throw new org.opensaml.xml.security.SecurityException(
				AuthnMessageBundle.ASSRT_ALREADY_SIGNED.format());
		}
		Subject subject = assertion.getSubject();
		BasicX509Credential basicCredential = new BasicX509Credential();
		basicCredential.setEntityCertificate(cert);

		X509KeyInfoGeneratorFactory fact = new X509KeyInfoGeneratorFactory();
		fact.setEmitEntityCertificate(true);

		// The KeyInfo carries the entity certificate, as in the holder-of-key makeSubject.
		KeyInfo keyInfo = fact.newInstance().generate(basicCredential);

		KeyInfoConfirmationDataType keyConf = new KeyInfoConfirmationDataTypeBuilder().buildObject();
		keyConf.getKeyInfos().add(keyInfo);

		// A null subject or confirmation list leaves the assertion unchanged even though the key
		// info was built.
		if (subject != null) {
			List<SubjectConfirmation> subjConfs = subject.getSubjectConfirmations();
			if (subjConfs != null) {
				for (SubjectConfirmation subjConf : subjConfs) {
					// Every existing confirmation is switched to holder-of-key and given the same
					// key info confirmation data object.
					subjConf.setMethod(SAML20_CM_HOLDER_OF_KEY);
					subjConf.setSubjectConfirmationData(keyConf);
				}
			}
		}
	}

	/**
	 * Purge attribute statement.
	 * 
	 * @param providerConfiguration the provider configuration
	 * @param override the override
	 * @param namespacePrefix the namespace prefix
	 */
	protected void purgeAttributeStatement(AuthNConfiguration providerConfiguration,
											Map<String, ?> override,
											AuthNAttributeNamespaceEnum namespacePrefix) {
		// Purging needs the configuration flag on and the override either absent or parsing as
		// true; parseBoolean is case-insensitive, so "TRUE" purges while "false" or "yes" does
		// not.
		final boolean deletePurge = providerConfiguration.getEnableSAMLAttributesPurge() && (override.get("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge") == null || Boolean //$NON-NLS-1$
			.parseBoolean((String) override.get("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge"))); //$NON-NLS-1$

		if (deletePurge) {
			List<AttributeStatement> deletion = new ArrayList<AttributeStatement>();
			final String namespacePrefixValue = namespacePrefix
				.value();

			// Matching statements are collected first and removed afterwards, since removing from
			// the live list while iterating it would break the loop.
			List<AttributeStatement> parentStat = assertion.getAttributeStatements();
			for (AttributeStatement subStatement : parentStat) {
				AttributeStatement toDelete = null;
				for (org.opensaml.saml2.core.Attribute attribute : subStatement.getAttributes()) {
					// Only the marker attribute is inspected; its values are compared as DOM text
					// against the prefix value.
					if (AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value().equals(attribute
						.getName())) {
						for (XMLObject value : attribute.getAttributeValues()) {
							// Values without a cached DOM are skipped, so only statements whose
							// marker values have a DOM, such as unmarshalled ones, can be purged.
							if (value.getDOM() != null && namespacePrefixValue.equals(value
								.getDOM()
								.getTextContent())) {
								toDelete = subStatement;
								break;
							}
						}

						if (toDelete != null) {
							break;
						}
					}
				}

				// One matching marker value is enough to remove the whole statement, including any
				// other attributes it holds.
				if (toDelete != null) {
					deletion.add(toDelete);
				}
			}

			// All matching statements are removed in one call; with none found the list is left
			// unchanged.
			parentStat.removeAll(deletion);
		}
	}
}

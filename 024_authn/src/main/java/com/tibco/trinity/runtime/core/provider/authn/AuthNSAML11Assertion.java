/*
 * Builds and carries a SAML 1.1 assertion as OpenSAML objects, starting from a fresh builder
 * assertion, a deep copy of a given SAML 1.1 assertion, or a translation of a SAML 2.0 assertion.
 * Each constructor sets an authentication statement, the issue instant, optional validity
 * conditions, and separate external and internal attribute statements. Each of these statements
 * starts with a marker attribute whose value names its namespace, and purgeAttributeStatement uses
 * that marker to drop imported statements. The marshalled XML is cached in samlBytes, which
 * writeExternal, toString, equals and signAssertion share; readExternal rebuilds the assertion
 * from the same length-prefixed bytes.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.trinity.runtime.core.provider.identity.subject.SAML11Builder;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.opensaml.common.SAMLVersion;
import org.opensaml.saml1.core.Assertion;
import org.opensaml.saml1.core.AttributeStatement;
import org.opensaml.saml1.core.AttributeValue;
import org.opensaml.saml1.core.AuthenticationStatement;
import org.opensaml.saml1.core.Conditions;
import org.opensaml.saml1.core.ConfirmationMethod;
import org.opensaml.saml1.core.NameIdentifier;
import org.opensaml.saml1.core.Subject;
import org.opensaml.saml1.core.SubjectConfirmation;
import org.opensaml.saml1.core.SubjectStatement;
import org.opensaml.saml1.core.impl.AttributeBuilder;
import org.opensaml.saml1.core.impl.AttributeStatementBuilder;
import org.opensaml.saml1.core.impl.AuthenticationStatementBuilder;
import org.opensaml.saml1.core.impl.ConditionsBuilder;
import org.opensaml.saml1.core.impl.ConfirmationMethodBuilder;
import org.opensaml.saml1.core.impl.NameIdentifierBuilder;
import org.opensaml.saml1.core.impl.SubjectBuilder;
import org.opensaml.saml1.core.impl.SubjectConfirmationBuilder;
import org.opensaml.saml2.core.AuthnStatement;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.io.Marshaller;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.schema.XSBase64Binary;
import org.opensaml.xml.schema.XSString;
import org.opensaml.xml.schema.impl.XSBase64BinaryBuilder;
import org.opensaml.xml.schema.impl.XSStringBuilder;
import org.opensaml.xml.security.keyinfo.KeyInfoGenerator;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.security.x509.X509KeyInfoGeneratorFactory;
import org.opensaml.xml.signature.KeyInfo;
import org.opensaml.xml.signature.SignatureException;
import org.opensaml.xml.signature.Signer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base holding the OpenSAML 1.1 assertion and its cached serialized form; subclasses
 * choose a constructor and may call signAssertion or setSubjectConfirmationAsHOK before the object
 * is written out.
 */
public abstract class AuthNSAML11Assertion extends AuthNSAMLAssertion {


	/** 
	 * Version of the class for serialization.
	 */
	private static final long serialVersionUID = 4367953432102222964L;

	/**
	 * addAttributes checks attribute names against this set after lowercasing them, so "jpegPhoto"
	 * matches "jpegphoto" and its values are stored as xs:base64Binary instead of xs:string.
	 */
	protected static final Set<String> BINARY_ATTRIBUTE_NAMES = new HashSet<String>(Arrays.asList(new String[] { "photo", "personalsignature",
			"audio", "jpegphoto", "javaserializeddata", "thumbnailphoto", "thumbnaillogo", "userpassword", "usercertificate", "cacertificate",
			"authorityrevocationlist", "certificaterevocationlist", "crosscertificatepair", "x500uniqueidentifier", "kerberostoken",
			"sitemindertoken" }));

	/**
	 * Used only by translateAuthN20to11; several SAML 2.0 classes share one 1.1 method, e.g.
	 * InternetProtocolPassword, Password and PasswordProtectedTransport all become the password
	 * method. No 2.0 class here maps to the XKMS method.
	 */
	protected static final Map<String, String> map20to11authNMethods = new HashMap<String, String>();
	static {
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:InternetProtocolPassword", AuthNSAML11Assertion.AuthenticationMethod_Password);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:Kerberos", AuthNSAML11Assertion.AuthenticationMethod_Kerberos);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:Password", AuthNSAML11Assertion.AuthenticationMethod_Password);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport", AuthNSAML11Assertion.AuthenticationMethod_Password);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:X509", AuthNSAML11Assertion.AuthenticationMethod_X509_PublicKey);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:PGP", AuthNSAML11Assertion.AuthenticationMethod_PGP_PublicKey);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:SPKI", AuthNSAML11Assertion.AuthenticationMethod_SPKI_PublicKey);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig", AuthNSAML11Assertion.AuthenticationMethod_XML_DSig);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:Smartcard", AuthNSAML11Assertion.AuthenticationMethod_HardwareToken);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:SmartcardPKI", AuthNSAML11Assertion.AuthenticationMethod_HardwareToken);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:SecureRemotePassword", AuthNSAML11Assertion.AuthenticationMethod_SRP);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:TLSClient", AuthNSAML11Assertion.AuthenticationMethod_SSL_TLS_Client);
		map20to11authNMethods.put("urn:oasis:names:tc:SAML:2.0:ac:classes:unspecified", AuthNSAML11Assertion.AuthenticationMethod_Unspecified);
	}

	/**
	 * Transient, so it is not written by default serialization; readExternal rebuilds it by
	 * unmarshalling samlBytes.
	 */
	protected transient Assertion assertion;

	/**
	 * Cache of the marshalled assertion XML; null means nothing has been marshalled yet. Once set,
	 * writeExternal, toString and equals reuse it instead of marshalling again.
	 */
	private transient byte[] samlBytes = null;

	// SAML 1.0 confirmation methods
	public static final String SAML10_CM_SENDER_VOUCHES = "urn:oasis:names:tc:SAML:1.0:cm:sender-vouches";

	/**
	 * Set by setSubjectConfirmationAsHOK and by the certificate form of makeSubject when
	 * holder-of-key is requested; every other subject gets sender-vouches.
	 */
	public static final String SAML10_CM_HOLDER_OF_KEY = "urn:oasis:names:tc:SAML:1.0:cm:holder-of-key";

	public static final String SAML10_CM_BEARER = "urn:oasis:names:tc:SAML:1.0:cm:bearer";

	/**
	 * The values below are SAML 1.1 authentication method URIs, used as targets of
	 * map20to11authNMethods and written into AuthenticationStatement elements.
	 */
	public static final String AuthenticationMethod_HardwareToken = "urn:oasis:names:tc:SAML:1.0:am:HardwareToken";

	public static final String AuthenticationMethod_Kerberos = "urn:ietf:rfc:1510";

	public static final String AuthenticationMethod_Password = "urn:oasis:names:tc:SAML:1.0:am:password";

	public static final String AuthenticationMethod_PGP_PublicKey = "urn:oasis:names:tc:SAML:1.0:am:PGP";

	public static final String AuthenticationMethod_SPKI_PublicKey = "urn:oasis:names:tc:SAML:1.0:am:SPKI";

	public static final String AuthenticationMethod_SRP = "urn:ietf:rfc:2945";

	public static final String AuthenticationMethod_SSL_TLS_Client = "urn:ietf:rfc:2246";

	public static final String AuthenticationMethod_Unspecified = "urn:oasis:names:tc:SAML:1.0:am:unspecified";

	public static final String AuthenticationMethod_X509_PublicKey = "urn:oasis:names:tc:SAML:1.0:am:X509-PKI";

	public static final String AuthenticationMethod_XKMS_PublicKey = "urn:oasis:names:tc:SAML:1.0:am:XKMS";

	public static final String AuthenticationMethod_XML_DSig = "urn:ietf:rfc:3075";

	public static String wssMarkerAttributeName = "soap-element-ids";

	/**
	 * Leaves assertion and samlBytes null, so readExternal must run before the object is used.
	 */
	protected AuthNSAML11Assertion() {
	}

	/**
	 * Builds from a SAML 1.1 source or, when opensamlAssertion is null, from a fresh builder
	 * assertion. The source is deep-copied, a new authentication statement replaces the old ones
	 * only when both method and subject are given, and each non-null attribute collection becomes
	 * its own statement after the marker attribute.
	 */
	protected AuthNSAML11Assertion(AuthNConfiguration engine, Map<String, ?> authNContextMap, Assertion opensamlAssertion, String authNMethod,
			String subjectID, String subjectNameFormat, Collection<AuthNSAMLAttributeValue> externalAttributes, Collection<AuthNSAMLAttributeValue> internalAttributes)
			throws ConfigurationException {

		super(engine, authNContextMap);

		// subjectBuilderFactory comes from the parent; the cast relies on it returning the SAML
		// 1.1 builder for VERSION_11.
		final SAML11Builder instance = (SAML11Builder) subjectBuilderFactory.getBuilder(SAMLVersion.VERSION_11);
		if (opensamlAssertion == null) {
			assertion = instance.getAssertion();
		} else {
			Assertion assertionClone = null;
			try {
				// Marshalling into a new DOM tree and unmarshalling it gives an independent copy,
				// so later edits here never touch the caller's assertion object.
				final org.w3c.dom.Element asertionElement = marshallObjectToNewTree(opensamlAssertion);
				assertionClone = (Assertion) unmarshallElement(asertionElement);
			} catch (Exception ex) {
				// Any marshalling or unmarshalling failure surfaces as ConfigurationException
				// carrying only the original exception's text.
				throw new ConfigurationException(ex.toString());
			}

			// The context map decides whether the builder prepares the clone for signing.
			boolean prepareSignatureClone = isPrepareSignature(authNContextMap);
			assertion = instance.getAssertion(assertionClone, prepareSignatureClone);

			// Let's purge existing internal or external attribute identified in the imported assertion
			// when toggle is ON
			purgeAttributeStatement(engine, authNContextMap, AuthNAttributeNamespaceEnum.EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);
			// Purging runs before this constructor adds its own statements, so only statements
			// imported with the source can be removed here.
			purgeAttributeStatement(engine, authNContextMap, AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);
		}

		// check for any issuer URI overrides
		final String samlIssuer = (String) authNContextMap.get("com.tibco.trinity.runtime.core.provider.authn.override.samlIssuer");
		// Without the override the builder's issuer stays in place.
		if (samlIssuer != null)
			assertion.setIssuer(samlIssuer);

		// Declaring the schema and schema-instance namespaces on the root lets xsi:type on the
		// xs:string and xs:base64Binary attribute values marshal with known prefixes.
		assertion.addNamespace(XSD_NS);
		assertion.addNamespace(XSI_NS);

		// If new AuthnStatement is going to be created, the existing AuthnStatement will be always removed, whether the input
		// assertion object is null or not
		if (authNMethod != null && subjectID != null) {
			// Passing the live list to its own removeAll empties it, so exactly one authentication
			// statement remains after the add below. If either argument is null, imported
			// statements are kept untouched.
			assertion.getAuthenticationStatements().removeAll(assertion.getAuthenticationStatements());

			final AuthenticationStatement authnStatement = (AuthenticationStatement) buildObj(AuthenticationStatementBuilder.class,
					AuthenticationStatement.DEFAULT_ELEMENT_NAME);
			// now comes from the parent and is reused for the issue instant and the conditions, so
			// all timestamps in the assertion agree.
			authnStatement.setAuthenticationInstant(now);
			authnStatement.setAuthenticationMethod(authNMethod);
			Subject subject = makeSubject(subjectID, subjectNameFormat);
			authnStatement.setSubject(subject);
			assertion.getAuthenticationStatements().add(authnStatement);
		}

		assertion.setIssueInstant(now);

		// The window is centred on now and split by integer division: 600 seconds gives NotBefore
		// now-300 and NotOnOrAfter now+300, while 601 also gives 300 on each side. Zero removes
		// any conditions, including imported ones.
		int seconds = samlValiditySeconds(engine, authNContextMap);
		if (seconds != 0) {
			Conditions conditions = (Conditions) buildObj(ConditionsBuilder.class, Conditions.DEFAULT_ELEMENT_NAME);
			conditions.setNotBefore(now.minusSeconds(seconds / 2));
			conditions.setNotOnOrAfter(now.plusSeconds(seconds / 2));
			assertion.setConditions(conditions);
		} else
			assertion.setConditions(null);

		// A null collection adds no statement at all; an empty one still adds a statement holding
		// only the marker attribute.
		if (externalAttributes == null) {
			// do nothing
		} else {
			AttributeStatement attributeStatement = (AttributeStatement) buildObj(AttributeStatementBuilder.class,
					AttributeStatement.DEFAULT_ELEMENT_NAME);

			Subject subject = makeSubject(subjectID, subjectNameFormat);
			attributeStatement.setSubject(subject);
			assertion.getAttributeStatements().add(attributeStatement);

			// add external attribute namespace meta-information to the header attribute statement
			addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), AuthNAttributeNamespaceEnum.EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value(), attributeStatement);

			// add external attributes to attribute statement
			for (AuthNSAMLAttributeValue externalAttribute : externalAttributes) {
				// A caller attribute with the marker name would otherwise be merged into the
				// marker by addAttributes and give it a second value.
				if( externalAttribute.getName().equals( AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value() ) ){
					// skip processing this attribute, as it was already added
				} else {
					// Values of attributes that share a name end up as multiple values of one
					// Attribute element, because addAttributes reuses an existing attribute by
					// name.
					for (String strValue : externalAttribute.getValues()) {
						addAttributes(externalAttribute.getName(), strValue, attributeStatement);
					}
				}
			}

		}

		// Internal attributes get a statement of their own with the internal marker, so the two
		// namespaces can be purged independently.
		if (internalAttributes == null) {
			// do nothing
		} else {
			AttributeStatement attributeStatement = (AttributeStatement) buildObj(AttributeStatementBuilder.class,
					AttributeStatement.DEFAULT_ELEMENT_NAME);

			Subject subject = makeSubject(subjectID, subjectNameFormat);
			attributeStatement.setSubject(subject);
			assertion.getAttributeStatements().add(attributeStatement);

			// add internal attribute namespace meta-information to the header attribute statement
			addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value(), attributeStatement);

			// add internal attributes to attribute statement
			for (AuthNSAMLAttributeValue internalAttribute : internalAttributes) {
				if( internalAttribute.getName().equals( AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value() ) ){
					// skip processing this attribute, as it was already added
				} else {
					for (String strValue : internalAttribute.getValues()) {
						addAttributes(internalAttribute.getName(), strValue, attributeStatement);
					}
				}
			}
		}

	}

	/**
	 * Translates a SAML 2.0 assertion into a fresh 1.1 assertion: attribute statements are copied
	 * value by value, and authentication statements are either replaced by one built from the
	 * given method or translated from the source's context class references. Purging runs after
	 * translation and before each added statement.
	 */
	protected AuthNSAML11Assertion(AuthNConfiguration authNEngine, Map<String, ?> authNContextMap, org.opensaml.saml2.core.Assertion sourceAssertion,
			String authNMethod, String subject, String nameFormat, Collection<AuthNSAMLAttributeValue> externalAttributes, Collection<AuthNSAMLAttributeValue> internalAttributes)
			throws ConfigurationException {

		super(authNEngine, authNContextMap);

		// The source is never copied as a whole; every element of the result is built here.
		assertion = ((SAML11Builder) subjectBuilderFactory.getBuilder(SAMLVersion.VERSION_11)).getAssertion();

		final String samlIssuer = (String) authNContextMap.get("com.tibco.trinity.runtime.core.provider.authn.override.samlIssuer");
		if (samlIssuer != null)
			assertion.setIssuer(samlIssuer);

		assertion.addNamespace(XSD_NS);
		assertion.addNamespace(XSI_NS);

		// Every source statement becomes a 1.1 statement with its own sender-vouches subject built
		// from the given subject and format.
		List<org.opensaml.saml1.core.AttributeStatement> assertionAttributeStatements = assertion.getAttributeStatements();
		for (org.opensaml.saml2.core.AttributeStatement attributeStatement : sourceAssertion.getAttributeStatements()) {
			AttributeStatement attributeStatement11 = (AttributeStatement) buildObj(AttributeStatementBuilder.class,
					AttributeStatement.DEFAULT_ELEMENT_NAME);

			Subject subject11 = makeSubject(subject, nameFormat);
			attributeStatement11.setSubject(subject11);

			for (org.opensaml.saml2.core.Attribute oldAttribute : attributeStatement.getAttributes()) {
				for (org.opensaml.xml.XMLObject valueXML : oldAttribute.getAttributeValues()) {
					// The friendly name wins over the formal name when present. Values are taken
					// as the text of each value's DOM, so the source values must carry a DOM, as
					// unmarshalled objects do; a value with no DOM causes a NullPointerException
					// here.
					addAttributes(oldAttribute.getFriendlyName() != null ? oldAttribute.getFriendlyName() : oldAttribute.getName(), valueXML.getDOM()
							.getTextContent(), attributeStatement11);
				}
			}
			assertionAttributeStatements.add(attributeStatement11);
		}

		if (authNMethod != null && subject != null) {
			// The builder's assertion is fresh, so this clears any default statements before the
			// single new one is added.
			assertion.getAuthenticationStatements().removeAll(assertion.getAuthenticationStatements());

			final AuthenticationStatement authnStatement = (AuthenticationStatement) buildObj(AuthenticationStatementBuilder.class,
					AuthenticationStatement.DEFAULT_ELEMENT_NAME);
			authnStatement.setAuthenticationInstant(now);
			// A 2.0 class URI given as the method is converted, e.g. the Kerberos class becomes
			// the RFC 1510 method URI; unknown URIs pass through unchanged.
			authnStatement.setAuthenticationMethod(translateAuthN20to11(authNMethod));
			Subject subject1 = makeSubject(subject, nameFormat);
			authnStatement.setSubject(subject1);
			assertion.getAuthenticationStatements().add(authnStatement);
		} else {
			// Each source statement is translated only when it has a context class reference;
			// statements without one are dropped. The source's authentication instant is not kept:
			// now is used instead.
			for (AuthnStatement oldAuthnStatement : sourceAssertion.getAuthnStatements()) {
				final AuthenticationStatement authnStatement = (AuthenticationStatement) buildObj(AuthenticationStatementBuilder.class,
						AuthenticationStatement.DEFAULT_ELEMENT_NAME);
				org.opensaml.saml2.core.AuthnContextClassRef authnRef = null;
				String classRef = null;
				final org.opensaml.saml2.core.AuthnContext authC = oldAuthnStatement.getAuthnContext();
				if (authC != null && (authnRef = authC.getAuthnContextClassRef()) != null && (classRef = authnRef.getAuthnContextClassRef()) != null) {
					authnStatement.setAuthenticationInstant(now);
					authnStatement.setAuthenticationMethod(translateAuthN20to11(classRef));
					Subject subject1 = makeSubject(subject, nameFormat);
					authnStatement.setSubject(subject1);
					assertion.getAuthenticationStatements().add(authnStatement);
				}
			}
		}

		assertion.setIssueInstant(now);

		// Unlike the SAML 1.1 constructor, zero seconds leaves whatever conditions the builder
		// set.
		int seconds = samlValiditySeconds(authNEngine, authNContextMap);
		if (seconds != 0) {
			Conditions conditions = (Conditions) buildObj(ConditionsBuilder.class, Conditions.DEFAULT_ELEMENT_NAME);
			conditions.setNotBefore(now.minusSeconds(seconds / 2));
			conditions.setNotOnOrAfter(now.plusSeconds(seconds / 2));
			assertion.setConditions(conditions);
		}

		// Runs before the external statement is added, so it can only remove translated statements
		// carrying the external marker.
		purgeAttributeStatement(authNEngine, authNContextMap, AuthNAttributeNamespaceEnum.EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);

		if (externalAttributes == null) {
			// do nothing
		} else {
			AttributeStatement attributeStatement = (AttributeStatement) buildObj(AttributeStatementBuilder.class,
					AttributeStatement.DEFAULT_ELEMENT_NAME);

			Subject subject1 = makeSubject(subject, nameFormat);
			attributeStatement.setSubject(subject1);
			assertion.getAttributeStatements().add(attributeStatement);

			// add external attribute namespace meta-information to the header attribute statement
			addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), AuthNAttributeNamespaceEnum.EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value(), attributeStatement);

			for (AuthNSAMLAttributeValue externalAttribute : externalAttributes) {
				if( externalAttribute.getName().equals( AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value() ) ){
					// skip processing this attribute, as it was already added
				} else {
					for (String strValue : externalAttribute.getValues()) {
						addAttributes(externalAttribute.getName(), strValue, attributeStatement);
					}
				}
			}
		}

		// Runs after the external statement is added; that statement carries the external marker,
		// so purging the internal namespace leaves it in place.
		purgeAttributeStatement(authNEngine, authNContextMap, AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);

		if (internalAttributes == null) {
			// do nothing
		} else {
			AttributeStatement attributeStatement = (AttributeStatement) buildObj(AttributeStatementBuilder.class,
					AttributeStatement.DEFAULT_ELEMENT_NAME);

			Subject subject1 = makeSubject(subject, nameFormat);
			attributeStatement.setSubject(subject1);
			assertion.getAttributeStatements().add(attributeStatement);

			// add internal attribute namespace meta-information to the header attribute statement
			addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value(), attributeStatement);

			for (AuthNSAMLAttributeValue internalAttribute : internalAttributes) {
				if( internalAttribute.getName().equals( AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value() ) ){
					// skip processing this attribute, as it was already added
				} else {
					for (String strValue : internalAttribute.getValues()) {
						addAttributes(internalAttribute.getName(), strValue, attributeStatement);
					}
				}
			}
		}
	}

	/**
	 * Convert a SAML 2.0 authentication class (in URI form) into the matching authentication method of SAML 1.1
	 * 
	 * @param authNClass20
	 *            SAML 2.0 authentication class
	 * @return SAML 1.1 authentication method, or the input itself if it cannot be mapped
	 */
	@SuppressWarnings("nls")
	protected static String translateAuthN20to11(String authNClass20) {

		// Exact string match on the full URI, e.g. the SAML 2.0 X509 class maps to the X509-PKI
		// method.
		if (map20to11authNMethods.containsKey(authNClass20)) {
			return map20to11authNMethods.get(authNClass20);
		} else {
			// Unmapped classes are logged at info level and returned as given, so a custom class
			// URI reaches the assertion unchanged.
			final Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.trinity");
			logger.info(AuthnMessageBundle.UNMAPPABLE.format(authNClass20));
		}

		return authNClass20;
	}

	/**
	 * Create assertion object without an internal assertion object. The role of internal assertion object variable is rather unclear in this case,
	 * therefore it will be passed in as a null value.
	 * 
	 * @param authNConfiguration
	 * @param authNContextMap
	 * @param authNMethod
	 * @param subjectID
	 * @param subjectNameFormat
	 * @param externalAttributes
	 * @param internalAttributes
	 * @throws ConfigurationException
	 */
	protected AuthNSAML11Assertion(AuthNConfiguration authNConfiguration, Map<String, ?> authNContextMap, String authNMethod, String subjectID, String subjectNameFormat,
			Collection<AuthNSAMLAttributeValue> externalAttributes, Collection<AuthNSAMLAttributeValue> internalAttributes)
			throws ConfigurationException {
		// The cast picks the SAML 1.1 overload, since a bare null would match both assertion
		// parameter types.
		this(authNConfiguration, authNContextMap, (Assertion) null, authNMethod, subjectID, subjectNameFormat, externalAttributes, internalAttributes);
	}

	/**
	 * Add an attribute to an assertion
	 * 
	 * @param name
	 * @param strValue
	 * @param attrStmt
	 */
	protected void addAttributes(String name, String strValue, AttributeStatement attrStmt) {
		// Looking up an existing attribute by name groups values: adding "group"="a" and then
		// "group"="b" yields one Attribute with two values.
		org.opensaml.saml1.core.Attribute attribute = null;
		for (org.opensaml.saml1.core.Attribute attr : attrStmt.getAttributes()) {
			if (attr.getAttributeName().equals(name)) {
				attribute = attr;
				break;
			}
		}
		if (attribute == null) {
			attribute = (org.opensaml.saml1.core.Attribute) (buildObj(AttributeBuilder.class,
					org.opensaml.saml1.core.Attribute.DEFAULT_ELEMENT_NAME));
			attrStmt.getAttributes().add(attribute);
		}

		// Setting the name again on a found attribute is harmless, since it already equals name.
		attribute.setAttributeName(name);

		// Every attribute in the assertion gets the same fixed namespace.
		attribute.setAttributeNamespace("http://xmlns.vendor.example/2008/10/saml");
		// name must be non-null here. Case is ignored, and any name ending in ";binary", such as
		// "userCertificate;binary", is treated as binary too.
		String attrNameLC = name.toLowerCase();
		boolean binaryValue = BINARY_ATTRIBUTE_NAMES.contains(attrNameLC) || attrNameLC.endsWith(";binary");
		if (binaryValue)
			addBinaryValue(attribute.getAttributeValues(), strValue);
		else
			addAttribute(attribute.getAttributeValues(), strValue);
	}

	/**
	 * Add an XSString to the given values
	 * 
	 * @param values
	 * @param strValue
	 */
	protected void addAttribute(List<XMLObject> values, String strValue) {
		// The value element uses the AttributeValue element name with xsi:type xs:string, which
		// relies on the XSI namespace added to the assertion.
		XSStringBuilder xssBuilder = (XSStringBuilder) subjectBuilderFactory.getXMLObjectBuilderFactory().getBuilder(XSString.TYPE_NAME);
		XSString xss = xssBuilder.buildObject(AttributeValue.DEFAULT_ELEMENT_NAME, XSString.TYPE_NAME);
		xss.setValue(strValue);
		values.add(xss);
	}

	/**
	 * Add an XSBase64Binary to the given values
	 * 
	 * @param values
	 * @param strValue
	 */
	private void addBinaryValue(List<XMLObject> values, String strValue) {
		XSBase64BinaryBuilder xsbBuilder = (XSBase64BinaryBuilder) subjectBuilderFactory.getXMLObjectBuilderFactory().getBuilder(XSBase64Binary.TYPE_NAME);
		XSBase64Binary xsb = xsbBuilder.buildObject(AttributeValue.DEFAULT_ELEMENT_NAME, XSBase64Binary.TYPE_NAME);
		// strValue is stored as given, so it must already be Base64 text; no encoding is done
		// here.
		xsb.setValue(strValue);
		values.add(xsb);
	}

	/**
	 * Build a sender-vouches subject
	 * 
	 * @param subjectID
	 * @param nameFormat
	 */
	protected Subject makeSubject(String subjectID, String nameFormat) {

		Subject subject = null;

		// Used for every statement built from a subject string; each call builds new objects, so
		// no subject is shared between statements.
		subject = (Subject) (buildObj(SubjectBuilder.class, Subject.DEFAULT_ELEMENT_NAME));
		NameIdentifier nid = (NameIdentifier) (buildObj(NameIdentifierBuilder.class, NameIdentifier.DEFAULT_ELEMENT_NAME));
		// nameFormat may be null, in which case no Format is set.
		nid.setFormat(nameFormat);
		// A null subjectID leaves the NameIdentifier without a value; a non-null one is passed
		// through encodeDN2XML first.
		if (subjectID != null)
			nid.setNameIdentifier(SAMLUtils.encodeDN2XML(subjectID));
		nid.setNameQualifier("www.vendor.example");
		subject.setNameIdentifier(nid);
		SubjectConfirmation stmt = (SubjectConfirmation) (buildObj(SubjectConfirmationBuilder.class, SubjectConfirmation.DEFAULT_ELEMENT_NAME));
		ConfirmationMethod method = (ConfirmationMethod) (buildObj(ConfirmationMethodBuilder.class, ConfirmationMethod.DEFAULT_ELEMENT_NAME));
		// Always sender-vouches here; setSubjectConfirmationAsHOK can switch it to holder-of-key
		// later.
		method.setConfirmationMethod(SAML10_CM_SENDER_VOUCHES);
		stmt.getConfirmationMethods().add(method);
		subject.setSubjectConfirmation(stmt);

		return subject;

	}

	/**
	 * Build a subject from a certificate, optionally as holder-of-key
	 * 
	 * @param samlCert
	 * @param isHolderOfKey
	 */
	protected Subject makeSubject(X509Certificate samlCert, boolean isHolderOfKey) throws org.opensaml.xml.security.SecurityException {

		Subject subject = null;

		subject = (Subject) (buildObj(SubjectBuilder.class, Subject.DEFAULT_ELEMENT_NAME));
		NameIdentifier nid = (NameIdentifier) (buildObj(NameIdentifierBuilder.class, NameIdentifier.DEFAULT_ELEMENT_NAME));
		nid.setFormat(NameIdentifier.X509_SUBJECT);
		// The identifier is the certificate's subject DN, with X509SubjectName as the format.
		nid.setNameIdentifier(SAMLUtils.encodeDN2XML(samlCert.getSubjectDN().getName()));
		nid.setNameQualifier("www.vendor.example");
		subject.setNameIdentifier(nid);
		SubjectConfirmation stmt = (SubjectConfirmation) (buildObj(SubjectConfirmationBuilder.class, SubjectConfirmation.DEFAULT_ELEMENT_NAME));
		ConfirmationMethod method = (ConfirmationMethod) (buildObj(ConfirmationMethodBuilder.class, ConfirmationMethod.DEFAULT_ELEMENT_NAME));
		// Starts as sender-vouches and is overwritten below only for holder-of-key.
		method.setConfirmationMethod(SAML10_CM_SENDER_VOUCHES);
		if (isHolderOfKey) {
			BasicX509Credential credential = new BasicX509Credential();
			credential.setEntityCertificate(samlCert);
			X509KeyInfoGeneratorFactory infoGenFactory = new X509KeyInfoGeneratorFactory();
			// Emitting the entity certificate puts the certificate itself into the KeyInfo, so a
			// verifier can read the key from the assertion.
			infoGenFactory.setEmitEntityCertificate(true);
			KeyInfoGenerator keyInfoGenerator = infoGenFactory.newInstance();
			KeyInfo keyInfo = keyInfoGenerator.generate(credential);
			stmt.setKeyInfo(keyInfo);
			method.setConfirmationMethod(SAML10_CM_HOLDER_OF_KEY);
		}
		stmt.getConfirmationMethods().add(method);
		subject.setSubjectConfirmation(stmt);
		return subject;

	}

	/**
	 * Sign an assertion using the marshalled form
	 * 
	 * @throws SignatureException
	 * @throws MarshallingException
	 */
	protected void signAssertion() throws SignatureException, MarshallingException {
		// Signer.signObject works on the signature's DOM, so the assertion must be marshalled
		// before signing.
		Marshaller samlMarshaller = subjectBuilderFactory.getMarshallerFactory().getMarshaller(assertion);
		samlMarshaller.marshall(assertion);
		org.opensaml.xml.signature.Signature signature = assertion.getSignature();
		// With no signature on the assertion nothing is signed and samlBytes stays as it was.
		if (signature != null) {
			Signer.signObject(signature);
			try {
				// Re-marshalling stores the signed XML in samlBytes, so writeExternal, toString
				// and equals see the signed form.
				marshallAssertion();
			} catch (IOException e) {
				// IOException is a wrapper for an internal exception, just translate it
				// to an unchecked exception.
				throw new RuntimeException(e);
			}
		}
		// Called after signing whether or not a signature was present.
		hook();
	}

	/**
	 * @return the assertion
	 */
	public Assertion getAssertion() {
		return assertion;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal serialized bytes contain the same AssertionID, so they
		// hash alike.
		return assertion.getID().hashCode();
	}

	/**
	 * Written first by writeExternal and checked by readExternal; any other value read is
	 * rejected.
	 */
	private static final byte PROTOCOL_VERSION = 1;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@SuppressWarnings("nls")
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Parent state comes first in the stream, then the version byte, length and XML bytes.
		super.readExternal(in);

		final byte version = in.readByte();
		if (PROTOCOL_VERSION != version)
			throw new IOException(AuthnMessageBundle.AUTHNS11ASSRT_WRONG_VERSION.format(version));

		// The bytes are kept as the cache, so a later writeExternal writes exactly what was read
		// without marshalling again.
		samlBytes = new byte[in.readInt()];
		in.readFully(samlBytes);
		assertion = (Assertion) unmarshallElement(samlBytes);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Marshals only when no cached bytes exist; otherwise the cached form is written.
		if (samlBytes == null) {
			marshallAssertion();
		}
		// Layout is one version byte, a four-byte length, then the XML: a 1500-byte assertion
		// takes 1 + 4 + 1500 = 1505 bytes.
		out.writeByte(PROTOCOL_VERSION);
		out.writeInt(samlBytes.length);
		out.write(samlBytes);

	}

	private void marshallAssertion() throws IOException {
		try {
			// The marshaller is looked up from the assertion's element name; without one the
			// assertion cannot be serialized.
			Marshaller marshaller = subjectBuilderFactory.getMarshallerFactory().getMarshaller(assertion);
			if (marshaller == null)
				throw new IOException(AuthnMessageBundle.ASSRT_NO_MARSHALLER.format(assertion.getElementQName()));

			org.w3c.dom.Element assertionElement = null;
			assertionElement = marshaller.marshall(assertion);

			/*
			 * Tell XMLSignature which attribute is an ID attribute. Since we already know
			 * what are IDs for sure we can take the simplest way.
			 */
			final boolean IS_ID = true;
			assertionElement.setIdAttributeNS(null, "AssertionID", IS_ID); //$NON-NLS-1$
			// samlBytes changes only if marshalling and serializing both succeed.
			samlBytes = SAMLUtils.serialize(assertionElement);

		} catch (Exception ex) {
			// Every failure, checked or not, becomes an IOException with the original as its
			// cause.
			IOException eex = new IOException(AuthnMessageBundle.ASSRT_MARSHALLING_FAILED.format(ex));
			eex.initCause(ex);
			throw eex;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	@SuppressWarnings("nls")
	public String toString() {
		if (assertion == null) {
			return super.toString() + "(no assertion)";
		}
		// Marshalling here fills samlBytes as a side effect, which changes what writeExternal
		// sees later.
		if (samlBytes == null)
			try {
				marshallAssertion();
			} catch (IOException e) {
				return super.toString() + e;
			}
		try {
			// The cached bytes are decoded as UTF-8, so the result is the assertion's XML text.
			return new String(samlBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Should never happen
			return super.toString() + " " + e;
		}
	}

	/**
	 * Determines whether otherObject is an instance of this class and compares them at byte array
	 * level.
	 * 
	 * @param otherObject
	 *            The other SAML11 assertion to compare to
	 * @return <code>true</code>, if otherObject is an instance of this class and all samlBytes are
	 *         equal
	 */
	@Override
	public boolean equals(Object otherObject) {
		// The other object must be an instance of this object's runtime class before bytes are
		// compared.
		if (otherObject == this)
			return true;
		if (otherObject == null)
			return false;
		if (!getClass().isInstance(otherObject))
			return false;
		// Compares the serialized bytes, not the live assertion objects. An assertion that has
		// not been marshalled yet is marshalled first, so its cache is filled.
		return Arrays.equals(serializedBytes(), ((AuthNSAML11Assertion) otherObject).serializedBytes());
	}

	/**
	 * Returns samlBytes, marshalling the assertion first if the cache is still empty.
	 */
	private byte[] serializedBytes() {
		// With no assertion this returns null, so two objects without assertions or cached bytes
		// compare equal. A marshalling failure is rethrown unchecked, so equals can throw.
		if (samlBytes == null && assertion != null) {
			try {
				marshallAssertion();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return samlBytes;
	}

	/**
	 * Changing confirmation data would alter signed content, so a signed assertion is rejected
	 * with SecurityException.
	 */
	protected void setSubjectConfirmationAsHOK(X509Certificate samlCert) throws org.opensaml.xml.security.SecurityException {
		if (assertion.isSigned()) {
			throw new org.opensaml.xml.security.SecurityException(AuthnMessageBundle.ASSRT_ALREADY_SIGNED.format());
		}

		@SuppressWarnings("unchecked")
		List<SubjectStatement> subjectStatements = new ArrayList();

		// Gathers subjects from standalone subject statements and from authentication, attribute
		// and authorization decision statements.
		subjectStatements.addAll(assertion.getSubjectStatements());
		subjectStatements.addAll(assertion.getAuthenticationStatements());
		subjectStatements.addAll(assertion.getAttributeStatements());
		subjectStatements.addAll(assertion.getAuthorizationDecisionStatements());

		BasicX509Credential credential = new BasicX509Credential();
		credential.setEntityCertificate(samlCert);
		X509KeyInfoGeneratorFactory infoGenFactory = new X509KeyInfoGeneratorFactory();
		infoGenFactory.setEmitEntityCertificate(true);
		// A new generator and KeyInfo are made per subject, because an OpenSAML object can have
		// only one parent and so one KeyInfo cannot be attached to several confirmations.
		for (SubjectStatement subjectStatement : subjectStatements) {
			Subject subject = subjectStatement.getSubject();
			// Statements without a subject, or subjects without a confirmation, are skipped
			// unchanged.
			if (subject != null) {
				SubjectConfirmation stmt = subject.getSubjectConfirmation();
				if (stmt != null) {
					KeyInfoGenerator keyInfoGenerator = infoGenFactory.newInstance();
					KeyInfo keyInfo = keyInfoGenerator.generate(credential);
					stmt.setKeyInfo(keyInfo);
					// Every confirmation method on the subject is replaced, e.g. sender-vouches
					// becomes holder-of-key.
					for (ConfirmationMethod method : stmt.getConfirmationMethods()) {
						method.setConfirmationMethod(SAML10_CM_HOLDER_OF_KEY);
					}
				}
			}
		}
	}

	protected void purgeAttributeStatement(final AuthNConfiguration authNEngine, final Map<String, ?> authNContextMap,
			AuthNAttributeNamespaceEnum namespace) {
		// Purges only if the engine enables it and the context does not override it to false.
		// Engine on with "false" in the map skips; engine on with "TRUE" or no entry purges;
		// engine off never purges. Because parseBoolean is used, a value such as "yes" also counts
		// as false.
		if (authNEngine.getEnableSAMLAttributesPurge()
				&& !(authNContextMap.get("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge") != null && !Boolean
				.parseBoolean((String) authNContextMap.get("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge")))) {

			AttributeStatement attrStatementToRemove = null;
			List<AttributeStatement> attributeStatementsToRemove = new ArrayList<AttributeStatement>();
			// Matches are collected first and removed after the loop, since removing from the list
			// while iterating it would throw ConcurrentModificationException.
			List<AttributeStatement> attrStatements = assertion.getAttributeStatements();
			for (AttributeStatement attrStatement : attrStatements) {
				attrStatementToRemove = null;
				List<org.opensaml.saml1.core.Attribute> attributes = attrStatement.getAttributes();
				for (org.opensaml.saml1.core.Attribute attribute : attributes) {
					// Only the marker attribute is inspected; other attributes in the statement
					// are ignored.
					if (attribute.getAttributeName().equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
						List<XMLObject> attributeValues = attribute.getAttributeValues();
						for (XMLObject attributeValue : attributeValues) {
							// Compares the text of each value's DOM with the namespace value, so
							// values without a DOM are never matched and a statement is removed
							// only if its marker equals the requested namespace.
							if (attributeValue != null && attributeValue.getDOM() != null && attributeValue.getDOM().getTextContent() != null
									&& !attributeValue.getDOM().getTextContent().isEmpty() && attributeValue.getDOM().getTextContent().equals(namespace.value())) {
								attrStatementToRemove = attrStatement;
								break;
							}
						}
						// One matching value is enough to mark the whole statement, so the
						// remaining attributes are not scanned.
						if (attrStatementToRemove != null)
							break;
					}
				}
				if (attrStatementToRemove != null)
					attributeStatementsToRemove.add(attrStatementToRemove);
			}
			// Removes every marked statement at once; if nothing matched, the list is unchanged.
			attrStatements.removeAll(attributeStatementsToRemove);
		}
	}

}

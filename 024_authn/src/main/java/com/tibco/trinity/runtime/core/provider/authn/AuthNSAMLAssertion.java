/*
 * A base for SAML assertion wrappers built around a SAMLSubjectBuilderFactory. That factory
 * supplies the XML parser, object builders, marshallers and unmarshallers. It comes from the
 * configured token-signing service when one is set and from a default instance otherwise, and
 * Externalizable reading rebuilds a default one. Helper methods turn bytes into DOM elements and
 * XMLObjects and back, compare elements by their serialized bytes, and read override options for
 * the validity period and for signing. Subclasses supply the logger name and their own
 * externalized data.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubjectConnection;
import com.tibco.trinity.runtime.core.provider.identity.subject.SAMLSubjectBuilderFactory;
import com.tibco.trinity.runtime.core.provider.util.ConfigurationUtils;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;

import javax.xml.namespace.QName;

import org.joda.time.DateTime;
import org.opensaml.Configuration;
import org.opensaml.DefaultBootstrap;
import org.opensaml.common.SAMLObject;
import org.opensaml.common.impl.AbstractSAMLObjectBuilder;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.Namespace;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.XMLObjectBuilder;
import org.opensaml.xml.io.Marshaller;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.io.Unmarshaller;
import org.opensaml.xml.io.UnmarshallingException;
import org.opensaml.xml.parse.XMLParserException;
import org.opensaml.xml.util.XMLHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AuthNSAMLAssertion extends DefaultBootstrap implements Externalizable {

	private static final long serialVersionUID = 1L;
	/**
	 * This initializer runs inside the base constructor and calls the subclass's getLoggerName, so
	 * that method must not depend on subclass fields, which are still unset at this point.
	 */
	protected final transient Logger log = LoggerFactory.getLogger(getLoggerName());
	/**
	 * The timestamp is fixed when the object is created and is not carried over by serialization.
	 */
	protected final transient DateTime now = new DateTime();
	protected final static Namespace XSD_NS = new Namespace("http://www.w3.org/2001/XMLSchema", "xs");
	protected final static Namespace XSI_NS = new Namespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
	protected transient SAMLSubjectBuilderFactory subjectBuilderFactory;

	/**
	 * Both elements are written as UTF-8 and the raw bytes compared, so any difference in
	 * attributes, prefixes or whitespace makes them unequal. Two nulls count as equal, and exactly
	 * one null counts as unequal.
	 */
	protected static boolean equalDOMs(Element a, Element b) {
		if (a == null) {
			return b == null;
		}
		if (b == null) {
			return false;
		}
		try {
			ByteArrayOutputStream aOut = new ByteArrayOutputStream();
			ByteArrayOutputStream bOut = new ByteArrayOutputStream();

			XMLHelper.writeNode(a, new OutputStreamWriter(aOut, "UTF-8"));
			XMLHelper.writeNode(b, new OutputStreamWriter(bOut, "UTF-8"));
			return Arrays.equals(aOut.toByteArray(), bOut.toByteArray());
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);		// UTF-8 has to be available.
		}
	}

	protected abstract String getLoggerName();

	protected AuthNSAMLAssertion (AuthNConfiguration authNConfig, Map<String, ?> props) throws ConfigurationException {
		// A missing configuration and a configuration without a token-signing service both fall
		// back to the default factory.
		if (authNConfig == null || authNConfig.getTokenSigningService() == null) {
			subjectBuilderFactory = new SAMLSubjectBuilderFactory();
		} else {
			String serviceName = authNConfig.getTokenSigningService();
			// Only the credential-provider options of the private-keystore kind are passed to the
			// connector lookup.
			Map<String, ?> credentialProps = ConfigurationUtils.filterOptions(
					props,
					ProviderNames.getCredentialProviderNames(),
					ConfigurationUtils.privatekeystore
					);

			IdentitySubjectConnection conn = null;
			try {
				conn = (IdentitySubjectConnection)ConnectorUtils.lookup(serviceName, credentialProps);
				subjectBuilderFactory = (SAMLSubjectBuilderFactory)conn.getSAMLBuilderFactory();
			} finally {
				// The identity connection is closed in every case, including when the lookup or
				// the factory call throws; the factory obtained from it is kept afterwards.
				if (conn != null) {
					conn.closeConnection();
				}
			}
		}
	}

	void hook() {
	}

	protected AuthNSAMLAssertion() {
		// for Externalizable
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		try {
			subjectBuilderFactory = new SAMLSubjectBuilderFactory();
		} catch (ConfigurationException ex) {
			throw new IOException(ex);
		}
	}

	public void assertEquals(Document unmarshalled, XMLObject assertion) {
		assertEquals(AuthnMessageBundle.SAMLASSRTN_MARSHALLED_UNEQ.format(), unmarshalled, assertion);
	}

	/**
	 * Marshals the assertion into a fresh document and logs the XML at debug level. A missing
	 * marshaller or any marshalling failure is logged as a warning and never thrown.
	 */
	public void assertEquals(String msg, Document unmarshalled, XMLObject assertion) {
		final Marshaller m = subjectBuilderFactory.getMarshallerFactory()
			.getMarshaller(assertion);
		if (m == null) {
			log.warn(AuthnMessageBundle.ASSRT_NO_MARSHALLER.format(assertion.getElementQName()));
			return;
		}
		try {
			Element e = m.marshall(assertion, subjectBuilderFactory.getParser().newDocument());
			if( log.isDebugEnabled() ) {
			    log.debug(AuthnMessageBundle.SAMLASSRTN_MARSHALLED_WAS.format(XMLHelper.nodeToString(e)));
			}
		} catch (Exception e) {
			log.warn(AuthnMessageBundle.SAMLASSRTN_MARSHALLING_FAILED.format(), e);
		}
	}

	@SuppressWarnings("unchecked")
	protected <SAMLObj extends SAMLObject, SAMLObjBuilder extends AbstractSAMLObjectBuilder<SAMLObj>> SAMLObj buildObj(
			@SuppressWarnings("unused") Class<SAMLObjBuilder> stupid, QName qname) {
		SAMLObjBuilder b = (SAMLObjBuilder)subjectBuilderFactory.getXMLObjectBuilderFactory().
			getBuilder(qname);
		return b.buildObject();
	}

	public XMLObject buildXMLObject(QName qname) {
		// Unlike buildObj, this uses the global OpenSAML builder registry and fails with a
		// RuntimeException if no builder is registered for the qname.
		XMLObjectBuilder<?> b = Configuration.getBuilderFactory().getBuilder(qname);
		if (b == null) {
			throw new RuntimeException(AuthnMessageBundle.SAMLASSRTN_NO_BUILDER.format(qname));
		}
		return b.buildObject(qname.getNamespaceURI(), qname.getLocalPart(), qname.getPrefix());
	}

	protected XMLObject unmarshallElement(byte[] bytes) throws IOException {
		try {
			// Parses the bytes into a document and hands its root element to the Element overload.
			// On a parse failure the bytes are logged at debug level and the error is rethrown as
			// an IOException.
			return unmarshallElement(subjectBuilderFactory.getParser().parse(new ByteArrayInputStream(bytes)).getDocumentElement());
		} catch (XMLParserException xpe) {
			LoggerFactory.getLogger(AuthNSAMLAssertion.class).debug(
					AuthnMessageBundle.SAMLASSRTN_XML_PARSE_ERROR.format(xpe, new String(bytes)));
			throw new IOException(xpe);
		}
	}

	protected XMLObject unmarshallElement(Element e) throws IOException {
		try {
			Unmarshaller um = subjectBuilderFactory.getUnmarshallerFactory().getUnmarshaller(e);
			if (um == null) {
				// With no unmarshaller for the element, the error names it as
				// {namespace}localName, or "null" for a null element.
				String qualName = e == null ? "null" : 
					"{" + e.getNamespaceURI() + "}" + e.getLocalName();
				throw new IOException(AuthnMessageBundle.ASSRT_NO_MARSHALLER.format(qualName));
			}
			return um.unmarshall(e);
		} catch (UnmarshallingException me) {
			LoggerFactory.getLogger(AuthNSAMLAssertion.class).error(me.toString(), me);
			throw new IOException(me.toString());
		}
	}

	protected Element marshallObjectToNewTree(XMLObject o) throws MarshallingException, XMLParserException {
		// Reuses the object's cached DOM when present; otherwise it marshals once inside a lock on
		// the object and rechecks inside, so concurrent callers do not marshal the same object
		// twice.
		Element e = o.getDOM();
		if (e == null) {
			synchronized (o) {
				e = o.getDOM();
				if (e == null) {
					Marshaller m = subjectBuilderFactory.getMarshallerFactory().getMarshaller(o);
					e = m.marshall(o, subjectBuilderFactory.getParser().newDocument());
				}
			}
		}
		// Deep-imports the element into a new document so the caller's copy is separate from the
		// object's cached DOM.
		Document document = subjectBuilderFactory.getParser().newDocument();
		Node newEl = document.importNode(e, true);
		Element result = (Element) newEl;

		// Copy the ancestor elements too, so the imported element keeps its surrounding tree.
		Node foo = e.getParentNode();
		if (foo != null && foo.getNodeType() == Node.ELEMENT_NODE) {
			do {
				// Each ancestor is imported shallowly, which keeps its own attributes and
				// namespace declarations but not its other children, and then wraps the copy built
				// so far. For an assertion inside Envelope and Body, the new document becomes
				// Envelope, Body, copy of the assertion.
				Node parent = document.importNode(foo, false);
				parent.appendChild(newEl);
				newEl = parent;
				foo = foo.getParentNode();
			} while (foo != null && foo.getNodeType() == Node.ELEMENT_NODE);
			document.appendChild(newEl);
		} else {
			document.appendChild(newEl);
		}
		if( log.isDebugEnabled() ) {
			log.debug(AuthnMessageBundle.SAMLASSRTN_11.format(XMLHelper.nodeToString(result)));
		}
		// The returned node is the imported copy of the original element, not the new document's
		// root.
		return result;
	}

	/**
	 * The override option wins when it parses as an integer; for example "300" yields 300. A value
	 * such as "5m" is logged and the configured validity is used instead, as it is when the option
	 * is absent.
	 */
	static int samlValiditySeconds (AuthNConfiguration authnConn, Map<String, ?> props) {
		int result;
		String str = (String) props.get("com.tibco.trinity.runtime.core.provider.authn.override.samlValiditySeconds");
		if (str != null) {
			try {
				result = Integer.valueOf(str).intValue();
			} catch (final NumberFormatException nfe) {
				LoggerFactory.getLogger(AuthNSAMLAssertion.class).info(
						AuthnMessageBundle.SAMLASSRTN_ILLEGAL_VALIDITY.format(str, nfe), nfe);
				result = authnConn.getSamlValiditySeconds();
			}
		} else {
			result = authnConn.getSamlValiditySeconds();
		}
		return result;
	}

	protected static boolean isPrepareSignature(Map<String, ?> props) {
		// Signing is prepared unless the override option is exactly "true", ignoring case; a
		// missing option gives parseBoolean(null), which is false, so the result is true.
		boolean result = ! Boolean.parseBoolean((String)props.get("com.tibco.trinity.runtime.core.provider.authn.override.tokenSigner"));
		if (!result) {
			LoggerFactory.getLogger(AuthNSAMLAssertion.class).trace(
					"DISABLE_TOKEN_SIGNING_OVERRIDE has been specified." + props,
					new Exception("for tracing only"));
		} else {
			LoggerFactory.getLogger(AuthNSAMLAssertion.class).trace("everything ok; prepareSignature = true");
		}
		return result;
	}
}

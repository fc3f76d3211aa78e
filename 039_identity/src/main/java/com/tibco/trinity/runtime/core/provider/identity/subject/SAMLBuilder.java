/*
 * Abstract base for SAML object builders that share one OpenSAML builder factory, an identifier
 * generator and an optional signing key store. Subclasses create typed SAML objects through
 * buildObj, which looks up the builder registered for an element QName. prepareSignature returns
 * an XML Signature object ready for use: it reads a private key entry from the key store and wraps
 * it in an X.509 credential tagged with the entity ID. It then attaches KeyInfo built from that
 * credential and lets OpenSAML fill the remaining signature parameters from the global security
 * configuration. Without a key store or entity ID it returns null, so callers must cope with an
 * unsigned result.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.util.SecureRandomIdGenerator;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.xml.namespace.QName;

import org.opensaml.common.IdentifierGenerator;
import org.opensaml.common.SAMLObject;
import org.opensaml.common.impl.AbstractSAMLObjectBuilder;
import org.opensaml.xml.Configuration;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.XMLObjectBuilder;
import org.opensaml.xml.XMLObjectBuilderFactory;
import org.opensaml.xml.security.SecurityConfiguration;
import org.opensaml.xml.security.SecurityHelper;
import org.opensaml.xml.security.keyinfo.KeyInfoGenerator;
import org.opensaml.xml.security.x509.BasicX509Credential;
import org.opensaml.xml.security.x509.X509KeyInfoGeneratorFactory;
import org.opensaml.xml.signature.Signature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SAMLBuilder {

    /**
     * Identifier source for subclasses; every builder instance creates its own
     * SecureRandomIdGenerator.
     */
    protected final transient IdentifierGenerator idGenerator;
    protected final XMLObjectBuilderFactory builderFactory;

    private final String entityId;
    /**
     * Supplies the signing key; prepareSignature needs this and entityId to be non-null before it
     * does any work.
     */
    private final KeyStore keyStore;
    protected final transient Logger log = LoggerFactory.getLogger(SAMLBuilder.class);

    public SAMLBuilder(XMLObjectBuilderFactory builderFactory, KeyStore keyStore, String entityId) {
        this.idGenerator = new SecureRandomIdGenerator();
        this.entityId = entityId;
        this.keyStore = keyStore;
        this.builderFactory = builderFactory;
    }

    @SuppressWarnings("unchecked")
    protected <SAMLObj extends SAMLObject, SAMLObjBuilder extends AbstractSAMLObjectBuilder<SAMLObj>> SAMLObj buildObj(
        Class<SAMLObjBuilder> builderType,
        QName qname) {
        // The cast is unchecked, so a QName whose builder does not produce SAMLObj is only
        // detected where the caller uses the result.
        return (SAMLObj)((AbstractSAMLObjectBuilder<SAMLObj>)builderFactory.getBuilder(qname)).buildObject();
    }

    /**
     * Builds an element carrying the namespace URI, local name and prefix of qname; a missing
     * builder is reported through the named identity logger.
     */
    private XMLObject buildXmlObject(QName qname) {
        XMLObjectBuilder<?> builder = builderFactory.getBuilder(qname);
        if (builder == null) {
            Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.identity");
            logger.warn(SubjectMessageBundle.SAMLBUILDER_NO_BUILDER.format(qname));
        }
        return builder
            .buildObject(qname.getNamespaceURI(), qname.getLocalPart(), qname.getPrefix());
    }

    public Signature prepareSignature() throws SubjectRuntimeException {
        // The key store supplies the key and entityId labels the credential; returning null
        // instead of throwing lets callers skip signing.
        if (keyStore == null || entityId == null) {
            log.debug("Unable to retieve signing credentials; keystore or key alias not specified.");
            return null;
        }
        Signature signature =
            (Signature)buildXmlObject(Signature.DEFAULT_ELEMENT_NAME);

        final BasicX509Credential credential = new BasicX509Credential();

        try {
            // The entry is always looked up under the default key alias and password from
            // CredentialKeystorePrincipal, not under entityId.
            KeyStore.Entry entry =
                keyStore.getEntry(CredentialKeystorePrincipal.getDefaultKeyAlias(),
                                  new KeyStore.PasswordProtection(CredentialKeystorePrincipal.getDefaultKeyPwd()));
            // Only a private key entry carries the key, certificate and chain the credential
            // needs.
            KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry)entry;

            credential.setPrivateKey(pkEntry.getPrivateKey());
            credential.setEntityCertificate((X509Certificate)pkEntry.getCertificate());
            credential
                .setEntityCertificateChain(Arrays.asList((X509Certificate[])pkEntry
                    .getCertificateChain()));
            credential.setPublicKey(pkEntry.getCertificate().getPublicKey());
            credential.setEntityId(entityId);
        } catch (KeyStoreException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        } catch (NoSuchAlgorithmException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        } catch (UnrecoverableEntryException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }

        SecurityConfiguration secConfig = Configuration.getGlobalSecurityConfiguration();
        String keyInfoGeneratorName = null;

        // The KeyInfo built below includes the entity certificate, its full chain, the subject key
        // identifier and the issuer/serial pair.
        X509KeyInfoGeneratorFactory factory = new X509KeyInfoGeneratorFactory();
        factory.setEmitEntityCertificateChain(true);
        factory.setEmitEntityCertificate(true);
        factory.setEmitX509SKI(true);
        factory.setEmitX509IssuerSerial(true);
        KeyInfoGenerator kiG = factory.newInstance();
        try {
            // The credential and KeyInfo are set before prepareSignatureParams, which takes the
            // same credential and the global configuration.
            signature.setSigningCredential(credential);
            signature.setKeyInfo(kiG.generate(credential));
            SecurityHelper.prepareSignatureParams(signature,
                                                  credential,
                                                  secConfig,
                                                  keyInfoGeneratorName);
        } catch (org.opensaml.xml.security.SecurityException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }

        // No signature value is computed in this method; it only returns the configured Signature
        // object.
        return signature;
    }
}

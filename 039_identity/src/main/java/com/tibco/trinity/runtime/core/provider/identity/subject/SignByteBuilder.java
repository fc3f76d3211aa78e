/*
 * Signs and verifies raw bytes using a key pair from a password-protected key store entry. The
 * constructor loads the entry under the given alias, takes the private key and the certificate's
 * public key from it, and fixes the signature algorithm once. sign and verify then build a fresh
 * java.security.Signature on each call from those fields, and the String form of verify
 * Base64-decodes both arguments first.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.runtime.core.provider.identity.IByteVerifier;
import com.tibco.trinity.runtime.core.provider.identity.ISignByteBuilder;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.X509Certificate;

public class SignByteBuilder implements ISignByteBuilder, IByteVerifier {

    private PublicKey publicKey;
    private PrivateKey privateKey;
    /**
     * Replaced by an explicit algorithm argument or, for a non-RSA key, by the certificate's
     * signature algorithm name.
     */
    private String signatureAlgorithm = "SHA256withRSA";

    public SignByteBuilder(KeyStore targetTrustStore,
                           KeyStore targetSignStore,
                           String alias,
                           char[] parameters) {
        // A null algorithm leaves the choice to the key entry.
        this(targetTrustStore, targetSignStore, alias, parameters, null);
    }

    public SignByteBuilder(KeyStore targetTrustStore,
                           KeyStore targetSignStore,
                           String alias,
                           char[] parameters,
                           String algorithm) {
        // get key entry based on alias name from password protected keystore
        KeyStore.ProtectionParameter prms = new KeyStore.PasswordProtection(parameters);
        try {
            KeyStore.Entry pc;

            // If the alias is absent the entry is null, no key is set and the default algorithm
            // stays unless one was passed.
            pc = targetSignStore.getEntry(alias, prms);

            // only a private key entry supplies the key pair
            if (pc instanceof KeyStore.TrustedCertificateEntry) {

                // trusted certificate entries are left unused

            } else {

                // found private key - cast out of keyStore and otherwise use as is
                if (pc instanceof KeyStore.PrivateKeyEntry) {
                    KeyStore.PrivateKeyEntry pe = (KeyStore.PrivateKeyEntry)pc;
                    publicKey = pe.getCertificate().getPublicKey();
                    privateKey = pe.getPrivateKey();
                }
            }

            if (algorithm != null) {
                signatureAlgorithm = algorithm;
            } else {
                // An RSA key keeps the SHA256withRSA default that verifiers expect.
                if (pc instanceof KeyStore.PrivateKeyEntry && !"RSA".equals(publicKey.getAlgorithm())
                        && ((KeyStore.PrivateKeyEntry)pc).getCertificate() instanceof X509Certificate) {
                    // The name comes from the certificate's own signature, e.g. SHA256withECDSA
                    // for an EC certificate signed that way.
                    signatureAlgorithm = ((X509Certificate)((KeyStore.PrivateKeyEntry)pc).getCertificate()).getSigAlgName();
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // An exception here ends the constructor early, leaving both keys null and the default
            // algorithm, even when an algorithm argument was given.
            e.printStackTrace();
        } catch (UnrecoverableEntryException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }


    public boolean verify(String data, String signature) {
        return verify(Base64.decode(data), Base64.decode(signature));
    }

    public boolean verify(byte[] data, byte[] signature) {
        Signature sig;
        try {
            // A new Signature per call means concurrent or repeated calls never share update
            // state.
            sig = Signature.getInstance(signatureAlgorithm);
            sig.initVerify(publicKey);

            sig.update(data);
            if (sig.verify(signature)) {
                return true;
            }

        } catch (NoSuchAlgorithmException e) {
            // Algorithm, key and format problems all yield false, the same answer as a signature
            // that does not match.
            return false;
        } catch (InvalidKeyException e) {
            return false;
        } catch (SignatureException e) {
            return false;
        }
        return false;
    }

    @Override
    public byte[] sign(byte[] stsChallenge) throws GeneralSecurityException {
        Signature sig = Signature.getInstance(signatureAlgorithm);
        sig.initSign(privateKey);
        sig.update(stsChallenge);
        return sig.sign();
    }
}

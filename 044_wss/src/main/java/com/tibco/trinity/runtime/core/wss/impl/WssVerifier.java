/*
 * Verifies the WS-Security header of an incoming SOAP DOM with a WSS4J security engine and reports
 * which parts were signed or encrypted. The constructor and setters fill the shared WSSConfig with
 * validators and processors and hand it to the engine again. The keystore setters build Merlin
 * crypto objects, optionally with a CRL store that a scheduled task can reload. verify builds a
 * RequestData from this state, runs the engine on the header for the configured actor and stores
 * the results. whatWasSigned and whatWasEncrypted then read those results, so they reflect the
 * most recent verify that found a header.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import org.jsslutils.sslcontext.ReloadableX509CRL;
import com.tibco.trinity.runtime.core.wss.IWssVerifier;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509CRL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.spi.LoginModule;
import javax.xml.namespace.QName;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSDataRef;
import org.apache.ws.security.WSSecurityEngine;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.cache.ReplayCache;
import org.apache.ws.security.components.crypto.CredentialException;
import org.apache.ws.security.components.crypto.Crypto;
import org.apache.ws.security.components.crypto.Merlin;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.util.WSSecurityUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WssVerifier extends WssConfigBase implements IWssVerifier {
   private Crypto decryptCrypto;
   private Crypto sigCrypto;
   /**
    * A non-null value both holds the CRL location and turns on revocation checking in verify.
    */
   private String crlUrl = null;
   /**
    * Null selects the header that has no actor; when set, the same value is also given to
    * RequestData as the actor.
    */
   private String soapActor = null;
   /**
    * Overwritten by each verify that finds a security header and read by whatWasSigned and
    * whatWasEncrypted, so those calls must follow verify on the same instance.
    */
   private List<WSSecurityEngineResult> results;
   private final WSSecurityEngine securityEngine;
   /**
    * Two scheduler threads run the periodic CRL reloads started by loadReloadableCrl.
    */
   private final ScheduledThreadPoolExecutor crlReloader = new ScheduledThreadPoolExecutor(2);
   /**
    * Boolean.getBoolean is true only when that system property equals "true", so timestamp replay
    * checking stays on unless the property is set.
    */
   private boolean replayCacheForTimestamps = !Boolean.getBoolean("com.tibco.trinity.wss.NoReplayCacheForTimestamps");
   /**
    * Static, so nonces and timestamps seen by one verifier also count as replays for every other
    * instance in the JVM.
    */
   private static final ReplayCache REPLAY_CACHE = ReplayCacheFactory.getReplayCache();

   public WssVerifier( boolean bUsernameTokenTimestamp, boolean supportNonce) {
      super(bUsernameTokenTimestamp, supportNonce);
      // SAML 1 and SAML 2 tokens both go to WssSTSTokenValidator.
      wssConfig.setValidator(WSSecurityEngine.SAML_TOKEN, WssSTSTokenValidator.class);
      wssConfig.setValidator(WSSecurityEngine.SAML2_TOKEN, WssSTSTokenValidator.class);
      // Clears the username-token processor; setUsernameTokenValidator installs
      // WssUsernameTokenProcessor together with its validator.
      wssConfig.setProcessor(WSSecurityEngine.USERNAME_TOKEN, (Class<?>)null);
      
      securityEngine = new WSSecurityEngine();
      // Each setter below edits wssConfig and applies it to the engine again.
      securityEngine.setWssConfig(wssConfig);
   }

   /**
    * Each call replaces the decryption crypto with a new Merlin that holds only this keystore.
    */
   public void setDecryptKeyStore(KeyStore decryptionKeystore) {
      this.decryptCrypto =  new Merlin();
      ((Merlin)decryptCrypto).setKeyStore(decryptionKeystore);
   }

   /**
    * The keystore becomes the trust store for signatures. With a CRL URL, an interval above zero
    * starts periodic reloads; for example, 300 reloads every 300 seconds after the first load.
    * Zero or less loads the CRL once. Load failures surface as RuntimeException.
    */
   public void setAuthenticateKeyStore(KeyStore authenticateKeystore, String crlUrl, long reloadInterval) {
      this.crlUrl = crlUrl;
      this.sigCrypto = new Merlin();
      ((Merlin)sigCrypto).setTrustStore(authenticateKeystore);
      if (crlUrl != null) {
         if (reloadInterval > 0) {
            CRL rCrl = loadReloadableCrl(crlUrl, reloadInterval);
            Collection<? extends CRL> col = getCrlCollection(rCrl);
            CertStore store = getCertStore(col);
            ((Merlin)sigCrypto).setCRLCertStore(store);
         }
         else {
            CRL crl = loadCrl(crlUrl);
            Collection<? extends CRL> col = getCrlCollection(crl);
            CertStore store = getCertStore(col);
            ((Merlin)sigCrypto).setCRLCertStore(store);
         }
      }
   }

   public void setSoapActor(String soapActor) {
      this.soapActor = soapActor;
   }

   @Override
   public void setCallbackHandler(CallbackHandler callbackHandler) {
      this.callbackHandler = callbackHandler;
   }
   
   /**
    * The validator and processor are registered as a pair; the string overload below does the same
    * with a module name.
    */
   public void setUsernameTokenValidator(Map<String, ?> options, LoginModule loginModule) {
      wssConfig.setValidator(WSSecurityEngine.USERNAME_TOKEN, new WssUsernameTokenValidator(options, loginModule));
      wssConfig.setProcessor(WSSecurityEngine.USERNAME_TOKEN, new WssUsernameTokenProcessor());
      securityEngine.setWssConfig(wssConfig);
   }
   
   public void setUsernameTokenValidator(Map<String, ?> options, String loginModuleName) {
      wssConfig.setValidator(WSSecurityEngine.USERNAME_TOKEN, new WssUsernameTokenValidator(options, loginModuleName));
      wssConfig.setProcessor(WSSecurityEngine.USERNAME_TOKEN, new WssUsernameTokenProcessor());
      securityEngine.setWssConfig(wssConfig);
   }
   
   /**
    * Registers the binary security token validator and processor.
    */
   public void setBinarySecurityTokenValidator(@SuppressWarnings("unused") Map<String, ?> options, LoginModule loginModule) {
      wssConfig.setValidator(WSSecurityEngine.BINARY_TOKEN, new WssBinarySecurityTokenValidator());
      wssConfig.setProcessor(WSSecurityEngine.BINARY_TOKEN, new WssBinarySecurityTokenProcessor());
      securityEngine.setWssConfig(wssConfig);
   }

   public void setKerberosTokenValidator(Map<String, ?> options, String jaasModuleName) {
      // Uses the same BINARY_TOKEN slot as setBinarySecurityTokenValidator, so whichever of the
      // two runs last decides the validator. The processor is left as it was.
      wssConfig.setValidator(WSSecurityEngine.BINARY_TOKEN, new KerberosTicketValidator(options, jaasModuleName));
      securityEngine.setWssConfig(wssConfig);
   }

   @Override
   public Result verify(Source source, Vector<WSSecurityEngineResult> reqResults) throws CredentialException, IOException, WSSecurityException {
      // The source must be a DOMSource whose node is the Document. The header is processed inside
      // that document, and the same document is returned wrapped in a DOMResult.
      Document doc = (Document)((DOMSource)source).getNode();

      //
      // Get the likely WS Security header block
      //
      ClassLoader cl = null;
      try {
         cl = Thread.currentThread().getContextClassLoader();
         // This class's loader is installed while the engine runs, and the caller's loader is
         // restored in finally.
         Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

         //need to reset callback handler, as we may not have a context loader properly set.
         securityEngine.setCallbackLookup(null);
         Element wsseHeader = WSSecurityUtil.getSecurityHeader(doc, soapActor);
         // Without a header nothing is processed, and both reqResults and results keep their
         // earlier contents.
         if (wsseHeader != null) {
            RequestData data = new RequestData();
            data.setWssConfig(wssConfig);
            // A missing keystore falls back to an empty Merlin, so the engine always receives a
            // crypto object.
            Crypto dcrypto = this.decryptCrypto != null ? this.decryptCrypto : new Merlin(null);
            data.setDecCrypto(dcrypto);
            Crypto scrypto = this.sigCrypto != null ? this.sigCrypto : new Merlin(null);
            data.setSigCrypto(scrypto);
            data.setCallbackHandler(callbackHandler);
            data.setEnableRevocation(crlUrl != null);
            data.setNonceReplayCache(REPLAY_CACHE);
            if (soapActor != null) {
               data.setActor(soapActor);
            }
            if (replayCacheForTimestamps) {
               data.setTimestampReplayCache(REPLAY_CACHE);
            }

            results = securityEngine.processSecurityHeader(wsseHeader, data);
            // Cleared before filling, so the caller sees only this run's results.
            reqResults.clear();
            if (results != null) {
               reqResults.addAll(results);
            }
         }
      } finally {
         Thread.currentThread().setContextClassLoader(cl);
      }
      return new DOMResult(doc);
   }

   @Override
   @SuppressWarnings("unchecked")
   public Collection<QName> whatWasSigned() {
      ArrayList<QName> list = null;
      if (results != null) {
         Iterator<WSSecurityEngineResult> it = results.iterator();
         while (it.hasNext()) {
            WSSecurityEngineResult result = it.next();
            Object action = result.get(WSSecurityEngineResult.TAG_ACTION);
            // Compared through Integer.valueOf because the action is stored as an object in the
            // result map.
            if (Integer.valueOf(WSConstants.SIGN).equals(action)) {
               Collection<WSDataRef> refs = (Collection<WSDataRef>)result.get(WSSecurityEngineResult.TAG_DATA_REF_URIS);
               if (refs != null && refs.size() > 0) {
                  list = new ArrayList<QName>();
                  Iterator<WSDataRef> refIt = refs.iterator();
                  while (refIt.hasNext()) {
                     WSDataRef ref = refIt.next();
                     list.add(ref.getName());
                  }
               }
            }
         }
      }

      return list;
   }

   @Override
   @SuppressWarnings({ "rawtypes" })
   public Collection<QName> whatWasEncrypted() {
      ArrayList<QName> list = null;
      if (results != null) {
         Iterator<WSSecurityEngineResult> it = results.iterator();
         while (it.hasNext()) {
            WSSecurityEngineResult result = it.next();
            Object action = result.get(WSSecurityEngineResult.TAG_ACTION);
            if (Integer.valueOf(WSConstants.ENCR).equals(action)) {
               List refs = (List)result.get(WSSecurityEngineResult.TAG_DATA_REF_URIS);
               if (refs != null && refs.size() > 0) {
                  list = new ArrayList<QName>();
                  for (int i = 0; i < refs.size(); i++) {
                     WSDataRef ref = (WSDataRef)refs.get(i);
                     list.add(ref.getName());
                  }
               }
            }
         }
      }

      return list;
   }

   /**
    * The returned object is the one the scheduled task keeps reloading. The task first runs
    * refreshSeconds after setup and then again refreshSeconds after each run ends.
    */
   public CRL loadReloadableCrl(String uriString, long refreshSeconds) {
      ReloadableX509CRL rCrl = new ReloadableX509CRL(uriString);
      Callable<?> rCrlReloader = rCrl.getReloaderCallable();
      try {
         // Runs once synchronously so a bad URL fails here as RuntimeException; the call below
         // then repeats it every refreshSeconds.
         rCrlReloader.call(); //test it
      }
      catch (Exception x) {
         throw new RuntimeException(x);
      }
      crlReloader.scheduleWithFixedDelay(new Runnable() {
         public void run() {
            try {
               rCrlReloader.call();
            }
            catch (Exception x) {
               // the last CRL loaded stays in force until a later reload succeeds
            }
         }
      }, refreshSeconds, refreshSeconds, TimeUnit.SECONDS);
      return rCrl;
   }
   
   /**
    * Synchronized, so concurrent CRL parses on this verifier run one at a time.
    */
   public synchronized CRL loadCrl(InputStream inStream) throws CRLException, CertificateException {
	      // get a reference to the crl factory
	      CertificateFactory cf = CertificateFactory.getInstance("X.509");
	      // return the decoded crl -
	      return (X509CRL) cf.generateCRL(inStream);
	}

   /**
    * Checked failures from opening or parsing become RuntimeException. The raw URL stream is
    * closed in finally whether or not parsing succeeds.
    */
   public CRL loadCrl(String uriString)
   {
      URL url;
      InputStream inStream = null;
      try {
         url = new URL(uriString);
         inStream = url.openStream();
         return loadCrl(new BufferedInputStream(inStream));
      } catch (CRLException e) {
         throw new RuntimeException(e);
      } catch (IOException e) {
           throw new RuntimeException(e);
      } catch (CertificateException e) {
           throw new RuntimeException(e);
      } finally {
         if (inStream != null) {
            try {
               inStream.close();
            } catch (IOException e) {
            }
         }
      }
   }

   /**
    * Wrap a crl in a collection
    */
   public Collection<? extends CRL> getCrlCollection(CRL crl) {
      // A single-element set, the form that CollectionCertStoreParameters takes.
      Set<CRL> set = new HashSet<CRL>();
      set.add(crl);
      return set;
   }

   /**
    * This method returns a CertStore instance from which a CRL can be retrieved
    */
   protected CertStore getCertStore(
      Collection<? extends CRL> crlCollection
   ) {
      // A null or empty collection yields null rather than a store.
      if (crlCollection != null && crlCollection.size() > 0) {
          CollectionCertStoreParameters params = new CollectionCertStoreParameters(crlCollection);
         try {
            // The standard Collection CertStore type serves CRLs from the given collection.
            return CertStore.getInstance("Collection", params);
         } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
         } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
         }
      }
      return null;
   }
}

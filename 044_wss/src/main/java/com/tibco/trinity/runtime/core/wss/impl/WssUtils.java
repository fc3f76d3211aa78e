package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.security.MessageDigest;

import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.util.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WssUtils {
   /**
    * Returns the Base64 SHA-1 digest of the Base64-decoded ticket, or null for a null ticket.
    * Decode or digest errors become a FAILURE WSSecurityException.
    */
   public static String getThumbPrintForServiceTicket(String serviceTicket) throws WSSecurityException {
      byte[] decodedSI = null;
      String digestValue = null;
      String digestAlgorithm = "SHA"; // Assume SHA1
      MessageDigest digestAlgo = null;
      if (serviceTicket == null) {
         return null;
      }
      try {
         //
         // The input ServiceTicket is base64 Encoded, so we need to decode
         // it
         //
         decodedSI = Base64.decode(serviceTicket);
         //
         // And the required label needs the digest which in turn is b64
         // encoded.
         // So we first digest the decodedSI and the digest data computed is
         // also b64 encoded
         //
         digestAlgo = MessageDigest.getInstance(digestAlgorithm);
         byte[] digestedBytes = digestAlgo.digest(decodedSI);
         digestValue = Base64.encode(digestedBytes);
      } catch (Exception e) {
         throw new WSSecurityException(WSSecurityException.FAILURE, e.getLocalizedMessage(), null, e);
      }
      return digestValue;
   }
   
   /**
    * Returns the Base64 token of the document's only Kerberos AP-REQ BinarySecurityToken, or null
    * in every other case.
    */
   public static String getBSTFromDocument(Document doc) {
      try {
         Element root = doc.getDocumentElement();
         NodeList nodes = root.getElementsByTagNameNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "BinarySecurityToken");
         // The 1.1 namespace is searched only when the 1.0 namespace has no match.
         if(nodes == null || nodes.getLength() == 0)
            nodes = root.getElementsByTagNameNS("http://docs.oasis-open.org/wss/oasis-wss-wssecurity-secext-1.1.xsd", "BinarySecurityToken");
         
         if(nodes == null) return null;
         // Zero tokens or several tokens both give null; none is chosen.
         if(nodes.getLength() != 1) return null;
         
         Element e = (Element)nodes.item(0);
         if(e == null) return null;
         
         String valueType = e.getAttribute("ValueType");
         if(valueType == null) return null; //should be an actual value type.
         
         if(valueType.equals("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ")) {
            String returnVal = null;
            // A token that fails to parse also gives null.
            try {
               KerberosSecurity kerbSec = new KerberosSecurity(e);
               returnVal = Base64.encode(kerbSec.getToken());
            }
            catch(WSSecurityException wss) {
            }
            return returnVal;
         }
      } catch (Exception e) {
         // Any other failure is logged at debug level and gives null.
         final Logger LOGGER = LoggerFactory.getLogger("com.tibco.amx.ra.wss");
         // this is just an initial attempt at getting the BST.  If it doesnt work, no action is required.
         LOGGER.debug(BaseMessageBundle.IGNORING.format(e), e);
      }
      return null;
   }
   
}

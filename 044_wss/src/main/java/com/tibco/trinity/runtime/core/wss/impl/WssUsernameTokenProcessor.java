/*
 * Subclasses the WSS4J username-token processor and passes handleToken straight to the parent, so
 * tokens are handled exactly as the parent handles them. WssVerifier registers a new instance of
 * this class as the username-token processor each time it sets a username-token validator.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import java.util.List;

import org.apache.ws.security.WSDocInfo;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.processor.Processor;
import org.apache.ws.security.processor.UsernameTokenProcessor;
import org.w3c.dom.Element;

public class WssUsernameTokenProcessor extends UsernameTokenProcessor implements Processor {

   /* (non-Javadoc)
    * @see org.apache.ws.security.processor.UsernameTokenProcessor#handleToken(org.w3c.dom.Element, org.apache.ws.security.handler.RequestData, org.apache.ws.security.WSDocInfo)
    */
   @SuppressWarnings("rawtypes")
   @Override
   public List<WSSecurityEngineResult> handleToken(Element token, RequestData data, WSDocInfo wsDocInfo) throws WSSecurityException {
      return super.handleToken(token, data, wsDocInfo);
   }
   
}

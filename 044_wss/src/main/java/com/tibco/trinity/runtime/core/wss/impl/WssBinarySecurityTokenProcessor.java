/*
 * Processes a binary security token exactly as the base WSS4J processor does and hands back its
 * results unchanged.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import java.util.List;

import org.apache.ws.security.WSDocInfo;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.processor.BinarySecurityTokenProcessor;
import org.apache.ws.security.processor.Processor;
import org.w3c.dom.Element;

public class WssBinarySecurityTokenProcessor extends
    BinarySecurityTokenProcessor implements Processor {

  /**
   * The override delegates wholly to the base handler; nothing is added to or removed from the
   * result list.
   */
  @Override
  public List<WSSecurityEngineResult> handleToken(Element element,
      RequestData data, WSDocInfo wsDocInfo) throws WSSecurityException {

    List<WSSecurityEngineResult> result = super.handleToken(element, data, wsDocInfo);

    return result;
  }

}

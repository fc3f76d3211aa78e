package com.tibco.trinity.server.credentialserver.common.util;

import java.security.cert.X509Certificate;

/**
 * Receives a certificate chain.
 */
@SuppressWarnings("unused")
interface CertificateChainHolder {
  void setCertificateChain(X509Certificate[] chain);
}

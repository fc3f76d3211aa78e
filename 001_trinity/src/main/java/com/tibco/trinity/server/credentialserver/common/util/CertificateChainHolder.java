/*
 * Callback that receives a server certificate chain from CertCapturingTrustManager.
 */
package com.tibco.trinity.server.credentialserver.common.util;

import java.security.cert.X509Certificate;

interface CertificateChainHolder {

	void setCertificateChain(X509Certificate[] chain);
}

package com.tibco.trinity.runtime.base.provider.identity;


import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Factory for <code>SSLSocket</code>s in the context of a client.
 * 
 */
class ClientSocketFactory extends SSLSocketFactory {

    /**
     * Delegate <code>SSLSocketFactory</code>.
     */
    private final SSLSocketFactory delegate;
    /**
     * Cipher suite specification.
     */
    private final String suiteSpec;
    /**
     * Enabled cipher suites.
     */
    private final String[] enabledCipherSuites;
    /**
     * Client authentication option.
     */
    private final SSLClientAuth clientAuth;
    /**
     * Enabled protocols.
     */
    private final String[] protocols;

    /**
     * Constructor. Takes as parameters an <code>SSLSocketFactory</code> to
     * delegate to, and a <code>String</code> representing the cipher suite
     * specification.
     * 
     * @param delegate
     *            factory of <code>SSLSocket</code>s to which socket
     *            creation is delegated
     * @param cipherSuiteSpec
     *            the cipher suite specification
     * @param cipherStrength
     *            strength of encryption
     * @param auth
     *            client authentication option
     * @param rsa
     *            whether to enable RSA cipher suites
     * @param dss
     *            whether to enable DSS cipher suites
     * @param protocols
     *            list of enabled SSL protocols, or <code>null</code> to keep
     *            the socket's defaults
     */
    public ClientSocketFactory(SSLSocketFactory delegate, String cipherSuiteSpec, SSLCipherStrength cipherStrength,
            SSLClientAuth auth, boolean rsa, boolean dss, String[] protocols) {
        this.delegate = delegate;
        this.suiteSpec = cipherSuiteSpec;
        this.clientAuth = auth;
        // Selected once, from the suites the delegate reports as supported, and reused for every
        // socket this factory creates.
        this.enabledCipherSuites = CipherSuites.select(this.suiteSpec, cipherStrength,
                delegate.getSupportedCipherSuites(), rsa, dss);
        this.protocols = protocols;
    }

    @Override
    public Socket createSocket() throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket();

        // Configured before the socket is returned, so the later handshake uses these settings
        // rather than the delegate's defaults.
        this.configure(socket);

        return socket;
    }

    @Override
    public Socket createSocket(Socket baseSocket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; autoClose decides whether closing the SSL socket
        // also closes baseSocket.
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(baseSocket, host, port, autoClose);

        this.configure(socket);

        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Returns a copy, so callers cannot alter the array that configure applies to every
        // socket.
        return this.enabledCipherSuites.clone();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        // Reports the delegate's full list, not the narrowed enabled list.
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(host, port);
        this.configure(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(address, port);
        this.configure(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(host, port, localHost, localPort);
        this.configure(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localHost, int localPort)
            throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(address, port, localHost, localPort);
        this.configure(socket);
        return socket;
    }

    /**
     * Configures an <code>SSLSocket</code> with the client authentication
     * option, the enabled cipher suites and the enabled protocols.
     * 
     * @param socket
     *            the socket to configure
     */
    private void configure(SSLSocket socket) {
        // optional requests a client certificate and required demands one. In JSSE each of these
        // setters overrides the other, so only one applies.
        if (this.clientAuth == SSLClientAuth.optional) {
            socket.setWantClientAuth(true);
        } else if (this.clientAuth == SSLClientAuth.required) {
            socket.setNeedClientAuth(true);
        } else {
            // Any other value, including null, clears both requests explicitly instead of leaving
            // the delegate's defaults.
            socket.setWantClientAuth(false);
            socket.setNeedClientAuth(false);
        }

        // Replaces the socket's default suite list. If the selection came back empty, no handshake
        // can succeed.
        socket.setEnabledCipherSuites(this.enabledCipherSuites);

        if (this.protocols != null) {
            socket.setEnabledProtocols(this.protocols);
        }
    }
}

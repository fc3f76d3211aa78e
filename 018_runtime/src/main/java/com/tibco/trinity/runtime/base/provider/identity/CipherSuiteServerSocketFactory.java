package com.tibco.trinity.runtime.base.provider.identity;


import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

/**
 * Factory for <code>SSLServerSocket</code>s.
 * 
 */
class CipherSuiteServerSocketFactory extends SSLServerSocketFactory {

    /**
     * Delegate <code>SSLServerSocketFactory</code>.
     */
    private final SSLServerSocketFactory delegate;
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
     * Constructor. Takes as parameters an <code>SSLServerSocketFactory</code> to
     * delegate to, and a <code>String</code> representing the cipher suite
     * specification. See <code>CipherSuites.select</code> for more information.
     * 
     * @param delegate
     *            factory of <code>SSLServerSocket</code>s to which socket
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
    public CipherSuiteServerSocketFactory(SSLServerSocketFactory delegate, String cipherSuiteSpec,
            SSLCipherStrength cipherStrength, SSLClientAuth auth, boolean rsa, boolean dss, String[] protocols) {
        this.delegate = delegate;
        this.clientAuth = auth;
        // Selected once from the delegate's supported suites. Unlike the client factory, this one
        // does not keep the spec string.
        this.enabledCipherSuites = CipherSuites.select(cipherSuiteSpec, cipherStrength,
                delegate.getSupportedCipherSuites(), rsa, dss);
        this.protocols = protocols;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Returns a copy, so callers cannot alter the array applied to every server socket.
        return this.enabledCipherSuites.clone();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public ServerSocket createServerSocket() throws IOException {
        SSLServerSocket socket = (SSLServerSocket) this.delegate.createServerSocket();
        // Configured before the socket is returned and before any accept, so every accepted
        // connection starts from these settings.
        this.configure(socket);
        return socket;
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException {
        SSLServerSocket socket = (SSLServerSocket) this.delegate.createServerSocket(port);
        this.configure(socket);
        return socket;
    }

    @Override
    public ServerSocket createServerSocket(int port, int backlog) throws IOException {
        SSLServerSocket socket = (SSLServerSocket) this.delegate.createServerSocket(port, backlog);
        this.configure(socket);
        return socket;
    }

    @Override
    public ServerSocket createServerSocket(int port, int backlog, InetAddress ifAddress) throws IOException {
        SSLServerSocket socket = (SSLServerSocket) this.delegate.createServerSocket(port, backlog, ifAddress);
        this.configure(socket);
        return socket;
    }

    /**
     * Configures an <code>SSLServerSocket</code> with the client
     * authentication option, the enabled cipher suites and the enabled
     * protocols.
     * 
     * @param socket
     *            the socket to configure
     */
    private void configure(SSLServerSocket socket) {
        // Settings on an SSLServerSocket are inherited by each SSLSocket it accepts. In JSSE the
        // want and need setters override each other, so optional and required stay distinct.
        if (this.clientAuth == SSLClientAuth.optional) {
            socket.setWantClientAuth(true);
        } else if (this.clientAuth == SSLClientAuth.required) {
            socket.setNeedClientAuth(true);
        } else {
            // Any other value, including null, explicitly turns off client certificate requests.
            socket.setWantClientAuth(false);
            socket.setNeedClientAuth(false);
        }

        // Restricts negotiation to the selected suites. If the selection is empty, no handshake on
        // accepted sockets can succeed.
        socket.setEnabledCipherSuites(this.enabledCipherSuites);

        if (this.protocols != null) {
            socket.setEnabledProtocols(this.protocols);
        }
    }

}

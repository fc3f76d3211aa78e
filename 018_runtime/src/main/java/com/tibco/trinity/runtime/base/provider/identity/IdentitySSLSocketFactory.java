/*
 * Wraps another SSL socket factory so that every socket it hands out gets a fixed
 * client-authentication mode, a cipher-suite list chosen once at construction, and optionally a
 * fixed protocol list. Each createSocket overload forwards to the delegate, casts the result to
 * SSLSocket and passes it through configureSocket before returning it. All sockets share the same
 * precomputed cipher array.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class IdentitySSLSocketFactory
        extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    private final String cipherSuites;
    private final String[] enabledCipherSuites;
    private final SSLClientAuth clientAuth;
    private final String[] enabledProtocols;

    public IdentitySSLSocketFactory(final SSLSocketFactory delegate, final String cipherSuites,
            final SSLCipherStrength strength,
            final SSLClientAuth clientAuth, final boolean strict, final boolean strictCiphers, final String[] enabledProtocols) {
        super();
        this.delegate = delegate;
        this.cipherSuites = cipherSuites;
        this.clientAuth = clientAuth;
        // The selection runs once, against the delegate's supported suites, so the delegate must
        // be non-null here and later changes to its support are not seen.
        this.enabledCipherSuites = CipherSuites.select(
                cipherSuites, strength, delegate.getSupportedCipherSuites(), strict, strictCiphers);
        this.enabledProtocols = enabledProtocols;
    }

    @Override
    public Socket createSocket()
            throws IOException {
        // The cast fails with ClassCastException if the delegate returns a plain socket. An
        // unconnected socket is configured before any handshake can happen.
        SSLSocket socket = (SSLSocket)delegate.createSocket();
        configureSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(final Socket s, final String host, final int port,
            final boolean autoClose)
            throws IOException {
        // Layers TLS over the existing socket s, so the settings apply to the handshake on that
        // connection.
        SSLSocket socket = (SSLSocket)delegate.createSocket(s, host, port, autoClose);
        configureSocket(socket);
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Returns a copy so callers cannot alter the array that configureSocket hands to every
        // socket.
        return enabledCipherSuites.clone();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        // Reports the delegate's full supported list, not the narrowed set this factory enables.
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(final String host, final int port)
            throws IOException, UnknownHostException {
        SSLSocket socket = (SSLSocket)delegate.createSocket(host, port);
        configureSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port)
            throws IOException {
        SSLSocket socket = (SSLSocket)delegate.createSocket(host, port);
        configureSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost,
            final int localPort)
            throws IOException,
            UnknownHostException {
        SSLSocket socket = (SSLSocket)delegate.createSocket(host, port, localHost, localPort);
        configureSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port,
            final InetAddress localAddress, final int localPort)
            throws IOException {
        SSLSocket socket = (SSLSocket)delegate.createSocket(address, port, localAddress, localPort);
        configureSocket(socket);
        return socket;
    }

    private void configureSocket(final SSLSocket socket) {
        // Optional maps to want, required to need; any other value, including null, turns both
        // off.
        if (this.clientAuth == SSLClientAuth.optional) {
            socket.setWantClientAuth(true);
        }
        else if (this.clientAuth == SSLClientAuth.required) {
            socket.setNeedClientAuth(true);
        }
        else {
            socket.setWantClientAuth(false);
            socket.setNeedClientAuth(false);
        }
        socket.setEnabledCipherSuites(enabledCipherSuites);
        // When null, the socket keeps the delegate's default protocols.
        if (enabledProtocols != null) {
            socket.setEnabledProtocols(enabledProtocols);
        }
    }
}

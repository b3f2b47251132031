/*
 * Wraps a TLS socket factory built around one trust manager. Each of the six createSocket
 * overloads hands its arguments to that inner factory and passes the new socket through enableTls
 * before returning it. The cipher suite queries are answered by the inner factory unchanged.
 */
package com.melvidor.gps365.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Socket factory of a TLS context that checks certificates with the given trust manager. Every
 * socket it makes also has TLS 1.2 turned on where the system supports it but leaves it off by
 * default (older Android versions), so those systems can still reach the server.
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {

    private static final String TLS_1_2 = "TLSv1.2";
    private final SSLSocketFactory delegate;

    public SSLSocketFactoryCompat(X509TrustManager trustManager) {
        try {
            // Null key managers mean no client certificate is offered; the null SecureRandom lets
            // the provider use its default source.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            delegate = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A failed context setup is rethrown unchecked, so the constructor declares no checked
            // exception and callers get no factory.
            throw new IllegalStateException(e);
        }
    }

    private Socket enableTls(Socket socket) {
        // Sockets that are not SSLSocket are returned untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // The protocol list is copied into an ArrayList because Arrays.asList gives a
            // fixed-size list whose add would throw.
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            // TLS 1.2 is added only when it is missing and the socket supports it, since
            // setEnabledProtocols rejects an unsupported name; e.g. enabled [TLSv1] with supported
            // [TLSv1, TLSv1.1, TLSv1.2] becomes [TLSv1, TLSv1.2].
            if (!enabled.contains(TLS_1_2) && Arrays.asList(sslSocket.getSupportedProtocols()).contains(TLS_1_2)) {
                enabled.add(TLS_1_2);
                sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
            }
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTls(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}

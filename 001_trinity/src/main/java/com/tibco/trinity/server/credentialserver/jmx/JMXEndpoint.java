/*
 * Base class for JMX endpoints that keeps a name, protocol, host and port under the object's
 * monitor and builds a JMXServiceURL from them lazily. setHost and setPort check their input and
 * drop the cached address, so the next getAddress rebuilds it. setAddress instead copies protocol,
 * host and port from the given URL, or resets them to the defaults when given null. Only the jmxmp
 * protocol is accepted. equals and hashCode depend on the name alone.
 */
package com.tibco.trinity.server.credentialserver.jmx;

import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import javax.management.remote.JMXServiceURL;

public abstract class JMXEndpoint {
  
  public static final String JMXMP_PROTOCOL = "jmxmp";
  
  public static final String DEFAULT_PROTOCOL = JMXMP_PROTOCOL;
  
  /**
   * A null host stands for the local host name, which getHost looks up and caches on first use.
   */
  public static final String DEFAULT_HOST = null;
  
  /**
   * validatePort rejects -1, so getPort and getAddress throw until a port has been set.
   */
  public static final int DEFAULT_PORT = -1;

  private String name;

  private String protocol = DEFAULT_PROTOCOL;

  private String host = DEFAULT_HOST;

  private int port = DEFAULT_PORT;

  private JMXServiceURL address;

  protected JMXEndpoint() {
  }

  public String getName() {
    synchronized (this) {
      return name;
    }
  }
  
  public void setName(final String name) {
    synchronized (this) {
      this.name = name;
    }
  }
  
  public String getProtocol() {
    synchronized (this) {
      return protocol;
    }
  }
  
  public void setProtocol(final String protocol) {
    // A null protocol falls back to jmxmp; any other value throws.
    final String p = protocol == null ? DEFAULT_PROTOCOL : protocol;
    if (!p.equals(JMXMP_PROTOCOL)) {
      throw new IllegalArgumentException(protocol);
    }
    synchronized (this) {
      this.protocol = p;
    }
  }

  public String getHost() {
    synchronized (this) {
      if (host == null) {
        host = normalizeHost(null);
      }
      return host;
    }
  }
  
  public void setHost(final String host) {
    String n = normalizeHost(host);
    synchronized (this) {
      this.host = n;
      this.address = null;
    }
  }
  
  public int getPort() {
    synchronized (this) {
      return validatePort(port);
    }
  }

  public void setPort(final int port) {
    int n = validatePort(port);
    synchronized (this) {
      this.port = n;
      this.address = null;
    }
  }

  public JMXServiceURL getAddress() {
    synchronized (this) {
      if (address == null) {
        final String p = getProtocol();
        final String h = getHost();
        final int i = getPort();
        try {
          address = new JMXServiceURL(p, h, i);
        } catch (MalformedURLException ex) {
          throw new IllegalArgumentException(TCSCommonMessageBundle.JMX_ENDPOINT__INVALID_ADDRESS_EXCEPTION.format(p, h, i), ex);
        }
      }
      return address;
    }
  }
  
  public void setAddress(final JMXServiceURL address) {
    synchronized (this) {
      if (address != null) {
        protocol = address.getProtocol();
        host = address.getHost();
        port = address.getPort();
        this.address = address;
      } else {
        protocol = DEFAULT_PROTOCOL;
        host = DEFAULT_HOST;
        port = DEFAULT_PORT;
        this.address = null;
      }
    }
  }

  @Override
  public int hashCode() {
    // Only the name feeds the hash, matching equals. Renaming an endpoint that is already stored
    // in a hash-based collection therefore leaves it under its old hash.
    return name != null ? name.hashCode() : 0;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof JMXEndpoint)) {
      return false;
    }
    final JMXEndpoint that = (JMXEndpoint) obj;
    return name != null ? name.equals(that.name) : that.name == null;
  }
  
  private static String normalizeHost(final String host) {
    String v = host;
    if (v == null) {
      try {
        v = InetAddress.getLocalHost().getHostName();
      } catch (UnknownHostException ex) {
        throw new IllegalArgumentException(TCSCommonMessageBundle.JMX_ENDPOINT__DEFAULT_HOST_EXCEPTION.format(), ex);
      }
    }
    try {
      // Building a throwaway JMXServiceURL makes the library check the host and normalise it. The
      // port 6041 only serves to form the URL and is dropped.
      v = new JMXServiceURL(JMXMP_PROTOCOL, v, 6041).getHost();
      // IPv6 addresses need brackets
      if (v.indexOf(':') >= 0 && v.charAt(0) != '[') {
        v = new StringBuilder().append('[').append(v).append(']').toString();
      }
      return v;
    } catch (MalformedURLException ex) {
      throw new IllegalArgumentException(ex);
    }
  }
  
  private static int validatePort(final int port) {
    // Accepts 0 through 65535 inclusive. For example, 65536 and the default -1 both throw.
    if (port < 0 || port > 65535) {
      throw new IllegalArgumentException(TCSCommonMessageBundle.JMX_ENDPOINT__INVALID_PORT_EXCEPTION.format(port));
    }
    return port;
  }

}

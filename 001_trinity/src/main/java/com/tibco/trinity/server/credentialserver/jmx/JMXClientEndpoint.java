/*
 * Holds at most one JMXMP client connection to the address that JMXEndpoint computes, guarded by
 * this object's monitor. connect first closes any open connector and then builds a new one from
 * the security config's environment. The new connector is stored only after its connect call
 * succeeds. disconnect closes the connector and clears it.
 */
package com.tibco.trinity.server.credentialserver.jmx;

import com.tibco.trinity.server.credentialserver.jmx.securityConfig.JMXSecurityConfig;

import java.io.IOException;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.jmxmp.JMXMPConnector;

public class JMXClientEndpoint extends JMXEndpoint {

  private JMXConnector connector;

  public boolean isConnected() {
    synchronized (this) {
      return connector != null;
    }
  }

  public JMXConnector getConnector() {
    synchronized (this) {
      return connector;
    }
  }
  
  public JMXConnector connect(JMXSecurityConfig config) throws IOException {
    final JMXServiceURL address = getAddress();
    synchronized (this) {
      disconnect();
      final Map env = config.getEnv();
      final Thread ct = Thread.currentThread();
      final ClassLoader cl = ct.getContextClassLoader();
      try {
        // Create the connector with this class's loader as context loader
        ct.setContextClassLoader(getClass().getClassLoader());
        final JMXConnector connector = new JMXMPConnector(address, env);
        connector.connect();
        this.connector = connector;
      } finally {
        // Restoring the caller's loader in finally keeps the swapped loader off the thread even
        // when construction or connect throws.
        ct.setContextClassLoader(cl);
      }
    }
    return connector;
  }

  public void disconnect() throws IOException {
    synchronized (this) {
      if (connector != null) {
        try {
          connector.close();
        } finally {
          // Clearing the field in finally marks the endpoint as disconnected even if close throws.
          connector = null;
        }
      }
    }
  }

}

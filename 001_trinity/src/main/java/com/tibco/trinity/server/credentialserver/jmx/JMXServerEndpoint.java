/*
 * Runs a JMXMP connector server that exposes an MBeanServer on the address computed by
 * JMXEndpoint. The constructor picks that server through setMBeanServer(null), which prefers a
 * server whose default domain is jboss and otherwise falls back to the platform server. start
 * stops any running connector, then builds and starts a new one, and records it only after it has
 * started. stop clears the field before stopping, so the endpoint reports not running even if
 * stopping fails.
 */
package com.tibco.trinity.server.credentialserver.jmx;

import com.tibco.trinity.server.credentialserver.jmx.securityConfig.JMXSecurityConfig;
import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.jmxmp.JMXMPConnectorServer;

public class JMXServerEndpoint extends JMXEndpoint {

  private MBeanServer mBeanServer;

  private JMXConnectorServer connectorServer;

  public JMXServerEndpoint() {
    setMBeanServer(null);
  }

  public MBeanServer getMBeanServer() {
    synchronized (this) {
      return mBeanServer;
    }
  }
  
  public void setMBeanServer(MBeanServer mBeanServer) {
    if (mBeanServer == null) {
      @SuppressWarnings("unchecked")
      final ArrayList<MBeanServer> servers = MBeanServerFactory.findMBeanServer(null);
      if (servers != null) {
        for (final MBeanServer server : servers) {
          // If several registered servers use the jboss domain, the last one found is used.
          if ("jboss".equals(server.getDefaultDomain())) {
            mBeanServer = server;
          }
        }
      }
      if (mBeanServer == null) {
        mBeanServer = ManagementFactory.getPlatformMBeanServer();
      }
    }
    synchronized (this) {
      this.mBeanServer = mBeanServer;
    }
  }

  public boolean isRunning() {
    synchronized (this) {
      return connectorServer != null;
    }
  }

  public JMXConnectorServer getConnector() {
    synchronized (this) {
      return connectorServer;
    }
  }

  public void start(final JMXSecurityConfig config) throws JMXException, IOException {
    // A null config is rejected before stop runs, so a server that is already running keeps
    // running.
    if (config == null) {
      throw new NullPointerException();
    }
    final JMXServiceURL address = getAddress();
    synchronized (this) {
      stop();
      final MBeanServer mBeanServer = this.mBeanServer;
      final Map env = config.getEnv();
      try {
        // Listen on all interfaces only for the wildcard address
        if (!isWildcardAddress(address.getHost())) {
          env.put("jmx.remote.server.address.wildcard", "false");
        }
        final JMXConnectorServer connectorServer = new JMXMPConnectorServer(address, env, mBeanServer);
        connectorServer.start();
        this.connectorServer = connectorServer;
      } catch (IOException e) {
        // Failures in both construction and start arrive as IOException and are rewrapped with the
        // endpoint's name.
        throw new JMXException(e, TCSCommonMessageBundle.JMX_SERVER_ENDPOINT__START_EXCEPTION, getName());
      }
    }
  }
  
  private static boolean isWildcardAddress(final String host) {
    // Only the literal IPv4 wildcard matches. "::" or a null host counts as a specific address,
    // and start then sets the non-wildcard option.
    if (host != null && host.equals("0.0.0.0")) {
      return true;
    }
    return false;
  }
  
  public void stop() throws JMXException {
    synchronized (this) {
      if (connectorServer != null) {
        final JMXConnectorServer connectorServer = this.connectorServer;
        this.connectorServer = null;
        try {
          connectorServer.stop();
        } catch (IOException e) {
          throw new JMXException(e, TCSCommonMessageBundle.JMX_SERVER_ENDPOINT__STOP_EXCEPTION, getName());
        }
      }
    }
  }

}

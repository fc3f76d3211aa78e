/*
 * Builds connector objects by reflection from a package name. Both methods load the class named
 * ConnectorManagedConnectionFactoryImpl in that package through the current thread's context class
 * loader, construct it, and ask it for a connection factory. lookup uses the boolean constructor
 * and goes further: it draws a managed connection for the given properties and returns that
 * connection's handle. lookupFactory passes the properties to the constructor and returns the
 * factory itself. Checked failures at each stage are rethrown as RuntimeException with a message
 * for that stage.
 */
package com.tibco.trinity.runtime.core.connector.jvm;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionReqInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnection;

public class ConnectorUtils {

  /**
   * The cast to T is unchecked, so a caller expecting the wrong type gets a ClassCastException
   * where the result is assigned, not here.
   */
  public static <T> T lookup(String basePkg, Map<String, ?> properties) {
    // load connection factory
    String connectorManagedConnectionFactoryClass = basePkg + ".ConnectorManagedConnectionFactoryImpl";
    Class<ConnectorManagedConnectionFactory> managedConnectionFactoryClazz;
    try {
      // With basePkg "a.b" this loads "a.b.ConnectorManagedConnectionFactoryImpl". Passing false
      // loads the class without running its static initializers, which then run when the
      // constructor is invoked below.
      managedConnectionFactoryClazz = (Class<ConnectorManagedConnectionFactory>) Class.forName(connectorManagedConnectionFactoryClass, false, Thread.currentThread().getContextClassLoader());
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(BaseMessageBundle.CONFIG_ERROR.format(basePkg), e);
    }
    
    ConnectorManagedConnectionFactory mcf;
    try {
      // Needs a public constructor taking a primitive boolean, since Boolean.TYPE matches boolean
      // and not Boolean. An exception thrown inside that constructor arrives wrapped in
      // InvocationTargetException.
      mcf = managedConnectionFactoryClazz.getConstructor(Boolean.TYPE).newInstance(true);
    } catch (InstantiationException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (IllegalArgumentException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (SecurityException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    }

    ConnectorConnectionFactory connectionFactory;
    try {
      // If the factory is not a ConnectorConnectionFactory, the ClassCastException is not caught
      // and escapes as is.
      connectionFactory = (ConnectorConnectionFactory) mcf.createConnectionFactory();
    } catch (ResourceException ex) {
      throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(basePkg, ex));
    }

    // get result;
    try {
      // The properties reach the connector only here, through the request info. The returned
      // object is treated as a ManagedConnection.
      Object o = connectionFactory.getConnection(ConnectorConnectionReqInfo.getInstance(properties));
      // Both the Subject and the ConnectionRequestInfo are null, because the properties were
      // already applied when the managed connection was drawn.
      return (T) ((ManagedConnection) o).getConnection(null, null);
    } catch (ResourceException ex) {
      throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(connectionFactory, ex), ex);
    }

  }

  /**
   * Unlike lookup, this hands the properties to the constructor and returns the factory without
   * opening any connection.
   */
  public static <T> T lookupFactory(String basePkg, Map<String, ?> properties) {
    // load connection factory
    String connectorManagedConnectionFactoryClass = basePkg + ".ConnectorManagedConnectionFactoryImpl";
    Class<ConnectorManagedConnectionFactory> managedConnectionFactoryClazz;
    try {
      managedConnectionFactoryClazz = (Class<ConnectorManagedConnectionFactory>) Class.forName(connectorManagedConnectionFactoryClass, false, Thread.currentThread().getContextClassLoader());
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(BaseMessageBundle.CONFIG_ERROR.format(basePkg), e);
    }
    
    ConnectorManagedConnectionFactory mcf;
    try {
      // Needs a public constructor whose parameter type is exactly java.util.Map.
      mcf = managedConnectionFactoryClazz.getConstructor(Map.class).newInstance(properties);
    } catch (InstantiationException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (IllegalArgumentException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (SecurityException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_INSTANTIATE.format(basePkg), e);
    }
    
    try {
      // The factory is returned under an unchecked cast to T.
      return (T) mcf.createConnectionFactory();
    } catch (ResourceException e) {
      throw new RuntimeException(BaseMessageBundle.CANT_CONNECT.format(basePkg, e));
    }
  }
}

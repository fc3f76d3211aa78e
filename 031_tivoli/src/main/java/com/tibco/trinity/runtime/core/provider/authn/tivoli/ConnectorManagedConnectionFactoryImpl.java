/*
 * Builds Tivoli connection factories and managed connections around one TivoliConfiguration that
 * each constructor creates and hands to the superclass. Every property getter and setter forwards
 * to that object through the inherited configuration field. createManagedConnection passes the
 * same configuration reference to each ConnectorManagedConnectionImpl, so values set here are the
 * ones its login module is later given.
 */
package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

/** The implementation <code>ManagedConnectionFactory</code>. */
public class ConnectorManagedConnectionFactoryImpl
    extends ConnectorManagedConnectionFactory
{
  /** Required by the framework. */
  private static final long serialVersionUID = -75040112352894303L;

  /** Constructs the factory with the JVM flag of its configuration unset. */
  public ConnectorManagedConnectionFactoryImpl()
  {
    this(false);
  }

  /** Constructs the factory with the given JVM flag for its configuration.
   * @param bServer the configuration's JVM flag
   */
  public ConnectorManagedConnectionFactoryImpl(boolean bServer)
  {
    super(new TivoliConfiguration(bServer));
  }

  /**
   * Unlike the no-argument constructor, this one always sets the configuration's JVM flag to true;
   * the raw Map cast matches the superclass signature.
   */
  public ConnectorManagedConnectionFactoryImpl(Map<String, ?> props)
  {
    super(new TivoliConfiguration(true), (Map) props);
  }

  public Object createConnectionFactory()
      throws ResourceException
  {
    // The inherited getConnectionManager picks the manager from the configuration's JVM flag.
    ConnectionManager cm = getConnectionManager(((TivoliConfiguration) configuration).isJVM());
    return new ConnectorConnectionFactory(this, cm);
  }

  /**
   * Uses the caller's manager as given, ignoring the JVM flag.
   */
  public Object createConnectionFactory(ConnectionManager cm)
      throws ResourceException
  {
    return new ConnectorConnectionFactory(this, cm);
  }

  public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo info)
  {
    // Options come from the request info and the JVM flag; the connection later adds the
    // configuration to them under CONFIG_NAME before initializing its login module.
    Map orProps = getOptions(info, ((TivoliConfiguration) configuration).isJVM());
    return new ConnectorManagedConnectionImpl((TivoliConfiguration) configuration, orProps);
  }

  public String getExternalAttributesCallbackHandlerClass()
  {
    return ((TivoliConfiguration) configuration).getExternalAttributesCallbackHandlerClass();
  }

  /**
   * Each cast here is sound because all three constructors pass a TivoliConfiguration to the
   * superclass.
   */
  public void setExternalAttributesCallbackHandlerClass(String s)
  {
    ((TivoliConfiguration) configuration).setExternalAttributesCallbackHandlerClass(s);
  }

  public Integer getSamlValiditySeconds()
  {
    return ((TivoliConfiguration) configuration).getSamlValiditySeconds();
  }

  /**
   * Any InvalidPropertyException comes from the configuration's own setter.
   */
  public void setSamlValiditySeconds(Integer seconds)
      throws InvalidPropertyException
  {
    ((TivoliConfiguration) configuration).setSamlValiditySeconds(seconds);
  }

  public Boolean getEnableSAML11Assertion()
  {
    return ((TivoliConfiguration) configuration).getEnableSAML11Assertion();
  }

  public void setEnableSAML11Assertion(Boolean input)
  {
    ((TivoliConfiguration) configuration).setEnableSAML11Assertion(input);
  }

  public Boolean getEnableSAML20Assertion()
  {
    return ((TivoliConfiguration) configuration).getEnableSAML20Assertion();
  }

  public void setEnableSAML20Assertion(Boolean input)
  {
    ((TivoliConfiguration) configuration).setEnableSAML20Assertion(input);
  }

  public String getTokenSigningService()
  {
    return ((TivoliConfiguration) configuration).getTokenSigningService();
  }

  /**
   * Any ResourceException comes from the configuration's own setter.
   */
  public void setTokenSigningService(String signService)
      throws ResourceException
  {
    ((TivoliConfiguration) configuration).setTokenSigningService(signService);
  }
}

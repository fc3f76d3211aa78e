package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

import javax.resource.spi.InvalidPropertyException;

/** The configuration defines the connectivity properties.  */
public class TivoliConfiguration
    extends AuthNConfiguration
{
  // =========================================================================
  //   C L A S S   D E F I N I T I O N
  // =========================================================================


  /** The options key under which this configuration is passed to the login module. */
  public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.authn.tivoli"+".CONFIG";

  // =========================================================================
  //   C O N S T R U C T I O N
  // =========================================================================

  /** Construct. */
  public TivoliConfiguration(boolean isJVM)
  {
    super(isJVM);
  }

  // =========================================================================
  //   V A L I D A T E
  // =========================================================================
  /** Checks validity of the configuration. */
  public void validate()
      throws InvalidPropertyException
  {
    super.validate();
  }

  // =========================================================================
  //   I N T E R N A L
  // =========================================================================

  protected Object[] getFields()
  {
    // No fields beyond those of the superclass.
    return concat(super.getFields(), new Object[]{});
  }
}

package com.tibco.trinity.authn.xml.validation;

import org.eclipse.emf.common.util.EList;

public interface XMLConfigurationValidator
{

	boolean validate();
	
	/**
	 * @param fileLocation
	 * @return true if the file Location is valid.
	 */
	public boolean validateFileLocation(String fileLocation);
	
	/**
	 * Takes an EMF EList, so EMF model attribute lists pass directly.
	 */
	public boolean validateExtraAttributes(EList<String>extraAttributes);
}

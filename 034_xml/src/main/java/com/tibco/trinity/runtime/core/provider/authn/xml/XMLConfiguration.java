/*
 * Holds the XML provider's settings on top of the shared authentication configuration: where the
 * user store lives, as a file path or URL, and which extra user attributes to keep. The attribute
 * string is parsed into a read-only list each time it is set, and validate requires at least one
 * of the two store locations.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.StringTokenizer;

import javax.resource.spi.InvalidPropertyException;

public class XMLConfiguration extends AuthNConfiguration {
	public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.authn.xml.CONFIG";

	String fileLocation;
	public String getFileLocation() {
		return fileLocation;
	}

	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}
	    
	/**
	 * Empty by default, which the login module reads as keeping every attribute.
	 */
	Collection<String> userAttributesExtraList = Collections.emptyList();
	public Collection<String> getUserAttributesExtraList() {
		return userAttributesExtraList;
	}

	public String getUserAttributesExtra() {
		return userAttributesExtra;
	}

	public void setUserAttributesExtra(String s) {
		userAttributesExtra = s;
		if (userAttributesExtra!=null)
		{
			// Commas and whitespace both separate names, and repeated separators make no empty
			// entries: " a, b\n c" gives a, b and c.
			StringTokenizer st = new StringTokenizer(userAttributesExtra, ", \t\r\n\f");
			Collection<String> list = new ArrayList<String>( st.countTokens() );
			while(st.hasMoreTokens())
			{
				String token = st.nextToken();
				list.add(token);
			}
			userAttributesExtraList = Collections.unmodifiableCollection( list );
		}
		else
		{
			// A null string resets the list to empty instead of leaving the old names.
			userAttributesExtraList = Collections.emptyList();
		}		
	}
	
	String userAttributesExtra;
	URL fileURL;	

	public URL getFileURL()
	{
		return fileURL;
	}

	public void setFileURL( URL fileURL )
	{
		this.fileURL = fileURL;
	}
	
	public XMLConfiguration(boolean enableJvm) {
		super(enableJvm);
	}

	@Override
	public void validate() throws InvalidPropertyException {
		super.validate();
		// The required-field check on fileLocation runs only when the path is unspecified and the
		// URL is also null.
		if ( isNotSpecified(fileLocation) && fileURL==null)
		{
			assertNotEmpty("fileLocation", fileLocation,
					BaseMessageBundle.REQUIRED);
		}		
	}

	@Override
	protected Object[] getFields() {
		// Appends this class's three fields to the base class's field array.
		return concat(super.getFields(),  new Object[] { fileLocation, fileURL, userAttributesExtra });
	}

}

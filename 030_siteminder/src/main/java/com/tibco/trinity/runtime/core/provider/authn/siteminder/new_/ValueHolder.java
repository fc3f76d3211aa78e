/*
 * Holds one mutable string that getValue returns until setValue replaces it.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder.new_;

public class ValueHolder  extends D implements OoOO {

	/**
	 * Stays null until setValue is called.
	 */
	private String value = null;

	@Override
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

/*
 * Stand-in for the vendor's localized message catalogue base class (not served by any registry).
 * A bundle class names its properties file in BUNDLE_NAME and declares public static BundleMessage
 * fields; initializeMessages fills each field with the message whose key is the field name.
 */
package com.tibco.neo.localized;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class MessageBundle
{
	protected MessageBundle()
	{
	}

	public static void initializeMessages(Class<?> bundleClass)
	{
		String bundleName;
		try {
			bundleName = (String) bundleClass.getField("BUNDLE_NAME").get(null);
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalStateException(bundleClass.getName() + " has no BUNDLE_NAME", e);
		}
		for (Field field : bundleClass.getDeclaredFields()) {
			int mod = field.getModifiers();
			if (Modifier.isStatic(mod) && Modifier.isPublic(mod) && field.getType() == BundleMessage.class) {
				try {
					field.set(null, new BundleMessage(bundleName, field.getName(), bundleClass.getClassLoader()));
				}
				catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}

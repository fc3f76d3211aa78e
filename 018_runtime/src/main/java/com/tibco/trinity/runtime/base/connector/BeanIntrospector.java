package com.tibco.trinity.runtime.base.connector;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to instantiate JavaBean (config) objects from Maps containing
 * property names and values.
 * 
 */
public class BeanIntrospector
{
    /**
     * A compile-time constant, so the logger setup does not load the message bundle.
     */
    private static final Logger log =  LoggerFactory.getLogger(BaseMessageBundle.LOGGER_MAIN_NAME);
    /**
     * Read once when the class loads. Setting the system property later has no effect.
     */
    private static final boolean debug = Boolean.getBoolean("com.tibco.trinity.runtime.core.connector.debug");
  
    /**
     * Create an instance of clazz, specialized to contain all configuration
     * objects defined in options.
     * 
     * @param clazz
     *            type of instance.
     * @param options
     *            property values to set.
     * @param prefix
     *            filter out all names not in "prefix.*" and set the others as
     *            bean properties.
     * @return instance of T.
     */
    public static <T> T makeConfig(Class<T> clazz, Map<String,?> options, String prefix)
    {
        T obj;
        try
        {
            // The config class must have a public constructor taking a boolean. It is always
            // called with true.
            Constructor<T> ctor = clazz.getConstructor(boolean.class);
            
            obj = ctor.newInstance(true);
        }
        catch (Exception e)
        {
            throw new RuntimeException(BaseMessageBundle.NO_CTOR.format(e), e); //NON-NLS
        }
        
        for (Map.Entry<String,?> e : options.entrySet())
        {
            String name = e.getKey();
            if (name.startsWith(prefix) && name.length() > prefix.length())
            {
                try
                {
                    // One character after the prefix is skipped as the separator. With prefix
                    // "ssl", the key "ssl.keyAlias" sets property "keyAlias".
                    setProperty(obj, name.substring(prefix.length()+1), e.getValue());
                }
                catch (IllegalArgumentException arg)
                {
                    // if key includes a "." somewhere, just ignore it quietly
                    if (name.indexOf('.') < 0)
                    {
                        log.info(BaseMessageBundle.CANT_SET.format(e.getKey(), arg));
                    }
                }
            }
        }
        // describe calls every getter, so it runs only when both the system property and debug
        // logging are on.
        if (debug && log.isDebugEnabled())
            log.debug(BaseMessageBundle.INSTANTIATED_BEAN.format(describe(obj))); 
        return obj;
    }

	/**
	 * Update an existing JavaBean object with new values from the options map.
	 * 
	 * <p>This method works even if the name of the bean properties <strong>do
	 * not have a leading capitalized letter</strong> (like name) instead of
	 * Name. Although not common, some bean-designers overlook this convention
	 * (do note that the getter or setter method MUST have a capitalized name,
	 * like getName, setName... but the bean property must really be "name"!).
	 * 
	 * @param bean
	 *            existing Java Bean object to update with config
	 *            information.
	 * @param options
	 *            map with properties.
	 * @param prefix
	 *            prefix name under which JavaBean-properties are for
	 *            instance stored in a configuration file like properties file):
	 *            a property <code>prefix.name</code>, when invoked on instance
	 *            bean of type T, would call <code>setName(value)</code>.
	 * @throws IllegalArgumentException
	 *             when an options' key is equal to the prefix, i.e., there is
	 *             no "name" part.
	 * @return bean
	 */
	public static <T> T updateConfig(T bean, Map<String, ?> options,
			String prefix) {
		for (Map.Entry<String, ?> e : options.entrySet()) {
			String name = e.getKey();
			if (name.startsWith(prefix))
			{
				// A key equal to the prefix has no property part, and substring(prefix.length() +
				// 1) would overrun.
				if (name.length() == prefix.length())
					throw new IllegalArgumentException(
							BaseMessageBundle.ILLEGAL_NAME.format(name));

				try {
					int skip = prefix.length() + 1; // +1 because of the "."
					String key = name.substring(skip);
					setProperty(bean, key, e.getValue());
				} catch (IllegalArgumentException arg) {
					// if key includes a "." somewhere, just ignore it
					// quietly
					if (!name.contains(".")) {
						log.info(BaseMessageBundle.CANT_SET.format(
								e.getKey(), arg));
					}
				}
			}
		}
		if (debug && log.isDebugEnabled()) // only if log.debug(...) prints
			log.debug(BaseMessageBundle.UPDATED_BEAN.format(describe(bean))); 
		return bean;
	}

	/**
	 * Describe a JavaBean object in an human-readable format.
	 * 
	 * @param obj
	 *            object to describe.
	 * @return string with readable bean's properties.
	 */
	static String describe(Object obj) {
		StringBuilder buf = new StringBuilder();
		buf.append(obj.getClass());
		buf.append('{');
		try {
			BeanInfo inf = Introspector.getBeanInfo(obj.getClass());

			// A getter that throws stops the listing. The text built so far is still closed with
			// '}' and returned.
			for (PropertyDescriptor pd : inf.getPropertyDescriptors()) {
				Method getter = pd.getReadMethod();
				if (null != getter)
					buf.append('\t').append(pd.getName()).append('=')
							.append(getter.invoke(obj)).append(";\n"); 
			}
		} catch (Exception e) {
			log.debug(BaseMessageBundle.WHILE_INTROSPECTING.format(e), e);
		}
		buf.append('}');
		return buf.toString();
	}

	/**
	 * Set JavaBean property on object
	 * 
	 * @param obj
	 *            javabean.
	 * @param name
	 *            name of bean property without "set" or "get" prefix.
	 * @param value
	 *            value corresponding with the bean's property.
	 * @throws IllegalArgumentException
	 *             when there is no setter.
	 */
	static void setProperty(Object obj, String name, Object value) throws IllegalArgumentException {
		try {
			// This turns an upper-case first letter into the lower-case form the Introspector uses
			// for property names. Adding 32 maps 'K' (75) to 'k' (107), so "KeyAlias" becomes
			// "keyAlias".
			if (name.charAt(0) <= 'Z')
				name = ((char) (name.charAt(0) + 32)) + name.substring(1);

			BeanInfo inf = Introspector.getBeanInfo(obj.getClass());

			for (PropertyDescriptor pd : inf.getPropertyDescriptors()) {
				if (name.equals(pd.getName()))
				{
					Method setter = pd.getWriteMethod();
					Class<?> type = pd.getPropertyType();
					// A null value, or one that is an instance of the property type, goes to the
					// setter unconverted. Otherwise only Integer, Boolean, Long (or their primitive
					// forms) and enum types are converted, and each is parsed from toString().
					if (value != null && !type.isInstance(value)) {
						if (type == Integer.class || type == int.class) {
							try {
								value = Integer.valueOf(value.toString());
							} catch (NumberFormatException e) {
								throw new IllegalArgumentException(
										BaseMessageBundle.ILLEGAL_VALUE
												.format(value, name), e); 
							}
						} else if (type == Boolean.class || type == boolean.class) {
							// This never fails: any text other than "true" (in any case) gives
							// false.
							value = Boolean.valueOf(value.toString());
						} else if (type == Long.class || type == long.class) {
							try {
								value = Long.valueOf(value.toString());
							} catch (NumberFormatException e) {
								throw new IllegalArgumentException(
										BaseMessageBundle.ILLEGAL_VALUE
												.format(value, name), e); 
							}
						} else if (type.isEnum()) {
							@SuppressWarnings("unchecked")
							Class<Enum> enumClass = (Class<Enum>) type;
							// An unknown constant name throws IllegalArgumentException. Callers
							// catch that like any other failure to set a property.
							value = Enum.valueOf(enumClass, value.toString());
						} else {
							throw new IllegalArgumentException(
									BaseMessageBundle.NO_SET_MTHD.format(obj
											.getClass().getName(), name)); 
						}
					}
					try {
						// For a read-only property the setter is null. The resulting exception is
						// also reported as ERROR_CALLING_SET.
						setter.invoke(obj, value);
					} catch (Exception e) {
						throw new IllegalArgumentException(
								BaseMessageBundle.ERROR_CALLING_SET.format(
										setter, obj.getClass().getName(), e), e); 
					}
					return;
				}
			}
			// could not find property with name
			throw new IllegalArgumentException(BaseMessageBundle.NO_SET_MTHD
					.format(obj.getClass().getName(), name)); 
		} catch (IntrospectionException e) {
			// This is wrapped so callers need only catch IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
}

/*
 * Base for activation specs that are compared by value. Subclasses list their configuration values
 * in getFields, and equals and hashCode are built from that array plus the runtime class, so specs
 * with the same class and values act as equal keys. A constructor flag records whether the spec
 * runs in a plain JVM or a J2EE container. isValid turns validate failures into a boolean, and
 * addPropertyDesc lets validate report which bean property was bad.
 */
package com.tibco.trinity.runtime.base.connector.j2ee;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Arrays;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;

public abstract class BaseActivationSpec implements ActivationSpec, Cloneable {
	private final boolean jvm;

	public BaseActivationSpec(boolean jvm) {
		this.jvm = jvm;
	}

	public boolean isJVM() {
		return this.jvm;
	}

	public boolean isJ2EE() {
		return (!this.jvm);
	}

	/**
	 * This is a shallow copy, so the copy shares the ResourceAdapter reference and any objects
	 * held in subclass fields.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected static boolean isNotSpecified(Integer v) {
		// Zero counts as unspecified just like null, so an Integer property set to 0 is treated as
		// absent.
		return ((v == null) || (v.intValue() == 0));
	}

	protected static boolean isNotSpecified(String v) {
		return ((v == null) || (v.length() == 0));
	}

	public static boolean isSpecified(String v) {
		return ((v != null) && (v.length() != 0));
	}

	private ResourceAdapter ra;

	public ResourceAdapter getResourceAdapter() {
		return this.ra;
	}

	public void setResourceAdapter(ResourceAdapter value) {

		this.ra = value;
	}

	/**
	 * Only InvalidPropertyException and IllegalArgumentException from validate map to false; any
	 * other exception still propagates to the caller.
	 */
	public boolean isValid() {
		try {
			validate();
			return true;
		} catch (InvalidPropertyException e) {
			return false;
		} catch (IllegalArgumentException e) {

			return false;
		}
	}

	protected void addPropertyDesc(InvalidPropertyException e, String prop) {
		try {
			// PropertyDescriptor introspects the runtime subclass and needs a matching getter and
			// setter for prop, otherwise introspection fails.
			e.setInvalidPropertyDescriptors(new PropertyDescriptor[] {
					new PropertyDescriptor(prop, getClass()) });
		} catch (IntrospectionException e1) {

			throw new RuntimeException(
					BaseMessageBundle.INTERNAL_ERROR.format(e1), e1);
		}
	}

	public void deactivate() {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Equality needs o to have exactly this object's runtime class, and then compares
		// getFields element by element, in order.
		if (o != null && getClass() == o.getClass()) {
			Object[] f1 = getFields();
			Object[] f2 = ((BaseActivationSpec) o).getFields();
			return java.util.Arrays.equals(f1, f2);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// This stays consistent with equals: equal specs share the class name and have equal field
		// arrays, so both sides of the XOR match.
		return getClass().getName().hashCode() ^ java.util.Arrays.hashCode(getFields());
	}

	protected abstract Object[] getFields();

	/**
	 * Appends a2 after a1, e.g. concat({x, y}, z) gives {x, y, z}, which lets a subclass extend
	 * its parent's getFields result.
	 */
	protected static Object[] concat(Object[] a1, Object... a2) {
		Object[] res = new Object[a1.length + a2.length];
		System.arraycopy(a1, 0, res, 0, a1.length);
		System.arraycopy(a2, 0, res, a1.length, a2.length);
		return res;
	}

}

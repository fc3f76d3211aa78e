/*
 * Abstract activation-spec base that only forwards the forMc flag to BaseActivationSpec.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.trinity.runtime.core.connector.j2ee.BaseActivationSpec;

public abstract class RealmConfiguration extends BaseActivationSpec {

	public RealmConfiguration(boolean forMc) {
		super(forMc);
	}

}

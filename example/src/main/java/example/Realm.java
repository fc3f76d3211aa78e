package example;

import com.tibco.trinity.realm.core.provider.jdbc.RealmDatabase;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The administration host's part for the JDBC realm: adds a user with a password, and new
 * top-level groups holding that user, through the realm provider's lookup URL.
 */
public class Realm {

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.out.println("usage: Realm <jdbcResource> <user> <password> [<new group>..]");
			System.exit(2);
		}
		Map<String, Object> options = new HashMap<String, Object>();
		options.put("com.tibco.trinity.realm.core.provider.realm.jdbc.jdbcResource", args[0]);
		RealmDatabase realm = ConnectorUtils.lookup("class:com.tibco.trinity.realm.core.provider.realm.jdbc", options);
		realm.createUser(args[1], args[2].toCharArray());
		for (int i = 3; i < args.length; i++) {
			realm.createTopLevelGroupWithUsers(args[i], null, new String[] { args[1] }, null);
		}
	}
}

/*
 * Keeps one XML realm document per realm file or URL, holding users (a name, a Base64 salted
 * password hash with a Base64 salt attribute, and optional attribute siblings) and group mappings
 * (a group name, member user names and child group names). getInstance caches modules by canonical
 * path or URL text, building each through a ConfigurationHandler; the constructor and every read
 * method call reloadIfNeeded, which rebuilds the document, root and hash settings when the handler
 * reports a change. Reads run under the read lock and edits under the write lock of one
 * ReentrantReadWriteLock. Edits change only the in-memory DOM, and nothing is persisted until
 * saveDoc passes the configuration back to the handler.
 */
package com.tibco.trinity.runtime.core.provider.xml.util;

import com.tibco.neo.util.Base64;
import com.tibco.security.Hasher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class SecurityModule {
	final static java.lang.String REALM_ELEMENT = "realm";

	/**
	 * Same namespace as the root element of DEFAULT_REALM_XML.
	 */
	final static java.lang.String REALM_NAMESPACE = "http://xsd.tns.tibco.com/trinity/realm/2013";
	/**
	 * Read from the root element by reloadIfNeeded; repetitionCount must parse as a decimal int.
	 */
	final static java.lang.String REPETITION_COUNT_ATTR = "repetitionCount";
	final static java.lang.String HASH_ALGORITHM_ATTR = "hashAlgorithm";
	private final static java.lang.String USER_ELEMENT = "user";
	private final static java.lang.String USERS_ELEMENT = "users";
	private final static java.lang.String NAME_ELEMENT = "name";
	private final static java.lang.String USER_NAME_ELEMENT = "user-name";
	private final static java.lang.String PASSWORD_ELEMENT = "password";
	private final static java.lang.String GROUP_NAME_ELEMENT = "group-name";
	private final static java.lang.String GROUP_MAPPING_ELEMENT = "group-mapping";
	private final static java.lang.String CHILD_GROUP_ELEMENT = "child-group";
	private final static java.lang.String ATTRIBUTE_ELEMENT = "attribute";
	/**
	 * Attribute on the password element holding the Base64 salt, also used as the user-data key
	 * for its decoded bytes.
	 */
	final static java.lang.String SALT_ATTR = "salt";
	/**
	 * Written by createDefaultFileIfMissing; getBytes() uses the platform charset, and the content
	 * is plain ASCII, so it matches the UTF-8 declaration.
	 */
	private final static byte[] DEFAULT_REALM_XML = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<realm xmlns=\"http://xsd.tns.tibco.com/trinity/realm/2013\">\n"
		+ "\t\t<users>\n"
		+ "\t\t</users>\n"
		+ "\t</realm>\n").getBytes();

	/**
	 * xmlUtil, rootElement and configuration are replaced together by reloadIfNeeded while it
	 * holds the write lock.
	 */
	private XMLUtil xmlUtil;
	private Element rootElement;
	private final ConfigurationHandler handler;
	private RealmConfiguration configuration;
	/**
	 * readLock and writeLock are the two views of one ReentrantReadWriteLock made in the
	 * constructor.
	 */
	private final Lock readLock;
	private final Lock writeLock;
	/**
	 * File keys (canonical paths) and URL keys (external forms) share this map; all access
	 * synchronizes on the map itself.
	 */
	private static final HashMap<Object, SecurityModule> INSTANCES = new HashMap<Object, SecurityModule>();

	/**
	 * Hash algorithm parameters
	 */
	private int repetitionCount;
	/**
	 * Salt size in bytes used by hashPassword.
	 */
	private static final int SALT_LENGTH = 32;
	private java.lang.String hashAlgorithm;


	/**
	 * Returns the implementation for the file passed.
	 * @param file the file.
	 * @return the implementation.
	 * @throws IOException
	 */
	public static SecurityModule getInstance(File file) throws IOException {
		// Make sure we have the canonical path as the cache key.
		java.lang.String canonicalPath = file.getCanonicalPath();
		// Double-checked lookup: the first get avoids building anything on a hit, and the second
		// get under the same lock stops two racing threads from each creating a module for one
		// path.
		SecurityModule instance;
		synchronized(INSTANCES) {
			instance = INSTANCES.get(canonicalPath);
		}
		if (instance == null) {
			synchronized(INSTANCES) {
				instance = INSTANCES.get(canonicalPath);
				if (instance == null) {
					// Runs under the map lock, so the default file is created at most once per
					// key; if the handler or constructor throws, nothing is cached and the next
					// call tries again.
					ConfigurationHandler handler = SecurityModule.getPersistenceHandler(file);
					instance = new SecurityModule(handler);
					INSTANCES.put(canonicalPath, instance);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the implementation for the {@link URL} passed.
	 * @param url the {@link URL}.
	 * @return the implementation.
	 * @throws IOException
	 */
	public static SecurityModule getInstance(URL url) throws IOException {
		// The external form of the URL is the cache key.
		java.lang.String key = url.toExternalForm();
		// Same double-checked lookup as the File variant, keyed by the URL text.
		SecurityModule instance;
		synchronized(INSTANCES) {
			instance = INSTANCES.get(key);
		}
		if (instance == null) {
			synchronized(INSTANCES) {
				instance = INSTANCES.get(key);
				if (instance == null) {
					// Opens the URL stream while holding the map lock; an IOException leaves
					// nothing cached.
					ConfigurationHandler handler = SecurityModule.getPersistenceHandler(url);
					instance = new SecurityModule(handler);
					INSTANCES.put(key, instance);
				}
			}
		}
		return instance;
	}

	/**
	 * The locks must exist before reloadIfNeeded runs, because it takes the write lock.
	 */
	public SecurityModule(ConfigurationHandler handler) throws ConfigException {
		this.handler = handler;
		ReadWriteLock rwl = new ReentrantReadWriteLock();
		readLock = rwl.readLock();
		writeLock = rwl.writeLock();
		reloadIfNeeded();
	}
	
	/**
	 * Read methods call this before taking the read lock: a ReentrantReadWriteLock cannot upgrade
	 * a held read lock to the write lock, so calling it while reading would block forever. Write
	 * methods never call it and edit the last loaded document.
	 */
	private void reloadIfNeeded() {
		if (handler.checkReloadingAndReset()) {
			try {
				this.writeLock.lock();
				this.configuration = (RealmConfiguration)handler.buildConfiguration();
				Document doc = this.configuration.getDocument();
				this.xmlUtil = new XMLUtil(doc);
				this.rootElement = doc.getDocumentElement();
				// configuration, xmlUtil and rootElement are already replaced at this point, so if
				// parseInt throws NumberFormatException the old repetitionCount and hashAlgorithm
				// stay with the new document.
				this.repetitionCount = Integer.parseInt(XMLUtil.getAttributeValueFor(rootElement, REPETITION_COUNT_ATTR));
				this.hashAlgorithm = XMLUtil.getAttributeValueFor(rootElement, HASH_ALGORITHM_ATTR);

			} finally {
				this.writeLock.unlock();
			}
		}
	}

	/**
	 * While an instance is held in INSTANCES it stays reachable, so this does not run for cached
	 * modules.
	 */
	@Override
	protected void finalize() throws Throwable {
		handler.stopMonitoring();
		super.finalize();
	}

	/**
	 * Single step upward: returns the group-name of each group-mapping that lists childGroupName
	 * as a child-group, in document order; a null name gives an empty list.
	 */
	public List<java.lang.String> getParentGroupNames(java.lang.String childGroupName) {
		this.reloadIfNeeded();
		this.readLock.lock();
		try {
			List<java.lang.String> list = new LinkedList<java.lang.String>();
			if (childGroupName != null) {
				for (Element child : XMLUtil.getContainerNodes(rootElement, GROUP_MAPPING_ELEMENT, CHILD_GROUP_ELEMENT, childGroupName))
					list.add(XMLUtil.getTextForImmediateChild(child, GROUP_NAME_ELEMENT));
			}
			return list;
		} finally {
			this.readLock.unlock();
		}
	}

	/**
	 * The write lock keeps readers and editors out while the handler serializes the document.
	 */
	public synchronized void saveDoc() throws ConfigException {
		this.writeLock.lock();
		try {
			handler.saveConfiguration(configuration);
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Does nothing when the file exists, so an existing realm is never overwritten.
	 */
	private static void createDefaultFileIfMissing(File file) throws IOException {
		if (!file.exists()) {
			// Create the parent folder if it does not exist.
			File parent = file.getParentFile();
			// If mkdirs fails, the FileOutputStream below throws FileNotFoundException, which
			// reaches the caller as an IOException.
			if (parent != null && !parent.exists())
				parent.mkdirs();
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(file);
				output.write(DEFAULT_REALM_XML);
				output.flush();
			} finally {
				// Closed in the finally block so the handle is released even when the write fails.
				if (output != null)
					output.close();
			}
		}
	}

	/**
	 * One entry per group-mapping element, in document order, so duplicate group names appear
	 * twice.
	 */
	public List<java.lang.String> getGroupNames() {
		this.reloadIfNeeded();
		this.readLock.lock();
		try {
			List<java.lang.String> list = new LinkedList<java.lang.String>();
			for ( Element child : XMLUtil.getListOfImmediateChildNodes(rootElement, GROUP_MAPPING_ELEMENT))
				list.add(XMLUtil.getTextForImmediateChild(child, GROUP_NAME_ELEMENT));
			return list;
		} finally {
			this.readLock.unlock();
		}
	}

	/**
	 * Collects the group-name of every group-mapping that lists the user, checking each group name
	 * against the configuration's validation errors.
	 */
	public List<java.lang.String> getGroupsForUser(java.lang.String user) {
		this.reloadIfNeeded();
		this.readLock.lock();
		try {
			if (user != null) {
				List<Element> groups = XMLUtil.getContainerNodes(rootElement, GROUP_MAPPING_ELEMENT, USER_NAME_ELEMENT, user);
				// The initial capacity matches the number of groups found, since exactly one name
				// is added per group.
				ArrayList<java.lang.String> abc = new ArrayList<java.lang.String>(groups.size());
				for (Element group : groups) {
					java.lang.String name = XMLUtil.getTextForImmediateChild(group, GROUP_NAME_ELEMENT);
					abc.add(name);
					Collection<SAXParseException> errs = this.configuration.validationErrors(name);
					// The first group with errors throws, and the names gathered so far are
					// discarded.
					if (!errs.isEmpty())
						throw new RuntimeException(com.tibco.trinity.runtime.core.provider.xml.util.XMLUtilMessageBundle.XMLCONFIG_ERRONEOUS_DATA.format(user, errs, handler.getLocation()));
				}
				// A null user gives Collections.emptyList(), which cannot be modified, while a
				// found user gives a modifiable ArrayList.
				return abc;
			} else
				return Collections.emptyList();

		} finally {
			this.readLock.unlock();
		}
	}

	/**
	 * Only the first group-mapping with this group-name is read, so later duplicates are never
	 * consulted.
	 */
	public List<java.lang.String> getUsersForGroup(java.lang.String groupname) {
		this.reloadIfNeeded();
		this.readLock.lock();
		try {
			List<java.lang.String> abc = new LinkedList<java.lang.String>();
			if (groupname == null)
				return abc;
			Element groupElement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, groupname);
			if (groupElement != null) {
				for ( Element userNode : XMLUtil.getListOfImmediateChildNodes(groupElement, USER_NAME_ELEMENT) ) {
					abc.add(XMLUtil.getTextFor(userNode));
				}
			}
			return abc;
		} finally {
			this.readLock.unlock();
		}
	}

	/**
	 * Get the list of child groups for the specified group. Traversal is a single step, does not walk the tree.
	 */
	public List<java.lang.String> getChildGroupsForGroup(java.lang.String parentGrp) {
		// Uses the first group-mapping with this name, the same as getUsersForGroup.
		this.reloadIfNeeded();
		this.readLock.lock();
		try {
			List<java.lang.String> abc = new LinkedList<java.lang.String>();
			if (parentGrp == null)
				return abc;
			Element groupElement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, parentGrp);
			if (groupElement != null) {
				for (Element child : XMLUtil.getListOfImmediateChildNodes(groupElement, CHILD_GROUP_ELEMENT) )
					abc.add(XMLUtil.getTextFor(child));
			}
			return abc;
		} finally {
			this.readLock.unlock();
		}
	}


	/**
	 * Reads the name child of each user under the users element, in document order.
	 */
	public List<java.lang.String> getUserNames() {
		this.reloadIfNeeded();
		this.readLock.lock();
		try {
			List<java.lang.String> abc = new LinkedList<java.lang.String>();
			Element node = XMLUtil.getImmediateChild(rootElement, USERS_ELEMENT);
			for ( Element elem: XMLUtil.getListOfImmediateChildNodes(node, USER_ELEMENT) ) {
				abc.add(XMLUtil.getTextForImmediateChild(elem, NAME_ELEMENT));
			}
			return abc;
		} finally {
			this.readLock.unlock();
		}
	}

	/**
	 * Returns the salt and hashed password for the user, together
	 * with any attributes that may be populated into the <b>attrs</b> Map
	 * parameter.
	 * @param username
	 * @param attrs
	 * @return byte[2][] The first element holds the salt, the second
	 *  the salted hash.
	 */
	public byte[][] getPassword(java.lang.String username, Map<java.lang.String, Collection<java.lang.String>> attrs,
		Map<java.lang.String, java.lang.String> oids) {
		// Decoded bytes are cached on the DOM nodes as user data, so only the first call per user
		// decodes Base64; changePassword clears both caches. The returned arrays are the cached
		// ones, so callers must not modify them.
		this.reloadIfNeeded();
		this.readLock.lock();
		try {
			if (username == null)
				return null;
			Element usernode = XMLUtil.getFirstContainerNode(rootElement, USER_ELEMENT, NAME_ELEMENT, username);
			if (usernode == null)
				return null;
			Element passelem = XMLUtil.getImmediateChild(usernode, PASSWORD_ELEMENT);
			byte[] passbytes = (byte[])passelem.getUserData(PASSWORD_ELEMENT);
			if (passbytes == null) {
				passbytes = Base64.decode(passelem.getTextContent());
				passelem.setUserData(PASSWORD_ELEMENT, passbytes, null);
			}
			// Requires a salt attribute on the password element, since getAttributeNode is
			// dereferenced directly.
			byte[] saltbytes = (byte[])passelem.getAttributeNode(SALT_ATTR).getUserData(SALT_ATTR);
			if (saltbytes == null) {
				saltbytes = Base64.decode(passelem.getAttribute(SALT_ATTR));
				passelem.getAttributeNode(SALT_ATTR).setUserData(SALT_ATTR, saltbytes, null);
			}
			// Code for iterating through the attribute metadata.
			if (attrs != null) {
				Element prev = passelem;
				java.lang.String key, value;
				List<java.lang.String> map;
				Object attrval;
				while ((prev = XMLUtil.getImmediateSibling(prev, ATTRIBUTE_ELEMENT)) != null) {
					key = prev.getAttribute("name");
					value = prev.getTextContent();
					if (attrs.containsKey(key)) {
						attrval = attrs.get(key);
						if (attrval instanceof ArrayList<?>) {
							((List<java.lang.String>)attrval).add(value);
							map = (List<java.lang.String>)attrval;
						} else {
							map = new ArrayList<java.lang.String>();
							// When the caller passed a collection that is not an ArrayList, only
							// its first element is carried into the new list.
							map.add(((java.lang.String)((Collection<java.lang.String>)attrval).iterator().next()));
							map.add(value);
						}
					} else
						map = Collections.singletonList(value);
					attrs.put(key, map);
					// DOM getAttribute returns an empty string for a missing attribute, so the
					// length check is what skips entries without an oid; oids must be non-null
					// whenever an oid is present.
					if ((value = prev.getAttribute("oid")) != null && value.length() > 0)
						oids.put(key, value);
				}

			}
			// Salt first and hash second, the same order hashPassword produces.
			return new byte[][] {saltbytes, passbytes};
		} finally {
			this.readLock.unlock();
		}
	}

	/**
	 * Passing null maps skips the attribute loop in getPassword.
	 */
	public boolean checkPassword(java.lang.String username, char[] password) throws NoSuchAlgorithmException, InvalidKeySpecException {
		return checkPassword( username, password, null, null );
	}

	public boolean checkPassword(java.lang.String username, char[] password, Map<java.lang.String, Collection<java.lang.String>> attrs,
		Map<java.lang.String, java.lang.String> oids) throws NoSuchAlgorithmException, InvalidKeySpecException {
		// An unknown or null user returns false before any validation check.
		byte[][] pwd = this.getPassword(username, attrs, oids);
		if (pwd == null)
			return false;
		else {
			// A user whose entry has validation errors throws instead of being checked, even with
			// a correct password.
			Collection<SAXParseException> errs = this.configuration.validationErrors(username);
			if (!errs.isEmpty())
				throw new RuntimeException(XMLUtilMessageBundle.XMLCONFIG_ERRONEOUS_DATA.format(username, errs, handler.getLocation()));
			// Stored hashes are checked with the document-wide repetitionCount and hashAlgorithm,
			// so they only verify if they were made with those same settings.
			return verifyPassword(password, (byte[])pwd[0], (byte[])pwd[1]);
		}
	}

	/**
	 * A null name or password, or an unknown user, returns silently; each change draws a fresh
	 * salt.
	 */
	public void changePassword(java.lang.String username, char[] password) throws NoSuchAlgorithmException, InvalidKeySpecException {
		this.writeLock.lock();
		try {
			if (username == null)
				return;
			if (password == null)
				return;
			Element usernode = XMLUtil.getFirstContainerNode(rootElement, USER_ELEMENT, NAME_ELEMENT, username);
			if (usernode == null)
				return;
			byte[][] pwd = this.hashPassword(password);

			Element item = XMLUtil.getImmediateChild(usernode, PASSWORD_ELEMENT);
			// The text holds the Base64 hash and the salt attribute holds the Base64 salt. Both
			// are rewritten together so they stay a matching pair, and the values getPassword cached
			// on them are cleared.
			item.setTextContent(Base64.encode(pwd[1]));
			// Clearing both user-data entries forces getPassword to decode the new Base64 values
			// rather than reuse the old bytes.
			item.setUserData(PASSWORD_ELEMENT, null, null);
			item.setAttribute(SALT_ATTR, Base64.encode(pwd[0]));
			item.getAttributeNode(SALT_ATTR).setUserData(SALT_ATTR, null, null);
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * No existing user with this name is looked for, so calling it twice adds two user elements,
	 * and lookups by name find the first. groups must be non-null, and each name in it must match
	 * an existing group-mapping.
	 */
	public void addUser(java.lang.String username, char[] password, List<java.lang.String> groups) throws NoSuchAlgorithmException, InvalidKeySpecException {
		this.writeLock.lock();
		try {
			if (username == null)
				return;
			if (password == null)
				return;
			Element item = xmlUtil.createNode(USER_ELEMENT);
			Element usernode = xmlUtil.createTextNode(NAME_ELEMENT, username);

			byte[][] pwd = this.hashPassword(password);

			Element passwordnode = xmlUtil.createTextNode(PASSWORD_ELEMENT, Base64.encode(pwd[1]));
			XMLUtil.setAttributeValueFor(passwordnode, SALT_ATTR, Base64.encode(pwd[0]));

			item.appendChild(usernode);
			item.appendChild(passwordnode);
			// The new user is placed under the users element before group memberships are added.
			XMLUtil.getImmediateChild(rootElement, USERS_ELEMENT).appendChild(item);

			for (java.lang.String groupElementName : groups) {
				Element grpuser = xmlUtil.createTextNode(USER_NAME_ELEMENT, username);
				Element grpElement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, groupElementName);
				grpElement.appendChild(grpuser);
			}
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Appends a new group-mapping at the end of the root with one user-name per list entry;
	 * neither the group name nor the users are checked against existing entries, and each entry is
	 * cast to String.
	 */
	public void addGroup(java.lang.String groupname, List<?> users) {
		this.writeLock.lock();
		try {
			if (groupname == null)
				return;
			if (users == null)
				return;
			Element elem = xmlUtil.createNode(GROUP_MAPPING_ELEMENT);
			elem.appendChild(xmlUtil.createTextNode(GROUP_NAME_ELEMENT, groupname));
			int usersize = users.size();
			for (int i = 0; i < usersize; i++)
				elem.appendChild(xmlUtil.createTextNode(USER_NAME_ELEMENT, (java.lang.String)users.get(i)));
			rootElement.appendChild(elem);
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Returns true for every non-null name, including one that duplicates an existing group.
	 */
	public boolean addGroup(java.lang.String groupname) {
		this.writeLock.lock();
		try {
			if (groupname == null)
				return false;
			Element elem = xmlUtil.createNode(GROUP_MAPPING_ELEMENT);
			elem.appendChild(xmlUtil.createTextNode(GROUP_NAME_ELEMENT, groupname));
			rootElement.appendChild(elem);
			return true;
		} finally {
			this.writeLock.unlock();
		}
	}

	/* Use when the child groups already exists to update the information on the parent group.
	 */
	public void addChildGroup(java.lang.String groupName, List<?> childGroups) {
		// Child names are appended as given, with no check for existing child-group entries or for
		// the child group existing.
		this.writeLock.lock();
		try {
			if (groupName == null || childGroups == null) {
				return;
			}
	
			Element parentGroup = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, groupName);
			if (parentGroup == null) {
				return;
			}
			int length = childGroups.size();
	
			for (int i=0; i<length; i++) {
				parentGroup.appendChild(xmlUtil.createTextNode(CHILD_GROUP_ELEMENT, (java.lang.String)childGroups.get(i)));
			}
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Removes only the first matching user-name in the first group with this name.
	 */
	public boolean deleteUserFromGroup(java.lang.String username, java.lang.String groupname) {
		this.writeLock.lock();
		try {
			if ((username == null) || (groupname == null))
				return false;
			Element grpelement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, groupname);
			if (grpelement == null)
				return false;
			Element useritem = XMLUtil.getFirstContainerNode(grpelement, USER_NAME_ELEMENT, username);
			if (useritem == null)
				return false;
			grpelement.removeChild(useritem);
			return true;
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Stops at the first user who is not a member and returns false, leaving earlier removals in
	 * place: for users [a, x, b] with x not a member, a is removed, b is untouched and the result
	 * is false.
	 */
	public boolean removeUsersForGroup(List<?> users, java.lang.String group) {
		this.writeLock.lock();
		try {
			if ((users == null) || (group == null))
				return false;
			Element grpelement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, group);
			if (grpelement == null)
				return false;
			for (java.lang.String user : (List<java.lang.String>)users) {
				Element useritem = XMLUtil.getFirstContainerNode(grpelement, USER_NAME_ELEMENT, user);
				if (useritem == null)
					return false;
				grpelement.removeChild(useritem);
			}
			return true;
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Unlike removeUsersForGroup, missing children are skipped, and the result is true whenever
	 * the parent group exists.
	 */
	public boolean removeChildGroupsForGroup(List<?> childGroups, java.lang.String parentGroup) {
		this.writeLock.lock();
		try {
			if ((childGroups == null) || (parentGroup == null))
				return false;
			Element grpelement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, parentGroup);
			if (grpelement == null)
				return false;
			for (java.lang.String child : (List<java.lang.String>)childGroups) {
				Element childItem = XMLUtil.getFirstContainerNode(grpelement, CHILD_GROUP_ELEMENT, child);
				if (childItem == null)
					continue;
				grpelement.removeChild(childItem);
			}
			return true;
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Skips names with no user element and names already in the group, and returns true even when
	 * nothing was added.
	 */
	public boolean addUsersToGroup(java.lang.String groupname, List<java.lang.String> users) {
		this.writeLock.lock();
		try {
			if ((groupname == null) || (users == null))
				return false;
			Element grpelement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, groupname);
			if (grpelement == null)
				return false;
			java.lang.String username;
			Element useritem, existinggroup;
			Iterator<java.lang.String> usernames = users.iterator();
			Element userelement = XMLUtil.getFirstNodeUnder(rootElement, USERS_ELEMENT);
			while (usernames.hasNext()) {
				username = usernames.next();
				useritem = XMLUtil.getFirstContainerNode(userelement, USER_ELEMENT, NAME_ELEMENT, username);
				if (useritem == null)
					continue;
				existinggroup = XMLUtil.getFirstContainerNode(grpelement, USER_NAME_ELEMENT, username);
				if (existinggroup != null)
					continue;
				useritem = xmlUtil.createTextNode(USER_NAME_ELEMENT, username);
				grpelement.appendChild(useritem);
			}
			return true;
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Returns true when the user is already a member, so callers cannot tell whether an element
	 * was appended.
	 */
	public boolean addUserToGroup(java.lang.String user, java.lang.String group) {
		this.writeLock.lock();
		try {
			if ((user == null) || (group == null))
				return false;
			Element grpelement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, group);
			if (grpelement == null)
				return false;
			Element userelement = XMLUtil.getFirstNodeUnder(rootElement, USERS_ELEMENT);
			Element useritem = XMLUtil.getFirstContainerNode(userelement, USER_ELEMENT, NAME_ELEMENT, user);
			if (useritem == null)
				return false;
			// Already a member of this group.
			Element existingmember = XMLUtil.getFirstContainerNode(grpelement, USER_NAME_ELEMENT, user);
			if (existingmember != null)
				return true;
			useritem = xmlUtil.createTextNode(USER_NAME_ELEMENT, user);
			grpelement.appendChild(useritem);
			return true;
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * After the mapping is removed, each remaining group that lists it as a child-group has its
	 * first such reference removed, so no parent keeps pointing at the deleted group.
	 */
	public boolean removeGroup(java.lang.String groupname) {
		this.writeLock.lock();
		try {
			if (groupname == null)
				return false;
			Element grpelement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, groupname);
			if (grpelement == null)
				return false;
			rootElement.removeChild(grpelement);
			for (Element parentGrp : XMLUtil.getContainerNodes(rootElement, GROUP_MAPPING_ELEMENT, CHILD_GROUP_ELEMENT, groupname)) {
				Element childGrpElement = XMLUtil.getFirstContainerNode(parentGrp, CHILD_GROUP_ELEMENT, groupname);
				parentGrp.removeChild(childGrpElement);
			}
			return true;
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Removes the user element and then the first user-name reference to it in each group; an
	 * unknown or null name changes nothing.
	 */
	public void removeUser(java.lang.String username) {
		this.writeLock.lock();
		try {
			if (username == null)
				return;
			Element userelement = XMLUtil.getFirstContainerNode(rootElement, USER_ELEMENT, NAME_ELEMENT, username);
			if (userelement != null) {
				XMLUtil.removeChild(userelement);
				for ( Element grp : XMLUtil.getContainerNodes(rootElement, GROUP_MAPPING_ELEMENT, USER_NAME_ELEMENT, username)) {
					Element loc = XMLUtil.getFirstContainerNode(grp, USER_NAME_ELEMENT, username);
					grp.removeChild(loc);
				}
			}
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Replaces the group by building a new element from the given lists, so any child not
	 * described by them is dropped and the group moves to the end of the root element.
	 */
	public boolean modifyGroup(java.lang.String groupname, List<?> users, List<?> childGroups) {
		this.writeLock.lock();
		try {
			if ((groupname == null) || (users == null) || (childGroups == null))
				return false;
			Element grpelement = XMLUtil.getFirstContainerNode(rootElement, GROUP_MAPPING_ELEMENT, GROUP_NAME_ELEMENT, groupname);
			if (grpelement == null)
				return false;
			XMLUtil.removeChild(grpelement);
			Element elem = xmlUtil.createNode(GROUP_MAPPING_ELEMENT);
			elem.appendChild(xmlUtil.createTextNode(GROUP_NAME_ELEMENT, groupname));
			int usersize = users.size();
			for (int i = 0; i < usersize; i++)
				elem.appendChild(xmlUtil.createTextNode(USER_NAME_ELEMENT, (java.lang.String)users.get(i)));
			int childGrpsize = childGroups.size();
			for (int i=0; i<childGrpsize; i++)
				elem.appendChild(xmlUtil.createTextNode(CHILD_GROUP_ELEMENT, (java.lang.String)childGroups.get(i)));
			this.rootElement.appendChild(elem);
			return true;
		} finally {
			this.writeLock.unlock();
		}
	}

	/**
	 * Creates a file based handler, writing a default realm file first if none exists.
	 * @param file the realm file
	 * @return the handler
	 * @throws IOException
	 */
	public static ConfigurationHandler getPersistenceHandler(File file) throws IOException {
		// The handler gets the absolute path, while the instance cache uses the canonical path.
		createDefaultFileIfMissing( file );
		return new FileConfigurationHandler(file.getAbsolutePath());
	}

	/**
	 * Creates a URL based handler reading from the given location.
	 * @param url the URL location
	 * @return the handler
	 * @throws IOException
	 */
	public static ConfigurationHandler getPersistenceHandler(URL url) throws IOException {

		// The system id is set to the URL text alongside the opened byte stream, which the handler
		// reads from.
		InputSource source = new InputSource(url.toExternalForm());
		source.setByteStream(url.openStream());
		return new UrlConfigurationHandler(source);
	}

	/**
	 * Each call draws a new 32-byte salt from SHA1PRNG and hashes with the document-wide settings;
	 * a missing SHA1PRNG provider is rethrown unchecked.
	 */
	private byte[][] hashPassword(char[] password) {
		byte[] salt;
		try {
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			salt = sr.generateSeed(SALT_LENGTH);

		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}

		byte[] pwd = Hasher.generateHash(repetitionCount, salt, hashAlgorithm, password);

		return new byte[][] {salt, pwd};
	}

	/**
	 * Rehashes the candidate with the stored salt and compares the results using
	 * MessageDigest.isEqual.
	 */
	private boolean verifyPassword(char[] rawPassword, byte[] salt, byte[] hash) {
		byte[] pwd = Hasher.generateHash(repetitionCount, salt, hashAlgorithm, rawPassword);
		return MessageDigest.isEqual(pwd, hash);
	}
}

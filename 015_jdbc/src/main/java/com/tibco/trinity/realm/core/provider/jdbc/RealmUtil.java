package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.atlas.auth.realm.Group;
import com.tibco.atlas.auth.realm.GroupNotFoundException;
import com.tibco.atlas.auth.realm.RealmManagerService;
import com.tibco.neo.util.Base64;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;

public class RealmUtil {

	
	public static final String NS = "http://xsd.tns.tibco.com/trinity/realm/2009";
	
	public static final String HASH_ALOGIRTHM = "hashAlgorithm";
	public static final String REPETITION_COUNT = "repetitionCount";
	
	/**
	 * Writes each group as a Group element and recurses into its child groups before writing its
	 * Member elements. For a group A with child B and member u, B's Group element nests inside
	 * A's, followed by Member u. Indentation is fixed at one tab for groups and two for members at
	 * any depth, and service is asked for children and members of every group.
	 */
	public static void writeGroups(Group[] groups, XMLEventWriter out,
			RealmManagerService service, XMLEventFactory factory) throws GroupNotFoundException, XMLStreamException {
		// Null or empty input writes nothing, which also ends the recursion when service returns
		// no children.
		if (groups == null || groups.length == 0) {
			return;
		}
		
		Characters memberIndent = factory.createCharacters("\n\t\t");
		Characters groupIndent = factory.createCharacters("\n\t");

		for (Group g : groups) {
			List<Attribute> attrs = new ArrayList<Attribute>();
			
			attrs.add(factory.createAttribute("name", g.getName()));
			attrs.add(factory.createAttribute("id", g.getId()));
			// description is omitted when null, while name and id are always written.
			if (g.getDescription() != null) {
				attrs.add(factory.createAttribute("description", g.getDescription()));
			}

			out.add(groupIndent);
			out.add(factory.createStartElement("", NS, "Group", attrs.iterator(), null));

			writeGroups(service.getChildGroups(g), out, service, factory);
			
			for (String u : service.getMemberUsers(g.getId())) {
				//<Member>user</Member>
				out.add(memberIndent);
				out.add(factory.createStartElement("", NS, "Member", null, null));
				out.add(factory.createCharacters(u));
				out.add(factory.createEndElement("", NS, "Member"));
			}

			out.add(memberIndent);
			out.add(factory.createEndElement("", NS, "Group"));
		}
		
	}
	
	public static String tibcoEncrypt(String password) throws ConfigurationException {
		String encryptedPwd = null;
		try {
			// don't encrypt password if it has already encrypted 
			if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
				return password;
			}
		} catch (AXSecurityException e) {
			throw new ConfigurationException(
					LocalizationUtil.getLocalizedMessage(
							AuthMessageBundle.FAILED_TO_VERIFY_HASENCRYPTPREFIX_IN_PASSWORD_DUE_TO_EXCEPTION,
							e.getMessage()));
		}
		
		try {
			encryptedPwd = ObfuscationEngine.encrypt(password.toCharArray());
		} catch (AXSecurityException e) {
			throw new ConfigurationException(
					LocalizationUtil.getLocalizedMessage(
							AuthMessageBundle.NODECREATOR_FAILED_TO_ENCRYPT_PASSWORD_EXCEPTION
							, e.getMessage()), e);
		}
		
		return encryptedPwd;
		
	}
	
	public static char[] tibcoDecrypt(String encryptedPwd)
			throws ConfigurationException {
		try {
			// don't decrypt password if it hasn't already encrypted
			if (encryptedPwd != null && !ObfuscationEngine.hasEncryptionPrefix(encryptedPwd)) {
				return encryptedPwd.toCharArray();	
			}
		} catch (AXSecurityException e) {
			throw new ConfigurationException(
					LocalizationUtil.getLocalizedMessage(
							AuthMessageBundle.FAILED_TO_VERIFY_HASENCRYPTPREFIX_IN_PASSWORD_DUE_TO_EXCEPTION,
							e.getMessage()));
		}

		char[] decryptedPwd = null;
		try {
			decryptedPwd = ObfuscationEngine.decrypt(encryptedPwd);
		} catch (AXSecurityException e) {
			throw new ConfigurationException(
					LocalizationUtil.getLocalizedMessage(
							AuthMessageBundle.NODECREATOR_FAILED_TO_ENCRYPT_PASSWORD_EXCEPTION
							, e.getMessage()), e);
		}
		return decryptedPwd;
	}
	
	/**
	 * Returns new object that formats the specified string.
	 * 
	 * @param pattern
	 *            the string to be parsed.
	 * @return a new, initialized <code>MessageFormat</code> object.
	 * 
	 */
	public static MessageFormat getMessageFormat(String pattern) {
		MessageFormat mf = null;
		// A null pattern becomes an empty one, so the result is never null, but a malformed
		// pattern still throws IllegalArgumentException from MessageFormat.
		if (pattern == null) {
			mf = new MessageFormat("");
		} else {
			mf = new MessageFormat(pattern);
		}
		return mf;
	}
	
	/**
	 * Decodes twice: the bytes of the first decode become a String in the platform default charset
	 * and are decoded again, and the final bytes become the result the same way.
	 */
	public static String doubleDecode(String str) {
		byte[] middle = Base64.decode(str);
		byte[] pwd = Base64.decode(new String(middle));
		
		return new String(pwd);
	}
	
}

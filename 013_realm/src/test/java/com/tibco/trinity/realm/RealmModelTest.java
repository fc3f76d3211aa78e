/*
 * Round-trips a realm model through XMI. It builds a realm with a password policy, a user carrying
 * a history of two hashed passwords, and a parent and a child group that both list that user. It
 * saves these as five root objects in a temporary file and reloads them in a fresh resource set.
 * Loaded roots are compared to the originals with a byte-array-aware equality, references are
 * checked to resolve to the loaded objects, and an untouched policy shows the model defaults after
 * loading.
 */
package com.tibco.trinity.realm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.trinity.password.ComplexityReqs;
import com.tibco.trinity.password.HashAlgorithm;
import com.tibco.trinity.password.HashedPassword;
import com.tibco.trinity.password.PasswordFactory;
import com.tibco.trinity.password.PasswordHistory;
import com.tibco.trinity.password.PasswordPolicy;

import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RealmModelTest {
	private static final PasswordFactory PF = PasswordFactory.eINSTANCE;
	private static final RealmFactory RF = RealmFactory.eINSTANCE;

	@Test
	void realmWithPolicyUsersAndGroupsSavesAndLoads(@TempDir Path dir) throws Exception {
		Realm realm = RF.createRealm();
		realm.setName("corp");
		PasswordPolicy policy = PF.createPasswordPolicy();
		policy.setHashAlgorithm(HashAlgorithm.SHA512_LITERAL);
		ComplexityReqs reqs = PF.createComplexityReqs();
		reqs.setHasNumber(true);
		reqs.setMinimumRequirement(2);
		policy.setReqs(reqs);
		realm.setPasswordPolicy(policy);
		User user = RF.createUser();
		user.setName("alice");
		PasswordHistory history = PF.createPasswordHistory();
		history.setFailureCount(3);
		history.setPasswordReset(true);
		history.setHistorySize(2);
		// Each entry's creation time is non-zero, so it counts as set and is written out.
		history.getHistory().add(hashed(new byte[] { 1, 2 }, new byte[] { 9 }, 1000L));
		history.getHistory().add(hashed(new byte[] { 3, 4 }, new byte[] { 8 }, 2000L));
		user.setPasswordHistory(history);
		Group parent = group("staff", user);
		Group child = group("admins", user);
		// Only the parent side is set here; the reverse side, parentGroups, is read later on the
		// loaded child.
		parent.getChildGroups().add(child);

		ResourceSet rs = resourceSet();
		Resource out = rs.createResource(URI.createFileURI(dir.resolve("realm.xmi").toString()));
		// Root order matters: the checks below index the loaded contents as 0 realm, 1 user, 2
		// parent, 3 child and 4 a policy with nothing set.
		out.getContents().addAll(List.of(realm, user, parent, child, PF.createPasswordPolicy()));
		out.save(null);

		// A new resource set shares nothing with the saved objects, so everything checked comes
		// from the file.
		List<EObject> in = resourceSet().getResource(out.getURI(), true).getContents();
		// EcoreUtil.equals compares values with equals(): the hashes and salts are byte arrays
		EcoreUtil.EqualityHelper equality = new EcoreUtil.EqualityHelper() {
			@Override
			protected boolean equalValues(Object a, Object b) {
				// deepEquals compares arrays by content: a saved {1, 2} against a loaded {1, 2} is
				// true, where equals would be false.
				return Objects.deepEquals(a, b);
			}
		};
		for (int i = 0; i < out.getContents().size(); i++)
			assertTrue(equality.equals(out.getContents().get(i), in.get(i)), String.valueOf(out.getContents().get(i)));
		User loadedUser = (User) in.get(1);
		Group loadedChild = (Group) in.get(3);
		// assertSame checks that references between roots resolved to the very object loaded as
		// root 2, not to a copy or a proxy.
		assertSame(in.get(2), loadedChild.getParentGroups().get(0));
		assertSame(loadedUser, loadedChild.getUsers().get(0));
		// a policy saved unset reads back with the model defaults
		PasswordPolicy defaults = (PasswordPolicy) in.get(4);
		assertEquals(List.of(6, 128, 1024, 200000, 5, 1, HashAlgorithm.SHA256_LITERAL), List.of(defaults.getMinPasswordLength(), defaults.getMaxPasswordLength(),
				defaults.getAccountLockout(), defaults.getMaxAgingDays(), defaults.getHistoryCount(), defaults.getIterationCount(), defaults.getHashAlgorithm()));
	}

	private static HashedPassword hashed(byte[] value, byte[] salt, long created) {
		HashedPassword p = PF.createHashedPassword();
		p.setValue(value);
		p.setSalt(salt);
		p.setCreationTime(created);
		return p;
	}

	private static Group group(String name, User user) {
		Group g = RF.createGroup();
		g.setName(name);
		g.getUsers().add(user);
		return g;
	}

	private static ResourceSet resourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		// The "*" key maps every file extension to the XMI factory, so realm.xmi is read and
		// written as XMI.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		return rs;
	}
}

/*
 * Tests the generated configuration models of several security modules together. The first test
 * checks that objects filled with non-default values, and objects left untouched, survive an XML
 * save and reload unchanged, and that untouched ones read back their defaults. The second checks
 * that each module's adapter factory attaches an adapter that then receives one notification per
 * attribute changed. Both rely on fill, which sets every attribute reflectively to a value from
 * sample, chosen to differ from the default, and reads each back. This exercises the feature-id
 * switches behind eGet and eSet.
 */
package com.tibco.trinity.ssl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.authn.kerberos.KerberosFactory;
import com.tibco.trinity.authn.ldap.LDAPAuthenticationFactory;
import com.tibco.trinity.authn.saml.SamlFactory;
import com.tibco.trinity.authn.saml.util.SamlAdapterFactory;
import com.tibco.trinity.authn.siteminder.SiteminderFactory;
import com.tibco.trinity.authn.siteminder.util.SiteminderAdapterFactory;
import com.tibco.trinity.credential.keystore.KeystoreFactory;
import com.tibco.trinity.credential.keystore.util.KeystoreAdapterFactory;
import com.tibco.trinity.credential.trinity.TrinityCredentialFactory;
import com.tibco.trinity.credential.trinity.util.TrinityCredentialAdapterFactory;
import com.tibco.trinity.identity.subject.SubjectFactory;
import com.tibco.trinity.identity.subject.util.SubjectAdapterFactory;
import com.tibco.trinity.identity.trust.TrustFactory;
import com.tibco.trinity.identity.trust.util.TrustAdapterFactory;
import com.tibco.trinity.realm.ldap.LdapRealmFactory;
import com.tibco.trinity.realm.ldap.util.LdapRealmAdapterFactory;
import com.tibco.trinity.securityprovider.SecurityProvider;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.trinity.securityprovider.util.SecurityProviderAdapterFactory;
import com.tibco.trinity.securityprovider.util.SecurityProviderResourceFactoryImpl;
import com.tibco.trinity.ssl.sslclient.SslclientFactory;
import com.tibco.trinity.ssl.sslclient.util.SslclientAdapterFactory;
import com.tibco.trinity.ssl.sslserver.SslserverFactory;
import com.tibco.trinity.ssl.sslserver.util.SslserverAdapterFactory;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationModelsTest {

	/**
	 * Both passes go into one resource, filled first and then untouched, so the second half of the
	 * contents holds only objects whose attributes were never set.
	 */
	@Test
	void providersHoldingEveryConfigurationRoundTripThroughXmi(@TempDir Path dir) throws Exception {
		ResourceSet rs = resourceSet();
		Resource out = rs.createResource(URI.createFileURI(dir.resolve("providers.xml").toString()));
		for (boolean filled : new boolean[] { true, false }) {
			// Each configuration gets its own provider: five authentication, two credential and
			// two identity providers, plus the two SSL objects below, give 11 roots per pass.
			add(out, filled, SecurityProviderFactory.eINSTANCE::createAuthenticationSecurityProvider,
					KerberosFactory.eINSTANCE.createKerberosConfiguration(), LDAPAuthenticationFactory.eINSTANCE.createLDAPConfiguration(),
					SamlFactory.eINSTANCE.createSAMLConfiguration(), SiteminderFactory.eINSTANCE.createSiteminderConfiguration(),
					LdapRealmFactory.eINSTANCE.createLdapRealmConfiguration());
			add(out, filled, SecurityProviderFactory.eINSTANCE::createCredentialSecurityProvider,
					KeystoreFactory.eINSTANCE.createKeystoreConfiguration(), TrinityCredentialFactory.eINSTANCE.createTrinityCredentialConfiguration());
			add(out, filled, SecurityProviderFactory.eINSTANCE::createIdentitySecurityProvider,
					SubjectFactory.eINSTANCE.createSubjectConfiguration(), TrustFactory.eINSTANCE.createTrustConfiguration());
			// the SSL models extend SubstitutableObject, not SecurityProviderConfiguration: saved beside the providers
			for (EObject ssl : List.of(SslserverFactory.eINSTANCE.createSSLServerConfiguration(), SslclientFactory.eINSTANCE.createSSLClientConfiguration())) {
				if (filled)
					fill(ssl);
				out.getContents().add(ssl);
			}
		}
		out.save(null);

		// Reloading through a new resource set shares nothing with the saved objects. The resource
		// set needs the same extension mapping so that the file is parsed by the security provider
		// resource factory.
		List<EObject> in = resourceSet().getResource(out.getURI(), true).getContents();
		int n = out.getContents().size();
		// 11 roots per pass times two passes.
		assertEquals(22, n);
		// EcoreUtil.equals compares attributes and contained objects structurally, so any value
		// lost or changed by save and load fails here. The message shows the saved object.
		for (int i = 0; i < n; i++)
			assertTrue(EcoreUtil.equals(out.getContents().get(i), in.get(i)), String.valueOf(out.getContents().get(i)));
		// attributes never set read back as the model's defaults
		for (EObject o : in.subList(n / 2, n)) {
			// Each untouched root is checked together with everything it contains, such as a
			// provider's configuration. Many-valued attributes must come back as empty lists.
			List<EObject> objects = new ArrayList<>(List.of(o));
			o.eAllContents().forEachRemaining(objects::add);
			for (EObject unset : objects)
				for (EAttribute a : unset.eClass().getEAllAttributes())
					if (!a.getName().equals("LoginModuleClass")) // Kerberos: deliberately the JVM vendor's login module
						assertEquals(a.isMany() ? List.of() : a.getDefaultValue(), unset.eGet(a), unset.eClass().getName() + "." + a.getName());
		}
	}

	/**
	 * A shared recording adapter is returned by an overridden create method in each model's
	 * adapter factory. The test then checks the order of feature ids reported when the target is
	 * changed.
	 */
	@Test
	void changeNotificationsReachTheAdapterOfEachModelsAdapterFactory() {
		List<Notification> seen = new ArrayList<>();
		Adapter recorder = new AdapterImpl() {
			@Override
			public void notifyChanged(Notification msg) {
				seen.add(msg);
			}
		};
		// Map.of accepts at most ten pairs, and exactly ten are used here. Iteration order is
		// unspecified, which is harmless because seen is cleared for each case.
		Map<AdapterFactoryImpl, EObject> cases = Map.of(
				new SecurityProviderAdapterFactory() { public Adapter createAuthenticationSecurityProviderAdapter() { return recorder; } },
				SecurityProviderFactory.eINSTANCE.createAuthenticationSecurityProvider(),
				new SamlAdapterFactory() { public Adapter createSAMLConfigurationAdapter() { return recorder; } }, SamlFactory.eINSTANCE.createSAMLConfiguration(),
				new SiteminderAdapterFactory() { public Adapter createSiteminderConfigurationAdapter() { return recorder; } },
				SiteminderFactory.eINSTANCE.createSiteminderConfiguration(),
				new KeystoreAdapterFactory() { public Adapter createKeystoreConfigurationAdapter() { return recorder; } },
				KeystoreFactory.eINSTANCE.createKeystoreConfiguration(),
				new TrinityCredentialAdapterFactory() { public Adapter createTrinityCredentialConfigurationAdapter() { return recorder; } },
				TrinityCredentialFactory.eINSTANCE.createTrinityCredentialConfiguration(),
				new SubjectAdapterFactory() { public Adapter createSubjectConfigurationAdapter() { return recorder; } },
				SubjectFactory.eINSTANCE.createSubjectConfiguration(),
				new TrustAdapterFactory() { public Adapter createTrustConfigurationAdapter() { return recorder; } }, TrustFactory.eINSTANCE.createTrustConfiguration(),
				new LdapRealmAdapterFactory() { public Adapter createLdapRealmConfigurationAdapter() { return recorder; } },
				LdapRealmFactory.eINSTANCE.createLdapRealmConfiguration(),
				new SslserverAdapterFactory() { public Adapter createSSLServerConfigurationAdapter() { return recorder; } },
				SslserverFactory.eINSTANCE.createSSLServerConfiguration(),
				new SslclientAdapterFactory() { public Adapter createSSLClientConfigurationAdapter() { return recorder; } },
				SslclientFactory.eINSTANCE.createSSLClientConfiguration());
		cases.forEach((factory, target) -> {
			// adapt finds no existing adapter, so it creates one through the overridden method and
			// attaches it to the target. Only because of that attachment do the later setters
			// notify the recorder.
			assertSame(recorder, factory.adapt(target, null), target.eClass().getName());
			// Cleared before the changes so that only this target's notifications are compared.
			seen.clear();
			// fill returns the attributes in the order it set them, which is also the expected
			// order of notifications.
			List<Object> expected = fill(target);
			((SubstitutableObject) target).getSubstitutionBindings().add(EcoreFactory.eINSTANCE.createEObject());
			// Adding to the many-valued substitutionBindings list notifies for that feature after
			// all the attribute sets.
			expected.add(target.eClass().getEStructuralFeature("substitutionBindings"));
			// each notification names the feature that was set (the setters' feature ids agree with the package)
			assertEquals(expected, seen.stream().map(Notification::getFeature).toList(), target.eClass().getName());
		});
	}

	private static ResourceSet resourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		// The "*" key maps every file extension to the security provider resource factory, so
		// providers.xml is written and read with it.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new SecurityProviderResourceFactoryImpl());
		return rs;
	}

	/**
	 * Each configuration is wrapped in a fresh provider from the supplier, so no provider holds
	 * more than one configuration. Provider and configuration are both filled only when requested.
	 */
	private static void add(Resource r, boolean filled, Supplier<? extends SecurityProvider> provider, SecurityProviderConfiguration... configurations) {
		for (SecurityProviderConfiguration c : configurations) {
			SecurityProvider p = provider.get();
			p.setConfiguration(c);
			if (filled) {
				fill(p);
				fill(c);
			}
			r.getContents().add(p);
		}
	}

	/** Sets every attribute to a value of its own, non-default, then checks each reads back; returns the attributes set. */
	@SuppressWarnings("unchecked")
	private static List<Object> fill(EObject o) {
		// Collects the attributes in the order they were set, for the notification test.
		List<Object> set = new ArrayList<>();
		for (EAttribute a : o.eClass().getEAllAttributes()) {
			// Many-valued attributes get two name-derived strings appended. Single-valued ones go
			// through eSet, exercising the Impl classes' switch dispatch.
			if (a.isMany())
				((List<Object>) o.eGet(a)).addAll(List.of(a.getName() + "-1", a.getName() + "-2"));
			else
				o.eSet(a, sample(a));
			set.add(a);
		}
		// Reading back only after everything is set catches two feature ids wired to one field,
		// because the later set would overwrite the earlier one.
		for (EAttribute a : o.eClass().getEAllAttributes())
			assertEquals(a.isMany() ? List.of(a.getName() + "-1", a.getName() + "-2") : sample(a), o.eGet(a), a.getName());
		return set;
	}

	private static Object sample(EAttribute a) {
		// The last literal is used unless it is the default, in which case the first is used. For
		// example, with literals None, Required and Optional and a default of Optional, None is
		// chosen.
		if (a.getEAttributeType() instanceof EEnum e) {
			List<EEnumLiteral> literals = e.getELiterals();
			Object last = literals.get(literals.size() - 1).getInstance();
			return last.equals(a.getDefaultValue()) ? literals.get(0).getInstance() : last;
		}
		Class<?> type = a.getEAttributeType().getInstanceClass();
		// Booleans are flipped from their default; for example, trust store access defaults to
		// true, so it is set to false.
		if (type == boolean.class)
			return !(Boolean) a.getDefaultValue();
		// Ints get 100 plus the feature id, so each int attribute of one class gets a different
		// value.
		if (type == int.class || type == Integer.class)
			return 100 + a.getFeatureID();
		// Any other type, such as String, gets the attribute name plus "-value"; for example, an
		// attribute named keyAlias gets "keyAlias-value".
		return a.getName() + "-value";
	}
}

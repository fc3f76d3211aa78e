/*
 * Runs PasswordKeyTool in a separate JVM, in a temporary directory that holds its properties file,
 * and checks the JCEKS keystore the tool writes there. The store must hold one entry per user in
 * usernameToken, each a UsernamePasswordCredential found under the user's name and unlocked with
 * protectionParameter. A second run with a different token must leave the existing file unchanged
 * byte for byte.
 */
package com.tibco.trinity.runtime.core.provider.credential.password;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.trinity.runtime.common.UsernamePasswordCredential;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PasswordKeyToolTest {

	/**
	 * Keys inside the properties file use this runtime.base prefix, while the file name uses the
	 * runtime.core package.
	 */
	private static final String PREFIX = "com.tibco.trinity.runtime.base.provider.credential.password.";

	/** Runs the tool as the README says: in the directory holding its properties file. */
	private static void runTool(Path dir) throws Exception {
		Process tool = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Djceks.key.serialFilter=com.tibco.trinity.**;java.base/*;!*",
				"-cp", System.getProperty("java.class.path"), PasswordKeyTool.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, tool.waitFor());
	}

	@Test
	void writesOneSecretKeyPerTokenAndNeverOverwrites(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("com.tibco.trinity.runtime.core.provider.credential.password.properties"),
				(PREFIX + "usernameToken=alice,wonderland,bob,builder\n" + PREFIX + "protectionParameter=guard\n").getBytes());
		runTool(dir);
		File written = dir.resolve("default_keystore.jceks").toFile();
		KeyStore ks = KeyStore.getInstance("JCEKS");
		try (FileInputStream in = new FileInputStream(written)) {
			// The written store opens with the store password "password".
			ks.load(in, "password".toCharArray());
		}
		// Four token items make two pairs, so the store has two aliases.
		assertEquals(2, Collections.list(ks.aliases()).size());
		UsernamePasswordCredential bob = (UsernamePasswordCredential) ks.getKey("bob", "guard".toCharArray());
		assertEquals("bob", bob.getUsername());
		assertArrayEquals("builder".toCharArray(), bob.getPassword());

		byte[] before = Files.readAllBytes(written.toPath());
		Files.write(dir.resolve("com.tibco.trinity.runtime.core.provider.credential.password.properties"),
				(PREFIX + "usernameToken=carol,x\n" + PREFIX + "protectionParameter=guard\n").getBytes());
		runTool(dir);
		// The second token names a different user, yet the bytes are equal, so the tool keeps an
		// existing store as it is.
		assertArrayEquals(before, Files.readAllBytes(written.toPath()));
	}
}

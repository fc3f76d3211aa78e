/*
 * Runs PasswordHasher as a separate JVM inside a pseudo-terminal, types its answers through stdin,
 * and checks both its exit status and what it prints. The first test puts the printed password
 * element into a realm and checks the password against it. The second checks that a count of zero
 * ends the tool with status 1.
 */
package com.tibco.trinity.runtime.core.provider.xml.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PasswordHasher reads System.console(), so it runs in a pseudo-terminal made by script(1).
 */
class PasswordHasherTest {

	@TempDir
	File dir;

	static String[] run(String input) throws Exception {
		// Without an executable script(1) the tests are skipped, not failed.
		assumeTrue(new File("/usr/bin/script").canExecute(), "needs script(1) for a terminal");
		String java = System.getProperty("java.home") + "/bin/java";
		String command = "'" + java + "' -cp '" + System.getProperty("java.class.path") + "' " + PasswordHasher.class.getName();
		// With -e, script returns the child's exit status, which run hands back as its first
		// element; redirectErrorStream puts error text into the same output string.
		Process process = new ProcessBuilder("script", "-qec", command, "/dev/null").redirectErrorStream(true).start();
		// Closing stdin after writing gives the tool end of input once the answers are used up.
		try (OutputStream in = process.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new String[] { String.valueOf(process.waitFor()), output };
	}

	@Test
	void printedElementPassesRealmCheck() throws Exception {
		// The algorithm and the repetition count come first, then the password twice.
		String[] result = run("SHA-256\n5\nsecret\nsecret\n\n\n");
		assertEquals("0", result[0], result[1]);
		Matcher element = Pattern.compile("<password salt=\"[^\"]+\">[^<]+</password>").matcher(result[1]);
		assertTrue(element.find(), result[1]);

		String realm = String.format(SecurityModuleTest.REALM, "<user><name>hal</name>" + element.group() + "</user>\n")
			.replace("<realm ", "<realm hashAlgorithm=\"SHA-256\" repetitionCount=\"5\" ");
		SecurityModule module = SecurityModule.getInstance(SecurityModuleTest.write(new File(dir, "realm.xml"), realm));
		assertTrue(module.checkPassword("hal", "secret".toCharArray()));
	}

	@Test
	void nonPositiveCountExits() throws Exception {
		String[] result = run("\n0\n");
		assertEquals("1", result[0], result[1]);
		assertTrue(result[1].contains("Not a positive number '0'"), result[1]);
	}
}

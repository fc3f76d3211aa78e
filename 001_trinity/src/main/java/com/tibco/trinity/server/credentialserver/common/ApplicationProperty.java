/*
 * Holds process-wide settings in static fields: the run mode, which is standalone or online and
 * defaults to online, and an installation directory from which the database library folder path is
 * built. Both setters check their input and throw rather than store an unsupported mode or a
 * directory that does not exist.
 */
package com.tibco.trinity.server.credentialserver.common;

import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.CountDownLatch;

public class ApplicationProperty {

	/**
	 * Single-count latch shared through this public static field; nothing in this class counts it
	 * down or waits on it.
	 */
	public static final CountDownLatch latch = new CountDownLatch(1);
	public static final String TCS_ADMIN_USER = "tcsAdminUser";
	public static final String STANDALONE = "standalone";
	public static final String ONLINE = "online";
	public static final String DEFAULT_MODE = ONLINE;
	private static String applicationMode = ONLINE;
	private static String installationLocation = "";
	private static final String DB_LIB_PATH = new StringBuilder("administrator").append(File.separator).append("3.0")
			.append(File.separator).append("plugin_war_dropins").append(File.separator).append("credentialserver")
			.append(File.separator).append("WEB-INF").append(File.separator).append("lib").toString();

	public static String getApplicationMode() {
		return applicationMode;
	}

	public static void setApplicationMode(String appMode) {

		// Matching ignores case, but the stored value is always one of the two constants, so
		// getApplicationMode returns the canonical spelling; a null mode throws
		// NullPointerException here.
		if (appMode.equalsIgnoreCase(STANDALONE)) {
			applicationMode = STANDALONE;
		} else if (appMode.equalsIgnoreCase(ONLINE)) {
			applicationMode = ONLINE;
		} else {
			throw new IllegalArgumentException(TCSCommonMessageBundle.AP_NOT_SUPPORTED.format(appMode));
		}
	}

	public static boolean isStandAlone() {
		if (applicationMode.equalsIgnoreCase(STANDALONE)) {
			return true;
		}

		return false;
	}

	public static void setInstallationLocation(String installLocation) throws FileNotFoundException {
		if (installLocation == null) {
			throw new IllegalArgumentException(TCSCommonMessageBundle.AP_NO_TIBCO_HOME.format());
		}

		File f = new File(installLocation);
		// The path is stored only if it exists on disk; when this throws, the earlier location
		// stays in place.
		if (f.exists() == false) {
			throw new FileNotFoundException(TCSCommonMessageBundle.AP_TIBCO_HOME_NOT_FOUND.format(installLocation));
		} else {
			installationLocation = installLocation;
		}
	}

	public static String getInstallationLocation() {
		return installationLocation;
	}

	public static String getDbLocation() {
		// Example on a Unix-style system: a location of /opt/app yields
		// /opt/app/administrator/3.0/plugin_war_dropins/credentialserver/WEB-INF/lib; before any
		// successful set the location is empty, so the result starts with the separator.
		return installationLocation + File.separator + DB_LIB_PATH;
	}
}

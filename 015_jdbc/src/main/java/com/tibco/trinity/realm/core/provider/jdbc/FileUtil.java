package com.tibco.trinity.realm.core.provider.jdbc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The FileUtil provides several methods to work with file.
 *
 */
public class FileUtil {

	/**
	 * Try to read in a properties file using the classloader
	 * @return A loaded Properties object
	 * @throws IOException if the file cannot be found, is not a properties file, or cannot be loaded
	 */
	public static Properties readPropertiesFile(ClassLoader loader, String propsFilePath) throws IOException {

		// A null loader falls back to the calling thread's context class loader.
		if (loader == null) {
			loader = Thread.currentThread().getContextClassLoader();
		}
		// Make sure there is a properties file
		if (propsFilePath == null || propsFilePath.length() == 0) {
			throw new IOException(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.FILE_PATH_MISSING));
		}

		// Try to load the requested properties file
		InputStream input = null;
		try {
			input = loader.getResourceAsStream(propsFilePath);

			// A null input stream indicates that the file wasn't found
			if (input == null)
				throw new IOException(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.FILE_NOT_IN_CLASSPATH, propsFilePath));

			// Try to load the properties from the stream
			Properties allProps = new Properties();
			allProps.load(input);

			return allProps;

		} catch (IllegalArgumentException ex) {
			throw new IOException(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.PROPS_FILE_INVALID_CHARS,
					propsFilePath, ErrorUtil.getNestedExceptionMessage(ex)));
		} catch (Exception ex) {
			throw new IOException(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.FILE_LOAD_FAILED, propsFilePath,
					ErrorUtil.getNestedExceptionMessage(ex)));
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException ex) {
					// Can't do anything about this - we already have the data, so ignore further exceptions
				}
			}
		}
	}

	/**
	 * Try to read in a properties file from disk
	 * @return A loaded Properties object
	 * @throws IOException if the file cannot be found, is not a properties file, or cannot be loaded
	 */
	public static Properties readPropertiesFilefromDisk(String propsFilePath) throws IOException {

		// Make sure there is a properties file
		if (propsFilePath == null || propsFilePath.length() == 0) {
			throw new IOException(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.FILE_PATH_MISSING));
		}

		// Try to load the requested properties file
		FileInputStream input = null;
		try {
			// A relative path resolves against the process working directory, not the classpath.
			File propsFile = new File(propsFilePath);

			// Fail if the file doesn't exist
			if (!propsFile.exists())
				throw new IOException(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.FILE_ABSENT, propsFilePath));

			input = new FileInputStream(propsFile);

			// Try to load the properties from the stream
			Properties allProps = new Properties();
			allProps.load(input);

			return allProps;

		} catch (IllegalArgumentException ex) {
			throw new IOException(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.PROPS_FILE_INVALID_CHARS,
					propsFilePath, ErrorUtil.getNestedExceptionMessage(ex)));
		} catch (Exception ex) {
			throw new IOException(LocalizationUtil.getLocalizedMessage(AuthMessageBundle.FILE_LOAD_FAILED, propsFilePath,
					ErrorUtil.getNestedExceptionMessage(ex)));
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException ex) {
					// Can't do anything about this - we already have the data, so ignore further exceptions
				}
			}
		}
	}

	/**
	 * Returns -1 when src does not exist, otherwise the number of bytes copied. An existing dst is
	 * truncated, not appended to. Both streams are closed by copyStreamData.
	 */
	public static long copyFile(File src, File dst) throws IOException {
		if (src.exists() == false)
			return -1;
		else {
			FileInputStream fin = new FileInputStream(src);
			FileOutputStream fout;
			try {
				fout = new FileOutputStream(dst, false);
			} catch (IOException ex) {
				fin.close();
				throw ex;
			}
			return copyStreamData(fin, fout);
		}
	}


	/**
	 * Takes ownership: both streams are closed when the copy ends or fails. If either stream is
	 * null, it returns 0 and closes nothing.
	 */
	public static long copyStreamData(InputStream ins, OutputStream output)
			throws IOException {
		if (ins == null || output == null) {
			return 0;
		}
		long totalSize = 0;
		try {
			byte[] data = new byte[16384];
			int read = 0;
			// read(byte[]) returns 0 only for an empty buffer, so stopping on anything not above
			// zero ends only at end of stream (-1).
			while ((read = ins.read(data)) > 0) {
				output.write(data, 0, read);
				totalSize += read;
			}
		} finally {
			ins.close();
			output.flush();
			output.close();
		}
		return totalSize;
	}
}

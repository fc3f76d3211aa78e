package com.tibco.trinity.runtime.core.provider.credential.password;

import java.io.IOException;

/**
 * Command line tool for password credentials.
 * 
 */
public class PasswordKeyTool {

    /**
     * Main program; delegates to the base password key tool.
     * 
     * @param args
     *            Command line arguments.
     * @throws IOException
     *             if the base tool fails with an I/O error
     */
    public static void main(String[] args) throws IOException {
        // Arguments pass through unchanged; an IOException from the base tool propagates out of
        // main.
        com.tibco.trinity.runtime.base.provider.credential.password.PasswordKeyTool.main(args);
    }
}

package com.tibco.trinity.runtime.base;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

/**
 * Utility code for retrieving obfuscated data, mostly keystores &
 * passwords.
 */
public class ObfuscationHelper
{
    /**
     * Checks if the specified value is obfuscated, and if so, attempts to
     * un-obfuscate it. If the value isn't obfuscated, it is returned unchanged.
     * 
     * @param masked
     *            value to un-obfuscate; not <code>null</code>.
     * @return de-obfuscated value.
     * @throws AXSecurityException
     *             if the data is in an unacceptable format.
     */
    public static char[] deobfuscate(String masked) throws AXSecurityException
    {
        // Only a value that hasEncryptionPrefix accepts is handed to decrypt. Any other string
        // comes back as a new array from toCharArray, which the caller owns and may clear.
        return ObfuscationEngine.hasEncryptionPrefix(masked) ? ObfuscationEngine
                .decrypt(masked) : masked.toCharArray();
    }

    /**
     * Checks if the specified array is obfuscated, and if so, attempts to
     * un-obfuscate it. If the value isn't obfuscated, it is returned unchanged.
     * 
     * @param masked
     *            array to un-obfuscate; not <code>null</code>.
     * @return de-obfuscated array.
     * @throws AXSecurityException
     *             if the data is in an unacceptable format.
     */
    public static char[] deobfuscate(char[] masked) throws AXSecurityException
    {
        // An array of length 2 or less, or one not starting with '#!', is returned as the same
        // instance. Clearing the result then also clears the caller's input.
        if (masked.length > 2 && masked[0] == '#' && masked[1] == '!')
            return deobfuscate(String.valueOf(masked));
        return masked;
    }
}

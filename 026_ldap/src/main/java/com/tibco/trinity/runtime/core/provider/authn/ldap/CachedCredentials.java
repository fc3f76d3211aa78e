/*
 * Caches the principals from a successful login together with a salted hash of the password, so a
 * repeated login can be checked without keeping the password itself. The constructor copies the
 * principal collections and hashes the password under a fresh random salt. verify rehashes a
 * candidate password with that same salt and compares the two hashes. compareTo ranks entries by
 * use count first, then by expiry time.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.security.Hasher;
import com.tibco.security.principals.SubjectCredentialSetterPrincipal;

import java.security.MessageDigest;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

class CachedCredentials implements Comparable<CachedCredentials> {

    private final long validUntil;
    private final Collection<? extends SubjectCredentialSetterPrincipal> subjectPrincipals;
    private final Collection<Principal> principals;
    private final byte[] hash;
    private final byte[] salt;
    /**
     * Atomic, so concurrent incrementUseCount calls each add exactly one; compareTo and toString
     * read it.
     */
    private final AtomicLong useCount;

    private static final Random random = new Random();

    CachedCredentials(long validUntil,
            Collection<? extends SubjectCredentialSetterPrincipal> subjectPrincipals,
            Collection<Principal> principals, char[] password) {
        this.validUntil = validUntil;
        // Copied so that later changes to the caller's collections don't alter the cached entry.
        this.subjectPrincipals = new ArrayList<>(subjectPrincipals);
        this.principals = new ArrayList<>(principals);
        this.salt = new byte[8];
        // Each entry gets its own 8-byte salt, so the same password yields different hashes in
        // different entries.
        random.nextBytes(this.salt);
        this.hash = Hasher.generateHash(1, salt, "PBKDF2WithHmacSHA1", password);
        this.useCount = new AtomicLong(0);
    }

    Collection<? extends SubjectCredentialSetterPrincipal> getSubjectPrincipals() {
        return subjectPrincipals;
    }

    Collection<Principal> getPrincipals() {
        return principals;
    }

    long getValidUntil() {
        return validUntil;
    }

    long incrementUseCount() {
        return useCount.incrementAndGet();
    }

    boolean verify(char[] password) {
        byte[] passwordHash = Hasher.generateHash(1, salt, "PBKDF2WithHmacSHA1",
                password);
        // MessageDigest.isEqual returns false on a length mismatch and otherwise compares without
        // stopping at the first differing byte.
        return MessageDigest.isEqual(hash, passwordHash);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("Used ")
                .append(useCount.get())
                .append(" times; valid until ")
                .append(new Date(validUntil))
                .append("(")
                .append(validUntil)
                .append("); ")
                .append(getSubjectPrincipals())
                .append(" & ")
                .append(getPrincipals())
                .toString();
    }

    @Override
    public int compareTo(CachedCredentials other) {
        // Lower scores (sort first):
        // - For equality (only if this is referring to the same instance!).
        // - For fewer uses.
        // - For soonest invalidity.

        if (this == other) {
            return 0;
        }

        // Example: 3 uses against 5 gives -2, so this entry sorts first with -1; the difference is
        // reduced to -1 or 1.
        long useDifference = this.useCount.get() - other.useCount.get();
        if (useDifference == 0) {
            // When use counts are equal, expiry decides: the earlier validUntil sorts first, and
            // equal values give 0.
            long invalidityDifference = this.validUntil - other.validUntil;
            return invalidityDifference < 0 ? -1
                    : invalidityDifference > 0 ? 1 : 0;
        }
        return useDifference < 0 ? -1 : 1;
    }
}

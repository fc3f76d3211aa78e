/*
 * Adapts a HashedPasswordPolicy2 so that account lockout always reads as zero, while all other
 * settings come from a wrapped policy. The wrapper keeps no state of its own beyond the delegate
 * reference; every getter, setter, mode switch and save call goes straight to it. Only the two
 * lockout methods break this pattern: the getter ignores the delegate and the setter discards its
 * argument. A caller can therefore pass this object anywhere the interface is expected and get the
 * wrapped policy's behaviour unchanged, except for lockout.
 */
package com.tibco.trinity.realm.core.provider.jdbc.password;

import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;
import com.tibco.security.swi.tibcryptx.pswd.HashedPasswordPolicy2;

import java.io.IOException;
import java.io.OutputStream;

public class NolockoutPasswordPolicy implements HashedPasswordPolicy2 {

    /**
     * The single source of every value this class reports apart from lockout; it is fixed at
     * construction and never replaced.
     */
    private final HashedPasswordPolicy2 delegate;

    /**
     * The delegate must be non-null, because every forwarded method dereferences it without a
     * check.
     */
    public NolockoutPasswordPolicy(HashedPasswordPolicy2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getMigratingFromHashAlgorithm() {
        return delegate.getMigratingFromHashAlgorithm();
    }

    @Override
    public int getIterationCount() {
        return delegate.getIterationCount();
    }

    @Override
    public void setMigratingFromHashAlgorithm(String algorithm) {
        delegate.setMigratingFromHashAlgorithm(algorithm);
    }

    @Override
    public int getMigratingFromIterationCount() {
        return delegate.getMigratingFromIterationCount();
    }

    /**
     * Setters only pass values through, so any range checks on counts and lengths are whatever the
     * delegate itself enforces.
     */
    @Override
    public void setIterationCount(int v) {
        delegate.setIterationCount(v);
    }

    @Override
    public void setMigratingFromIterationCount(int v) {
        delegate.setMigratingFromIterationCount(v);
    }

    @Override
    public String getHashAlgorithm() {
        return delegate.getHashAlgorithm();
    }

    @Override
    public void setHashAlgorithm(String algorithm) {
        delegate.setHashAlgorithm(algorithm);
    }

    @Override
    public boolean isOnlyASCII() {
        return delegate.isOnlyASCII();
    }

    @Override
    public void setOnlyASCII(boolean ascii) {
        delegate.setOnlyASCII(ascii);
    }

    /**
     * Any InvalidPasswordPolicyException thrown by the delegate propagates unchanged to the
     * caller; this wrapper neither catches nor translates it.
     */
    @Override
    public int getMinPasswordLength() throws InvalidPasswordPolicyException {
        return delegate.getMinPasswordLength();
    }

    @Override
    public void setMinPasswordLength(int i) throws InvalidPasswordPolicyException {
        delegate.setMinPasswordLength(i);
    }

    @Override
    public int getMaxPasswordLength() throws InvalidPasswordPolicyException {
        return delegate.getMaxPasswordLength();
    }

    @Override
    public void setMaxPasswordLength(int i) throws InvalidPasswordPolicyException {
        delegate.setMaxPasswordLength(i);
    }

    /**
     * The delegate's own lockout value is never consulted, so the result is the same whether the
     * wrapped policy holds 0 or, for example, 5.
     */
    public int getAccountLockout() throws InvalidPasswordPolicyException {
        return 0; // disable lockout
    }

    /**
     * The argument is dropped and the delegate is left untouched, so after calling this with 3,
     * getAccountLockout here still returns 0 and the delegate keeps its earlier value.
     */
    public void setAccountLockout(int i) throws InvalidPasswordPolicyException {
        // Do nothing
    }

    @Override
    public boolean isForceInitialPasswordChange() throws InvalidPasswordPolicyException {
        return delegate.isForceInitialPasswordChange();
    }

    @Override
    public void setForceInitialPasswordChange(boolean force) throws InvalidPasswordPolicyException {
        delegate.setForceInitialPasswordChange(force);
    }

    @Override
    public int getMinAgingDays() throws InvalidPasswordPolicyException {
        return delegate.getMinAgingDays();
    }

    @Override
    public void setMinAgingDays(int i) throws InvalidPasswordPolicyException {
        delegate.setMinAgingDays(i);
    }

    @Override
    public int getMaxAgingDays() throws InvalidPasswordPolicyException {
        return delegate.getMaxAgingDays();
    }

    @Override
    public void setMaxAgingDays(int i) throws InvalidPasswordPolicyException {
        delegate.setMaxAgingDays(i);
    }

    @Override
    public int getHistoryCount() throws InvalidPasswordPolicyException {
        return delegate.getHistoryCount();
    }

    @Override
    public void setHistoryCount(int i) throws InvalidPasswordPolicyException {
        delegate.setHistoryCount(i);
    }

    @Override
    public boolean getNoSpace() {
        return delegate.getNoSpace();
    }

    @Override
    public void setNoSpace(boolean b) throws InvalidPasswordPolicyException {
        delegate.setNoSpace(b);
    }

    @Override
    public boolean getContainUserId() {
        return delegate.getContainUserId();
    }

    @Override
    public void setContainUserId(boolean b) throws InvalidPasswordPolicyException {
        delegate.setContainUserId(b);
    }

    @Override
    public boolean getContainCurrentPassword() {
        return delegate.getContainCurrentPassword();
    }

    @Override
    public void setContainCurrentPassword(boolean b) throws InvalidPasswordPolicyException {
        delegate.setContainCurrentPassword(b);
    }

    @Override
    public int getMinimumRequirement() {
        return delegate.getMinimumRequirement();
    }

    @Override
    public void setMinimumRequirement(int i) throws InvalidPasswordPolicyException {
        delegate.setMinimumRequirement(i);
    }

    @Override
    public boolean getHasUppercase() {
        return delegate.getHasUppercase();
    }

    @Override
    public void setHasUppercase(boolean b) throws InvalidPasswordPolicyException {
        delegate.setHasUppercase(b);
    }

    @Override
    public boolean getHasLowercase() {
        return delegate.getHasLowercase();
    }

    @Override
    public void setHasLowercase(boolean b) throws InvalidPasswordPolicyException {
        delegate.setHasLowercase(b);
    }

    @Override
    public boolean getHasNumber() {
        return delegate.getHasNumber();
    }

    @Override
    public void setHasNumber(boolean b) throws InvalidPasswordPolicyException {
        delegate.setHasNumber(b);
    }

    @Override
    public boolean getHasSpecialCharacters() {
        return delegate.getHasSpecialCharacters();
    }

    @Override
    public void setHasSpecialCharacters(boolean b) throws InvalidPasswordPolicyException {
        delegate.setHasSpecialCharacters(b);
    }

    /**
     * Switching between hash and encrypt mode changes the delegate's state, which
     * isHashPasswordMode then reports back through the same delegate.
     */
    @Override
    public void setToHashPasswordMode() throws InvalidPasswordPolicyException {
        delegate.setToHashPasswordMode();
    }

    @Override
    public void setToEncryptPasswordMode() throws InvalidPasswordPolicyException {
        delegate.setToEncryptPasswordMode();
    }

    @Override
    public boolean isHashPasswordMode() throws InvalidPasswordPolicyException {
        return delegate.isHashPasswordMode();
    }

    /**
     * The policy name comes from the delegate, so this wrapper and the wrapped policy report the
     * same name.
     */
    @Override
    public String getPolicyName() throws InvalidPasswordPolicyException {
        return delegate.getPolicyName();
    }

    @Override
    public void setPolicyName(String s) throws InvalidPasswordPolicyException {
        delegate.setPolicyName(s);
    }

    /**
     * Writing is done entirely by the delegate, so the stream receives the delegate's settings,
     * and the zero lockout reported by this wrapper plays no part in what is saved.
     */
    @Override
    public void savePasswordPolicy(OutputStream out) throws IOException {
        delegate.savePasswordPolicy(out);
    }
}

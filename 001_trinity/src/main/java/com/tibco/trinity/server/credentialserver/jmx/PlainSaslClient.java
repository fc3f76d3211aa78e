/*
 * Implements the client side of the PLAIN SASL mechanism as a single step that sends credentials
 * obtained from the caller's CallbackHandler. Because the client sends an initial response,
 * evaluateChallenge is expected to run once: it marks the exchange complete and returns the whole
 * message, and a second call throws IllegalStateException. getNegotiatedProperty answers only
 * after that step, and wrap and unwrap are always refused because the mechanism offers no security
 * layer.
 */
package com.tibco.trinity.server.credentialserver.jmx;

import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

/**
 * PLAIN SASL client: its one response is the authorization identity, the authentication identity
 * and the password, each separated by a NUL, the last two taken from the callback handler.
 */
public class PlainSaslClient implements SaslClient {

    public PlainSaslClient(String authorizationId, CallbackHandler cbh) {
        this.authorizationId = authorizationId;
        this.cbh = cbh;
    }

    @Override
    public String getMechanismName() {
        return "PLAIN";
    }

    @Override
    public boolean hasInitialResponse() {
        return true;
    }

    /**
     * Ignores the challenge bytes. With a null authorization id, name "joe" and password "pw", the
     * response is the 7 bytes 00 'j' 'o' 'e' 00 'p' 'w'; an authorization id of "a" adds a leading
     * 'a', giving 8.
     */
    @Override
    public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
        if (complete) {
            throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_ALREADY_COMPLETED.format());
        }
        // complete is set before the callbacks run, so a failing handler or missing credentials
        // still leave the client finished, and a retry throws instead of prompting again.
        complete = true;
        NameCallback nameCallback = new NameCallback(TCSCommonMessageBundle.PLAIN_AUTH_ID.format());
        PasswordCallback pwdCallback = new PasswordCallback(TCSCommonMessageBundle.PLAIN_PWD.format(), false);
        try {
            cbh.handle(new Callback[] { nameCallback, pwdCallback });
        } catch (Exception e) {
            throw new SaslException(TCSCommonMessageBundle.PLAIN_ERR_IN_UNP.format(e), e);
        }
        char[] password = pwdCallback.getPassword();
        // The callback's stored password is cleared right after it is read, leaving the local
        // array, which is zeroed once it has been encoded.
        pwdCallback.clearPassword();
        // A handler that leaves either callback unset makes the step fail with SaslException
        // rather than send an empty field.
        if (nameCallback.getName() == null || password == null) {
            throw new SaslException(TCSCommonMessageBundle.PLAIN_NO_AUTHID_OR_PWD.format());
        }
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        // A null authorization id leaves the first field empty, so the message begins with the NUL
        // separator.
        if (authorizationId != null) {
            response.writeBytes(authorizationId.getBytes(StandardCharsets.UTF_8));
        }
        response.write(0);
        response.writeBytes(nameCallback.getName().getBytes(StandardCharsets.UTF_8));
        response.write(0);
        // Encoded as UTF-8, so a character such as ä takes two bytes; the char array and then the
        // byte array are overwritten with zeros once written.
        byte[] pwd = new String(password).getBytes(StandardCharsets.UTF_8);
        Arrays.fill(password, '\0');
        response.writeBytes(pwd);
        Arrays.fill(pwd, (byte) 0);
        return response.toByteArray();
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
        throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_NO_INTEG_OR_PRIVACY.format());
    }

    @Override
    public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
        throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_NO_INTEG_OR_PRIVACY.format());
    }

    @Override
    public Object getNegotiatedProperty(String propName) {
        if (!complete) {
            throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_AUTH_NOT_COMPLETE.format());
        }
        // The quality of protection reported is "auth" because there is no integrity or privacy
        // layer; any other property name gives null.
        return Sasl.QOP.equals(propName) ? "auth" : null;
    }

    @Override
    public void dispose() throws SaslException {
    }

    private final String authorizationId;
    private final CallbackHandler cbh;
    /**
     * Set by the first evaluateChallenge and never reset; dispose leaves it unchanged.
     */
    private boolean complete;
}

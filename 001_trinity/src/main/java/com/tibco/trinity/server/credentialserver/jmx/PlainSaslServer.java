/*
 * Implements the server side of SASL PLAIN. A single client response holds the authorization
 * identity, authentication identity and password, split by NUL bytes. The response is decoded as
 * UTF-8, and the password is checked by a JAAS login using the module name, Configuration and
 * class loader given at construction. evaluateResponse may run once; it sets the complete flag,
 * which gates getNegotiatedProperty. wrap and unwrap throw in every state, since only the "auth"
 * quality of protection exists.
 */
package com.tibco.trinity.server.credentialserver.jmx;

import com.tibco.trinity.server.credentialserver.authn.UserNamePasswordCallbackHandler;
import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslException;
import javax.security.sasl.SaslServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to validate PLAIN authentication.
 *
 */
public class PlainSaslServer implements SaslServer {
       private static final Logger LOGGER = LoggerFactory.getLogger(PlainSaslServer.class) ;

    /**
     * The arguments arrive as Objects from the factory's props map and are cast here. A value of
     * the wrong type fails with ClassCastException, while null passes.
     */
    public PlainSaslServer(Object loginModuleName, Object config, Object cl) {
        this.loginModuleName = (String)loginModuleName ;
        this.config = (Configuration)config ;
        this.containerClassLoader = (ClassLoader)cl ;
    }
    
    @Override
    public String getMechanismName() {
        return "PLAIN" ;
    }

    @Override
    public byte[] evaluateResponse(byte[] response) throws SaslException {
        if (complete) {
            throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_ALREADY_COMPLETED.format()) ;
        }
        // Set before any parsing, so a malformed or rejected response still ends the exchange, and
        // a retry throws IllegalStateException.
        complete = true ;
        
        // Message content: the authorization identity, the authentication
        // identity and the password, each separated by a NUL (U+0000) character.

        int bytes_in_authzid = 0 ;
        int bytes_in_authnid = 0 ;
        int bytes_in_password = 0 ;

        // iterate to find the nuls
        int i ;
        int firstNulPos = 0 ;
        int secondNulPos = 0 ;
        boolean firstNulSeen = false ;
        boolean secondNulSeen = false ;
        // Only the first two NUL positions are recorded, so any later NULs remain part of the
        // password.
        for (i = 0 ; i < response.length ; i++) {
            if (response[i] == NUL) {
                if (firstNulSeen == false) {
                    firstNulPos = i ;
                    firstNulSeen = true ;
                } else if (secondNulSeen == false) {
                    secondNulPos = i ;
                    secondNulSeen = true ;
                }
            }
        }
        
        // With fewer than two NULs the three fields cannot be separated.
        if (!secondNulSeen) {
            throw new SaslException("Malformed PLAIN response") ;
        }
        // found them, now capture the pieces
        bytes_in_authzid = firstNulPos ;
        // Example: "\0bob\0pw" has length 7 and NULs at 0 and 4. That gives authzid 0 bytes,
        // authnid 4-0-1=3 ("bob") and password 7-4-1=2 ("pw").
        bytes_in_authnid = secondNulPos - firstNulPos - 1;
        bytes_in_password = response.length - secondNulPos - 1 ;
        
        // Empty fields yield zero-length arrays, and copying zero bytes is harmless.
        byte[] workZid = new byte[bytes_in_authzid] ;
        byte[] workAid = new byte[bytes_in_authnid] ;
        byte[] workPwd = new byte[bytes_in_password] ;
        System.arraycopy(response, 0, workZid, 0, bytes_in_authzid) ;
        System.arraycopy(response, firstNulPos+1, workAid, 0, bytes_in_authnid) ;
        System.arraycopy(response, secondNulPos+1, workPwd, 0, bytes_in_password) ;
        
        String tmpzid ;
        String tmpaid ;
        String tmppwd ;
        try {
            tmpaid = new String(workAid, "UTF-8") ;
            tmppwd = new String(workPwd, "UTF-8") ;
            // clear the password bytes once decoded
            Arrays.fill(workPwd, (byte)0) ;
            workPwd = null ;
            
            // An empty authorization identity falls back to the authentication identity, so the
            // equality check below passes.
            if (workZid.length == 0) {
                // not specified, so, assume it is authnid
                tmpzid = tmpaid ;
            } else {
                tmpzid = new String(workZid, "UTF-8") ;
            }            
        } catch (UnsupportedEncodingException e) {
            throw new SaslException(e.toString(), e) ;
        }

        // the authorization id must be the identity that authenticates
        if (!tmpzid.equals(tmpaid)) {
            throw new SaslException("Authorization identity does not match authentication identity") ;
        }
        authorizationId = tmpzid ;
        
        UserNamePasswordCallbackHandler ucbh = 
                new UserNamePasswordCallbackHandler(tmpaid, tmppwd.toCharArray()) ;
        tmppwd = null ;

        // run the login with the container class loader as context class loader
        ClassLoader oldTCCL = Thread.currentThread().getContextClassLoader() ;
        try {
            Thread.currentThread().setContextClassLoader(this.containerClassLoader) ;
            // With a null subject, LoginContext creates its own Subject, which is dropped after
            // login. Success is signalled only by login() not throwing.
            LoginContext lic = new LoginContext(this.loginModuleName, null /* subject */, ucbh, this.config) ;
            lic.login() ;
        } catch (LoginException e) {
            // The failure is logged at info level and rethrown with the LoginException as cause.
            LOGGER.info(e.toString()) ;
            throw new SaslException(e.getMessage(), e) ;
        } finally {
            Thread.currentThread().setContextClassLoader(oldTCCL) ;
        }
        
        // PLAIN sends no challenge; null means no further data, and isComplete is already true.
        return null ;
    }

    @Override
    public boolean isComplete() {
        return complete ;
    }

    @Override
    public String getAuthorizationID() {
        // Null until a response passes the identity check, including after a failed exchange.
        return authorizationId ;
    }

    @Override
    public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
        // No security layer is ever negotiated, so both branches throw; only the message differs
        // by state.
        if (complete) {
            throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_NO_INTEG_OR_PRIVACY.format()) ;
        } else {
            throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_AUTH_NOT_COMPLETE.format()) ;            
        }
    }

    @Override
    public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
        if (complete) {
            throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_NO_INTEG_OR_PRIVACY.format()) ;
        } else {
            throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_AUTH_NOT_COMPLETE.format()) ;            
        }
    }

    @Override
    public Object getNegotiatedProperty(String propName) {
        // After completion, only Sasl.QOP has a value, and it is "auth"; every other property is
        // null.
        if (complete) {
            if (propName.equals(Sasl.QOP)) {
                // only auth
                return "auth" ;
            } else {
                return null ;
            }
        } else {
            throw new IllegalStateException(TCSCommonMessageBundle.PLAIN_AUTH_NOT_COMPLETE.format()) ;            
        }
    }

    @Override
    public void dispose() throws SaslException {
        // nop
    }

    private boolean complete ;
    private String loginModuleName ;
    private Configuration config ;
    private ClassLoader containerClassLoader ;
    private String authorizationId ;
    
    private static byte NUL = (byte)0 ;    
}

/* EOF */

/*
 * Holds SASL/PLAIN settings: a callback handler used on both sides, plus a JAAS login module name,
 * login Configuration and class loader that JMXSecurityConfig copies into the environment only for
 * a server.
 */
package com.tibco.trinity.server.credentialserver.jmx.securityConfig;

import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.Configuration;

public class SASLProfile extends SecurityProfile {
    public String authorizationId=null;
    public CallbackHandler callbackHandler=null;
    private String tcsAuthNLoginModuleName;
    private Configuration tcsAuthNLoginConfig;
    private ClassLoader containerClassLoader;


    public SASLProfile() {
        // The name is fixed as SASL/PLAIN, the token this profile adds to jmx.remote.profiles.
        super(SecurityProfile.SASLProfile);
    }

    public CallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    public void setCallbackHandler(CallbackHandler cbh) {
        this.callbackHandler = cbh;
    }

    public String getTcsAuthNLoginModuleName() {
        return tcsAuthNLoginModuleName;
    }

    public void setTcsAuthNLoginModuleName(String tcsAuthNLoginModuleName) {
        this.tcsAuthNLoginModuleName = tcsAuthNLoginModuleName;
    }

    public Configuration getTcsAuthNLoginConfig() {
        return tcsAuthNLoginConfig;
    }

    public void setTcsAuthNLoginConfig(Configuration tcsAuthNLoginConfig) {
        this.tcsAuthNLoginConfig = tcsAuthNLoginConfig;
    }

    /**
     * Stricter than addProfile, which only logs a warning when the handler is missing; this
     * throws, so callers that validate first stop before registering the profile.
     */
    @Override
    public void validate() throws Exception  {
        if (callbackHandler == null) {
            throw new Exception(TCSCommonMessageBundle.JMXSC_NO_CBH.format());
        }

    }

    public ClassLoader getContainerClassLoader() {
        return containerClassLoader;
    }

    public void setContainerClassLoader(ClassLoader containerClassLoader) {
        this.containerClassLoader = containerClassLoader;
    }
}

/*
 * Stand-in for the linphone SDK's Factory (not served by any registry here): makes the addresses
 * and credentials the app hands to its Core.
 */
package org.linphone.core;

public class Factory {
    private static final Factory INSTANCE = new Factory();

    public static Factory instance() {
        return INSTANCE;
    }

    /** A SIP address, "sip:user@domain"; null for a text that is not one. */
    public Address createAddress(String address) {
        return address != null && address.startsWith("sip:") && address.indexOf('@') > 4 ? new Address(address) : null;
    }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm, String domain, String algorithm) {
        return new AuthInfo(username, passwd, domain);
    }
}

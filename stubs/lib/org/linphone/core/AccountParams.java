/*
 * Stand-in for the linphone SDK's AccountParams (not served by any registry here): an account's
 * identity.
 */
package org.linphone.core;

public class AccountParams {
    Address identity;

    public void setIdentityAddress(Address identity) {
        this.identity = identity;
    }
}

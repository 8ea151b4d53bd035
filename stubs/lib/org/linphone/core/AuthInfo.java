/*
 * Stand-in for the linphone SDK's AuthInfo (not served by any registry here): the password of a
 * SIP user at a domain.
 */
package org.linphone.core;

public class AuthInfo {
    final String username;
    final String password;
    final String domain;

    AuthInfo(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
    }
}

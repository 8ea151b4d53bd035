/*
 * Stand-in for the linphone SDK's Address (not served by any registry here): a SIP address,
 * "sip:user@domain".
 */
package org.linphone.core;

public class Address {
    private final String text;

    Address(String text) {
        this.text = text;
    }

    public String getUsername() {
        return text.substring(4, text.indexOf('@'));
    }

    public String getDomain() {
        return text.substring(text.indexOf('@') + 1);
    }

    public String asStringUriOnly() {
        return text;
    }
}

/*
 * Stand-in for the linphone SDK's Address (not served by any registry here): a SIP address.
 */
package org.linphone.core;

public class Address {
    private final String text;

    Address(String text) {
        this.text = text;
    }
}

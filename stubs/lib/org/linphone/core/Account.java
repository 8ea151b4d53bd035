/*
 * Stand-in for the linphone SDK's Account (not served by any registry here): a SIP account made
 * from its params.
 */
package org.linphone.core;

public class Account {
    final AccountParams params;

    Account(AccountParams params) {
        this.params = params;
    }
}

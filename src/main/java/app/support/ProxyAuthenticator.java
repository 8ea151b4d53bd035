/*
 * Supplies the stored username and password only for proxy authentication requests; for any other
 * requestor type it returns null, leaving the request without credentials.
 */
package app.support;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {

    public final String username;
    public final String password;

    public ProxyAuthenticator(String proxyUsername, String proxyPassword) {
        username = proxyUsername;
        password = proxyPassword;
    }

    @Override
    public final PasswordAuthentication getPasswordAuthentication() {
        if (getRequestorType() == RequestorType.PROXY) {
            // A fresh char array is built from the stored password on each call.
            var chars = password.toCharArray();
            var name = username;
            return new PasswordAuthentication(name, chars);
        }
        return null;
    }
}

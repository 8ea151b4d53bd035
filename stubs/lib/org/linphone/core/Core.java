/*
 * Stand-in for the linphone SDK's Core (org.linphone:linphone-sdk-android, not served by any registry
 * here). A plain VoIP engine stand-in: it places no real call.
 */
package org.linphone.core;

public class Core {
}

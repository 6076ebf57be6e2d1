/* Stand-in for strongSwan's VpnType (not served): the profile types the app names. */
package org.strongswan.android.data;

public enum VpnType {
    IKEV2_EAP
}

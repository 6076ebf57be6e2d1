/* Stand-in for strongSwan's VpnProfile (not served): the profile fields the app sets and reads. */
package org.strongswan.android.data;

import java.util.UUID;

public class VpnProfile {
    private long mId = -1;
    /**
     * Null until set in this stub; strongSwan's VpnProfile gives each new profile a random UUID.
     */
    private UUID mUUID;
    private VpnType mVpnType;
    private String mName, mGateway, mUsername, mPassword, mCertificateAlias;

    public long getId() { return mId; }
    public void setId(long id) { mId = id; }
    public UUID getUUID() { return mUUID; }
    public void setUUID(UUID uuid) { mUUID = uuid; }
    public VpnType getVpnType() { return mVpnType; }
    public void setVpnType(VpnType type) { mVpnType = type; }
    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public String getGateway() { return mGateway; }
    public void setGateway(String gateway) { mGateway = gateway; }
    public String getUsername() { return mUsername; }
    public void setUsername(String username) { mUsername = username; }
    public String getPassword() { return mPassword; }
    public void setPassword(String password) { mPassword = password; }
    public String getCertificateAlias() { return mCertificateAlias; }
    public void setCertificateAlias(String alias) { mCertificateAlias = alias; }
}

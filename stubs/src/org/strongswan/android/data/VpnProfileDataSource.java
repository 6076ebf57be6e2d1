/* Stand-in for strongSwan's VpnProfileDataSource (not served): VPN profiles kept in SQLite. */
package org.strongswan.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class VpnProfileDataSource {
    private static final String TABLE = "vpnprofile";
    private static final String[] COLUMNS = {"_id", "_uuid", "name", "gateway", "vpn_type", "username",
            "password", "certificate"};
    private final SQLiteOpenHelper mHelper;
    private SQLiteDatabase mDatabase;

    @Inject
    public VpnProfileDataSource(Context context) {
        mHelper = new SQLiteOpenHelper(context, "strongswan.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The table has only these eight columns; strongSwan's own table also keeps other
                // profile settings, such as MTU and port.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _uuid TEXT UNIQUE,"
                        + " name TEXT, gateway TEXT, vpn_type TEXT, username TEXT, password TEXT, certificate TEXT)");
            }

            // Only version 1 is ever created, so no upgrade runs; strongSwan's helper migrates
            // older versions of its table.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public VpnProfileDataSource open() {
        // Sources on other threads each have a helper: one at a time, so only the first creates the table.
        synchronized (VpnProfileDataSource.class) {
            if (mDatabase == null) {
                mDatabase = mHelper.getWritableDatabase();
            }
        }
        return this;
    }

    public void close() {
        if (mDatabase != null) {
            mHelper.close();
            mDatabase = null;
        }
    }

    public VpnProfile insertProfile(VpnProfile profile) {
        long id = mDatabase.insert(TABLE, null, values(profile));
        if (id == -1) {
            return null;
        }
        profile.setId(id);
        return profile;
    }

    public boolean updateVpnProfile(VpnProfile profile) {
        return mDatabase.update(TABLE, values(profile), "_id = ?", new String[]{String.valueOf(profile.getId())}) > 0;
    }

    public VpnProfile getVpnProfile(long id) {
        return first("_id = ?", String.valueOf(id));
    }

    public VpnProfile getVpnProfile(UUID uuid) {
        return first("_uuid = ?", uuid.toString());
    }

    public List<VpnProfile> getAllVpnProfiles() {
        List<VpnProfile> profiles = new ArrayList<>();
        try (Cursor cursor = mDatabase.query(TABLE, COLUMNS, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                profiles.add(profile(cursor));
            }
        }
        return profiles;
    }

    private VpnProfile first(String selection, String arg) {
        try (Cursor cursor = mDatabase.query(TABLE, COLUMNS, selection, new String[]{arg}, null, null, null)) {
            return cursor.moveToFirst() ? profile(cursor) : null;
        }
    }

    private static VpnProfile profile(Cursor cursor) {
        VpnProfile profile = new VpnProfile();
        profile.setId(cursor.getLong(0));
        profile.setUUID(cursor.isNull(1) ? null : UUID.fromString(cursor.getString(1)));
        profile.setName(cursor.getString(2));
        profile.setGateway(cursor.getString(3));
        profile.setVpnType(cursor.isNull(4) ? null : VpnType.valueOf(cursor.getString(4)));
        profile.setUsername(cursor.getString(5));
        profile.setPassword(cursor.getString(6));
        profile.setCertificateAlias(cursor.getString(7));
        return profile;
    }

    private static ContentValues values(VpnProfile profile) {
        ContentValues values = new ContentValues();
        values.put("_uuid", profile.getUUID() == null ? null : profile.getUUID().toString());
        values.put("name", profile.getName());
        values.put("gateway", profile.getGateway());
        values.put("vpn_type", profile.getVpnType() == null ? null : profile.getVpnType().name());
        values.put("username", profile.getUsername());
        values.put("password", profile.getPassword());
        values.put("certificate", profile.getCertificateAlias());
        return values;
    }
}

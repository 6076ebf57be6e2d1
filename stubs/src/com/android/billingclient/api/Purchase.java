/*
 * Stand-in for Play Billing's Purchase (see BillingClient): read from its JSON
 * {"productId", "purchaseToken", "purchaseState" (a PurchaseState value), "acknowledged"}.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final JSONObject json;

    /**
     * The signature is ignored; Play Billing's Purchase keeps it for getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
    }

    Purchase(String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        try {
            json = new JSONObject().put("productId", productId).put("purchaseToken", purchaseToken)
                .put("purchaseState", purchaseState).put("acknowledged", acknowledged);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    Purchase acknowledged() {
        return new Purchase(json.optString("productId"), getPurchaseToken(), getPurchaseState(), true);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}

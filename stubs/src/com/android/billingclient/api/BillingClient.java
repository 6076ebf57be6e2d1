/*
 * Stand-in for Play Billing's BillingClient: the served client needs the Play Store's billing service, which
 * the host lacks, so its setup never finishes. This one is the store of a device whose account does not pay:
 * it connects, answers product details for each queried subscription, ends every purchase flow unpaid
 * (USER_CANCELED) and acknowledges purchases it holds. Nothing is sent anywhere.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    /** Purchases the store holds, by token. */
    private static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private static final List<String> requests = new ArrayList<>();
    /** Whether the account pays for the flows launched; nothing here sets it, only a test may. */
    private static boolean paid;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** The calls that reached the store so far, in order, each as its name and argument. */
    public static synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    private static synchronized void record(String request) {
        requests.add(request);
    }

    private BillingResult result(int code) {
        return new BillingResult(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        record("startConnection");
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        record("endConnection");
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        StringJoiner ids = new StringJoiner(",");
        for (QueryProductDetailsParams.Product product : params.products) {
            ids.add(product.productId);
            if (ready && ProductType.SUBS.equals(product.productType)) {
                // Any subscription id gets details here, with an offer token made from the id;
                // Play Billing answers only products set up for the app in the Play Console.
                details.add(new ProductDetails(product.productId, product.productId + ":base"));
            }
        }
        record("queryProductDetails " + ids);
        BillingResult result = result(BillingResponseCode.OK);
        main.post(() -> detailsListener.onProductDetailsResponse(result, details));
    }

    /**
     * The activity is ignored and no purchase screen appears; Play Billing shows its purchase UI
     * over that activity.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingFlowParams.ProductDetailsParams product = params.productDetailsParamsList.get(0);
        ProductDetails details = product.productDetails;
        record("launchBillingFlow " + details.getProductId());
        if (!details.getSubscriptionOfferDetails().get(0).getOfferToken().equals(product.offerToken)) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (paid) {
                String token = UUID.randomUUID().toString();
                purchase = new Purchase(details.getProductId(), token, Purchase.PurchaseState.PURCHASED, false);
                purchases.put(token, purchase);
            }
        }
        List<Purchase> bought = purchase == null ? null : Collections.singletonList(purchase);
        BillingResult flowResult = result(bought == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK);
        main.post(() -> listener.onPurchasesUpdated(flowResult, bought));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        record("acknowledgePurchase " + params.purchaseToken);
        int code;
        synchronized (BillingClient.class) {
            Purchase held = purchases.get(params.purchaseToken);
            code = held == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
            if (held != null && ready) purchases.put(held.getPurchaseToken(), held.acknowledged());
        }
        BillingResult result = result(code);
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing; Play Billing records the call, and its build throws
         * IllegalArgumentException when it was never made.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A null listener builds here; Play Billing's build throws IllegalArgumentException
         * without one.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}

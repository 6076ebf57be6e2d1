/*
 * Connects to Google Play Billing, caches details for three fixed subscription ids, starts the
 * purchase flow for one of them and acknowledges completed purchases. startBilling must run first:
 * a successful setup triggers queryProductDetails, which fills productDetailsMap, and
 * launchBilling reads only that map. Purchase updates reach onPurchasesUpdated through the
 * client's listener and are handled in a coroutine on the class's own Default scope. stopBilling
 * ends the connection and cancels that scope.
 */
package secure.fast.unlimited.vpn.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import secure.fast.unlimited.vpn.common.extention.logger

/**
 * The class is its own purchase listener and coroutine scope, so purchase handling lives and dies
 * with this instance.
 */
class Billing @Inject constructor(@ApplicationContext private val context: Context) :
    PurchasesUpdatedListener,
    CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Keyed by product id. It is filled only after a successful details query, and a repeated
     * query overwrites entries with the same id.
     */
    private val productDetailsMap: MutableMap<String, ProductDetails> =
        mutableMapOf()
    private val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()


    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // Failed or cancelled results and a null list are dropped without any feedback.
        if (result.responseCode == BillingResponseCode.OK && purchases != null) {
            if (purchases.isNotEmpty()) {
                launch {
                    purchases.forEach {
                        handlePurchase(it)
                    }
                }
            }
        }
    }


    fun startBilling() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {

                val responseCode = result.responseCode
                // On a failed setup nothing is queried, so the map stays empty and every
                // launchBilling call reaches the toast.
                if (responseCode == BillingResponseCode.OK) {
                    queryProductDetails()
                    logger("onBillingSetupFinished")
                }

            }

            // The disconnect is only logged, and no reconnect happens here.
            override fun onBillingServiceDisconnected() {
                logger("onBillingServiceDisconnected")
            }
        })

    }

    fun stopBilling() {
        billingClient.endConnection()
        // Cancels the scope, so coroutines launched afterwards by onPurchasesUpdated do not run
        // their block.
        cancel()
    }

    internal fun handlePurchase(purchase: Purchase) {

        // Pending purchases are skipped. Only purchased ones not yet acknowledged are
        // acknowledged, and the outcome is only logged.
        if (purchase.purchaseState == PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams.build()
                ) { billingResult: BillingResult ->
                    logger("acknowledgePurchase ${billingResult.responseCode}")
                }

            }
        }
    }

    /**
     * Marks the id as a subscription so the query returns subscription offer details.
     */
    private fun typeOfSubscription(id: String): QueryProductDetailsParams.Product {
        return QueryProductDetailsParams.Product
            .newBuilder()
            .setProductId(id)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

    }

    private fun queryProductDetails() {
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(
            listOf(
                typeOfSubscription(MONTH_SUBSCR),
                typeOfSubscription(SIX_MONTHS_SUBSCR),
                typeOfSubscription(YEAR_SUBSCR)
            )
        )
        // A non-OK or empty response leaves the map as it was.
        billingClient.queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                for (productDetail in productDetailsList) {
                    val id = productDetail.productId
                    productDetailsMap[id] = productDetail
                }
            }
        }
    }

    fun launchBilling(productId: String?, activity: Activity) {
        // A null id returns without showing the error toast.
        if (productId == null) return
        // Takes the product's first offer. When the id is not cached this falls back to an empty
        // token.
        val selectedOfferToken =
            productDetailsMap[productId]?.subscriptionOfferDetails?.first()?.offerToken ?: ""
        val productDetailsParamsList = listOf(
            productId.let { id ->
                productDetailsMap[id]?.let { productDetail ->
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                        .setOfferToken(selectedOfferToken)
                        .build()
                }
            }
        )


        // Null whenever productId is absent from the map. For example, calling before the query
        // has finished leads to the toast branch instead of the purchase flow.
        val billingFlowParam = productId.let { id ->
            productDetailsMap[id]?.let { productDetail ->
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
            }
        }
        if (billingFlowParam != null) {
            billingClient.launchBillingFlow(activity, billingFlowParam)
        } else Toast.makeText(
            activity.applicationContext,
            "Billing purchase error",
            Toast.LENGTH_LONG
        ).show()

    }

    /**
     * The only ids queried, so only these can be found by launchBilling.
     */
    companion object {
        const val MONTH_SUBSCR = "months_premium"
        const val SIX_MONTHS_SUBSCR = "six_months_premium"
        const val YEAR_SUBSCR = "premium_annual"
    }
}

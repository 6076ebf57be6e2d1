/*
 * Drives the activity's billing helper against a billing client that logs each call, and checks
 * the order of those calls: connection and product query at start, the purchase flow,
 * acknowledgement, and disconnection on destroy. Each test first waits in connected() for the
 * product details, and the client's static paid flag decides whether a launched flow ends in a
 * purchase.
 */
package secure.fast.unlimited.vpn

import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import secure.fast.unlimited.vpn.utils.Billing

class BillingTest : AppTest() {
    /**
     * Each entry is the call name followed by its arguments, newest last.
     */
    private val requests get() = BillingClient.getRequests()
    private val billing get() = compose.activity.billing

    /** Waits for the store to have answered the product query made at start. */
    private fun connected() {
        // The query is seen being sent first; the second wait gives its answer a turn to be
        // handled.
        AppHost.waitFor(compose) { requests.last().startsWith("queryProductDetails") }
        AppHost.waitFor(compose) { true }
    }

    /** Makes the store's account pay (or not) for the flows launched from now on. */
    private fun setPaid(paid: Boolean) =
        BillingClient::class.java.getDeclaredField("paid").apply { isAccessible = true }.setBoolean(null, paid)

    /**
     * The token joins state and flag, so PURCHASED (1) with false gives t1false, the token the
     * last assertion expects.
     */
    private fun purchase(state: Int, acknowledged: Boolean) =
        Purchase("{\"purchaseToken\":\"t$state$acknowledged\",\"purchaseState\":$state,\"acknowledged\":$acknowledged}", "")

    @Test
    fun startConnectsAndQueriesTheThreeSubscriptionsAndDestroyEndsTheConnection() {
        connected()
        assertEquals(listOf("startConnection", "queryProductDetails months_premium,six_months_premium,premium_annual"), requests.takeLast(2))
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        assertEquals("endConnection", requests.last())
    }

    @Test
    fun buyingWithoutLoadedDetailsShowsTheErrorAndAnUnpaidFlowBuysNothing() {
        connected()
        billing.launchBilling("unknown_product", compose.activity)
        assertEquals("Billing purchase error", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        billing.launchBilling(Billing.MONTH_SUBSCR, compose.activity)
        AppHost.waitFor(compose) { true }
        // An unpaid flow stops at the launch: no acknowledgement follows it and no error toast
        // shows.
        assertEquals("launchBillingFlow months_premium", requests.last())
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyPurchasedUnacknowledgedPurchasesAreAcknowledged() {
        connected()
        try {
            setPaid(true)
            billing.launchBilling(Billing.YEAR_SUBSCR, compose.activity)
            AppHost.waitFor(compose) { requests.last().startsWith("acknowledgePurchase ") }
        } finally {
            // The flag is static, so if it were left set, flows in later tests would pay.
            setPaid(false)
        }
        // Pending and already acknowledged purchases must add no call, so the log size is taken
        // first.
        val count = requests.size
        billing.handlePurchase(purchase(Purchase.PurchaseState.PENDING, false))
        billing.handlePurchase(purchase(Purchase.PurchaseState.PURCHASED, true))
        assertEquals(count, requests.size)
        billing.handlePurchase(purchase(Purchase.PurchaseState.PURCHASED, false))
        assertEquals("acknowledgePurchase t1false", requests.last())
    }
}

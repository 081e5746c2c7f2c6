// Stand-in for Google Play Billing (com.android.billingclient:billing and billing-ktx), a billing
// service that is not rebuilt here. It connects, offers no products and holds no purchases, so every
// purchase flow answers unpaid. Only a test's own call (deliverPurchasesForTest) hands the app a
// purchase. Only the members the app calls.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_ALREADY_OWNED = 7
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this
        fun enableAutoServiceReconnection(): Builder = this
        fun build(): BillingClient = BillingClient(listener).also { clients.add(it) }
    }

    /** Purchases the store holds for this user: none, unless a test delivered some. */
    internal val owned = mutableListOf<Purchase>()

    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** No product can be paid for here: the flow never opens. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Play Billing is not available")

    companion object {
        private val clients = mutableListOf<BillingClient>()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()

        /** For tests only: the store reports these purchases as made, to the listener and to later queries. */
        fun deliverPurchasesForTest(purchases: List<Purchase>) {
            for (client in clients) {
                client.owned += purchases
                client.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), purchases)
            }
        }
    }
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/** The store has no catalog here: no product has details. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), emptyList())

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), owned.toList())

/*
 * Wraps the Play Billing client for one-time in-app products: it connects on demand, fetches
 * product prices, lists unconsumed purchases and turns each purchase into one PlayPurchase per
 * product ID. Purchases reported to the client's listener go into an unbounded channel, read as
 * purchaseUpdates. The query methods never connect on their own, so callers run connect first.
 * Product details from queryProducts are cached in productsById by product ID.
 */
package live.vync.features.wallet.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PlayBillingGateway
@Inject
constructor(@ApplicationContext private val context: Context) : BillingGateway {
    // Unlimited capacity means trySend from the listener never suspends or drops an update while
    // the channel is open.
    private val updates = Channel<BillingCallbacks>(Channel.UNLIMITED)

    // receiveAsFlow hands each update to only one collector, even when several are collecting.
    val purchaseUpdates: Flow<BillingCallbacks> = updates.receiveAsFlow()
    private val connectLatch = Mutex()
    // Filled as a side effect of queryProducts, and overwritten when the same ID is queried again.
    val productsById = ConcurrentHashMap<String, ProductDetails>()
    val client =
        BillingClient.newBuilder(context)
            .setListener { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // Results that are not OK, or that carry no purchase list, are dropped without
                    // sending anything.
                    updates.trySend(Purchases(purchases.flatMapTo(ArrayList()) { it.toPlayPurchases() }))
                }
            }
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .enableAutoServiceReconnection()
            .build()

    // null while a connection attempt is pending, then the outcome of that attempt.
    private val connectionState = MutableStateFlow<Boolean?>(null)

    // Guarded by connectLatch, so only one caller reads or writes it at a time.
    private var connectRequested: Boolean = false

    private val billingListener =
        object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Any non-OK setup code counts as a failed attempt and lets the next connect call
                // start over.
                connectionState.value = result.responseCode == BillingClient.BillingResponseCode.OK
            }

            override fun onBillingServiceDisconnected() {
                // Marking the connection false makes the next connect call start a new connection
                // attempt.
                connectionState.value = false
            }
        }

    // Returns true when the client is ready or the setup result is OK, and false when the attempt
    // fails.
    suspend fun connect(): Boolean =
        connectLatch.withLock {
            if (client.isReady) return true
            // A pending attempt (null) is awaited rather than restarted, while a failed or
            // disconnected one (false) is retried.
            if (!connectRequested || connectionState.value == false) {
                connectionState.value = null
                connectRequested = true
                client.startConnection(billingListener)
            }
            // Waits, still holding the lock, for the setup result of the current attempt.
            connectionState.filterNotNull().first()
        }

    suspend fun queryProducts(ids: List<String>): List<PlayProduct> {
        // Returns an empty list without calling the client when no IDs are given.
        if (ids.isEmpty()) return emptyList()
        return client
            .queryProductDetails(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        ids.map {
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        }
                    )
                    .build()
            )
            .let { result ->
                result.productDetailsList.orEmpty().mapNotNull { product ->
                    productsById[product.productId] = product
                    // Products without one-time offer details are cached above but left out of the
                    // returned list.
                    product.oneTimePurchaseOfferDetails?.let {
                        PlayProduct(productId = product.productId, formattedPrice = it.formattedPrice)
                    }
                }
            }
    }

    suspend fun queryUnconsumed(): List<PlayPurchase> =
        client
            .queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            .purchasesList
            .flatMap { it.toPlayPurchases() }

    // A purchase covering products "a" and "b" becomes two PlayPurchase values that share one
    // token.
    private fun Purchase.toPlayPurchases(): List<PlayPurchase> =
        products.map { productId ->
            PlayPurchase(
                productId = requireNotNull(productId),
                token = purchaseToken,
                state =
                    when (purchaseState) {
                        // Every state other than PURCHASED, including unspecified, maps to
                        // PENDING.
                        Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
                        else -> PurchaseState.PENDING
                    },
            )
        }
}

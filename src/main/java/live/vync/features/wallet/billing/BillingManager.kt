/*
 * Connects to Play Billing, reports purchases to the wallet repository and publishes each outcome
 * as an event on a shared flow. Live updates from the purchase-update collector and queries for
 * unconsumed purchases both end in handle. handle uses two key sets to skip tokens that are
 * already being reported or that were already rejected for the active account. connectAndRecover
 * returns early when connect fails, without starting the collector or setting prices.
 */
package live.vync.features.wallet.billing

import reporting.ErrorReporter
import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.database.OwnerScope
import live.vync.features.wallet.data.PurchaseConflict
import live.vync.features.wallet.data.PurchaseFailed
import live.vync.features.wallet.data.PurchasePending
import live.vync.features.wallet.data.PurchaseSuccess
import live.vync.features.wallet.data.RejectedResult
import live.vync.features.wallet.data.WalletRepository
/**
 * Play Billing: collects purchase updates, reports purchases to the wallet and emits the outcome as
 * [BillingEvent]s. Unconsumed purchases are queried again on connect and on recovery.
 */
@Singleton
class BillingManager @Inject constructor(
    private val gateway: BillingGateway,
    private val repository: WalletRepository,
    private val ownerScope: OwnerScope,
    @Named("ApplicationScope")
    private val appScope: CoroutineScope,
) {
    /**
     * With no replay, events emitted while nothing collects are lost. The buffer of 8 lets tryEmit
     * from the non-suspending launch succeed while slow collectors catch up.
     */
    private val events = MutableSharedFlow<BillingEventListener>(extraBufferCapacity = 8)
    val eventFlow: SharedFlow<BillingEventListener> = events.asSharedFlow()

    /** Displayed prices queried from Play, keyed by product id. */
    private val _prices = MutableStateFlow<Map<String, String>>(emptyMap())
    val prices: StateFlow<Map<String, String>> = _prices.asStateFlow()

    // Tokens currently being reported, and owner-scoped tokens that must not be reported again.
    private val pendingKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * pendingKeys holds raw tokens, while refundedKeys holds keys built by scopedKey. A rejection
     * recorded under one account therefore does not block the same token under another account.
     */
    private val refundedKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * Example: account "a1" and token "t" give the key "a1|t".
     */
    private fun scopedKey(token: String) = "${ownerScope.activeAccountId()}|$token"

    /** Connects to Play, starts the purchase listener once, publishes product prices and recovers purchases. */
    suspend fun connectAndRecover(productIds: List<String>) {
        val ok = (gateway as PlayBillingGateway).connect()
        if (!ok) return
        // Start the single purchase-update collector only once.
        if (started.compareAndSet(false, true)) {
            // Launched in the application scope so collection outlives the caller of
            // connectAndRecover.
            appScope.launch {
                (gateway as PlayBillingGateway).purchaseUpdates.collect { onUpdate(it) }
            }
        }
        val priced = (gateway as PlayBillingGateway).queryProducts(productIds)
        _prices.value = priced.associate { it.productId to it.formattedPrice }
        recover()
    }

    /**
     * It is initialized at construction, so it is ready before connectAndRecover first reads it,
     * even though it is declared later.
     */
    private val started = AtomicBoolean(false)

    /**
     * Only exceptions from dispatch are caught. CancellationException is rethrown so that
     * cancelling appScope still stops the collector.
     */
    private suspend fun onUpdate(event: BillingCallbacks) {
        // A failing update must not end the collector; report it and surface BillingCancelled.
        try {
            dispatch(event)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.w()
            events.emit(BillingCancelled)
        }
    }

    private suspend fun dispatch(event: BillingCallbacks) {
        when (event) {
            is Purchases -> handle(event.purchases)
            // RecoverRequest re-queries unconsumed purchases rather than using any purchases
            // carried by the event.
            RecoverRequest -> recover()
            PendingRequest -> events.emit(BillingPending)
            DismissRequest -> events.emit(BillingDismissed)
        }
    }

    private suspend fun handle(purchases: List<PlayPurchase>) {
        for (purchase in purchases) {
            when (purchase.state) {
                // Pending purchases are not reported and do not touch either key set.
                PurchaseState.PENDING -> events.emit(BillingPending)
                else -> {
                    // add returns false when the token is already being reported, so a concurrent
                    // report of the same token is skipped. The finally block frees the token even
                    // when report throws.
                    if (refundedKeys.contains(scopedKey(purchase.token)) || !pendingKeys.add(purchase.token)) continue
                    try {
                        when (val result = repository.report(purchase.token, purchase.productId)) {
                        is PurchaseSuccess -> events.emit(BillingReady(result.value))
                        PurchasePending -> events.emit(BillingPending)
                        // Conflicts and rejections mark the token for this account so that later
                        // updates and recoveries skip it. Success, pending and failure leave the
                        // token reportable again.
                        PurchaseConflict -> { refundedKeys.add(scopedKey(purchase.token)); events.emit(Rejected("refunded")) }
                        is RejectedResult -> { refundedKeys.add(scopedKey(purchase.token)); events.emit(Rejected(result.reason)) }
                        PurchaseFailed -> events.emit(BillingCancelled)
                    }
                    } finally { pendingKeys.remove(purchase.token) }
                }
            }
        }
    }

    fun launch(activity: Activity, productId: String, returnTo: String) {
        // The lowercased returnTo is passed as the account identifier on the flow params.
        val normalized = returnTo.lowercase()
        val playGateway = gateway as PlayBillingGateway
        val details = playGateway.productsById[productId]
        val result = if (details == null) {
            LaunchResult.FAILED
        } else {
            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                )
                .setObfuscatedAccountId(normalized)
                .build()
            // Only OK and ITEM_ALREADY_OWNED are told apart; every other response code counts as a
            // failure.
            when (playGateway.client.launchBillingFlow(activity, params).responseCode) {
                BillingClient.BillingResponseCode.OK -> LaunchResult.STARTED
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> LaunchResult.ALREADY_OWNED
                else -> LaunchResult.FAILED
            }
        }
        when (result) {
            // After a started flow, unconsumed purchases are queried again in the background,
            // alongside whatever the update collector delivers.
            LaunchResult.STARTED -> appScope.launch { recover() }
            // tryEmit never suspends, which suits this non-suspending function; its result is
            // ignored.
            LaunchResult.FAILED -> events.tryEmit(BillingCancelled)
            // ALREADY_OWNED emits nothing.
            LaunchResult.ALREADY_OWNED -> Unit
        }
    }

    suspend fun recover() {
        // Each recovered purchase goes through the same filtering and reporting as live updates.
        val purchases = (gateway as PlayBillingGateway).queryUnconsumed()
        handle(purchases)
    }
}

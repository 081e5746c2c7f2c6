// Stand-in for billing-ktx (not served from Maven Central): suspend forms of the billing 7.1.1 client's
// callback queries, and the builder option that billing 7.1.1 lacks.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { cont ->
        queryProductDetailsAsync(params) { result, list -> cont.resume(ProductDetailsResult(result, list)) }
    }

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    suspendCancellableCoroutine { cont ->
        queryPurchasesAsync(params) { result, list -> cont.resume(PurchasesResult(result, list)) }
    }

/** Billing 7.1.1 has no automatic reconnection; the gateway's connect() starts a new attempt on demand. */
fun BillingClient.Builder.enableAutoServiceReconnection(): BillingClient.Builder = this

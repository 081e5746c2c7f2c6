// Stand-in for billing-ktx (not served from Maven Central): the result that the suspend query hands back.
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

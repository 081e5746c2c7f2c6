/*
 * carries the submitted promotion as a ShopRefusal, printed under the shorter Submitted label.
 */
package live.vync.features.rewards.v2

import app.rewards.model.Promotion

/** the promotion was submitted. */
data class SubmittedPromotion(val promotion: Promotion) : ShopRefusal {
    override fun toString() = "Submitted(promotion=$promotion)"
}

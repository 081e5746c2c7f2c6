/*
 * `$kind` 0 works on a ShopViewModel's `isBusy` flag, 1 adds one lazy-list row per ShopItemList
 * entry, and any other value tests one unsettled-purchase map entry against a Shop. `$captured`
 * must have the type its kind casts it to.
 */
package live.vync.features.rewards.v2.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.rewards.model.Shop
import live.vync.features.cylara.components.molecules.ListItemAccessor
import live.vync.features.messaging.screens.ScreenStubs
import live.vync.features.profile.screens.MiscMappingLambda

// Three small shop-screen callbacks, picked by `$kind`.
class ShopSheetLambda(
    private val `$captured`: Any,
    private val `$kind`: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (`$kind`) {
            0 -> {
                val viewModel = `$captured` as ShopViewModel
                // The first call only sets the flag; later calls reload quietly.
                if (viewModel.isBusy) {
                    viewModel.reloadQuietly()
                } else {
                    viewModel.isBusy = true
                }
                return ScreenStubs()
            }
            1 -> {
                // The row count is the list size, and ShopListItemContent renders each row's
                // content over the same list.
                val list = (`$captured` as ShopItemList).items
                (arg as LazyListScope).items(
                    list.size,
                    ListItemAccessor(10, list, MiscMappingLambda(27)),
                    ListItemAccessor(11, list),
                    composableLambdaInstance(802480018, true, ShopListItemContent(list))
                        as (@Composable LazyItemScope.(Int) -> Unit),
                )
                return Unit
            }
            else -> {
                // True when the item's current ownership no longer matches the staged purchase.
                val shop = `$captured` as Shop
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as Pair<*, *>
                val value = entry.value as UnsettledPurchase
                // Only the item-code half of the key is matched, and the color half is ignored. A
                // missing or unowned item gives a null stamp, so the result is true unless the
                // staged stamp is null too.
                val item = shop.items.firstOrNull { shopItem -> shopItem.rawCode == key.first }
                return item?.owned?.stamp != value.ownedStamp
            }
        }
    }
}

/*
 * Fills a lazy list for one of several settings screens, chosen by kind: a header with a list of
 * rows, the delete-account sequence, or a single screen section. The captured values are stored
 * untyped and cast when invoke runs. Each kind therefore needs its slots filled with the types its
 * branch casts to, or the cast throws.
 */
package live.vync.features.settings.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.search.screens.ItemContentTypeProvider
import live.vync.features.settings.api.TwoFactorStatusResponse
import androidx.navigation.NavController

class SettingsListContent(val third: Any?, val fourth: Any?, val fifth: Any?, val first: Any?, val second: Any?, val kind: Int) : (Any?) -> Unit {

    /**
     * Builds the delete-account variant (kind 1). Each argument lands in the property of the same
     * name, even though the parameter order is shuffled.
     */
    constructor(first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, fifth: MutableState<*>, fourth: State<*>) : this(third, fourth, fifth, first, second, 1)

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // Expects third to hold the row data and fourth a Context. Fifth must be a String,
                // and first and second the mutable states handed to every row renderer.
                val list = third as List<SettingItemData>
                val lazyListScope = obj as LazyListScope
                lazyListScope.item(null, null, SettingsListComposables.headerItem)
                // Rows get no key, so they are identified by their position. The header item is
                // always added before them.
                lazyListScope.items(
                    list.size, 
                    null, 
                    ItemContentTypeProvider(list, 9), 
                    SettingItemRenderer(list, fourth as Context, fifth as String, first as MutableState<String?>, second as MutableState<Boolean>)
                )
            }
            1 -> {
                val lazyListScope = obj as LazyListScope
                // Adds five items in a fixed order: the intro, a block driven by the two-factor
                // status and two string states, the details, the notice, and a final item fed by
                // the Boolean state in fourth.
                lazyListScope.item(null, null, DeleteAccountComposables.introItem)
                lazyListScope.item(null, null, SettingsListItemLambda(first as MutableState<TwoFactorStatusResponse?>, second as MutableState<String?>, third as MutableState<String?>, 0))
                lazyListScope.item(null, null, DeleteAccountComposables.detailsItem)
                lazyListScope.item(null, null, DeleteAccountComposables.noticeItem)
                lazyListScope.item(null, null, SettingsLazyItemContent(0, fourth as State<Boolean>, fifth as MutableState<*>))
            }
            2 -> {
                (obj as LazyListScope).item(
                    null, 
                    null, 
                    ScreenSectionLambda(
                        third as State<*>, 
                        fourth as Context, 
                        fifth as NavController, 
                        first as MutableState<String?>, 
                        second as MutableState<*>
                    )
                )
            }
            else -> {
                (obj as LazyListScope).item(
                    null, 
                    null, 
                    ScreenSectionLambda(
                        third as TwoFactorStatusResponse?, 
                        fourth as () -> Unit, 
                        fifth as () -> Unit, 
                        first as () -> Unit, 
                        second as () -> Unit, 
                        2
                    )
                )
            }
        }
    }
}

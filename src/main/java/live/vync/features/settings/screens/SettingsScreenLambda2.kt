/*
 * Handles callbacks and list content for several settings screens. kind chooses the branch, and
 * target and argument hold captured values that are cast when used. Some kinds pass a single value
 * to a callback or view model: a privacy switch, an audience, a text size or a font. Others fill a
 * lazy list with help categories and their FAQs, scheduled posts, the user's comments, or a single
 * screen section. The last two kinds drive a six-slot code entry: one clears a slot and moves
 * focus back, and the other spreads typed characters over the slots and submits once six are
 * present.
 */
package live.vync.features.settings.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import live.vync.core.theme.AppTextSize
import live.vync.core.theme.FontChoice
import live.vync.features.cylara.components.molecules.ListItemAccessor
import live.vync.features.livestream.panel.PanelFunction
import live.vync.features.scheduled.screens.ScheduledPostsLambdaDispatch
import live.vync.features.search.screens.ItemContentTypeProvider
import live.vync.features.settings.models.PrivacyField
import live.vync.features.settings.utils.HelpCategory
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel
import live.vync.features.settings.viewmodel.CommentsLoadedState
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel
import live.vync.features.settings.viewmodel.FontSettingsViewModel
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel
import androidx.navigation.NavController

class SettingsScreenLambda2(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            // obj is the new switch state. A non-Boolean value throws on the cast.
            0 -> {
                (target as (PrivacyField, Boolean) -> Unit).invoke(argument as PrivacyField, obj as Boolean)
            }
            1 -> {
                (target as AccountPrivacyViewModel).updateAudience(argument as PrivacyField, obj as String)
            }
            2 -> {
                (target as DeviceSettingsViewModel).setTextSize(
                    obj as AppTextSize,
                    coil.decode.c_2(
                        argument as Context,
                        15
                    )
                )
            }
            // With a selected category, shows only that category's header and its FAQs. With none
            // selected, lists every category as a keyed header, its FAQs and a keyed divider.
            3 -> {
                val helpCategory = target as HelpCategory?
                val list = argument as List<HelpCategory>
                val lazyListScope = obj as LazyListScope
                if (helpCategory != null) {
                    lazyListScope.item(
                        null,
                        null,
                        SessionItemLambda(
                            0,
                            helpCategory
                        )
                    )
                    val list2 = helpCategory.faqs
                    // FAQ items get no key here, unlike in the all-categories branch.
                    lazyListScope.items(list2.size, null, ItemContentTypeProvider(list2, 10), SessionListItemLambda(list2))
                } else {
                    for (helpCategory2 in list) {
                        // Keys include categoryId, so two categories with the same id would give
                        // Compose a duplicate key, which it rejects.
                        lazyListScope.item(
                            "header_" + helpCategory2.categoryId,
                            null,
                            SessionItemLambda(
                                1,
                                helpCategory2
                            )
                        )
                        val list3 = helpCategory2.faqs
                        val panelFunction = PanelFunction(helpCategory2, 13)
                        lazyListScope.items(
                            list3.size,
                            IndexedItemClickAction(list3, 0, panelFunction),
                            ItemContentTypeProvider(list3, 11),
                            SettingsListItemContent(list3)
                        )
                        lazyListScope.item(
                            "divider_" + helpCategory2.categoryId,
                            null,
                            ComposableSingletonsFAQScreenKt.dividerLambda
                        )
                    }
                }
            }
            4 -> {
                (obj as LazyListScope).item(
                    null,
                    null,
                    SettingsLazyItemContent(
                        target as Function1<*, *>,
                        argument as State<*>,
                        1
                    )
                )
            }
            5 -> {
                (target as FontSettingsViewModel).setFont(
                    obj as FontChoice,
                    coil.decode.c_2(
                        argument as Context,
                        16
                    )
                )
            }
            6 -> {
                // The post list is read from the State when this list content runs, so a new value
                // takes effect only when the content is built again.
                val list4 = (target as State<*>).value as List<*>
                val list5 = argument as List<*>
                val lazyListScope2 = obj as LazyListScope
                lazyListScope2.items(
                    list4.size,
                    IndexedItemClickAction(
                        list4,
                        1,
                        ScheduledPostsLambdaDispatch(14)
                    ),
                    ItemContentTypeProvider(list4, 12),
                    LazyItemRenderer(list4, list5)
                )
            }
            7 -> {
                val commentsLoaded = target as CommentsLoadedState
                val settingsNavigator = argument as NavController
                val lazyListScope3 = obj as LazyListScope
                // Keys and content types both come from ListItemAccessor over the same comment
                // list. Each row also receives the NavController.
                val list6 = commentsLoaded.comments
                lazyListScope3.items(
                    list6.size,
                    ListItemAccessor(18, list6, ScheduledPostsLambdaDispatch(15)),
                    ListItemAccessor(19, list6),
                    MyCommentItemLambda(
                        list6,
                        settingsNavigator
                    )
                )
            }
            8 -> {
                (obj as LazyListScope).item(
                    null,
                    null,
                    SettingsLazyItemContent(
                        target as ThemeSettingsViewModel,
                        argument as State<*>,
                        3
                    )
                )
            }
            9 -> {
                // obj is the slot index. The slot is cleared and focus moves to the slot before
                // it: index 2 clears slot 2 and focuses requester 1, while index 0 only clears.
                val intValue = obj as Int
                val snapshotStateList = target as SnapshotStateList<String>
                val list7 = argument as List<FocusRequester>
                // The code list must have a slot at this index, and the focus list must have an
                // entry at index minus one, or the access throws.
                snapshotStateList[intValue] = ""
                if (intValue > 0) {
                    list7[intValue - 1].requestFocus()
                }
            }
            else -> {
                // Copies each typed character into its own slot and ignores characters past the
                // sixth. The slot list needs at least as many entries as characters written.
                val value = target as (String) -> Unit
                val snapshotStateList2 = argument as SnapshotStateList<String>
                val str = obj as String
                var i = 0
                val length = str.length
                var i2 = 0
                // i and i2 advance together, so each character goes to the slot at its own
                // position.
                while (i2 < length) {
                    val charAt = str[i2]
                    val i3 = i + 1
                    if (i < 6) {
                        snapshotStateList2[i] = java.lang.String.valueOf(charAt)
                    }
                    i2++
                    i = i3
                }
                // Only an input of exactly six characters submits. "123456" fills slots 0 to 5 and
                // passes the joined slots to the callback, while "12" fills slots 0 and 1, leaves
                // the rest unchanged and submits nothing.
                if (str.length == 6) {
                    value.invoke(snapshotStateList2.joinToString(""))
                }
            }
        }
    }
}

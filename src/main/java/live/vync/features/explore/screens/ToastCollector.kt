/*
 * Turns each value emitted by a flow into a side effect chosen once by the constructor's integer
 * kind. Most kinds show a toast. Kind 3 instead saves a home tab name in shared preferences. Each
 * branch casts the value to the type it expects, such as String, Number, or a messaging or
 * settings model, so the flow must emit that type or a ClassCastException follows. Some branches
 * ignore the value and show a fixed message, and any kind outside 0–18 shows the fixed
 * style-switch failure text.
 */
package live.vync.features.explore.screens

import android.content.Context
import android.widget.Toast
import app.chat.model.ContentRules
import kotlinx.coroutines.flow.FlowCollector
import home.tabs.HomeTabPrefs
import live.social.R
import live.social.features.messaging.models.MessageRequestRefusal
import live.social.features.messaging.models.SendRestriction
import live.vync.features.messaging.screens.formatMutedUntil
import live.vync.features.messaging.viewmodel.RestrictionNotice
import live.vync.features.settings.viewmodel.MessageResource
import live.vync.features.settings.viewmodel.Resource
import live.vync.features.settings.viewmodel.TextState

/** Shows a toast for one-shot events, or remembers the last home tab; [kind] picks the event. */
class ToastCollector(
    private val context: Context,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The value must be a non-null String here; a null fails the cast.
            0 -> Toast.makeText(context, value as String, Toast.LENGTH_SHORT).show()
            // The emitted value is ignored, and only the fixed translation-failure text is shown.
            1 ->
                Toast
                    .makeText(context, context.getString(R.string.messaging_translation_failed), Toast.LENGTH_SHORT)
                    .show()
            2 ->
                Toast
                    .makeText(context, context.getString(R.string.common_error_generic), Toast.LENGTH_SHORT)
                    .show()
            3 -> {
                // Number accepts Int or Long. getOrNull skips indexes outside HomeTabPrefs.tabs,
                // so an index of 7 with fewer tabs writes nothing. apply() saves without blocking
                // the collector.
                val index = (value as Number).toInt()
                HomeTabPrefs.tabs.getOrNull(index)?.let { tab ->
                    context.applicationContext.getSharedPreferences("vync_home_tab", Context.MODE_PRIVATE)
                        .edit().putString("last_tab", tab).apply()
                }
            }
            4 ->
                Toast
                    .makeText(context, context.getString(R.string.messaging_translation_failed), Toast.LENGTH_SHORT)
                    .show()
            5 ->
                Toast.makeText(context, context.getString(R.string.common_error_generic), Toast.LENGTH_SHORT).show()
            6 -> Toast.makeText(context, value as String, Toast.LENGTH_SHORT).show()
            // The number is treated as a string resource id through the makeText overload that
            // takes an Int.
            7 -> Toast.makeText(context, (value as Number).toInt(), Toast.LENGTH_SHORT).show()
            8 -> Toast.makeText(context, value as String, Toast.LENGTH_LONG).show()
            9 ->
                Toast
                    .makeText(context, context.getString((value as MessageRequestRefusal).messageRes), Toast.LENGTH_LONG)
                    .show()
            // Messages are picked in priority order. A muted restriction with a timestamp shows
            // the formatted end time, or the generic muted banner if parsing fails. A
            // non-restricted case prefers a non-blank server message, falling back to the mapped
            // resource. A restricted case always uses the mapped resource and ignores the server
            // message.
            10 ->
                Toast
                    .makeText(
                        context,
                        (value as SendRestriction).let { restriction ->
                            if (restriction.reason == "muted" && restriction.mutedUntil != null) {
                                ContentRules.parseInstant(restriction.mutedUntil)?.let { formatMutedUntil(context, it) }
                                    ?: context.getString(R.string.chat_rules_banner_muted)
                            } else if (!ContentRules.isRestricted(restriction)) {
                                restriction.message
                                    ?.takeIf { it.isNotBlank() }
                                    ?: context.getString(ContentRules.restrictionMessageRes(restriction))
                            } else {
                                context.getString(ContentRules.restrictionMessageRes(restriction))
                            }
                        },
                        Toast.LENGTH_LONG,
                    ).show()
            11 -> Toast.makeText(context, (value as Number).toInt(), Toast.LENGTH_SHORT).show()
            12 -> Toast.makeText(context, (value as Number).toInt(), Toast.LENGTH_SHORT).show()
            13 -> Toast.makeText(context, (value as Number).toInt(), Toast.LENGTH_SHORT).show()
            14 -> {
                // resId wins over text. If both are null, emit returns without showing a toast.
                val noticeText =
                    (value as RestrictionNotice).let { notice ->
                        notice.resId?.let { context.getString(it) }
                            ?: notice.text
                    } ?: return
                Toast.makeText(context, noticeText, Toast.LENGTH_SHORT).show()
            }
            15 -> Toast.makeText(context, value as String, Toast.LENGTH_SHORT).show()
            16 -> {
                // The when has no else branch, so it compiles only because TextState and
                // MessageResource cover every Resource.
                val error = value as Resource
                val message =
                    when (error) {
                        is TextState -> error.text
                        is MessageResource -> context.getString(error.messageRes)
                    }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            17 -> {
                Toast
                    .makeText(context, context.getString(R.string.messaging_translation_failed), Toast.LENGTH_SHORT)
                    .show()
            }
            18 -> {
                Toast.makeText(context, context.getString(R.string.common_error_generic), Toast.LENGTH_SHORT).show()
            }
            else -> {
                // The value is ignored, so unknown kinds never fail on a cast.
                Toast.makeText(context, R.string.level_style_switch_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

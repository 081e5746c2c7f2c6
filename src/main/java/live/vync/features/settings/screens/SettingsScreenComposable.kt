/*
 * Packs eleven handlers into one two-argument function object: mode picks the handler, and the
 * three stored values and both invoke arguments are cast to the types it needs. Every mode except
 * 9 forwards to a screen content function with a Composer and an Int of change flags. Mode 9
 * instead handles one digit typed into a row of code entry fields.
 */
package live.vync.features.settings.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import live.vync.core.settings.AutoplayMode
import live.vync.core.settings.PlaybackQuality
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel
import live.vync.features.settings.viewmodel.BlockedUsersViewModel
import live.vync.features.settings.viewmodel.MyCommentsViewModel
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel

/**
 * The primary constructor accepts any mode, so a value outside 0 to 9 falls to the else branch and
 * renders the two-factor regenerate confirm button.
 */
class SettingsScreenComposable(
    val first: Any,
    val second: Any,
    val third: Any,
    val mode: Int,
) : (Any?, Any?) -> Any {
    /**
     * Stores secondState as second and firstState as third. Mode 1 swaps them back, so
     * renderConfirmButton receives the view model, firstState and secondState in constructor
     * order.
     */
    constructor(
        viewModel: BlockedUsersViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(viewModel, secondState, firstState, 1)

    override fun invoke(
        composerOrIndex: Any?,
        changedOrDigit: Any?,
    ): Any {
        // Casts to function types such as (PlaybackQuality) -> Unit only check the function's
        // arity at runtime, because the parameter types are erased, so a lambda with other
        // parameter types passes the cast here.
        when (mode) {
            0 -> {
                return logoutButton(
                    first as ActiveSessionsViewModel,
                    second as String,
                    third as MutableState<*>,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            1 -> {
                return renderConfirmButton(
                    first as BlockedUsersViewModel,
                    third as MutableState<*>,
                    second as MutableState<*>,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            2 -> {
                return invokeMyCommentsScreenLambda(
                    first as MyCommentsViewModel,
                    second as androidx.navigation.NavController,
                    third as State<*>,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            3 -> {
                return buildSecurityList(
                    first as State<*>,
                    second as () -> Unit,
                    third as () -> Unit,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            4 -> {
                return qualityOptionsList(
                    first as (PlaybackQuality) -> Unit,
                    second as () -> Unit,
                    third as PlaybackQuality,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            5 -> {
                return audioSettingItems(
                    first as PlaybackSettingsViewModel,
                    second as State<*>,
                    third as State<*>,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            6 -> {
                return autoplayOptionsList(
                    first as (AutoplayMode) -> Unit,
                    second as () -> Unit,
                    third as AutoplayMode,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            7 -> {
                return recomposeActionButton(
                    first as TrustedDevicesViewModel,
                    second as String,
                    third as MutableState<*>,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            8 -> {
                return content(
                    first as TwoFactorDisableViewModel,
                    second as State<*>,
                    third as State<*>,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }

            9 -> {
                val digits = first as SnapshotStateList<String>
                val focusRequesters = second as List<FocusRequester>
                val onComplete = third as (String) -> Unit
                // In this mode the first invoke argument is the field index and the second is the
                // entered text, not a Composer and flags.
                val index = composerOrIndex as Int
                digits[index] = changedOrDigit as String
                // Move focus to the next digit field
                if (index < 5) {
                    focusRequesters[index + 1].requestFocus()
                }
                // Submit once every digit field is filled
                if (digits.all { digit -> digit.length > 0 }) {
                    // With digits 1 to 5 already filled and 6 entered at index 5, focus stays put
                    // and onComplete receives 123456. An empty entry makes the check false, so
                    // nothing is submitted.
                    onComplete(digits.joinToString(""))
                }
                // Returns Unit to satisfy the Any result of the function type.
                return Unit
            }

            else -> {
                return confirmButtonContent(
                    first as TwoFactorRegenerateViewModel,
                    second as androidx.navigation.NavController,
                    third as MutableState<*>,
                    composerOrIndex as Composer,
                    changedOrDigit as Int,
                )
            }
        }
    }
}

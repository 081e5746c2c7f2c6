/*
 * Packs many small click handlers into one Function0 whose kind picks the branch and whose three
 * untyped fields are cast to that branch's inputs. The branches open a chat participant, pick a
 * country, toggle a category chip, preview an editor audio track, choose an adjustment tool, pick
 * a location, click a catalog row, choose a verification type and, for any other kind, start a
 * wallet purchase. A field of the wrong type for the given kind fails with a ClassCastException
 * when invoked, not when built.
 */
package live.vync.features.cylara.components.organisms

import kotlinx.coroutines.flow.update
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaMessage
import live.vync.features.editor.cinema.panels.dismissError
import androidx.navigation.NavController

class RoomMessageAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val onMessageClick = first as (AudioParticipantInfo) -> Unit
                val message = second as CylaRaMessage
                val participants = third as List<AudioParticipantInfo>
                val participant = participants.firstOrNull { it.identity == message.userId }
                // When the sender is not among participants, the code builds one from the message
                // fields with an empty sid, the AUDIENCE role and isMuted false, so the callback
                // always receives a participant.
                val safeParticipant = participant ?: AudioParticipantInfo(
                    sid = "",
                    identity = message.userId,
                    name = message.username,
                    displayName = message.username,
                    avatarUrl = message.avatarUrl,
                    role = live.vync.features.cylara.models.CylaRaRole.AUDIENCE,
                    isMuted = false,
                )
                onMessageClick(safeParticipant)
            }
            // The country is delivered before the third callback runs.
            1 -> {
                (first as (live.vync.features.auth.models.Country) -> Unit).invoke(second as live.vync.features.auth.models.Country)
                (third as () -> Unit).invoke()
            }
            // Tapping the chip that is already selected passes null, clearing the choice; any
            // other chip passes its slug.
            2 -> {
                val onCategoryToggle = first as (String?) -> Unit
                val chip = second as live.vync.features.communities.api.CategoryChip
                val selectedCategory = third as String?
                onCategoryToggle(if (chip.slug == selectedCategory) null else chip.slug)
            }
            3 -> {
                val expandedId = third as androidx.compose.runtime.MutableState<String?>
                // A second tap on the expanded track hands the view model and expandedId to
                // dismissError; otherwise the track's preview plays and that track becomes the
                // expanded one.
                if (expandedId.value == (first as live.vync.features.editor.models.EditorAudioTrack).id) {
                    dismissError(second as live.vync.features.editor.VideoEditorViewModel, expandedId)
                } else {
                    (second as live.vync.features.editor.VideoEditorViewModel).playAudioPreview(first as live.vync.features.editor.models.EditorAudioTrack)
                    expandedId.value = (first as live.vync.features.editor.models.EditorAudioTrack).id
                }
            }
            4 -> {
                val tool = first as live.vync.features.editor.models.AdjustmentTool
                val haptic = second as androidx.compose.ui.hapticfeedback.HapticFeedback
                val viewModel = third as live.vync.features.editor.VideoEditorViewModel
                // AUTO gets a LongPress haptic and every other tool gets a TextHandleMove; the
                // selected tool is stored in stateFlow either way.
                if (tool == live.vync.features.editor.models.AdjustmentTool.AUTO) {
                    haptic.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.LongPress)
                } else {
                    haptic.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.TextHandleMove)
                }
                viewModel.stateFlow.update { it.copy(selectedAdjustmentTool = tool) }
                // The snapshot is taken before the three setAdjustment calls and committed after
                // all of them, so AUTO is one undo step. Each of brightness, contrast and
                // saturation is set to 1.1 with its own scheduleEffectsApply.
                if (tool == live.vync.features.editor.models.AdjustmentTool.AUTO) {
                    viewModel.rememberSnapshot()
                    viewModel.setAdjustment(live.vync.features.editor.models.AdjustmentTool.BRIGHTNESS, 1.1f)
                    viewModel.scheduleEffectsApply()
                    viewModel.setAdjustment(live.vync.features.editor.models.AdjustmentTool.CONTRAST, 1.1f)
                    viewModel.scheduleEffectsApply()
                    viewModel.setAdjustment(live.vync.features.editor.models.AdjustmentTool.SATURATION, 1.1f)
                    viewModel.scheduleEffectsApply()
                    viewModel.commitPendingEdit()
                }
            }
            5 -> {
                val onLocationPicked = first as (live.social.features.home.models.FeedLocation) -> Unit
                val result = second as live.vync.features.location.api.LocationSearchResult
                // The name joins the non-empty name, region and country with commas, dropping a
                // region or country equal to the name, and falls back to address if nothing is
                // left. For example, name Paris, region Île-de-France and country France give
                // Paris, Île-de-France, France, while name and country both set to Singapore give
                // Singapore.
                onLocationPicked(
                    live.social.features.home.models.FeedLocation(
                        latitude = result.latitude,
                        longitude = result.longitude,
                        name = listOfNotNull(
                            result.name.takeIf { it.isNotEmpty() },
                            result.region?.takeIf { it.isNotEmpty() && it != result.name },
                            result.country?.takeIf { it.isNotEmpty() && it != result.name }
                        ).joinToString(", ").ifEmpty { result.address },
                        address = result.address,
                        city = result.city,
                        country = result.country,
                        postalCode = result.postalCode
                    )
                )
                (third as () -> Unit).invoke()
            }
            6 -> {
                val onClick = first as (String, Int) -> Unit
                val catalogItem = second as live.vync.features.rewards.viewmodel.CatalogRowItem
                // The Int is read from the State at click time, so it reflects the latest value,
                // not the value at construction.
                onClick(catalogItem.item, (third as androidx.compose.runtime.State<Int>).value)
            }
            7 -> {
                val viewModel = first as live.vync.features.verification.viewmodel.VerificationViewModel
                val type = second as live.vync.features.verification.api.VerificationTypeDto
                val coach = third as NavController
                // Reselecting the current type only refreshes it and closes the picker, keeping
                // the chosen and uploaded files. A different type first cancels attachments and
                // clears the upload error, the uploading flag and both file sets.
                if (viewModel.state.value.selectedType?.id == type.id) {
                    viewModel.state.update { it.copy(selectedType = type, showTypePicker = false) }
                } else {
                    viewModel.cancelAttachments()
                    viewModel.state.update {
                        it.copy(
                            selectedType = type,
                            uploadError = null,
                            isUploading = false,
                            selectedFiles = emptySet(),
                            uploadedFiles = emptySet(),
                            showTypePicker = false,
                        )
                    }
                }
                // Navigation to verification_apply happens in both cases, after the state update.
                coach.navigate("verification_apply")
            }
            else -> {
                // A null Activity ends the handler with no state change.
                val purchaseActivity = first as android.app.Activity? ?: return
                val walletViewModel = second as live.vync.features.wallet.WalletViewModel
                val productId = (third as live.vync.features.wallet.PackUi).productId
                val state = walletViewModel.state
                val user = walletViewModel.user
                val userId = user?.id
                // Checks run in order: a missing user or id shows FailedBanner, and a non-null
                // age-gate status or a pack that is absent or not purchasable stops quietly. Only
                // after those checks is the banner cleared and the billing purchase launched for
                // productId and userId.
                when {
                    user == null || userId == null -> state.update { it.copy(banner = live.vync.features.wallet.FailedBanner) }
                    walletViewModel.getAgeGateStatus(user) != null -> Unit
                    state.value.packs.none { it.productId == productId && it.purchasable } -> Unit
                    else -> {
                        state.update { it.copy(banner = null) }
                        walletViewModel.billing.launchPurchase(purchaseActivity, productId, userId)
                    }
                }
            }
        }
    }
}

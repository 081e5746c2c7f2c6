/*
 * Holds the verification screen state as one immutable snapshot: loading and submit flags, the
 * fetched status and types, the chosen category, type and request, and per-document upload
 * progress kept as three sets of keys. It also carries flags for each failure or resume outcome,
 * and visibleTypes narrows types to the chosen category.
 */
package live.vync.features.verification.viewmodel

import live.vync.features.verification.api.VerificationStatusDto
import live.vync.features.verification.api.VerificationTypeDto

import verification.VerificationState

/**
 * Equality covers every constructor field, so a change to any flag or set yields an unequal
 * snapshot. visibleTypes is not part of equality and is filtered again on each read.
 */
data class VerificationUiState(
    val loading: Boolean,
    val action: VerificationState,
    val status: VerificationStatusDto?,
    val types: List<VerificationTypeDto>,
    val category: String?,
    val selectedType: VerificationTypeDto?,
    val requestId: String?,
    val createdHere: Boolean,
    val uploaded: Set<String>,
    val uploadFailed: Set<String>,
    val uploading: Set<String>,
    val submitting: Boolean,
    val errorMessage: String?,
    val refused: Boolean,
    val applyIncomplete: Boolean,
    val unreadableServerResponse: Boolean,
    val unsupportedDocumentType: Boolean,
    val resumeReady: Boolean,
    val resumeTypeMissing: Boolean,
) {
    /** The loaded types of the chosen category (all of them while no category is chosen). */
    val visibleTypes: List<VerificationTypeDto>
        get() = types.filter { category == null || it.category == category }
}

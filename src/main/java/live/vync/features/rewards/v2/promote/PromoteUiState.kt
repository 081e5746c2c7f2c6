package live.vync.features.rewards.v2.promote

import android.net.Uri
import app.rewards.model.Promotion
import app.rewards.model.PromotionApp

/**
 * UI-State für [PromoteViewModel].
 */
internal data class PromoteUiState(
    val items: List<Promotion>,
    val listLoading: Boolean,
    val listError: Boolean,
    val selectedApp: PromotionApp?,
    /** Zur Veröffentlichung gewähltes Bild; fehlt es, ist auch Absenden gesperrt. */
    val imageUri: Uri?,
    val submitting: Boolean,
    val messageRes: Int?,
)

package live.vync.features.home.components.organisms

import androidx.annotation.StringRes

/** A follow-up question: a short topic, its prompt and the options to pick from. */
internal data class ReportFollowUp(
    /** What the reporter is choosing between. */
    val topic: String,
    @param:StringRes val questionRes: Int,
    val options: List<ReportFollowUpOption>,
)

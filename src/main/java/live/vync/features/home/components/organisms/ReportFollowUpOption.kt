package live.vync.features.home.components.organisms

import androidx.annotation.StringRes

/** One option: a stable [key] and its label [labelRes]. */
internal data class ReportFollowUpOption(
    val key: String,
    @param:StringRes val labelRes: Int,
)

package live.vync.features.home.components.organisms

import androidx.annotation.StringRes
import live.social.R

/**
 * The reasons a report can give. [subjectId] is the key sent to the server as the report's reason
 * and category; [labelRes] is the label shown in the sheet's first step.
 */
enum class HomeSectionAction(val subjectId: String, @param:StringRes val labelRes: Int) {
    HARASSMENT_OR_BULLYING("harassment", R.string.report_reason_harassment),
    VIOLENT_AND_GRAPHIC("violence", R.string.report_reason_violence),
    EXPLICIT_SEXUAL_CONTENT("sexual_content", R.string.report_reason_sexual),
    MISLEADING("misinformation", R.string.report_reason_misleading),
    HATEFUL_CONDUCT("hate_speech", R.string.report_reason_hateful),
    SPAM("spam", R.string.report_reason_spam),
    INTELLECTUAL_PROPERTY("intellectual_property", R.string.report_reason_ip),
    OTHER("other", R.string.report_category_other),
}

/** Steps of the report sheet: pick a reason, add details, done. */
enum class HomeSectionType { CATEGORY, DETAILS, DONE }

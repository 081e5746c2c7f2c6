/*
 * Builds the data behind the report flow: a follow-up question for each report category and a
 * ReportSubject for a comment, a user or a feed post. reportOptionsFor maps a HomeSectionAction to
 * a fixed question whose options pair a stable key with a label resource. The three subject
 * builders turn blank or missing strings into null. The comment and feed builders also drop author
 * details for anonymous content, so the report screen only shows what can be displayed.
 * toNonBlankField turns an optional string into an optional click action.
 */
package live.vync.features.home.components.organisms

import live.social.R
import live.vync.features.auth.models.User
import live.social.features.home.models.Comment
import live.social.features.home.models.Feed

/** Catch-all option shared by several follow-up questions. */
private val somethingElse = ReportFollowUpOption("something else", R.string.report_opt_something_else)

/**
 * Returns an action that hands [this] to [onAction], or `null` when [this]
 * is null or blank.
 */
internal fun String?.toNonBlankField(onAction: (String) -> Unit): (() -> Unit)? =
    this?.takeIf { it.isNotBlank() }?.let { value -> { onAction(value) } }

/**
 * Follow-up question asked for [action], or `null` when the report goes
 * straight to the free-form step ([HomeSectionAction.OTHER]).
 */
@Suppress("CyclomaticComplexMethod")
internal fun reportOptionsFor(action: HomeSectionAction): ReportFollowUp? =
    when (action) {
        // Option keys and topics are plain English strings that are not localized, while the
        // question and labels come from resources.
        HomeSectionAction.HARASSMENT_OR_BULLYING -> ReportFollowUp(
            questionRes = R.string.report_q_aimed_at,
            topic = "Aimed at",
            options = listOf(
                ReportFollowUpOption("me", R.string.report_opt_me),
                ReportFollowUpOption("someone I know", R.string.report_opt_someone_i_know),
                ReportFollowUpOption("a group of people", R.string.report_opt_a_group),
            ),
        )

        // VIOLENT_AND_GRAPHIC, EXPLICIT_SEXUAL_CONTENT and SPAM share the "Kind" topic and
        // question resource and differ only in their options.
        HomeSectionAction.VIOLENT_AND_GRAPHIC ->
            ReportFollowUp(
                questionRes = R.string.report_q_what_kind,
                topic = "Kind",
                options = listOf(
                    ReportFollowUpOption("a threat", R.string.report_opt_threat),
                    ReportFollowUpOption("graphic violence", R.string.report_opt_graphic),
                    ReportFollowUpOption("self-harm", R.string.report_opt_self_harm),
                ),
            )

        HomeSectionAction.EXPLICIT_SEXUAL_CONTENT ->
            ReportFollowUp(
                questionRes = R.string.report_q_what_kind,
                topic = "Kind",
                options = listOf(
                    ReportFollowUpOption("nudity", R.string.report_opt_nudity),
                    ReportFollowUpOption("sexual content", R.string.report_opt_sexual),
                    ReportFollowUpOption("involves a minor", R.string.report_opt_minor),
                ),
            )

        // MISLEADING and HATEFUL_CONDUCT share the "About" question, and both end with the shared
        // somethingElse option, so the key "something else" appears in both lists.
        HomeSectionAction.MISLEADING,
        -> ReportFollowUp(
            questionRes = R.string.report_q_about,
            topic = "About",
            options = listOf(
                ReportFollowUpOption("health", R.string.report_opt_health),
                ReportFollowUpOption("politics or elections", R.string.report_opt_politics),
                ReportFollowUpOption("a crisis or disaster", R.string.report_opt_crisis),
                somethingElse,
            ),
        )

        HomeSectionAction.HATEFUL_CONDUCT,
        -> ReportFollowUp(
            questionRes = R.string.report_q_about,
            topic = "About",
            options = listOf(
                ReportFollowUpOption("race or ethnicity", R.string.report_opt_race),
                ReportFollowUpOption("religion", R.string.report_opt_religion),
                ReportFollowUpOption("gender or sexuality", R.string.report_opt_gender),
                ReportFollowUpOption("disability", R.string.report_opt_disability),
                somethingElse,
            ),
        )

        HomeSectionAction.SPAM ->
            ReportFollowUp(
                questionRes = R.string.report_q_what_kind,
                topic = "Kind",
                options = listOf(
                    ReportFollowUpOption("scam or fraud", R.string.report_opt_scam),
                    ReportFollowUpOption("fake account", R.string.report_opt_fake_account),
                    ReportFollowUpOption("repetitive posts", R.string.report_opt_repetitive),
                ),
            )

        // Only intellectual property asks about ownership, with the reporter's own work listed
        // first.
        HomeSectionAction.INTELLECTUAL_PROPERTY ->
            ReportFollowUp(
                questionRes = R.string.report_q_whose_work,
                topic = "Whose work",
                options = listOf(
                    ReportFollowUpOption("mine", R.string.report_opt_mine),
                    ReportFollowUpOption("someone I represent", R.string.report_opt_i_represent),
                    ReportFollowUpOption("someone else's", R.string.report_opt_someone_elses),
                ),
            )

        // Because this when is used as an expression with no else branch, adding a new
        // HomeSectionAction fails to compile until a branch is added here.
        HomeSectionAction.OTHER -> null
    }

/**
 * Subject for a reported comment. Author and avatar are hidden when the
 * author is missing or anonymous; the snippet is the trimmed comment body.
 */
internal fun toSubjectFromComment(comment: Comment): ReportSubject {
    // The first non-null source wins even when it is blank. For example, userDetails.username = ""
    // yields "", which takeIf turns into null without falling back to username.
    val rawUsername =
        (comment.userDetails?.username ?: comment.username ?: comment.userName)
            ?.takeIf { it.isNotBlank() }
    // Any name beginning with "anonymous" in any letter case, such as "AnonymousUser42", becomes
    // null and hides the author.
    val username = if (rawUsername?.startsWith("anonymous", ignoreCase = true) == true || rawUsername?.startsWith("Anonymous User", ignoreCase = true) == true) null else rawUsername
    // The avatar is shown only when a username survives. If userDetails exists but has no display
    // or plain avatar, the lookup still falls back to userProfilePic.
    val avatarUrl = if (username == null) null else comment.userDetails?.let { it.display_avatar_url ?: it.avatar_url } ?: comment.userProfilePic
    return ReportSubject(username = username, avatarUrl = avatarUrl, snippet = comment.content?.trim()?.takeIf { it.isNotEmpty() })
}

/**
 * Users get no anonymity check. A blank username becomes null, the full name serves as the
 * snippet, and the avatar is not checked for blanks.
 */
internal fun toSubjectFromUser(user: User): ReportSubject =
    ReportSubject(
        username = user.username?.takeIf { it.isNotBlank() },
        avatarUrl = user.display_avatar_url ?: user.avatar_url,
        snippet = user.full_name?.takeIf { it.isNotBlank() },
    )

/**
 * Subject for a reported feed post. The author is hidden for an anonymous,
 * non-revealed post; the snippet is the trimmed caption and the thumbnail
 * comes from the first media item.
 */
internal fun toSubjectFromFeed(feed: Feed): ReportSubject {
    // A null isUserAnonymous counts as not anonymous, and a null isRevealed counts as not
    // revealed. So only true and non-true hides the author.
    val hidden = feed.isUserAnonymous == true && feed.isRevealed != true
    // Only the first media item is used, so null or empty media gives no thumbnail.
    val media = feed.media?.firstOrNull()
    // A dedicated thumbnail is preferred. The raw url is used only when the type is exactly
    // "image", so other types without a thumbnail give null.
    val thumbnailUrl =
        media?.let { it.thumbnailUrl ?: it.url.takeIf { _ -> it.type == "image" } }
    // The caption snippet and thumbnail are kept even when the author is hidden. A caption of only
    // whitespace becomes null after trimming.
    return ReportSubject(
        username = if (hidden) null else feed.user?.username?.takeIf { it.isNotBlank() },
        avatarUrl = if (hidden) null else feed.user?.let { it.display_avatar_url ?: it.avatar_url },
        snippet = feed.content?.trim()?.takeIf { it.isNotEmpty() },
        thumbnailUrl = thumbnailUrl,
    )
}

/*
 * Renders a conversation's moderation log as a header with a back button above one of four states:
 * a loading spinner, an error view with optional retry, an empty message, or a lazy list of
 * entries. Each entry row builds a sentence from the action code, the actor and target names and a
 * relative age. It then adds an optional detail line decoded from the entry's JSON detail object.
 * ageText and noteText turn the age and note values built in the row into localized strings. The
 * view model's load runs when conversationId changes and from retry, while the list footer drives
 * loadMore.
 */
package live.vync.features.messaging.screens

import android.text.format.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.model.ContentRules
import app.chat.model.Days
import app.chat.model.EntryAge
import app.chat.model.Forever
import app.chat.model.Hours
import app.chat.model.Minutes
import app.chat.model.ModerationNote
import app.chat.model.ModerationPermissions
import app.chat.model.MutedUntil
import app.chat.model.Switches
import app.chat.model.Reason as TextReason
import app.chat.model.Weeks
import kotlinx.serialization.json.booleanOrNull
import app.ui.footers.VyncErrorState
import java.time.Duration
import java.time.Instant
import java.util.Date
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import live.social.R
import live.vync.core.components.NamedPerson
import live.vync.core.components.VerifiedSentence
import live.vync.core.theme.AppTypography
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.social.features.messaging.models.ModerationLogEntry
import live.social.features.messaging.models.ModerationPermission
import live.vync.features.messaging.viewmodel.ModerationLogViewModel

/**
 * Moderation log of a conversation, with a footer that loads further
 * entries page by page.
 */
@Composable
fun ModerationLogScreen(
    conversationId: String,
    onBack: () -> Unit,
    viewModel: ModerationLogViewModel = hiltViewModel(),
) {
    // Every branch below reads this one collected state, so any emission from uiState recomposes
    // the whole screen.
    val state by viewModel.uiState.collectAsState()
    // Captured once per screen visit; age labels are computed against
    // this frozen instant rather than recomputing on every recomposition.
    val now = remember { Instant.now() }

    // Keyed on conversationId, the effect runs load on first composition and again only when the
    // id changes, not on ordinary recompositions.
    LaunchedEffect(conversationId) { viewModel.load(conversationId) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars),
        verticalArrangement = Arrangement.Top,
    ) {
        // The title takes the remaining width through weight, so the back button stays pinned at
        // the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clip comes before background and clickable, so both the fill and the press
            // indication are confined to the 40dp circle.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable(onClick = onBack),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = stringResource(R.string.common_back),
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                )
            }
            Text(
                text = stringResource(R.string.moderation_log_title),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().titleMedium
                    .copy(fontWeight = FontWeight.SemiBold),
            )
        }

        when {
            // Branch order matters: loading hides any existing items, and the error check comes
            // before the empty check so a failed load is not shown as an empty log.
            state.isLoading ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

            // The !! relies on this branch's own null check. When canRetry is false, both the
            // label and the action are null, so no retry control is offered.
            state.errorRes != null ->
                VyncErrorState(
                    message = stringResource(state.errorRes!!),
                    actionLabel = if (state.canRetry) stringResource(R.string.moderation_retry) else null,
                    onAction = if (state.canRetry) {
                        { viewModel.load(conversationId) }
                    } else null,
                )

            // This branch is reached only when nothing is loading and there is no error.
            state.items.isEmpty() ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(R.string.moderation_log_empty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.currentTypography().bodyMedium,
                    )
                }

            else ->
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // Item keys must be unique across all loaded pages, because LazyColumn rejects
                    // duplicate keys.
                    items(state.items, key = { it.id }) { entry ->
                        ModerationLogRow(entry = entry, now = now)
                    }
                    // Pagination footer: a "load more" retry after a failed
                    // page, otherwise a spinner that requests the next page;
                    // nothing once there is no next cursor.
                    val cursor = state.nextCursor
                    // Copying nextCursor into a local val allows the smart cast and gives the
                    // effect below a stable key.
                    if (cursor != null) {
                        // The fixed key keeps the footer's identity while new pages are appended
                        // above it.
                        item(key = "log_load_more_trigger") {
                            if (state.loadMoreFailed) {
                                Text(
                                    text = stringResource(R.string.moderation_log_load_more_failed),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { viewModel.loadMore(conversationId) }
                                        .padding(16.dp),
                                    color = MaterialTheme.colorScheme.error,
                                    style = AppTypography.currentTypography().bodySmall,
                                )
                            } else {
                                // Lazy items are composed only near the viewport, so this runs
                                // when the footer scrolls into view, and again whenever nextCursor
                                // changes. If loadMoreFailed later turns false with the same
                                // cursor, the effect re-enters composition and runs again.
                                LaunchedEffect(cursor) {
                                    viewModel.loadMore(conversationId)
                                }
                                Box(
                                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(20.dp),
                                        strokeWidth = 2.dp,
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }
}

@Composable
private fun ModerationLogRow(entry: ModerationLogEntry, now: Instant) {
    // Resolved once and used as the fallback for both the actor and the target name.
    val someone = stringResource(R.string.moderation_log_someone)
    val actor = entry.actor
    // A missing actor is rendered as "Someone".
    val actorName = actor?.fullName?.takeIf { it.isNotBlank() }
        ?: actor?.username?.takeIf { it.isNotBlank() }
        ?: someone
    // Each template receives two arguments, the actor name and the target name. The unknown-action
    // template receives them too.
    val format = when (entry.action) {
        "moderator_added" -> R.string.moderation_log_moderator_added
        "moderator_removed" -> R.string.moderation_log_moderator_removed
        "member_removed" -> R.string.moderation_log_member_removed
        "member_muted" -> R.string.moderation_log_member_muted
        "member_unmuted" -> R.string.moderation_log_member_unmuted
        "member_added" -> R.string.moderation_log_member_added
        "member_banned" -> R.string.moderation_log_member_banned
        "member_unbanned" -> R.string.moderation_log_member_unbanned
        "message_deleted" -> R.string.moderation_log_message_deleted
        "permissions_changed" -> R.string.moderation_log_permissions_changed
        else -> R.string.moderation_log_unknown
    }
    val target = entry.target
    // The full name is preferred over the username, and blank values count as missing. Unlike
    // actorName, this stays null here, so targetPerson can receive an empty name.
    val targetName = target?.fullName?.takeIf { it.isNotBlank() }
        ?: target?.username?.takeIf { it.isNotBlank() }
    // For example, "member_unmuted" by username "mod1" with no target formats the unmute template
    // with ("mod1", someone).
    val baseText = stringResource(format, actorName, targetName ?: someone)

    // If createdAt is missing or unparseable, age stays null and only the base text is shown.
    val createdAt = ContentRules.parseInstant(entry.createdAt)
    val age = createdAt?.let {
        // Integer division floors each count: 59s gives Forever.primary, 3599s gives Minutes(59),
        // 7200s gives Hours(2), 90000s gives Days(1) and 1300000s gives Weeks(2). A createdAt
        // later than now gives negative seconds and also lands in the first case.
        val sec = Duration.between(it, now).seconds
        when {
            sec < 60 -> Forever.primary
            sec < 3600 -> Minutes(sec / 60)
            sec < 86_400 -> Hours(sec / 3600)
            sec < 604_800 -> Days(sec / 86_400)
            else -> Weeks(sec / 604_800)
        }
    }
    // Evaluated before the Row is built, so it is null whenever age is null.
    val ageString = ageText(age)
    // The age is appended through a template, not by string concatenation, so translations can
    // place it.
    val text = if (ageString != null) {
        stringResource(R.string.moderation_log_line_with_age, baseText, ageString)
    } else {
        baseText
    }

    // Optional structured detail: mute duration, ban reason or changed
    // permission switches, depending on the action.
    val detail: JsonObject? = entry.detailObject
    // If the detail object is absent, there is no detail line, whatever the action.
    val detailText: ModerationNote? = detail?.let { d ->
        when (entry.action) {
            "member_muted" -> {
                // Only a JSON boolean counts here. The string "true" is excluded by the isString
                // check, and numbers or null yield null from booleanOrNull.
                val forever = (d["forever"] as? JsonPrimitive)
                    ?.takeUnless { it.isString }
                    ?.booleanOrNull
                // A false or missing "forever" falls through to expires_at.
                if (forever == true) {
                    Forever.secondary
                } else {
                    // Only a string expires_at is parsed. A missing or unparseable value leaves
                    // the note null.
                    ContentRules.parseInstant(
                        (d["expires_at"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                    )?.let { MutedUntil(it) }
                }
            }
            "member_banned" -> {
                (d["reason"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?.takeIf { it.isNotBlank() }
                    ?.let { TextReason(it) }
            }
            "permissions_changed" -> {
                // Changed switches are listed in the order of ModerationPermission.ALL.
                val changes = ModerationPermission.ALL.mapNotNull { p ->
                    val v = (d[p] as? JsonPrimitive)
                        ?.takeUnless { it.isString }
                        ?.booleanOrNull ?: return@mapNotNull null
                    // A permission key whose value is missing, a string or not a boolean is
                    // skipped, so only explicit true or false switches are listed.
                    p to v
                }
                // An empty change list becomes null rather than an empty Switches, so no blank
                // detail line appears.
                if (changes.isEmpty()) null else Switches(changes)
            }
            else -> null
        }
    }
    // A null note means the detail Text below is not composed.
    val detailLabel = noteText(detailText)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row expects every entry to carry an actor.
        MessageAvatar(
            imageUrl = actor!!.avatarUrl,
            name = actorName,
            size = 40,
        )
        // The column takes the width left after the 40dp avatar and the 10dp spacing.
        Column(modifier = Modifier.weight(1f)) {
            // Actor and target are passed with their badges so that
            // VerifiedSentence can highlight both names in the sentence.
            val actorPerson = NamedPerson(
                name = actorName,
                badges = actor.verificationBadges,
                gifterLevel = null,
                gifterTier = null,
            )
            // Without a target, this person has an empty name and null badges.
            val targetPerson = NamedPerson(
                name = targetName ?: "",
                badges = target?.verificationBadges,
                gifterLevel = null,
                gifterTier = null,
            )
            // The text already includes the age suffix when one was computed.
            VerifiedSentence(
                text = text,
                people = listOf(actorPerson, targetPerson),
                style = AppTypography.currentTypography().bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            if (detailLabel != null) {
                // Capped at three lines so the row stays compact.
                Text(
                    text = detailLabel,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodyMedium,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Each count is passed as the single format argument; for example, Minutes(5) formats the minutes
 * template with 5.
 */
@Composable
private fun ageText(age: EntryAge?): String? = when {
    // Forever.primary is tested by equality before the type checks. Any other EntryAge throws.
    age == null -> null
    age == Forever.primary -> stringResource(R.string.moderation_log_age_now)
    age is Minutes -> stringResource(R.string.moderation_log_age_minutes, age.count)
    age is Hours -> stringResource(R.string.moderation_log_age_hours, age.count)
    age is Days -> stringResource(R.string.moderation_log_age_days, age.count)
    age is Weeks -> stringResource(R.string.moderation_log_age_weeks, age.count)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Null is checked first, then the reason, then Forever.secondary by equality, and only then the
 * date and switch types.
 */
@Composable
private fun noteText(note: ModerationNote?): String? = when {
    note == null -> null
    // The ban reason text is inserted unchanged into the reason template.
    note is TextReason -> stringResource(R.string.banned_members_reason, note.text)
    note == Forever.secondary -> stringResource(R.string.moderation_log_muted_forever)
    // Date and time come from the device settings, not from a fixed pattern.
    note is MutedUntil -> {
        // The context supplies the locale and the device's 12- or 24-hour preference used by both
        // formatters.
        val ctx = LocalContext.current
        // Date.from keeps the same instant, and the formatters render it in the device's default
        // time zone.
        val until = Date.from(note.until)
        // The medium date and the time are joined with a single space before going into the
        // muted-until template.
        val dateFmt = DateFormat.getMediumDateFormat(ctx)
        val timeFmt = DateFormat.getTimeFormat(ctx)
        stringResource(
            R.string.chat_rules_muted_until,
            "${dateFmt.format(until)} ${timeFmt.format(until)}"
        )
    }
    // The order of the changes is preserved: [(p1, true), (p2, false)] becomes the "on" label for
    // p1, a comma and space, then the "off" label for p2.
    note is Switches -> note.changes.map { (permission, enabled) ->
        val label = stringResource(ModerationPermissions.moderatorPermissionLabel(permission))
        // The boolean alone picks the on or off template.
        val template = if (enabled) R.string.moderation_log_switch_on
            else R.string.moderation_log_switch_off
        // Each label is formatted into its template as the only argument.
        stringResource(template, label)
    }.joinToString(", ")
    else -> throw NoWhenBranchMatchedException()
}

/*
 * Renders the live tab: an optional reminder error banner, then either a full-screen load-error or
 * empty message, or a scrolling list shaped by a filter picked from chips. The live and upcoming
 * rooms from LiveTabState are filtered, then split into up to three carousel rooms, the remaining
 * live rooms and the upcoming rooms, and each non-empty group adds its own items to one
 * LazyColumn. Scheduled rooms show as cards with a start-time chip and a countdown built from a
 * clock state that ticks every 30 seconds. Taps go out through the callbacks, so the filter and
 * the clock are the only state kept here.
 */
package live.vync.features.livestream.screens

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import livestream.atoms.LiveFilterChips
import livestream.atoms.LiveHeroCard
import livestream.atoms.PillBackground
import livestream.atoms.RoomCard
import livestream.atoms.ScheduledDateChip
import app.content.StartsInDuration
import app.content.RoomCardModel
import app.content.LiveFilter
import app.content.MediaTypeResolver
import app.content.RoomMediaType
import app.content.Sections
import livecontent.StartsInHidden
import livecontent.StartsInNow
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.social.features.livestream.api.TrendingRoom
import live.vync.features.livestream.models.ScheduledRoom
import live.vync.features.livestream.viewmodel.LiveTabState
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Top-level tab body. The tab state decides which of three layouts appears, the saved filter
 * decides what the list holds, and the ticking clock is passed down only to the upcoming cards.
 */
@Composable
fun LiveTabContent(
    tabState: LiveTabState,
    onRoomClick: (TrendingRoom) -> Unit,
    onScheduledRoomClick: (ScheduledRoom) -> Unit,
    onDismissError: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Ticks every 30 seconds so the "starts in" labels stay current.
    val now by produceState(initialValue = Instant.now()) {
        // produceState's coroutine is cancelled when this composable leaves the composition, so
        // this endless loop stops with the screen. Each new value recomposes only the readers of
        // now.
        while (true) {
            delay(30_000L)
            value = Instant.now()
        }
    }
    // rememberSaveable keeps the chosen chip across recreation, such as rotation. It starts at
    // All, which shows both live and upcoming rooms.
    var filter by rememberSaveable { mutableStateOf(LiveFilter.All) }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner sits above every layout below, so a reminder failure stays visible even when
        // the tab shows the load-error or empty message.
        if (tabState.reminderError) {
            InlineErrorBanner(
                message = stringResource(R.string.live_error_reminder_failed),
                onDismiss = onDismissError,
            )
        }

        val rawHero = tabState.liveNow
        val rawUpcoming = tabState.upcoming

        when {
            // Checked before hasLoaded, so a failed load with no data shows the error text rather
            // than the empty message. If there is any data, the list still renders despite the
            // failure.
            tabState.loadFailed && rawHero.isEmpty() && rawUpcoming.isEmpty() -> {
                LiveMessage(title = stringResource(R.string.live_error_load))
            }
            // When neither flag is set and both lists are empty, as while loading, this falls
            // through to the list branch, which then shows only the chips.
            tabState.hasLoaded && rawHero.isEmpty() && rawUpcoming.isEmpty() -> {
                LiveMessage(
                    title = stringResource(R.string.live_empty_title),
                    subtitle = stringResource(R.string.live_empty_subtitle),
                )
            }
            else -> {
                // Audio and Video keep only rooms whose resolved media type matches. Upcoming
                // hides every live room, and All keeps them all.
                val hero = when (filter) {
                    LiveFilter.Audio -> rawHero.filter {
                        MediaTypeResolver.resolveMediaType(it.type, it.format) == RoomMediaType.Audio
                    }
                    LiveFilter.Video -> rawHero.filter {
                        MediaTypeResolver.resolveMediaType(it.type, it.format) == RoomMediaType.Video
                    }
                    LiveFilter.Upcoming -> emptyList()
                    LiveFilter.All -> rawHero
                }
                // Scheduled rooms appear only under All or Upcoming, so the Audio and Video chips
                // never show them.
                val upcoming = if (filter == LiveFilter.All || filter == LiveFilter.Upcoming) rawUpcoming else emptyList()
                // Example: with 5 matching live rooms, the first 3 go to the carousel and the
                // other 2 are listed under the "all" header. With 2 rooms, the rest list is empty
                // and its header is skipped.
                val sections = Sections(
                    hero = hero.take(3),
                    rest = hero.drop(3),
                    upcoming = upcoming,
                    isEmpty = hero.isEmpty() && upcoming.isEmpty(),
                )

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 14.dp, bottom = 12.dp),
                ) {
                    // The chips are always the first item, so the user can switch filters even
                    // when the chosen filter matches nothing.
                    item {
                        LiveFilterChips(
                            selectedFilter = filter,
                            onFilterSelected = { filter = it },
                        )
                    }
                    when {
                        // A message appears only for a narrowed filter. Under All, an empty result
                        // (reachable only before loading finishes) leaves just the chips.
                        sections.isEmpty && filter != LiveFilter.All -> {
                            item {
                                FilterEmptyMessage(filter)
                            }
                        }
                        else -> {
                            if (sections.hero.isNotEmpty()) {
                                item {
                                    HeroCarousel(
                                        rooms = sections.hero,
                                        filter = filter,
                                        onRoomClick = onRoomClick,
                                    )
                                }
                            }
                            if (sections.rest.isNotEmpty()) {
                                item {
                                    LiveSectionHeader(title = stringResource(R.string.live_section_all), showDot = true)
                                }
                                // Keys must be unique within a LazyColumn, or it throws, so each
                                // room id may appear only once in the rest list. Stable keys let
                                // each card keep its state when rooms are added or removed.
                                items(items = sections.rest, key = { "rest_${it.id}" }) { room ->
                                    LiveHeroCard(
                                        room = room,
                                        onClick = { onRoomClick(room) },
                                    )
                                }
                            }
                            if (sections.upcoming.isNotEmpty()) {
                                item { LiveSectionHeader(title = stringResource(R.string.live_section_upcoming)) }
                                item {
                                    // The upcoming rooms scroll sideways inside a single vertical
                                    // item, so the horizontal row counts as one LazyColumn entry.
                                    LazyRow(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                                        contentPadding = PaddingValues(horizontal = 12.dp),
                                    ) {
                                        // Room ids serve as keys here as well and must not repeat
                                        // among the upcoming rooms.
                                        items(items = sections.upcoming, key = { it.id }) { room ->
                                            ScheduledRoomCard(
                                                room = room,
                                                now = now,
                                                onClick = { onScheduledRoomClick(room) },
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shown when the chosen filter leaves nothing to list. Audio and Video have their own text, and
 * Upcoming reuses the general empty subtitle.
 */
@Composable
private fun FilterEmptyMessage(filter: LiveFilter) {
    val resId = when (filter) {
        LiveFilter.Audio -> R.string.live_filter_empty_audio
        LiveFilter.Video -> R.string.live_filter_empty_video
        else -> R.string.live_empty_subtitle
    }
    Text(
        text = stringResource(resId),
        style = AppTypography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 48.dp),
    )
}

/**
 * A paged carousel of at most three cards with a dot indicator. The page count lambda reads rooms
 * on each call, so a changed list changes the page count.
 */
@Composable
private fun HeroCarousel(
    rooms: List<TrendingRoom>,
    filter: LiveFilter,
    onRoomClick: (TrendingRoom) -> Unit,
) {
    val pagerState = rememberPagerState(pageCount = { rooms.size })

    // Runs on first show and again whenever the filter changes. It jumps back to the first card,
    // because the old page index may point at a different room or past the end of the new list.
    LaunchedEffect(filter) {
        pagerState.scrollToPage(0)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With more than one room, the wider end padding lets the next card peek in from the
        // right. A single card stays centred with equal 12dp insets.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 12.dp,
                end = if (rooms.size > 1) 36.dp else 12.dp,
            ),
            pageSpacing = 10.dp,
            key = { index -> rooms[index].id },
        ) { page ->
            val room = rooms[page]
            LiveHeroCard(
                room = room,
                onClick = { onRoomClick(room) },
            )
        }

        // The indicator is drawn only when there is something to page between.
        if (rooms.size > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    6.dp,
                    alignment = Alignment.CenterHorizontally,
                ),
                verticalAlignment = Alignment.Top,
            ) {
                for (index in rooms.indices) {
                    // currentPage is pager state, so the dots recompose as the user swipes. The
                    // selected dot grows from 6dp to 18dp wide, making a pill.
                    val selected = index == pagerState.currentPage
                    val color: Color = if (selected) MaterialTheme.colorScheme.primary else LocalThemeColor.current
                    val width = if (selected) 18.dp else 6.dp
                    Box(
                        modifier = Modifier
                            .height(6.dp)
                            .width(width)
                            .clip(CircleShape)
                            .background(color),
                    )
                }
            }
        }
    }
}

/**
 * Full-screen centred message used for both the load failure and the nothing-scheduled state. The
 * subtitle and its spacer appear only when a subtitle is passed.
 */
@Composable
private fun LiveMessage(title: String, subtitle: String? = null, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = AppTypography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = subtitle,
                style = AppTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun InlineErrorBanner(
    message: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The first padding is an outer margin, then clip and background
    // draw the rounded tinted box, and the last padding insets the text inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.errorContainer)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the message take the leftover width and wrap, which keeps the close
        // glyph at the end of the row.
        Text(
            text = message,
            style = AppTypography.bodySmall,
            color = MaterialTheme.colorScheme.onErrorContainer,
            modifier = Modifier.weight(1f),
        )
        // Clipping before clickable keeps the touch ripple circular. Padding after clickable
        // leaves the whole 24dp square tappable while shrinking the glyph's own area.
        Text(
            text = "✕",
            style = AppTypography.bodySmall,
            color = MaterialTheme.colorScheme.onErrorContainer,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .clickable(onClick = onDismiss)
                .padding(4.dp),
        )
    }
}

@Composable
private fun LiveSectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    showDot: Boolean = false,
) {
    // Used for both list headers. Only the "all" header sets showDot, which draws an 8dp round
    // marker before the title.
    Row(
        modifier = modifier.padding(start = 12.dp, end = 12.dp, top = 22.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (showDot) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(PillBackground, CircleShape),
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = title,
            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Composable
private fun ScheduledRoomCard(
    room: ScheduledRoom,
    now: Instant,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Adapts a scheduled room to the shared room card. Fields a scheduled room doesn't carry are
    // passed as null, false or 0, and the start chip and countdown fill the date slot.
    RoomCard(
        RoomCardModel(
            room.title,
            room.description,
            room.status,
            false,
            room.roomType,
            room.format,
            null,
            room.creatorUsername,
            room.creatorAvatarUrl,
            null,
            null,
            null,
            null,
            null,
            null,
            room.thumbnailUrl,
            null,
            null,
            0,
            room.hostLevel,
            room.hostBadgeTier,
        ),
        ScheduledDateChip(
            startChip(room),
            startsInLabel(room, now),
        ),
        null,
        modifier,
    ) {
        // The room click callback is wired to the reminder button in the card's content slot, so a
        // tap on that button reports this room to the caller.
        RemindMeButton(
            subscribed = room.isSubscribed,
            goingCount = room.subscriberCount,
            onClick = onClick,
        )
    }
}

/**
 * Composable only so it can use remember. The formatted text is rebuilt only when the start string
 * or the default locale changes.
 */
@Composable
private fun startChip(room: ScheduledRoom): String {
    val locale = Locale.getDefault()
    return remember(room.scheduledStartTime, locale) {
        // Any parse or format failure is caught and the chip text becomes empty instead of
        // crashing composition.
        runCatching {
            val t = Instant.parse(room.scheduledStartTime).atZone(ZoneId.systemDefault())
            // The short weekday name is upper-cased in the same locale, then joined with the
            // locale's short time. In a US English locale this gives "MON · 9:30 PM", in the
            // device's time zone.
            val day = t.format(DateTimeFormatter.ofPattern("EEE", locale)).uppercase(locale)
            "$day · ${t.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale))}"
        }.getOrDefault("")
    }
}

@Composable
private fun startsInLabel(
    room: ScheduledRoom,
    now: Instant,
): String {
    // Tries a plain instant first, then a timestamp with an explicit offset. If neither parses,
    // the result is null and the label is hidden.
    val parsed: Instant? = try {
        Instant.parse(room.scheduledStartTime)
    } catch (e: DateTimeParseException) {
        try {
            OffsetDateTime.parse(room.scheduledStartTime).toInstant()
        } catch (e: DateTimeParseException) {
            null
        }
    }
    val state = when {
        parsed == null -> StartsInHidden
        else -> {
            val d = Duration.between(now, parsed)
            // A start time now or already past reads as "starting now". Only a strictly future
            // time gets a countdown.
            if (d.isNegative || d.isZero) StartsInNow else StartsInDuration(d)
        }
    }
    return when (state) {
        StartsInNow -> stringResource(R.string.live_starting_now)
        is StartsInDuration -> {
            // Picks the largest whole unit, truncating rather than rounding: 1 day 5 hours shows
            // as 1 day, and 2 hours 59 minutes as 2 hours. Under a minute, for example 45 seconds,
            // toMinutes gives 0, which is raised to 1 minute.
            val (value, unit) = when {
                state.duration.toDays() > 0 -> state.duration.toDays() to MeasureUnit.DAY
                state.duration.toHours() > 0 -> state.duration.toHours() to MeasureUnit.HOUR
                else -> state.duration.toMinutes().coerceAtLeast(1) to MeasureUnit.MINUTE
            }
            // The short width gives locale-aware abbreviations, for example "2 hr" in English,
            // before the text is placed into the "starts in" template.
            val formatted = MeasureFormat
                .getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
                .format(Measure(value, unit))
            stringResource(R.string.live_starts_in, formatted)
        }
        else -> ""
    }
}

/**
 * Two looks share one layout: a filled primary pill invites a reminder, and an outlined one shows
 * a reminder is already set. Both stay clickable.
 */
@Composable
private fun RemindMeButton(
    subscribed: Boolean,
    goingCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val label = stringResource(if (subscribed) R.string.live_reminder_set else R.string.live_remind_me)
    val a11y = stringResource(R.string.a11y_live_remind_hint)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text colour pairs with the background chosen below: onPrimary over the filled
        // primary pill, and onSurfaceVariant over the plain outlined one.
        val style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
        val textColor = if (subscribed) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onPrimary
        // Clip comes first so that both the border and the fill follow the 10dp rounded shape.
        // Clickable comes after them so the ripple is clipped too, and the vertical padding sits
        // inside the tappable area.
        Text(
            text = label,
            style = style,
            color = textColor,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(10.dp))
                .then(
                    if (subscribed) {
                        Modifier.border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.outlineVariant,
                            shape = RoundedCornerShape(10.dp),
                        )
                    } else {
                        Modifier.background(MaterialTheme.colorScheme.primary)
                    },
                )
                .clickable(onClick = onClick)
                .padding(vertical = 9.dp)
                .semantics {
                    contentDescription = label
                    onClick(label = a11y, action = null)
                },
        )
        // The attendee count appears only when at least one person is going, so a zero count
        // leaves the button alone at full width.
        if (goingCount > 0) {
            Text(
                text = stringResource(R.string.room_card_going, goingCount),
                style = AppTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
    }
}

/*
 * Renders a profile's About tab as a vertically scrolling column holding one panel of detail rows
 * built from a User. Each row (joined date, location, website, birthday, gender, verified badge)
 * is emitted only when its field is present and parses or matches; otherwise it is skipped. While
 * the tab is shown, every change of the scroll offset is passed to a ScrollThresholdCollector,
 * together with the progress and direction callbacks and an IntRef shared across emissions.
 * DetailRow and PanelTitle keep row and heading styling in one place.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.text.SimpleDateFormat
import java.time.MonthDay
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.util.Locale

import kotlin.jvm.internal.Ref

import live.social.R
import live.vync.core.theme.AppDimens
import live.vync.core.theme.AppTypography
import live.vync.features.auth.models.User
import userprofile.Gender
import userprofile.UserPatterns

/**
 * Draws an icon and text row whose text is capped at two lines with an ellipsis; the row is
 * clickable only when onClick is non-null.
 */
@Composable
private fun DetailRow(
    icon: Int,
    text: String,
    iconColor: Color,
    textColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    onClick: (() -> Unit)? = null,
) {
    // A plain Modifier leaves rows without onClick free of click handling and ripple.
    val rowModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(
        modifier = rowModifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Null contentDescription marks the icon as decorative, so accessibility services read
        // only the text beside it.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = iconColor,
        )
        Text(
            text = text,
            color = textColor,
            style = AppTypography.currentTypography().bodyMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Panel heading: bodyLarge with size and weight overridden to 16sp semibold.
 */
@Composable
private fun PanelTitle(title: String) {
    Text(
        text = title,
        color = MaterialTheme.colorScheme.onBackground,
        style = AppTypography.currentTypography().bodyLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    )
}

/**
 * Only the top and bottom of contentPadding are used; horizontal inset comes from
 * AppDimens.cornerRadius.
 */
@Composable
fun ProfileAboutTab(
    user: User,
    onLinkClick: (String) -> Unit,
    onScrollProgress: (Float) -> Unit = {},
    onScrollDirectionChanged: ((Boolean) -> Unit)? = null,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()

    // Keyed on scrollState, so collection starts once for the remembered state and is cancelled
    // when the tab leaves composition.
    LaunchedEffect(scrollState) {
        // Created once per effect launch, so the collector's IntRef value persists across every
        // scroll emission; it starts at 0.
        val lastDirection = Ref.IntRef()
        // snapshotFlow emits the scroll offset in pixels only when it differs from the previous
        // emission.
        snapshotFlow { scrollState.value }
            .collect(ScrollThresholdCollector(onScrollProgress, lastDirection, onScrollDirectionChanged))
    }

    // The padding modifiers come after verticalScroll, so they pad the scrolled content and scroll
    // with it rather than framing the viewport.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = contentPadding.calculateTopPadding(), bottom = contentPadding.calculateBottomPadding())
            .padding(horizontal = AppDimens.cornerRadius)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ProfilePanel {
            PanelTitle(stringResource(R.string.profile_about_details))

            // Null when created_at is null or parsing throws. The fractional seconds and a
            // trailing Z are cut so the rest fits the ISO pattern; the result shows as abbreviated
            // month and year in the device locale.
            val joinedDate = user.created_at?.let { createdAt ->
                try {
                    // Locale.US fixes how the numeric API timestamp is read, whatever the device
                    // locale.
                    val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                    val displayFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
                    val clean = createdAt.substringBefore(".").substringBefore("Z")
                    val date = apiFormat.parse(clean)
                    date?.let { displayFormat.format(it) }
                } catch (e: Exception) {
                    null
                }
            }
            joinedDate?.let {
                DetailRow(
                    icon = R.drawable.ic_calendar,
                    text = stringResource(R.string.profile_joined, it),
                    iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            user.location?.takeIf { it.isNotBlank() }?.let { location ->
                DetailRow(
                    icon = R.drawable.ic_location,
                    text = location,
                    iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            user.website?.takeIf { it.isNotBlank() }?.let { website ->
                val displayUrl = website.replace(Regex("^https?://"), "").removeSuffix("/")
                DetailRow(
                    icon = R.drawable.ic_link,
                    text = displayUrl,
                    iconColor = MaterialTheme.colorScheme.primary,
                    textColor = MaterialTheme.colorScheme.primary,
                    onClick = { onLinkClick(website) },
                )
            }

            val locale = Locale.getDefault()
            // The value must be non-blank and match UserPatterns.birthday. The "--" prefix turns a
            // month-day value such as 12-31 into MonthDay's --12-31 form; any other shape throws
            // and the row is hidden.
            val birthdayDisplay =
                user.birthday?.takeIf { it.isNotBlank() && UserPatterns.birthday.matches(it) }?.let { birthday ->
                    try {
                        val monthDay = MonthDay.parse("--$birthday")
                        // Medium date pattern for the locale with no time part; it is read only to
                        // decide whether day or month comes first.
                        val monthPattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                            FormatStyle.MEDIUM, null, IsoChronology.INSTANCE, locale,
                        )
                        // Put day and month in the order the locale's medium date pattern uses
                        var inQuote = false
                        // Day-first by default. The scan stops at the first unquoted d, keeping
                        // it, or the first unquoted M or L, switching to month-first. For "MMM d,
                        // y" it becomes "MMMM d"; for "d MMM y" it stays "d MMMM".
                        var pattern = "d MMMM"
                        for (char in monthPattern) {
                            // Apostrophes toggle quoted literal text so letters inside quotes are
                            // ignored; an escaped '' toggles twice and changes nothing.
                            if (char == '\'') {
                                inQuote = !inQuote
                                continue
                            }
                            if (!inQuote) {
                                if (char == 'd') break
                                if (char == 'M' || char == 'L') {
                                    pattern = "MMMM d"
                                    break
                                }
                            }
                        }
                        // MMMM gives the full month name in the device locale.
                        monthDay.format(DateTimeFormatter.ofPattern(pattern, locale))
                    } catch (e: DateTimeParseException) {
                        null
                    }
                }
            birthdayDisplay?.let {
                DetailRow(
                    icon = R.drawable.ic_cake,
                    text = stringResource(R.string.profile_about_birthday, it),
                    iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // Trimming and Locale.ROOT lowercasing map " Male " to MALE on any device locale;
            // unknown values give null and no row.
            val normalizedGender = user.gender?.trim()?.lowercase(Locale.ROOT)
            val gender = when (normalizedGender) {
                "male" -> Gender.MALE
                "female" -> Gender.FEMALE
                "non_binary" -> Gender.NON_BINARY
                else -> null
            }
            gender?.let {
                DetailRow(
                    icon = R.drawable.ic_gender,
                    text = stringResource(
                        when (it) {
                            // As an expression this when must cover every Gender value to compile,
                            // so a new Gender value needs a string here.
                            Gender.MALE -> R.string.profile_gender_male
                            Gender.FEMALE -> R.string.profile_gender_female
                            Gender.NON_BINARY -> R.string.profile_gender_non_binary
                        }
                    ),
                    iconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // is_verified is nullable; both null and false hide the badge row.
            if (user.is_verified == true) {
                DetailRow(
                    icon = R.drawable.ic_badge_verified,
                    text = stringResource(R.string.profile_about_verified),
                    iconColor = MaterialTheme.colorScheme.primary,
                )
            }
        }

        // With the 16dp arrangement spacing, this leaves 24dp below the panel before the bottom
        // content padding.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

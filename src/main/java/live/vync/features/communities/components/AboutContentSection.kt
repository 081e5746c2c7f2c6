/*
 * Renders a community's About tab as a scrolling list of panels: overview, purpose, an optional
 * contact email, social links, creation info and counts. AboutContentSection reads the Community
 * model, applies fallbacks, and passes plain values to private section composables. Each section
 * is wrapped by Panel, which draws a divider above every section except the first. Tapping the
 * email or a social icon goes through openLinkIntent, which turns a handle into a URI and starts
 * an ACTION_VIEW activity. Edit affordances appear only when canEdit is true, and they call back
 * into the caller's handlers.
 */
package live.vync.features.communities.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale
import live.social.R
import live.vync.core.theme.AppDimens
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.profile.components.ProfilePanel
import live.vync.features.profile.components.formatCount
import live.vync.features.profile.models.Community

// Helper to open any external link
private fun openLinkIntent(context: Context, url: String, externalScheme: Int) {
    // Builds the URI from the scheme code. Codes 1 and 2 prepend that service's profile base to a
    // bare handle. Code 3, and any other code such as the 0 passed by SocialGlyph, prepends https.
    // Code 4 prepends mailto:. A value that already starts with http (or mailto: for code 4) is
    // kept as is. For example, handle team with code 1 becomes the profile address ending in
    // /team, while a full http address passes through unchanged.
    val link = when (externalScheme) {
        1 -> if (url.startsWith("http")) url else "https://x.com/$url"
        2 -> if (url.startsWith("http")) url else "https://instagram.com/$url"
        3 -> if (url.startsWith("http")) url else "https://$url"
        4 -> if (url.startsWith("mailto:")) url else "mailto:$url"
        else -> if (url.startsWith("http")) url else "https://$url"
    }
    // startActivity can throw, for example ActivityNotFoundException when no installed app handles
    // the URI. The exception is caught, so the tap simply does nothing.
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
            // The context comes from LocalContext and is not guaranteed to be an Activity.
            // Starting an activity from a non-Activity context requires NEW_TASK.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    } catch (e: Exception) { }
}

/**
 * Emits the panels in a fixed order. The scroll callbacks go only to scrollStateEffect. canEdit
 * and the three edit callbacks only control the edit links on the overview, purpose and social
 * panels.
 */
@Composable
fun AboutContentSection(
    modifier: Modifier = Modifier,
    community: Community,
    canEdit: Boolean = false,
    onEditOverview: () -> Unit = {},
    onEditPurpose: () -> Unit = {},
    onEditSocial: () -> Unit = {},
    onScrollChanged: (Float) -> Unit = {},
    onVisibilityChanged: ((Boolean) -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // LaunchedEffect is keyed only on listState, so scrollStateEffect starts once and restarts
    // only if the state object changes. Lambdas passed in later recompositions are not picked up
    // by the running effect.
    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        scrollStateEffect(listState, onScrollChanged, onVisibilityChanged)
    }
    // Only the vertical parts of contentPadding are used; horizontal insets are ignored. The top
    // also gets an extra 16 dp, so a 56 dp top inset yields 72 dp.
    val topPadding = contentPadding.calculateTopPadding()

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            top = 16.dp + topPadding,
            bottom = contentPadding.calculateBottomPadding()
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The overview is the first panel, so it skips the divider. A null overview falls back to
        // description, then to an empty string, which AboutSection treats as blank.
        item {
            Panel(showDivider = false) {
                AboutSection(
                    title = stringResource(R.string.community_overview),
                    value = community.overview ?: community.description ?: "",
                    canEdit = canEdit,
                    onEdit = onEditOverview
                )
            }
        }
        // A null purpose becomes an empty string, which shows the Add link to editors and the
        // no-info text to everyone else.
        item {
            Panel {
                AboutSectionWithIcon(
                    title = stringResource(R.string.community_purpose),
                    value = community.purpose ?: "",
                    canEdit = canEdit,
                    onEdit = onEditPurpose,
                    iconRes = R.drawable.ic_info
                )
            }
        }
        // This panel is emitted only when email is non-null. An empty but non-null email still
        // gets a panel.
        community.email?.let { email ->
            item {
                Panel {
                    AboutContactSection(email = email)
                }
            }
        }
        // The social panel is always present. facebookUrl is passed as the facebook handle; the
        // section accepts either a full http address or a bare handle.
        item {
            Panel {
                AboutSocialLinksSection(
                    title = stringResource(R.string.community_social_links),
                    xHandle = community.xHandle,
                    instagramHandle = community.instagramHandle,
                    blueskyHandle = community.blueskyHandle,
                    facebookHandle = community.facebookUrl,
                    discordUrl = community.discordInviteUrl,
                    arattaiUrl = community.arattaiChannelUrl,
                    locationUrl = community.locationUrl,
                    websiteUrl = community.website,
                    canEdit = canEdit,
                    onEdit = onEditSocial
                )
            }
        }
        // The creator name prefers fullName and falls back to username. A null creator hides that
        // row, and a null nsfw counts as false.
        item {
            Panel {
                AboutCommunityInfoSection(
                    creator = community.creator?.let { it.fullName ?: it.username },
                    createdAt = community.createdAt,
                    nsfw = community.nsfw ?: false
                )
            }
        }
        // Members prefer memberCount, then followersCount, then 0. Posts use feedsCount, or 0 when
        // it is null.
        item {
            Panel {
                AboutStatsSection(
                    postsCount = community.feedsCount ?: 0,
                    membersCount = community.memberCount ?: community.followersCount ?: 0
                )
            }
        }
    }
}

/**
 * Wraps a section in horizontal padding and ProfilePanel. The padding reuses
 * AppDimens.cornerRadius as its inset. When showDivider is true, a 1 dp divider sits 16 dp above
 * the panel because of spacedBy.
 */
@Composable
private fun Panel(showDivider: Boolean = true, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = AppDimens.cornerRadius),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (showDivider) HorizontalDivider(thickness = 1.dp, color = LocalThemeColor.current)
        ProfilePanel(content = content)
    }
}

/**
 * In the header, an editable empty value shows Add and an editable filled value shows Edit. A
 * blank value, including whitespace only, shows the no-info text only to non-editors. Editors with
 * a blank value see just the header with its Add link.
 */
@Composable
private fun AboutSection(title: String, value: String, canEdit: Boolean, onEdit: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, color = MaterialTheme.colorScheme.onSurface, style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold))
            if (canEdit && value.isBlank()) {
                Text(text = stringResource(R.string.community_add), modifier = Modifier.clickable(onClick = onEdit), color = MaterialTheme.colorScheme.primary, style = AppTypography.currentTypography().bodySmall)
            } else if (canEdit) {
                Text(text = stringResource(R.string.community_edit), modifier = Modifier.clickable(onClick = onEdit), color = MaterialTheme.colorScheme.primary, style = AppTypography.currentTypography().bodySmall)
            }
        }
        if (value.isNotBlank()) Text(text = value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodyMedium)
        else if (!canEdit) Text(text = stringResource(R.string.community_no_info), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall)
    }
}

/**
 * Follows the same visibility rules as AboutSection. The difference is that the filled, editable
 * state shows a compose icon instead of Edit text, and the body line is prefixed with iconRes.
 */
@Composable
private fun AboutSectionWithIcon(title: String, value: String, canEdit: Boolean, onEdit: () -> Unit, @DrawableRes iconRes: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, color = MaterialTheme.colorScheme.onSurface, style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold))
            if (canEdit && value.isBlank()) {
                Text(text = stringResource(R.string.community_add), modifier = Modifier.clickable(onClick = onEdit), color = MaterialTheme.colorScheme.primary, style = AppTypography.currentTypography().bodySmall)
            } else if (canEdit) { Image(painter = painterResource(R.drawable.ic_compose), contentDescription = "Edit", modifier = Modifier.size(20.dp).clickable(onClick = onEdit), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)) }
        }
        if (value.isNotBlank()) {
            // weight(1f) lets long text wrap in the width left beside the fixed 20 dp icon instead
            // of pushing the icon aside.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant))
                Text(text = value, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodyMedium)
            }
        } else if (!canEdit) {
            // The no-info row keeps the same icon so empty and filled states line up.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant))
                Text(text = stringResource(R.string.community_no_info), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall)
            }
        }
    }
}

/**
 * The whole bordered card is the tap target, and scheme 4 turns a bare address into a mailto: URI.
 * clickable comes after padding(16.dp), so the 16 dp rim is drawn but is not part of the click
 * area.
 */
@Composable
private fun AboutContactSection(email: String, modifier: Modifier = Modifier) {
    // The context is read during composition and captured by the click lambda for later use.
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.background).border(1.dp, LocalThemeColor.current, RoundedCornerShape(12.dp)).padding(16.dp).clickable { openLinkIntent(context, email, externalScheme = 4) },
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.ic_envelope), contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant))
            Text(text = email, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodyMedium)
        }
    }
}

/**
 * Builds one row of link icons. X, Instagram and the website pass a raw value to openLinkIntent
 * with codes 1, 2 and 3. The other links build their full address here and go through SocialGlyph.
 */
@Composable
private fun AboutSocialLinksSection(title: String, xHandle: String?, instagramHandle: String?, websiteUrl: String?, facebookHandle: String? = null, discordUrl: String? = null, arattaiUrl: String? = null, locationUrl: String? = null, blueskyHandle: String? = null, canEdit: Boolean, onEdit: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // This is true if any of the eight values has visible text. When all are null or blank, the
    // no-info line replaces the icon row, and editors see it too, unlike in AboutSection.
    val hasSocialLinks = listOf(xHandle, instagramHandle, websiteUrl, facebookHandle, discordUrl, arattaiUrl, locationUrl, blueskyHandle).any { !it.isNullOrBlank() }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, color = MaterialTheme.colorScheme.onSurface, style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold))
            // The edit icon shows whenever canEdit is true, whether or not any links exist.
            if (canEdit) Image(painter = painterResource(R.drawable.ic_compose), contentDescription = "Edit", modifier = Modifier.size(20.dp).clickable(onClick = onEdit), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary))
        }
        if (hasSocialLinks) {
            // Icons appear in a fixed order, each only when its value is non-blank. The Row does
            // not wrap, so all present links share one line.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                if (!xHandle.isNullOrBlank()) Image(painter = painterResource(R.drawable.social_twitter), contentDescription = "X", modifier = Modifier.size(24.dp).clickable { openLinkIntent(context, xHandle, 1) }, colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground))
                // Instagram has no colorFilter, so its drawable keeps its own colours.
                if (!instagramHandle.isNullOrBlank()) Image(painter = painterResource(R.drawable.social_instagram), contentDescription = "Instagram", modifier = Modifier.size(24.dp).clickable { openLinkIntent(context, instagramHandle, 2) })
                // A value starting with http is used as is; otherwise the service base is
                // prepended, so Discord code abc becomes the invite address ending in /abc.
                // openLinkIntent then sees an http value and leaves it unchanged.
                if (!facebookHandle.isNullOrBlank()) SocialGlyph(R.drawable.social_facebook, "Facebook", if (facebookHandle.startsWith("http")) facebookHandle else "https://facebook.com/$facebookHandle", context)
                if (!discordUrl.isNullOrBlank()) SocialGlyph(R.drawable.social_discord, "Discord", if (discordUrl.startsWith("http")) discordUrl else "https://discord.gg/$discordUrl", context, accentColor)
                if (!arattaiUrl.isNullOrBlank()) SocialGlyph(R.drawable.social_arattai, "Arattai", if (arattaiUrl.startsWith("http")) arattaiUrl else "https://$arattaiUrl", context)
                // Location is the only link with a localized label. A bare value is treated as a
                // host and gets https prepended.
                if (!locationUrl.isNullOrBlank()) SocialGlyph(R.drawable.ic_location, stringResource(R.string.community_location), if (locationUrl.startsWith("http")) locationUrl else "https://$locationUrl", context, MaterialTheme.colorScheme.onSurface)
                if (!blueskyHandle.isNullOrBlank()) SocialGlyph(R.drawable.social_bluesky, "Bluesky", if (blueskyHandle.startsWith("http")) blueskyHandle else "https://bsky.app/profile/$blueskyHandle", context, highlightColor)
                // The website goes through scheme 3, so a bare domain gets https prepended in
                // openLinkIntent.
                if (!websiteUrl.isNullOrBlank()) Image(painter = painterResource(R.drawable.ic_globe), contentDescription = "Website", modifier = Modifier.size(24.dp).clickable { openLinkIntent(context, websiteUrl, 3) }, colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant))
            }
        } else {
            Text(text = stringResource(R.string.community_no_info), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall)
        }
    }
}

/**
 * The title always shows. The creator, NSFW and creation rows each appear only when their data is
 * present, so the panel can hold just the title.
 */
@Composable
private fun AboutCommunityInfoSection(nsfw: Boolean, createdAt: String?, creator: String? = null, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.community_info), color = MaterialTheme.colorScheme.onSurface, style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold))
        if (!creator.isNullOrBlank()) {
            Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.ic_person), contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant))
                Text(text = stringResource(R.string.community_created_by, creator), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodyMedium)
            }
        }
        if (nsfw) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.ic_info), contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant))
                Text(text = stringResource(R.string.community_nsfw), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Medium))
            }
        }
        // Any non-null createdAt enters this branch. A blank string fails to parse and is shown as
        // is.
        if (createdAt != null) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.ic_calendar), contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant))
                    Text(text = stringResource(R.string.community_created), color = MaterialTheme.colorScheme.onSurface, style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Medium))
                }
                // Reformats the timestamp for display. Any exception, or a null parse result,
                // falls back to the raw string.
                val displayDate = try {
                    // The pattern has no zone field, so parsing uses the device time zone, and so
                    // does formatting. The day shown therefore matches the day written in the
                    // string, not a UTC-converted one.
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                    // Month names follow the device locale: an abbreviated month, a two-digit day,
                    // then a four-digit year.
                    val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                    // Cuts off fractional seconds and a trailing Z or +hh:mm offset, so
                    // ...T10:20:30.123Z and ...T10:20:30+05:30 both reduce to ...T10:20:30. A
                    // negative offset is not cut here, but parse(String) stops after the pattern
                    // and ignores trailing text.
                    val cleanDate = createdAt.substringBefore(".").substringBefore("Z").substringBefore("+")
                    val date = inputFormat.parse(cleanDate)
                    if (date != null) outputFormat.format(date) else createdAt
                } catch (e: Exception) { createdAt }
                Text(text = displayDate, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodyMedium)
            }
        }
    }
}

/**
 * Shows the posts and members counts side by side, 32 dp apart, under a section title.
 */
@Composable
private fun AboutStatsSection(postsCount: Int, membersCount: Int) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.profile_about_stats), color = MaterialTheme.colorScheme.onSurface, style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold))
        // This 8 dp spacer adds to the Column's 8 dp spacing, leaving 16 dp between the title and
        // the numbers.
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(32.dp), verticalAlignment = Alignment.Top) {
            AboutStat(count = postsCount, label = stringResource(R.string.community_tab_posts))
            AboutStat(count = membersCount, label = stringResource(R.string.community_members))
        }
    }
}

/**
 * The number is rendered through formatCount in bold, with the label below it in a smaller style.
 */
@Composable
private fun AboutStat(count: Int, label: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = formatCount(count), color = MaterialTheme.colorScheme.onSurface, style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.Bold))
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall)
    }
}

/**
 * Used for links whose full address the caller has already built, so it passes code 0, which
 * leaves http values untouched. A null tintColor draws the drawable in its own colours; otherwise
 * it is tinted flat with that colour.
 */
@Composable
private fun SocialGlyph(@DrawableRes iconRes: Int, label: String, url: String, context: Context, tintColor: Color? = null) { Image(painter = painterResource(iconRes), contentDescription = label, modifier = Modifier.size(24.dp).clickable { openLinkIntent(context, url, externalScheme = 0) }, colorFilter = if (tintColor != null) ColorFilter.tint(tintColor) else null) }

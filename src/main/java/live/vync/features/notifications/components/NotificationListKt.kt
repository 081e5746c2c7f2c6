/*
 * Renders the notifications screen as a filter-chip row above content chosen from the UI state:
 * skeleton placeholders while loading, a pull-to-refresh error view on failure, or a sectioned,
 * paginated list on success. On success the flat notification list is split client-side into a
 * pinned section plus Today, Yesterday and Older buckets, remembered per list instance. The
 * grouped list, the load-more effect and the append footer share one LazyListState and route every
 * action back through the caller's callbacks, so the composable holds no state beyond remembered
 * scroll and refresh states.
 */
@file:JvmName("NotificationListKt")

package live.vync.features.notifications.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import live.vync.core.components.VyncPullToRefreshIndicator
import live.vync.core.ui.paging.LoadMoreEffect
import live.vync.features.notifications.NotificationItem
import live.vync.features.notifications.models.Notification
import live.vync.features.notifications.viewmodel.LoadingState
import live.vync.features.notifications.viewmodel.NotificationsErrorState
import live.vync.features.notifications.viewmodel.NotificationsSuccessState
import live.vync.features.notifications.viewmodel.NotificationsUiState
import notifications.NotificationSection
import app.ui.footers.VyncAppendStateFooter
import app.ui.footers.VyncErrorState

/**
 * Stateless notification list renderer.
 *
 * Tabs/filters are drawn by [NotificationFilterChips]. This component
 * only switches on [uiState]:
 * - [LoadingState] → 8 skeleton cards
 * - [NotificationsErrorState] → [VyncErrorState]
 * - [NotificationsSuccessState] → grouped LazyColumn with [NotificationCard]
 *
 * Grouping is derived client-side from the success state so we can render
 * headers without changing the ViewModel contract.
 */
@Composable
fun NotificationList(
    uiState: NotificationsUiState,
    onItemClick: (Notification) -> Unit,
    onMarkRead: (String) -> Unit,
    onDelete: (String) -> Unit,
    onOpenProfile: (String) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onAccept: (String, String) -> Unit,
    onDecline: (String, String) -> Unit,
    pendingIds: Set<String>,
    isRefreshing: Boolean,
    highlighted: NotificationItem?,
    onHighlightChange: (NotificationItem?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Filter presets live in the NotificationFilterChips row above
        // the list. This composable just switches on the loading / error /
        // success state — no tab chrome.
        NotificationFilterChips(selected = highlighted, onSelect = onHighlightChange)
        // The chip row sits outside this when, so it stays on screen and keeps its selection
        // across loading, error and success states.
        when (uiState) {
            is LoadingState -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A fixed count of placeholders is drawn regardless of how many notifications will
                // arrive; it is not tied to the page size.
                repeat(8) {
                    NotificationCardSkeleton(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp))
                }
            }

            is NotificationsSuccessState -> {
                // Derive the section headers once per items change so we
                // don't recompute on every recomposition of the lazy
                // viewport.
                val groups = remember(uiState.notifications) {
                    // Unread follow requests are pinned in their own section.
                    val (needsYou, rest) = uiState.notifications.partition { notification ->
                        notification.verb == "follow_request" && notification.unread
                    }
                    // The pinned section is omitted entirely rather than emitted empty, so no
                    // "Needs you" header appears when no follow request is unread.
                    val pinned = if (needsYou.isNotEmpty()) {
                        listOf(NotificationSection("Needs you", needsYou))
                    } else {
                        emptyList()
                    }
                    // Because this block is remembered on the notifications list, the day cut-offs
                    // are taken only when that list changes, not on later recompositions.
                    val now = System.currentTimeMillis()
                    // Calendar.getInstance uses the device's default time zone, so the cut-offs
                    // are local midnight today and local midnight one calendar day earlier.
                    val (startOfToday, startOfYesterday) = Calendar.getInstance().run {
                        timeInMillis = now
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                        val today = timeInMillis
                        // Rolling back one day after zeroing the time keeps the second value at a
                        // midnight too, giving the range [startOfYesterday, startOfToday) for the
                        // Yesterday bucket.
                        add(Calendar.DAY_OF_YEAR, -1)
                        today to timeInMillis
                    }
                    val buckets = rest.groupBy { notification ->
                        val createdMillis = try {
                            // The formatter is built per notification and forced to UTC, so
                            // createdAt is read as a UTC time and then compared with
                            // local-midnight cut-offs. For example, at UTC+2 a stamp of 23:30 UTC
                            // on the previous date is 01:30 local today and lands in Today.
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            // parse(String) only needs the start of the text to match the pattern,
                            // so trailing parts such as fractional seconds or a zone suffix are
                            // ignored rather than causing a failure.
                            format.parse(notification.createdAt)?.time
                        } catch (e: Exception) {
                            // Any parse failure, including a createdAt that does not start with
                            // the expected pattern, becomes null and so falls into Older instead
                            // of breaking the grouping.
                            null
                        }
                        when {
                            createdMillis == null -> "Older"
                            // Anything at or after local midnight counts as Today, including
                            // timestamps later than now.
                            createdMillis >= startOfToday -> "Today"
                            createdMillis < startOfYesterday -> "Older"
                            else -> "Yesterday"
                        }
                    }
                    // Section order is fixed: pinned first, then Today, Yesterday, Older, with
                    // labels that have no notifications skipped, so headers never appear empty.
                    pinned + listOf("Today", "Yesterday", "Older").mapNotNull { label ->
                        buckets[label]?.takeIf { it.isNotEmpty() }?.let { NotificationSection(label, it) }
                    }
                }

                when {
                    // An empty grouped list while a page is being appended shows four placeholders
                    // without a pull-to-refresh wrapper, so the user cannot trigger a refresh in
                    // this brief state.
                    groups.isEmpty() && uiState.isAppending -> {
                        // Prepend/paginate in progress with nothing to show yet
                        repeat(4) {
                            NotificationCardSkeleton(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                            )
                        }
                    }

                    // Reached when the success list is empty and nothing is appending; the empty
                    // view is still wrapped so the user can pull to call onRefresh.
                    groups.isEmpty() -> {
                        val refreshState = rememberPullToRefreshState()
                        PullToRefreshBox(
                            isRefreshing = isRefreshing,
                            onRefresh = onRefresh,
                            modifier = Modifier.fillMaxSize(),
                            state = refreshState,
                            indicator = {
                                VyncPullToRefreshIndicator(
                                    state = refreshState,
                                    isRefreshing = isRefreshing,
                                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 12.dp),
                                )
                            },
                        ) {
                            // The PullToRefreshBox content scope is handed to the empty-state
                            // helper.
                            NotificationListSingletons.emptyState(this)
                        }
                    }

                    else -> {
                        val refreshState = rememberPullToRefreshState()
                        // Each branch remembers its own refresh and list states at a different
                        // call site, so switching between empty and non-empty content starts them
                        // afresh.
                        val listState = rememberLazyListState()
                        PullToRefreshBox(
                            isRefreshing = isRefreshing,
                            onRefresh = onRefresh,
                            modifier = Modifier.fillMaxSize(),
                            state = refreshState,
                            indicator = {
                                VyncPullToRefreshIndicator(
                                    state = refreshState,
                                    isRefreshing = isRefreshing,
                                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 12.dp),
                                )
                            },
                        ) {
                            // LoadMoreEffect gets the same listState as the LazyColumn below, so
                            // it observes the scroll position of the visible list together with
                            // hasMore and isAppending.
                            LoadMoreEffect(
                                state = listState,
                                hasMore = uiState.hasMore,
                                isLoading = uiState.isAppending,
                                onAction = onRetry,
                            )

                            // The bottom content padding equals the navigation-bar inset, so the
                            // last card or the append footer can scroll clear of the system bar.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(
                                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                                ),
                            ) {
                                // Lazy keys must be unique across the whole list: headers use the
                                // section title with a prefix, and cards use the notification id,
                                // so one id appearing in two sections would break the list.
                                groups.forEach { section ->
                                    item(key = "hdr_${section.title}") {
                                        SectionHeader(sectionKey = section.title)
                                    }
                                    // A follow request whose actor is in pendingIds shows its buttons busy.
                                    items(section.data.filterNotNull(), key = { it.id }) { item ->
                                        NotificationCard(
                                            notification = item,
                                            onClick = { onItemClick(item) },
                                            onDismiss = { onMarkRead(item.id) },
                                            onDelete = { onDelete(item.id) },
                                            onMentionClick = onOpenProfile,
                                            onAccept = onAccept,
                                            onDecline = onDecline,
                                            isLoading = item.actor?.id in pendingIds,
                                        )
                                    }
                                }
                                // Append footer
                                if (uiState.isAppending || uiState.appendError != null) {
                                    // The footer is shown while appending or after an append
                                    // error, and its retry calls onRetry (the next page) again.
                                    item(key = "append_footer") {
                                        // The footer takes both the appending flag and the error,
                                        // so it shows loading while a page is fetched and an error
                                        // with retry once appending has stopped with a failure.
                                        VyncAppendStateFooter(
                                            isLoading = uiState.isAppending,
                                            error = uiState.appendError,
                                            emptyMessage = null,
                                            onRetry = onRetry,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is NotificationsErrorState -> {
                // The error branch offers no retry button of its own; recovery is by pulling,
                // which calls onRefresh rather than onRetry.
                val refreshState = rememberPullToRefreshState()
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    modifier = Modifier.fillMaxSize(),
                    state = refreshState,
                    indicator = {
                        VyncPullToRefreshIndicator(
                            state = refreshState,
                            isRefreshing = isRefreshing,
                            modifier = Modifier.align(Alignment.TopCenter).padding(top = 12.dp),
                        )
                    },
                ) {
                    // The error view fills the refresh box so the pull gesture works anywhere on
                    // the screen, not only on the message.
                    VyncErrorState(
                        message = uiState.message,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

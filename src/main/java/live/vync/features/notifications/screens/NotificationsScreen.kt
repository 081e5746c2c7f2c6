/*
 * Shows the notifications screen by feeding a NotificationsViewModel's state flows into a scaffold
 * with a mark-all button and a NotificationList. On first composition one effect reloads from the
 * top, clearing any active filter first, while a second turns the model's error events into long
 * toasts. Taps go through a NotificationClickHandler, which maps each destination onto the
 * screen's callbacks or onto a route string passed to onNotificationClick. For list actions the
 * view model is called first, then the matching outer callback.
 */
package live.vync.features.notifications.screens

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cover.VyncScreenScaffold
import app.cover.VyncTopAppBar
import live.social.R
import live.vync.features.notifications.components.NotificationList
import live.vync.features.notifications.viewmodel.LoadingState
import live.vync.features.notifications.viewmodel.NotificationsSuccessState
import live.vync.features.notifications.viewmodel.NotificationsViewModel
import live.vync.features.notifications.viewmodel.UnreadCountSuccess

/**
 * onActionClick opens a conversation and receives its id, user id, name and avatar, with null
 * values turned into empty strings.
 */
@Composable
fun NotificationsScreen(
  onBackClick: () -> Unit,
  onNotificationClick: (String) -> Unit,
  onUserClick: (String) -> Unit,
  onPostClick: (String) -> Unit,
  onAcceptFollow: (String, String) -> Unit,
  onActionClick: (String, String, String, String) -> Unit,
  onRejectFollow: (String, String) -> Unit = { _, _ -> },
  onDelete: (String) -> Unit = {},
  markAllEnabled: Boolean = false,
  model: NotificationsViewModel = hiltViewModel(),
) {
  // These collectors follow the lifecycle, so they pause while the screen is below STARTED and
  // resume with the latest value.
  val uiState by model.notificationsState.collectAsStateWithLifecycle()
  val filter by model.activeFilter.collectAsStateWithLifecycle()
  val pendingRequestIds by model.pendingRequestIds.collectAsStateWithLifecycle()

  // Keyed on Unit, this runs once each time the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) {
    // Check if we have a filter set
    val hasFilter = model.activeFilter.value != null

    if (hasFilter) {
      // Clear filter first, then reload all notifications
      model.applyFilter(null)
      // Because the filter is cleared before this call, the refresh fetches the unfiltered list.
      model.loadNotifications(refresh = true)
    } else {
      // No filter: reload unless a first load is still running
      val state = model.notificationsState.value
      // The load is skipped only when the state is not a success and a job is still active. A
      // first load in LoadingState is therefore not started twice, while an error state whose job
      // has finished is reloaded.
      if (state is NotificationsSuccessState ||
        model.notificationsJob?.isActive != true
      ) {
        model.loadNotifications(refresh = true)
      }
    }
  }
  val context = LocalContext.current
  LaunchedEffect(Unit) {
    // This collects for as long as the screen stays composed, and each message becomes its own
    // toast.
    model.errorEvents.collect { message ->
      Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
  }
  val unreadCount by model.unreadCountState.collectAsStateWithLifecycle()
  // Check both notifications list and unread count to determine if mark all should be
  // enabled
  val notifications = (uiState as? NotificationsSuccessState)?.notifications
  // When the state is not a success, notifications is null, so this comes out false.
  val hasUnreadFromNotifications = notifications?.any { it.unread } == true
  // A missing or non-success count counts as 0.
  val hasUnreadCount = (unreadCount as? UnreadCountSuccess)?.count.let { it ?: 0 } > 0
  // Either source is enough: a loaded page with nothing unread but a count of 3 still enables
  // mark-all.
  val canMarkAll = hasUnreadFromNotifications || hasUnreadCount
  // A tap is routed by the notification's verb and objects; the routes that the screen's callbacks
  // don't cover are handed to onNotificationClick, which the tab shell navigates to.
  val onItemClick = remember(model) {
    // Example routes are community_details/42, or comment_detail/7/9 when comment 9 is given on
    // feed 7; without a comment id only onPostClick(7) runs. The live-room lambda ignores its
    // second argument.
    NotificationClickHandler(
      viewModel = model,
      onNavigateToFeed = onPostClick,
      onNavigateToUserProfile = onUserClick,
      onNavigateToCommunityProfile = { onNotificationClick("community_details/$it") },
      onNavigateToComments = { feedId, commentId ->
        if (commentId != null) onNotificationClick("comment_detail/$feedId/$commentId") else onPostClick(feedId)
      },
      onNavigateToConversation = { conversationId, userId, name, avatar ->
        onActionClick(conversationId, userId.orEmpty(), name.orEmpty(), avatar.orEmpty())
      },
      onNavigateToLiveRoom = { roomId, _ -> onNotificationClick("audio_room/$roomId") },
      onNavigateToRewards = onNotificationClick,
      isHost = false,
    )
  }

  // isRefreshing takes the success state's own flag, and otherwise is true only during
  // LoadingState. Picking a highlight applies it as the filter and loads with refresh = false,
  // unlike the startup effect, which always refreshes.
  VyncScreenScaffold(
    topBar = {
      VyncTopAppBar(
        title = stringResource(R.string.notifications_title),
        onBack = onBackClick,
        actions = {
          IconButton(onClick = { model.startMarkAll(null) }, enabled = canMarkAll) {
            Icon(imageVector = Icons.Default.Check, contentDescription = null)
          }
        },
      )
    },
    content = { paddingValues ->
      NotificationList(
        uiState = uiState,
        onItemClick = onItemClick,
        onMarkRead = { notificationId -> model.markAsRead(notificationId) },
        onDelete = { notificationId ->
          model.deleteNotification(notificationId)
          onDelete(notificationId)
        },
        onOpenProfile = onUserClick,
        onRefresh = { model.loadNotifications(refresh = true) },
        // Loads the next page (also the retry of a failed append).
        onRetry = { model.loadNotifications(refresh = false) },
        onAccept = { requestId, notificationId ->
          model.acceptFollowRequest(requestId, notificationId)
          onAcceptFollow(requestId, notificationId)
        },
        onDecline = { requestId, notificationId ->
          model.rejectFollowRequest(requestId, notificationId)
          onRejectFollow(requestId, notificationId)
        },
        pendingIds = pendingRequestIds,
        isRefreshing =
        (uiState as? NotificationsSuccessState)?.isRefreshing
          ?: (uiState is LoadingState),
        highlighted = filter,
        onHighlightChange = { item ->
          model.applyFilter(item)
          model.loadNotifications(refresh = false)
        },
        modifier = Modifier
          .fillMaxSize()
          .padding(paddingValues),
      )
    },
  )
}

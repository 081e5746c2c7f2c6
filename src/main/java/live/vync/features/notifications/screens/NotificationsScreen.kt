package live.vync.features.notifications.screens

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
  val uiState by model.notificationsFlow.collectAsStateWithLifecycle()
  val filter by model.filterFlow.collectAsStateWithLifecycle()
  val pendingRequestIds by model.pendingRequestIdsFlow.collectAsStateWithLifecycle()

  // Keyed on Unit, this runs once each time the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) {
    // Check if we have a filter set
    val hasFilter = model.filterState.value != null

    // The filter is reset before the forced load, so the reload fetches the unfiltered list rather
    // than the stale filtered one.
    if (hasFilter) {
      // Clear filter first, then reload all notifications
      model.resetFilter(null)
      model.loadNotifications(force = true)
    } else {
      // No filter: reload unless a first load is still running
      val state = model.notificationsState.value
      // Skips only a reload while a first load is still running; once data has loaded, every new
      // entry forces a refresh, as does an idle or failed state.
      if (state is NotificationsSuccessState ||
        model.notificationsJob?.isActive != true
      ) {
        model.loadNotifications(force = true)
      }
    }
  }
  // Polling stops when the screen leaves composition, so no polling runs while it is off screen.
  DisposableEffect(Unit) { onDispose { model.stopPolling() } }
  val context = LocalContext.current
  LaunchedEffect(Unit) {
    // Errors are only shown while this screen is composed; each message becomes its own long
    // toast.
    model.errorFlow.collect { message ->
      Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
  }
  val unreadCount by model.unreadCountFlow.collectAsStateWithLifecycle()
  // Check both notifications list and unread count to determine if mark all should be
  // enabled
  val notifications = (uiState as? NotificationsSuccessState)?.notifications
  val hasUnreadFromNotifications = notifications?.any { it.unread } == true
  // A missing or non-success unread count counts as zero.
  val hasUnreadCount = (unreadCount as? UnreadCountSuccess)?.count.let { it ?: 0 } > 0
  // Either source alone enables the button, so it stays usable when the loaded list and the server
  // count disagree.
  val canMarkAll = hasUnreadFromNotifications || hasUnreadCount

  VyncScreenScaffold(
    topBar = {
      VyncTopAppBar(
        title = stringResource(R.string.notifications_title),
        onNavigationClick = onBackClick,
        actions = {
          IconButton(onClick = model::markAllAsRead, enabled = canMarkAll) {
            Icon(imageVector = Icons.Default.Check, contentDescription = null)
          }
        },
      )
    },
    content = { paddingValues ->
      NotificationList(
        uiState = uiState,
        onNotificationClick = { notification ->
          val hasRequestId = !notification.requestId.isNullOrBlank()
          when {
            // Priority 1: If it has requestId (follow request), handle follow request actions
            hasRequestId -> {
              // Mark as read if unread
              if (notification.unread) {
                model.markAsRead(notification.id)
              }

              when {
                // Accept follow request button
                !notification.canAccept.isNullOrBlank() -> {
                  onAcceptFollow(notification.id, notification.canAccept)
                }

                // Reject follow request button
                !notification.canReject.isNullOrBlank() -> {
                  onRejectFollow(notification.id, notification.canReject)
                }

                // Open user profile
                else -> {
                  // The actor's id takes precedence; the notification's own userId is only the
                  // fallback.
                  val userId = notification.actor?.userId ?: notification.userId
                  if (!userId.isNullOrBlank()) {
                    onUserClick(userId)
                  } else {
                    // Mark-all only happens when the caller opts in; otherwise this notification
                    // is just opened.
                    if (markAllEnabled) {
                      model.markAllAsRead()
                    }
                    onNotificationClick(notification.id)
                  }
                }
              }

              // Delete notification if allowed
              if (!notification.canDelete.isNullOrBlank()) {
                model.deleteNotification(
                  notification.id,
                  notification.canDelete,
                )
                onDelete(notification.id)
              }
            }

            // Priority 2: If it's reply, reaction, mention (no requestId) - open post with buttons
            !notification.postId.isNullOrBlank() -> {
              // Mark as read if unread
              if (notification.unread) {
                model.markAsRead(notification.id)
              }

              // Open post detail (will show post with Reply/React buttons)
              onPostClick(notification.postId)
            }

            // Priority 3: Default - mark all as read and navigate to post
            else -> {
              if (markAllEnabled) {
                model.markAllAsRead()
              }
              onNotificationClick(notification.id)
            }
          }
        },
        onMarkRead = { notificationId -> model.markAsRead(notificationId) },
        onMarkGroup = { ids -> model.markGroupAsRead(ids) },
        onUserClick = onUserClick,
        onRetry = { model.retryLoad() },
        onRefresh = { model.refreshNotifications() },
        onAcceptRequest = { requestId, notificationId ->
          model.acceptFollowRequest(requestId, notificationId)
        },
        onRejectRequest = { requestId, notificationId ->
          model.rejectFollowRequest(requestId, notificationId)
        },
        pendingRequestIds = pendingRequestIds,
        isRefreshing =
        (uiState as? NotificationsSuccessState)?.isRefreshing
          ?: (uiState is LoadingState),
        filter = filter,
        onFamilySelected = model::selectFamily,
        modifier = Modifier
          .fillMaxSize()
          .padding(paddingValues),
      )
    },
  )
}

/*
 * Renders the communities discovery screen. It collects six view-model flows as Compose state,
 * passes them to the discovery template, and wires category selection, join, community and
 * featured taps to handlers. Three remembered holders, showMenu, sharePending and showConvoPicker,
 * decide which of two bottom sheets is shown. A featured tap goes to a CommunityDetailEffects
 * built with sharePending and showMenu. The menu's send action moves from the menu sheet to the
 * conversation picker, and dismissing the picker clears the pending community.
 */
package live.vync.features.communities.screens

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cover.rememberChromeScrollConnection
import live.social.R
import live.vync.features.communities.components.CommunitiesDiscoveryTemplate
import live.vync.features.communities.components.bottomsheets.CommunityMenuBottomSheet
import live.vync.features.communities.viewmodel.CommunitiesViewModel
import live.vync.features.messaging.components.bottomsheets.ConversationPickerBottomSheet
import live.vync.features.messaging.share.CommunityShare
import live.vync.features.profile.models.Community

/**
 * Thin Screen wrapper around [CommunitiesDiscoveryTemplate].
 *
 * Collects the view model's flows via [collectAsState], forwards callbacks
 * to the template and hosts the community menu and conversation picker sheets.
 */
@Composable
fun CommunitiesScreen(
  bottomPadding: Dp = 0.dp,
  onCommunityClick: (String) -> Unit,
  onSearchChanged: (String) -> Unit,
  onCreateClick: () -> Unit = {},
  onCategoryClick: (String) -> Unit = {},
  onFeedClick: ((String) -> Unit)? = null,
  onChromeVisibilityChanged: (Boolean) -> Unit = {},
  model: CommunitiesViewModel = hiltViewModel(),
) {
  // Each collectAsState recomposes the screen on every emission of its flow; activeFeed comes from
  // discoveryFlow and pendingInvites from suggestedFlow, and both reach the template positionally
  // after featured.
  val activeFeed by model.discoveryFlow.collectAsState()
  val pendingInvites by model.suggestedFlow.collectAsState()
  val featured by model.featuredFlow.collectAsState()
  val categories by model.categoriesFlow.collectAsState()
  val selectedCategory by model.selectedCategoryFlow.collectAsState()
  val categoryCommunities by model.categoryCommunitiesFlow.collectAsState()

  rememberCoroutineScope()
  val context = LocalContext.current
  val shareTitle = stringResource(R.string.share_title)
  stringResource(R.string.share_community_sent)
  stringResource(R.string.share_feed_failed)
  // These holders survive recomposition; sharePending is the community both sheets act on, and
  // while it is null neither sheet is composed.
  val showMenu = remember { mutableStateOf(false) }
  val sharePending = remember { mutableStateOf<Community?>(null) }
  val showConvoPicker = remember { mutableStateOf(false) }

  // Nested scrolling reports chrome visibility changes through [onChromeVisibilityChanged].
  val chromeScrollConnection = rememberChromeScrollConnection(onChromeVisibilityChanged)

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colorScheme.background)
      .nestedScroll(chromeScrollConnection),
  ) {
    // Keyed on model, so the template gets the same handler instances until the view model
    // instance changes.
    val onShare = remember(model) { CommunityActionHandler(model, 0) }
    val onToggleFollow = remember(model) { CommunityActionHandler(model, 1) }
    // Keyed on nothing, so it keeps the first sharePending and showMenu holders; those are
    // remembered too, so they are the same objects the sheet conditions below read.
    val onMenuAction = remember { CommunityDetailEffects(0, sharePending, showMenu) }
    // The top inset comes from the status bar so content starts below it; the bottom comes from
    // the caller's bottomPadding.
    val scaffoldPadding = PaddingValues(
      start = 0.dp,
      top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
      end = 0.dp,
      bottom = bottomPadding,
    )
    // The handlers are named by what the template does with them: kind 0 of CommunityActionHandler
    // toggles the follow of a community, kind 1 selects a category.
    CommunitiesDiscoveryTemplate(
      featured,
      activeFeed,
      pendingInvites,
      categories = categories,
      selectedCategory = selectedCategory,
      filteredState = categoryCommunities,
      onCategorySelected = onToggleFollow,
      onCommunityClicked = { onCommunityClick(it.id) },
      onJoinClicked = onShare,
      onTitleAction = onCreateClick,
      contentPadding = scaffoldPadding,
      modifier = Modifier.fillMaxSize(),
      onFeaturedClicked = { onMenuAction(it) },
    )
  }

  // 3-dot menu bottom sheet for the selected community.
  if (showMenu.value && sharePending.value != null) {
    // The enclosing condition checked sharePending for null in this same composition pass.
    val item = sharePending.value!!
    // isFollowed is nullable, so comparing with true turns an unknown follow state into not a
    // member.
    val isOwn = item.isFollowed == true
    val onDismiss: () -> Unit = remember { { showMenu.value = false } }
    // Keyed on item, context and shareTitle, so a different pending community gets a lambda
    // carrying its own name and id.
    val onShare: () -> Unit = remember(item, context, shareTitle) {
      {
        // The share text embeds the community name and id; shareTitle titles the chooser.
        val intent = Intent(Intent.ACTION_SEND).apply {
          type = "text/plain"
          putExtra(
            Intent.EXTRA_TEXT,
            "Check out ${item.name} community on Glimmer!\n\nhttps://glimmer.example/community/${item.id}",
          )
        }
        // The chooser lets the user pick the receiving app for the plain-text send intent, titled
        // with shareTitle.
        context.startActivity(Intent.createChooser(intent, shareTitle))
      }
    }
    // sharePending is left set, so the picker's condition below holds once showConvoPicker becomes
    // true, while clearing showMenu removes the menu sheet.
    val onReset: () -> Unit = remember {
      {
        showMenu.value = false
        showConvoPicker.value = true
      }
    }
    // Keyed on model and item so the unfollow targets the currently pending id; this lambda does
    // not change showMenu.
    val onMenuRun: () -> Unit = remember(model, item) { { model.unfollowCommunity(item.id) } }
    // Send-in-message hides the menu and opens the conversation picker; leaving unfollows.
    CommunityMenuBottomSheet(
      communityName = item.name,
      creatorName = item.creator?.fullName ?: item.creator?.username.orEmpty(),
      isOwner = false,
      onDismiss = { onDismiss() },
      onShare = { onShare() },
      onSendMessage = { onReset() },
      onLeave = { onMenuRun() },
      isMember = isOwn,
    )
  }

  // Conversation picker for sending the selected community to a conversation.
  if (showConvoPicker.value && sharePending.value != null) {
    val item = sharePending.value!!
    // The payload carries only the community id and name taken from the pending item.
    val payload = CommunityShare(item.id, item.name)
    // The picker hands over its summary of how the share landed; it is shown as a short toast.
    val onShareSent: (String) -> Unit = remember(context) {
      { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
    // Clearing sharePending as well as the flag means the menu cannot reappear until a new
    // community is selected.
    val onShareDismiss: () -> Unit = remember {
      {
        showConvoPicker.value = false
        sharePending.value = null
      }
    }
    ConversationPickerBottomSheet(
      payload = payload,
      onSent = onShareSent,
      onDismiss = onShareDismiss,
    )
  }
}

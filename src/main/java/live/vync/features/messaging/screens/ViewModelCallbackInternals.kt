/*
 * Runs one callback chosen by an integer kind: each branch casts the untyped receiver and argument
 * to the types that kind expects, then either hands the value to a view model or drives a GIPHY
 * grid or dialog view. The lower kinds pass a typed query, a picked filter or a color into
 * notifications, group creation, rewards and search view models. The higher kinds act on GIPHY
 * views: they post grid work, move a drag offset, search for a user, drop a recent item, switch
 * dialog modes and open a user's profile panel. Nothing is kept between calls, since all state
 * lives on the receiver, and each branch either returns Unit or throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package live.vync.features.messaging.screens

import android.content.Context
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import blendmode.BlendModeApi29
import callbacks.IndexedCallback
import com.giphy.sdk.core.models.GPHAgeGroup
import com.giphy.sdk.core.models.GPHGender
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.User
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import com.giphy.sdk.ui.views.GifView
import com.giphy.sdk.ui.views.GiphyGridView
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import giphycore.Suggestion
import giphycore.SuggestionType
import giphycore.ThemeColors
import giphydialog.ContentHelpers
import giphydialog.DialogHelpers
import giphydialog.QueryHelpers
import giphydialog.TextModeHelpers
import giphylist.GridItem
import giphylist.GridItemType
import giphylist.GridRunnable
import giphyviews.DialogMode
import giphyviews.DragTracker
import giphyviews.ProfileDismissListener
import giphyviews.ProfileSheetCallback
import giphyviews.UserProfileInfoDialog
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.max
import live.social.IndexedRunnable
import live.social.MainActivity
import live.social.R
import live.vync.core.links.ShareLinkTarget
import live.vync.core.media.components.ComponentUtils
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.messaging.viewmodel.CreateGroupViewModel
import live.vync.features.messaging.viewmodel.GroupMembersViewModel
import live.vync.features.notifications.NotificationFilter
import live.vync.features.notifications.VyncFirebaseMessagingService
import live.vync.features.notifications.viewmodel.NotificationsViewModel
import live.vync.features.profile.viewmodel.FollowViewModel
import live.vync.features.profile.viewmodel.ProfileViewModel
import live.vync.features.profile.viewmodel.UserProfileViewModel
import live.vync.features.qr.LinkUtils
import live.vync.features.qr.QrScanActivity
import live.social.features.rewards.models.CatalogFilterChip
import live.social.features.rewards.models.HistoryFilterChip
import live.vync.features.rewards.viewmodel.AuraColor
import live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel
import live.vync.features.rewards.viewmodel.RedeemCatalogViewModel
import live.vync.features.rewards.viewmodel.RedemptionHistoryViewModel
import live.vync.features.search.viewmodel.SearchViewModel
import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel
import logging.DebugLog
import profile.ProfileLoader
import viewlookup.ViewLookup
import viewutils.LayoutHelpers


// Kinds of ViewModelCallback that nothing in the program constructs: bodies written against another version's
// view models (CreateGroupViewModel.onTextChanged, NotificationFilter, the rewards view models' public flows,
// SearchViewModel.onSearchQueryChange) and copies of GIPHY SDK internals on shrunk names. Left out of the build (README).
internal object ViewModelCallbackInternals {

    /**
     * The kind alone picks the casts, so a receiver or argument of another type fails with
     * ClassCastException before anything changes. Any kind not listed here, such as 1, 2, 4 to 7,
     * 12, 14, 15, a negative number or one above 26, falls to the last branch and is treated as a
     * Suggestion.
     */
    fun invoke(receiver: Any?, kind: Int, arg: Any?): Any? {
        return when (kind) {
            // Passes the typed text straight on to the group-creation view model; this branch does
            // no filtering or trimming.
            0 -> {
                (receiver as CreateGroupViewModel).onTextChanged(arg as String)
                Unit
            }
            // Handles a change of notification filter; it resets the filter and then reloads.
            3 -> {
                val filter = arg as NotificationFilter
                val vm = receiver as NotificationsViewModel
                // This is an identity check, so picking the filter that is already active does
                // nothing and sends no request. A reset is followed by a reload in this order, so
                // the load starts only after the new filter has been handed over.
                if (vm.filterState.value !== filter) {
                    vm.resetFilter(filter)
                    vm.loadNotifications(true)
                }
                Unit
            }
            // Assigns the chosen aura color to the view model's selectedAuraColor holder; anything
            // reading that holder sees the new color.
            8 -> {
                val color = arg as AuraColor
                (receiver as ConfirmRedemptionViewModel).selectedAuraColor.value = color
                Unit
            }
            // Every keystroke is written to the catalog's searchQuery holder as it arrives; this
            // branch adds no debounce.
            9 -> {
                val query = arg as String
                (receiver as RedeemCatalogViewModel).searchQuery.value = query
                Unit
            }
            // Catalog and history filters are kept apart: this kind sets the redeem catalog's
            // filter, and kind 11 sets the redemption history's filter.
            10 -> {
                val filter = arg as CatalogFilterChip
                (receiver as RedeemCatalogViewModel).selectedFilter.value = filter
                Unit
            }
            11 -> {
                val filter = arg as HistoryFilterChip
                (receiver as RedemptionHistoryViewModel).selectedFilter.value = filter
                Unit
            }
            // Hands the search screen its new query text through the view model's own method, not
            // by writing to a field.
            13 -> {
                (receiver as SearchViewModel).onSearchQueryChange(arg as String)
                Unit
            }
            // The numeric argument is converted but not used further. The GridRunnable is queued
            // with post, so it runs later on the view's UI thread rather than inside this call.
            16 -> {
                (arg as Number).toInt()
                val recyclerView = receiver as SmartGridRecyclerView
                DebugLog.log()
                recyclerView.post(GridRunnable(1, recyclerView))
                Unit
            }
            // Moves a drag tracker by delta and never lets its offset fall below zero.
            17 -> {
                val delta = (arg as Number).toFloat()
                val tracker = receiver as DragTracker
                DebugLog.log()
                // The sum is clamped, stored back in tracker.offset and then applied. With offset
                // 30 and delta −50 the sum is −20, so 0 is stored and applied; with offset 30 and
                // delta 15 the result is 45.
                tracker.applyOffset(max(delta + tracker.offset, 0f).also { tracker.offset = it })
                Unit
            }
            // Starts a grid search for "@username". The gender, age group and language come from
            // gridView.f; when that is null, all three are passed as null.
            18 -> {
                val username = arg as String
                val gridView = receiver as GiphyGridView
                val mention = ComponentUtils.concat("@", username)
                val content = gridView.f
                val gender: GPHGender? = content?.f
                val ageGroup: GPHAgeGroup? = content?.g
                val lang: String? = content?.h
                gridView.a.w0(GPHContent.searchQuery(mention, gender = gender, ageGroup = ageGroup, lang = lang))
                Unit
            }
            // Removes an item from recents only while the grid is showing the recents content. It
            // then passes GPHContent.recents to gridView.a.w0 again; in any other content nothing
            // changes.
            19 -> {
                val id = arg as String
                val gridView = receiver as GiphyGridView
                if (gridView.f == GPHContent.recents) {
                    ThemeColors.recents().remove(id)
                    gridView.a.w0(GPHContent.recents)
                }
                Unit
            }
            // Fills the dialog's search input with "@username". If the search bar or its input is
            // null, the safe calls make this a no-op.
            20 -> {
                val username = arg as String
                (receiver as GiphyDialogView).searchBar?.searchInput?.setText("@" + username)
                Unit
            }
            // The same recents removal as kind 19, but the dialog's contentType decides the check,
            // and the reload goes to the dialog's gifs recycler view.
            21 -> {
                val id = arg as String
                val dialog = receiver as GiphyDialogView
                if (dialog.contentType == GPHContentType.recents) {
                    ThemeColors.recents().remove(id)
                    dialog.gifsRecyclerView.w0(GPHContent.recents)
                }
                Unit
            }
            // Decides the dialog mode from a count. When the count is above zero, the mode is
            // Create if SmartGridRecyclerView.s0 accepts the grid's media and Search if it does
            // not. A count of zero or less always gives Search, and the grid items are not read at
            // all.
            22 -> {
                val count = (arg as Number).toInt()
                val dialog = receiver as GiphyDialogView
                val query = dialog.query
                // mediaSelectorView.o is called only when a query is present; a null or empty
                // query skips it, and a null selector skips it too.
                if (!query.isNullOrEmpty()) {
                    dialog.mediaSelectorView?.o()
                }
                val mode = if (count > 0) {
                    // Gathers the Media found in the grid's items into a new list; items whose
                    // data is not Media are skipped and do not make the branch fail.
                    val media = (dialog.gifsRecyclerView.z1 as Iterable<GridItem>)
                        .mapNotNullTo(ArrayList()) { it.data as? Media }
                    if (SmartGridRecyclerView.s0(media)) DialogMode.Create else DialogMode.Search
                } else {
                    DialogMode.Search
                }
                DialogHelpers.setMode(dialog, mode)
                Unit
            }
            // Opens a profile panel for a tapped user. Any other item type, or a user-profile item
            // whose data is not a User, leaves the branch with Unit and nothing shown.
            23 -> {
                val event = arg as GridItem
                val dialog = receiver as GiphyDialogView
                if (event.type == GridItemType.UserProfile) {
                    val user = event.data as? User
                    if (user != null) {
                        val context: Context = dialog.context
                        val userDialog = UserProfileInfoDialog()
                        userDialog.callback = IndexedCallback(19)
                        userDialog.contentView = View.inflate(context, R.layout.gph_user_profile_info_dialog, null)
                        val contentView = userDialog.contentView
                        // Binds the profile layout; the first view that cannot be found is reported
                        var missingId = R.id.body
                        // missingId is set just before each lookup, so when a lookup gives null,
                        // the throw below names exactly that view. The lookups run in this fixed
                        // order, and each one runs only after the one before it has succeeded.
                        val body = ViewLookup.findChildViewById(R.id.body, contentView) as NestedScrollView?
                        if (body != null) {
                            missingId = R.id.channelAvatarContainer
                            // The avatar container is only checked for presence; unlike the other
                            // eight views, it is not passed into the binding.
                            if (ViewLookup.findChildViewById(R.id.channelAvatarContainer, contentView) as FrameLayout? != null) {
                                missingId = R.id.channelDescription
                                val channelDescription =
                                    ViewLookup.findChildViewById(R.id.channelDescription, contentView) as TextView?
                                if (channelDescription != null) {
                                    missingId = R.id.channelName
                                    val channelName =
                                        ViewLookup.findChildViewById(R.id.channelName, contentView) as TextView?
                                    if (channelName != null) {
                                        missingId = R.id.dialog_container
                                        val dialogContainer =
                                            ViewLookup.findChildViewById(R.id.dialog_container, contentView) as CoordinatorLayout?
                                        if (dialogContainer != null) {
                                            missingId = R.id.socialContainer
                                            val socialContainer =
                                                ViewLookup.findChildViewById(R.id.socialContainer, contentView) as LinearLayout?
                                            if (socialContainer != null) {
                                                missingId = R.id.userChannelGifAvatar
                                                val gifAvatar =
                                                    ViewLookup.findChildViewById(R.id.userChannelGifAvatar, contentView) as GifView?
                                                if (gifAvatar != null) {
                                                    missingId = R.id.userName
                                                    val userName =
                                                        ViewLookup.findChildViewById(R.id.userName, contentView) as TextView?
                                                    if (userName != null) {
                                                        missingId = R.id.verifiedBadge
                                                        val verifiedBadge =
                                                            ViewLookup.findChildViewById(R.id.verifiedBadge, contentView) as ImageView?
                                                        if (verifiedBadge != null) {
                                                            missingId = R.id.websiteUrl
                                                            val websiteUrl =
                                                                ViewLookup.findChildViewById(R.id.websiteUrl, contentView) as TextView?
                                                            if (websiteUrl != null) {
                                                                // The binding takes the nine found views in this
                                                                // order. The code below reads them back through the
                                                                // binding's fields with casts, so this order and
                                                                // those casts must stay in step.
                                                                userDialog.binding = io.sentry.android.replay.video.d_2(
                                                                    body, channelDescription, channelName, dialogContainer,
                                                                    socialContainer, gifAvatar, userName, verifiedBadge,
                                                                    websiteUrl
                                                                )
                                                                userDialog.width = -1
                                                                userDialog.height = -1
                                                                userDialog.overlapAnchor = true
                                                                userDialog.isOutsideTouchable = true
                                                                // The panel's background comes from the current
                                                                // theme, so the panel follows the theme that is
                                                                // active when it opens.
                                                                userDialog.contentView
                                                                    .setBackgroundColor(ThemeColors.theme.backgroundColor())
                                                                // The loader is built from the tapped user; later
                                                                // steps read the user back from the loader, not from
                                                                // the local variable.
                                                                userDialog.profileLoader = ProfileLoader(context, user)
                                                                val binding = userDialog.binding!!
                                                                val descriptionView = binding.b as TextView
                                                                val userNameView = binding.c_3 as TextView
                                                                val channelNameView = binding.g as TextView
                                                                val background: Drawable =
                                                                    (binding.a as NestedScrollView).background
                                                                val overlayColor = ThemeColors.theme.overlayColor()
                                                                // On API 29 and above the overlay tint is a
                                                                // blend-mode filter, and below that it is a
                                                                // PorterDuff filter. In either path, a null mode
                                                                // leaves filter null, and assigning null clears any
                                                                // tint the background had.
                                                                val filter: ColorFilter?
                                                                if (Build.VERSION.SDK_INT >= 29) {
                                                                    val blendMode = BlendModeApi29.blendMode(10)
                                                                    filter = if (blendMode != null) {
                                                                        BlendModeApi29.colorFilter(overlayColor, blendMode)
                                                                    } else {
                                                                        null
                                                                    }
                                                                } else {
                                                                    val mode: PorterDuff.Mode? = ViewLookup.porterDuffMode(10)
                                                                    filter = if (mode != null) {
                                                                        PorterDuffColorFilter(overlayColor, mode)
                                                                    } else {
                                                                        null
                                                                    }
                                                                }
                                                                background.colorFilter = filter
                                                                channelNameView.setTextColor(ThemeColors.theme.textColor())
                                                                userNameView.setTextColor(ThemeColors.theme.textColor())
                                                                descriptionView.setTextColor(ThemeColors.theme.secondaryTextColor())
                                                                val badgeView = binding.h as ImageView
                                                                val avatarView = binding.f as GifView
                                                                val profileUser = userDialog.profileLoader.user as User
                                                                val displayName = profileUser.displayName
                                                                // INVISIBLE keeps the view's space in the layout. So
                                                                // a user with no display name still has an empty row
                                                                // where the handle would be, not a collapsed one.
                                                                userNameView.visibility =
                                                                    if (!displayName.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                                                                userNameView.text = "@" + profileUser.username
                                                                // The badge is shown only when the user is verified
                                                                // and also has a non-empty display name; a verified
                                                                // user without one gets no badge.
                                                                var badgeVisibility = View.INVISIBLE
                                                                if (profileUser.verified) {
                                                                    if (!profileUser.displayName.isNullOrEmpty()) {
                                                                        badgeVisibility = View.VISIBLE
                                                                    }
                                                                }
                                                                badgeView.visibility = badgeVisibility
                                                                // The avatar is loaded only when the user has an
                                                                // avatar URL; otherwise avatarView keeps whatever
                                                                // the layout gave it.
                                                                if (!profileUser.avatarUrl.isNullOrEmpty()) {
                                                                    val avatarUrl = profileUser.avatarUrl
                                                                    // Requests the 200px-high rendition of the avatar
                                                                    val resizedUrl = if (!avatarUrl.isNullOrEmpty()) {
                                                                        // The suffix goes before the last dot. For example,
                                                                        // "avatars/u1.png" becomes "avatars/u1/200h.png",
                                                                        // and "avatars/u1", which has no dot, becomes
                                                                        // "avatars/u1/200h".
                                                                        val dot = avatarUrl.lastIndexOf(".")
                                                                        val extension = if (dot >= 0) avatarUrl.substring(dot) else ""
                                                                        avatarUrl.substring(0, if (dot < 0) avatarUrl.length else dot) +
                                                                            "/200h" + extension
                                                                    } else {
                                                                        null
                                                                    }
                                                                    avatarView.g(resizedUrl)
                                                                }
                                                                // The header shows the display name and falls back
                                                                // to the username when the display name is null or
                                                                // empty.
                                                                if (!profileUser.displayName.isNullOrEmpty()) {
                                                                    channelNameView.text = profileUser.displayName
                                                                } else {
                                                                    channelNameView.text = profileUser.username
                                                                }
                                                                val socialView = binding.e as LinearLayout
                                                                val loaderUser = userDialog.profileLoader.user as User
                                                                // The description is shown only when it is
                                                                // non-empty; otherwise the view keeps the visibility
                                                                // the inflated layout gave it.
                                                                if (!loaderUser.description.isNullOrEmpty()) {
                                                                    descriptionView.visibility = View.VISIBLE
                                                                    descriptionView.text = loaderUser.description
                                                                }
                                                                // The social row is removed from the layout entirely
                                                                // when it has no children, and shown when it has at
                                                                // least one.
                                                                if (socialView.childCount > 0) {
                                                                    socialView.visibility = View.VISIBLE
                                                                } else {
                                                                    socialView.visibility = View.GONE
                                                                }
                                                                (binding.d as CoordinatorLayout).setOnClickListener(
                                                                    com.google.android.material.button.h_2(userDialog, 11)
                                                                )
                                                                // The body scroll view acts as a bottom sheet. A
                                                                // sheet callback is attached to it, and a runnable
                                                                // is queued on the content view to run 100 ms later.
                                                                val behavior = BottomSheetBehavior.from(
                                                                    userDialog.binding!!.a as NestedScrollView
                                                                )
                                                                behavior.addBottomSheetCallback(ProfileSheetCallback(userDialog, 0))
                                                                userDialog.contentView
                                                                    .postDelayed(IndexedRunnable(userDialog, 12), 100L)
                                                                userDialog.setOnDismissListener(ProfileDismissListener(userDialog, 2))
                                                                // The panel is stored on the GIPHY dialog before it
                                                                // is passed, together with the gifs recycler view,
                                                                // to a_2.a0.
                                                                dialog.userProfileInfoDialog = userDialog
                                                                dialog.userProfileInfoDialog?.let {
                                                                    io.sentry.config.a_2.a0(it, dialog.gifsRecyclerView)
                                                                }
                                                                // This return is the only way out after a full
                                                                // binding; it leaves invoke at once, so it skips the
                                                                // throw and the Unit below.
                                                                return Unit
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
                        // Reached only when a lookup gave null. The message uses the resource name
                        // of the first missing view, taken from missingId.
                        throw NullPointerException(
                            "Missing required view with ID: " + contentView.resources.getResourceName(missingId)
                        )
                        return null
                    }
                }
                Unit
            }
            24 -> {
                // Runs the dialog's query handling with the text exactly as given, which may be
                // null, and false as the last argument.
                QueryHelpers.onQuery(receiver as GiphyDialogView, arg as String?, false)
                Unit
            }
            25 -> {
                val username = arg as String?
                val dialog = receiver as GiphyDialogView
                // A null username is not added to recent searches, but the query still runs, with
                // true as the last argument.
                if (username != null) {
                    dialog.recentSearches.a(username)
                }
                QueryHelpers.onQuery(dialog, username, true)
                Unit
            }
            // Switches the content type. Search mode and the new type are both set before the
            // layout refresh and the content update, so both see the new type together with the
            // current query.
            26 -> {
                val type = arg as GPHContentType
                val dialog = receiver as GiphyDialogView
                DebugLog.log()
                DialogHelpers.setMode(dialog, DialogMode.Search)
                dialog.contentType = type
                LayoutHelpers.refreshLayout(dialog)
                ContentHelpers.updateContent(dialog, dialog.query)
                Unit
            }
            else -> {
                val selection = arg as Suggestion
                val dialog = receiver as GiphyDialogView
                val type = selection.type
                val term = selection.term
                // A text suggestion switches the dialog into Create mode and sets the text content
                // type on both the selector and the dialog. Any other suggestion adds its term to
                // recent searches and puts it in the search bar, and the mode is left as it was.
                if (type == SuggestionType.Text) {
                    DialogHelpers.setMode(dialog, DialogMode.Create)
                    TextModeHelpers.showTextMode(dialog)
                    dialog.mediaSelectorView?.gphContentType = GPHContentType.text
                    dialog.contentType = GPHContentType.text
                    LayoutHelpers.refreshLayout(dialog)
                    ContentHelpers.updateContent(dialog, dialog.query)
                } else {
                    dialog.recentSearches.a(term)
                    dialog.searchBar?.setText(term)
                }
                Unit
            }
        }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package live.vync.features.messaging.screens

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlin.jvm.internal.FunctionReferenceImpl
import live.social.MainActivity
import live.social.R
import live.vync.core.links.ShareLinkTarget
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.messaging.viewmodel.GroupMembersViewModel
import live.vync.features.notifications.VyncFirebaseMessagingService
import live.vync.features.profile.viewmodel.FollowViewModel
import live.vync.features.profile.viewmodel.ProfileViewModel
import live.vync.features.profile.viewmodel.UserProfileViewModel
import live.vync.features.qr.LinkUtils
import live.vync.features.qr.QrScanActivity
import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel

/**
 * Bound function reference that dispatches on [kind] to one of several single-argument callbacks.
 */
class ViewModelCallback : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Selects which branch of invoke runs. Kinds without a branch here return Unit.
     */
    @JvmField
    val kind: Int

    /**
     * The arity, name, signature and flags are passed to FunctionReferenceImpl as metadata
     * describing the referenced member. Invoke ignores them and dispatches on kind alone, so kind
     * must agree with the receiver type or the receiver cast in invoke throws ClassCastException.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Kind 5 is the branch that calls ProfileViewModel.blockUser, which matches the name and
     * signature given here.
     */
    constructor(model: ProfileViewModel) : super(
        1, model, ProfileViewModel::class.java, "blockUser", "blockUser(Ljava/lang/String;)V", 0
    ) {
        kind = 5
    }

    /**
     * Kind 6 is the branch that casts the receiver to UserProfileViewModel. Any other kind would
     * fail that cast.
     */
    constructor(model: UserProfileViewModel) : super(
        1, model, UserProfileViewModel::class.java, "blockUser", "blockUser(Ljava/lang/String;)V", 0
    ) {
        kind = 6
    }

    /**
     * Kind 1 is the branch that calls updateSearchQuery, which is the member this reference names.
     */
    constructor(model: GroupMembersViewModel) : super(
        1, model, GroupMembersViewModel::class.java, "updateSearchQuery", "updateSearchQuery(Ljava/lang/String;)V", 0
    ) {
        kind = 1
    }

    /**
     * Most branches return Unit. Kind 2 returns the result of isActiveConversation, and kind 7
     * returns whether the link was opened. A null or wrongly typed argument makes the casts throw.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            1 -> {
                (receiver as GroupMembersViewModel).updateSearchQuery(arg as String)
                Unit
            }
            2 -> (receiver as VyncFirebaseMessagingService).isActiveConversation(arg as String)
            4 -> {
                (receiver as FollowViewModel).onSearchQueryChanged(arg as String)
                Unit
            }
            5 -> {
                (receiver as ProfileViewModel).blockUser(arg as String)
                Unit
            }
            6 -> {
                (receiver as UserProfileViewModel).blockUser(arg as String)
                Unit
            }
            7 -> {
                val link = arg as ShareLinkTarget
                val activity = receiver as QrScanActivity
                // This stays true only if building the URL, parsing it and starting the activity
                // all return normally. Any exception skips finish, shows a toast and keeps the
                // scanner open.
                var opened = true
                try {
                    val webUri = Uri.parse(LinkUtils.toUrl(link))
                    // The explicit MainActivity component sends the link to this app's main
                    // activity instead of letting the system pick a handler.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, webUri, activity, MainActivity::class.java))
                    activity.finish()
                } catch (e: Exception) {
                    Toast.makeText(activity, R.string.common_error_generic, Toast.LENGTH_LONG).show()
                    opened = false
                }
                opened
            }
            12 -> {
                (receiver as FeedViewModel).blockUser(arg as String)
                Unit
            }
            14 -> {
                (receiver as ArchiveFeedsViewModel).unarchive(arg as String)
                Unit
            }
            15 -> {
                (receiver as ArchiveFeedsViewModel).permanentlyDelete(arg as String)
                Unit
            }
            // The other kinds (another version's view models, GIPHY SDK internals) stand apart in
            // ViewModelCallbackInternals.kt, left out of the build; nothing here constructs them.
            else -> Unit
        }
    }
}

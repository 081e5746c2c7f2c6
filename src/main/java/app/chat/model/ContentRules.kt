/*
 * Maps server send policies and restrictions onto what the chat composer offers. restrictionFor
 * turns a SendPolicy into a MessageFilter, and every filter-taking check here goes through
 * hasType, so only a TypeFilter ever allows a content type. Restriction reasons and types are
 * matched as raw strings to pick a message resource or to judge whether they are known.
 * canModerate compares roles, and the object keeps no mutable state.
 */
package app.chat.model

import live.social.R
import live.vync.features.messaging.components.organisms.AttachmentAction
import live.social.features.messaging.models.ChatContentType
import live.social.features.messaging.models.SendPolicy
import live.social.features.messaging.models.SendRestriction
import java.time.Instant
import java.time.OffsetDateTime

object ContentRules {
    val URL_REGEX = Regex("https?://[^\\s<>\"'`]+")
    fun getRestrictionMessageRes(restriction: SendRestriction): Int {
        // Unlisted reasons, including "post_restricted", and unlisted types under
        // "type_not_allowed" all fall back to the generic refused-post string.
        return when (restriction.reason) {
            "media_restricted" -> R.string.chat_rules_refused_media
            "muted" -> R.string.chat_rules_banner_muted
            "type_not_allowed" -> when (restriction.type) {
                "gifs_stickers" -> R.string.chat_rules_refused_gifs_stickers
                "photos" -> R.string.chat_rules_refused_photos
                "shares" -> R.string.chat_rules_refused_shares
                "videos" -> R.string.chat_rules_refused_videos
                "files" -> R.string.chat_rules_refused_files
                "links" -> R.string.chat_rules_refused_links
                "polls" -> R.string.chat_rules_refused_polls
                "voice" -> R.string.chat_rules_refused_voice
                else -> R.string.chat_rules_refused_post
            }
            else -> R.string.chat_rules_refused_post
        }
    }

    fun matchesUrl(text: String): Boolean =
        URL_REGEX.containsMatchIn(text)

    /**
     * A null policy allows all of ChatContentType.ALL, and a postable policy allows only its
     * allowedTypes. A refused "muted" policy keeps mutedUntil, which is null when absent or
     * unparsable. Any other refusal becomes AdminsOnlyPolicy, whose isRestricted is null when
     * participantRole is null.
     */
    fun restrictionFor(sendPolicy: SendPolicy?, participantRole: String?): MessageFilter =
        when {
            sendPolicy == null -> TypeFilter(ChatContentType.ALL.toSet())
            sendPolicy.canPost -> TypeFilter(sendPolicy.allowedTypes.toSet())
            sendPolicy.reason == "muted" ->
                MutedPolicy(parseInstant(sendPolicy.mutedUntil))

            else -> AdminsOnlyPolicy(isRestricted = participantRole?.let { it == "owner_only" })
        }

    /**
     * The when must cover every AttachmentAction. GIF/sticker needs only its type, while gallery,
     * camera, video and file actions also need isAudioMediaEnabled.
     */
    fun filterByType(restriction: MessageFilter, isAudioMediaEnabled: Boolean): List<AttachmentAction> =
        AttachmentAction.entries.filter { action ->
            when (action) {
                AttachmentAction.PICK_FROM_GALLERY, AttachmentAction.TAKE_A_PHOTO ->
                    isAudioMediaEnabled && hasType(restriction, "photos")
                AttachmentAction.RECORD_A_VIDEO -> isAudioMediaEnabled && hasType(restriction, "videos")
                AttachmentAction.GIF_STICKER -> hasType(restriction, "gifs_stickers")
                AttachmentAction.FILES -> isAudioMediaEnabled && hasType(restriction, "files")
            }
        }

    fun allowsVoice(restriction: MessageFilter): Boolean =
        hasType(restriction, "voice")

    /** True when the policy is a type filter that lists links. */
    fun allowsLinks(restriction: MessageFilter): Boolean =
        hasType(restriction, "links")

    /**
     * Any MessageFilter that is not a TypeFilter returns false for every type.
     */
    fun hasType(restriction: MessageFilter, type: String): Boolean =
        restriction is TypeFilter && type in restriction.types

    /** Owners outrank everyone but other owners; admin roles outrank non-admin roles. */
    private fun isAdminRole(role: String): Boolean = RoleChecks.isPrivilegedRole(role)

    /**
     * Nobody may act on themselves or on an owner, with role names compared ignoring case. An
     * owner may act on anyone else, and an admin role only on non-admin roles. For example, actor
     * "OWNER" with target "admin" and isSelf false gives true.
     */
    fun canModerate(actorRole: String, targetRole: String, isSelf: Boolean): Boolean =
        !isSelf && !targetRole.equals("owner", ignoreCase = true) &&
            (actorRole.equals("owner", ignoreCase = true) || isAdminRole(actorRole) && !isAdminRole(targetRole))

    /**
     * "type_not_allowed" counts as known only when its type is in ChatContentType.ALL, and any
     * other unlisted reason is unknown.
     */
    fun isKnownRestriction(restriction: SendRestriction): Boolean =
        when (restriction.reason) {
            "post_restricted" -> true
            "type_not_allowed" -> restriction.type in ChatContentType.ALL
            "muted" -> true
            "media_restricted" -> true
            else -> false
        }

    /**
     * Expects an offset date-time string. Null input or a parse failure yields null instead of
     * throwing.
     */
    fun parseInstant(value: String?): Instant? =
        value?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }

    fun allowsGifsStickers(restriction: MessageFilter): Boolean =
        hasType(restriction, "gifs_stickers")

    /**
     * Applies the same type check as allowsGifsStickers, gated by the isEnabled switch.
     */
    fun canPickGifsStickers(restriction: MessageFilter, isEnabled: Boolean): Boolean =
        isEnabled && hasType(restriction, "gifs_stickers")
}

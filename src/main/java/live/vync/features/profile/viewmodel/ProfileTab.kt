package live.vync.features.profile.viewmodel

import androidx.annotation.StringRes
import live.social.R

/**
 * The profile pager's tabs. The screens branch on the ordinal: 2 is the media grid, 5 the about
 * tab. LIKES reads the signed-in user's likes, so only one's own profile shows it.
 */
enum class ProfileTab(@StringRes val labelRes: Int) {
    POSTS(R.string.profile_tab_posts),
    REPOSTS(R.string.profile_tab_reposts),
    MEDIA(R.string.profile_tab_media),
    LIKES(R.string.profile_tab_likes),
    GROUPS(R.string.profile_tab_groups),
    ABOUT(R.string.profile_tab_about);

    companion object {
        /** The older name of LIKES. */
        @JvmField
        val LIKED: ProfileTab = LIKES

        val tabs: List<ProfileTab> = entries
        val selfTabs: List<ProfileTab> = entries
        val otherTabs: List<ProfileTab> = entries - LIKES
    }
}

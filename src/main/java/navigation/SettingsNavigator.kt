package navigation

import androidx.navigation.NavController

/**
 * The screens' named moves on the NavController of MainActivity's NavHost.
 */
class SettingsNavigator(val controller: NavController) {
    fun navigateBack() {
        controller.popBackStack()
    }

    /** Leaves the livestream screen; the stream plays on in the mini-player over the screen before. */
    fun minimizeCurrentLivestream() {
        controller.popBackStack()
    }

    fun navigateToJoinCollabCommunity(communityId: String) {
        controller.navigate("community_details/$communityId")
    }

    /** This version has no replays screen: the ended stream's screen is left for the one before. */
    fun navigateToReplays() {
        controller.popBackStack()
    }
}

package live.vync.features.cylara.screens

import live.vync.features.communities.components.CommunityListLambda
import live.vync.features.communities.screens.create.CreateScreenLambda
import p5.o

// Navigation Helper

internal class NavigationAction(private val navigator: o, private val kind: Int) : () -> Any {
    /**
     * Returns Unit for every kind except 16, which yields a Boolean that callers must cast. Kinds
     * outside 0–28, negatives included, open help_search.
     */
    override operator fun invoke(): Any = when (kind) {
        // Kinds 0–3, 6, 7, 9–13, 15 and 26 all make the same e() call.
        0 -> { navigator.e(); Unit }
        1 -> { navigator.e(); Unit }
        2 -> { navigator.e(); Unit }
        3 -> { navigator.e(); Unit }
        4 -> { o.d(navigator, "create_community_details"); Unit }
        5 -> { navigator.c("create_community_description", CommunityListLambda(29)); Unit }
        6 -> { navigator.e(); Unit }
        7 -> { navigator.e(); Unit }
        8 -> { navigator.c("create_community_photo", CreateScreenLambda(0)); Unit }
        9 -> { navigator.e(); Unit }
        10 -> { navigator.e(); Unit }
        11 -> { navigator.e(); Unit }
        12 -> { navigator.e(); Unit }
        13 -> { navigator.e(); Unit }
        14 -> { o.d(navigator, "gifts_and_level?tab=level"); Unit }
        15 -> { navigator.e(); Unit }
        // Only reads the current destination and never navigates. A null at any step compares as
        // false.
        16 -> {
            // Whether the current destination is the livestream screen
            (navigator.b.g()?.b?.b?.f as String?) == "livestream/{roomId}?isHost={isHost}"
        }
        17 -> { o.d(navigator, "group_invites"); Unit }
        18 -> { o.d(navigator, "message_requests"); Unit }
        19 -> { o.d(navigator, "archived_conversations"); Unit }
        20 -> { o.d(navigator, "about_app"); Unit }
        21 -> { o.d(navigator, "blocked_users"); Unit }
        22 -> { o.d(navigator, "my_comments"); Unit }
        23 -> { o.d(navigator, "hidden_feeds"); Unit }
        24 -> { o.d(navigator, "time_management"); Unit }
        25 -> { o.d(navigator, "search_history"); Unit }
        26 -> { navigator.e(); Unit }
        27 -> { o.d(navigator, "theme_settings"); Unit }
        28 -> { o.d(navigator, "font_settings"); Unit }
        else -> { o.d(navigator, "help_search"); Unit }
    }
}

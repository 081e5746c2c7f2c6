/*
 * Turns one argument into a route string and hands it to the settings navigator. The kind set at
 * construction chooses the route: feed detail, user profile, community details, shorts player, a
 * livestream opened as host, or the feed activity screen. Most kinds cast the argument to a String
 * id and append it to a fixed prefix. Kinds 3 and 11 instead take a feed activity target and build
 * a route with query parameters. The argument's type must match the kind, or the cast throws.
 */
package live.vync.features.communities.screens;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedActivityTarget;

import navigation.SettingsNavigator;

public final class ScreenRouteHandler implements Function1 {
    public final int kind;
    public final SettingsNavigator navigator;

    public ScreenRouteHandler(SettingsNavigator settingsNavigator, int i2) {
        this.kind = i2;
        this.navigator = settingsNavigator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0, 1, 4 and 10, and any kind below 0 or above 12, go to feed/{id}. Kinds 5, 7, 8
        // and 9 go to user_profile/{id}. Kind 6 goes to community_details/{id}, and kind 12 goes
        // to shorts_player/{id}.
        switch (this.kind) {
            case 0:
                String id2 = (String) obj;
                SettingsNavigator.navigate(this.navigator, "feed/" + id2);
                return Unit.INSTANCE;
            case 1:
                String id3 = (String) obj;
                SettingsNavigator.navigate(this.navigator, "feed/" + id3);
                return Unit.INSTANCE;
            case 2:
                String sessionId = (String) obj;
                // Opens the session as host. For example, session id s1 gives
                // livestream/s1?isHost=true.
                SettingsNavigator.navigate(this.navigator, "livestream/" + sessionId + "?isHost=true");
                return Unit.INSTANCE;
            case 3:
                // All five target fields are read first, then joined. For example, feed id f1, tab
                // 2, likes 5, reposts 1 and quotes 0 give
                // feed_activity/f1?tab=2&likes=5&reposts=1&quotes=0.
                FeedActivityTarget info = (FeedActivityTarget) obj;
                String infoFeedId = info.getFeedId();
                int tab = info.getTab();
                int likes = info.getLikes();
                int reposts = info.getReposts();
                int quotes = info.getQuotes();
                // feed_activity route with the tab and the counters as query parameters
                StringBuilder builder = new StringBuilder("feed_activity/").append(infoFeedId).append("?tab=").append(tab).append("&likes=");
                builder.append(likes).append("&reposts=").append(reposts).append("&quotes=");
                SettingsNavigator.navigate(this.navigator, builder.append(quotes).toString());
                return Unit.INSTANCE;
            case 4:
                String id4 = (String) obj;
                SettingsNavigator.navigate(this.navigator, "feed/" + id4);
                return Unit.INSTANCE;
            case 5:
                String userId = (String) obj;
                SettingsNavigator.navigate(this.navigator, "user_profile/" + userId);
                return Unit.INSTANCE;
            case 6:
                String communityId = (String) obj;
                SettingsNavigator.navigate(this.navigator, "community_details/" + communityId);
                return Unit.INSTANCE;
            case 7:
                String userId2 = (String) obj;
                SettingsNavigator.navigate(this.navigator, "user_profile/" + userId2);
                return Unit.INSTANCE;
            case 8:
                String userId3 = (String) obj;
                SettingsNavigator.navigate(this.navigator, "user_profile/" + userId3);
                return Unit.INSTANCE;
            case 9:
                String userId4 = (String) obj;
                SettingsNavigator.navigate(this.navigator, "user_profile/" + userId4);
                return Unit.INSTANCE;
            case 10:
                String feedId = (String) obj;
                SettingsNavigator.navigate(this.navigator, "feed/" + feedId);
                return Unit.INSTANCE;
            case 11:
                // Builds the same feed_activity route as kind 3, but in separate code, so a change
                // to one branch does not reach the other.
                FeedActivityTarget info2 = (FeedActivityTarget) obj;
                String infoFeedId2 = info2.getFeedId();
                int tab2 = info2.getTab();
                int likes2 = info2.getLikes();
                int reposts2 = info2.getReposts();
                int quotes2 = info2.getQuotes();
                StringBuilder builder2 = new StringBuilder("feed_activity/").append(infoFeedId2).append("?tab=").append(tab2).append("&likes=");
                builder2.append(likes2).append("&reposts=").append(reposts2).append("&quotes=");
                SettingsNavigator.navigate(this.navigator, builder2.append(quotes2).toString());
                return Unit.INSTANCE;
            case 12:
                String id5 = (String) obj;
                // This is the only kind that routes to the shorts player rather than the feed
                // detail route.
                SettingsNavigator.navigate(this.navigator, "shorts_player/" + id5);
                return Unit.INSTANCE;
            default:
                String feedId2 = (String) obj;
                SettingsNavigator.navigate(this.navigator, "feed/" + feedId2);
                return Unit.INSTANCE;
        }
    }
}

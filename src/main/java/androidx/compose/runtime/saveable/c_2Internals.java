/*
 * Wraps one callback b in a Function1 whose behavior is chosen by the dispatch index a. Most cases
 * cast the argument, may convert it, hand it to b and return Unit. The conversions include root
 * bounds of layout coordinates, the width or height half of a packed size, a FeedLocation copied
 * field by field from a search result, a built feed-activity route and a participant identity or
 * username. Cases 0, 3 and 27 instead return what a helper builds from b. Any index below 0 or
 * above 27 does nothing and returns Unit.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import app.compose.StateEffect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.social.features.home.models.FeedActivityTarget;
import live.social.features.home.models.FeedLocation;
import live.vync.features.livestream.battle.BattleUser;
import live.vync.features.location.api.LocationSearchResult;
import live.vync.features.main.navigation.MainTabNavigatorKt;

import app.voice.ChatNavigationArgs;

/**
 * The kinds of UserProfileRouteAction that nothing in the program constructs (NotificationToggleComponent.java, which builds kind 1, is a
 * second copy of app/settings/ui/NotificationToggle.kt); some name library internals on shrunk names (MapSaverKt.a,
 * getSize_YbymL2g) or members of other versions (StateEffect, MainTabNavigatorKt.dispatchTabEvent). Left out of the
 * build (README); UserProfileRouteAction keeps the default (ChatNavigationKt's 28). Kind 13 is built only by VoiceActionLambdaInternals.
 *
 * Field a selects the handler, and b is the single callback that every case uses. Only cases 2, 5,
 * 7, 8, 9, 10 and 16 allow a null callback. The rest call b directly and throw
 * NullPointerException on null.
 */
final class c_2Internals implements Function1 {
    public final int a;
    public final Function1 b;

    c_2Internals(Function1 callback, int dispatchId) {
        this.a = dispatchId;
        this.b = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        // A value of the wrong type for the chosen case throws ClassCastException at its cast. A
        // null p1 passes every cast but throws NullPointerException where a case reads from it:
        // cases 11, 12, 13, 15, 24, 25 and 26, and case 7 when b is set.
        switch (this.a) {
            case 0: {
                List list = (List)p1;
                Function1 callback = this.b;
                // Returns the helper's result, built from the list and b, instead of Unit.
                return MapSaverKt.a(list, callback);
            }
            case 1: {
                // The Boolean reaches b unchanged, so a null p1 arrives at b as null.
                this.b.invoke((Boolean)p1);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean checked = (Boolean)p1;
                Function1 callback = this.b;
                if (callback != null) {
                    callback.invoke(checked);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Ignores p1 and returns a new StateEffect around b with the constant 2, so two
                // calls never return the same object.
                return new StateEffect(this.b, 2);
            }
            case 4: {
                // b receives the bounds of the coordinates in root space, taken at the moment of
                // the call.
                Rect rect = LayoutCoordinatesKt.boundsInRoot((LayoutCoordinates)p1);
                this.b.invoke(rect);
                return Unit.INSTANCE;
            }
            case 5: {
                AudioParticipantInfo audioParticipantInfo = (AudioParticipantInfo)p1;
                Function1 callback = this.b;
                if (callback != null) {
                    callback.invoke(audioParticipantInfo);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // Same conversion as case 4, so indices 4 and 6 behave identically.
                Rect rect = LayoutCoordinatesKt.boundsInRoot((LayoutCoordinates)p1);
                this.b.invoke(rect);
                return Unit.INSTANCE;
            }
            case 7: {
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates)p1;
                Function1 callback = this.b;
                if (callback != null) {
                    // The size is packed: width in the high 32 bits, height in the low 32 bits.
                    Integer height = Integer.valueOf((int)(layoutCoordinates.getSize_YbymL2g() & 0xFFFFFFFFL));
                    // Only the height reaches b, boxed as Integer. Width 300 and height 120 pack
                    // to (300 << 32) | 120, and the mask keeps 120.
                    callback.invoke(height);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                String value = (String)p1;
                Function1 callback = this.b;
                // Cases 8, 9, 10 and 16 are the same null-guarded hand-off of a String.
                if (callback != null) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                String value = (String)p1;
                Function1 callback = this.b;
                if (callback != null) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                String value = (String)p1;
                Function1 callback = this.b;
                if (callback != null) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // The shift keeps the high half, the width, and widens it to a float: the same
                // packed value gives 300.0f.
                Float width = (float)(int)(((LayoutCoordinates)p1).getSize_YbymL2g() >> 32);
                this.b.invoke(width);
                return Unit.INSTANCE;
            }
            case 12: {
                LocationSearchResult locationSearchResult = (LocationSearchResult)p1;
                // Copies seven fields in the order latitude, longitude, name, address, city,
                // country and postal code. Case 13 builds the same value, so indices 12 and 13
                // behave identically.
                FeedLocation feedLocation = new FeedLocation(locationSearchResult.getLatitude(), locationSearchResult.getLongitude(), locationSearchResult.getName(), locationSearchResult.getAddress(), locationSearchResult.getCity(), locationSearchResult.getCountry(), locationSearchResult.getPostalCode());
                this.b.invoke(feedLocation);
                return Unit.INSTANCE;
            }
            case 13: {
                LocationSearchResult locationSearchResult = (LocationSearchResult)p1;
                FeedLocation feedLocation = new FeedLocation(locationSearchResult.getLatitude(), locationSearchResult.getLongitude(), locationSearchResult.getName(), locationSearchResult.getAddress(), locationSearchResult.getCity(), locationSearchResult.getCountry(), locationSearchResult.getPostalCode());
                this.b.invoke(feedLocation);
                return Unit.INSTANCE;
            }
            case 14: {
                String value = (String)p1;
                this.b.invoke(value);
                return Unit.INSTANCE;
            }
            case 15: {
                FeedActivityTarget feedActivityTarget = (FeedActivityTarget)p1;
                String feedId = feedActivityTarget.getFeedId();
                int tab = feedActivityTarget.getTab();
                int likes = feedActivityTarget.getLikes();
                int reposts = feedActivityTarget.getReposts();
                int quotes = feedActivityTarget.getQuotes();
                // Example: id abc, tab 1, likes 2, reposts 0 and quotes 5 give
                // feed_activity/abc?tab=1&likes=2&reposts=0&quotes=5. The id is appended without
                // encoding, and a null id appears as the text null.
                StringBuilder builder = new StringBuilder("feed_activity/").append(feedId).append("?tab=").append(tab).append("&likes=");
                builder.append(likes).append("&reposts=").append(reposts).append("&quotes=");
                String route = builder.append(quotes).toString();
                this.b.invoke(route);
                return Unit.INSTANCE;
            }
            case 16: {
                String value = (String)p1;
                Function1 callback = this.b;
                if (callback != null) {
                    callback.invoke(value);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                String value = (String)p1;
                // b is not called here. It goes to MoleculeHelpers together with the literal feed/
                // and the value.
                MoleculeHelpers.invokeWithConcatenated(this.b, "feed/", value);
                return Unit.INSTANCE;
            }
            case 18: {
                String value = (String)p1;
                // Cases 14 and 18 to 23 are the same plain hand-off of a String, with no null
                // check on b.
                this.b.invoke(value);
                return Unit.INSTANCE;
            }
            case 19: {
                String value = (String)p1;
                this.b.invoke(value);
                return Unit.INSTANCE;
            }
            case 20: {
                String value = (String)p1;
                this.b.invoke(value);
                return Unit.INSTANCE;
            }
            case 21: {
                String value = (String)p1;
                this.b.invoke(value);
                return Unit.INSTANCE;
            }
            case 22: {
                String value = (String)p1;
                this.b.invoke(value);
                return Unit.INSTANCE;
            }
            case 23: {
                String value = (String)p1;
                this.b.invoke(value);
                return Unit.INSTANCE;
            }
            case 24: {
                // Only the participant's identity string reaches b; case 26 does the same.
                String identity = ((AudioParticipantInfo)p1).getIdentity();
                this.b.invoke(identity);
                return Unit.INSTANCE;
            }
            case 25: {
                // Reads the public username field of the BattleUser directly.
                String username = ((BattleUser)p1).username;
                this.b.invoke(username);
                return Unit.INSTANCE;
            }
            case 26: {
                String identity = ((AudioParticipantInfo)p1).getIdentity();
                this.b.invoke(identity);
                return Unit.INSTANCE;
            }
            case 27: {
                // Returns the navigator helper's result for b and the cast arguments, not Unit.
                return MainTabNavigatorKt.dispatchTabEvent(this.b, (ChatNavigationArgs)p1);
            }
            default: {
                // Indices outside 0 to 27 ignore both p1 and b.
                return Unit.INSTANCE;
            }
        }
    }
}

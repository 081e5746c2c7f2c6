/*
 * Runs one feed-menu choice selected by kind, using three untyped slots whose meaning changes with
 * kind. It can block the author of a feed found in an event, navigate to a feed or to the
 * composer, clear two text states, or copy a share link and show a toast. Three of the five
 * branches set an overlay MutableState to hidden before they act.
 */
package live.vync.features.search.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.utils.ShareHelper;
import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.vync.features.auth.models.User;
import live.social.features.home.models.Feed;
import live.vync.features.home.viewmodel.FeedEvent;
import live.vync.features.home.viewmodel.FeedViewModel;
import app.hashtag.nav.ScreenRoutes;

public final class FeedMenuCallback implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This constructor swaps its first two arguments: the MenuAction goes into first and the
     * leading object into second. That is the order in which branches 0, 1 and the share branch
     * read them.
     */
    public FeedMenuCallback(Object obj, MenuAction menuAction, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.first = menuAction;
        this.third = obj2;
    }

    public FeedMenuCallback(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        User user;
        String id;
        Object obj = this.third;
        Object obj2 = this.first;
        Object obj3 = this.second;
        int i = this.kind;
        OverlayState overlayState = OverlayState.hidden;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                MenuAction menuAction = (MenuAction) obj2;
                Feed findFeedById = SearchFeedResultsKt.findFeedById((FeedEvent) obj, menuAction.feedId);
                // If the feed is not found, or it has no user or no user id, nothing is blocked
                // and the callback still returns normally.
                if (findFeedById != null && (user = findFeedById.getUser()) != null && (id = user.getId()) != null) {
                    ((FeedViewModel) obj3).blockUser(id);
                }
                return unit;
            case 1:
                ((MutableState) obj).setValue(overlayState);
                MoleculeHelpers.navigateTo((Function1) obj3, "feed/", ((MenuAction) obj2).feedId);
                return unit;
            case 2:
                ((MutableState) obj2).setValue(overlayState);
                ((MutableState) obj3).setValue("");
                ((MutableState) obj).setValue("");
                return unit;
            case 3:
                ((MutableState) obj).setValue(overlayState);
                ((Function1) obj2).invoke(ScreenRoutes.feedComposerUrl$default(((RepostAction) obj3).feedId, null, null, null, null, 123));
                return unit;
            default:
                ShareHelper shareHelper = ShareHelper.INSTANCE;
                Context context = (Context) obj3;
                MenuAction menuAction2 = (MenuAction) obj2;
                ShareHelper.copyShareLink(context, menuAction2.feedId);
                // The toast text comes from the third slot. A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, (String) obj, 0).show();
                return unit;
        }
    }
}

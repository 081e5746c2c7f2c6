/*
 * Groups many small one-argument functions behind one Function1, with kind choosing the body on
 * each call. The bodies fall into a few groups: handlers that return Unit, semantics blocks that
 * hide a node from accessibility, a grid span of 3, first-letter capitalization, key builders that
 * return a String id, slug or name for list items, and a final branch that sets enabled on a
 * DeepLinkRequest. The argument is cast to the type the chosen kind expects, so a mismatched
 * argument fails with ClassCastException.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import json.JsonBuilder;
import live.vync.core.media.components.ComposeHelpers;
import live.vync.features.auth.models.User;
import live.vync.features.communities.api.CategoryChip;
import live.vync.features.communities.api.CommunityCategory;
import live.vync.features.communities.api.CommunityJoinRequest;
import live.vync.features.communities.api.CommunityPostSubmission;
import live.vync.features.communities.repository.CommunitiesRepository;
import live.social.features.home.models.Feed;
import navigation.DeepLinkRequest;
import app.feed.reports.PeopleFilter;
import app.feed.reports.ReportedPostGroup;

// Several small one-argument lambdas in one class; kind selects the body.
public final class CommunityListLambda implements Function1 {
    /**
     * Fixed at construction. Kinds 0 to 28 have their own cases, and every other value runs the
     * DeepLinkRequest branch.
     */
    public final int kind;

    public CommunityListLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        switch (this.kind) {
            // Kinds 0, 1, 2, 5, 12, 14, 15, 21, 27 and 28 ignore the argument and return Unit.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 and 4 have the same body: the node they apply to is left out of what
                // accessibility services see.
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) o;
                SemanticsPropertiesKt.hideFromAccessibility(semantics);
                return Unit.INSTANCE;
            case 4:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) o;
                SemanticsPropertiesKt.hideFromAccessibility(semantics2);
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                // A span of 3 cells; in a grid with three columns, this makes the item fill the
                // whole row.
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(3));
            case 7:
                ((Number) o).floatValue();
                return Unit.INSTANCE;
            case 8:
                // Capitalizes the first character.
                String text = (String) o;
                // Empty strings are returned unchanged. Otherwise only the first char is
                // upper-cased with the root locale and the rest keeps its case, so "music" becomes
                // "Music" and "mUSIC" becomes "MUSIC".
                if (text.length() > 0) {
                    String first = String.valueOf(text.charAt(0));
                    text = first.toUpperCase(Locale.ROOT) + text.substring(1);
                }
                return text;
            case 9:
                return ((CategoryChip) o).getSlug();
            case 10:
                return ((CommunityCategory) o).getSlug();
            case 11:
                return CommunitiesRepository.buildMessageRoomOptions((JsonBuilder) o);
            case 12:
                return Unit.INSTANCE;
            case 13:
                ((Boolean) o).booleanValue();
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                ((Boolean) o).booleanValue();
                return Unit.INSTANCE;
            case 17:
                // The prefixes keep keys of different item types apart: a join request, a
                // submission and a reported group that all have id 42 give p_42, s_42 and r_42.
                return ComposeHelpers.concatStrings("p_", ((CommunityJoinRequest) o).getUserId());
            case 18:
                return ComposeHelpers.concatStrings("s_", ((CommunityPostSubmission) o).getFeedId());
            case 19:
                return ComposeHelpers.concatStrings("r_", ((ReportedPostGroup) o).feedId);
            case 20:
                // Returns getId() as is, null included; kind 23 below replaces null with an empty
                // string instead.
                return ((User) o).getId();
            case 21:
                return Unit.INSTANCE;
            case 22:
                // Uses the enum constant's name(), so renaming a constant changes the key it
                // produces.
                return ((PeopleFilter) o).name();
            case 23:
                String id = ((User) o).getId();
                return id == null ? "" : id;
            case 24:
                ((Number) o).longValue();
                return Unit.INSTANCE;
            case 25:
                // Kinds 25 and 26 use the person- and post- prefixes, so a user and a post with
                // the same id get different keys.
                return ComposeHelpers.concatStrings("person-", ((User) o).getId());
            case 26:
                return ComposeHelpers.concatStrings("post-", ((Feed) o).getId());
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                ((DeepLinkRequest) o).enabled = true;
                return Unit.INSTANCE;
        }
    }
}

/*
 * Gathers many small one-argument lambdas into one class whose invoke switches on kind. The bodies
 * fall into a few groups: key selectors that pull an id or name from a list item, and full-width
 * span providers for lazy grids. Others configure semantics or a graphics layer, set up a JSON
 * builder, or turn a feed result into a lazy sequence. Each case casts p1 to the type it expects,
 * so pairing a kind with the wrong argument throws ClassCastException. Any kind above 28 runs the
 * default branch, which only casts to SemanticsPropertyReceiver.
 */
package live.vync.features.profile.screens;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.compose.ui.graphics.CompositingStrategy;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.LiveRegionMode;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedActivityTarget;
import live.vync.features.profile.viewmodel.FeedsSuccess;
import live.social.features.rewards.models.RedeemResult;
import live.social.features.rewards.models.UserAchievement;
import live.vync.features.rewards.repository.RewardsRepository;
import live.vync.features.rewards.v2.RewardsV2Repository;
import live.vync.features.rewards.viewmodel.CatalogRowItem;
import app.rewards.model.HistoryItem;
import app.rewards.model.InventoryItem;
import app.rewards.model.LeaderboardEntry;
import app.rewards.model.Promotion;
import app.rewards.model.ShopItem;

/** Small stateless lambdas (keys, spans, semantics, config blocks); {@code kind} selects the body. */
public final class MiscMappingLambda implements Function1<Object, Object> {
    public final int kind;

    public MiscMappingLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind is fixed at construction, so one instance always runs the same branch.
        switch (this.kind) {
            case 0: {
                FeedActivityTarget target = (FeedActivityTarget) p1;
                return Unit.INSTANCE;
            }
            case 1:
                ((Boolean) p1).booleanValue();
                return Unit.INSTANCE;
            case 2:
                // Wraps the feed list as a Sequence without building a new collection; elements
                // are read lazily from the list when the sequence is iterated, and kind 3 does the
                // same.
                return CollectionsKt.asSequence((Iterable) ((FeedsSuccess) p1).feeds);
            case 3:
                return CollectionsKt.asSequence((Iterable) ((FeedsSuccess) p1).feeds);
            case 4:
                // Marks the node as an assertive live region, so accessibility services announce
                // its changes at once, interrupting ongoing speech.
                SemanticsPropertiesKt.setLiveRegion_hR3wRGc((SemanticsPropertyReceiver) p1, LiveRegionMode.Companion.getAssertive_0phEisY());
                return Unit.INSTANCE;
            // Offscreen compositing renders the layer into a separate buffer before drawing it,
            // which effects applied to the whole layer, such as alpha and blend modes, rely on.
            case 5:
                ((GraphicsLayerScope) p1).setCompositingStrategy_aDBOjCE(CompositingStrategy.Companion.getOffscreen__NrFUSI());
                return Unit.INSTANCE;
            case 6:
                // Key selector: returns the achievement id as is.
                return ((UserAchievement) p1).getId();
            case 7:
                // Delegates the JSON builder setup to RewardsRepository and returns whatever
                // configureJson returns.
                return RewardsRepository.configureJson((kotlinx.serialization.json.JsonBuilder) p1);
            case 8: {
                RedeemResult result = (RedeemResult) p1;
                return Unit.INSTANCE;
            }
            case 9:
                // Requests a span equal to maxLineSpan, so the item fills a whole grid row; in a
                // 3-column grid that is span 3. box_impl wraps the inline GridItemSpan value so it
                // can be returned as Object. Kinds 10 to 13 and 15 to 18 repeat this body.
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 10:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 11:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 12:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 13:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 14:
                // Keys a catalog row by the id of its wrapped item, not by the row itself.
                return ((CatalogRowItem) p1).item.getId();
            case 15:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 16:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 17:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 18:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) p1).getMaxLineSpan()));
            case 19: {
                kotlinx.serialization.json.JsonBuilder $this$Json = (kotlinx.serialization.json.JsonBuilder) p1;
                kotlinx.serialization.json.Json json = RewardsV2Repository.defaults;
                // Unknown keys are skipped and lenient parsing accepts relaxed JSON such as
                // unquoted strings, so payloads with extra or loosely formatted fields still
                // decode.
                $this$Json.setIgnoreUnknownKeys(true);
                $this$Json.setLenient(true);
                return Unit.INSTANCE;
            }
            case 20:
                return ((HistoryItem) p1).id;
            case 21:
                // Flags the node as a heading for accessibility navigation; kind 23 does the same.
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) p1);
                return Unit.INSTANCE;
            case 22: {
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) p1;
                return Unit.INSTANCE;
            }
            case 23:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) p1);
                return Unit.INSTANCE;
            case 24:
                // Returns the entry's user display name rather than an id.
                return ((LeaderboardEntry) p1).user.accountDisplayName;
            case 25: {
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) p1;
                return Unit.INSTANCE;
            }
            case 26:
                return ((Promotion) p1).id;
            case 27:
                return ((InventoryItem) p1).id;
            case 28:
                // Returns the shop item's rawCode field as its key.
                return ((ShopItem) p1).rawCode;
            default: {
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) p1;
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Lets Compose re-run one of eight multi-argument composables. Each typed constructor stores its
 * arguments into four generic Object slots plus two int slots and fixes the variant. invoke casts
 * the slots back to the types that variant expects and calls its target. The slot-to-parameter
 * mapping differs per variant, so a constructor and its switch case must stay in step.
 */
package live.vync.features.cylara.game.ludo.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import game.store.TurnDeadline;
import live.vync.features.communities.components.AboutContentSectionKt;
import live.vync.features.editor.VideoSegment;
import live.vync.features.editor.cinema.TransitionWindow;
import live.vync.features.editor.cinema.panels.TransitionPickerSheetKt;
import live.vync.features.home.components.organisms.FeedSettingsPanelKt;
import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.livestream.gift.GifterLevelUpCardKt;
import live.social.features.messaging.models.PinnedMessage;
import live.vync.features.messaging.pinned.PinnedBannerKt;
import live.social.features.rewards.models.RewardItemDto;
import live.vync.features.rewards.screens.ConfirmRedemptionScreenKt;
import live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel;
import live.vync.features.wallet.GifterLevelUp;

/**
 * Recomposition entry for composables that take several arguments;
 * the variant selects which composable is re-invoked.
 */
public final class ComposableInvoker2 implements Function2 {
    /**
     * Selects the switch case. Variants 0–5 are fixed by the typed constructors, while 6 and above
     * come only through the generic constructor.
     */
    public final int variant;
    /**
     * Generic argument slots. Their meaning depends on the variant, e.g. detail is turn text in 0,
     * a VideoSegment in 2 and a callback in the default case.
     */
    public final Object detail;
    /**
     * Int argument forwarded in the position each target expects, e.g. first for LudoTurnBanner
     * and fifth for LiveChatComposer.
     */
    public final int number;
    public final Object model;
    public final Object extra;
    public final Object trailing;
    /**
     * Flag words from the original call. Some targets take them in non-trailing positions.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Variant 1, the about section. The Color is stored boxed in the trailing slot.
     */
    public ComposableInvoker2(int number, String detail, String model, Context extra, Color trailing, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.number = number;
        this.detail = detail;
        this.model = model;
        this.extra = extra;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposableInvoker2(int number, TurnInfo model, String detail, TurnDeadline extra, Modifier trailing, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.number = number;
        this.model = model;
        this.detail = detail;
        this.extra = extra;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes an explicit variant, and the types are checked only when invoke casts. Passing a value
     * 0–5 with slots shaped for 6 or the default case would throw ClassCastException on re-run.
     */
    public ComposableInvoker2(Object model, int number, Function detail, Function extra, Object trailing, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.model = model;
        this.number = number;
        this.detail = detail;
        this.extra = extra;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposableInvoker2(String detail, Function1 model, Function1 extra, Function0 trailing, int number, int changedFlags, int defaultFlags) {
        this.variant = 4;
        this.detail = detail;
        this.model = model;
        this.extra = extra;
        this.trailing = trailing;
        this.number = number;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2. Both int arguments and the trailing callback are later forwarded in this same
     * order to TransitionPreviewCard.
     */
    public ComposableInvoker2(VideoSegment model, VideoSegment detail, TransitionWindow extra, int number, int changedFlags, Function0 trailing, int defaultFlags) {
        this.variant = 2;
        this.model = model;
        this.detail = detail;
        this.extra = extra;
        this.number = number;
        this.changedFlags = changedFlags;
        this.trailing = trailing;
        this.defaultFlags = defaultFlags;
    }

    public ComposableInvoker2(GifterLevelUp model, List detail, Function0 extra, Modifier trailing, int number, int changedFlags, int defaultFlags) {
        this.variant = 5;
        this.model = model;
        this.detail = detail;
        this.extra = extra;
        this.trailing = trailing;
        this.number = number;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposableInvoker2(int number, int changedFlags, int defaultFlags, Modifier trailing, String detail, String model, Function0 extra) {
        this.variant = 3;
        this.detail = detail;
        this.number = number;
        this.model = model;
        this.extra = extra;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The slots are cast inside each case rather than up front. A slot holding the wrong type
        // therefore fails only when that variant is invoked.
        switch (this.variant) {
            case 0:
                {
                    TurnInfo turnInfo = (TurnInfo) this.model;
                    String text = (String) this.detail;
                    TurnDeadline deadline = (TurnDeadline) this.extra;
                    Modifier modifier = (Modifier) this.trailing;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Direct-call cases (0, 4, 5, 6, default) set bit 1 so the target runs even
                    // when all arguments are unchanged.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    LudoTurnBannerKt.LudoTurnBanner(this.number, turnInfo, text, deadline, modifier, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String text = (String) this.detail;
                    String otherText = (String) this.model;
                    Context context = (Context) this.extra;
                    Color color = (Color) this.trailing;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Cases 1–3 pass the raw changedFlags to a helper and return the helper's
                    // result instead of Unit.
                    return AboutContentSectionKt.recomposeAboutSection(this.number, text, otherText, context, color, composer, this.changedFlags, this.defaultFlags);
                }
            case 2:
                {
                    VideoSegment segment = (VideoSegment) this.model;
                    VideoSegment otherSegment = (VideoSegment) this.detail;
                    TransitionWindow window = (TransitionWindow) this.extra;
                    Function0 action = (Function0) this.trailing;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The argument order differs from the other cases: changedFlags comes before
                    // the callback and composer, and defaultFlags comes last.
                    return TransitionPickerSheetKt.TransitionPreviewCard(segment, otherSegment, window, this.number, this.changedFlags, action, composer, this.defaultFlags);
                }
            case 3:
                {
                    String text = (String) this.detail;
                    String otherText = (String) this.model;
                    Function0 action = (Function0) this.extra;
                    Modifier modifier = (Modifier) this.trailing;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return FeedSettingsPanelKt.recomposeFeedSettings(text, this.number, otherText, action, modifier, composer, this.changedFlags, this.defaultFlags);
                }
            case 4:
                {
                    String text = (String) this.detail;
                    Function1 handler = (Function1) this.model;
                    Function1 otherHandler = (Function1) this.extra;
                    Function0 action = (Function0) this.trailing;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    LivestreamTheatreKt.LiveChatComposer(text, handler, otherHandler, action, this.number, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    GifterLevelUp levelUp = (GifterLevelUp) this.model;
                    List items = (List) this.detail;
                    Function0 action = (Function0) this.extra;
                    Modifier modifier = (Modifier) this.trailing;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    GifterLevelUpCardKt.GifterLevelUpCard(levelUp, items, action, modifier, this.number, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    PinnedMessage message = (PinnedMessage) this.model;
                    Function1 handler = (Function1) this.detail;
                    Function0 action = (Function0) this.extra;
                    Modifier modifier = (Modifier) this.trailing;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Here the int goes second, between the pinned message and its handler.
                    PinnedBannerKt.PinnedBanner(message, this.number, handler, action, modifier, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            // Covers variant 7 and any other value not listed. It re-invokes the redemption
            // confirmation screen with the view model from the trailing slot.
            default:
                {
                    RewardItemDto item = (RewardItemDto) this.model;
                    Function0 action = (Function0) this.detail;
                    Function1 handler = (Function1) this.extra;
                    ConfirmRedemptionViewModel viewModel = (ConfirmRedemptionViewModel) this.trailing;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ConfirmRedemptionScreenKt.ConfirmRedemptionScreen(item, this.number, action, handler, viewModel, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Packs the arguments of one of eleven composable calls into shared untyped slots and re-invokes
 * the chosen call when Compose calls the Function2 entry with a composer and a changed value. Each
 * constructor fixes kind and fills first to sixth, modifier and the two changed masks. invoke
 * switches on kind, casts each slot back to the type that constructor stored, and passes the slots
 * in the order the target composable expects. Slot names carry no meaning of their own: one slot
 * holds a String for one kind and a callback for another. A constructor and its matching case must
 * therefore change together.
 */
package live.vync.features.cylara.watch;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import combo.ComboEventFlow;
import live.vync.features.auth.models.User;
import live.vync.features.chat.components.ChatMessageBubbleKt;
import live.vync.features.chat.models.ChatMessage;
import live.vync.features.home.components.CommentPartsKt;
import live.vync.features.home.components.PollOptionsInputKt;
import live.vync.features.home.components.bottomsheets.ShareBottomSheetKt;
import live.social.features.home.models.Comment;
import live.vync.features.home.screens.CommentComposerState;
import live.vync.features.home.screens.FeedViewScreenKt;
import live.vync.features.home.viewmodel.FeedViewViewModel;
import live.vync.features.livestream.gift.combo.ComboButtonKt;
import live.vync.features.livestream.gift.combo.ComboSenderUi;
import live.vync.features.mentions.MentionFetcher;
import live.vync.features.messaging.events.ActiveEventBannerKt;
import live.social.features.messaging.models.ConversationEvent;
import live.vync.features.messaging.share.ShareTarget;
import live.vync.features.profile.components.ProfileHeaderCard;
import live.vync.features.profile.screens.FollowScreenKt;
import live.vync.features.profile.viewmodel.FollowViewModel;
import live.vync.features.video.components.ShortsCommentsSheetKt;

/**
 * Restart lambda shared by several composables; {@code kind} selects which one is re-invoked.
 */
public final class WatchComposableLambda implements Function2 {
    /**
     * Selects the invoke branch. Kinds 0 to 9 have their own cases, and every other value,
     * including 10, falls to the default branch.
     */
    public final int kind;
    /**
     * first to sixth are positional slots whose type depends on kind. For example, first is a
     * WatchPickerState for kind 0 but a ChatMessage for kind 1, and the cast in invoke must match.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Declared as Function, so every constructor must put a function here: a Function0 for most
     * kinds, but a Function3 for kind 1.
     */
    public final Function fifth;
    public final Object sixth;
    /**
     * Holds a Modifier for most kinds, but a ShareTarget for kind 4 and a State for kind 9.
     */
    public final Object modifier;
    /**
     * Changed mask of the original call. Most branches set its low bit and pass it through
     * updateChangedFlags. Kinds 5, 8 and 9 forward it unchanged.
     */
    public final int changedPrimary;
    /**
     * Second changed mask, forwarded unchanged to the target in every branch.
     */
    public final int changedSecondary;

    /**
     * Kind 4, ShareBottomSheet: the ShareTarget goes into the modifier slot, and three Function0
     * callbacks go into fifth, sixth and third.
     */
    public WatchComposableLambda(String first, String second, Function0 fifth, Function0 sixth, Function0 third,
            String fourth, ShareTarget modifier, int changedPrimary, int changedSecondary) {
        kind = 4;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.third = third;
        this.fourth = fourth;
        this.modifier = modifier;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Generic constructor taking an explicit kind. It is the only constructor that can produce
     * kinds 7 and 8. Kind 7 needs a ConversationEvent, a String and two Function2 values in first
     * to fourth. Kind 8 needs a User followed by three Function1 values.
     */
    public WatchComposableLambda(Object first, Object second, Function third, Function fourth, Function0 fifth,
            Function0 sixth, Modifier modifier, int changedPrimary, int changedSecondary, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.modifier = modifier;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Kind 3, PollOptionsInput: the options List goes into fourth. invoke passes the slots as
     * first, fourth, second, sixth, fifth, third, mirroring this parameter order.
     */
    public WatchComposableLambda(String first, List fourth, Function1 second, Function2 sixth, Function0 fifth,
            Function1 third, Modifier modifier, int changedPrimary, int changedSecondary) {
        kind = 3;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.sixth = sixth;
        this.fifth = fifth;
        this.third = third;
        this.modifier = modifier;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Kind 9, followPagerContent: modifier holds a State and sixth a PagerState. No Modifier is
     * stored for this kind, and both changed masks come before the State in the call.
     */
    public WatchComposableLambda(String first, Function0 fifth, FollowViewModel second, State third, CoroutineScope fourth,
            PagerState sixth, int changedPrimary, int changedSecondary, State modifier) {
        kind = 9;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
        this.modifier = modifier;
    }

    /**
     * Kind 0, WatchPickerSheetContent: the picker state, four callbacks and a Modifier, passed
     * back in the order first, second, fifth, third, fourth, sixth.
     */
    public WatchComposableLambda(WatchPickerState first, Function1 second, Function0 fifth, Function1 third,
            Function1 fourth, Function0 sixth, Modifier modifier, int changedPrimary, int changedSecondary) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.modifier = modifier;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Kind 1, ChatMessageBubble: third holds a Function2 and second a Function1. invoke passes
     * third before second, and the two Function3 slots go after the modifier.
     */
    public WatchComposableLambda(ChatMessage first, Function2 third, Function1 second, String fourth, Modifier modifier,
            Function3 fifth, Function3 sixth, int changedPrimary, int changedSecondary) {
        kind = 1;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.modifier = modifier;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Kind 2, CommentHeaderRow: second and third both hold Strings. Swapping them still
     * type-checks but changes which text the header receives.
     */
    public WatchComposableLambda(Comment first, String second, Function0 fifth, Modifier modifier, String third,
            Function0 sixth, Function3 fourth, int changedPrimary, int changedSecondary) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.modifier = modifier;
        this.third = third;
        this.sixth = sixth;
        this.fourth = fourth;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Kind 5, commentComposerContent: stores the composer state, a MentionFetcher and a Function5
     * callback. invoke returns that helper's result directly instead of Unit.
     */
    public WatchComposableLambda(CommentComposerState first, MentionFetcher second, Function5 third, Function0 fifth,
            Function0 sixth, String fourth, Modifier modifier, int changedPrimary, int changedSecondary) {
        kind = 5;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.fourth = fourth;
        this.modifier = modifier;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Kind 6, ComboButton: fourth is typed Object and is forwarded without a cast, so any value
     * passes through to the button.
     */
    public WatchComposableLambda(ComboSenderUi first, Function0 fifth, Function0 sixth, Modifier modifier,
            ComboEventFlow second, String third, Object fourth, int changedPrimary, int changedSecondary) {
        kind = 6;
        this.first = first;
        this.fifth = fifth;
        this.sixth = sixth;
        this.modifier = modifier;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Kind 10, ShortsCommentsSheet, served by the default branch. sixth carries the
     * FeedViewViewModel and second and third the two Function1 callbacks.
     */
    public WatchComposableLambda(String first, String fourth, Function0 fifth, Function1 second, Function1 third,
            FeedViewViewModel sixth, Modifier modifier, int changedPrimary, int changedSecondary) {
        kind = 10;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.sixth = sixth;
        this.modifier = modifier;
        this.changedPrimary = changedPrimary;
        this.changedSecondary = changedSecondary;
    }

    /**
     * Compose calls this with the Composer and a boxed Integer. Only kind 9 forwards that value.
     * Other kinds merely unbox or touch it, which throws if it is null, and use the stored
     * changedPrimary instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    WatchPickerState first = (WatchPickerState) this.first;
                    Function1 second = (Function1) this.second;
                    Function0 fifth = (Function0) this.fifth;
                    Function1 third = (Function1) this.third;
                    Function1 fourth = (Function1) this.fourth;
                    Function0 sixth = (Function0) this.sixth;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The unboxed changed value above is discarded. Setting the low bit of
                    // changedPrimary before updateChangedFlags follows the pattern Compose uses
                    // when re-running a restart scope.
                    WatchPickerSheetKt.WatchPickerSheetContent(first, second, fifth, third, fourth, sixth, modifier,
                            composer, RecomposeScopeImplKt.updateChangedFlags(changedPrimary | 1), changedSecondary);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ChatMessage first = (ChatMessage) this.first;
                    Function2 third = (Function2) this.third;
                    Function1 second = (Function1) this.second;
                    String fourth = (String) this.fourth;
                    Modifier modifier = (Modifier) this.modifier;
                    Function3 fifth = (Function3) this.fifth;
                    Function3 sixth = (Function3) this.sixth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ChatMessageBubbleKt.ChatMessageBubble(first, third, second, fourth, modifier, fifth, sixth, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changedPrimary | 1), changedSecondary);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Comment first = (Comment) this.first;
                    String second = (String) this.second;
                    Function0 fifth = (Function0) this.fifth;
                    Modifier modifier = (Modifier) this.modifier;
                    String third = (String) this.third;
                    Function0 sixth = (Function0) this.sixth;
                    Function3 fourth = (Function3) this.fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    CommentPartsKt.CommentHeaderRow(first, second, fifth, modifier, third, sixth, fourth, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changedPrimary | 1), changedSecondary);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String first = (String) this.first;
                    List fourth = (List) this.fourth;
                    Function1 second = (Function1) this.second;
                    Function2 sixth = (Function2) this.sixth;
                    Function0 fifth = (Function0) this.fifth;
                    Function1 third = (Function1) this.third;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The argument order differs from the slot order. It must track the kind-3
                    // constructor, or Strings and callbacks land in the wrong parameters without
                    // any type error for the Function slots.
                    PollOptionsInputKt.PollOptionsInput(first, fourth, second, sixth, fifth, third, modifier, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changedPrimary | 1), changedSecondary);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    String first = (String) this.first;
                    String second = (String) this.second;
                    Function0 fifth = (Function0) this.fifth;
                    Function0 sixth = (Function0) this.sixth;
                    Function0 third = (Function0) this.third;
                    String fourth = (String) this.fourth;
                    ShareTarget callback = (ShareTarget) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ShareBottomSheetKt.ShareBottomSheet(first, second, fifth, sixth, third, fourth, callback, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changedPrimary | 1), changedSecondary);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    CommentComposerState first = (CommentComposerState) this.first;
                    MentionFetcher second = (MentionFetcher) this.second;
                    Function5 third = (Function5) this.third;
                    Function0 fifth = (Function0) this.fifth;
                    Function0 sixth = (Function0) this.sixth;
                    String fourth = (String) this.fourth;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // getClass only rejects a null argument. changedPrimary goes to the helper
                    // raw, without the low bit or updateChangedFlags, and the helper's return
                    // value is passed back to Compose.
                    return FeedViewScreenKt.commentComposerContent(first, second, third, fifth, sixth, fourth, modifier,
                            composer, changedPrimary, changedSecondary);
                }
            case 6:
                {
                    ComboSenderUi first = (ComboSenderUi) this.first;
                    Function0 fifth = (Function0) this.fifth;
                    Function0 sixth = (Function0) this.sixth;
                    Modifier modifier = (Modifier) this.modifier;
                    ComboEventFlow second = (ComboEventFlow) this.second;
                    String third = (String) this.third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Same flag update as the other branches, held in a local before the call.
                    // this.fourth is passed through without a cast.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedPrimary | 1);
                    ComboButtonKt.ComboButton(first, fifth, sixth, modifier, second, third, this.fourth, composer,
                            updateChangedFlags, changedSecondary);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Kind 7 can only come from the generic constructor. first must be a
                    // ConversationEvent, or this cast throws ClassCastException.
                    ConversationEvent first = (ConversationEvent) this.first;
                    String second = (String) this.second;
                    Function2 third = (Function2) this.third;
                    Function2 fourth = (Function2) this.fourth;
                    Function0 fifth = (Function0) this.fifth;
                    Function0 sixth = (Function0) this.sixth;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ActiveEventBannerKt.ActiveEventBanner(first, second, third, fourth, fifth, sixth, modifier, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changedPrimary | 1), changedSecondary);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Kind 8 is also built only through the generic constructor. first must be a
                    // User and second to fourth Function1 values, and the result is returned as in
                    // kind 5.
                    User first = (User) this.first;
                    Function1 second = (Function1) this.second;
                    Function1 third = (Function1) this.third;
                    Function1 fourth = (Function1) this.fourth;
                    Function0 fifth = (Function0) this.fifth;
                    Function0 sixth = (Function0) this.sixth;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return ProfileHeaderCard.profileHeaderContent(first, second, third, fourth, fifth, sixth, modifier,
                            composer, changedPrimary, changedSecondary);
                }
            case 9:
                {
                    String first = (String) this.first;
                    Function0 fifth = (Function0) this.fifth;
                    FollowViewModel second = (FollowViewModel) this.second;
                    State third = (State) this.third;
                    CoroutineScope fourth = (CoroutineScope) this.fourth;
                    PagerState sixth = (PagerState) this.sixth;
                    State state = (State) this.modifier;
                    Composer composer = (Composer) composerArg;
                    // This is the only branch that forwards the incoming changed value, placing it
                    // after the composer. Unboxing a null throws NullPointerException.
                    int intValue = (Integer) changedArg;
                    return FollowScreenKt.followPagerContent(first, fifth, second, third, fourth, sixth, changedPrimary,
                            changedSecondary, state, composer, intValue);
                }
            // Covers kind 10 and any value without its own case. A kind added without a case is
            // cast as ShortsCommentsSheet arguments, and a ClassCastException follows if the slots
            // hold other types.
            default:
                {
                    String first = (String) this.first;
                    String fourth = (String) this.fourth;
                    Function0 fifth = (Function0) this.fifth;
                    Function1 second = (Function1) this.second;
                    Function1 third = (Function1) this.third;
                    FeedViewViewModel sixth = (FeedViewViewModel) this.sixth;
                    Modifier modifier = (Modifier) this.modifier;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ShortsCommentsSheetKt.ShortsCommentsSheet(first, fourth, fifth, second, third, sixth, modifier,
                            composer, RecomposeScopeImplKt.updateChangedFlags(changedPrimary | 1), changedSecondary);
                    return Unit.INSTANCE;
                }
        }
    }
}

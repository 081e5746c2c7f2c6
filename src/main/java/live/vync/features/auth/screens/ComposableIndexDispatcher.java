/*
 * Lets one Function2 class stand for many small two-argument callbacks, with the int selector,
 * fixed at construction, choosing which body invoke runs. Most selectors treat the arguments as a
 * Compose Composer plus the int Compose passes with it, and delegate to a composable in a chat,
 * auth, call or community component. A few take two Strings, or a List and an int, and return
 * Unit; one maps an index and a Community to the community's id. Callers must pair each selector
 * with arguments of matching types, because every case casts without checking.
 */
package live.vync.features.auth.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.chat.components.ButtonLambdaHolder;
import live.vync.features.chat.components.ChatBubbleComposables;
import live.vync.features.chat.components.ChatComposableGroupA;
import live.vync.features.chat.components.ChatComposableGroupC;
import live.vync.features.chat.components.ConsentSheetComposables;
import live.vync.features.chat.components.InsightCardSingletons;
import live.vync.features.chat.components.VibeCardFooterSingletons;
import live.vync.features.chat.components.VibeCheckCardSingletons;
import live.vync.features.chat.voice.CallIcons;
import live.vync.features.communities.components.CommunityComposables;
import live.vync.features.profile.models.Community;

/**
 * Function2 that forwards to one of several composable bodies or
 * no-op callbacks, chosen by `selector`.
 */
public final class ComposableIndexDispatcher implements Function2 {

    public final int selector;

    public ComposableIndexDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A wrong argument type for the chosen case surfaces as a ClassCastException from the cast
        // rather than as a quiet mismatch.
        switch (selector) {
            case 0:
                return AuthComposablePlaceholders.placeholderContent((Composer) p1, (Integer) p2);
            case 1:
                // Selectors 1, 2, 3 and 25 accept two Strings and return Unit; a null passes the
                // cast, while a non-String throws ClassCastException.
                String text1 = (String) p1;
                String message1 = (String) p2;
                return Unit.INSTANCE;
            case 2:
                String text2 = (String) p1;
                String message2 = (String) p2;
                return Unit.INSTANCE;
            case 3:
                String text3 = (String) p1;
                String message3 = (String) p2;
                return Unit.INSTANCE;
            case 4:
                return ButtonLambdaHolder.primaryButtonContent((Composer) p1, (Integer) p2);
            case 5:
                return ButtonLambdaHolder.secondaryButtonContent((Composer) p1, (Integer) p2);
            case 6:
                return ConsentSheetComposables.dragHandle((Composer) p1, (Integer) p2);
            case 7:
                return ChatComposableGroupA.groupItemD((Composer) p1, (Integer) p2);
            case 8:
                return ChatComposableGroupA.groupItemC((Composer) p1, (Integer) p2);
            case 9:
                return ChatComposableGroupA.groupItemL((Composer) p1, (Integer) p2);
            case 10:
                return ChatComposableGroupA.groupItemA((Composer) p1, (Integer) p2);
            case 11:
                return ChatComposableGroupA.groupItemH((Composer) p1, (Integer) p2);
            case 12:
                return ChatComposableGroupA.groupItemG((Composer) p1, (Integer) p2);
            case 13:
                return ChatComposableGroupA.groupItemF((Composer) p1, (Integer) p2);
            case 14:
                return ChatBubbleComposables.bubbleContent((Composer) p1, (Integer) p2);
            case 15:
                return ChatComposableGroupC.groupItemF((Composer) p1, (Integer) p2);
            case 16:
                return ChatComposableGroupC.groupItemH((Composer) p1, (Integer) p2);
            case 17:
                return ChatComposableGroupC.groupItemB((Composer) p1, (Integer) p2);
            case 18:
                return ChatComposableGroupC.groupItemC((Composer) p1, (Integer) p2);
            case 19:
                return ChatComposableGroupC.groupItemE((Composer) p1, (Integer) p2);
            case 20:
                return InsightCardSingletons.applyButtonContent((Composer) p1, (Integer) p2);
            case 21:
                return VibeCardFooterSingletons.brandingFooter((Composer) p1, (Integer) p2);
            case 22:
                return VibeCheckCardSingletons.shareButtonContent((Composer) p1, (Integer) p2);
            case 23:
                return CallIcons.renderEndCallIcon((Composer) p1, (Integer) p2);
            case 24:
                // Requires a List and a non-null Integer: unboxing the second argument throws
                // NullPointerException on null, and otherwise Unit is returned.
                List list24 = (List) p1;
                ((Integer) p2).intValue();
                return Unit.INSTANCE;
            case 25:
                String text25 = (String) p1;
                String message25 = (String) p2;
                return Unit.INSTANCE;
            case 26:
                return CommunityComposables.communityContentA((Composer) p1, (Integer) p2);
            case 27:
                return CommunityComposables.communityContentB((Composer) p1, (Integer) p2);
            case 28:
                ((Integer) p1).intValue();
                return ((Community) p2).getId();
            default:
                // Any selector outside 0 to 28 lands here and behaves like the two-String cases.
                String textDefault = (String) p1;
                String messageDefault = (String) p2;
                return Unit.INSTANCE;
        }
    }
}

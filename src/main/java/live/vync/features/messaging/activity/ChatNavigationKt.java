/*
 * Builds the chat feature's own navigation graph in Compose and draws the screen for each of its
 * destinations. ChatNavHost remembers a NavHostController, a ShareOpenReporter taken once from the
 * application's Hilt graph, and a graph-builder lambda that captures them with the chat arguments
 * and both callbacks, then passes all of it to NavHost starting at "chat_root" with the shared
 * MotionSpecs transitions. The private body methods draw one destination each, and the public
 * route methods forward to them. Every body but the chat body reads its arguments from the
 * NavBackStackEntry bundle and draws nothing when a required one is missing. Each body keeps its
 * callbacks in composition slots and rebuilds one only when a value it captures changes.
 */
package live.vync.features.messaging.activity;

import android.content.Context;
import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.ChatNavHostRestart;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.UserProfileRouteAction;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import live.social.AppComponent;
import live.vync.features.communities.components.ComponentAction;
import live.vync.features.main.navigation.RouteArgumentHandler;
import live.vync.features.main.navigation.MainTabActionCallback;
import live.vync.features.main.navigation.NavigatorContentLambda;
import live.vync.features.messaging.documents.DocumentViewerScreenKt;
import live.vync.features.messaging.events.EventsScreenKt;
import live.social.features.messaging.models.ConversationType;
import live.vync.features.messaging.pinned.PinnedMessagesScreenKt;
import live.vync.features.messaging.polls.PollsScreenKt;
import live.vync.features.messaging.screens.AddGroupMembersScreenKt;
import live.vync.features.messaging.screens.AllowedContentScreenKt;
import live.vync.features.messaging.screens.BannedMembersScreenKt;
import live.vync.features.messaging.screens.ChatScreenKt;
import live.vync.features.messaging.screens.ChatSettingsScreenKt;
import live.vync.features.messaging.screens.GroupMembersScreenKt;
import live.vync.features.messaging.screens.ModerationLogScreenKt;
import live.vync.features.messaging.screens.ModeratorPermissionsScreenKt;
import live.vync.features.messaging.screens.RoomRestrictionsScreenKt;
import live.vync.features.messaging.shared.SharedContentScreenKt;
import live.vync.features.rewards.v2.share.ShareOpenReporter;
import live.vync.features.rewards.v2.share.ShareReporterEntryPoint;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigator;

import androidx.navigation.compose.NavHostKt;
import androidx.navigation.compose.NavHostControllerKt;

import kotlinx.coroutines.flow.StateFlow;

import motion.MotionSpecs;

import app.screens.dispatch.MultiActionLambda;

import live.vync.features.auth.navigation.RouteNavigator;
import live.vync.features.chat.voice.VoiceActionLambda;
import live.vync.features.livestream.components.organisms.NavigationAction;
import live.vync.features.video.screens.RouteNavigationCallback;

/**
 * Holds only static members, so it is never instantiated; all state lives in the Compose
 * composition slots of the methods below.
 */
public abstract class ChatNavigationKt {
    // Not marked @Composable: it takes its composer as written, and its Kotlin callers hand it theirs.
    public static final void ChatNavHost(ChatArgs chatArgs, Function1<? super String, Unit> onOpenRoute, Function0<Unit> onClose, Composer composer, int changedFlags) {
        // Opens a restart group so that the runtime can later re-run just this call; the matching
        // endRestartGroup near the end must run on both the executing and the skipping path.
        Composer startRestartGroup = composer.startRestartGroup(-1918963800);
        // Builds the dirty mask, three bits per argument after the force bit: for chatArgs, bits 6
        // clear mean the caller did not settle whether it changed, so the composer compares it, by
        // equality unless bit 8 is set, in which case by identity. The result is 4 for changed and
        // 2 for unchanged; when the caller already settled it, its own bits are kept.
        int dirty = (changedFlags & 6) == 0 ? (((changedFlags & 8) == 0 ? startRestartGroup.changed(chatArgs) : startRestartGroup.changedInstance(chatArgs)) ? 4 : 2) | changedFlags : changedFlags;
        // Same check for onOpenRoute in the next slot (mask 48): 32 means a new instance, 16 the
        // same one.
        if ((changedFlags & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onOpenRoute) ? 32 : 16;
        }
        // And for onClose (mask 384): 256 means a new instance, 128 the same one.
        if ((changedFlags & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onClose) ? 256 : 128;
        }
        // Mask 147 selects the force bit and the low "unchanged" bit of each slot. Example: all
        // three unchanged gives dirty 2|16|128 = 146, 146 & 147 = 146, so the body may be skipped;
        // a new onClose gives 2|16|256 = 274, 274 & 147 = 18, so it runs.
        if (startRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // Tracing calls run only while a Compose trace is recording; each traceEventStart in
            // this file is paired with a traceEventEnd on every return path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1918963800, dirty, -1, "live.vync.features.messaging.activity.ChatNavHost (ChatNavHost.kt:36)");
            }
            // The controller is remembered by the composition, so the same back stack survives
            // recomposition; no extra navigators are added beyond the defaults.
            NavHostController rememberNavController = NavHostControllerKt.rememberNavController(new Navigator[0], startRestartGroup, 0);
            // The context is read from the composition rather than passed in; it feeds both the
            // Hilt lookup below and the graph lambda.
            Context context = (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The slot is empty only on the first composition, so the Hilt lookup and provider
            // call below run once per position in the tree, not on every recomposition.
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                // The reporter comes from the application's Hilt component.
                rememberedValue = (ShareOpenReporter) ((AppComponent) (ShareReporterEntryPoint) EntryPointAccessors.fromApplication(context.getApplicationContext(), ShareReporterEntryPoint.class)).shareOpenReporterProvider.get();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // From here on the same reporter instance is used for the life of this composition
            // slot.
            ShareOpenReporter shareOpenReporter = (ShareOpenReporter) rememberedValue;
            // The four transitions go to NavHost's enter, exit, pop-enter and pop-exit positions,
            // so every destination in this graph animates the same way.
            Function1 transitionLambda = MotionSpecs.enterTransition;
            Function1 transitionLambda2 = MotionSpecs.exitTransition;
            Function1 transitionLambda3 = MotionSpecs.popEnterTransition;
            Function1 transitionLambda4 = MotionSpecs.popExitTransition;
            // The graph lambda is rebuilt when any captured value changes: chatArgs (dirty & 14
            // equals 4, or an identity change when bit 8 marked it for that check), onClose (dirty
            // & 896 equals 256), onOpenRoute (dirty & 112 equals 32), or a new controller,
            // reporter or context. Each term uses | rather than || so every changedInstance call
            // runs and records its value in its slot.
            boolean invalid = ((dirty & 14) == 4 || ((dirty & 8) != 0 && startRestartGroup.changedInstance(chatArgs))) | ((dirty & 896) == 256) | startRestartGroup.changedInstance(rememberNavController) | ((dirty & 112) == 32) | startRestartGroup.changedInstance(shareOpenReporter) | startRestartGroup.changedInstance(context);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            // An empty slot on first composition forces creation even when nothing is marked
            // changed.
            if (invalid || rememberedValue2 == companion.getEmpty()) {
                // The builder captures all six values so each destination lambda can reach the
                // controller, callbacks, reporter and context; the trailing integer is passed
                // through as the lambda's own argument.
                rememberedValue2 = new MultiActionLambda(chatArgs, onClose, rememberNavController, onOpenRoute, shareOpenReporter, context, 6);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // Flag 48 marks the literal start route as static. The defaults mask 540 sets bits 2,
            // 3, 4 and 9, the positions of the four null arguments, so those parameters take their
            // own defaults instead of null.
            NavHostKt.NavHost(rememberNavController, "chat_root", null, null, null, transitionLambda, transitionLambda2, transitionLambda3, transitionLambda4, null, (Function1) rememberedValue2, startRestartGroup, 48, 0, 540);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the NavHost emitted earlier stays as it was and none of the remembered
            // values are touched.
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup gives null when there is no scope to re-run; otherwise the scope
        // receives a restart lambda.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda lets the runtime call ChatNavHost again by itself with the same
            // three arguments and the caller's original changedFlags, not the computed dirty mask.
            endRestartGroup.updateScope(new ChatNavHostRestart(chatArgs, onOpenRoute, onClose, changedFlags, 28));
        }
    }

    /**
     * Draws the root chat destination. Unlike the other bodies it takes its data from chatArgs
     * rather than the entry's bundle, so it has no early return and always draws ChatScreen.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit chatBody(ChatArgs chatArgs, Function0 onClose, NavHostController navController, Function1 onOpenRoute, AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(930256651, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:58)");
        }
        // Collects the "pinned_jump_message_id" key of this entry's SavedStateHandle, starting at
        // null, only while the lifecycle is active. Any write to that key on this entry recomposes
        // this body with the new value.
        State pinnedJumpState = androidx.lifecycle.compose.FlowExtKt.collectAsStateWithLifecycle((StateFlow) navBackStackEntry.getSavedStateHandle().getStateFlow("pinned_jump_message_id", null), (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
        // The chat arguments fill the screen's heading and draft: the peer's name and avatar (or the
        // community's image), the conversation type, the shared text and media, and the message to
        // jump to when no pinned jump is waiting.
        String pinnedJumpMessageId = (String) pinnedJumpState.getValue();
        String conversationId = chatArgs.getConversationId();
        String title = chatArgs.getFullName();
        // A missing personal avatar falls back to the community image, so a community chat without
        // avatarUrl still shows a picture; both may be null.
        String avatarUrl = chatArgs.getAvatarUrl() != null ? chatArgs.getAvatarUrl() : chatArgs.getCommunityImageUrl();
        String currentUserId = chatArgs.getCurrentUserId();
        boolean isCommunity = chatArgs.isCommunityChat();
        String conversationType = chatArgs.getChatType();
        List mediaItems = chatArgs.getInitialMediaUris();
        String draftText = chatArgs.getInitialText();
        // A pending pinned jump wins over the one in chatArgs: pinned "m42" with chatArgs "m7"
        // gives "m42"; pinned null gives "m7", which may itself be null.
        String initialMessageId = pinnedJumpMessageId != null ? pinnedJumpMessageId : chatArgs.getJumpToMessageId();
        // This callback captures both the controller and chatArgs, so a new instance of either
        // rebuilds it; | keeps both checks running so each slot stays in step.
        boolean invalid = composer.changedInstance(navController) | composer.changedInstance(chatArgs);
        Object rememberedValue = composer.rememberedValue();
        if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ChatSettingsOpener(1, navController, chatArgs);
            composer.updateRememberedValue(rememberedValue);
        }
        // The next two handlers capture only the controller and differ only in the integer variant
        // they are built with, so each survives any change to chatArgs or callbacks.
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new RouteArgumentHandler(navController, 11);
            composer.updateRememberedValue(rememberedValue2);
        }
        boolean changedInstance2 = composer.changedInstance(navController);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new RouteArgumentHandler(navController, 12);
            composer.updateRememberedValue(rememberedValue3);
        }
        // Keyed like the first callback, on controller and chatArgs, because it captures both.
        boolean invalid2 = composer.changedInstance(navController) | composer.changedInstance(chatArgs);
        Object rememberedValue4 = composer.rememberedValue();
        if (invalid2 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new PinnedMessagesOpener(navController, chatArgs, 1);
            composer.updateRememberedValue(rememberedValue4);
        }
        // Keyed on the back stack entry, not the controller: a new entry for this destination gets
        // a fresh callback bound to it.
        boolean changedInstance3 = composer.changedInstance(navBackStackEntry);
        Object rememberedValue5 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue5 == Composer.Companion.getEmpty()) {
            rememberedValue5 = new ComponentAction(navBackStackEntry, 13);
            composer.updateRememberedValue(rememberedValue5);
        }
        // The following IdRouteOpener variants, 0 to 3, and the callback after them all forward
        // through onOpenRoute; changed() compares by equality, so an equal but new callback keeps
        // the cached opener.
        boolean changed = composer.changed(onOpenRoute);
        Object rememberedValue6 = composer.rememberedValue();
        if (changed || rememberedValue6 == Composer.Companion.getEmpty()) {
            rememberedValue6 = new RouteNavigationCallback(onOpenRoute, 1);
            composer.updateRememberedValue(rememberedValue6);
        }
        boolean changed2 = composer.changed(onOpenRoute);
        Object rememberedValue7 = composer.rememberedValue();
        if (changed2 || rememberedValue7 == Composer.Companion.getEmpty()) {
            rememberedValue7 = new IdRouteOpener(onOpenRoute, 0);
            composer.updateRememberedValue(rememberedValue7);
        }
        boolean changed3 = composer.changed(onOpenRoute);
        Object rememberedValue8 = composer.rememberedValue();
        if (changed3 || rememberedValue8 == Composer.Companion.getEmpty()) {
            rememberedValue8 = new IdRouteOpener(onOpenRoute, 1);
            composer.updateRememberedValue(rememberedValue8);
        }
        boolean changed4 = composer.changed(onOpenRoute);
        Object rememberedValue9 = composer.rememberedValue();
        if (changed4 || rememberedValue9 == Composer.Companion.getEmpty()) {
            rememberedValue9 = new IdRouteOpener(onOpenRoute, 2);
            composer.updateRememberedValue(rememberedValue9);
        }
        boolean changed5 = composer.changed(onOpenRoute);
        Object rememberedValue10 = composer.rememberedValue();
        if (changed5 || rememberedValue10 == Composer.Companion.getEmpty()) {
            rememberedValue10 = new IdRouteOpener(onOpenRoute, 3);
            composer.updateRememberedValue(rememberedValue10);
        }
        // Rebuilt when the peer's id changes by value or when onOpenRoute changes.
        String peerId = chatArgs.getUserId();
        // The peer id is compared by value with changed(), so a new chatArgs carrying the same
        // user id keeps the existing opener.
        boolean invalid3 = composer.changed(peerId) | composer.changed(onOpenRoute);
        Object rememberedValue11 = composer.rememberedValue();
        if (invalid3 || rememberedValue11 == Composer.Companion.getEmpty()) {
            rememberedValue11 = new SharedPostOpener(peerId, onOpenRoute);
            composer.updateRememberedValue(rememberedValue11);
        }
        // Captures only the controller; it is passed in the one four-argument callback position of
        // ChatScreen.
        boolean changedInstance4 = composer.changedInstance(navController);
        Object rememberedValue12 = composer.rememberedValue();
        if (changedInstance4 || rememberedValue12 == Composer.Companion.getEmpty()) {
            rememberedValue12 = new NavigatorContentLambda(navController, 26);
            composer.updateRememberedValue(rememberedValue12);
        }
        // The eighth argument is currentUserId, or null when it is blank: "" or "  " give null,
        // "u1" stays "u1". The three zero flag words leave every argument for ChatScreen to
        // compare itself, and the defaults word 67108864 is bit 26 alone, so only the last null
        // takes its default while the nulls at positions 2, 17 and 18 are passed as real nulls.
        ChatScreenKt.ChatScreen(conversationId, title, null, avatarUrl, currentUserId, isCommunity, conversationType, StringsKt.isBlank(currentUserId) ? null : currentUserId, draftText, mediaItems, onClose, (Function0) rememberedValue, (Function1) rememberedValue2, (Function1) rememberedValue3, (Function1) rememberedValue4, initialMessageId, (Function0) rememberedValue5, null, null, (Function1) rememberedValue6, (Function1) rememberedValue7, (Function1) rememberedValue8, (Function1) rememberedValue9, (Function1) rememberedValue10, (Function3) rememberedValue11, (Function4) rememberedValue12, null, composer, 0, 0, 0, 67108864);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The Unit result lets this body serve as a value-returning destination lambda; nothing
        // reads it here.
        return Unit.INSTANCE;
    }

    /**
     * Draws the pinned-messages destination from the entry's bundle: conversationId is required,
     * and the optional "type" string is turned into a ConversationType.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit pinnedMessagesBody(NavHostController navController, AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2030084420, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:213)");
        }
        // Each bundle read guards null arguments separately, since an entry may have no bundle at
        // all.
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        // Without a conversation id nothing is drawn; the trace is closed before returning so
        // start and end stay paired.
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        BaseBundle bundle2 = navBackStackEntry.getArguments();
        ConversationType type = null;
        String rawType = bundle2 != null ? bundle2.getString("type") : null;
        String trimmed;
        String normalizedType;
        // Trims and lower-cases with Locale.ROOT so the match does not depend on the device
        // language: " Group " becomes "group" and maps to GROUP.
        if (rawType != null && (trimmed = StringsKt.trim(rawType).toString()) != null) {
            normalizedType = trimmed.toLowerCase(Locale.ROOT);
        } else {
            normalizedType = null;
        }
        if (normalizedType != null) {
            // Only these four exact strings map to a type; any other value, like "dm", leaves type
            // null.
            switch (normalizedType) {
                case "individual":
                    type = ConversationType.INDIVIDUAL;
                    break;
                case "group":
                    type = ConversationType.GROUP;
                    break;
                case "channel":
                    type = ConversationType.CHANNEL;
                    break;
                case "community_room":
                    type = ConversationType.COMMUNITY_ROOM;
                    break;
                default:
                    break;
            }
        }
        // A missing, blank or unrecognised type becomes UNKNOWN, so the screen never receives
        // null.
        ConversationType conversationType = type == null ? ConversationType.UNKNOWN : type;
        // Both callbacks below capture only the controller, so they are rebuilt only when it
        // changes.
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 27);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 backAction = (Function0) rememberedValue;
        boolean changedInstance2 = composer.changedInstance(navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new RouteArgumentHandler(navController, 14);
            composer.updateRememberedValue(rememberedValue2);
        }
        // Flag 384 marks the null third argument as static; defaults mask 32 is bit 5, so only the
        // trailing null takes its default.
        PinnedMessagesScreenKt.PinnedMessagesScreen(string, conversationType, null, backAction, (Function1) rememberedValue2, null, composer, 384, 32);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the events destination for the bundle's conversationId, with one back callback on the
     * controller and two openers that route through onOpenRoute.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit eventsBody(final NavHostController navController, final Function1<? super String, Unit> onOpenRoute, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(206897157, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:243)");
        }
        // Same guard as the other bodies: no conversationId, no screen.
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 26);
            composer.updateRememberedValue(rememberedValue);
        }
        // Variants 4 and 5 of the opener both wrap onOpenRoute and are compared by equality, so
        // they share the same rebuild rule.
        boolean changed = composer.changed(onOpenRoute);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new IdRouteOpener(onOpenRoute, 4);
            composer.updateRememberedValue(rememberedValue2);
        }
        boolean changed2 = composer.changed(onOpenRoute);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed2 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new IdRouteOpener(onOpenRoute, 5);
            composer.updateRememberedValue(rememberedValue3);
        }
        // Defaults mask 16 is bit 4, so only the trailing null takes its default.
        EventsScreenKt.EventsScreen(string, (Function0) rememberedValue, (Function1) rememberedValue2, (Function1) rememberedValue3, null, composer, 0, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the polls destination; it needs only the conversation id and a back action tied to the
     * controller.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit pollsBody(final NavHostController navController, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1616290106, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:265)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 24);
            composer.updateRememberedValue(rememberedValue);
        }
        // Defaults mask 4 is bit 2, the trailing null.
        PollsScreenKt.PollsScreen(string, (Function0) rememberedValue, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the chat settings destination. Its parameter order puts onOpenRoute before onClose,
     * the reverse of chatSettingsRoute, which swaps them when forwarding.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit chatSettingsBody(NavHostController navController, Function1 onOpenRoute, Function0 onClose, AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(855489927, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:296)");
        }
        // conversationId is required; fullName and avatarUrl below are optional and pass through
        // as null when absent.
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        BaseBundle bundle2 = navBackStackEntry.getArguments();
        String fullName = bundle2 != null ? bundle2.getString("fullName") : null;
        BaseBundle bundle3 = navBackStackEntry.getArguments();
        String avatarUrl = bundle3 != null ? bundle3.getString("avatarUrl") : null;
        // The first four callbacks and the sixth capture only the controller and alternate between
        // two helper types with distinct integer variants; only the controller key rebuilds them.
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new RouteNavigator(navController, 12);
            composer.updateRememberedValue(rememberedValue);
        }
        boolean changedInstance2 = composer.changedInstance(navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new RouteArgumentHandler(navController, 13);
            composer.updateRememberedValue(rememberedValue2);
        }
        boolean changedInstance3 = composer.changedInstance(navController);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new RouteNavigator(navController, 13);
            composer.updateRememberedValue(rememberedValue3);
        }
        boolean changedInstance4 = composer.changedInstance(navController);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new RouteArgumentHandler(navController, 15);
            composer.updateRememberedValue(rememberedValue4);
        }
        // onOpenRoom, the "Open community" row: the community's page, on the app's navigation.
        boolean changedInstance5 = composer.changed(onOpenRoute);
        Object rememberedValue5 = composer.rememberedValue();
        if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
            rememberedValue5 = new IdRouteOpener(onOpenRoute, 1);
            composer.updateRememberedValue(rememberedValue5);
        }
        // Keyed on the controller alone, though it sits between two onOpenRoute-based openers.
        boolean changedInstance6 = composer.changedInstance(navController);
        Object rememberedValue6 = composer.rememberedValue();
        if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
            rememberedValue6 = new RouteArgumentHandler(navController, 17);
            composer.updateRememberedValue(rememberedValue6);
        }
        boolean changed = composer.changed(onOpenRoute);
        Object rememberedValue7 = composer.rememberedValue();
        if (changed || rememberedValue7 == Composer.Companion.getEmpty()) {
            rememberedValue7 = new IdRouteOpener(onOpenRoute, 7);
            composer.updateRememberedValue(rememberedValue7);
        }
        // The close action wraps the host's onClose, so leaving the whole chat flow from settings
        // goes through the same callback the host was given.
        boolean changed2 = composer.changed(onClose);
        Object rememberedValue8 = composer.rememberedValue();
        if (changed2 || rememberedValue8 == Composer.Companion.getEmpty()) {
            rememberedValue8 = new NavigationAction(8, onClose);
            composer.updateRememberedValue(rememberedValue8);
        }
        // The controller itself is the first argument, so the settings screen can navigate on its
        // own as well as through the callbacks. Defaults mask 4096 is bit 12, the trailing null.
        ChatSettingsScreenKt.ChatSettingsScreen(navController, string, fullName, avatarUrl, (Function2) rememberedValue, (Function1) rememberedValue2, (Function2) rememberedValue3, (Function1) rememberedValue4, (Function1) rememberedValue5, (Function1) rememberedValue6, (Function1) rememberedValue7, (Function0) rememberedValue8, null, composer, 0, 0, 4096);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the shared-content destination; besides the controller it uses the reporter and
     * context passed down from ChatNavHost.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit sharedContentBody(final NavHostController navController, final ShareOpenReporter shareOpenReporter, final Function1<? super String, Unit> onOpenRoute, final Context context, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1381491650, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:144)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 17);
            composer.updateRememberedValue(rememberedValue);
        }
        // Rebuilt when the reporter or context instance changes, or when onOpenRoute changes by
        // equality; | keeps all three slot checks running.
        boolean changedInstance2 = composer.changedInstance(shareOpenReporter) | composer.changed(onOpenRoute) | composer.changedInstance(context);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new VoiceActionLambda(shareOpenReporter, onOpenRoute, context, 20);
            composer.updateRememberedValue(rememberedValue2);
        }
        boolean changedInstance3 = composer.changedInstance(navController);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new NavigatorContentLambda(navController, 25);
            composer.updateRememberedValue(rememberedValue3);
        }
        // The four-argument callback captures only the controller. Defaults mask 16 is bit 4, the
        // trailing null.
        SharedContentScreenKt.SharedContentScreen(string, (Function0) rememberedValue, (Function1) rememberedValue2, (Function4) rememberedValue3, null, composer, 0, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the group members destination; besides conversationId it reads a "community" flag.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit groupMembersBody(final NavHostController navController, final Function0<Unit> onClose, final Function1<? super String, Unit> onOpenRoute, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-967697336, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:344)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        BaseBundle bundle2 = navBackStackEntry.getArguments();
        // Bundle.getBoolean gives false for a missing key, and a missing bundle also gives false,
        // so the screen treats an unmarked conversation as a plain group.
        boolean community = bundle2 != null ? bundle2.getBoolean("community") : false;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 21);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0<Unit> backAction = (Function0) rememberedValue;
        boolean changedInstance2 = composer.changedInstance(navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new RouteArgumentHandler(navController, 10);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 routeHandler = (Function1) rememberedValue2;
        boolean changed = composer.changed(onClose);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new NavigationAction(7, onClose);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 closeAction = (Function0) rememberedValue3;
        // This profile opener wraps onOpenRoute and is compared by equality.
        boolean changed2 = composer.changed(onOpenRoute);
        Object rememberedValue4 = composer.rememberedValue();
        if (changed2 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new UserProfileRouteAction(onOpenRoute, 28);
            composer.updateRememberedValue(rememberedValue4);
        }
        // Defaults mask 192 sets bits 6 and 7, the two trailing nulls.
        GroupMembersScreenKt.GroupMembersScreen(string, backAction, routeHandler, closeAction, community, (Function1) rememberedValue4, null, null, composer, 0, 192);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the allowed-content destination with only the id and a back action.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit allowedContentBody(final NavHostController navController, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1504082697, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:365)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 22);
            composer.updateRememberedValue(rememberedValue);
        }
        // Defaults mask 4 is bit 2, the trailing null.
        AllowedContentScreenKt.AllowedContentScreen(string, (Function0) rememberedValue, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the room restrictions destination, which needs two string arguments from the bundle.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit roomRestrictionsBody(final NavHostController navController, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        String string;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-319104566, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:379)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string2 = bundle != null ? bundle.getString("conversationId") : null;
        if (string2 == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        BaseBundle bundle2 = navBackStackEntry.getArguments();
        // "kind" is required as well: a missing bundle or key draws nothing, after closing the
        // trace.
        if (bundle2 == null || (string = bundle2.getString("kind")) == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 25);
            composer.updateRememberedValue(rememberedValue);
        }
        // Passes the conversation id first, then kind; defaults mask 8 is bit 3, the trailing
        // null.
        RoomRestrictionsScreenKt.RoomRestrictionsScreen(string2, string, (Function0) rememberedValue, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the moderator permissions destination with the id and a back action.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit moderatorPermissionsBody(final NavHostController navController, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2110647626, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:392)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 15);
            composer.updateRememberedValue(rememberedValue);
        }
        // Defaults mask 4 is bit 2, the trailing null.
        ModeratorPermissionsScreenKt.ModeratorPermissionsScreen(string, (Function0) rememberedValue, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the banned members destination with the id and a back action.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit bannedMembersBody(final NavHostController navController, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(361132407, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:403)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 20);
            composer.updateRememberedValue(rememberedValue);
        }
        // Defaults mask 4 is bit 2, the trailing null.
        BannedMembersScreenKt.BannedMembersScreen(string, (Function0) rememberedValue, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the moderation log destination with the id and a back action.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit moderationLogBody(final NavHostController navController, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1462054856, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:414)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 23);
            composer.updateRememberedValue(rememberedValue);
        }
        // Defaults mask 4 is bit 2, the trailing null.
        ModerationLogScreenKt.ModerationLogScreen(string, (Function0) rememberedValue, null, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the add-members destination; both of its callbacks capture only the controller and
     * differ by integer variant.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit addGroupMembersBody(final NavHostController navController, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1009725177, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:429)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        String string = bundle != null ? bundle.getString("conversationId") : null;
        if (string == null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 18);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 backAction = (Function0) rememberedValue;
        boolean changedInstance2 = composer.changedInstance(navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new MainTabActionCallback(navController, 19);
            composer.updateRememberedValue(rememberedValue2);
        }
        // Defaults mask 8 is bit 3, the trailing null.
        AddGroupMembersScreenKt.AddGroupMembersScreen(string, backAction, (Function0) rememberedValue2, null, composer, 0, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the document viewer. The only required argument is "url"; name, mime type and size are
     * cleaned so the screen gets either a usable value or null.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit documentBody(final NavHostController navController, AnimatedContentScope animatedContentScope, final NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-441695613, changedFlags, -1, "live.vync.features.messaging.activity.ChatNavHost.<anonymous>.<anonymous>.<anonymous> (ChatNavHost.kt:188)");
        }
        BaseBundle bundle = navBackStackEntry.getArguments();
        // A missing url becomes "" so one blank check covers null, empty and whitespace-only
        // values.
        String url = bundle != null ? bundle.getString("url") : null;
        String string = url == null ? "" : url;
        if (StringsKt.isBlank(string)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        BaseBundle bundle2 = navBackStackEntry.getArguments();
        String string2 = bundle2 != null ? bundle2.getString("name") : null;
        // Blank names and mime types become null, so "  " and a missing key reach the screen the
        // same way.
        if (string2 == null || StringsKt.isBlank(string2)) {
            string2 = null;
        }
        BaseBundle bundle3 = navBackStackEntry.getArguments();
        String string3 = bundle3 != null ? bundle3.getString("mime") : null;
        if (string3 == null || StringsKt.isBlank(string3)) {
            string3 = null;
        }
        BaseBundle bundle4 = navBackStackEntry.getArguments();
        // Bundle.getLong gives 0 for a missing key, so absence and a real 0 look alike here.
        Long size = bundle4 != null ? Long.valueOf(bundle4.getLong("size")) : null;
        // Only positive sizes pass: 2048 stays 2048, while 0, -1 and a missing bundle all give
        // null.
        Long positiveSize = (size == null || size.longValue() <= 0) ? null : size;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MainTabActionCallback(navController, 16);
            composer.updateRememberedValue(rememberedValue);
        }
        // Defaults mask 32 is bit 5, the trailing null.
        DocumentViewerScreenKt.DocumentViewerScreen(string, string2, string3, positiveSize, (Function0) rememberedValue, null, composer, 0, 32);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The public route entry points forward to the private bodies with their arguments unchanged,
     * except for the swap in chatSettingsRoute. Their names are the ones the graph's destination lambdas
 * call (TabContentDispatcher, NavigatorContentLambda, ChatRouteContent, ChatNavigationLambda).
     */
    public static Unit roomRestrictionsRoute(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        // Keeps the caller's changedFlags, so the body's trace event records the same flags.
        return roomRestrictionsBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit moderationLogRoute(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return moderationLogBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit openAllowedContent(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return allowedContentBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit openEvents(NavHostController navController, Function1 onOpenRoute, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return eventsBody(navController, onOpenRoute, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit groupMembersRoute(NavHostController navController, Function0 onClose, Function1 onOpenRoute, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return groupMembersBody(navController, onClose, onOpenRoute, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit moderatorPermissionsRoute(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return moderatorPermissionsBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit documentRoute(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return documentBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit openChat(ChatArgs chatArgs, Function0 onClose, NavHostController navController, Function1 onOpenRoute, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return chatBody(chatArgs, onClose, navController, onOpenRoute, scope, navBackStackEntry, composer, changedFlags);
    }

    /**
     * Takes onClose before onOpenRoute, while chatSettingsBody expects onOpenRoute first; passing
     * them in either order unchanged would put each callback in the other's place.
     */
    public static Unit chatSettingsRoute(NavHostController navController, Function0 onClose, Function1 onOpenRoute, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return chatSettingsBody(navController, onOpenRoute, onClose, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit openSharedContent(NavHostController navController, ShareOpenReporter shareOpenReporter, Function1 onOpenRoute, Context context, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return sharedContentBody(navController, shareOpenReporter, onOpenRoute, context, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit openPinnedMessages(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return pinnedMessagesBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit addGroupMembersRoute(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return addGroupMembersBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit bannedMembersRoute(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return bannedMembersBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }

    public static Unit openPolls(NavHostController navController, AnimatedContentScope scope, NavBackStackEntry navBackStackEntry, Composer composer, int changedFlags) {
        return pollsBody(navController, scope, navBackStackEntry, composer, changedFlags);
    }
}

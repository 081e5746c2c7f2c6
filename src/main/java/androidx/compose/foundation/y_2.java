/*
 * Packs the arguments of one of three composable calls into fields so that the call can run later
 * as a Function3, given a scope or modifier, a Composer and a changed-flags integer. Each
 * constructor fixes the selector a and spreads its values over the shared slots d, e, f, g, n and
 * r and the two booleans b and c. invoke casts those same slots back and forwards them to the
 * chosen target, adding its three call-time arguments at the end. Each constructor places values
 * in different slots, so a constructor and its invoke branch must be changed together.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import io.livekit.android.room.track.VideoTrack;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.components.molecules.LivestreamVideoViewKt;
import live.vync.features.livestream.components.molecules.LayoutVideoSinkVisibility;
import live.vync.features.livestream.components.molecules.RendererInitializer;
import live.vync.features.messaging.polls.PollValidationError;
import live.vync.features.messaging.polls.CreatePollSheetKt;

import livekit.org.webrtc.RendererCommon.ScalingType;

/** Composable call bodies with a scope argument; {@link #a} selects the one {@link #invoke} runs. */
public final class y_2 implements Function3 {
    /** Index of the call to make. */
    public final int a;
    /**
     * Shared slots whose meaning depends on a: d holds the poll question when a is 2, the label
     * when a is 0 and the MutableState when a is 1.
     */
    public final Object d;
    /**
     * b and c are the two boolean arguments, passed unchanged into each target at the positions
     * its constructor took them from.
     */
    public final boolean b;
    public final Object e;
    public final Object f;
    public final Object g;
    public final boolean c;
    public final Object n;
    public final Function r;

    /**
     * Selects kind 2; invoke casts each slot back to these exact types, so a value of another type
     * only fails with ClassCastException when the call runs.
     */
    public y_2(PollValidationError error, SnapshotStateList options, String question, MutableState state, Function0 onBack, Function2 body, boolean enabled, boolean visible) {
        a = 2;
        this.e = error;
        this.f = options;
        this.d = question;
        this.n = state;
        this.g = onBack;
        this.r = body;
        this.b = enabled;
        this.c = visible;
    }

    /**
     * Selects kind 0; tag goes to e and role to f, and the default branch reads them back from
     * those same slots.
     */
    public y_2(boolean enabled, String label, Role role, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, String tag, boolean visible) {
        a = 0;
        this.b = enabled;
        this.d = label;
        this.f = role;
        this.e = tag;
        this.g = onClick;
        this.n = onLongClick;
        this.c = visible;
        this.r = onDoubleClick;
    }

    /**
     * Selects kind 1; scaleMode lands in e and the track in n, matching the casts in case 1.
     */
    public y_2(MutableState state, boolean enabled, d2_2 scaleMode, LayoutVideoSinkVisibility sinkVisibility, RendererInitializer handler, boolean visible, VideoTrack track, Function2 content) {
        a = 1;
        this.d = state;
        this.b = enabled;
        this.e = scaleMode;
        this.f = sinkVisibility;
        this.g = handler;
        this.c = visible;
        this.n = track;
        this.r = content;
    }

    @Override
    public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Any a other than 1 or 2 falls into the default branch, so kind 0 is reached through
        // default rather than through a case label of its own.
        switch (a) {
            case 2: {
                PollValidationError error = (PollValidationError) e;
                SnapshotStateList options = (SnapshotStateList) f;
                String question = (String) d;
                MutableState questionState = (MutableState) n;
                Function0 onBack = (Function0) g;
                Function2 body = (Function2) r;
                ColumnScope scope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // The changed flags arrive boxed; unboxing throws NullPointerException on null and
                // ClassCastException on any value that is not an Integer.
                int pollInt = (Integer) changedArg;
                return CreatePollSheetKt.pollSheetContent(error, options, question, questionState, onBack, body, b, c, scope, composer, pollInt);
            }
            case 1: {
                MutableState state = (MutableState) d;
                d2_2 scaleMode = (d2_2) e;
                LayoutVideoSinkVisibility sinkVisibility = (LayoutVideoSinkVisibility) f;
                RendererInitializer handler = (RendererInitializer) g;
                VideoTrack track = (VideoTrack) n;
                Function2 content = (Function2) r;
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int videoInt = (Integer) changedArg;
                return LivestreamVideoViewKt.renderVideoContent(state, b, scaleMode, sinkVisibility, handler, c, track, content, scope, composer, videoInt);
            }
            default: {
                String label = (String) d;
                Role role = (Role) f;
                String tag = (String) e;
                Function0 click = (Function0) g;
                Function0 longClick = (Function0) n;
                Function0 doubleClick = (Function0) r;
                // For kind 0 the first call-time argument is a Modifier, not a layout scope, and
                // the target's result is returned as is.
                Modifier modifier = (Modifier) scopeArg;
                Composer composer = (Composer) composerArg;
                int clickableInt = (Integer) changedArg;
                return ClickableKt.d(b, label, role, tag, click, longClick, c, doubleClick, modifier, composer, clickableInt);
            }
        }
    }
}

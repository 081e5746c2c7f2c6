/*
 * Packs the arguments of one of two sheet bodies into a single three-argument lambda that receives
 * a ColumnScope, a composer and a changed int. Each constructor fixes variant and stores its
 * values in shared fields whose names list both uses. invoke casts them back by variant and
 * forwards them, with scope, composer and changed, to MediaPickerBottomSheetKt.bottomSheetContent
 * or ReportBottomSheetKt.updateReportSheetBody. The object only carries values: state lives in the
 * MutableState objects passed in, so the body sees whatever they hold when it runs.
 */
package live.vync.features.home.components.mediapicker;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.core.media.MediaPickerConfig;
import live.vync.features.home.components.organisms.FeedOrganismMarker;
import live.vync.features.home.components.organisms.ReportBottomSheetKt;
import live.vync.features.home.components.organisms.ReportSubject;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shared column content lambda: variant 0 renders the media picker sheet, variant 1 the report sheet.
 */
public final class MediaPickerSheetContent implements Function3 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke sends any non-zero value down
     * the second path.
     */
    public final int variant;
    public final MutableState firstState;
    /**
     * Holds config in variant 0 and the MutableIntState index in variant 1.
     */
    public final Object configOrIndex;
    public final Object gridOrText;
    public final Function0 onAction;
    public final Object contextOrSubject;
    public final Object launcherOrText;
    public final Object launcherOrView;
    public final Object launcherOrScope;
    public final Object permissionsOrHandler;
    /**
     * Typed as the common Function supertype because variant 0 stores a Function1 and variant 1 a
     * Function0; invoke casts it back accordingly.
     */
    public final Function callback;
    /**
     * In variant 0 these three fields hold the ninth, tenth and eleventh states; in variant 1 they
     * hold the third text, the marker and the action.
     */
    public final Object stateOrText;
    public final Object stateOrMarker;
    public final Object stateOrAction;
    /**
     * secondState through eighthState keep the same role in both variants and are passed straight
     * through.
     */
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;

    /**
     * Each argument must land in the field that the matching invoke branch reads. Adding an
     * argument means picking a field whose other-variant use fits its cast there, or adding a new
     * field.
     */
    public MediaPickerSheetContent(MediaPickerConfig config, LazyGridState gridState, Context context, j.o firstLauncher,
            j.o secondLauncher, j.o thirdLauncher, String[] permissions, Function1 callback, Function0 onAction,
            MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState,
            MutableState fifthState, MutableState sixthState, MutableState seventhState, MutableState eighthState,
            MutableState ninthState, MutableState tenthState, MutableState eleventhState) {
        variant = 0;
        this.configOrIndex = config;
        this.gridOrText = gridState;
        this.contextOrSubject = context;
        this.launcherOrText = firstLauncher;
        launcherOrView = secondLauncher;
        launcherOrScope = thirdLauncher;
        permissionsOrHandler = permissions;
        this.callback = callback;
        this.onAction = onAction;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.stateOrText = ninthState;
        this.stateOrMarker = tenthState;
        this.stateOrAction = eleventhState;
    }

    /**
     * onAction, callback and action are stored as Function0 and handler as Function4; firstState
     * keeps its own field in both variants.
     */
    public MediaPickerSheetContent(View view, MutableIntState indexState, MutableState firstState,
            MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState,
            MutableState sixthState, MutableState seventhState, MutableState eighthState, String firstText,
            String secondText, String thirdText, Function0 onAction, Function0 callback, Function0 action,
            Function4 handler, ReportSubject subject, FeedOrganismMarker marker, CoroutineScope sheetScope) {
        variant = 1;
        this.firstState = firstState;
        this.configOrIndex = indexState;
        this.gridOrText = firstText;
        this.onAction = onAction;
        this.contextOrSubject = subject;
        this.launcherOrText = secondText;
        launcherOrView = view;
        launcherOrScope = sheetScope;
        permissionsOrHandler = handler;
        this.callback = callback;
        this.stateOrText = thirdText;
        this.stateOrMarker = marker;
        this.stateOrAction = action;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    MediaPickerConfig config = (MediaPickerConfig) this.configOrIndex;
                    LazyGridState gridState = (LazyGridState) this.gridOrText;
                    Context context = (Context) this.contextOrSubject;
                    j.o firstLauncher = (j.o) this.launcherOrText;
                    j.o secondLauncher = (j.o) launcherOrView;
                    j.o thirdLauncher = (j.o) launcherOrScope;
                    // These casts throw ClassCastException if a field holds the other variant's
                    // value, so each branch works only for objects made by its matching
                    // constructor.
                    String[] permissions = (String[]) permissionsOrHandler;
                    Function1 callback = (Function1) this.callback;
                    MutableState ninthState = (MutableState) this.stateOrText;
                    MutableState tenthState = (MutableState) this.stateOrMarker;
                    MutableState eleventhState = (MutableState) this.stateOrAction;
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    // Unboxing throws NullPointerException if changedArg is null.
                    int changed = (Integer) changedArg;
                    // Arguments follow the constructor's parameter order, with scope, composer and
                    // changed last; the callee's result is returned as is.
                    return MediaPickerBottomSheetKt.bottomSheetContent(config, gridState, context, firstLauncher,
                            secondLauncher, thirdLauncher, permissions, callback, onAction, firstState, secondState,
                            thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState,
                            tenthState, eleventhState, scope, composer, changed);
                }
            default:
                {
                    MutableIntState indexState = (MutableIntState) this.configOrIndex;
                    String firstText = (String) this.gridOrText;
                    ReportSubject subject = (ReportSubject) this.contextOrSubject;
                    String secondText = (String) this.launcherOrText;
                    View view = (View) launcherOrView;
                    CoroutineScope sheetScope = (CoroutineScope) launcherOrScope;
                    Function4 handler = (Function4) permissionsOrHandler;
                    Function0 callback = (Function0) this.callback;
                    String thirdText = (String) this.stateOrText;
                    FeedOrganismMarker marker = (FeedOrganismMarker) this.stateOrMarker;
                    Function0 action = (Function0) this.stateOrAction;
                    ColumnScope scope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The order here differs from the second constructor's: firstState and
                    // indexState come first, and secondState through eighthState follow the texts,
                    // handlers and marker.
                    return ReportBottomSheetKt.updateReportSheetBody(firstState, indexState, firstText, onAction,
                            subject, secondText, view, sheetScope, handler, callback, thirdText, marker, action,
                            secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState,
                            scope, composer, changed);
                }
        }
    }
}

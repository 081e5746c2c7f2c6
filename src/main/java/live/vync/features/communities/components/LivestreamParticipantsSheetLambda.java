/*
 * Builds a Compose lambda that takes a Composer and an Integer and has two modes, chosen by the
 * constructor used. In mode 0, built from nine strings, a flag, a callback and a modifier, it
 * calls AboutContentSectionKt.renderDetailsSection and returns that call's result. In mode 1,
 * built from viewer-list states, viewers, host follow state, view model, room id, coroutine scope,
 * context and panel session, it calls LivestreamScreenSheetsKt.LivestreamParticipantsSheets and
 * returns Unit. Both modes share the Object-typed fields, so each field's type depends on the
 * constructor, and invoke casts the fields back to match.
 */
package live.vync.features.communities.components;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.molecules.HostFollowState;
import live.vync.features.livestream.components.organisms.LivestreamScreenSheetsKt;
import live.vync.features.livestream.panel.PanelSession;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;
import kotlinx.coroutines.CoroutineScope;

public final class LivestreamParticipantsSheetLambda implements Function2 {
    /**
     * Set to 0 by the string constructor and 1 by the livestream constructor; invoke treats any
     * non-zero value as mode 1.
     */
    public final int classId;
    /**
     * Holds a MutableState in mode 1 and the third string in mode 0. The other Object fields share
     * this double use, so code reading one outside invoke needs the cast that matches the mode.
     */
    public final Object $showViewerList$delegate;
    public final Object $expandedTabOverride$delegate;
    public final Object $viewers;
    public final boolean $viewerTabEnabled;
    public final String $viewerTabTitle;
    public final Object $host;
    public final Object $onHostAvatarClick;
    public final Object $viewModel;
    public final String $roomId;
    public final Object $scope;
    public final Object $context;
    public final Object $panelState;
    public final int $changed;
    public final int $changed1;
    /**
     * Passed through unchanged in both modes as the last mask argument.
     */
    public final int $default;

    /**
     * Stores the strings, callback and modifier in the shared fields. $context holds the Function0
     * and $panelState holds the Modifier.
     */
    public LivestreamParticipantsSheetLambda(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, boolean z, Function0 function0, Modifier modifier, int i, int i2, int i3) {
        this.classId = 0;
        this.$viewerTabTitle = str;
        this.$roomId = str2;
        this.$showViewerList$delegate = str3;
        this.$expandedTabOverride$delegate = str4;
        this.$viewers = str5;
        this.$host = str6;
        this.$onHostAvatarClick = str7;
        this.$viewModel = str8;
        this.$scope = str9;
        this.$viewerTabEnabled = z;
        this.$context = function0;
        this.$panelState = modifier;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    /**
     * Stores each argument in the field whose name matches its role, with the three masks stored
     * as given.
     */
    public LivestreamParticipantsSheetLambda(MutableState mutableState, MutableState mutableState2, List list, boolean z, String str, HostFollowState hostFollowState, Function1 function1, LivestreamViewModel livestreamViewModel, String str2, CoroutineScope scope, Context context, PanelSession panelSession, int i, int i2, int i3) {
        this.classId = 1;
        this.$showViewerList$delegate = mutableState;
        this.$expandedTabOverride$delegate = mutableState2;
        this.$viewers = list;
        this.$viewerTabEnabled = z;
        this.$viewerTabTitle = str;
        this.$host = hostFollowState;
        this.$onHostAvatarClick = function1;
        this.$viewModel = livestreamViewModel;
        this.$roomId = str2;
        this.$scope = scope;
        this.$context = context;
        this.$panelState = panelSession;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                // These casts mirror the string constructor's assignments field by field. A field
                // holding any other type would throw ClassCastException here.
                String str3 = (String) this.$showViewerList$delegate;
                String str4 = (String) this.$expandedTabOverride$delegate;
                String str5 = (String) this.$viewers;
                String str6 = (String) this.$host;
                String str7 = (String) this.$onHostAvatarClick;
                String str8 = (String) this.$viewModel;
                String str9 = (String) this.$scope;
                Function0 function0 = (Function0) this.$context;
                Modifier modifier = (Modifier) this.$panelState;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike mode 1, the captured masks go through as they are, and the renderer's own
                // return value becomes the lambda's result.
                return AboutContentSectionKt.renderDetailsSection(this.$viewerTabTitle, this.$roomId, str3, str4, str5, str6, str7, str8, str9, this.$viewerTabEnabled, function0, modifier, composer, this.$changed, this.$changed1, this.$default);
            }
            default: {
                // These casts mirror the livestream constructor, restoring each shared field to
                // the type it was built with.
                MutableState showViewerList = (MutableState) this.$showViewerList$delegate;
                MutableState expandedTabOverride = (MutableState) this.$expandedTabOverride$delegate;
                List viewers = (List) this.$viewers;
                HostFollowState hostFollowState = (HostFollowState) this.$host;
                Function1 function1 = (Function1) this.$onHostAvatarClick;
                LivestreamViewModel livestreamViewModel = (LivestreamViewModel) this.$viewModel;
                CoroutineScope scope = (CoroutineScope) this.$scope;
                Context context = (Context) this.$context;
                PanelSession panelSession = (PanelSession) this.$panelState;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on in $changed before normalising, so a captured 0 becomes 1,
                // while $changed1 is normalised without it. The two results become the sheet
                // call's change masks.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                LivestreamScreenSheetsKt.LivestreamParticipantsSheets(showViewerList, expandedTabOverride, viewers, this.$viewerTabEnabled, this.$viewerTabTitle, hostFollowState, function1, livestreamViewModel, this.$roomId, scope, context, panelSession, composer2, updateChangedFlags, updateChangedFlags2, this.$default);
                // Mode 1 returns Unit whatever the sheet call does.
                return Unit.INSTANCE;
            }
        }
    }
}

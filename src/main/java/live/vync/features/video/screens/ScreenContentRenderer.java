/*
 * Packs the arguments of one of three composables so the call can be replayed as a (Composer,
 * Integer) lambda. The constructor overload used fixes kind. invoke casts the stored objects back
 * to that composable's parameter types and calls it with the composer and adjusted change flags.
 * VideoScreen, VyncTopAppBar and CommunityPreviewCard are the three targets.
 */
package live.vync.features.video.screens;

import android.net.Uri;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.cover.VyncTopAppBarKt;
import app.communities.preview.CommunityPreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.settings.DeviceOptions;

public final class ScreenContentRenderer implements Function2 {

    /**
     * 0 calls VideoScreen and 1 calls VyncTopAppBar. Any other value calls CommunityPreviewCard;
     * only the String/String/Uri constructor sets such a value, as 2.
     */
    public final int kind;
    public final float elevation;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * value, callback, extra and content hold different types per kind; invoke's casts hold only
     * because each constructor both fills them and sets the matching kind.
     */
    public final Object value;
    public final Object callback;
    public final Object extra;
    public final Object content;

    /**
     * Kind 2: stores the two strings, the Uri and the Modifier in the order CommunityPreviewCard
     * takes them.
     */
    public ScreenContentRenderer(String value, String callback, Uri extra, float elevation, Modifier content, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.value = value;
        this.callback = callback;
        this.extra = extra;
        this.elevation = elevation;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 1: stores the string, the Function0, the insets and the Function3 in VyncTopAppBar's
     * parameter order.
     */
    public ScreenContentRenderer(String value, Function0 callback, float elevation, WindowInsets extra, Function3 content, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.value = value;
        this.callback = callback;
        this.elevation = elevation;
        this.extra = extra;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 0: stores the DeviceOptions and the three Function1 callbacks in VideoScreen's
     * parameter order.
     */
    public ScreenContentRenderer(float elevation, DeviceOptions value, Function1 callback, Function1 extra, Function1 content, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.elevation = elevation;
        this.value = value;
        this.callback = callback;
        this.extra = extra;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // ORs in bit 0 before normalising with updateChangedFlags; e.g. stored flags 6
                // become 7, so the replayed call sees the original flags plus that bit. The other
                // two cases repeat this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VideoScreenKt.VideoScreen_PBTpf3Q(
                        elevation,
                        (DeviceOptions) value,
                        (Function1) callback,
                        (Function1) extra,
                        (Function1) content,
                        composer, updateChangedFlags,
                        defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VyncTopAppBarKt.VyncTopAppBar_TN_CM5M(
                        (String) value,
                        (Function0) callback,
                        elevation,
                        (WindowInsets) extra,
                        (Function3) content,
                        composer2, updateChangedFlags2,
                        defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) p0;
                ((Integer) p1).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommunityPreviewKt.CommunityPreviewCard_hGBTI10(
                        (String) value,
                        (String) callback,
                        (Uri) extra,
                        elevation,
                        (Modifier) content,
                        composer3, updateChangedFlags3,
                        defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

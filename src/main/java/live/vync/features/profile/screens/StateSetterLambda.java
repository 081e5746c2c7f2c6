package live.vync.features.profile.screens;

import android.util.Size;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.features.qr.PermissionState;
import live.vync.features.search.screens.SearchSheetState;
import live.vync.features.settings.models.PrivacyField;

// Several one-argument lambdas share this class; each stores its argument (or a value derived from it) in the state.
public final class StateSetterLambda implements Function1 {
    public final int caseIndex;
    public final MutableState state;

    public StateSetterLambda(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each case casts p1 to the type its state holds, so a caseIndex paired with the wrong
        // state or argument fails at the cast. Cases 18 and 20 store p1 without a cast.
        switch (this.caseIndex) {
            case 0:
                this.state.setValue(new SelectedFeedState((String) p1));
                return Unit.INSTANCE;
            case 1:
                this.state.setValue((Boolean) p1);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue((Float) p1);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue((Boolean) p1);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue((Float) p1);
                return Unit.INSTANCE;
            case 5:
                {
                    // The low 32 bits of the packed size hold the height.
                    Integer height = (int) (((LayoutCoordinates) p1).getSize_YbymL2g() & 0xffffffffL);
                    this.state.setValue(height);
                    return Unit.INSTANCE;
                }
            case 6:
                this.state.setValue((String) p1);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue((Boolean) p1);
                return Unit.INSTANCE;
            case 8:
                {
                    // Same height extraction as case 5. For example, a packed size
                    // 0x0000020000000150 gives height 0x150 = 336.
                    Integer height = (int) (((LayoutCoordinates) p1).getSize_YbymL2g() & 0xffffffffL);
                    this.state.setValue(height);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Integer value = (Integer) p1;
                    // The value is stored only after these two calls return.
                    co.a_2.a.I("ProfileScreen");
                    jf.d_2.t();
                    this.state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 10:
                this.state.setValue((Float) p1);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue((Boolean) p1);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue((Float) p1);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue((Float) p1);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue((Float) p1);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue((Boolean) p1);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue((Integer) p1);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue((String) p1);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(p1);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue((Size) p1);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(p1);
                return Unit.INSTANCE;
            case 21:
                {
                    // true maps to Granted and false to Denied. A null argument throws when it is
                    // unboxed.
                    PermissionState permission = ((Boolean) p1).booleanValue() ? PermissionState.Granted
                            : PermissionState.Denied;
                    this.state.setValue(permission);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    // The high 32 bits of the packed size hold the width.
                    Float width = (float) (int) (((LayoutCoordinates) p1).getSize_YbymL2g() >> 32);
                    // For example, a packed size 0x0000020000000150 shifted right 32 gives width
                    // 512, stored as 512.0f.
                    this.state.setValue(width);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    LayoutCoordinates coordinates = (LayoutCoordinates) p1;
                    MutableState widthsState = this.state;
                    // toMutableList makes a new list, so the state receives a different list
                    // object instead of the old one mutated in place.
                    List widths = CollectionsKt.toMutableList((Collection) (List) widthsState.getValue());
                    // If slot 0 does not exist yet, a 0 placeholder is appended and this
                    // measurement is dropped. The width is written on a later call.
                    if (widths.size() < 1) {
                        widths.add(Float.valueOf(0.0F));
                    } else {
                        widths.set(0, (float) (int) (coordinates.getSize_YbymL2g() >> 32));
                    }
                    widthsState.setValue(widths);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    LayoutCoordinates coordinates = (LayoutCoordinates) p1;
                    MutableState widthsState = this.state;
                    List widths = CollectionsKt.toMutableList((Collection) (List) widthsState.getValue());
                    // This needs two slots. Starting from an empty list, the first two calls each
                    // append a 0, and only the third writes the width into slot 1.
                    if (widths.size() < 2) {
                        widths.add(Float.valueOf(0.0F));
                    } else {
                        widths.set(1, (float) (int) (coordinates.getSize_YbymL2g() >> 32));
                    }
                    widthsState.setValue(widths);
                    return Unit.INSTANCE;
                }
            case 25:
                this.state.setValue(new SearchSheetState((String) p1));
                return Unit.INSTANCE;
            case 26:
                this.state.setValue((PrivacyField) p1);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue((String) p1);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue((String) p1);
                return Unit.INSTANCE;
            default:
                this.state.setValue((String) p1);
                return Unit.INSTANCE;
        }
    }
}

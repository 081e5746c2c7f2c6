/*
 * Acts as a no-argument action over two MutableStates, with the selector fixed at construction
 * choosing the effect. Most cases reset the first state and set or clear the second. Two copy a
 * Feed from the first into the second, and one switches a camera torch. Only selector 1 returns a
 * Boolean; every other selector returns Unit.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import live.vync.core.utils.MediaFile;
import live.social.features.home.models.Feed;
import live.vync.features.notifications.components.NotificationCardKt;
import live.vync.features.qr.QrCameraPreview;

public final class SheetResetAction implements Function0 {
    public final int selector;
    public final MutableState visibleState;
    public final MutableState valueState;

    /**
     * The first state argument becomes visibleState and the second valueState; the selector comes
     * last.
     */
    public SheetResetAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.selector = i;
        this.visibleState = mutableState;
        this.valueState = mutableState2;
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        MutableState mutableState = this.valueState;
        MutableState mutableState2 = this.visibleState;
        switch (this.selector) {
            case 0:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                break;
            case 1:
                // True when the first state holds a MediaFile or the second holds true; false only
                // when the first is null and the second is false.
                if (((MediaFile) mutableState2.getValue()) == null && !((Boolean) mutableState.getValue()).booleanValue()) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 2:
                // Clears the second state only while the first is false; when it is true, nothing
                // changes.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    mutableState.setValue((Object) null);
                    break;
                }
                break;
            case 3:
                // Reading the pattern loads the notification card class.
                Regex regex = NotificationCardKt.REGEX;
                mutableState2.setValue(0.0F);
                mutableState.setValue(Boolean.FALSE);
                break;
            case 4:
                // Sets the torch to the opposite of the second state's Boolean, but does not
                // update that state. With no preview in the first state, nothing happens.
                QrCameraPreview qrCameraPreview = (QrCameraPreview) mutableState2.getValue();
                if (qrCameraPreview != null) {
                    qrCameraPreview.enableTorch(!((Boolean) mutableState.getValue()).booleanValue());
                    break;
                }
                break;
            case 5:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                break;
            case 6:
                // Copies the first state's value into the second. The cast throws if the value is
                // not a Feed, and a null is copied as null.
                mutableState.setValue((Feed) mutableState2.getValue());
                break;
            case 7:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                break;
            case 8:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                break;
            case 9:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                break;
            case 10:
                mutableState.setValue((Feed) mutableState2.getValue());
                break;
            case 11:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                break;
            default:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}

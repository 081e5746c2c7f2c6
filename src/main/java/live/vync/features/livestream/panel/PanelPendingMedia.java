/*
 * Value object that records the media choices for one pending seat offer: its serial, whether the
 * mic is on, whether a camera is wanted and which way it faces. Equality compares all four fields,
 * so two offers with the same serial but a different facing are not equal.
 */
package live.vync.features.livestream.panel;

import shared.ComposeNodeHelper;

import live.features.cylara.video.CameraFacing;

public final class PanelPendingMedia {
    public final int offerSerial;
    public final boolean micOn;
    public final boolean withCamera;
    public final CameraFacing facing;

    public PanelPendingMedia(int offerSerial, boolean micOn, boolean withCamera, CameraFacing facing) {
        this.offerSerial = offerSerial;
        this.micOn = micOn;
        this.withCamera = withCamera;
        this.facing = facing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PanelPendingMedia)) {
            return false;
        }
        PanelPendingMedia media = (PanelPendingMedia) other;
        if (offerSerial != media.offerSerial) {
            return false;
        }
        if (micOn != media.micOn) {
            return false;
        }
        if (withCamera != media.withCamera) {
            return false;
        }
        return facing == media.facing;
    }

    @Override
    public final int hashCode() {
        // The serial times 31 is folded with micOn and then withCamera through combineHash, and
        // facing's hash is added last. facing must not be null here, because its hashCode is
        // called directly.
        int result = ComposeNodeHelper.combineHash(
                ComposeNodeHelper.combineHash(Integer.hashCode(offerSerial) * 31, 31, micOn), 31, withCamera);
        return facing.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PanelPendingMedia(offerSerial=" + offerSerial + ", micOn=" + micOn + ", withCamera=" + withCamera
                + ", facing=" + facing + ")";
    }
}

/*
 * Builds the rounded-rectangle outline of a chat bubble. All four corners start from the full
 * corner radius; the tail alignment and the direction of the message then decide which corners on
 * the sender's side shrink to the tail size or the inner spacing. The result is a rounded outline
 * that fills the whole size Compose passes in.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.geometry.CornerRadius;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.chat.model.BubbleAlignment;

import androidx.media3.muxer.MultiDispatcher;

public final class BubbleShape implements Shape {
    public final boolean isOutgoing;
    public final BubbleAlignment tail;

    public BubbleShape(boolean isOutgoing, BubbleAlignment tail) {
        this.isOutgoing = isOutgoing;
        this.tail = tail;
    }

    @Override // androidx.compose.ui.graphics.Shape
    public final Outline createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
        float topLeft;
        float topRight;
        float bottomRight;
        float bottomLeft;
        // The dp constants are converted with the current density on every call, so the same shape
        // gives correct radii on any screen.
        float cornerPx = density.toPx_0680j_4(BubbleDimens.cornerRadius);
        float tailPx = density.toPx_0680j_4(BubbleDimens.tailSize);
        float innerPx = density.toPx_0680j_4(BubbleDimens.innerSpacing);
        // The side of the bubble the message sits on gets the smaller corners
        switch (this.tail.ordinal()) {
            // Only the bottom corner on the sender's side shrinks. For an outgoing message,
            // bottomRight becomes the 4 dp inner spacing while the other corners stay at 18 dp.
            case 0:
                topLeft = cornerPx;
                topRight = cornerPx;
                bottomRight = this.isOutgoing ? innerPx : cornerPx;
                bottomLeft = this.isOutgoing ? cornerPx : innerPx;
                break;
            // The same single bottom corner shrinks, but to the 10 dp tail size instead of the
            // inner spacing.
            case 1:
                topLeft = cornerPx;
                topRight = cornerPx;
                bottomRight = this.isOutgoing ? tailPx : cornerPx;
                bottomLeft = this.isOutgoing ? cornerPx : tailPx;
                break;
            // Both corners on the sender's side use the tail size. An incoming bubble gets 10 dp
            // on its top-left and bottom-left corners and 18 dp on the right.
            case 2:
                topLeft = this.isOutgoing ? cornerPx : tailPx;
                topRight = this.isOutgoing ? tailPx : cornerPx;
                bottomRight = this.isOutgoing ? tailPx : cornerPx;
                bottomLeft = this.isOutgoing ? cornerPx : tailPx;
                break;
            // The top corner on the sender's side uses the tail size and the bottom corner uses
            // the smaller inner spacing.
            case 3:
                topLeft = this.isOutgoing ? cornerPx : tailPx;
                topRight = this.isOutgoing ? tailPx : cornerPx;
                bottomRight = this.isOutgoing ? innerPx : cornerPx;
                bottomLeft = this.isOutgoing ? cornerPx : innerPx;
                break;
            default:
                MultiDispatcher.unexpectedBranch();
                return null;
        }
        // The size long holds the width's float bits in its upper 32 bits and the height's in its
        // lower 32 bits. Each CornerRadius stores the same value for x and y, so every corner is
        // circular.
        return new Outline.Rounded(RoundRectKt.RoundRect_ZAM2FJo(new Rect(0.0f, 0.0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L))), CornerRadius.constructor_impl(((long) Float.floatToRawIntBits(topLeft) << 32) | (Float.floatToRawIntBits(topLeft) & 4294967295L)), CornerRadius.constructor_impl(((long) Float.floatToRawIntBits(topRight) << 32) | (Float.floatToRawIntBits(topRight) & 4294967295L)), CornerRadius.constructor_impl(((long) Float.floatToRawIntBits(bottomRight) << 32) | (Float.floatToRawIntBits(bottomRight) & 4294967295L)), CornerRadius.constructor_impl(((long) Float.floatToRawIntBits(bottomLeft) << 32) | (Float.floatToRawIntBits(bottomLeft) & 4294967295L))));
    }
}

/*
 * More static forwarders to RenderNode for pivot, camera distance, X, Y and Z rotation, X
 * translation and shadow colors, a builder for a ComposeShader that joins two shaders under a
 * blend mode, and getters that return the ordinals of specific platform BlendMode constants.
 * Nothing is stored, so each method stands alone. The ordinal getters let callers compare an int
 * against a platform blend mode's position without holding the enum value itself.
 */
package androidx.compose.ui.graphics;

import android.graphics.ComposeShader;
import android.graphics.RenderNode;
import android.graphics.Shader;

public abstract class b_2 {
    /**
     * Drops any explicit pivot set through setPivotX or setPivotY below, so the node goes back to
     * its default pivot.
     */
    public static void resetPivot(RenderNode renderNode) {
        renderNode.resetPivot();
    }

    public static void setCameraDistance(RenderNode renderNode, float value) {
        renderNode.setCameraDistance(value);
    }

    public static void setPivotX(RenderNode renderNode, float value) {
        renderNode.setPivotX(value);
    }

    public static void setPivotY(RenderNode renderNode, float value) {
        renderNode.setPivotY(value);
    }

    public static void setRotationX(RenderNode renderNode, float value) {
        renderNode.setRotationX(value);
    }

    public static void setRotationY(RenderNode renderNode, float value) {
        renderNode.setRotationY(value);
    }

    public static void setRotationZ(RenderNode renderNode, float value) {
        renderNode.setRotationZ(value);
    }

    public static void setTranslationX(RenderNode renderNode, float value) {
        renderNode.setTranslationX(value);
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    /**
     * The two shaders are passed to the constructor in the order given, so swapping them changes
     * the output for order-dependent modes such as SRC_IN.
     */
    public static ComposeShader createComposeShader(Shader shader, Shader shader2, android.graphics.BlendMode blendMode) {
        return new ComposeShader(shader, shader2, blendMode);
    }

    /**
     * Each ordinal getter returns the constant's position in the platform BlendMode enum, so the
     * numbers follow that enum's declaration order and are only meaningful when compared with
     * other ordinals of the same enum.
     */
    public static int getSrcOverOrdinal() {
        return android.graphics.BlendMode.SRC_OVER.ordinal();
    }

    public static int getSrcInOrdinal() {
        return android.graphics.BlendMode.SRC_IN.ordinal();
    }

    public static int getSrcOutOrdinal() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }

    public static int getSrcAtopOrdinal() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }

    public static int getDstOrdinal() {
        return android.graphics.BlendMode.DST.ordinal();
    }

    public static int getDstInOrdinal() {
        return android.graphics.BlendMode.DST_IN.ordinal();
    }

    public static int getDstOutOrdinal() {
        return android.graphics.BlendMode.DST_OUT.ordinal();
    }

    public static int getDstAtopOrdinal() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    public static int getPlusOrdinal() {
        return android.graphics.BlendMode.PLUS.ordinal();
    }

    public static int getXorOrdinal() {
        return android.graphics.BlendMode.XOR.ordinal();
    }
}

/*
 * Two-kind Function2: kind 0 passes an anchor Rect, a long, a visibility flag and a Modifier to
 * CardSpotlightOverlayKt.spotlightHandWrapper, and kind 1 passes two strings, a long and a flag to
 * RewardRedeemComponents.SummaryRow. The anchor and detail fields are typed Object so both kinds
 * can share them, and invoke casts them back by kind.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function2;

import rewards.components.RewardRedeemComponents;

public final class TableOverlayLambda implements Function2 {
    public final int kind;
    public final Object anchor;
    public final long value;
    public final boolean visible;
    public final Object detail;
    public final int changed;
    public final int defaults;

    /**
     * Kind 0: anchor is a Rect and detail is a Modifier.
     */
    public TableOverlayLambda(Rect anchor, long value, boolean visible, Modifier detail, int changed, int defaults) {
        this.kind = 0;
        this.anchor = anchor;
        this.value = value;
        this.visible = visible;
        this.detail = detail;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1: anchor holds the title and detail holds the subtitle, both strings.
     */
    public TableOverlayLambda(String anchor, String detail, long value, boolean visible, int changed, int defaults) {
        this.kind = 1;
        this.anchor = anchor;
        this.detail = detail;
        this.value = value;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Rect rect = (Rect) this.anchor;
                Modifier modifier = (Modifier) this.detail;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return CardSpotlightOverlayKt.spotlightHandWrapper(rect, this.value, this.visible, modifier, composer, this.changed, this.defaults);
            // Any kind other than 0 takes this branch; only the string constructor sets one (1).
            default:
                String title = (String) this.anchor;
                String subtitle = (String) this.detail;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return RewardRedeemComponents.SummaryRow(title, subtitle, this.value, this.visible, composer2, this.changed, this.defaults);
        }
    }
}

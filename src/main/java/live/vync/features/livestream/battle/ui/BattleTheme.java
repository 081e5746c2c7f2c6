/*
 * The colors are Compose Color values packed into longs. withBackground returns the given modifier
 * chained with a drawBehind step, whose drawing is done by a FeedViewCallbacks instance built with
 * 2.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.ColorKt;

import live.vync.features.home.viewmodel.FeedViewCallbacks;

/** Battle colors and a modifier that draws the battle background. */
public abstract class BattleTheme {
    public static final long playerColor = ColorKt.Color(4279962414L);
    public static final long accentColor = ColorKt.Color(4294921626L);

    public static final Modifier withBackground(Modifier modifier) {
        // drawBehind paints before the wrapped content, so this layer sits underneath it.
        return DrawModifierKt.drawBehind(modifier, new FeedViewCallbacks(2));
    }
}

/*
 * Holds two strings and a variant number. When invoked as a three-argument function, it forwards
 * both strings plus the cast arguments to one of three content functions chosen by variant.
 * Variant 0 goes to SizedContentKt.content, 1 to CommentInputKt.content, and any other value to
 * MessageAvatarKt.content.
 */
package live.vync.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.home.components.CommentInputKt;
import live.vync.features.messaging.components.atoms.MessageAvatarKt;

public final class ComponentFactoryLambda implements Function3 {
    public final int variant;
    public final String $onPlusClick;
    public final String $username;

    public ComponentFactoryLambda(String $onPlusClick, String $username, int variant) {
        this.variant = variant;
        this.$onPlusClick = $onPlusClick;
        this.$username = $username;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // The first argument is cast to Dp for variant 0 and the default branch but to Function2
        // for variant 1. Passing the other type throws ClassCastException, and a null third
        // argument fails on unboxing.
        switch (variant) {
            case 0:
                {
                    Dp dp = (Dp) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return SizedContentKt.content($onPlusClick, $username, dp, composer, intValue);
                }
            case 1:
                {
                    Function2 function = (Function2) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return CommentInputKt.content($onPlusClick, $username, function, composer, intValue);
                }
            default:
                {
                    Dp dp = (Dp) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return MessageAvatarKt.content($onPlusClick, $username, dp, composer, intValue);
                }
        }
    }
}

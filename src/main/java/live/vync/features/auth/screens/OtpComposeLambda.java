/*
 * Stores a string, an int and a boolean for one of three composable calls, chosen by selector.
 * Selector 0 draws an OTP input box, 1 draws editor history button content, and any other value
 * draws a rewards state chip. The three-argument constructor always selects 1.
 */
package live.vync.features.auth.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.editor.components.EditorActionBarKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;

public final class OtpComposeLambda implements Function2 {
    public final int selector;
    public final int number;
    public final boolean flag;
    public final String text;

    public OtpComposeLambda(String text, int number, int selector, boolean flag) {
        this.selector = selector;
        this.text = text;
        this.flag = flag;
        this.number = number;
    }

    public OtpComposeLambda(int number, boolean flag, String text) {
        this.selector = 1;
        this.number = number;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed argument is cast before the switch, so a non-Integer fails in every branch.
        // Only branch 1 passes it on; branches 0 and 2 pass the stored number in that last
        // position.
        Integer changed = (Integer) changedArg;
        switch (this.selector) {
            case 0:
                return OtpVerifyScreenKt.replayOtpInputBox(this.text, this.flag, composer, this.number);
            case 1:
                return EditorActionBarKt.historyButtonContent(this.number, this.flag, this.text, composer, changed.intValue());
            default:
                return RewardsHomeScreenKt.showStateChip(this.text, this.flag, composer, this.number);
        }
    }
}

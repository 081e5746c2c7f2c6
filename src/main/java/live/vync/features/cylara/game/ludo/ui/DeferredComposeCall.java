/*
 * Captures every argument of one of two composable calls so the call can be run again later as a
 * Function2 taking a Composer and an int. The constructor chosen fixes the variant: the seat-based
 * constructor sets 0, and invoke then calls LudoPlayerCardKt.LudoPlayerCard; the other sets 1, and
 * invoke then calls CreateWizardScaffoldKt.CreateWizardScaffold. To share one set of fields, the
 * object-typed slots firstRef through fifthRef hold different types per variant, and invoke casts
 * them back according to variant. The int given to invoke is ignored; the stored change masks and
 * defaults are forwarded instead.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.game.ludo.model.LudoSeat;
import live.vync.features.cylara.models.AudioParticipantInfo;
import app.communities.preview.CreateWizardScaffoldKt;

public final class DeferredComposeCall implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ int firstNumber;
    public final /* synthetic */ int secondNumber;
    public final /* synthetic */ String text;
    public final /* synthetic */ Function0 onAction;
    /**
     * firstRef through fifthRef are untyped slots. In variant 0 they hold the seat, participant,
     * alignment, optional number and modifier; in variant 1 they hold the second text, second
     * action, third action, third text and content lambda.
     */
    public final /* synthetic */ Object firstRef;
    public final /* synthetic */ boolean firstFlag;
    public final /* synthetic */ boolean secondFlag;
    public final /* synthetic */ Object secondRef;
    public final /* synthetic */ Object thirdRef;
    public final /* synthetic */ boolean thirdFlag;
    public final /* synthetic */ Object fourthRef;
    public final /* synthetic */ Object fifthRef;
    /**
     * First change mask; invoke ORs in bit 1 before passing it through updateChangedFlags.
     */
    public final /* synthetic */ int changed;
    /**
     * Second change mask, forwarded through updateChangedFlags without any bit added.
     */
    public final /* synthetic */ int changed1;
    public final /* synthetic */ int defaults;

    /**
     * Variant 0 constructor. optionalNumber may be null, because it is stored and forwarded as a
     * boxed Integer without ever being unboxed.
     */
    public DeferredComposeCall(LudoSeat seat, int firstNumber, String text, AudioParticipantInfo participant, boolean firstFlag, ContentAlignment alignment, boolean secondFlag, boolean thirdFlag, Integer optionalNumber, int secondNumber, Function0 onAction, Modifier modifier, int changed, int changed1, int defaults) {
        this.variant = 0;
        this.firstRef = seat;
        this.firstNumber = firstNumber;
        this.text = text;
        this.secondRef = participant;
        this.firstFlag = firstFlag;
        this.thirdRef = alignment;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthRef = optionalNumber;
        this.secondNumber = secondNumber;
        this.onAction = onAction;
        this.fifthRef = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Variant 1 constructor. The two String arguments and three function arguments beyond text and
     * onAction go into the untyped slots.
     */
    public DeferredComposeCall(int firstNumber, int secondNumber, String text, Function0 onAction, String secondText, boolean firstFlag, boolean secondFlag, Function0 onSecondAction, Function0 onThirdAction, boolean thirdFlag, String thirdText, Function3 content, int changed, int changed1, int defaults) {
        this.variant = 1;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.text = text;
        this.onAction = onAction;
        this.firstRef = secondText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondRef = onSecondAction;
        this.thirdRef = onThirdAction;
        this.thirdFlag = thirdFlag;
        this.fourthRef = thirdText;
        this.fifthRef = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object anInt) {
        // The variant must match the constructor that filled the slots; casting a slot to the
        // other variant's type throws ClassCastException.
        switch (this.variant) {
            case 0:
                LudoSeat seat = (LudoSeat) this.firstRef;
                AudioParticipantInfo participant = (AudioParticipantInfo) this.secondRef;
                ContentAlignment alignment = (ContentAlignment) this.thirdRef;
                Integer optionalNumber = (Integer) this.fourthRef;
                Modifier modifier = (Modifier) this.fifthRef;
                Composer composer = (Composer) obj;
                ((Integer) anInt).intValue();
                // Arguments go back in the constructor's order: firstNumber comes before text, and
                // secondNumber follows the optional number.
                LudoPlayerCardKt.LudoPlayerCard(seat, this.firstNumber, this.text, participant, this.firstFlag, alignment, this.secondFlag, this.thirdFlag, optionalNumber, this.secondNumber, this.onAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                return Unit.INSTANCE;
            // Any non-zero variant lands here, and only the variant 1 constructor fills the slots
            // with the String and function types cast below.
            default:
                String secondText = (String) this.firstRef;
                Function0 onSecondAction = (Function0) this.secondRef;
                Function0 onThirdAction = (Function0) this.thirdRef;
                String thirdText = (String) this.fourthRef;
                Function3 content = (Function3) this.fifthRef;
                Composer composer2 = (Composer) obj;
                ((Integer) anInt).intValue();
                // Here firstNumber and secondNumber lead the argument list, matching the order of
                // the variant 1 constructor.
                CreateWizardScaffoldKt.CreateWizardScaffold(this.firstNumber, this.secondNumber, this.text, this.onAction, secondText, this.firstFlag, this.secondFlag, onSecondAction, onThirdAction, this.thirdFlag, thirdText, content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}

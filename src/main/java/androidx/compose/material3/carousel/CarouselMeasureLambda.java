/*
 * Bundles an int and four captured objects into a three-argument function and reuses the slots
 * first to fourth for different types, depending on which constructor ran. Variant 0 is a measure
 * callback that takes a MeasureScope, a Measurable and Constraints and forwards them with its
 * captures to CarouselKt.d. Variants 1 and 2 take a layout scope, a Composer and an int and
 * forward them to the chat column content and the choice row content. invoke casts each slot back
 * to the type its constructor stored, so what a slot means depends on variant.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.livestream.components.organisms.PortraitLivestreamScreenKt;
import live.vync.features.settings.models.PrivacyField;
import live.vync.features.settings.screens.AccountPrivacyRowsKt;

public final class CarouselMeasureLambda implements Function3 {
    public final int variant;
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant 1 stores the Function0 in first and the list in second, the reverse of their
     * parameter order, and invoke reads them back the same crossed way.
     */
    public CarouselMeasureLambda(List list, int i, Function1 function1, Function0 function0, ChatMessageMapper chatMessageMapper) {
        this.variant = 1;
        this.second = list;
        this.index = i;
        this.third = function1;
        this.first = function0;
        this.fourth = chatMessageMapper;
    }

    public CarouselMeasureLambda(Function0 function0, CarouselState carouselState, int i, CarouselItemDrawInfoImpl drawInfo, Shape shape) {
        this.variant = 0;
        this.first = function0;
        this.second = carouselState;
        this.index = i;
        this.third = drawInfo;
        this.fourth = shape;
    }

    public CarouselMeasureLambda(int i, String text, Set set, PrivacyField privacyField, Function1 function1) {
        this.variant = 2;
        this.index = i;
        this.first = text;
        this.second = set;
        this.third = privacyField;
        this.fourth = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any variant other than 0 and 1 takes the default branch, whose casts succeed only for
        // objects built by the variant 2 constructor.
        switch (this.variant) {
            case 0:
                return CarouselKt.d((Function0) this.first, (CarouselState) this.second, this.index, (CarouselItemDrawInfoImpl) this.third, (Shape) this.fourth, (MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
            case 1:
                return PortraitLivestreamScreenKt.chatColumnContent((List) this.second, this.index, (Function1) this.third, (Function0) this.first, (ChatMessageMapper) this.fourth, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return AccountPrivacyRowsKt.choiceRowContent(this.index, (String) this.first, (Set) this.second, (PrivacyField) this.third, (Function1) this.fourth, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}

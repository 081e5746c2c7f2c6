/*
 * Has the (SaverScope, value) shape of a Compose Saver's save function. It casts the value to the
 * type its kind expects and returns whatever the matching save function returns. The kind in a is
 * the only state and is fixed at construction, so each instance handles a single value type. Kinds
 * 0 to 2 route to LazyListState, SelectionRegistrarImpl and PullToRefreshStateImpl. Kinds 3 to 28
 * and the default route to SaversKt for text-related types such as AnnotatedString, font
 * attributes, text units, locales and line-height style parts.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class q_2 implements Function2 {
    /**
     * Values 0 to 28 map to explicit cases. Any other value takes the VerbatimTtsAnnotation
     * branch.
     */
    public final int a;

    public q_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke(Object saverScope, Object value) {
        // The scope is cast once before the switch, so a first argument that is not a SaverScope
        // throws ClassCastException for every kind, before the value is even looked at.
        SaverScope scope = (SaverScope) saverScope;
        switch (this.a) {
            // Each case casts the value to one concrete type. A value of another type throws
            // ClassCastException rather than falling through to a different kind. A null value
            // passes the cast and reaches the target as null.
            case 0:
                LazyListState listState = (LazyListState) value;
                return LazyListState.b(scope, listState);
            case 1:
                SelectionRegistrarImpl registrar = (SelectionRegistrarImpl) value;
                return SelectionRegistrarImpl.d(scope, registrar);
            case 2:
                PullToRefreshStateImpl refreshState = (PullToRefreshStateImpl) value;
                return PullToRefreshStateImpl.a(scope, refreshState);
            case 3:
                // Kind 3 handles a whole AnnotatedString; kind 22 handles a single
                // AnnotatedString.Range, and the two are not interchangeable.
                AnnotatedString annotatedString = (AnnotatedString) value;
                return SaversKt.n(scope, annotatedString);
            case 4:
                TextDecoration decoration = (TextDecoration) value;
                return SaversKt.p(scope, decoration);
            case 5:
                TextGeometricTransform transform = (TextGeometricTransform) value;
                return SaversKt.g(scope, transform);
            case 6:
                TextIndent indent = (TextIndent) value;
                return SaversKt.e(scope, indent);
            case 7:
                FontWeight fontWeight = (FontWeight) value;
                return SaversKt.W(scope, fontWeight);
            case 8:
                // LinkAnnotation.Url here and LinkAnnotation.Clickable in kind 19 get separate
                // kinds. The cast is to the concrete subclass, so a saver built for one rejects
                // the other.
                LinkAnnotation.Url url = (LinkAnnotation.Url) value;
                return SaversKt.Y(scope, url);
            case 9:
                BaselineShift baselineShift = (BaselineShift) value;
                return SaversKt.Z(scope, baselineShift);
            case 10:
                // The only kind whose value is a raw List. Element types are not checked by this
                // cast, so any List passes and only the target can reject wrong elements.
                List list = (List) value;
                return SaversKt.g0(scope, list);
            case 11:
                TextRange textRange = (TextRange) value;
                return SaversKt.X(scope, textRange);
            case 12:
                Shadow shadow = (Shadow) value;
                return SaversKt.v(scope, shadow);
            case 13:
                TextAlign textAlign = (TextAlign) value;
                return SaversKt.C(scope, textAlign);
            case 14:
                TextDirection textDirection = (TextDirection) value;
                return SaversKt.h0(scope, textDirection);
            case 15:
                Hyphens hyphens = (Hyphens) value;
                return SaversKt.c(scope, hyphens);
            case 16:
                FontStyle fontStyle = (FontStyle) value;
                return SaversKt.m(scope, fontStyle);
            case 17:
                FontSynthesis fontSynthesis = (FontSynthesis) value;
                return SaversKt.i(scope, fontSynthesis);
            case 18:
                // TextUnit here and TextUnitType in kind 20 are separate kinds, so an instance for
                // one cannot take the other.
                TextUnit textUnit = (TextUnit) value;
                return SaversKt.N(scope, textUnit);
            case 19:
                LinkAnnotation.Clickable clickable = (LinkAnnotation.Clickable) value;
                return SaversKt.t(scope, clickable);
            case 20:
                TextUnitType textUnitType = (TextUnitType) value;
                return SaversKt.u(scope, textUnitType);
            case 21:
                // Expects a boxed Offset object, the same form class o unboxes with unbox_impl.
                Offset offset = (Offset) value;
                return SaversKt.K(scope, offset);
            case 22:
                AnnotatedString.Range range = (AnnotatedString.Range) value;
                return SaversKt.Q(scope, range);
            case 23:
                // A LocaleList (kind 23) and a single Locale (kind 24) use separate kinds and
                // separate SaversKt targets.
                LocaleList localeList = (LocaleList) value;
                return SaversKt.M(scope, localeList);
            case 24:
                Locale locale = (Locale) value;
                return SaversKt.a0(scope, locale);
            case 25:
                // Kinds 25 to 28 cover LineHeightStyle and its nested Alignment, Trim and Mode
                // types, each with its own kind and target.
                LineHeightStyle lineHeightStyle = (LineHeightStyle) value;
                return SaversKt.l(scope, lineHeightStyle);
            case 26:
                LineHeightStyle.Alignment alignment = (LineHeightStyle.Alignment) value;
                return SaversKt.O(scope, alignment);
            case 27:
                LineHeightStyle.Trim trim = (LineHeightStyle.Trim) value;
                return SaversKt.R(scope, trim);
            case 28:
                LineHeightStyle.Mode mode = (LineHeightStyle.Mode) value;
                return SaversKt.V(scope, mode);
            default:
                // Reached for kind 29 and for every other value outside 0 to 28.
                VerbatimTtsAnnotation annotation = (VerbatimTtsAnnotation) value;
                return SaversKt.r(scope, annotation);
        }
    }
}

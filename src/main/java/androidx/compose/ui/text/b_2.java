/*
 * A single Function1 whose behaviour is picked by kind: kind 0 passes an
 * AnnotatedString.Annotation to AnnotatedStringKt.e, kinds 1 to 28 each hand the argument to one
 * SaversKt function, and any other kind goes to SaversKt.y. The kind is final, so one instance
 * always calls the same target.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 casts its argument, so a non-Annotation there throws ClassCastException; the
        // other branches pass the object through uncast and leave any type checks to the target.
        switch (this.kind) {
            case 0:
                return AnnotatedStringKt.e((AnnotatedString.Annotation) obj);
            case 1:
                return SaversKt.x(obj);
            case 2:
                return SaversKt.k(obj);
            case 3:
                return SaversKt.G(obj);
            case 4:
                return SaversKt.j0(obj);
            case 5:
                return SaversKt.D(obj);
            case 6:
                return SaversKt.B(obj);
            case 7:
                return SaversKt.c0(obj);
            case 8:
                return SaversKt.w(obj);
            case 9:
                return SaversKt.L(obj);
            case 10:
                return SaversKt.h(obj);
            case 11:
                return SaversKt.J(obj);
            case 12:
                return SaversKt.b0(obj);
            case 13:
                return SaversKt.I(obj);
            case 14:
                return SaversKt.f0(obj);
            case 15:
                return SaversKt.b(obj);
            case 16:
                return SaversKt.d(obj);
            case 17:
                return SaversKt.S(obj);
            case 18:
                return SaversKt.T(obj);
            case 19:
                return SaversKt.q(obj);
            case 20:
                return SaversKt.o(obj);
            case 21:
                return SaversKt.f(obj);
            case 22:
                return SaversKt.i0(obj);
            case 23:
                return SaversKt.z(obj);
            case 24:
                return SaversKt.F(obj);
            case 25:
                return SaversKt.P(obj);
            case 26:
                return SaversKt.A(obj);
            case 27:
                return SaversKt.E(obj);
            case 28:
                return SaversKt.a(obj);
            // Any kind outside 0 to 28, negatives included, lands here rather than failing.
            default:
                return SaversKt.y(obj);
        }
    }
}

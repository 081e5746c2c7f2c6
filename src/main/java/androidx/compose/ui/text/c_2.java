/*
 * A Function0 that, when invoked, returns a float read from the stored MultiParagraphIntrinsics:
 * kind 0 uses MultiParagraphIntrinsics.b and any other kind uses MultiParagraphIntrinsics.a.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    public final int kind;
    public final MultiParagraphIntrinsics intrinsics;

    public c_2(MultiParagraphIntrinsics intrinsics, int kind) {
        this.kind = kind;
        this.intrinsics = intrinsics;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float value;
        switch (this.kind) {
            case 0:
                value = MultiParagraphIntrinsics.b(this.intrinsics);
                break;
            default:
                value = MultiParagraphIntrinsics.a(this.intrinsics);
                break;
        }
        // The float is boxed to Float to fit the Object return type.
        return value;
    }
}

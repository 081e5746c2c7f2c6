/*
 * Calls recomposePdfPage with the captured document, page, page count, spacing and changed flags
 * when Compose invokes it with a Composer. The int argument is only unboxed, and the flags go on
 * unchanged.
 */
package live.vync.features.messaging.documents;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.core.documents.PdfDocument;

public final class PdfPagesComposable implements Function2 {
    public final PdfDocument document;
    public final int page;
    public final int pageCount;
    public final float spacing;
    public final int changed;

    public PdfPagesComposable(PdfDocument pdfDocument, int i, int i2, float f, int i3) {
        this.document = pdfDocument;
        this.page = i;
        this.pageCount = i2;
        this.spacing = f;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return PdfPagesViewKt.recomposePdfPage(this.document, this.page, this.pageCount, this.spacing, composer, this.changed);
    }
}

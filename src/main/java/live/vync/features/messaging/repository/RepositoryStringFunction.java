/*
 * A one-argument Kotlin function that casts its argument to String and, depending on classId,
 * passes it to one of two MessagingRepository helpers. Id 0 picks the getMessages lambda, and any
 * other id picks createMetadataPair.
 */
package live.vync.features.messaging.repository;

import kotlin.jvm.functions.Function1;

public final class RepositoryStringFunction implements Function1 {
    public final int classId;

    public RepositoryStringFunction(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        String str = (String) obj;
        switch (i) {
            case 0:
                return MessagingRepository$getMessages$1.invoke$lambda$0(str);
            default:
                return MessagingRepository.createMetadataPair(str);
        }
    }
}

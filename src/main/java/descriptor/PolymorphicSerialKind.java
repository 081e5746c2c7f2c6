/*
 * One shared JsonElementWriter subtype instance, INSTANCE, built with argument 6; no behaviour
 * added.
 */
package descriptor;

import jsonwriter.JsonElementWriter;

public final class PolymorphicSerialKind extends JsonElementWriter {
    public static final PolymorphicSerialKind INSTANCE = new PolymorphicSerialKind(6);

    public PolymorphicSerialKind(int i) {
        super(i);
    }

}

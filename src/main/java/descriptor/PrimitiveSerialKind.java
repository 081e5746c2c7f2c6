/*
 * Abstract JsonElementWriter subtype extended by PrimitiveValueKind and PrimitiveArrayKind.
 */
package descriptor;

import jsonwriter.JsonElementWriter;

public abstract class PrimitiveSerialKind extends JsonElementWriter {
    public PrimitiveSerialKind(int i) {
        super(i);
    }
}

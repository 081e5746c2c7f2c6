/*
 * Abstract JsonElementWriter subtype extended by ObjectSerialKind and SealedSerialKind.
 */
package descriptor;

import jsonwriter.JsonElementWriter;

public abstract class ClassSerialKind extends JsonElementWriter {
    public ClassSerialKind(int i) {
        super(i);
    }
}

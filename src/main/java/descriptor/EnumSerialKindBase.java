/*
 * Abstract JsonElementWriter subtype extended by EnumSerialKind and EnumEntryKind.
 */
package descriptor;

import jsonwriter.JsonElementWriter;

public abstract class EnumSerialKindBase extends JsonElementWriter {
    public EnumSerialKindBase(int i) {
        super(i);
    }
}

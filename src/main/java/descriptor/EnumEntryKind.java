/*
 * Three shared EnumSerialKindBase constants, FIRST, SECOND and THIRD, each a separate object built
 * with argument 6.
 */
package descriptor;

public final class EnumEntryKind extends EnumSerialKindBase {
    public static final EnumEntryKind FIRST = new EnumEntryKind(6);
    public static final EnumEntryKind SECOND = new EnumEntryKind(6);
    public static final EnumEntryKind THIRD = new EnumEntryKind(6);
    public EnumEntryKind(int i) {
        super(i);
    }

}

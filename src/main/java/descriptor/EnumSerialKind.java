/*
 * One shared EnumSerialKindBase instance, INSTANCE, built with argument 6.
 */
package descriptor;

public final class EnumSerialKind extends EnumSerialKindBase {
    public static final EnumSerialKind INSTANCE = new EnumSerialKind(6);

    public EnumSerialKind(int i) {
        super(i);
    }

}

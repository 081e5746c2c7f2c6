/*
 * One shared ClassSerialKind instance, INSTANCE, built with argument 6.
 */
package descriptor;

public final class ObjectSerialKind extends ClassSerialKind {
    public ObjectSerialKind(int i) {
        super(i);
    }

    public static final ObjectSerialKind INSTANCE = new ObjectSerialKind(6);
}

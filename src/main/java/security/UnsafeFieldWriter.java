/*
 * Resets the int field a of one shared FieldHolder to 0 through Unsafe, using either a volatile
 * store or an ordered store. The field offset is looked up once at class load and used by both
 * methods.
 */
package security;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeFieldWriter {
    public static final long fieldOffset;
    public static final FieldHolder fieldHolder = new FieldHolder();
    public static final Unsafe unsafe = UnsafeHolder.unsafe;

    // Offset of the int field "a" in FieldHolder, written directly through Unsafe
    static {
        try {
            Field fieldA = FieldHolder.class.getDeclaredField("a");
            fieldOffset = unsafe.objectFieldOffset(fieldA);
        } catch (Exception e) {
            // If the field lookup fails, class initialization fails, and every later use of this
            // class throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void resetVolatile() {
        Unsafe unsafe2 = unsafe;
        FieldHolder fieldHolder2 = fieldHolder;
        long j = fieldOffset;
        // A volatile store is ordered against later volatile reads and writes, so other threads
        // that read the field see 0 at once.
        unsafe2.putIntVolatile(fieldHolder2, j, 0);
    }

    public static void resetOrdered() {
        Unsafe unsafe2 = unsafe;
        FieldHolder fieldHolder2 = fieldHolder;
        long j = fieldOffset;
        // An ordered store keeps earlier writes ahead of it but may become visible to other
        // threads later than a volatile store, which makes it cheaper.
        unsafe2.putOrderedInt(fieldHolder2, j, 0);
    }
}

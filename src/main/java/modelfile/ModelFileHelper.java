/*
 * Creates a GmsLogger tagged ModelFileHelper at class load and keeps no reference to it.
 */
package modelfile;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelFileHelper {
    static {
        new GmsLogger("ModelFileHelper", "");
    }
}

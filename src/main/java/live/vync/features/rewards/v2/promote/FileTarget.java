/*
 * Pairs a File with a name string; both are set once in the constructor and exposed as final
 * fields.
 */
package live.vync.features.rewards.v2.promote;

import java.io.File;

public final class FileTarget {
    public final File file;
    public final String name;

    public FileTarget(File file, String str) {
        this.file = file;
        this.name = str;
    }
}

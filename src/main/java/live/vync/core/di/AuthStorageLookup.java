/*
 * Deferred lookup into StorageManager whose result depends on kind: 0 and 1 give the access token,
 * 2 the refresh token, and any other value the private vync_preferences_sync SharedPreferences.
 */
package live.vync.core.di;

import kotlin.jvm.functions.Function0;

import live.vync.core.storage.StorageManager;

public final class AuthStorageLookup implements Function0 {
    public final int kind;
    public final StorageManager storage;

    public AuthStorageLookup(StorageManager storageManager, int i) {
        this.kind = i;
        this.storage = storageManager;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so each invoke reads storage again, and callers must cast the Object
        // result to what their kind returns.
        switch (this.kind) {
            case 0:
                return this.storage.getEncryptedString("access_token");
            case 1:
                return this.storage.getEncryptedString("access_token");
            case 2:
                return this.storage.getEncryptedString("refresh_token");
            default:
                return this.storage.context.getSharedPreferences("vync_preferences_sync", 0);
        }
    }
}

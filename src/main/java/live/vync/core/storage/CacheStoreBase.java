/*
 * Abstract base that implements CacheStore but adds no members of its own.
 */
package live.vync.core.storage;

import stores.CacheStore;

public abstract class CacheStoreBase implements CacheStore {
}

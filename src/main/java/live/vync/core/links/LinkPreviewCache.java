/*
 * Holds the state for a file-backed cache: a concurrent entry map, a lock plus a separate file
 * lock, a generation counter, a load flag and a slot for a pending job. The constructor only
 * initializes these fields; it starts no coroutine and reads nothing from the file.
 */
package live.vync.core.links;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.serialization.json.Json;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;


public final class LinkPreviewCache {
   public static final LinkCacheCompanion Companion = new LinkCacheCompanion();
   public static final Json json = nf.d_2.a(new androidx.compose.ui.text.e_2(16));
   /**
    * Volatile, so a write made on one thread is seen by other threads without taking the lock.
    */
   public volatile boolean loaded;
   public Job pendingJob;
   public final File file;
   public final Function0 clock;
   public final long flushDelayMs;
   public final CoroutineScope scope;
   public final ConcurrentHashMap entries;
   public final ReentrantLock lock;
   public final Object fileLock;
   public final AtomicInteger generation;

   public LinkPreviewCache(File file) {
      DefaultClock defaultClock = DefaultClock.INSTANCE;
      CompletableJob job = SupervisorKt.SupervisorJob(null);
      CoroutineDispatcher dispatcher = Dispatchers.getDefault();
      // Own scope built from a fresh job plus the dispatcher in CoroutineDispatcher.
      CoroutineScope cacheScope = CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus(job, Dispatchers.getIO()));
      this.file = file;
      this.clock = defaultClock;
      // Fixed at 500 ms by this constructor.
      this.flushDelayMs = 500L;
      this.scope = cacheScope;
      this.entries = new ConcurrentHashMap<>();
      this.lock = new ReentrantLock();
      this.fileLock = new Object();
      this.generation = new AtomicInteger(0);
   }
}

package live.vync.core.links;

import kotlinx.serialization.json.Json;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import app.chat.support.i0_2;
import app.chat.support.l0_2;
import app.chat.support.p2_2;
import app.chat.support.r2_2;
import app.chat.support.y0_2;

/**
 * File-backed cache of link previews. Entries live in a ConcurrentHashMap, with a ReentrantLock
 * and a separate fileLock monitor. The generation counter starts at 0.
 */
public final class LinkPreviewCache {
   public static final LinkCacheCompanion Companion = new LinkCacheCompanion();
   /**
    * Static, so one instance is shared by every cache.
    */
   public static final Json json = nf.d_2.a(new androidx.compose.ui.text.e_2(16));
   /**
    * Volatile so a write on one thread is seen by readers on other threads.
    */
   public volatile boolean loaded;
   public p2_2 pendingJob;
   public final File file;
   public final Function0 clock;
   public final long flushDelayMs;
   public final vh.d_2 scope;
   public final ConcurrentHashMap entries;
   public final ReentrantLock lock;
   public final Object fileLock;
   public final AtomicInteger generation;

   /**
    * The clock and the 500 ms flush delay are fixed here and cannot be set by callers.
    */
   public LinkPreviewCache(File file) {
      DefaultClock defaultClock = DefaultClock.INSTANCE;
      r2_2 job = l0_2.b();
      xh.e_2 dispatcher = y0_2.a;
      // Own scope built from a fresh job plus the dispatcher in xh.d_2.
      vh.d_2 cacheScope = i0_2.a(CoroutineContext.Element.DefaultImpls.plus(job, xh.d_2.a));
      this.file = file;
      this.clock = defaultClock;
      this.flushDelayMs = 500L;
      this.scope = cacheScope;
      this.entries = new ConcurrentHashMap<>();
      this.lock = new ReentrantLock();
      this.fileLock = new Object();
      this.generation = new AtomicInteger(0);
   }
}

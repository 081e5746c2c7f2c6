package androidx.media3.effect;

import android.hardware.SyncFence;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;

import androidx.media3.common.util.ExperimentalApi;

import java.io.IOException;

import util.ContextActivityResolver;

/** Provides wrapper utilities for the Android {@code SyncFence} object. */
@ExperimentalApi
public class SyncFenceCompat implements AutoCloseable {

  /** A file descriptor corresponding to a sync fence object. */
  private final ParcelFileDescriptor parcelFileDescriptor;

  /**
   * Holds the descriptor that close() releases; each instance owns exactly one descriptor.
   */
  private SyncFenceCompat(ParcelFileDescriptor parcelFileDescriptor) {
    this.parcelFileDescriptor = parcelFileDescriptor;
  }

  /**
   * Creates a {@link SyncFenceCompat} that adopts an existing file descriptor, and takes ownership
   * of it.
   */
  public static SyncFenceCompat adoptFenceFileDescriptor(int fenceFenceDescriptor) {
    // The descriptor is adopted, not duplicated, so the caller must not close the int afterwards;
    // close() closes it.
    return new SyncFenceCompat(ParcelFileDescriptor.adoptFd(fenceFenceDescriptor));
  }

  /**
   * Creates a {@link SyncFenceCompat} by duplicating the SyncFence's file descriptor.
   *
   * <p>The SyncFence passed into this method can they be safely {@link SyncFence#close() closed},
   * and the caller takes ownership of the file descriptor in the returned {@link SyncFenceCompat}.
   */
  public static SyncFenceCompat duplicate(SyncFence syncFence) {
    return new SyncFenceCompat(readFileDescriptor(syncFence));
  }

  private static ParcelFileDescriptor readFileDescriptor(SyncFence syncFence) {
    // The file descriptor is read back from a parcel that holds the fence.
    Parcel parcel = Parcel.obtain();
    try {
      androidx.activity.p_2.w(syncFence, parcel);
      // Writing leaves the parcel position at the end, so it is rewound before reading back.
      parcel.setDataPosition(0);
      // The leading boolean must be true before the descriptor is read; otherwise checkState is
      // given false.
      ContextActivityResolver.checkState(parcel.readBoolean());
      return parcel.readFileDescriptor();
    } finally {
      parcel.recycle();
    }
  }

  /**
   * Awaits the timeout on this sync fence, returning true if the fence was signalled and false if
   * the fence wasn't signalled until the timeout.
   *
   * @param timeoutMs The timeout for awaiting the fence.
   * @return True if the fence was signalled, false otherwise.
   * @throws ErrnoException If a poll error occurs.
   */
  public boolean await(int timeoutMs) throws ErrnoException {
    StructPollfd[] structPollfds = new StructPollfd[1];
    structPollfds[0] = new StructPollfd();
    structPollfds[0].fd = parcelFileDescriptor.getFileDescriptor();
    // POLLIN is the readiness poll reports once the fence has signalled.
    structPollfds[0].events = (short) OsConstants.POLLIN;
    structPollfds[0].revents = 0;

    // With a single entry, poll returns 1 when the fence signalled and 0 on timeout. A negative
    // timeoutMs waits without limit.
    return Os.poll(structPollfds, timeoutMs) == 1;
  }

  @Override
  public void close() throws IOException {
    // After this, await must not be called, since the descriptor is closed.
    parcelFileDescriptor.close();
  }
}

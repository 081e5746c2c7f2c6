/*
 * Combines several small helpers whose behavior depends on kind and on what first and second hold.
 * These include gift playback callbacks, a binding for a GIF overlay view, a size-bucketed bitmap
 * pool, a file lock, font result dispatch, inset merging for a ViewPager, an option map and a GL
 * vertex buffer. Constructors set kind and put into first and second the types that the matching
 * methods cast them to. A method called on a holder built for another role fails with a cast or
 * null error, so use each holder only with the methods its constructor prepared.
 */
package live.vync.features.livestream.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.opengl.GLES20;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.d3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.h1_2;
import androidx.viewpager.widget.ViewPager;

import animation.AnimConfig;

import bounds.Bound;

import callbacks.ResultCallback;

import checks.Conditions;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.network.response.ListMediaResponse;
import com.giphy.sdk.ui.views.GifView;

import app.common.util.CommonUtils;

import entries.BucketEntry;

import fontrequest.CallbackExecutor;
import fontrequest.TypefaceResult;

import camera.output.DataHolder;

import frames.FrameInfo;

import gifpicker.GifSelection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import live.social.R;

import livekit.org.webrtc.s1;

import logging.FrescoLog;

import nodes.ComposeNodeHelper;

import options.OptionKey;

import player.PlaybackListener;

import pool.BucketIndex;

import store.StoreEntry;


import tasks.ExportTask;

public class GiftOverlayHolder implements PlaybackListener, OnApplyWindowInsetsListener, ResultCallback {

    /**
     * Only toString and two constructors branch on this; the other methods assume the slots
     * already hold their types.
     */
    public final int kind;

    /**
     * Holds the callback, tracking set, rect, path, bytes and so on, depending on the role.
     */
    public Object first;

    /**
     * Holds the bucket index for kind 12, the open FileChannel after lock, and the float buffer
     * for kind 7, among others.
     */
    public Object second;

    public GiftOverlayHolder(int i) {
        this.kind = i;
        switch (i) {
            // Backs eight floats with a direct buffer of 8 × 4 = 32 bytes in native byte order, as
            // GLES20 vertex pointers need. That is four 2-component vertices for bindAttribute.
            case 7:
                float[] fArr = new float[8];
                this.first = fArr;
                this.second = ByteBuffer.allocateDirect(fArr.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(fArr);
                break;
            case 9:
                this.first = new Rect();
                this.second = new Rect();
                break;
            case 12:
                // The set tracks the bitmaps currently pooled, and the index groups them under int
                // bucket keys.
                this.first = new HashSet();
                this.second = new BucketIndex(13);
                break;
            case 14:
                this.first = new FrameInfo();
                this.second = null;
                break;
            default:
                this.first = null;
                this.second = null;
                break;
        }
    }

    /**
     * Returns false for null, for recycled bitmaps and for immutable ones, logging a warning for
     * the last two. Only a live, mutable bitmap can be reused.
     */
    public static boolean isReusable(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        if (bitmap.isRecycled()) {
            FrescoLog.warn("BitmapPoolBackend", "Cannot reuse a recycled bitmap: %s", bitmap);
            return false;
        }
        if (bitmap.isMutable()) {
            return true;
        }
        FrescoLog.warn("BitmapPoolBackend", "Cannot reuse an immutable bitmap: %s", bitmap);
        return false;
    }

    /**
     * Finds the GIF view and the sound icon inside view and returns a kind-5 holder with the root
     * and the GifView. The icon is checked but not kept. If either view is missing, it throws
     * NullPointerException naming the missing id's resource.
     */
    public static GiftOverlayHolder bind(View view) {
        int i = R.id.gifView;
        GifView gifView = (GifView) CommonUtils.findChildViewById(R.id.gifView, view);
        if (gifView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            if (((ImageView) CommonUtils.findChildViewById(R.id.soundIcon, view)) != null) {
                return new GiftOverlayHolder(5, constraintLayout, gifView);
            }
            // Reached only when the GIF view exists but the sound icon does not, so the message
            // names soundIcon.
            i = R.id.soundIcon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Completion and teardown both run the same Function0 stored in first.
     */
    @Override
    public void onComplete() {
        ((Function0) this.first).invoke();
    }

    @Override
    public void onDestroy() {
        ((Function0) this.first).invoke();
    }

    @Override
    public void onFailed(int i, String str) {
        // Only logs the failure. Gift "rose" with code 3 and "timeout" gives "gift rose failed: 3
        // timeout", and second must be a GiftPlayback.
        Log.w("GiftOverlay", new StringBuilder("gift ").append(((GiftPlayback) this.second).giftId).append(" failed: ").append(i).append(" ").append(str).toString());
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean onConfigReady(AnimConfig animConfig) {
        return true;
    }

    @Override
    public void onRender(int frameIndex, AnimConfig animConfig) {
    }

    /**
     * Takes a value from the bucket keyed by i and marks that bucket most recently used. It
     * returns a blank bitmap, or null on a miss or an unusable bitmap.
     */
    public Bitmap takeBitmap(int i) {
        Object polled;
        BucketIndex index = (BucketIndex) this.second;
        // The index lock is released before the holder's own lock is taken, so the two are never
        // held together.
        synchronized (index) {
            BucketEntry entry = (BucketEntry) ((SparseArray) index.buckets).get(i);
            if (entry == null) {
                polled = null;
            } else {
                polled = entry.values.pollFirst();
                // Move the used bucket to the front of the list.
                if ((BucketEntry) index.head != entry) {
                    index.unlink(entry);
                    BucketEntry head = (BucketEntry) index.head;
                    // An empty list makes the entry both head and tail; otherwise it is placed
                    // before the old head.
                    if (head == null) {
                        index.head = entry;
                        index.tail = entry;
                    } else {
                        entry.next = head;
                        head.previous = entry;
                        index.head = entry;
                    }
                }
            }
        }
        // Anything leaving the pool is removed from the tracking set under this holder's lock.
        if (polled != null) {
            synchronized (this) {
                ((HashSet) this.first).remove(polled);
            }
        }
        Bitmap bitmap = (Bitmap) polled;
        // A recycled or immutable bitmap has already left the pool, so it is dropped and the
        // caller sees the same null as a miss.
        if (bitmap == null || !isReusable(bitmap)) {
            return null;
        }
        // Sets every pixel to 0 so the caller gets a blank bitmap.
        bitmap.eraseColor(0);
        return bitmap;
    }

    public byte[] getBytes() {
        return (byte[]) this.first;
    }

    /**
     * Evicts from the tail, the bucket least recently moved to the front by takeBitmap. A bucket
     * left empty is unlinked and removed from the key map, so the next call reaches the next
     * bucket. Unlike takeBitmap, it returns the value without reuse checks or erasing.
     */
    public Object pollBitmap() {
        BucketIndex index = (BucketIndex) this.second;
        Object polled;
        synchronized (index) {
            BucketEntry tail = (BucketEntry) index.tail;
            if (tail == null) {
                polled = null;
            } else {
                polled = tail.values.pollLast();
                if (tail.values.isEmpty()) {
                    index.unlink(tail);
                    ((SparseArray) index.buckets).remove(tail.key);
                }
            }
        }
        if (polled != null) {
            synchronized (this) {
                ((HashSet) this.first).remove(polled);
            }
            return polled;
        }
        return polled;
    }

    @Override
    public void onResult(Throwable th, Object obj) {
        // The error argument is ignored; a null response, null data or an empty list leaves the
        // selection untouched.
        ListMediaResponse listMediaResponse = (ListMediaResponse) obj;
        List<Media> data = listMediaResponse == null ? null : listMediaResponse.getData();
        if (data == null) {
            data = CollectionsKt.emptyList();
        }
        if (data.isEmpty()) {
            return;
        }
        ((GifSelection) this.first).submit(CollectionsKt.plus((Collection) CollectionsKt.listOf((Media) this.second), (Iterable) data));
    }

    public Object getComposition(FrameInfo frameInfo) {
        // Returns the composition stored in second, whatever frame info is passed.
        return (com.airbnb.lottie.g0_2) this.second;
    }

    public Object updateAndGet(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        // Overwrites the single shared FrameInfo on every call, so a caller that keeps it sees it
        // change on the next call.
        FrameInfo frameInfo = (FrameInfo) this.first;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearProgress = linearProgress;
        frameInfo.interpolatedProgress = interpolatedProgress;
        frameInfo.overallProgress = overallProgress;
        return getComposition(frameInfo);
    }

    /**
     * Opens and locks the file whose path is in first. Once a channel is held, later calls do
     * nothing, so the lock is taken at most once per holder.
     */
    public void lock() throws IOException {
        String str = (String) this.first;
        if (((FileChannel) this.second) == null) {
            try {
                File file = new File(str);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // FileOutputStream creates or truncates the lock file, and channel.lock blocks
                // until an exclusive lock on the whole file is granted.
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.second = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable th) {
                // Any failure closes a half-opened channel and clears second, so a later call can
                // try again. The message carries the path, as in Unable to lock file:
                // 'cache/db.lck'.
                FileChannel fileChannel = (FileChannel) this.second;
                if (fileChannel != null) {
                    fileChannel.close();
                }
                this.second = null;
                androidx.media3.muxer.a_2.k(ComposeNodeHelper.surround("Unable to lock file: '", str, "'."), th);
                return;
            }
        }
    }

    /**
     * A result of 0 posts a task carrying the typeface; any other code posts a task carrying that
     * code. Both run on the executor from second with the data holder from first.
     */
    public void dispatchResult(TypefaceResult typefaceResult) {
        CallbackExecutor executor = (CallbackExecutor) this.second;
        DataHolder dataHolder = (DataHolder) this.first;
        int result = typefaceResult.result;
        if (result == 0) {
            Typeface typeface = typefaceResult.typeface;
            executor.execute(new ExportTask(14, dataHolder, typeface));
        } else {
            executor.execute(new androidx.viewpager2.widget.o(dataHolder, result, 3));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        ViewPager viewPager = (ViewPager) this.second;
        WindowInsetsCompat applied = h1_2.j(view, windowInsets);
        if (applied.a.s()) {
            return applied;
        }
        // The shared Rect starts from the insets applied to the pager, and each side drops to the
        // smallest value any child returns. A pager side of 24 with children returning 0 and 24
        // ends at 0.
        Rect rect = (Rect) this.first;
        rect.left = applied.b();
        rect.top = applied.d();
        rect.right = applied.c();
        rect.bottom = applied.a();
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat childInsets = h1_2.c(viewPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.b(), rect.left);
            rect.top = Math.min(childInsets.d(), rect.top);
            rect.right = Math.min(childInsets.c(), rect.right);
            rect.bottom = Math.min(childInsets.a(), rect.bottom);
        }
        // Returns the applied insets with their values replaced by the four merged sides.
        return applied.f(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Creates the EnumMap on first use; putting an existing key again replaces its value.
     */
    public void putOption(OptionKey optionKey, Object obj) {
        if (((EnumMap) this.second) == null) {
            this.second = new EnumMap(OptionKey.class);
        }
        ((AbstractMap) ((EnumMap) this.second)).put(optionKey, obj);
    }

    public void updateBuffer(float[] fArr) {
        FloatBuffer floatBuffer = (FloatBuffer) this.second;
        ((Buffer) floatBuffer).position(0);
        floatBuffer.put(fArr);
    }

    public void setBytes(byte[] bArr) {
        this.first = bArr;
    }

    public void setMap(Map map) {
        this.second = map;
    }

    @Override
    public String toString() {
        // Kind 15 prints the string stored in first; every other kind uses Object's default form.
        switch (this.kind) {
            case 15:
                return (String) this.first;
            default:
                return super.toString();
        }
    }

    public void bindAttribute(int i) {
        FloatBuffer floatBuffer = (FloatBuffer) this.second;
        ((Buffer) floatBuffer).position(0);
        GLES20.glVertexAttribPointer(i, 2, 5126, false, 0, (FloatBuffer) this.second);
        GLES20.glEnableVertexAttribArray(i);
    }

    public GiftOverlayHolder(AudioManager audioManager) {
        this.kind = 2;
        this.first = audioManager;
    }

    public GiftOverlayHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public GiftOverlayHolder(boolean flag) {
        this.kind = 6;
    }

    /**
     * Keeps a fixed composition for getComposition and a fresh FrameInfo that updateAndGet
     * overwrites.
     */
    public GiftOverlayHolder(com.airbnb.lottie.g0_2 value) {
        this.kind = 14;
        this.first = new FrameInfo();
        this.second = value;
    }

    public GiftOverlayHolder(int i, boolean flag) {
        this.kind = i;
    }

    /**
     * Kind 17 stores the path with .lck appended, so cache/db becomes cache/db.lck; other kinds
     * keep the string as given and clear second.
     */
    public GiftOverlayHolder(String str, int i) {
        this.kind = i;
        switch (i) {
            case 17:
                this.first = str + ".lck";
                break;
            default:
                System.currentTimeMillis();
                this.first = str;
                this.second = null;
                break;
        }
    }

    public GiftOverlayHolder(StoreEntry storeEntry) {
        this.kind = 13;
        this.second = storeEntry;
    }

    public GiftOverlayHolder(File file) {
        this.kind = 3;
        this.second = file;
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            d3_2.l(file, "Unable to read ");
            throw null;
        }
    }

    public GiftOverlayHolder(Context context, io.sentry.internal.a_2 sentryInternal, s1 s1Var) {
        this.kind = 1;
        this.first = context;
        this.second = s1Var;
    }

    /**
     * Pairs the pager with a reusable Rect for inset merging.
     */
    public GiftOverlayHolder(ViewPager viewPager) {
        this.kind = 10;
        this.second = viewPager;
        this.first = new Rect();
    }

    /**
     * Rejects a range whose start value is above its end value; equal values are allowed.
     */
    public GiftOverlayHolder(Bound start, Bound end) {
        this.kind = 16;
        Conditions.require(start.value <= end.value);
        this.first = start;
        this.second = end;
    }
}

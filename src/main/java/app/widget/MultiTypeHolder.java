/*
 * Adapts one object to many unrelated callback and helper interfaces, choosing behaviour from an
 * int type tag and an untyped target object that each method casts to the class it needs.
 * Constructors and the createDynamicRanges factory fix the tag and fill the target, so each method
 * works only when the target matches what its tag expects; any other target fails with a
 * ClassCastException. The switch-based methods branch on the tag, while single-purpose methods
 * such as getWidth or findAlignmentPattern cast target directly and ignore the tag. The largest
 * part is an alignment-pattern search over a BitMatrix target: estimateModuleSize measures
 * black-white-black runs in both directions, and findAlignmentPattern then scans a window around
 * an estimated point. The target field is mutable, and addValue replaces a null target with a new
 * map.
 */
package app.widget;

import callbacks.Callback2;

import engine.Sink;
import engine.CryptoProviderSource;
import engine.FragmentCBuilder;

import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.r_2;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.c0_2;
import androidx.core.view.j_2;
import androidx.core.view.u2_2;
import androidx.core.view.w_2;
import androidx.core.view.y2_2;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.q0;
import androidx.recyclerview.widget.z1_2;
import androidx.viewpager2.widget.ViewPager2;

import alignment.FoundPattern;
import alignment.PatternFinder;
import alignment.PatternPoint;
import animated.AnimationResult;
import app.frames.FrameRenderer;
import app.frames.RendererFactory;
import app.startup.ConfigHolder;
import bits.BitMatrix;
import cache.CacheKey;
import camera.output.Closeable2;
import cameracompat.CharacteristicsCompat;
import app.chat.support.CancellableContinuation;
import coordinator.ChildLayoutParams;
import dynamicrange.DynamicRangeDefaults;
import dynamicrange.DynamicRangeProfilesWrapper;
import insets.EdgeInsets;
import menu.MenuModel;
import results.ResultCallback;
import scanning.PatternNotFoundException;
import toolbar.ToolbarMenuListener;

import capture.CaptureSessionHolder;
import capture.StringFormatter;

import quirks.CameraQuirks;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.i_2;

import tasks.TaskSource;

import scroll.ScrollObserver;

import collect.ImmutableMapBuilder;
import collect.ValueBuilder;
import collect.ValueMap;
import collect.EffectFactory;
import collect.FeedCardSkeletonUpdater;
import collect.ImmutableMapEntries;
import collect.EmptyValueMap;
import collect.ValueCount;
import collect.ValueList;
import collect.ArgumentChecks;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import threading.ThreadCounter;

import lifecycle.OnReleaseListener;

import drawable.JsonFactory;

import menu.MenuItemSelector;

import viewstate.ViewStateHolder;

/**
 * Callers of any interface method must have built the holder with the tag and target that method
 * casts to, or the call fails on the cast.
 */
public class MultiTypeHolder implements Sink, OnCanceledListener, MenuItemSelector, j_2, ViewStateHolder, OnReleaseListener, RendererFactory, OnSuccessListener, ResultCallback, i_2, c0_2, ScrollObserver
{
    /**
     * Selects the branch in every switch-based method; it is final and set exactly once by each
     * constructor.
     */
    public final int type;
    /**
     * Left non-final because addValue lazily replaces a null target with a new ValueMap.
     */
    public Object     target;

    /**
     * Tag 24 stores a read-only view, so later changes to the caller's list still show through it,
     * but writes through the view throw UnsupportedOperationException.
     */
    public MultiTypeHolder(ArrayList list)
    {
        this.type = 24;
        this.target = Collections.unmodifiableList(list);
    }

    /**
     * Tag 9 holds a counter that starts at zero.
     */
    public MultiTypeHolder(ThreadCounter threadCounter)
    {
        this.type = 9;
        this.target = new AtomicInteger(0);
    }

    /**
     * General-purpose constructor; the caller must pass a target whose class matches the casts
     * used by the methods for that tag.
     */
    public MultiTypeHolder(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    /**
     * Tag 22 stores whatever the quirk lookup returns for that class.
     */
    public MultiTypeHolder(CameraQuirks cameraQuirks)
    {
        this.type = 22;
        this.target = cameraQuirks.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    public MultiTypeHolder(int type)
    {
        this.type = type;
        // Tag 21 reads the global config, tag 20 creates the TaskSource that setException
        // completes, tag 26 leaves target null, and every other tag gets a fresh z1_2.
        switch (type) {
            case 21:
                this.target = ConfigHolder.config.get(SmallDisplaySizeQuirk.class);
                break;
            case 20:
                this.target = new TaskSource();
                break;
            case 26:
                break;
            default:
                this.target = new z1_2();
                break;
        }
    }

    /**
     * Yields a tag-19 holder only on API 33 or higher when the characteristics report profiles,
     * for example a device on API 31 always gets the shared standard default.
     */
    public static MultiTypeHolder createDynamicRanges(CharacteristicsCompat characteristicsCompat)
    {
        MultiTypeHolder dynamicRangesFromCharacteristics = null;
        if (Build.VERSION.SDK_INT >= 33) {
            final DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) characteristicsCompat.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                JsonFactory.checkArgument(Build.VERSION.SDK_INT >= 33, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");
                dynamicRangesFromCharacteristics = new MultiTypeHolder(new DynamicRangeProfilesWrapper(dynamicRangeProfiles), 19);
            }
        }
        // A null here covers both the pre-33 path and a device that returned no profiles.
        if (dynamicRangesFromCharacteristics == null) {
            return DynamicRangeDefaults.standard;
        }
        return dynamicRangesFromCharacteristics;
    }

    @Override
    public boolean onMenuItemSelected(final MenuModel menuModel, final MenuItem menuItem) {
        // Only tag 3 handles menu clicks; every other tag reports the item as unhandled.
        switch (this.type) {
            default:
                return false;
            case 3:
                // The result is true only when a listener is installed and the toolbar's handler
                // accepts the item.
                final r_2 listener = ((ActionMenuView)this.target).p0;
                return listener != null && ((Toolbar)((ToolbarMenuListener)listener).toolbar).w0.a(menuItem);
        }
    }

    @Override
    public boolean b(final float velocity) {
        // A zero velocity starts no fling and reports false, so callers can tell that nothing
        // happened.
        if (velocity == 0.0f) {
            return false;
        }
        // The running scroll animation is stopped first so the new fling does not compete with it;
        // the velocity is then truncated, so 2.9 becomes 2.
        this.h();
        ((NestedScrollView)this.target).e((int)velocity);
        return true;
    }

    @Override
    public int getCollapsedSize() {
        return ((ExtendedFloatingActionButton) this.target).O0;
    }

    /**
     * Builds a frame renderer from the factory's shared helper and its field d, together with the
     * animation result and bounds.
     */
    @Override
    public FrameRenderer createRenderer(AnimationResult animationResult, Rect rect) {
        final AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl)this.target;
        // The helper is created once on first use and then reused by every later renderer from the
        // same factory.
        if (animatedFactoryV2Impl.g == null) {
            animatedFactoryV2Impl.g = (io.sentry.internal.a_2) new io.sentry.internal.a_2(9);
        }
        return new FrameRenderer((io.sentry.internal.a_2) animatedFactoryV2Impl.g, animationResult, rect, animatedFactoryV2Impl.d);
    }

    @Override
    public boolean onViewAction(final View view) {
        switch (this.type) {
            default:
                // The default branch closes the drawer view passed in, with true as the second
                // argument, but only when DrawerLayout.j accepts the view and g does not return 2.
                if (DrawerLayout.j(view) && ((DrawerLayout)this.target).g(view) != 2) {
                    ((DrawerLayout)this.target).c(view, true);
                    return true;
                }
                return false;
            // Tag 7 targets the item before the current one, for example item 3 moves to 2.
            case 7:
                final ViewPager2 viewPager2 = (ViewPager2)view;
                final FragmentCBuilder fragmentCBuilder = (FragmentCBuilder) this.target;
                // The index is read from the pager passed in but applied to the pager held in the
                // builder's content; the branch returns true whether or not the move happens.
                final int previousItem = viewPager2.getCurrentItem() - 1;
                final ViewPager2 viewPager2Currently = (ViewPager2)fragmentCBuilder.content;
                if (viewPager2Currently.h0) {
                    viewPager2Currently.c(previousItem);
                    return true;
                }
                return true;
        }
    }

    @Override
    public void onPrepareMenu(final MenuModel menuModel) {
        // Tag 3 forwards to a nested holder when one is attached; every other tag treats target as
        // a Toolbar.
        switch (this.type) {
            case 3:
                final MultiTypeHolder k0 = ((ActionMenuView)this.target).k0;
                if (k0 != null) {
                    k0.onPrepareMenu(menuModel);
                    return;
                }
                break;
            default:
                final Toolbar toolbar = (Toolbar)this.target;
                final n_2 j0 = toolbar.a.j0;
                // Skips notifying the providers while the check on j0 reports true.
                if (j0 != null && j0.m()) {
                    return;
                }
                // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
                // during the loop do not disturb it.
                final Iterator<w_2> iterator = ((CopyOnWriteArrayList<w_2>) toolbar.w0.b).iterator();
                while (iterator.hasNext()) {
                    ((q0) iterator.next()).a.s(menuModel);
                }
                break;
        }
    }

    /**
     * Returns the negated vertical scroll factor, so callers get the opposite sign from the view's
     * own value.
     */
    @Override
    public float g() {
        return -((NestedScrollView)this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    /**
     * Measured width minus start and end padding, plus the N0 and O0 fields; for example 200 - 16
     * - 16 + 12 + 56 gives 236.
     */
    @Override
    public int getWidth() {
        final ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton)this.target;
        return extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart() - extendedFloatingActionButton.getPaddingEnd() + extendedFloatingActionButton.N0 + extendedFloatingActionButton.O0;
    }

    @Override
    public void h() {
        ((NestedScrollView)this.target).d.abortAnimation();
    }

    /**
     * Freezes the values gathered by addValue; a null or empty map returns the shared empty
     * instance without building anything.
     */
    public FeedCardSkeletonUpdater buildImmutableMap()
    {
        ValueMap valueMap = (ValueMap)this.target;
        if (valueMap == null) {
            return EmptyValueMap.INSTANCE;
        } else {
            Set entrySet = valueMap.entrySet();
            if (((AbstractCollection)entrySet).isEmpty()) {
                return EmptyValueMap.INSTANCE;
            } else {
                ImmutableMapBuilder entrySetView = (ImmutableMapBuilder) entrySet;
                // Entries are pre-sized from the backing map, and totalSize sums each built
                // value's size field, so keys with sizes 2 and 3 give 5.
                ImmutableMapEntries entries = new ImmutableMapEntries(entrySetView.backingMap.size());
                int totalSize = 0;
                for (Map.Entry entry : (Iterable<Map.Entry>) entrySetView) {
                    Object key = entry.getKey();
                    ValueCount built = ((ValueBuilder)entry.getValue()).build();
                    entries.put(key, built);
                    totalSize += built.size;
                }
                return new FeedCardSkeletonUpdater(entries.build(true), totalSize);
            }
        }
    }

    @Override
    public void handleResult(final Object o) {
        final ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2)this.target;
        final ActivityResult activityResult = (ActivityResult)o;
        final Intent data = activityResult.b;
        // The billing response code is read from the result intent before anything else, so both
        // the receiver and the log see the same value.
        final int responseCode = zzc.zzh(data, "ProxyBillingActivityV2").a;
        final ResultReceiver receiver = proxyBillingActivityV2.f;
        // The receiver gets the code with the intent's extras, or with null extras when the result
        // carried no intent.
        if (receiver != null) {
            Bundle extras;
            if (data == null) {
                extras = null;
            }
            else {
                extras = data.getExtras();
            }
            receiver.send(responseCode, extras);
        }
        final int resultCode = activityResult.a;
        // Logs unless the activity result is RESULT_OK (-1) and the billing response code is 0;
        // either mismatch alone triggers the log.
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzn("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // The proxy activity finishes in every case, whether or not a receiver was set.
        proxyBillingActivityV2.finish();
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Both dimensions use ViewGroup.LayoutParams.WRAP_CONTENT (-2).
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public int getExtendedPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).N0;
    }

    /**
     * Each both-ways run spans about seven modules, so one usable measurement is divided by 7 and
     * two are averaged by dividing their sum by 14; runs of 70 and 72 give 142 / 14, about 10.14.
     */
    public float estimateModuleSize(final PatternPoint from, final PatternPoint to) {
        final float sizeOfBlackWhiteBlackRunBothWays = this.sizeOfBlackWhiteBlackRunBothWays((int)from.x, (int)from.y, (int)to.x, (int)to.y);
        final float sizeOfBlackWhiteBlackRunBothWays2 = this.sizeOfBlackWhiteBlackRunBothWays((int)to.x, (int)to.y, (int)from.x, (int)from.y);
        // A NaN marks a direction where no complete run was found, so only the other measurement
        // is used; if both are NaN the result is NaN.
        if (Float.isNaN(sizeOfBlackWhiteBlackRunBothWays)) {
            return sizeOfBlackWhiteBlackRunBothWays2 / 7.0f;
        }
        if (Float.isNaN(sizeOfBlackWhiteBlackRunBothWays2)) {
            return sizeOfBlackWhiteBlackRunBothWays / 7.0f;
        }
        return (sizeOfBlackWhiteBlackRunBothWays + sizeOfBlackWhiteBlackRunBothWays2) / 14.0f;
    }

    public FoundPattern findAlignmentPattern(final float moduleSize, final float allowanceFactor, final int estimatedX, final int estimatedY) throws PatternNotFoundException {
        // The search window is the estimate plus or minus allowance, clamped to the matrix; with
        // module size 4 and factor 4 the allowance is 16, so estimatedX 10 gives startX 0 and a
        // width of min(width - 1, 26).
        final int allowance = (int)(allowanceFactor * moduleSize);
        final int startX = Math.max(0, estimatedX - allowance);
        final BitMatrix bitMatrix = (BitMatrix)this.target;
        final int searchWidth = Math.min(bitMatrix.width - 1, estimatedX + allowance) - startX;
        final float minimumSize = 3.0f * moduleSize;
        // A window narrower than three modules cannot hold a pattern, so the search fails at once.
        if (searchWidth < minimumSize) {
            throw PatternNotFoundException.getInstance();
        }
        final int startY = Math.max(0, estimatedY - allowance);
        final int searchHeight = Math.min(bitMatrix.height - 1, estimatedY + allowance) - startY;
        if (searchHeight < minimumSize) {
            throw PatternNotFoundException.getInstance();
        }
        final PatternFinder patternFinder = new PatternFinder(bitMatrix, startX, startY, searchWidth, searchHeight, moduleSize);
        final int finderWidth = patternFinder.width;
        final int finderStartX = patternFinder.startX;
        final int maxX = finderWidth + finderStartX;
        final int finderHeight = patternFinder.height;
        final int middleY = finderHeight / 2 + patternFinder.startY;
        final int[] stateCount = new int[3];
        // Row offsets run 0, -1, +1, -2, +2 from the middle, so rows nearest the estimate are
        // tried first.
        for (int row = 0; row < finderHeight; row++) {
            // Rows are searched from the middle outwards, alternating below and above
            final int y = ((row & 1) == 0 ? (row + 1) / 2 : -((row + 1) / 2)) + middleY;
            // The counters are reset per row, so runs never carry over between rows.
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int x;
            // Leading white pixels are skipped so that a run cut off by the window edge is not
            // counted as the first white run.
            for (x = finderStartX; x < maxX && !bitMatrix.get(x, y); x++) {}
            // States 0, 1 and 2 count a white, black, white run; since the skip leaves x on a
            // black pixel, the first pixel moves straight to state 1 with a zero white count.
            int currentState = 0;
            for (; x < maxX; x++) {
                if (bitMatrix.get(x, y)) {
                    // A black pixel in state 1 extends the centre black run.
                    if (currentState == 1) {
                        stateCount[1]++;
                    }
                    else if (currentState == 2) {
                        // A black pixel after the trailing white closes a white-black-white
                        // triple, so the ratios are tested and a confirmed centre is returned at
                        // once.
                        if (patternFinder.foundPatternCross(stateCount)) {
                            final FoundPattern confirmed = patternFinder.handlePossibleCenter(y, x, stateCount);
                            if (confirmed != null) {
                                return confirmed;
                            }
                        }
                        // The triple shifts left so the trailing white becomes the leading white
                        // and the new black pixel starts a run of 1, letting overlapping
                        // candidates be tested.
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        currentState = 1;
                    }
                    else {
                        currentState++;
                        stateCount[currentState]++;
                    }
                }
                else {
                    // A white pixel in state 1 ends the black run and starts the trailing white
                    // run.
                    if (currentState == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
            }
            // A triple that runs to the window edge is still tested, using maxX as its end column.
            if (patternFinder.foundPatternCross(stateCount)) {
                final FoundPattern confirmed = patternFinder.handlePossibleCenter(y, maxX, stateCount);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }
        // When no row confirms a centre, the first entry of possibleCenters is returned, and the
        // search fails only when that list is empty.
        final ArrayList possibleCenters = patternFinder.possibleCenters;
        if (possibleCenters.isEmpty()) {
            throw PatternNotFoundException.getInstance();
        }
        return (FoundPattern) possibleCenters.get(0);
    }

    @Override
    public y2_2 onApplyWindowInsets(final View view, final y2_2 windowInsets)
    {
        boolean skipDraw = true;
        final int firstChild = 0;
        switch (this.type) {
            default:
                // The default branch handles a CoordinatorLayout and returns the insets unchanged.
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
                final u2_2 insetsImpl = windowInsets.a;
                // Work happens only when the insets differ from the stored ones, so repeated
                // identical dispatches do not cause extra layouts.
                if (!Objects.equals(coordinatorLayout.z, windowInsets)) {
                    coordinatorLayout.z = windowInsets;
                    final boolean hasTopInset = windowInsets.d() > 0;
                    coordinatorLayout.e0 = hasTopInset;
                    // The layout draws only when there is a top inset or a background to paint.
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null && skipDraw);
                    if (!insetsImpl.s()) {
                        for (int childCount = coordinatorLayout.getChildCount(), i = firstChild; i < childCount; ++i) {
                            final View child = coordinatorLayout.getChildAt(i);
                            final WeakHashMap viewCompatMap = androidx.core.view.h1_2.a;
                            if (child.getFitsSystemWindows() && ((ChildLayoutParams)child.getLayoutParams()).behavior != null && insetsImpl.s()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return windowInsets;
            case 18:
                // Tag 18 records the insets for a ScrimInsetsFrameLayout and returns what the
                // insets' c() yields.
                final ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout)this.target;
                // The rect is allocated once and reused by later calls.
                if (scrimInsetsFrameLayout.b == null) {
                    scrimInsetsFrameLayout.b = new Rect();
                }
                final Rect insetsRect = scrimInsetsFrameLayout.b;
                final int left = windowInsets.b();
                final u2_2 frameInsetsImpl = windowInsets.a;
                // Stores left, top, right and bottom in the order Rect.set expects.
                insetsRect.set(left, windowInsets.d(), windowInsets.c(), windowInsets.a());
                scrimInsetsFrameLayout.e(windowInsets);
                final boolean noInsets = frameInsetsImpl.n().equals(EdgeInsets.NONE);
                final boolean hasForeground = scrimInsetsFrameLayout.a != null;
                // Drawing is only needed when there are insets and a foreground to draw into them
                if (!noInsets && hasForeground) {
                    skipDraw = false;
                }
                scrimInsetsFrameLayout.setWillNotDraw(skipDraw);
                // Redraw is posted for the next animation frame because the scrim area may have
                // changed.
                scrimInsetsFrameLayout.postInvalidateOnAnimation();
                return frameInsetsImpl.c();
        }
    }

    @Override
    public void onCanceled() {
        ((CancellableContinuation) this.target).complete(null);
    }

    @Override
    public void onFailure(final Throwable t) {
        final int type = this.type;
        int inClosableState = 0;
        switch (type) {
            case 8:
                // Stopping the opener and checking the state happen under the session's lock, so
                // no other code holding that lock can change the state in between.
                synchronized (((CaptureSessionHolder) this.target).lock) {
                    ((CaptureSessionHolder) this.target).opener.stop();
                    final int state = StringFormatter.ordinal(((CaptureSessionHolder) this.target).state);
                    // Only the state ordinals 3, 5 and 6 lead to closing; in any other state the
                    // failure just stops the opener.
                    if (state == 3 || state == 5 || state == 6) {
                        inClosableState = 1;
                    }
                    // A CancellationException never logs or finishes the close, even in those
                    // states.
                    if (inClosableState != 0 && !(t instanceof CancellationException)) {
                        com.facebook.imagepipeline.nativecode.c_2.e0("CaptureSession", "Opening session with fail ".concat(androidx.media3.transformer.j_2.D(((CaptureSessionHolder) this.target).state)), t);
                        ((CaptureSessionHolder) this.target).finishClose();
                    }
                }
                return;
            // Every tag except 8 handles a failure by closing the target.
            default:
                ((Closeable2) this.target).close();
        }
    }

    @Override
    public void onSuccess(final Object o) {
        // Only tag 14 forwards the value to a callback; the other tags only cast it to Void and do
        // nothing else.
        switch (this.type) {
            case 8:
                final Void void1 = (Void)o;
                return;
            case 14:
                ((Callback2) this.target).invoke(o);
                return;
            default:
                final Void void2 = (Void)o;
        }
    }


    public ByteBuffer getBuffer2() {
        return ((Image.Plane) this.target).getBuffer();
    }

    @Override
    public Object newCipherFromProvider(final String algorithm) {
        // Providers are tried in this fixed order, and any that are not installed are skipped.
        final String[] providerNames = { "GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt" };
        final ArrayList<Provider> list = new ArrayList<Provider>();
        for (int i = 0; i < 3; ++i) {
            final Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                list.add(provider);
            }
        }
        Object firstError = null;
        final Iterator<Provider> iterator = list.iterator();
        while (iterator.hasNext()) {
            Provider provider = iterator.next();
            try {
                // Returns the first object the source creates; a failing provider moves the loop
                // to the next one.
                return ((CryptoProviderSource) this.target).create(algorithm, provider);
            }
            catch (Exception ex) {
                // Only the first exception is kept, so it becomes the cause of the final error.
                if (firstError != null) {
                    continue;
                }
                firstError = ex;
            }
        }
        // Reached when no provider is installed, with a null cause, or when every installed one
        // failed; the checked exception leaves through sneakyThrow although the method declares
        // none.
        throw sneakyThrow(new GeneralSecurityException("No good Provider found.", (Throwable)firstError));
    }

    public int getFrameWidth() {
        return ((FrameRenderer) this.target).image.getWidth();
    }


    public int getFrameHeight() {
        return ((FrameRenderer) this.target).image.getHeight();
    }

    public int getPixelStride2() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    public int getRowStride2() {
        return ((Image.Plane) this.target).getRowStride();
    }

    public void updateListeners(final CacheKey cacheKey, final boolean add) {
        final FragmentCBuilder fragmentCBuilder = (FragmentCBuilder)this.target;
        // Locking on the builder serialises concurrent add and remove calls on the shared set.
        synchronized (fragmentCBuilder) {
            final LinkedHashSet set = (LinkedHashSet) fragmentCBuilder.content;
            // The set ignores a key that is already present on add and a key that is absent on
            // remove, and it keeps insertion order.
            if (add) {
                set.add(cacheKey);
            }
            else {
                set.remove(cacheKey);
            }
        }
    }

    /**
     * Appends value to the list for key, creating the map and the list on first use; adding 1 and
     * then 2 under the same key leaves a list of [1, 2].
     */
    public void addValue(final Object key, final Object value) {
        // Entries are validated before any state changes, so a rejected pair leaves the map
        // untouched.
        ArgumentChecks.checkEntry(key, value);
        ValueMap map;
        if ((map = (ValueMap)this.target) == null) {
            map = ValueMap.create();
            this.target = map;
        }
        ValueList list;
        if ((list = (ValueList) map.get(key)) == null) {
            // A new key's list starts sized for four values.
            list = EffectFactory.withExpectedSize(4);
            ValueMap map2;
            if ((map2 = (ValueMap)this.target) == null) {
                map2 = ValueMap.create();
                this.target = map2;
            }
            map2.put(key, list);
        }
        list.add(value);
    }

    public void setException(final Exception e) {
        final TaskSource taskSource = (TaskSource)this.target;
        // Completion is checked and set under the task's lock, so only one caller can complete the
        // task.
        synchronized (taskSource.lock) {
            if (!taskSource.complete) {
                taskSource.complete = true;
                taskSource.exception = e;
                // Waiting threads are woken and listeners notified only after the exception is
                // stored, so they observe it.
                taskSource.lock.notifyAll();
                taskSource.notifyListeners();
                return;
            }
        }
        // Reached only when the task was already complete; the throw happens after the lock is
        // released.
        throw new IllegalStateException("Cannot set the error on a completed task.");
    }

    // Walks the line with Bresenham's algorithm and measures a black-white-black run along it
    public float sizeOfBlackWhiteBlackRun(final int fromX, final int fromY, final int toX, final int toY) {
        // Steep lines swap x and y so the loop always steps one pixel along the longer axis; from
        // (0, 0) to (3, 10) the loop runs over y.
        final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int startX;
        int startY;
        int endX;
        int endY;
        if (steep) {
            startX = fromY;
            startY = fromX;
            endX = toY;
            endY = toX;
        }
        else {
            startX = fromX;
            startY = fromY;
            endX = toX;
            endY = toY;
        }
        final int dx = Math.abs(endX - startX);
        final int deltaY = endY - startY;
        final int dy = Math.abs(deltaY);
        // The error term starts at minus half the major span, so the minor coordinate steps near
        // the midpoint of each run.
        int error = -dx / 2;
        final int xStep = startX < endX ? 1 : -1;
        final int yStep = startY < endY ? 1 : -1;
        // The limit sits one step past the end, so the end pixel is included.
        final int xLimit = endX + xStep;
        int x = startX;
        int y = startY;
        int state = 0;
        while (x != xLimit) {
            // Coordinates are swapped back before reading the matrix, since the loop runs in
            // swapped space for steep lines.
            final int realX = steep ? y : x;
            final int realY = steep ? x : y;
            // The state advances at the first white pixel, then at the next black one, and the
            // method returns at the following white pixel with the straight-line distance to it.
            if ((state == 1) == ((BitMatrix)this.target).get(realX, realY)) {
                if (state == 2) {
                    final double distX = x - startX;
                    final double distY = y - startY;
                    return (float)Math.sqrt(distY * distY + distX * distX);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // Stops once the minor coordinate has reached its end, so it never overshoots the
                // line.
                if (y == endY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
            x += xStep;
        }
        // A line that ends inside the second black run counts to the end of the line; fewer
        // transitions give NaN.
        if (state != 2) {
            return Float.NaN;
        }
        final double distX = xLimit - startX;
        final double distY = deltaY;
        return (float)Math.sqrt(distY * distY + distX * distX);
    }

    /**
     * Adds the run from the start point towards the target and the run in the mirrored direction,
     * subtracting 1 because the start pixel is counted in both.
     */
    public float sizeOfBlackWhiteBlackRunBothWays(final int fromX, final int fromY, final int toX, final int toY) {
        final BitMatrix bitMatrix = (BitMatrix)this.target;
        final float sizeOfBlackWhiteBlackRun = this.sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);
        // Mirror the line through the start point, scaled back to stay inside the matrix
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scaleX;
        // A mirrored end left of the matrix is pulled back to x 0 and the line shortened; from x
        // 10 towards 30 the mirror is -10, so scaleX is 10 / 20 = 0.5.
        if (otherToX < 0) {
            scaleX = (float)fromX / (fromX - otherToX);
            otherToX = 0;
        }
        else {
            final int width = bitMatrix.width;
            if (otherToX >= width) {
                // A mirrored end past the right edge is pulled back to the last column by the same
                // ratio.
                scaleX = (float)(width - 1 - fromX) / (otherToX - fromX);
                otherToX = width - 1;
            }
            else {
                scaleX = 1.0f;
            }
        }
        final float startY = fromY;
        // The mirrored y is scaled by scaleX so the shortened line keeps the same direction.
        final int projectedY = (int)(startY - (toY - fromY) * scaleX);
        float scaleY;
        // When the projection falls above the matrix, otherToY stays 0 and scaleY shortens the
        // line to reach that row.
        if (projectedY < 0) {
            scaleY = startY / (fromY - projectedY);
        }
        else {
            final int height = bitMatrix.height;
            if (projectedY >= height) {
                scaleY = (float)(height - 1 - fromY) / (projectedY - fromY);
                otherToY = height - 1;
            }
            else {
                otherToY = projectedY;
                scaleY = 1.0f;
            }
        }
        // The x end is rescaled by scaleY so a y clip keeps the mirrored line's direction.
        return this.sizeOfBlackWhiteBlackRun(fromX, fromY, (int)((otherToX - fromX) * scaleY + fromX), otherToY) + sizeOfBlackWhiteBlackRun - 1.0f;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

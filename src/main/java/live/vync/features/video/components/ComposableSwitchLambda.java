/*
 * Packs many unrelated two-argument callbacks into one Function2, with the body chosen by an index
 * fixed at construction. Most cases forward a Composer and an Integer to a content function and
 * return its result. Cases 14, 19, 20, 23 and 24 take a ViewGroup and a GridAdapterHost, inflate
 * or build a view, tint its text from ThemeColors.current and return a view holder. The remaining
 * cases unbox their arguments and return Unit or a key. Casts are unchecked, so a caller must pass
 * the types its index expects or a ClassCastException follows.
 */
package live.vync.features.video.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.giphy.sdk.ui.views.GPHMediaTypeView;
import com.giphy.sdk.ui.views.GifView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import bindings.NetworkStateItemBinding;
import cards.CardContent;
import gridholders.GridAdapterHost;
import gridholders.GridContent;
import gridholders.MediaViewHolder;
import gridholders.PlaceholderViewHolder;
import live.vync.features.livestream.gift.PreviewItemBinding;
import live.vync.features.video.screens.VideoScreensContent;
import live.vync.features.wallet.PackUi;
import live.vync.features.wallet.WalletActions;
import live.vync.features.wallet.WalletContent;
import live.vync.features.wallet.WalletSheetContent;
import live.vync.features.widget.WidgetContent;
import mediatypes.MediaTypeOption;
import networkstate.NetworkStateViewHolder;
import panels.PanelContent;
import panels.PanelDialogs;
import panels.PanelExtras;
import sections.SectionContent;
import sections.SectionExtras;
import theming.ThemeColors;

/**
 * Two-argument lambda shared by several call sites; the switching field selects the body.
 */
public final class ComposableSwitchLambda implements Function2 {
    /**
     * Set once by the constructor and never changed afterwards.
     */
    public final int switching_field;

    public ComposableSwitchLambda(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.switching_field) {
            case 0:
                return VideoComponentsContent.trailingContent((Composer) first, (Integer) second);
            // Unboxing the two Longs throws NullPointerException on null and ClassCastException on
            // another type before Unit is returned; case 2 behaves the same.
            case 1:
                {
                    ((Long) first).longValue();
                    ((Long) second).longValue();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ((Long) first).longValue();
                    ((Long) second).longValue();
                    return Unit.INSTANCE;
                }
            case 3:
                return VideoScreensContent.leadingContent((Composer) first, (Integer) second);
            case 4:
                return WalletContent.mainContent((Composer) first, (Integer) second);
            case 5:
                return WalletSheetContent.overlayContent((Composer) first, (Integer) second);
            case 6:
                return WalletSheetContent.leadingContent((Composer) first, (Integer) second);
            // Returns the PackUi's key, so this index can serve as a key function; the Integer
            // first argument is only unboxed.
            case 7:
                {
                    ((Integer) first).intValue();
                    return ((PackUi) second).key;
                }
            case 8:
                return WidgetContent.leadingContent((Composer) first, (Integer) second);
            case 9:
                return WidgetContent.mainContent((Composer) first, (Integer) second);
            case 10:
                return SectionContent.leadingContent((Composer) first, (Integer) second);
            case 11:
                return SectionContent.trailingContent((Composer) first, (Integer) second);
            case 12:
                return SectionContent.mainContent((Composer) first, (Integer) second);
            case 13:
                return SectionExtras.leadingContent((Composer) first, (Integer) second);
            case 14:
                {
                    // Network state row with a retry action.
                    ViewGroup group = (ViewGroup) first;
                    GridAdapterHost adapter = (GridAdapterHost) second;
                    // Inflating with attachToRoot false uses the parent only for layout
                    // parameters, so the view is returned unattached inside the holder.
                    NetworkStateItemBinding binding = NetworkStateItemBinding.bind(LayoutInflater.from(group.getContext())
                            .inflate(live.social.R.layout.gph_network_state_item, group, false));
                    ((TextView) binding.label).setTextColor(ThemeColors.current.primaryTextColor());
                    ThemeColors.current.getClass();
                    ThemeColors.current.getClass();
                    Object companion = NetworkStateViewHolder.companion;
                    ConstraintLayout root = (ConstraintLayout) binding.root;
                    // The retry action is a WalletActions built with index 20, assigned through
                    // the public onRetry field after the holder is constructed rather than passed
                    // to its constructor.
                    WalletActions retry = new WalletActions(20);
                    NetworkStateViewHolder holder = new NetworkStateViewHolder(root);
                    holder.onRetry = retry;
                    return holder;
                }
            case 15:
                return PanelContent.leadingContent((Composer) first, (Integer) second);
            case 16:
                return PanelExtras.leadingContent((Composer) first, (Integer) second);
            case 17:
                return PanelDialogs.leadingContent((Composer) first, (Integer) second);
            case 18:
                return PanelDialogs.mainContent((Composer) first, (Integer) second);
            case 19:
                {
                    ViewGroup group = (ViewGroup) first;
                    GridAdapterHost adapter = (GridAdapterHost) second;
                    View view = LayoutInflater.from(group.getContext())
                            .inflate(live.social.R.layout.gph_no_content_item, group, false);
                    ((TextView) view.findViewById(live.social.R.id.errorMessage)).setTextColor(ThemeColors.current.primaryTextColor());
                    // PlaceholderViewHolder gets 0 here and 1 for the profile row in case 24;
                    // besides the view, that integer is the only difference between the two calls.
                    return new PlaceholderViewHolder(view, 0);
                }
            case 20:
                {
                    View parent = (ViewGroup) first;
                    GridAdapterHost adapter = (GridAdapterHost) second;
                    Context context = parent.getContext();
                    // getClass throws NullPointerException here if the parent returns a null
                    // context, before any view is built.
                    context.getClass();
                    // Unlike the inflating cases, the GIF view is created in code from the
                    // parent's context and handed to MediaViewHolder together with the adapter.
                    GifView gifView = new GifView(context, null, 0, 6, null);
                    gifView.setForeground(context.getDrawable(live.social.R.drawable.grid_view_selector));
                    return new MediaViewHolder(gifView, adapter);
                }
            case 21:
                {
                    // Casts the item and unboxes the Integer, then returns Unit; case 22 does the
                    // same.
                    GridContent item = (GridContent) first;
                    ((Integer) second).intValue();
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    GridContent item = (GridContent) first;
                    ((Integer) second).intValue();
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    ViewGroup group = (ViewGroup) first;
                    GridAdapterHost adapter = (GridAdapterHost) second;
                    PreviewItemBinding binding = PreviewItemBinding.bind(LayoutInflater.from(group.getContext())
                            .inflate(live.social.R.layout.gph_smart_video_preview_item, group, false));
                    int itemType = MediaViewHolder.itemType;
                    ConstraintLayout root = (ConstraintLayout) binding.root;
                    // MediaViewHolder receives a third argument, 1, here, whereas case 20 uses the
                    // two-argument constructor with a GifView.
                    return new MediaViewHolder(root, adapter, 1);
                }
            case 24:
                {
                    ViewGroup group = (ViewGroup) first;
                    GridAdapterHost adapter = (GridAdapterHost) second;
                    // Both text fields of the profile row take the secondary text colour, while
                    // the other view cases use the primary one; the FrameLayout root becomes the
                    // holder's view.
                    io.sentry.android.replay.video.d_2 binding = io.sentry.android.replay.video.d_2.a(LayoutInflater.from(group.getContext())
                            .inflate(live.social.R.layout.gph_user_profile_item, group, false));
                    ((TextView) binding.g).setTextColor(ThemeColors.current.secondaryTextColor());
                    ((TextView) binding.c_3).setTextColor(ThemeColors.current.secondaryTextColor());
                    Object companion = PlaceholderViewHolder.companion;
                    FrameLayout root = (FrameLayout) binding.a;
                    return new PlaceholderViewHolder(root, 1);
                }
            case 25:
                {
                    // Only casts both MediaTypeOption arguments and reads a static int before
                    // returning Unit.
                    MediaTypeOption previous = (MediaTypeOption) first;
                    MediaTypeOption current = (MediaTypeOption) second;
                    int mediaTypeValue = GPHMediaTypeView.p0;
                    return Unit.INSTANCE;
                }
            case 26:
                return CardContent.leadingContent((Composer) first, (Integer) second);
            // Handles index 27 and every index outside 0 to 26.
            default:
                return CardContent.trailingContent((Composer) first, (Integer) second);
        }
    }
}

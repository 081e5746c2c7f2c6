/*
 * Packs many one-argument callbacks into one Function1, with the body chosen by the index given to
 * the constructor. Several cases only cast or unbox the argument and return Unit. Others derive a
 * value: a key for a list item, a full-line GridItemSpan, a scaled float, a prefixed id, a
 * percent-encoded key=value string, a mapped coordinate, a Country parsed from JSON, or a node
 * taken from a graph. The default branch changes a RouteOptions in place. Casts are unchecked, so
 * each index must receive the argument type its case expects.
 */
package live.vync.features.video.components;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.internal.l_2;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import geometry.LayoutGeometry;
import json.JsonBuilder;
import live.vync.core.media.MediaFile;
import live.vync.core.media.components.ComposeHelpers;
import live.vync.features.auth.models.Country;
import live.vync.features.livestream.gift.GiftItem;
import live.vync.features.wallet.HistoryRow;
import live.vync.features.wallet.api.RecentGiftDto;
import mappers.ItemMapper;
import routing.RouteGraph;
import routing.RouteNode;
import routing.RouteOptions;
import scoring.BubbleGeometry;
import scoring.ScoredItem;
import strings.StringConcat;

/**
 * One-argument lambda shared by several call sites; the kind selects the body.
 */
public final class ValueMapperLambda implements Function1 {
    /**
     * Set once; indices 0 to 28 have their own case, and every other value runs the default, which
     * expects a RouteOptions.
     */
    public final int kind;

    public ValueMapperLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Cases 0 to 9 only cast or unbox their argument and return Unit, so a wrong type, or
            // null where a primitive is unboxed, throws.
            case 0:
                {
                    ExoPlayer player = (ExoPlayer) value;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ExoPlayer player = (ExoPlayer) value;
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ((Float) value).floatValue();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ((Boolean) value).booleanValue();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    GraphicsLayerScope scope = (GraphicsLayerScope) value;
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    String text = (String) value;
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    String text = (String) value;
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    String text = (String) value;
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    String text = (String) value;
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    String text = (String) value;
                    return Unit.INSTANCE;
                }
            case 10:
                return ((HistoryRow) value).key;
            case 11:
                // getMaxLineSpan is the number of cells in the grid line, so the item fills the
                // whole row; in a 3-column grid the span is 3. Cases 12 to 17 do the same.
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) value).getMaxLineSpan()));
            case 12:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) value).getMaxLineSpan()));
            case 13:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) value).getMaxLineSpan()));
            case 14:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) value).getMaxLineSpan()));
            case 15:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) value).getMaxLineSpan()));
            case 16:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) value).getMaxLineSpan()));
            case 17:
                return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(((LazyGridItemSpanScope) value).getMaxLineSpan()));
            case 18:
                return ((GiftItem) value).key();
            case 19:
                // Scales the input by 0.55, so an input of 20 gives roughly 11.
                return (Float) value * 0.55F;
            case 20:
                {
                    ((Boolean) value).booleanValue();
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    ((Boolean) value).booleanValue();
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    ((Boolean) value).booleanValue();
                    return Unit.INSTANCE;
                }
            case 23:
                // Builds the key from the recent- prefix and the gift's id through
                // ComposeHelpers.concat.
                return ComposeHelpers.concat("recent-", ((RecentGiftDto) value).getId());
            case 24:
                {
                    // Percent-encodes the value and joins it to the key as key=value.
                    Pair pair = (Pair) value;
                    String key = (String) pair.component1();
                    String raw = (String) pair.component2();
                    // The raw length is only a starting capacity, since each escaped character
                    // grows to three or more output characters; the builder grows as needed.
                    int length = raw.length();
                    StringBuilder builder = new StringBuilder(length);
                    for (int i = 0; i < raw.length(); i++) {
                        char ch = raw.charAt(i);
                        // Letters and digits are tested with the Unicode-aware
                        // Character.isLetterOrDigit, so non-ASCII letters such as é are appended
                        // unescaped.
                        if (!Character.isLetterOrDigit(ch) && !StringsKt.p("-._~", ch)) {
                            // Each character is encoded separately, a surrogate pair as one, and
                            // multi-byte characters yield one %XX per UTF-8 byte. For example, "€"
                            // becomes "%E2%82%AC".
                            int end = Character.isHighSurrogate(ch) && i + 1 < raw.length() && Character.isLowSurrogate(raw.charAt(i + 1)) ? i + 2 : i + 1;
                            byte[] bytes = raw.substring(i, end).getBytes(Charsets.UTF_8);
                            // Moves i to the last index consumed, so the loop's increment lands
                            // after a surrogate pair instead of encoding its low half a second
                            // time.
                            i = end - 1;
                            int byteCount = bytes.length;
                            for (int j = 0; j < byteCount; j++) {
                                Object[] args = new Object[1];
                                byte octet = bytes[j];
                                builder.append('%');
                                args[0] = octet;
                                // With %02X, a Byte is formatted as unsigned, two uppercase hex
                                // digits; byte -30 becomes 226 and prints as E2.
                                builder.append(String.format("%02X", Arrays.copyOf(args, 1)));
                            }
                        } else {
                            builder.append(ch);
                        }
                    }
                    // The key is appended without encoding, and only the value went through the
                    // loop; a null value in the pair would already have thrown at raw.length().
                    return StringConcat.concat(key, "=", builder.toString());
                }
            case 25:
                {
                    MediaFile file = (MediaFile) value;
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    ScoredItem item = (ScoredItem) value;
                    LayoutGeometry geometry = BubbleGeometry.layout;
                    return ItemMapper.map(item.levelCoordinate);
                }
            case 27:
                return Country.fromJson((JsonBuilder) value);
            case 28:
                {
                    // Resolves a graph to its start node; other nodes map to null.
                    RouteNode node = (RouteNode) value;
                    RouteNode result;
                    // instanceof is false for null, so a null node also yields null.
                    if (node instanceof RouteGraph) {
                        l_2 graphImpl = ((RouteGraph) node).impl;
                        result = graphImpl.d(graphImpl.b);
                    } else {
                        result = null;
                    }
                    return result;
                }
            // Sets enabled on the passed RouteOptions in place and returns Unit, so the caller's
            // own options object carries the change.
            default:
                ((RouteOptions) value).enabled = true;
                return Unit.INSTANCE;
        }
    }
}

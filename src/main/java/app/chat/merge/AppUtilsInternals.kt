/*
 * Gathers standalone static helpers that share no fields: camera and error-event checks, account
 * data purging, SQLite schema reading, JSON and widget text building, GIPHY suggestion display,
 * polygon and color math, and small numeric checks. Most methods read only their arguments and
 * return a value. The rest act on objects they are given or reach globally, such as a shared query
 * pool locked while an entry is taken, or suggestion caches pruned before each lookup. The
 * suggestion helpers work as a chain: loading and the visibility update both ask
 * shouldHideSuggestions first and fall back to hideSuggestions, and the last two share one lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.merge

import timber.log.Timber
import reporting.ErrorReporter
import android.content.BroadcastReceiver
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.RemoteViews
import androidx.appcompat.app.l0_2
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.r1
import androidx.media3.common.s_2
import androidx.room.d1
import androidx.room.e1_2
import callbacks.ResponseHandler
import camera.CharacteristicsCompat
import checks.ArgumentChecks
import collect.NaturalComparator
import collect.SortedImmutableSet
import com.giphy.sdk.core.network.response.ChannelsSearchResponse
import com.giphy.sdk.core.network.response.TrendingSearchesResponse
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView
import app.chat.support.CoroutineLauncher
import app.chat.support.ScopeFactory
import dbdriver.DbConnection
import dbquery.QuerySource
import dbutil.StatementColumns
import dialogstate.KeyboardVisibility
import dialogstate.SearchTextState
import geometry.CropRect
import ghost.GhostCandidate
import ghost.GhostMode
import io.sentry.e0_2
import io.sentry.x4_2
import io.sentry.android.replay.h0_2
import java.lang.reflect.Field
import java.nio.BufferUnderflowException
import java.util.Locale
import java.util.SortedSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import live.social.R
import live.vync.core.database.VyncDatabase
import live.vync.core.media.components.Interpolation
import live.social.features.cylara.CylaRaControl
import live.social.features.cylara.CylaRaControls
import live.social.features.cylara.RoomHeaderText
import live.vync.features.cylara.models.CylaRaMessage
import live.vync.features.cylara.models.CylaRaRole
import live.features.cylara.video.VideoTile
import live.vync.features.editor.cinema.TransitionType
import live.social.features.home.models.Feed
import live.vync.features.home.share.ShareType
import live.vync.features.home.share.StoryCardContent
import live.vync.features.livestream.panel.PanelControls
import live.vync.features.livestream.panel.PanelRole
import live.social.features.messaging.models.MessageType
import live.vync.features.messaging.viewmodel.RemoteAttachment
import live.vync.features.wallet.api.RecentGiftDto
import quirks.QuirkRegistry
import schema.ColumnSpec
import schema.ForeignKeySpec
import schema.ReceiverCoroutine
import schema.SchemaReader
import schema.TableSpec
import searchapi.ApiEndpoints
import searchclient.ApiClients
import shapes.CornerStyle
import shapes.ShapeMath
import shapes.ShapePolygon
import suggestions.Suggestion
import suggestions.SuggestionType
import widget.WidgetTranslationContext
import widgetcolor.FixedWidgetColor
import widgetcolor.ResourceWidgetColor
import widgettext.WidgetTextStyle
import widgettheme.DayNightWidgetColor

// Members of AppUtils's companion that are copies of library internals (CameraX flash quirk, Sentry event filters,
// Room schema reading, GIPHY dialog suggestions, Glance widget text, Guava checks ...) on shrunk names; nothing in the
// app calls them. Left out of the build (README).
object AppUtilsInternals {
    @JvmStatic
    fun isFlashAvailable(cameraInfo: s_2): Boolean {
        // Reads FLASH_INFO_AVAILABLE through the characteristics object taken from cameraInfo.b; a
        // BufferUnderflowException during the read is caught and turned into false instead of
        // being thrown to the caller.
        val flashAvailable: Boolean? = try {
            (cameraInfo.b as CharacteristicsCompat).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
        } catch (e: BufferUnderflowException) {
            // Devices with the registered quirk get a short log under the FlashAvailability tag;
            // any other device logs the caught exception together with manufacturer, model and API
            // level.
            if (QuirkRegistry.quirks.get(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
                String.format(
                    "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.SDK_INT
                )
                com.facebook.imagepipeline.nativecode.c_2.H(3, "FlashAvailability")
            } else {
                com.facebook.imagepipeline.nativecode.c_2.m(
                    "FlashAvailability",
                    String.format(
                        "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.SDK_INT
                    ),
                    e
                )
            }
            // Both exception branches give false, so a throwing device reports no flash, and the
            // missing-key log below is skipped.
            false
        }
        // Null means the characteristics had no such key, which is logged; the elvis below then
        // maps it to false as well.
        if (flashAvailable == null) {
            com.facebook.imagepipeline.nativecode.c_2.d0(
                "FlashAvailability",
                "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
            )
        }
        return flashAvailable ?: false
    }

    @JvmStatic
    fun isIgnoredError(filters: List<e0_2>?, event: x4_2?): Boolean {
        // A null event, a null filter list or an empty filter list all mean the event is not
        // ignored.
        if (event != null && filters != null && !filters.isEmpty()) {
            // The set drops duplicates and holds at most three strings: exception.b, exception.a
            // and the throwable's toString. If all are null it stays empty, and both loops below
            // return nothing.
            val candidates = HashSet<String>()
            val exception = event.Z
            if (exception != null) {
                val exceptionType = exception.b
                if (exceptionType != null) {
                    candidates.add(exceptionType)
                }
                val exceptionValue = exception.a
                if (exceptionValue != null) {
                    candidates.add(exceptionValue)
                }
            }
            val throwable = event.a()
            if (throwable != null) {
                candidates.add(throwable.toString())
            }
            // Exact matches of each filter's a against the candidates are checked first, so a
            // plain equal string returns true without calling any filter's b.
            for (filter in filters) {
                if (candidates.contains(filter.a)) {
                    return true
                }
            }
            for (filter in filters) {
                for (candidate in candidates) {
                    // Each filter's b is called on every candidate, and the first true ends the
                    // search.
                    if (filter.b(candidate)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun purgeAccountLocalData(context: Context, database: VyncDatabase, userId: String) {
        // The two steps have separate try blocks, so a failed row purge still lets the chat
        // backgrounds be cleared.
        try {
            // The transaction body writes the deleted row count into this holder, and it is read
            // only after runInTransaction returns.
            val deletedRows = Ref.IntRef()
            database.runInTransaction(androidx.media3.common.util.e_2(database, userId, deletedRows, 15))
            val logger = Timber.Forest
            logger.tag("OwnedRows")
            // The same count and user id are reported twice, under two different tags.
            ErrorReporter.debug(arrayOf<Any?>(deletedRows.element, userId))
            val deletedCount = deletedRows.element
            logger.tag("AccountLocalData")
            ErrorReporter.debug(arrayOf<Any?>(deletedCount, userId))
        } catch (e: Exception) {
            Timber.tag("AccountLocalData")
            // Failures are reported as warnings carrying only the exception message and are not
            // rethrown.
            ErrorReporter.warn(arrayOf<Any?>("purge rows", e.message))
        }
        try {
            com.facebook.imagepipeline.nativecode.b_2.h(context, userId)
        } catch (e: Exception) {
            Timber.tag("AccountLocalData")
            ErrorReporter.warn(arrayOf<Any?>("clear chat backgrounds", e.message))
        }
    }

    @JvmStatic
    fun readTableSchema(tableName: String, connection: DbConnection): TableSpec {
        val columns = connection.prepare("PRAGMA table_info(`$tableName`)").use { statement ->
            if (!statement.step()) {
                emptyMap<String, ColumnSpec>()
            } else {
                val nameIndex = StatementColumns.indexOf(statement, "name")
                val typeIndex = StatementColumns.indexOf(statement, "type")
                val notNullIndex = StatementColumns.indexOf(statement, "notnull")
                val primaryKeyIndex = StatementColumns.indexOf(statement, "pk")
                val defaultValueIndex = StatementColumns.indexOf(statement, "dflt_value")
                buildMap<String, ColumnSpec> {
                    do {
                        val name = statement.getText(nameIndex)
                        val type = statement.getText(typeIndex)
                        // SQLite reports notnull as 0 or 1 and pk as 0 for columns outside the
                        // key, otherwise the column's 1-based position in the key.
                        val notNull = statement.getLong(notNullIndex) != 0L
                        val primaryKeyPosition = statement.getLong(primaryKeyIndex).toInt()
                        val defaultValue =
                            if (statement.isNull(defaultValueIndex)) null else statement.getText(defaultValueIndex)
                        // The map is keyed by column name, so a repeated name would keep only the
                        // last row read.
                        put(name, ColumnSpec(primaryKeyPosition, name, type, defaultValue, notNull, 2))
                    } while (statement.step())
                }
            }
        }
        val foreignKeys = connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use { statement ->
            val idIndex = StatementColumns.indexOf(statement, "id")
            val sequenceIndex = StatementColumns.indexOf(statement, "seq")
            val tableIndex = StatementColumns.indexOf(statement, "table")
            val onDeleteIndex = StatementColumns.indexOf(statement, "on_delete")
            val onUpdateIndex = StatementColumns.indexOf(statement, "on_update")
            // The helper steps through the whole statement, and reset rewinds it so the loop below
            // starts again from the first row.
            val rows = SchemaReader.readForeignKeyRows(statement)
            statement.reset()
            buildSet<ForeignKeySpec> {
                while (statement.step()) {
                    // Only the first row of each constraint starts a new foreign key
                    if (statement.getLong(sequenceIndex) != 0L) {
                        continue
                    }
                    // The columns come from every pre-read row sharing this id. A two-column key
                    // with id 0 has rows with seq 0 and seq 1, which gives one ForeignKeySpec with
                    // two from and two to columns.
                    val id = statement.getLong(idIndex).toInt()
                    val fromColumns = ArrayList<String>()
                    val toColumns = ArrayList<String>()
                    for (row in rows.filter { it.id == id }) {
                        fromColumns.add(row.fromColumn)
                        toColumns.add(row.toColumn)
                    }
                    add(
                        ForeignKeySpec(
                            statement.getText(tableIndex),
                            statement.getText(onDeleteIndex),
                            statement.getText(onUpdateIndex),
                            fromColumns,
                            toColumns
                        )
                    )
                }
            }
        }
        val indices = connection.prepare("PRAGMA index_list(`$tableName`)").use { statement ->
            val nameIndex = StatementColumns.indexOf(statement, "name")
            val originIndex = StatementColumns.indexOf(statement, "origin")
            val uniqueIndex = StatementColumns.indexOf(statement, "unique")
            // When any expected column is missing, indices becomes null rather than an empty set.
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                return@use null
            }
            buildSet {
                while (statement.step()) {
                    // Only indices created by a CREATE INDEX statement
                    if ("c" != statement.getText(originIndex)) {
                        continue
                    }
                    // One index that readIndex cannot read makes the whole index set null, not
                    // just that entry.
                    val index = SchemaReader.readIndex(
                        connection,
                        statement.getText(nameIndex),
                        statement.getLong(uniqueIndex) == 1L
                    ) ?: return@use null
                    add(index)
                }
            }
        }
        // Columns are never null here, while indices may be null for the two reasons above.
        return TableSpec(tableName, columns, foreignKeys, indices)
    }

    @JvmStatic
    fun attachmentsToJson(attachments: List<RemoteAttachment>): JsonArray {
        val items = ArrayList<JsonElement>()
        for (attachment in attachments) {
            // LinkedHashMap keeps insertion order, so keys appear in the order they are added.
            val fields = LinkedHashMap<String, JsonElement>()
            fields["url"] = JsonPrimitive(attachment.url)
            fields["key"] = JsonPrimitive(attachment.key)
            fields["type"] = JsonPrimitive(attachment.type)
            val mimeType = attachment.mimeType
            if (mimeType != null) {
                fields["mime_type"] = JsonPrimitive(mimeType)
            }
            val name = attachment.name
            if (name != null) {
                fields["name"] = JsonPrimitive(name)
            }
            val size = attachment.size
            if (size != null) {
                // Size is widened to Long, while width and height become Int values.
                fields["size"] = JsonPrimitive(size.toLong())
            }
            val width = attachment.width
            if (width != null) {
                fields["width"] = JsonPrimitive(width.toInt())
            }
            val height = attachment.height
            if (height != null) {
                fields["height"] = JsonPrimitive(height.toInt())
            }
            val thumbnailUrl = attachment.thumbnailUrl
            if (thumbnailUrl != null) {
                fields["thumbnail_url"] = JsonPrimitive(thumbnailUrl)
            }
            items.add(JsonObject(fields))
        }
        return JsonArray(items)
    }

    @JvmStatic
    fun hasTurnedOnVideo(current: VideoTile, previous: VideoTile, isEnabled: Boolean): Boolean {
        // True only for an off-to-on change while enabled. Previous off and current on gives true;
        // both on, or current off, gives false.
        return isEnabled && current.isVideoOn() && !previous.isVideoOn()
    }

    @JvmStatic
    fun setWidgetText(
        views: RemoteViews,
        translationContext: WidgetTranslationContext,
        resId: Int,
        text: String,
        style: WidgetTextStyle?,
        maxLines: Int
    ) {
        val context = translationContext.context
        // Int.MAX_VALUE means no limit, so the view's own max lines setting is left untouched.
        if (maxLines != Int.MAX_VALUE) {
            views.setInt(resId, "setMaxLines", maxLines)
        }
        // Without a style the plain text is set, and size, weight and color are left as they are.
        if (style == null) {
            views.setTextViewText(resId, text)
            return
        }
        val content = SpannableString(text)
        val length = content.length
        val fontSize = style.fontSize
        if (fontSize != null) {
            // Font sizes that are not sp throw instead of being converted.
            if (!fontSize.isSp) {
                throw IllegalArgumentException("Only Sp is currently supported for font sizes")
                return
            }
            // 2 is TypedValue.COMPLEX_UNIT_SP
            views.setTextViewTextSize(resId, 2, fontSize.value)
        }
        val spans = ArrayList<ParcelableSpan>()
        val fontWeight = style.fontWeight
        if (fontWeight != null) {
            val weight = fontWeight.value
            // Only 700 and 500 map to their own appearances; any other weight, such as 400 or 600,
            // uses the normal appearance.
            val appearance = if (weight == 700) {
                R.style.Glance_AppWidget_TextAppearance_Bold
            } else if (weight == 500) {
                R.style.Glance_AppWidget_TextAppearance_Medium
            } else {
                R.style.Glance_AppWidget_TextAppearance_Normal
            }
            spans.add(TextAppearanceSpan(context, appearance))
        }
        for (span in spans) {
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            content.setSpan(span, 0, length, 17)
        }
        views.setTextViewText(resId, content)
        // Color is applied after the text. A color of none of the three handled kinds, including
        // null, only logs a warning.
        val color = style.color
        if (color is FixedWidgetColor) {
            views.setTextColor(resId, color.color.toArgb())
            return
        }
        if (color is ResourceWidgetColor) {
            // On API 31 and up, the resource id is passed on unresolved through i_2.g; older
            // versions resolve the color now with the widget context.
            if (Build.VERSION.SDK_INT >= 31) {
                androidx.core.widget.i_2.g(views, resId, "setTextColor", color.resId)
                return
            }
            views.setTextColor(resId, color.getColor(context).toArgb())
            return
        }
        if (color is DayNightWidgetColor) {
            if (Build.VERSION.SDK_INT >= 31) {
                // On API 31 and up, both the day and the night colors are passed on; older
                // versions resolve a single color now with the widget context.
                androidx.core.widget.i_2.f(views, resId, "setTextColor", color.day.toArgb(), color.night.toArgb())
                return
            }
            views.setTextColor(resId, color.getColor(context).toArgb())
            return
        }
        Log.w("GlanceAppWidget", "Unexpected text color: $color")
    }

    @JvmStatic
    fun shouldHideSuggestions(view: GiphyDialogView): Boolean {
        // Landscape orientation always hides suggestions. A null resources or configuration skips
        // this check.
        val resources = view.context.resources
        if (resources != null) {
            val configuration = resources.configuration
            // 2 is Configuration.ORIENTATION_LANDSCAPE
            if (configuration != null && configuration.orientation == 2) {
                return true
            }
        }
        // Suggestions are also hidden when giphySettings.x is false, for text content while the
        // text state is Create, and for clips or emoji content.
        return !view.giphySettings.x ||
            view.contentType == GPHContentType.text && view.textState == SearchTextState.Create ||
            view.contentType == GPHContentType.clips ||
            view.contentType == GPHContentType.emoji
    }

    @JvmStatic
    @Synchronized
    fun updateSuggestionsVisibility(view: GiphyDialogView) {
        // Shares a lock with hideSuggestions; the nested call below re-enters that lock, which is
        // allowed.
        val resources = view.context.resources
        val configuration = resources?.configuration
        // Shows suggestions only outside landscape, when canShowSuggestions is set and
        // shouldHideSuggestions says no; the list becomes visible and the placeholder is removed
        // from layout.
        if ((configuration == null || configuration.orientation != 2) &&
            view.canShowSuggestions && !shouldHideSuggestions(view)
        ) {
            view.suggestionsView?.visibility = View.VISIBLE
            view.suggestionsPlaceholderView?.visibility = View.GONE
            return
        }
        hideSuggestions(view)
    }

    @JvmStatic
    fun createStar(numVertices: Int, innerRadius: Float, rounding: CornerStyle): ShapePolygon? {
        // innerRadius must lie strictly between 0 and 1, since the outer radius is fixed at 1.
        // Zero or less throws one message, and 1 or more throws the other.
        if (!(innerRadius <= 0f)) {
            if (!(innerRadius >= 1f)) {
                // Four floats per point pair: an outer point, then an inner one, giving 2 ×
                // numVertices points in all.
                val vertices = FloatArray(numVertices * 4)
                var index = 0
                for (i in 0 until numVertices) {
                    val step = ShapeMath.FLOAT_PI / numVertices
                    // Outer points sit at angles 2·step·i and inner points at odd multiples of
                    // step, halfway between them. With 5 points and step π/5, outer angles are 0,
                    // 2π/5 and so on, and inner angles are π/5, 3π/5 and so on.
                    val outer = ShapeMath.radialToCartesian(1f, 2 * step * i)
                    vertices[index] = PointPacking.x(outer) + 0f
                    vertices[index + 1] = PointPacking.y(outer) + 0f
                    val inner = ShapeMath.radialToCartesian(innerRadius, step * (i * 2 + 1))
                    vertices[index + 2] = PointPacking.x(inner) + 0f
                    vertices[index + 3] = PointPacking.y(inner) + 0f
                    index += 4
                }
                return PolygonFactory.fromVertices(vertices, rounding, null, 0f, 0f)
            }
            throw IllegalArgumentException("innerRadius must be less than radius")
            return null
        }
        throw IllegalArgumentException("Star radii must both be greater than 0")
        return null
    }

    @JvmStatic
    fun loadSuggestions(view: GiphyDialogView) {
        // Hidden suggestions are never loaded; the placeholder is shown instead.
        if (shouldHideSuggestions(view)) {
            hideSuggestions(view)
            return
        }
        // Recents content gives Recents. Otherwise: empty query with keyboard OPEN gives Recents;
        // empty query with keyboard CLOSED gives Trending; a non-empty query, or an empty one with
        // any other keyboard state, gives Channels.
        val type = if (view.contentType != GPHContentType.recents) {
            val query = view.query
            if (!query.isNullOrEmpty() || view.pKeyboardState != KeyboardVisibility.OPEN) {
                val currentQuery = view.query
                if (!currentQuery.isNullOrEmpty() || view.pKeyboardState != KeyboardVisibility.CLOSED) {
                    SuggestionType.Channels
                } else {
                    SuggestionType.Trending
                }
            } else {
                SuggestionType.Recents
            }
        } else {
            SuggestionType.Recents
        }
        // A null query becomes an empty term, used as the channel cache key and the search q
        // parameter.
        val term = view.query ?: ""
        val repository = view.gphSuggestions
        val callback = androidx.compose.foundation.text.input.internal.selection.g_2(27, view, term)
        val ordinal = type.ordinal
        // Branches by ordinal: 1 and 4 answer an empty list, 2 lists recent searches, 3 searches
        // channels, and 0 and 5 fall through to trending. Any other ordinal calls a_2.n and
        // returns without calling back.
        if (ordinal != 0) {
            if (ordinal == 1) {
                callback.invoke(emptyList<Suggestion>(), null)
                return
            }
            if (ordinal == 2) {
                val recent = repository.recentSearches.getAll() as Iterable<*>
                callback.invoke(recent.map { Suggestion(type, it as String) }, null)
                return
            }
            if (ordinal == 3) {
                val channelsCache = repository.channelsCache
                // Expired entries are pruned before the lookup, so a stale list is never returned
                // from the cache.
                channelsCache.pruneExpired()
                val cached = (channelsCache.entries as HashMap<*, *>)[term] as List<*>?
                if (cached != null) {
                    callback.invoke(cached.map { Suggestion(type, it as String) }, null)
                    return
                }
                val client = ApiClients.current()
                val handler = ResponseHandler(15, repository, term, callback, type)
                val params = hashMapOf("api_key" to client.apiKey, "q" to term)
                // Requests the first page of channel results, at most 25 items from offset 0.
                params["limit"] = 25.toString()
                params["offset"] = 0.toString()
                client.request(ApiEndpoints.serverUrl, "v1/channels/search", ChannelsSearchResponse::class.java, params)
                    .execute(handler)
                return
            }
            if (ordinal == 4) {
                callback.invoke(emptyList<Suggestion>(), null)
                return
            }
            if (ordinal != 5) {
                androidx.media3.muxer.a_2.n()
                return
            }
        }
        val trendingCache = repository.trendingCache
        trendingCache.pruneExpired()
        // Trending results are cached under the single key "last", whatever the query term is.
        val cached = (trendingCache.entries as HashMap<*, *>)["last"] as List<*>?
        if (cached != null) {
            callback.invoke(cached.map { Suggestion(type, it as String) }, null)
            return
        }
        val client = ApiClients.current()
        // A trending cache miss sends the request with only the API key as a parameter; the answer
        // reaches the same callback through the handler.
        val handler = l0_2(29, repository, callback, type, false)
        val params = hashMapOf("api_key" to client.apiKey)
        client.request(ApiEndpoints.serverUrl, "v1/trending/searches", TrendingSearchesResponse::class.java, params)
            .execute(handler)
    }

    @JvmStatic
    fun checkedCast(value: Long): Byte {
        // value shr 8 is zero only for 0 to 255, since negative values keep their sign bits. So
        // 256 and -1 fail, while 200 passes and then wraps to the byte -56.
        ArgumentChecks.checkInRange("out of range: %s", value, value shr 8 == 0L)
        return value.toInt().toByte()
    }

    /** Bit 0 of [defaultsMask] selects the default vertex count. */
    @JvmStatic
    fun createCircle(defaultsMask: Int): ShapePolygon {
        // Bit set gives 8 vertices and bit clear gives 10. The radius 1/cos(π/n) puts each edge
        // midpoint at distance 1; for 8 vertices it is about 1.0824.
        val vertices = if (defaultsMask and 1 != 0) 8 else 10
        return PolygonFactory.regular(
            vertices,
            1.0f / Math.cos((ShapeMath.FLOAT_PI / vertices).toDouble()).toFloat(),
            CornerStyle(2),
            null
        )
    }

    @JvmStatic
    fun copyQuery(source: QuerySource): e1_2 {
        val sql = source.getSql()
        val argCount = source.getArgCount()
        val pool = e1_2.n
        var pooled: e1_2? = null
        // The pool is a navigable map keyed by capacity. ceilingEntry takes the smallest pooled
        // query with room for at least argCount arguments, and removing it under the lock keeps
        // two callers from getting the same one. With argCount 3 and pooled keys 2 and 5, key 5 is
        // taken.
        synchronized(pool) {
            val entry = pool.ceilingEntry(argCount)
            if (entry != null) {
                pool.remove(entry.key)
                val query = entry.value as e1_2
                query.a = sql
                query.g = argCount
                pooled = query
            }
        }
        // A new query sized for argCount is built only when no pooled entry fits.
        val query = pooled ?: e1_2(argCount).also {
            it.a = sql
            it.g = argCount
        }
        // Binding runs after the lock is released, on a query that no other caller holds.
        source.bindTo(d1(query))
        return query
    }

    @JvmStatic
    fun fillTextureCoords(width: Int, height: Int, rect: CropRect, coords: FloatArray) {
        val left = rect.left
        val viewWidth = width.toFloat()
        val startU = left / viewWidth
        coords[0] = startU
        val top = rect.top
        val viewHeight = height.toFloat()
        val startV = top / viewHeight
        coords[1] = startV
        coords[2] = startU
        val endV = (top + rect.height) / viewHeight
        coords[3] = endV
        val endU = (left + rect.width) / viewWidth
        coords[4] = endU
        coords[5] = startV
        coords[6] = endU
        coords[7] = endV
    }

    @JvmStatic
    fun resolveGhostMode(
        ghostEnabled: Boolean?,
        candidate: GhostCandidate?,
        deviceId: String,
        userId: String?
    ): GhostMode {
        // An explicit flag always wins, with true giving GHOST and false giving ORDINARY, whatever
        // the candidate is.
        if (ghostEnabled != null) {
            if (ghostEnabled) {
                return GhostMode.GHOST
            }
            return GhostMode.ORDINARY
        }
        if (candidate != null) {
            val candidateUserId = candidate.userId
            if (isSameDeviceId(candidate.deviceId, deviceId)) {
                // On the same device, REFUSE is returned only when both user ids are non-blank and
                // differ. A missing or blank id on either side gives GHOST.
                if (userId != null && !userId.isBlank() && candidateUserId != null && !candidateUserId.isBlank() &&
                    candidateUserId != userId
                ) {
                    return GhostMode.REFUSE
                }
                return GhostMode.GHOST
            }
        }
        return GhostMode.ORDINARY
    }

    /** Blends two ARGB colors, interpolating the color channels in linear space. */
    @JvmStatic
    fun blendColors(fraction: Float, startColor: Int, endColor: Int): Int {
        // Equal colors return at once even for a fraction between 0 and 1, and fractions outside 0
        // to 1 clamp to the nearest end color.
        if (startColor == endColor || fraction <= 0f) {
            return startColor
        }
        if (fraction >= 1f) {
            return endColor
        }
        val startAlpha = (startColor shr 24 and 0xff) / 255f
        val startRed = srgbToLinear((startColor shr 16 and 0xff) / 255f)
        val startGreen = srgbToLinear((startColor shr 8 and 0xff) / 255f)
        val startBlue = srgbToLinear((startColor and 0xff) / 255f)
        val endRed = srgbToLinear((endColor shr 16 and 0xff) / 255f)
        val endGreen = srgbToLinear((endColor shr 8 and 0xff) / 255f)
        val endBlue = srgbToLinear((endColor and 0xff) / 255f)
        // Alpha is interpolated as it is, while red, green and blue are first converted to linear
        // light and then converted back to sRGB before rounding.
        val alpha = Interpolation.interpolate((endColor shr 24 and 0xff) / 255f, startAlpha, fraction, startAlpha)
        val red = Interpolation.interpolate(endRed, startRed, fraction, startRed)
        val green = Interpolation.interpolate(endGreen, startGreen, fraction, startGreen)
        val blue = Interpolation.interpolate(endBlue, startBlue, fraction, startBlue)
        val redValue = linearToSrgb(red) * 255f
        val greenValue = linearToSrgb(green) * 255f
        val blueValue = linearToSrgb(blue) * 255f
        val alphaBits = Math.round(alpha * 255f) shl 24
        // Each channel is rounded back to 0 to 255 and packed as ARGB; alpha in the top byte can
        // make the result negative as an Int.
        val rgbBits = (Math.round(redValue) shl 16) or alphaBits or (Math.round(greenValue) shl 8)
        return Math.round(blueValue) or rgbBits
    }

    /** Reads the window of a view whose root is a decor view, via reflection. */
    @JvmStatic
    fun findWindow(view: View): Window? {
        val rootView = view.rootView
        // Returns null unless both reflective lookups give a value and the root view is an
        // instance of the looked-up class.
        val decorViewClass = h0_2.a.value as Class<*>?
        if (decorViewClass != null && decorViewClass.isInstance(rootView)) {
            val windowField = h0_2.b.value as Field?
            if (windowField != null) {
                return windowField.get(rootView) as Window
            }
        }
        return null
    }

    @JvmStatic
    fun needsDuration(type: TransitionType): Boolean {
        // Ordinals 0 and 1 need no duration, and 2 through 6 do. Any other ordinal calls a_2.n and
        // then reports false.
        return when (type.ordinal) {
            0, 1 -> false
            2, 3, 4, 5, 6 -> true
            else -> {
                androidx.media3.muxer.a_2.n()
                false
            }
        }
    }

    @JvmStatic
    fun getSignificand(value: Double): Long {
        // isFiniteValue must hold for value, otherwise checkArgument rejects it with the given
        // message.
        ArgumentChecks.checkArgument(isFiniteValue(value), "not a normal value")
        val exponent = Math.getExponent(value)
        // The mask keeps the 52 stored fraction bits of the IEEE 754 double.
        val bits = value.toRawBits() and 0xfffffffffffffL
        // Subnormal values have no implicit leading bit
        if (exponent == -1023) {
            // Math.getExponent returns -1023 for zero and subnormals, so 0.0 gives 0.
            return bits shl 1
        }
        // Normal values get the implicit bit 2^52 added, so 1.0, whose fraction bits are all zero,
        // gives 4503599627370496.
        return bits or 0x10000000000000L
    }

    @JvmStatic
    fun goAsync(receiver: BroadcastReceiver, context: CoroutineContext, block: Function2<Any?, Any?, Any?>) {
        val scope = ScopeFactory.create(CoroutineLauncher.newJob() + context)
        // goAsync is called before the launch, and the pending result is handed to the coroutine,
        // so the broadcast stays open while the block runs.
        val pendingResult = receiver.goAsync()
        CoroutineLauncher.launch(scope, null, null, ReceiverCoroutine(block, scope, pendingResult, null), 3)
    }

    @JvmStatic
    fun hasSameComparator(comparator: Comparator<*>, elements: Collection<*>): Boolean {
        // A SortedSet with a null comparator sorts naturally, so NaturalComparator.INSTANCE stands
        // for it and can equal a natural comparator passed in.
        val elementComparator: Comparator<*> = if (elements is SortedSet<*>) {
            elements.comparator() ?: NaturalComparator.INSTANCE
        } else {
            if (elements !is SortedImmutableSet<*>) {
                // Collections that are neither kind of sorted set always give false, even when
                // they happen to be in order.
                return false
            }
            elements.sortOrder
        }
        return comparator == elementComparator
    }

    @JvmStatic
    @Synchronized
    fun hideSuggestions(view: GiphyDialogView) {
        // The inverse of the shown state: the suggestion list is removed from layout and the
        // placeholder is shown. Null views are skipped.
        view.suggestionsView?.visibility = View.GONE
        view.suggestionsPlaceholderView?.visibility = View.VISIBLE
    }
}

/*
 * Renders a post into a 1080×1920 JPEG story image in the app cache and returns that file, or null
 * on failure. render loads the background and avatar through Coil on the caller's context. It then
 * picks a layout, falling back from full-media when no backdrop is supplied, and draws on
 * Dispatchers.Default into a software ARGB bitmap using one of three card painters. drawPostCard,
 * drawQuoteCard and drawPromoCard share helpers for author rows, cover-scaled bitmaps, drawables
 * and ellipsized StaticLayouts. The theme and fonts are chosen or built per call and passed down,
 * so nothing is kept between renders except the output file, which each render overwrites.
 */
package live.vync.features.home.share

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import formatting.CountFormatter
import java.util.Locale
import live.social.R
/**
 * Holds no fields; every input arrives through render's arguments, so one instance can serve many
 * renders.
 */
class StoryCardRenderer {

    /**
     * Image loading suspends on the caller's context, while drawing and encoding run on
     * Dispatchers.Default. The result is the written file, or null when the bitmap cannot be
     * allocated or when any drawing or writing step throws. Cancellation is rethrown instead of
     * being turned into null.
     */
    suspend fun render(
        context: Context,
        content: StoryCardContent,
        backdrop: Bitmap?,
        darkTheme: Boolean,
    ): File? {
        val theme = if (darkTheme) DARK_THEME else LIGHT_THEME
        // The image comes from mediaUrl, or from posterUrl when mediaUrl is null, bounded to the
        // card size. Only the post-card layout draws it; the full-media layout draws the caller's
        // backdrop instead.
        val background = (content.mediaUrl ?: content.posterUrl)?.let { loadBitmap(context, it, 1080, 1920) }
        // The avatar is decoded at no more than 256×256; a null result makes drawAuthorRow paint
        // an initial instead.
        val avatar = content.avatarUrl?.let { loadBitmap(context, it, 256, 256) }
        // A null handle becomes an empty string and is passed to the post card as its footer
        // label.
        val handle = content.handle.orEmpty()
        return withContext(Dispatchers.Default) {
            val width = 1080
            val height = 1920
            // The ARGB bitmap needs 1080 × 1920 × 4 = 8,294,400 bytes, so allocation can throw;
            // runCatching turns any throwable here into a null result.
            val bitmap = runCatching {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }.getOrNull() ?: return@withContext null
            try {
                val canvas = Canvas(bitmap)
                val fonts = CardFonts(
                    regular = Typeface.DEFAULT,
                    medium = Typeface.create("sans-serif-medium", Typeface.NORMAL),
                    bold = Typeface.DEFAULT_BOLD,
                )

                // A full-media card without a backdrop falls back to a text-based layout.
                val kind = if (content.layout == ShareType.FULL_MEDIA && backdrop == null) {
                    when {
                        // Example: FULL_MEDIA with no backdrop and 120 characters of text becomes
                        // QUOTE, while empty text or 300 characters becomes POST_CARD.
                        content.text.isNotEmpty() && content.text.length <= 280 -> ShareType.QUOTE
                        else -> ShareType.POST_CARD
                    }
                } else {
                    content.layout
                }

                when (kind) {
                    // The backdrop!! assertion holds because kind stays FULL_MEDIA only when
                    // backdrop was non-null.
                    ShareType.FULL_MEDIA -> drawPromoCard(
                        context,
                        canvas,
                        fonts,
                        theme,
                        content,
                        avatar,
                        backdrop!!,
                    )

                    ShareType.QUOTE -> drawQuoteCard(
                        context,
                        canvas,
                        fonts,
                        theme,
                        content,
                        avatar,
                    )

                    // POST_CARD receives the loaded background as its media and the handle as its
                    // footer label.
                    ShareType.POST_CARD -> drawPostCard(
                        context,
                        canvas,
                        fonts,
                        theme,
                        content,
                        avatar,
                        background,
                        handle,
                    )
                }

                // The mkdirs result is ignored; if the directory still does not exist, opening the
                // stream throws and the catch below returns null.
                val dir = File(context.cacheDir, "share_media").apply { mkdirs() }
                // The fixed file name means each render replaces the previous card.
                val out = File(dir, "story_card.jpg")
                // use closes the stream even if compress throws; JPEG quality is 92 out of 100.
                out.outputStream().use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 92, stream)
                }
                out
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Exception) {
                Timber.tag("StoryCardRenderer").e(error, "Story card render failed")
                ErrorReporter.report()
                null
            } finally {
                // This runs on success and on failure, freeing the pixel memory; the returned File
                // no longer depends on the bitmap.
                bitmap.recycle()
            }
        }
    }


    /**
     * Holds the canvas size and the two fixed palettes; render chooses one palette from darkTheme.
     */
    private companion object {
        const val RENDER_WIDTH = 1080
        const val RENDER_HEIGHT = 1920

        private val DARK_THEME = CardTheme(
            postBackground = 0xFF8769FB.toInt(), postGlow = 0x33FFFFFF, postCardColor = 0xFF15151D.toInt(),
            primaryText = 0xFFFFFFFF.toInt(), secondaryText = 0xFFB4B2A9.toInt(), linkText = 0xCCFFFFFF.toInt(),
            quoteBackground = 0xFF15151D.toInt(), quoteMark = 0xFFAFA9EC.toInt(), divider = 0xFF2C2C2A.toInt(),
            buttonColor = 0xFF8769FB.toInt(), scrim = 0x000B0B10, overlayText = 0xFFFFFFFF.toInt(),
            overlaySecondaryText = 0xCCFFFFFF.toInt(), overlayButton = 0xFFFFFFFF.toInt(),
            overlayButtonText = 0xFF26215C.toInt(), postLogo = R.drawable.logo_header_dark,
            quoteLogo = R.drawable.logo_header_dark, quoteLogoWidth = 250f,
        )

        private val LIGHT_THEME = CardTheme(
            postBackground = 0xFFEEEBFE.toInt(), postGlow = 0x80FFFFFF.toInt(), postCardColor = 0xFFFFFFFF.toInt(),
            primaryText = 0xFF1C1A24.toInt(), secondaryText = 0xFF5F5E5A.toInt(), linkText = 0xFF534AB7.toInt(),
            quoteBackground = 0xFFF1EFE8.toInt(), quoteMark = 0xFF8769FB.toInt(), divider = 0xFFD3D1C7.toInt(),
            buttonColor = 0xFF26215C.toInt(), scrim = 0x00F7F6FB, overlayText = 0xFF1C1A24.toInt(),
            overlaySecondaryText = 0xFF5F5E5A.toInt(), overlayButton = 0xFF26215C.toInt(),
            overlayButtonText = 0xFFFFFFFF.toInt(), postLogo = R.drawable.logo_header_light,
            quoteLogo = R.drawable.logo_lockup, quoteLogoWidth = 280f,
        )
    }

    /**
     * Draws a rounded card on a tinted, glowing background. The card holds the author row,
     * optional media with a play badge and duration pill, the body text and the stats, with a logo
     * and footer label below it. The card height is first summed from its parts so the card can be
     * vertically centred.
     */
    private fun drawPostCard(
        context: Context,
        canvas: Canvas,
        fonts: CardFonts,
        theme: CardTheme,
        content: StoryCardContent,
        avatar: Bitmap?,
        media: Bitmap?,
        feedLabel: String,
    ) {
        val W = RENDER_WIDTH.toFloat()
        val H = RENDER_HEIGHT.toFloat()
        canvas.drawColor(theme.postBackground)

        // The radial glow is centred at (216, 288) with a radius of 1728 px and fades to
        // transparent.
        val glow = Paint().apply {
            shader = RadialGradient(
                W * 0.2f, H * 0.15f, W * 1.6f,
                theme.postGlow, 0x00FFFFFF, Shader.TileMode.CLAMP,
            )
        }
        canvas.drawRect(0f, 0f, W, H, glow)

        // With side 84 and pad 56, column = 1080 − 168 = 912 and textWidth = 912 − 112 = 800 px.
        val side = 84f
        val pad = 56f
        val column = W - side * 2
        val textWidth = (column - pad * 2).toInt()

        // Without media, the body gets up to 16 lines at 46 px; a single space replaces empty
        // text, so a one-line layout is still built.
        val body = if (media == null) {
            buildStaticLayout(
                text = content.text.ifEmpty { " " },
                fonts = fonts.regular,
                textSizePx = 46f,
                color = theme.primaryText,
                width = textWidth,
                maxLines = 16,
                lineSpacing = 1.3f,
            )
        } else {
            // With media, the body shrinks to 4 lines at 44 px and is omitted entirely when the
            // text is empty.
            if (content.text.isNotEmpty()) {
                buildStaticLayout(
                    text = content.text,
                    fonts = fonts.regular,
                    textSizePx = 44f,
                    color = theme.primaryText,
                    width = textWidth,
                    maxLines = 4,
                    lineSpacing = 1.3f,
                )
            } else {
                null
            }
        }

        // The gaps between the three counts are literal spaces, and the whole string is one line.
        val statsText = buildString {
            append("♥ ").append(CountFormatter.formatCount(content.likes))
            append("     💬 ").append(CountFormatter.formatCount(content.comments))
            append("     ↻ ").append(CountFormatter.formatCount(content.reposts))
        }
        val stats = buildStaticLayout(
            text = statsText,
            fonts = fonts.medium,
            textSizePx = 34f,
            color = theme.secondaryText,
            width = textWidth,
            maxLines = 1,
        )

        val avatarSize = 104f
        // A present body adds its height plus a 36 px gap above it; a missing body adds nothing.
        val bodyHeight = body?.let { it.height + 36f } ?: 0f
        // This is the card height without media: two pads, the 104 px avatar, the body, a 40 px
        // gap and the stats line.
        val contentHeight = pad + avatarSize + bodyHeight + 40f + stats.height + pad

        // Media height follows posterAspect, or the bitmap's own ratio, clamped between 0.8 and
        // 16/9. At width 800, a 16:9 video asks for 450 px, and a 9:16 poster clamped to 0.8 asks
        // for 1000 px. The cap keeps contentHeight + media + 36 within 1480 px.
        val mediaHeight = media?.let { source ->
            val intrinsic = source.width.toFloat() / source.height
            val aspect = (content.posterAspect ?: intrinsic).coerceIn(0.8f, 16f / 9f)
            val promptedHeight = textWidth / aspect
            minOf(promptedHeight, 1480f - contentHeight - 36f)
        }

        val cardHeight = contentHeight + (mediaHeight?.let { it + 36f } ?: 0f)
        // The card is centred in a 1480 px band offset by 90 when there is media, or in a 1700 px
        // band offset by 40 without. Example: a 1200 px card with media gets top = (1480 − 1200) /
        // 2 + 90 = 230.
        val top = if (media != null) {
            (1480f - cardHeight) / 2f + 90f
        } else {
            (1700f - cardHeight) / 2f + 40f
        }
        val bottom = top + cardHeight

        val cardRect = RectF(side, top, side + column, bottom)
        canvas.drawRoundRect(
            cardRect,
            48f,
            48f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = theme.postCardColor },
        )

        // y walks down the card through the author row, the media and the body, while stats are
        // anchored to the bottom instead.
        var y = top + pad
        val contentLeft = side + pad
        // The author row gets no ring colour and uses the 800 px text width.
        drawAuthorRow(
            canvas, fonts, content, avatar, contentLeft, y, avatarSize,
            theme.primaryText, theme.secondaryText, null, textWidth,
        )
        y += avatarSize

        if (media != null && mediaHeight != null) {
            y += 36f
            val mediaRect = RectF(contentLeft, y, contentLeft + textWidth, y + mediaHeight)
            // save/restore limits the rounded 32 px clip to the media drawing, so later draws are
            // not clipped.
            canvas.save()
            val clip = Path().apply { addRoundRect(mediaRect, 32f, 32f, Path.Direction.CW) }
            canvas.clipPath(clip)
            // Black shows through any transparent pixels of the media.
            canvas.drawColor(Color.BLACK)
            drawBitmapCover(canvas, media, mediaRect)
            // A translucent black wash dims the media slightly under the play badge.
            canvas.drawRect(mediaRect, Paint().apply { color = 0x1F000000 })
            canvas.restore()

            // The play badge is a 72 px near-white circle holding a triangle whose base sits 21.17
            // px left of centre and whose tip sits 31.75 px right of it.
            val cx = mediaRect.centerX()
            val cy = mediaRect.centerY()
            val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xF2FFFFFF.toInt() }
            canvas.drawCircle(cx, cy, 72f, fill)
            val triangle = Path().apply {
                val left = cx - 21.168f
                moveTo(left, cy - 30.24f)
                lineTo(cx + 31.751999f, cy)
                lineTo(left, cy + 30.24f)
                close()
            }
            canvas.drawPath(triangle, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF26215C.toInt() })

            // Negative durations clamp to 0. Example: 3725 s gives h = 1, m = 2, s = 5, so the
            // label is "1:02:05", and 65 s gives "1:05". Locale.ROOT fixes the digit formatting.
            content.videoDurationSeconds?.let { seconds ->
                val total = seconds.toLong().coerceAtLeast(0)
                val h = total / 3600
                val m = (total % 3600) / 60
                val s = total % 60
                val label = if (h > 0) String.format(
                    Locale.ROOT, "%d:%02d:%02d", h, m, s,
                ) else String.format(Locale.ROOT, "%d:%02d", m, s)
                val timePaint = createTextPaint(32f, Color.WHITE, fonts.bold)
                // The pill is the label width plus 18 px padding on each side, 56 px tall, and
                // inset 20 px from the media's bottom-right corner.
                val pillWidth = timePaint.measureText(label) + 36f
                val pillRect = RectF(
                    mediaRect.right - 20f - pillWidth,
                    mediaRect.bottom - 20f - 56f,
                    mediaRect.right - 20f,
                    mediaRect.bottom - 20f,
                )
                canvas.drawRoundRect(
                    pillRect,
                    28f,
                    28f,
                    Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() },
                )
                val metrics = timePaint.fontMetrics
                // Subtracting half of ascent + descent from the pill's centre puts the text's
                // vertical middle on that centre.
                canvas.drawText(
                    label,
                    pillRect.left + 18f,
                    pillRect.centerY() - (metrics.ascent + metrics.descent) / 2f,
                    timePaint,
                )
            }
            y += mediaHeight
        }

        // The body starts 36 px below the author row, or below the media when there is any.
        body?.let {
            drawLayout(canvas, it, contentLeft, y + 36f)
        }
        // Stats sit one pad above the card bottom, matching the space reserved in contentHeight.
        drawLayout(canvas, stats, contentLeft, bottom - pad - stats.height)

        // The logo is 300 px wide, its top is at 1630, and it is centred on x = 540.
        drawDrawableAt(context, canvas, theme.postLogo, 300f, 1630f, centerX = 540f)
        val domain = feedLabel.removePrefix("https://")
            .removePrefix("http://").removePrefix("www.")
        val footer = if (domain.length > 20) "${domain.take(20)}…" else domain
        val footerLayout = buildStaticLayout(
            text = footer,
            fonts = fonts.medium,
            textSizePx = 32f,
            color = theme.linkText,
            width = (W - 200f).toInt(),
            maxLines = 1,
            alignment = Layout.Alignment.ALIGN_CENTER,
        )
        // The centred footer spans x 100 to 980 and sits at y = 1920 × 0.9375 = 1800.
        drawLayout(canvas, footerLayout, 100f, H * 0.9375f)
    }

    /**
     * Draws the post text as a large quote with a logo at the top, a quote mark, the body and the
     * author row beneath it. A footer holds a divider, fixed site text and a call-to-action
     * button. The block formed by the mark area, body and author row is vertically centred.
     */
    private fun drawQuoteCard(
        context: Context,
        canvas: Canvas,
        fonts: CardFonts,
        theme: CardTheme,
        content: StoryCardContent,
        avatar: Bitmap?,
    ) {
        val W = RENDER_WIDTH.toFloat()
        val H = RENDER_HEIGHT.toFloat()
        canvas.drawColor(theme.quoteBackground)

        val margin = 96f
        // textWidth = 1080 − 192 = 888 px.
        val textWidth = (W - margin * 2).toInt()

        drawDrawableAt(
            context, canvas, theme.quoteLogo, theme.quoteLogoWidth, 120f,
            x = 88f,
        )

        val quote = content.text
        // Shorter quotes get larger type: up to 80 characters at 80 px, up to 160 at 66 px, and
        // anything longer at 54 px.
        val textSize = when {
            quote.length <= 80 -> 80f
            quote.length <= 160 -> 66f
            else -> 54f
        }
        val body = buildStaticLayout(
            text = quote,
            fonts = fonts.bold,
            textSizePx = textSize,
            color = theme.primaryText,
            width = textWidth,
            maxLines = 12,
            lineSpacing = 1.22f,
        )
        val avatarSize = 100f
        val headerHeight = 72f + avatarSize
        // The block is 150 px for the quote-mark area, then the body, then a 72 px gap and the 100
        // px avatar. Example: a 400 px body gives 722 px, so top = 20 + (1920 − 722) / 2 = 619.
        val blockHeight = 150f + body.height + headerHeight
        val top = 20f + (H - blockHeight) / 2f

        val markPaint = createTextPaint(260f, theme.quoteMark, fonts.bold)
        // The mark's baseline is at top + 210 in 260 px type, nudged 12 px left of the margin.
        canvas.drawText("“", margin - 12f, top + 210f, markPaint)
        val textTop = top + 150f
        drawLayout(canvas, body, margin, textTop)

        drawAuthorRow(
            canvas, fonts, content, avatar, margin, textTop + body.height + 72f,
            avatarSize, theme.primaryText, theme.secondaryText, null, textWidth,
        )

        // footerTop = 1770, the divider is 3 px tall at 1730 to 1733, and the 84 px button uses a
        // 42 px corner radius, which makes it a pill.
        val footerTop = H - 150f
        canvas.drawRect(
            margin,
            footerTop - 40f,
            W - margin,
            footerTop - 37f,
            Paint().apply { color = theme.divider },
        )
        val uiText = createTextPaint(36f, theme.secondaryText, fonts.medium)
        val uiMetrics = uiText.fontMetrics
        // The site text's vertical middle sits on footerTop + 42, the button's centre line.
        canvas.drawText(
            "stories.example", margin,
            footerTop + 42f - (uiMetrics.ascent + uiMetrics.descent) / 2f, uiText,
        )
        val cta = context.getString(R.string.share_story_card_join)
        val ctaPaint = createTextPaint(34f, Color.WHITE, fonts.bold)
        // The button is the label width plus 36 px padding on each side and is right-aligned to
        // the margin.
        val ctaWidth = ctaPaint.measureText(cta) + 72f
        canvas.drawRoundRect(
            RectF(W - margin - ctaWidth, footerTop, W - margin, footerTop + 84f),
            42f,
            42f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = theme.buttonColor },
        )
        val ctaMetrics = ctaPaint.fontMetrics
        canvas.drawText(
            cta, W - margin - ctaWidth + 36f,
            footerTop + 42f - (ctaMetrics.ascent + ctaMetrics.descent) / 2f, ctaPaint,
        )
    }

    /**
     * Fills the canvas with the backdrop, cover-scaled, then darkens the top behind the logo and
     * the lower part behind the text. Content stacks upward from fixed positions: the body ends at
     * 1618, the author row sits above it, and the button sits below it.
     */
    private fun drawPromoCard(
        context: Context,
        canvas: Canvas,
        fonts: CardFonts,
        theme: CardTheme,
        content: StoryCardContent,
        avatar: Bitmap?,
        media: Bitmap,
    ) {
        val W = RENDER_WIDTH
        val H = RENDER_HEIGHT.toFloat()
        val sideF = 72f
        canvas.drawColor(Color.BLACK)

        drawBitmapCover(canvas, media, RectF(0f, 0f, W.toFloat(), H))

        // The top fade covers the first 0.1875 × 1920 = 360 px, behind the logo.
        val gradient = Paint().apply {
            shader = LinearGradient(
                0f, 0f, 0f, 0.1875f * H, 0x99000000.toInt(), 0x00000000, Shader.TileMode.CLAMP,
            )
        }
        canvas.drawRect(0f, 0f, W.toFloat(), 0.1875f * H, gradient)
        // Both theme scrim colours have zero alpha. Or-ing in an 0xF2 alpha keeps the theme's RGB,
        // so the gradient runs from transparent at y ≈ 806 to nearly opaque at the bottom.
        val scrim = Paint().apply {
            shader = LinearGradient(
                0f, H * 0.42f, 0f, H, theme.scrim, 0xF2000000.toInt() or theme.scrim, Shader.TileMode.CLAMP,
            )
        }
        canvas.drawRect(0f, H * 0.42f, W.toFloat(), H, scrim)

        // The dark header logo is used here whichever theme is chosen.
        drawDrawableAt(
            context, canvas, R.drawable.logo_header_dark, 250f, 96f, x = sideF,
        )

        // textWidth = 1080 − 144 = 936 px.
        val textWidth = (W - 72 * 2).toInt()
        val cta = context.getString(R.string.share_story_card_see_on_vync)
        val ctaPaint = createTextPaint(38f, theme.overlayButtonText, fonts.bold)
        val ctaWidth = ctaPaint.measureText(cta) + 88f

        // The body is bottom-aligned at 1920 − 302 = 1618. bodyTop becomes 40 px above the body,
        // or stays 1618 when there is no text.
        val bodyBottom = H - 302f
        val bodyTop = if (content.text.isNotEmpty()) {
            val body = buildStaticLayout(
                text = content.text,
                fonts = fonts.bold,
                textSizePx = 54f,
                color = theme.overlayText,
                width = textWidth,
                maxLines = 4,
                lineSpacing = 1.25f,
            )
            drawLayout(canvas, body, sideF, bodyBottom - body.height)
            bodyBottom - body.height - 40f
        } else {
            bodyBottom
        }

        val avatarSize = 96f
        // The author row sits directly above bodyTop and always gets a fixed ring colour.
        val avatarTop = bodyTop - avatarSize
        drawAuthorRow(
            canvas, fonts, content, avatar, sideF, avatarTop, avatarSize,
            theme.overlayText, theme.overlaySecondaryText, 0xFF8769FB.toInt(), textWidth,
        )

        val ctaHeight = 96f
        // The button top is 1920 − 150 − 96 = 1674, 56 px below the body bottom; a radius of half
        // the height makes a pill.
        val ctaTop = H - 150f - ctaHeight
        canvas.drawRoundRect(
            RectF(sideF, ctaTop, sideF + ctaWidth, ctaTop + ctaHeight),
            ctaHeight / 2f,
            ctaHeight / 2f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = theme.overlayButton },
        )
        val ctaMetrics = ctaPaint.fontMetrics
        // The label starts 44 px in, which is half of the 88 px added to the button width.
        canvas.drawText(
            cta, sideF + 44f, ctaTop + ctaHeight / 2f - (ctaMetrics.ascent + ctaMetrics.descent) / 2f,
            ctaPaint,
        )
    }

    /**
     * Translating first puts the layout's origin at (x, y), and restore undoes the translation for
     * later draws.
     */
    private fun drawLayout(canvas: Canvas, layout: StaticLayout, x: Float, y: Float) {
        canvas.save()
        canvas.translate(x, y)
        layout.draw(canvas)
        canvas.restore()
    }

    /**
     * Draws a circular avatar, or a coloured disc with the author's initial, then the name, an
     * optional verified badge and an optional handle to its right. Every size scales with size;
     * for example, size 104 gives a 41.6 px name and a 33.28 px handle.
     */
    private fun drawAuthorRow(
        canvas: Canvas,
        fonts: CardFonts,
        content: StoryCardContent,
        avatar: Bitmap?,
        x: Float,
        top: Float,
        size: Float,
        nameColor: Int,
        handleColor: Int,
        ringColor: Int?,
        maxWidth: Int,
    ) {
        val cx = x + size / 2f
        val cy = top + size / 2f
        // The ring is a disc with a radius 7 px larger, drawn first so a 7 px band shows around
        // the avatar.
        if (ringColor != null) {
            canvas.drawCircle(
                cx,
                cy,
                size / 2f + 7f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ringColor },
            )
        }
        if (avatar != null) {
            val avatarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Scaling by the shorter side makes the bitmap cover the circle, which centre-crops
            // it. A 256×200 avatar at size 104 scales by 0.52 to about 133×104 and is shifted so
            // its centre meets the circle's.
            val scale = size / minOf(avatar.width, avatar.height)
            avatarPaint.shader = BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(Matrix().apply {
                    setScale(scale, scale)
                    postTranslate(
                        cx - avatar.width * scale / 2f,
                        cy - avatar.height * scale / 2f,
                    )
                })
            }
            canvas.drawCircle(cx, cy, size / 2f, avatarPaint)
        } else {
            canvas.drawCircle(
                cx,
                cy,
                size / 2f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF8769FB.toInt() },
            )
            // The initial is the name's first character, uppercased, or "?" when the name is null;
            // an empty name draws no character.
            val initial = (content.authorName ?: "?").take(1).uppercase(Locale.ROOT)
            val initialPaint = createTextPaint(size * 0.42f, Color.WHITE, fonts.bold).apply {
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(
                initial,
                cx,
                cy - (initialPaint.fontMetrics.ascent + initialPaint.fontMetrics.descent) / 2f,
                initialPaint,
            )
        }

        val textX = x + size + 28f
        // The text column starts 28 px right of the avatar and uses the rest of maxWidth.
        val textWidth = (maxWidth - size - 28f).toInt()
        val name = content.authorName ?: "Anonymous"
        val namePaint = createTextPaint(0.4f * size, nameColor, fonts.bold)
        // When verified, half the avatar size is kept free so the ellipsized name leaves room for
        // the badge.
        val verifiedSpace = if (content.verified) size * 0.5f else 0f
        val ellipsizedName = TextUtils.ellipsize(
            name, namePaint, textWidth - verifiedSpace, TextUtils.TruncateAt.END,
        ).toString()
        // With a handle, the name baseline sits at 46% of the row height and the handle at 88%;
        // without one, the name is vertically centred on the avatar.
        val nameBaseline = content.handle?.let { top + size * 0.46f }
            ?: (cy - (namePaint.fontMetrics.ascent + namePaint.fontMetrics.descent) / 2f)
        canvas.drawText(ellipsizedName, textX, nameBaseline, namePaint)

        if (content.verified) {
            val r = size * 0.16f
            // The badge starts 14 px after the measured ellipsized name and is raised by 0.38 of
            // the ascent, toward the middle of the letters.
            val badgeX = textX + namePaint.measureText(ellipsizedName) + 14f + r
            val badgeY = nameBaseline + namePaint.fontMetrics.ascent * 0.38f
            canvas.drawCircle(badgeX, badgeY, r, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF8769FB.toInt() })
            // This stroke and the next form a check mark inside the badge.
            canvas.drawLine(
                badgeX - r * 0.45f,
                badgeY,
                badgeX - r * 0.1f,
                badgeY + r * 0.38f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = 0xFFFFFFFF.toInt()
                    style = Paint.Style.STROKE
                    strokeWidth = r * 0.28f
                    strokeCap = Paint.Cap.ROUND
                },
            )
            canvas.drawLine(
                badgeX - r * 0.1f,
                badgeY + r * 0.38f,
                badgeX + r * 0.5f,
                badgeY - r * 0.35f,
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = 0xFFFFFFFF.toInt()
                    style = Paint.Style.STROKE
                    strokeWidth = r * 0.28f
                    strokeCap = Paint.Cap.ROUND
                },
            )
        }

        // The handle is ellipsized to the full text column width, without the badge reservation.
        content.handle?.let { handle ->
            val handlePaint = createTextPaint(0.32f * size, handleColor, fonts.regular)
            canvas.drawText(
                TextUtils.ellipsize(handle, handlePaint, textWidth.toFloat(), TextUtils.TruncateAt.END).toString(),
                textX,
                top + size * 0.88f,
                handlePaint,
            )
        }
    }

    /**
     * Taking the larger ratio makes the bitmap fill the rect, with the overflow centred and
     * cropped. A 1920×1080 image in 1080×1920 scales by about 1.78 to about 3413×1920 and shifts
     * about −1166 px in x. Nothing is clipped here, so drawPostCard clips before calling.
     */
    private fun drawBitmapCover(canvas: Canvas, bitmap: Bitmap, rect: RectF) {
        val scale = maxOf(rect.width() / bitmap.width, rect.height() / bitmap.height)
        val width = bitmap.width * scale
        val height = bitmap.height * scale
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(
                rect.left + (rect.width() - width) / 2f,
                rect.top + (rect.height() - height) / 2f,
            )
        }
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
    }

    // Draws at [x] when given, otherwise horizontally centred on [centerX].
    private fun drawDrawableAt(
        context: Context,
        canvas: Canvas,
        resId: Int,
        drawWidth: Float,
        top: Float,
        x: Float? = null,
        centerX: Float? = null,
    ) {
        val drawable = context.resources.getDrawable(resId, null) ?: return
        // The height keeps the drawable's aspect ratio; the width is raised to at least 1, so it
        // is never divided by zero.
        val drawHeight = drawable.intrinsicHeight * drawWidth / drawable.intrinsicWidth.coerceAtLeast(1)
        // When neither x nor centerX is given, the drawable is centred on x = 0.
        val left = x ?: ((centerX ?: 0f) - drawWidth / 2f)
        drawable.setBounds(left.toInt(), top.toInt(), (left + drawWidth).toInt(), (top + drawHeight).toInt())
        drawable.draw(canvas)
    }

    /**
     * The text is cut to maxLines with a trailing ellipsis, and lineSpacing multiplies the normal
     * line height. Padding is off, so height is the tight text height that the card layout maths
     * adds up.
     */
    private fun buildStaticLayout(
        text: CharSequence,
        fonts: Typeface,
        textSizePx: Float,
        color: Int,
        width: Int,
        maxLines: Int,
        lineSpacing: Float = 1f,
        alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    ): StaticLayout = StaticLayout.Builder.obtain(
        text, 0, text.length, createTextPaint(textSizePx, color, fonts), width,
    )
        .setAlignment(alignment)
        .setLineSpacing(0f, lineSpacing)
        .setMaxLines(maxLines)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setIncludePad(false)
        .build()

    private fun createTextPaint(textSizePx: Float, color: Int, fonts: Typeface): TextPaint {
        // A new anti-aliased paint is made for each call, so a caller can change it, as
        // drawAuthorRow does with alignment, without affecting other text.
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = textSizePx
            typeface = fonts
        }
    }

    // Any loading failure yields null.
    private suspend fun loadBitmap(context: Context, url: String, maxWidth: Int, maxHeight: Int): Bitmap? {
        return runCatching {
            // Hardware bitmaps cannot be drawn into the software Canvas used by render, so they
            // are disabled; size bounds the decoded dimensions.
            val request = ImageRequest.Builder(context)
                .data(url)
                .size(maxWidth, maxHeight)
                .allowHardware(false)
                .build()
            // Error results fail the cast to SuccessResult and yield null.
            val result = Coil.imageLoader(context).execute(request) as? SuccessResult
            val drawable = result?.drawable ?: return@runCatching null
            // toBitmap returns the drawable's own bitmap where it can, otherwise it rasterises at
            // the intrinsic size.
            drawable.toBitmap()
        }.getOrNull()
    }
}

/** The colours and logos of one card theme (light or dark). */
private data class CardTheme(
    val postBackground: Int,
    val postGlow: Int,
    val postCardColor: Int,
    val primaryText: Int,
    val secondaryText: Int,
    val linkText: Int,
    val quoteBackground: Int,
    val quoteMark: Int,
    val divider: Int,
    val buttonColor: Int,
    val scrim: Int,
    val overlayText: Int,
    val overlaySecondaryText: Int,
    val overlayButton: Int,
    val overlayButtonText: Int,
    val postLogo: Int,
    val quoteLogo: Int,
    val quoteLogoWidth: Float,
)

/** The three weights the card's text is set in. */
private class CardFonts(val regular: Typeface, val medium: Typeface, val bold: Typeface)

/*
 * Implements one-argument functions for several screens, with the branch chosen by the index fixed
 * at construction. Each call to invoke casts its argument to the type that branch expects. The
 * branch then returns a derived value, an updated copy, or Unit after acting on the receiver.
 * Branches cover a deep-link request, image editor state, JSON and graphics-layer settings, id
 * selectors, lazy-list skeleton rows, draw operations and grid spans.
 */
package live.vync.features.communities.screens.create

/**
 * lambdaIndex never changes, so every invoke on one instance runs the same branch. Callers must
 * pass an argument of that branch's type, or the cast throws ClassCastException. Any index outside
 * 0 to 28, including a negative one, falls through to the location-result branch.
 */
class CreateScreenLambda(val lambdaIndex: Int) : Function1<Any, Any> {
    override fun invoke(obj: Any): Any {
        return when (lambdaIndex) {
            0 -> {
                // Sets the flag on the request object that was passed in, so whoever holds that
                // request sees it marked handled.
                val request = obj as deeplink.DeepLinkRequest
                request.handled = true
                Unit
            }
            1 -> {
                // Switches the background to blur, falling back to a default radius when none is set.
                val state = obj as live.vync.features.editor.ImageEditorState
                val nextMode = live.vync.features.editor.models.BackgroundMode.BLUR
                val blurRadius = state.backgroundBlurRadius
                // copy returns a new state and leaves the passed state unchanged. A radius of 0f
                // or -2f becomes 8f, while 12f stays 12f.
                state.copy(backgroundMode = nextMode, backgroundBlurRadius = if (blurRadius <= 0f) 8f else blurRadius)
            }
            2 -> {
                val topInset = obj as Int
                topInset
            }
            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3. Branch 4
            // computes the same result.
            3 -> (obj as Int) / 2
            4 -> (obj as Int) / 2
            5 -> {
                val saved = obj as kotlinx.serialization.json.JsonBuilder
                // Sets the flag on the builder it receives, so a Json instance built from it skips
                // input keys that have no matching property instead of throwing.
                saved.ignoreUnknownKeys = true
                Unit
            }
            6 -> (obj as live.vync.features.editor.models.EditorAudioTrack).id
            7 -> {
                val graphicsLayer = obj as androidx.compose.ui.graphics.GraphicsLayerScope
                // Offscreen compositing renders the layer into a separate buffer first, so alpha
                // and blending apply to the layer as one image.
                graphicsLayer.compositingStrategy = androidx.compose.ui.graphics.CompositingStrategy.Offscreen
                Unit
            }
            8 -> {
                val listScope = obj as androidx.compose.foundation.lazy.LazyListScope
                // Adds three list items, each drawn by the same skeleton content lambda; branch 9
                // does the same with community skeletons.
                listScope.items(3, itemContent = live.vync.features.explore.screens.ExploreScreenLambdas.userCardSkeletonLambda)
                Unit
            }
            9 -> {
                val listScope = obj as androidx.compose.foundation.lazy.LazyListScope
                listScope.items(3, itemContent = live.vync.features.explore.screens.ExploreScreenLambdas.communityCardSkeletonLambda)
                Unit
            }
            10 -> {
                val semanticsReceiver = obj as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                Unit
            }
            11 -> {
                val room = obj as live.social.features.livestream.api.TrendingRoom
                Unit
            }
            12 -> (obj as live.vync.features.explore.models.ExploreCommunity).id
            13 -> (obj as live.vync.features.explore.models.ExploreUser).id
            14 -> {
                val semanticsReceiver = obj as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                Unit
            }
            15 -> {
                val semanticsReceiver = obj as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                Unit
            }
            16 -> (obj as live.vync.features.explore.models.NewsArticle).url
            17 -> {
                val contentScope = obj as androidx.compose.ui.graphics.drawscope.ContentDrawScope
                // Drawing the content before the rectangle puts the 40% black overlay on top;
                // reversing the order would let the content cover it.
                contentScope.drawContent()
                contentScope.drawRect(
                    color = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.4f),
                    size = contentScope.size
                )
                Unit
            }
            18 -> {
                val dragAmount = obj as androidx.compose.ui.geometry.Offset
                Unit
            }
            19 -> {
                val artifactId = obj as String
                Unit
            }
            20 -> {
                val artifactId = obj as String
                Unit
            }
            21 -> {
                val graphicsLayer = obj as androidx.compose.ui.graphics.GraphicsLayerScope
                graphicsLayer.alpha = 1f
                Unit
            }
            22 -> {
                val canvasScope = obj as androidx.compose.ui.graphics.drawscope.DrawScope
                // Half the smaller side keeps the circle inside the drawing area, so a 100 by 60
                // area gives radius 30.
                val radius = canvasScope.size.minDimension / 2f
                // The gradient runs from opaque white through 60% white to transparent.
                canvasScope.drawCircle(
                    brush = androidx.compose.ui.graphics.Brush.radialGradient(
                        colors = listOf(
                            androidx.compose.ui.graphics.Color.White,
                            androidx.compose.ui.graphics.Color.White.copy(alpha = 0.6f),
                            androidx.compose.ui.graphics.Color.Transparent
                        )
                    ),
                    radius = radius
                )
                Unit
            }
            23 -> {
                val drawScope = obj as androidx.compose.ui.graphics.drawscope.DrawScope
                Unit
            }
            24 -> {
                val url = obj as String
                Unit
            }
            25 -> {
                val spanScope = obj as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                // A span of 2 makes the item cover two columns; branches 27 and 28 return the same
                // span.
                androidx.compose.foundation.lazy.grid.GridItemSpan(2)
            }
            // Returns the community's id; branches 6, 12 and 13 likewise return the id of their
            // item.
            26 -> (obj as live.vync.features.profile.models.Community).id
            27 -> {
                val spanScope = obj as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                androidx.compose.foundation.lazy.grid.GridItemSpan(2)
            }
            28 -> {
                val spanScope = obj as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                androidx.compose.foundation.lazy.grid.GridItemSpan(2)
            }
            else -> (obj as live.vync.features.location.api.LocationSearchResult).id
        }
    }
}

/*
 * Draws a full-screen welcome page in layers: a dark fill, a cropped background image over it, a
 * light black scrim, and then a column holding a white-tinted logo, a "Create account" button and
 * a "Log in" text button. The two buttons only forward taps to the callbacks passed in. A side
 * effect turns off the light appearance of the status and navigation bars, so their icons are
 * drawn light over the dark page.
 */
package live.vync.features.auth.screens

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.ui.rememberSafeDrawablePainter

/**
 * onPrimary runs on "Create account" and onSecondary on "Log in"; the modifier applies only to the
 * outer Box.
 */
@Composable
fun WelcomeScreen(
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val view = LocalView.current
    val context = LocalContext.current
    // SideEffect runs after every successful composition, so the bar appearance is set again each
    // time the screen recomposes.
    SideEffect {
        // The safe cast gives null when the view's context is not itself an Activity, and then the
        // effect returns without touching the bars.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        val controller = WindowCompat.getInsetsController(window, view)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
    }
    // This fill shows behind the image until it loads or if it fails to load, since Crop otherwise
    // covers the whole Box.
    val bgDark = Color(0xFF241C33)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(bgDark),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image is loaded from a local drawable with a crossfade; the null content description
        // leaves it out of accessibility.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(context)
                    .data(R.drawable.il_welcome)
                    .crossfade(true)
                    .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // A 12% black layer over the image darkens it; drawWithContent only calls drawContent, so
        // it adds nothing of its own.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.12f))
                    .drawWithContent {
                        drawContent()
                    },
        )
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars)
                    .padding(start = 24.dp, end = 24.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The two weighted spacers share the leftover height 0.14 to 1, so about 12% (0.14 /
            // 1.14) sits above the logo and the rest pushes the buttons to the bottom.
            Spacer(modifier = Modifier.weight(0.14f))
            // The logo is drawn only when the painter is non-null; otherwise the spacers meet with
            // nothing between them. The tint paints it white whatever its own colors.
            rememberSafeDrawablePainter(R.drawable.logo_lockup_silhouette)?.let { silhouette ->
                Image(
                    painter = silhouette,
                    contentDescription = "Lumio",
                    modifier = Modifier.size(width = 200.dp, height = 103.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Button(
                onClick = onPrimary,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                shape = RoundedCornerShape(100),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color(0xFF101828),
                    ),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) {
                Text(
                    text = "Create account",
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                )
            }
            addSpacerHeight(4f, Modifier)
            TextButton(
                onClick = onSecondary,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(52.dp),
            ) {
                Text(
                    text = "Log in",
                    color = Color(0xFFADB1BB),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                )
            }
        }
    }
}

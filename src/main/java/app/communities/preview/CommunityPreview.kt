/*
 * Renders a horizontal card that previews a community from a name, a username and an optional
 * avatar URI. A row holds a circular avatar on the left, then a column with the title and the
 * handle. Each part falls back when its input is missing: a null URI shows a tinted logo, a blank
 * name shows a grey placeholder string, and an empty username hides the handle line. The caller's
 * modifier is chained first, before the card's own width, shadow, background and padding.
 */
package app.communities.preview

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ui.cardShadow
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

/**
 * Aperçu d’une communauté avant la création réelle.
 *
 * @param name Nom de la communauté
 * @param username Nom d’utilisateur (affiché avec un "@")
 * @param avatarUri URI de l’avatar choisi (null = placeholder)
 * @param size Taille du cercle de l’avatar (par défaut 56.dp)
 */
@Composable
fun CommunityPreviewCard(
    name: String,
    username: String,
    avatarUri: Uri? = null,
    size: Dp = 56.dp,
    modifier: Modifier = Modifier
) {
    // The background is applied before the padding, so the 16.dp inset lies inside the coloured
    // area rather than around it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .cardShadow(16.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Avatar
        Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(
                    if (avatarUri != null) MaterialTheme.colorScheme.surface
                    else AppColors.Secondary.copy(alpha = 0.12f)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The box background uses the same null test, so a loaded image sits on the surface
            // colour while the fallback logo gets a 12% alpha secondary tint.
            if (avatarUri != null) {
                // Crop scaling fills the whole square before the circle clip, so a non-square
                // image is cut rather than letterboxed.
                AsyncImage(
                    model = avatarUri,
                    contentDescription = null,
                    modifier = Modifier
                        .size(size)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The logo is half the avatar size, for example 28.dp for the default 56.dp, and
                // the box centres it.
                Icon(
                    painter = painterResource(R.drawable.logo_kite),
                    contentDescription = null,
                    modifier = Modifier.size(size * 0.5f),
                    tint = AppColors.Secondary
                )
            }
        }

        // This gap keeps the text 12.dp clear of the avatar, whichever size the avatar has.
        Spacer(modifier = Modifier.width(12.dp))

        // Nom + pseudo
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isBlank treats a whitespace-only name such as "  " as empty, and both the text and
            // the colour test that same condition.
            Text(
                text = if (name.isBlank()) stringResource(R.string.create_preview_placeholder) else name,
                color = if (name.isBlank())
                    AppColors.SlateGrey
                else
                    MaterialTheme.colorScheme.onBackground,
                style = AppTypography.titleMedium
            )
            // Only an empty string hides the handle, and the "@" is prefixed here, so the username
            // passed in should not already start with one.
            if (username.isNotEmpty()) {
                Text(
                    text = "@${username}",
                    color = AppColors.SlateGrey,
                    style = AppTypography.labelMedium
                )
            }
        }
    }
}

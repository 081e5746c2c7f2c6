/*
 * Defines shared composable lambdas for a bottom sheet: a translucent white drag handle, and a
 * scrollable body with a title, a rules heading and six bulleted rules read from string resources.
 * As top-level values, each lambda is created once and the same instance is reused on every
 * composition.
 */
@file:JvmName("LudoHowToPlaySheetSingletonsKt")

package live.vync.features.cylara.game.ludo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope
import live.social.R

internal val dragHandleLambda: @Composable () -> Unit = { BottomSheetDefaults.DragHandle(color = Color.White.copy(alpha = 0.4f)) }

/**
 * Modifier order matters here. The navigation-bar inset sits outside the scroll container, which
 * keeps the content clear of the system bar, while the inner 22dp by 8dp padding scrolls along
 * with the text.
 */
internal val howToPlayLambda: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 22.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.cylara_ludo_howto_title),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.SemiBold,
            color = Color.White,
        )
        Text(
            text = stringResource(R.string.cylara_ludo_howto_rules_section),
            style = MaterialTheme.typography.labelLarge,
            color = Color.LightGray,
        )
        // The rules render in this fixed order, each prefixed with a bullet and two spaces; a new
        // rule only needs its resource added to this list.
        listOf(
            R.string.cylara_ludo_howto_rule_six,
            R.string.cylara_ludo_howto_rule_move,
            R.string.cylara_ludo_howto_rule_capture,
            R.string.cylara_ludo_howto_rule_safe,
            R.string.cylara_ludo_howto_rule_home,
            R.string.cylara_ludo_howto_rule_win,
        ).forEach { ruleRes ->
            Text(
                text = "•  " + stringResource(ruleRes),
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White,
            )
        }
        // This empty text has 12dp of bottom padding, which leaves extra space below the last rule
        // beyond the 12dp gap the arrangement puts between items.
        Text(
            text = "",
            modifier = Modifier.padding(bottom = 12.dp),
        )
    }
}

package live.vync.features.cylara.game.ludo.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import cards.compose.CardPalette

/** The rules of Ludo in a sheet that opens fully, over the table's dark background. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LudoHowToPlaySheet(onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = CardPalette.backgroundColor,
        dragHandle = dragHandleLambda,
        content = howToPlayLambda,
    )
}

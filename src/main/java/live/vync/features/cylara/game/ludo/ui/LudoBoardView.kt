/*
 * Draws a square Ludo board. The board artwork is painted scaled and shifted behind a 15-by-15
 * grid, and each occupied cell then gets one box holding every piece that stands on it. Server
 * seat positions are first overlaid with local move overrides, turned into grid cells through
 * tokenCell, grouped per cell and sorted by row then column, so tokens sharing a cell are spread
 * by stackOffset. One infinite transition drives both the yard glow and the highlight discs behind
 * movable pieces. When a click handler is given, movable pieces of the selected seat also get
 * invisible tap targets labelled by tokenA11yLabel.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import gamerules.movableTokens
import kotlin.math.roundToInt
import live.social.R
import live.vync.features.cylara.game.ludo.model.LudoGameState
import live.vync.features.cylara.game.ludo.model.LudoSnapshotResponse
import live.vync.features.cylara.realtime.RealtimeMessageJson
import live.vync.features.editor.cinema.rememberReduceMotion
import ludoboard.BoardCell
import ludoboard.BoardLayout
import ludopath.stackOffset
import ludopath.tokenCell
import modifiers.roundedCorners

/**
 * Indexed by seat number when placing yard tokens; each entry is used as the top-left cell of a
 * 6-by-6 block.
 */
private val boardCells = BoardLayout.yardOrigins

/**
 * Stacks on this cell get no count badge.
 */
private val centerCell = BoardCell(7, 7)

/**
 * Renders the Ludo board artwork together with the tokens of all seats.
 */
@Composable
fun LudoBoardView(
    state: LudoGameState,
    modifier: Modifier = Modifier,
    selectedSeat: Int? = null,
    highlighted: Set<Int> = emptySet(),
    onTokenClick: ((Int) -> Unit)? = null,
    moveOverrides: Map<Pair<Int, Int>, Int> = emptyMap(),
    tokenLabels: List<String> = emptyList(),
    rolledValue: Int? = null,
) {
    // The pulse goes static when reduce motion is on.
    val reduceMotion = rememberReduceMotion()
    // Runs from 0 to 1 and back, taking 650 ms each way.
    val pulse: State<Float> = rememberInfiniteTransition(label = "ludoBoardPulse").animateFloat(
        initialValue = 0f,
        targetValue  = 1f,
        animationSpec = infiniteRepeatable(tween(650), RepeatMode.Reverse),
        label        = "ludoBoardPulseValue",
    )
    // Wrapped in a lambda so the pulse value is read inside draw and graphics-layer blocks rather
    // than during composition. With reduce motion on it returns 1, so the glow stays at alpha 0.35
    // and the highlight discs stay at scale 1.1.
    val highlightScale: () -> Float = remember(reduceMotion, pulse) {
        { if (reduceMotion) 1f else pulse.value }
    }

    BoxWithConstraints(modifier = modifier.aspectRatio(1f)) {
        // Takes the smaller side, so the board always fits the square box that aspectRatio(1f)
        // asks for.
        val boardSizeDp: Dp = if (maxWidth < maxHeight) maxWidth else maxHeight
        with(LocalDensity.current) {
            val boardPx   = boardSizeDp.toPx()
            // The grid is 15 cells across, so a 900 px board gives 60 px cells. cellPx feeds pixel
            // offsets and cellSize feeds Dp sizes.
            val cellPx    = boardPx / 15f
            val cellSize  = boardSizeDp / 15f

            // The artwork is larger than the playing grid and shifted so the grid lines up.
            val board = remember(boardPx) {
                // For example, boardPx 900 gives an artwork about 950 px square, drawn about 23 px
                // left of and 26 px above the grid origin.
                val artworkSize = boardPx / 0.94733334f
                ArtworkLayout(artworkSize, artworkSize, -0.024666667f * artworkSize, artworkSize * -0.027333334f)
            }

            // The artwork and the yard glow share one box sized to the board, drawn beneath the
            // token boxes that follow.
            Box(modifier = Modifier.matchParentSize().roundedCorners(18)) {
                val boardPainter = painterResource(R.drawable.ludo_board)
                Canvas(Modifier.matchParentSize()) {
                    translate(board.offsetX, board.offsetY) {
                        with(boardPainter) { draw(Size(board.width, board.height)) }
                    }
                }
                // Pulsing glow over the yard of the given seat.
                val yardCell = rolledValue?.let { boardCells.getOrNull(it) }
                // getOrNull yields null for a missing or out-of-range index, so no glow is drawn
                // in that case.
                if (yardCell != null) {
                    Canvas(Modifier.matchParentSize()) {
                        // The cell size is taken again from the canvas size instead of reusing
                        // cellPx.
                        val cell = size.minDimension / 15f
                        // Alpha follows the pulse between 0 and 0.35.
                        drawRoundRect(
                            color = Color.White.copy(alpha = 0.35f * highlightScale()),
                            topLeft = Offset(yardCell.col * cell, yardCell.row * cell),
                            size = Size(cell * 6f, cell * 6f),
                            cornerRadius = CornerRadius(cell / 2f),
                        )
                    }
                }
            }

            val seats = state.seats
            // Apply local move overrides on top of the server state.
            val effectiveSeats = remember(seats, moveOverrides) {
                // An empty map returns the original list without copying it. Otherwise each
                // position whose (seat index, token index) key is present is replaced by the
                // override value.
                if (moveOverrides.isEmpty()) seats else
                    seats.mapIndexed { si, seat ->
                        seat.copy(tokens = seat.tokens.mapIndexed { ti, pos ->
                            moveOverrides[Pair(si, ti)] ?: pos
                        })
                    }
            }

            // Recomputed only when effectiveSeats changes. Seats marked left add nothing, and
            // tokens for which tokenCell returns null are dropped.
            val tokenPositions = remember(effectiveSeats) {
                effectiveSeats.flatMapIndexed { seat, s ->
                    if (s.left) return@flatMapIndexed emptyList()
                    s.tokens.mapIndexedNotNull { ti, pos ->
                        tokenCell(seat, ti, pos)?.let { TokenPlacement(seat, ti, pos, it) }
                    }
                }.groupBy { it.cell }.map { (c, t) -> OccupiedCell(c, t) }
                    .sortedWith(compareBy<OccupiedCell>({ it.cell.row }, { it.cell.col }))
            }

            // Cells the movable tokens of the selected seat stand on.
            val legalTokens = remember(state, selectedSeat) {
                // The range check keeps the seats[selectedSeat] lookup in bounds; with no valid
                // seat the set is empty.
                if (selectedSeat == null || selectedSeat !in 0 until seats.size) emptySet()
                else {
                    // Turned into a set for the contains checks in the loop below.
                    val movable = movableTokens(state, selectedSeat).toSet()
                    seats[selectedSeat].tokens.mapIndexedNotNull { ti, pos ->
                        if (movable.contains(ti)) tokenCell(selectedSeat, ti, pos) else null
                    }.toSet()
                }
            }

            // Builds one box per occupied cell, in row-then-column order.
            tokenPositions.forEach { occ ->
                val tokens = occ.tokens
                val first = tokens.firstOrNull()
                // Tokens still in the yard sit on one of four fixed slots (row, column offsets).
                val yardSlot: Pair<Float, Float>? = if (first != null && first.steps == -1) {
                    // Only the first token of the group is checked. A seat without a yard entry,
                    // or a token index outside 0 to 3, falls back to the cell position.
                    val yard = boardCells.getOrNull(first.seat)
                    if (yard == null || first.tokenIndex < 0 || first.tokenIndex >= 4) null
                    else {
                        val (dRow, dCol) = listOf(
                            1.61f to 1.61f,
                            1.61f to 3.43f,
                            3.43f to 1.61f,
                            3.43f to 3.43f,
                        )[first.tokenIndex]
                        // The pair is (x, y) in cells, the reverse of the (dRow, dCol) table
                        // order. A yard at column 0, row 0 puts token 1 at x 3.43, y 1.61.
                        Pair(yard.col + dCol, yard.row + dRow)
                    }
                } else null
                // Cell units become pixels; with 60 px cells, 3.43 becomes 205.8 px.
                val (cellX, cellY) = if (yardSlot != null) Pair(yardSlot.first * cellPx, yardSlot.second * cellPx)
                    else Pair(occ.cell.col * cellPx, occ.cell.row * cellPx)

                // The box is one cell in size. The pieces drawn inside it are taller than the cell
                // and extend past its top.
                Box(
                    modifier = Modifier.size(cellSize).offset { IntOffset(cellX.roundToInt(), cellY.roundToInt()) },
                    contentAlignment = Alignment.Center,
                ) {
                    tokens.forEachIndexed { i, tp ->
                        // Tokens at home are drawn smaller.
                        val pieceHeight = cellPx * 1.3636364f * (if (tp.steps == 56) 0.45f else 1f)
                        val pieceWidth = 0.73333335f * pieceHeight
                        val stack = stackOffset(tp, i, tokens.size, cellPx)
                        // The piece is raised by 0.472 of its height, so an 81.8 px piece is
                        // lifted about 38.6 px and rises above its cell.
                        val pieceX = 0.043000013f * pieceWidth + stack.first
                        val pieceY = -0.472f * pieceHeight + stack.second
                        // highlighted holds token indices of the selected seat, not cells, so a
                        // matching index on another seat never counts.
                        val movable = selectedSeat != null && tp.seat == selectedSeat && highlighted.contains(tp.tokenIndex)
                        if (movable) {
                            // The disc sits at zIndex 1, above ordinary pieces at 0 and below the
                            // movable piece at 2.
                            Box(
                                Modifier.size(cellSize * 0.92f)
                                    .offset { IntOffset(stack.first.roundToInt(), stack.second.roundToInt()) }
                                    .zIndex(1f)
                                    .graphicsLayer {
                                        // The pulse scales the disc between 0.9 and 1.1.
                                        val scale = 0.9f + 0.2f * highlightScale()
                                        scaleX = scale
                                        scaleY = scale
                                    }
                                    .background(Color.White.copy(alpha = 0.55f), CircleShape)
                            )
                        }
                        // Seats other than 0 to 3 draw no piece, yet they still count toward the
                        // badge and can still get tap targets.
                        val pieceRes = when (tp.seat) {
                            0 -> R.drawable.ludo_piece_red
                            1 -> R.drawable.ludo_piece_green
                            2 -> R.drawable.ludo_piece_yellow
                            3 -> R.drawable.ludo_piece_blue
                            else -> null
                        }
                        if (pieceRes != null) {
                            val piecePainter = painterResource(pieceRes)
                            // The canvas fills the cell box, and the translate moves the drawing
                            // outside it.
                            Canvas(Modifier.matchParentSize().zIndex(if (movable) 2f else 0f)) {
                                translate(pieceX, pieceY) {
                                    with(piecePainter) { draw(Size(pieceWidth, pieceHeight)) }
                                }
                            }
                        }
                    }

                    // Tap targets are separate empty boxes, drawn over the pieces and added only
                    // when a handler is given.
                    if (onTokenClick != null) {
                        tokens.forEachIndexed { i, tp ->
                            if (selectedSeat != null && tp.seat == selectedSeat && highlighted.contains(tp.tokenIndex)) {
                                // Uses the same stack offset as the piece, so the target follows
                                // its piece within a stack.
                                val stack = stackOffset(tp, i, tokens.size, cellPx)
                                // The tap target reaches up over the piece unless the cell above holds a movable token.
                                val hitHeight = if (!legalTokens.contains(BoardCell(occ.cell.row - 1, occ.cell.col))) cellPx * 1.3636364f else cellPx
                                // The same text serves as the click label and as the content
                                // description.
                                val label = tokenA11yLabel(tp, tokenLabels)
                                Box(
                                    Modifier.size(cellSize, hitHeight.toDp())
                                        .offset {
                                            // The box moves up by its extra height so its bottom
                                            // stays on the cell bottom; with 60 px cells it grows
                                            // to 81.8 px and moves up 21.8 px.
                                            IntOffset(stack.first.roundToInt(), (stack.second - (hitHeight - cellPx)).roundToInt())
                                        }
                                        .clickable(onClickLabel = label, role = Role.Button) { onTokenClick(tp.tokenIndex) }
                                        .semantics { contentDescription = label }
                                )
                            }
                        }
                    }

                    // Count badge for stacked tokens, except on the center cell.
                    if (tokens.size > 1 && occ.cell != centerCell) {
                        // Shows how many tokens share the cell.
                        Text("${tokens.size}", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * Picks one of three strings by steps: -1 gives the base text, 56 or more gives the home text, and
 * anything else gives the board text with the step count. The player name comes from labels by
 * seat index; a missing or empty entry uses the numbered fallback string.
 */
@Composable private fun tokenA11yLabel(
    token: TokenPlacement,
    labels: List<String>
): String {
    // Resolved on every call, even when a label exists.
    val fallback = stringResource(R.string.cylara_ludo_player_fallback, token.seat + 1)
    val fallbackName: (Int) -> String = { fallback }
    val player = labels.getOrNull(token.seat)?.takeIf { it.isNotEmpty() }
        ?: fallbackName(token.seat + 1)
    val tokenNumber = token.tokenIndex + 1
    return when {
        token.steps == -1 -> stringResource(R.string.cylara_ludo_token_a11y_base, player, tokenNumber)
        token.steps >= 56 -> stringResource(R.string.cylara_ludo_token_a11y_home, player, tokenNumber)
        else -> stringResource(R.string.cylara_ludo_token_a11y_board, player, tokenNumber, token.steps)
    }
}

/**
 * Shows all four seats with every token at -1.
 */
@Preview(name = "Fresh board", widthDp = 393)
@Composable private fun LudoBoardFreshPreview() { LudoBoardView(parseGameState(freshStateJson), Modifier.fillMaxSize()) }
/**
 * Shows a mix of yard, track and near-home positions, with seat 1 to move.
 */
@Preview(name = "Mid-game", widthDp = 393)
@Composable private fun LudoBoardMidGamePreview() { LudoBoardView(parseGameState(midGameStateJson), Modifier.fillMaxSize()) }

/**
 * Decodes a whole snapshot response and keeps only its game state; malformed JSON makes the decode
 * throw.
 */
private fun parseGameState(json: String): LudoGameState =
    RealtimeMessageJson.decodeFromString(LudoSnapshotResponse.serializer(), json).state

/**
 * Every token is at -1, so every token is drawn on a yard slot.
 */
private const val freshStateJson = """{"state":{"rules":{"mode":0},"phase":0,
  "seats":[{"userId":"a","tokens":[-1,-1,-1,-1],"bot":false},
           {"userId":"b","tokens":[-1,-1,-1,-1],"bot":false},
           {"userId":"c","tokens":[-1,-1,-1,-1],"bot":true},
           {"userId":"d","tokens":[-1,-1,-1,-1],"bot":true}],
  "turn":0,"pendingRoll":0,"consecutiveSixes":0,
  "seq":1,"turnIndex":0,"winner":-1,"standings":null},"seq":1}"""

/**
 * Seat 2 holds four separate track positions, and seat 3 holds tokens at 51 and 55.
 */
private const val midGameStateJson = """{"state":{"rules":{"mode":0},"phase":1,
  "seats":[{"userId":"a","tokens":[4,23,53,-1],"bot":false},
           {"userId":"b","tokens":[43,0,-1,-1],"bot":false},
           {"userId":"c","tokens":[8,9,10,11],"bot":true},
           {"userId":"d","tokens":[-1,26,55,51],"bot":true}],
  "turn":1,"pendingRoll":4,"consecutiveSixes":0,
  "seq":90,"turnIndex":41,"winner":-1,"standings":null},"seq":90}"""

/**
 * Many tokens at step 56 test the smaller home pieces and the stacking and count badges on shared
 * cells.
 */
private const val lateGameStateJson = """{"state":{"rules":{"mode":0},"phase":0,
  "seats":[{"userId":"a","tokens":[56,56,56,56],"bot":false},
           {"userId":"b","tokens":[56,56,56,55],"bot":false},
           {"userId":"c","tokens":[56,56,40,-1],"bot":true},
           {"userId":"d","tokens":[12,20,33,45],"bot":true}],
  "turn":3,"pendingRoll":0,"consecutiveSixes":0,
  "seq":300,"turnIndex":150,"winner":-1,"standings":null},"seq":300}"""

/**
 * Like the other previews, it renders the board 393 dp wide.
 */
@Preview(name = "Late game - countable home fans", widthDp = 393)
@Composable private fun LudoBoardLateGamePreview() { LudoBoardView(parseGameState(lateGameStateJson), Modifier.fillMaxSize()) }

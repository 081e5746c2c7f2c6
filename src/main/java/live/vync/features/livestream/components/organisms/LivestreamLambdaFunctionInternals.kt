package live.vync.features.livestream.components.organisms

// The kinds of LivestreamLambdaFunction that no built file constructs (placement, hex bytes, combo keys, the VAP
// player stop, semantics, the shake keyframes, battle refusals, scheduled rooms ...); left out of the build (README).
// LivestreamLambdaFunction.kt keeps the kinds that the chat navigation graph and GiftRoleUtils build.

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import com.tencent.qgame.animplayer.AnimView
import live.vync.features.livestream.battle.data.BattleDataTag
import live.vync.features.livestream.battle.data.BattleFailure
import live.vync.features.livestream.battle.data.Refused
import live.vync.features.livestream.gift.ComboGiftDto
import live.vync.features.livestream.gift.GiftItem
import live.vync.features.livestream.models.ScheduledRoom
import navigation.NavArgumentBuilder
import navigation.NavTypes
import serialization.JsonBuilder
import java.util.Locale

/**
 * Single-argument lambdas shared by several call sites; [kind] selects the body.
 */
class LivestreamLambdaFunctionInternals(val kind: Int) :
    Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
      when (kind) {
          0 -> {
              p1 as Placeable.PlacementScope
              Unit
          }
          // Each byte becomes two lowercase hex digits, so -1 gives "ff". Locale.US keeps the
          // digits ASCII.
          1 -> String.format(Locale.US, "%02x", p1 as Byte)
          2 -> (p1 as ComboGiftDto).comboKey
          3 -> (p1 as ComboGiftDto).id
          4 -> {
              (p1 as JsonBuilder).ignoreUnknownKeys = true
              Unit
          }
          5 -> {
              val player = (p1 as AnimView).player
              // Stops are only requested here; a missing decoder or audio player is skipped.
              player.decoder?.stopRequested = true
              player.audioPlayer?.stopRequested = true
              Unit
          }
          6 -> {
              p1 as SemanticsPropertyReceiver
              Unit
          }
          7 -> (p1 as GiftItem).key()
          8 -> {
              p1 as String?
              Unit
          }
          9 -> {
              p1 as String?
              Unit
          }
          11 -> {
              p1 as SemanticsPropertyReceiver
              Unit
          }
          12 -> {
              p1 as Long
              Unit
          }
          13 -> {
              val config = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
              // This is a 360 ms shake whose sign alternates while the amplitude decays from 1.0
              // to 0.2.
              config.durationMillis = 360
              with(config) {
                  -1.0f at 45
                  1.0f at 110
                  -0.7f at 175
                  0.5f at 240
                  -0.2f at 300
              }
              Unit
          }
          // Integer division truncates toward zero, so 7 gives 3.
          14 -> (p1 as Int) / 2
          15 -> {
              p1 as String?
              null
          }
          16 -> {
              val tag = p1 as BattleDataTag
              when (tag) {
                  is BattleFailure -> tag.code == "not_participant"
                  is Refused -> true
                  else -> false
              }
          }
          17 -> {
              (p1 as SemanticsPropertyReceiver).testTag = "panel-hands-badge"
              Unit
          }
          18 -> (p1 as ScheduledRoom).id
          // The negation happens before truncation, so 7 gives -3, mirroring kind 14.
          19 -> -(p1 as Int) / 2
          else -> Unit
      }
}

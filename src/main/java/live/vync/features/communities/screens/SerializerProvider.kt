/*
 * Returns, by integer id, a boolean Compose state, a kotlinx.serialization serializer for editor
 * animation and draft types, or Unit. Each invoke evaluates its branch again. The state and the
 * serializers built through constructors are therefore new objects on every call, so a caller that
 * needs one instance must keep the result. Ids 1 to 3, 19, 27 and 28, and any id outside 0 to 28,
 * return Unit rather than failing. Callers cast the Any? result to the type their id implies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package live.vync.features.communities.screens

import androidx.compose.runtime.mutableStateOf
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.SealedClassSerializer
import live.vync.features.editor.cinema.StrokePoint
import live.vync.features.editor.cinema.animation.AnimatableProperty
import live.vync.features.editor.cinema.animation.AnimationPresetType
import live.vync.features.editor.cinema.animation.AnimationSourceMode
import live.vync.features.editor.cinema.animation.EasingCurve
import live.vync.features.editor.cinema.animation.Keyframe
import live.vync.features.editor.cinema.animation.KeyframeTrack
import live.social.features.editor.cinema.draft.DraftSegment
import live.social.features.editor.cinema.draft.DraftStickerOverlay
import live.social.features.editor.cinema.draft.DraftStroke
import live.social.features.editor.cinema.draft.DraftStrokePoint
import live.social.features.editor.cinema.draft.DraftTextOverlay
import live.social.features.editor.cinema.draft.DraftVoiceoverSegment

/** Lazily created values selected by [id]: a boolean state and child serializers of the editor's types. */
@OptIn(InternalSerializationApi::class)
class SerializerProvider(val id: Int) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        // Each call gives a new MutableState<Boolean> starting at false, so two calls give two
        // independent states.
        0 -> mutableStateOf(false)
        1 -> Unit
        2 -> Unit
        3 -> Unit
        // ListSerializer wraps the element serializer, so the list is encoded as its StrokePoint
        // elements in order.
        4 -> kotlinx.serialization.builtins.ListSerializer(StrokePoint.serializer())
        // EnumSerializer takes a serial name and the values() array. The array order fixes each
        // constant's index, so reordering AnimatableProperty changes the indices formats use for
        // it.
        5 -> EnumSerializer(
            "live.vync.features.editor.cinema.animation.AnimatableProperty",
            AnimatableProperty.values()
        )
        6 -> EnumSerializer(
            "live.vync.features.editor.cinema.animation.AnimationSourceMode",
            AnimationSourceMode.values()
        )
        // SealedClassSerializer pairs subclasses with serializers by position, so both arrays must
        // keep the same order and length; the library rejects mismatched lengths and duplicate
        // subclass serial names. The three objects use ObjectSerializer with the names "bounce",
        // "easeInOut" and "linear", which serve as their type names when a curve is encoded.
        7 -> SealedClassSerializer(
            "live.vync.features.editor.cinema.animation.EasingCurve",
            EasingCurve::class,
            arrayOf<KClass<out EasingCurve>>(
                EasingCurve.Bounce::class,
                EasingCurve.CustomBezier::class,
                EasingCurve.EaseIn::class,
                EasingCurve.EaseInOut::class,
                EasingCurve.EaseOut::class,
                EasingCurve.Linear::class,
                EasingCurve.Spring::class
            ),
            arrayOf<KSerializer<out EasingCurve>>(
                ObjectSerializer("bounce", EasingCurve.Bounce, arrayOf<Annotation>()),
                EasingCurve.CustomBezier.serializer(),
                EasingCurve.EaseIn.serializer(),
                ObjectSerializer("easeInOut", EasingCurve.EaseInOut, arrayOf<Annotation>()),
                EasingCurve.EaseOut.serializer(),
                ObjectSerializer("linear", EasingCurve.Linear, arrayOf<Annotation>()),
                EasingCurve.Spring.serializer()
            ),
            arrayOf<Annotation>()
        )
        // Ids 8 to 10 give the same three object serializers on their own, with the same serial
        // names as inside id 7. A name changed in one place and not the other makes the two
        // disagree.
        8 -> ObjectSerializer("bounce", EasingCurve.Bounce, arrayOf<Annotation>())
        9 -> ObjectSerializer("easeInOut", EasingCurve.EaseInOut, arrayOf<Annotation>())
        10 -> ObjectSerializer("linear", EasingCurve.Linear, arrayOf<Annotation>())
        // This returns the serializer that EasingCurve.serializer() provides, not the one built by
        // hand under id 7.
        11 -> EasingCurve.serializer()
        12 -> AnimatableProperty.serializer()
        13 -> kotlinx.serialization.builtins.ListSerializer(Keyframe.serializer())
        14 -> AnimationSourceMode.serializer()
        // Ids 15, 16 and 17 build identical AnimationPresetType serializers, each a new instance
        // per call.
        15 -> EnumSerializer(
            "live.vync.features.editor.cinema.animation.AnimationPresetType",
            AnimationPresetType.values()
        )
        16 -> EnumSerializer(
            "live.vync.features.editor.cinema.animation.AnimationPresetType",
            AnimationPresetType.values()
        )
        17 -> EnumSerializer(
            "live.vync.features.editor.cinema.animation.AnimationPresetType",
            AnimationPresetType.values()
        )
        // This list serializer nests the keyframe type, since each KeyframeTrack is encoded
        // through its own serializer.
        18 -> kotlinx.serialization.builtins.ListSerializer(KeyframeTrack.serializer())
        19 -> Unit
        // Ids 20 to 26 wrap draft element types in list serializers, one element type per id.
        20 -> kotlinx.serialization.builtins.ListSerializer(DraftStrokePoint.serializer())
        21 -> kotlinx.serialization.builtins.ListSerializer(DraftSegment.serializer())
        22 -> kotlinx.serialization.builtins.ListSerializer(DraftTextOverlay.serializer())
        23 -> kotlinx.serialization.builtins.ListSerializer(DraftStickerOverlay.serializer())
        24 -> kotlinx.serialization.builtins.ListSerializer(fi.f0_2.a)
        25 -> kotlinx.serialization.builtins.ListSerializer(DraftVoiceoverSegment.serializer())
        26 -> kotlinx.serialization.builtins.ListSerializer(DraftStroke.serializer())
        // The trailing ids and the else branch return Unit, so an id past 28 reaches no error
        // here.
        27 -> Unit
        28 -> Unit
        else -> Unit
    }
}

/*
 * Packs several unrelated orderings into one Comparator, chosen by mode. Each mode reads delegate
 * differently: as a comparator, a quaternion, a key selector, a rank map, a nested instance of
 * this class, a distance comparator, a class list or a target ratio. Every branch casts its
 * operands and delegate unchecked, so a mismatched type throws ClassCastException only when
 * compare runs. Modes above 6 and negative modes fall to the aspect-ratio branch.
 */
package live.vync.core.media

import android.util.Rational
import app.video.autoplay.AutoplayCandidate
import app.video.autoplay.CenterDistanceComparator
import live.vync.features.cylara.game.ludo.motion.DieGeometry
import live.vync.features.cylara.game.ludo.motion.Quat
import live.vync.features.calling.api.CallParticipantItem

class SortKeyComparator(
    val delegate: Any,
    val mode: Int,
) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int = when (mode) {
        0 -> {
            val base = (delegate as Comparator<Any?>).compare(o1, o2)
            // When the wrapped comparator ties, album labels decide, so equally ranked albums sort
            // alphabetically.
            if (base != 0) base
            else compareValues((o1 as MediaAlbum).label, (o2 as MediaAlbum).label)
        }
        1 -> {
            // Orders die faces by the projected z of their rotated normals, descending.
            val viewerNormal = DieGeometry.faceNormal((o1 as Number).toInt())
            // delegate is the orientation that each face normal is rotated by before projection.
            val rotated = (delegate as Quat).rotate(viewerNormal)
            val z1 = DieGeometry.project(rotated).third as Float
            val viewerNormal2 = DieGeometry.faceNormal((o2 as Number).toInt())
            val rotated2 = delegate.rotate(viewerNormal2)
            val z2 = DieGeometry.project(rotated2).third as Float
            // The operands are swapped here, so a face with z 0.8 sorts before one with 0.2.
            compareValues(z2, z1)
        }
        2 -> {
            // compareValues places a null key before any non-null key, and keys of different types
            // throw when compared.
            val selector = delegate as (Any?) -> Any?
            val key1 = selector.invoke(o1) as Comparable<*>?
            val key2 = selector.invoke(o2) as Comparable<*>?
            compareValues(key1, key2)
        }
        3 -> {
            val status1 = (o1 as CallParticipantItem).status
            // A status missing from the map ranks 99. With ranks 1 and 99, the mapped participant
            // comes first.
            val rank1 = ((delegate as Map<Any?, Any>)[status1] as Int?) ?: 99
            val status2 = (o2 as CallParticipantItem).status
            val rank2 = (delegate[status2] as Int?) ?: 99
            compareValues(rank1, rank2)
        }
        4 -> {
            // A nested SortKeyComparator decides first, and the participant name only breaks ties.
            val base = (delegate as SortKeyComparator).compare(o1, o2)
            if (base != 0) base
            else {
                val name1 = (o1 as CallParticipantItem).let {
                    // The name is the first non-null of full_name, username and user_id.
                    it.full_name ?: it.username ?: it.user_id
                }
                val name2 = (o2 as CallParticipantItem).let {
                    it.full_name ?: it.username ?: it.user_id
                }
                compareValues(name1, name2)
            }
        }
        5 -> {
            val base = (delegate as CenterDistanceComparator).compare(o1, o2)
            // On a center-distance tie the operands are swapped, so the candidate whose rect.left
            // is larger comes first.
            val leftPref = if (base != 0) base
            else compareValues(
                ((o2 as Pair<*, *>).first as AutoplayCandidate).rect.left,
                ((o1 as Pair<*, *>).first as AutoplayCandidate).rect.left,
            )
            leftPref
        }
        6 -> {
            // Null routes first, then by the position of the route's class in the priority list.
            // (The audio-device classes come from audioswitch, which no registry serves.)
            val class1 = o1?.javaClass
            val class2 = o2?.javaClass
            // run labels the block, so the first list match can return a result without leaving
            // compare.
            run {
                when {
                    class1 == null && class2 == null -> 0
                    class1 == null -> -1
                    class2 == null -> 1
                    class1 == class2 -> 0
                    else -> {
                        // The listed class found first wins. With list [A, B], o1 of class B and
                        // o2 of class A gives 1.
                        for (clazz in delegate as List<*>) {
                            if (clazz == class1 || clazz == class2) {
                                return@run if (clazz == class1) -1 else 1
                            }
                        }
                        // If neither class is in the list, the two rank equal.
                        0
                    }
                }
            }
        }
        else -> {
            // Ratios closest to the target aspect ratio come first.
            val ratio1 = (o1 as Rational).toFloat()
            val target1 = (delegate as Rational).toFloat()
            // The score is the smaller value divided by the larger, so it falls in 0 to 1. A
            // target of 16/9 (about 1.78) and a ratio of 4/3 (about 1.33) score 0.75.
            val score1 = if (ratio1 > target1) target1 / ratio1 else ratio1 / target1
            val ratio2 = (o2 as Rational).toFloat()
            val target2 = delegate.toFloat()
            val score2 = if (ratio2 > target2) target2 / ratio2 else ratio2 / target2
            score2.compareTo(score1)
        }
    }
}

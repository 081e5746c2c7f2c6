package androidx.work.impl.model

import dao.DaoContinuation
import live.vync.features.editor.ImageEditorState

/**
 * Parameter order picks the behaviour: (key, value) builds kind 1, (value, key) builds kind 0.
 */
class k_2 : Function1<Any?, Any?> {
    val kind: Int
    val value: Long
    val key: String?

    constructor(key: String?, value: Long) {
        this.kind = 1
        this.key = key
        this.value = value
    }

    constructor(value: Long, key: String?) {
        this.kind = 0
        this.value = value
        this.key = key
    }

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> return WorkSpecDao_Impl.s(key, value, obj as DaoContinuation)
            else -> {
                val s = obj as ImageEditorState
                // Only overlays whose id equals key get the new fontStyle. If none match, the copy
                // has the same overlays.
                return s.copy(textOverlays = s.textOverlays.map { overlay ->
                    if (overlay.id == key) {
                        overlay.copy(fontStyle = value)
                    } else {
                        overlay
                    }
                })
            }
        }
    }
}

/*
 * Adapts two video editor composables to Function2. classId 0 passes the captured MutableState to
 * videoEditorControls, and any other value passes the captured Function2 to previewContent as its
 * last argument.
 */
package live.vync.features.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class VideoEditorContentLambda implements Function2{
public final int classId;
public final Object captured;

public VideoEditorContentLambda(Object obj, int i) {
    this.classId = i;
    this.captured = obj;
}

@Override
public final Object invoke(Object obj, Object obj2) {
    switch (this.classId) {
        case 0:
            return VideoEditorScreenKt.videoEditorControls((MutableState) this.captured, (Composer) obj, (Integer) obj2);
        default:
            Function2 content = (Function2) this.captured;
            return VideoEditorScreenKt.previewContent((Composer) obj, (Integer) obj2, content);
    }
}
}

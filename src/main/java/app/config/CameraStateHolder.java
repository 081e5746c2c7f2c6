/*
 * Publishes a single CameraState, constructed once when this class initializes, through the final
 * static Companion field.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class CameraStateHolder {
    public static final CameraState Companion;

    static {
        CameraState cameraState = new CameraState();
        Companion = cameraState;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}

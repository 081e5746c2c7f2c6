/*
 * Holds the single AudioPlaybackState created during class initialization in the final static
 * Companion field, which the JVM assigns exactly once.
 */
package app.config;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.context.elements.ListPair;

public abstract class AudioPlaybackStateHolder {
    public static final AudioPlaybackState Companion;

    static {
        AudioPlaybackState audioPlaybackState = new AudioPlaybackState();
        Companion = audioPlaybackState;
        List list = CollectionsKt.emptyList();
        List list2 = CollectionsKt.emptyList();
        new ListPair(list, list2);
    }
}

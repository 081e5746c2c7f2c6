/*
 * Exposes one JsonFormat, built once when the class loads by JsonFactory from a
 * RoomSemanticsLambda given 16, and shared through a static final field.
 */
package live.vync.features.cylara.game.presence;

import drawable.JsonFactory;

import json.JsonFormat;

import live.vync.features.cylara.components.organisms.RoomSemanticsLambda;

/**
 * Holds a shared {@link JsonFormat} instance.
 */
public abstract class GamePresenceHolder {
    public static final JsonFormat registry = JsonFactory.create(new RoomSemanticsLambda(16));
}

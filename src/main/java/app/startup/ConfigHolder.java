package app.startup;

import camera.quirks.CameraQuirks;

import camera.output.BattleMappers;

import settings.SettingsItems;

public abstract class ConfigHolder {
    /**
     * Volatile, so a value set on one thread is visible to readers on others.
     */
    public static volatile CameraQuirks config;

    // Registers the callback once, when the class is first loaded.
    static {
        SettingsItems.instance.register(BattleMappers.get(), new ConfigCallback(0));
    }
}

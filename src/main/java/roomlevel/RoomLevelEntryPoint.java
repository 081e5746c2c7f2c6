/*
 * Lets code that Hilt does not inject fetch the singleton room-level stores, manager and
 * repository, by asking the application's singleton component for this interface.
 */
package roomlevel;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import live.vync.features.cylara.level.RoomLevelLadderStore;
import live.vync.features.cylara.level.RoomLevelStore;
import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

/**
 * Hilt entry point installed in the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface RoomLevelEntryPoint {
  RoomLevelStore roomLevelStore();

  /**
   * Hilt matches on the return type, so these method names need not match the types.
   */
  RoomLevelLadderStore levelLadderRepository();

  CylaRaManager cylaRaManager();

  CylaRaRepository roomHistoryRepository();
}

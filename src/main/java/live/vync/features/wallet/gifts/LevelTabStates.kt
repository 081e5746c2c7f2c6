package live.vync.features.wallet.gifts

/** The Level tab is loading the gifter, host and room standings. */
data object LevelTabLoadingState : LevelTabState

/** The gifter standing couldn't be loaded. */
data object LevelTabErrorState : LevelTabState

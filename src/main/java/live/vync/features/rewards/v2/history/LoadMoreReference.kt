package live.vync.features.rewards.v2.history

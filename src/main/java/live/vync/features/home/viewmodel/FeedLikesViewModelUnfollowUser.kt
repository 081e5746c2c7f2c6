package live.vync.features.home.viewmodel

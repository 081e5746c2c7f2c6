/*
 * Empty type shared by the playback event classes such as SeekTo, Refused and SetPlaying.
 */
package live.vync.features.cylara.watch;

public interface WatchEvent {}

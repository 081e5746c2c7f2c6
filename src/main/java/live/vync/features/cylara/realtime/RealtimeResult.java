package live.vync.features.cylara.realtime;

// Result of accepting an event into the reorder buffer
public interface RealtimeResult {}

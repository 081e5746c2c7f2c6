/*
 * Consumes a flow of LiveKit room events and reduces them to the current camera VideoTrack of one
 * participant, pushed into a producer channel. Only events whose participant matches identity are
 * acted on. Join and publish events request subscriptions, subscribe and unmute events send the
 * track, and unsubscribe, mute and disconnect events send null. When a channel send suspends, emit
 * returns the suspension marker so the flow waits for space.
 */
package live.vync.features.livestream.battle.away;

import io.livekit.android.events.RoomEvent;
import io.livekit.android.room.track.RemoteTrackPublication;
import io.livekit.android.room.track.Track;
import io.livekit.android.room.track.TrackPublication;
import io.livekit.android.room.track.VideoTrack;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.ProducerScope;

import kotlinx.coroutines.flow.FlowCollector;

/** Collects room events and sends the host's camera video track, or null when it goes away. */
public final class RoomEventCollector implements FlowCollector {

    public final ProducerScope room;
    public final String identity;

    public RoomEventCollector(ProducerScope room, String identity) {
        this.room = room;
        this.identity = identity;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // The cast assumes a flow of RoomEvent; any other element type throws ClassCastException
        // here.
        RoomEvent value = (RoomEvent) o;
        if (value instanceof RoomEvent.ParticipantConnected) {
            // A matching participant joining only triggers camera subscriptions. Nothing is sent
            // until the resulting TrackSubscribed event arrives.
            if (LiveKitAwayRoom$hostVideo$1.isParticipantIdentity(((RoomEvent.ParticipantConnected) value).getParticipant(), identity)) {
                LiveKitAwayRoom$hostVideo$1.subscribeToCameraTracks(((RoomEvent.ParticipantConnected) value).getParticipant());
            }
            return Unit.INSTANCE;
        }
        if (value instanceof RoomEvent.TrackPublished) {
            RoomEvent.TrackPublished trackPublished = (RoomEvent.TrackPublished) value;
            TrackPublication publication = trackPublished.getPublication();
            // Local publications are skipped, because only a RemoteTrackPublication can be
            // subscribed from here.
            if (LiveKitAwayRoom$hostVideo$1.isParticipantIdentity(trackPublished.getParticipant(), identity) && (publication instanceof RemoteTrackPublication)) {
                RemoteTrackPublication remoteTrackPublication = (RemoteTrackPublication) publication;
                LiveKitAwayRoom.getCompanion().getClass();
                // Sources outside MEDIA_SOURCES are left alone, and publications already
                // subscribed are not set again.
                if (LiveKitAwayRoom.MEDIA_SOURCES.contains(remoteTrackPublication.getSource()) && !remoteTrackPublication.getSubscribed()) {
                    remoteTrackPublication.setSubscribed(true);
                }
            }
            return Unit.INSTANCE;
        }
        if (value instanceof RoomEvent.TrackSubscribed) {
            if (LiveKitAwayRoom$hostVideo$1.isParticipantIdentity(((RoomEvent.TrackSubscribed) value).getParticipant(), identity) && ((RoomEvent.TrackSubscribed) value).getPublication().getSource() == Track.Source.CAMERA) {
                // A camera track that is not a VideoTrack is sent as null, so consumers clear the
                // view instead of keeping an old track.
                Object m = room.send(((RoomEvent.TrackSubscribed) value).getTrack() instanceof VideoTrack ? (VideoTrack) ((RoomEvent.TrackSubscribed) value).getTrack() : null, continuation);
                // If send suspends because the channel is full, the marker is returned so the
                // caller's coroutine resumes later; otherwise emit completes with Unit.
                return m == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? m : Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        if (value instanceof RoomEvent.TrackUnsubscribed) {
            // Losing the camera subscription clears the video; unsubscribes from other sources are
            // ignored.
            if (LiveKitAwayRoom$hostVideo$1.isParticipantIdentity(((RoomEvent.TrackUnsubscribed) value).getParticipant(), identity) && ((RoomEvent.TrackUnsubscribed) value).getPublications().getSource() == Track.Source.CAMERA) {
                Object m2 = room.send(null, continuation);
                return m2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? m2 : Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        if (value instanceof RoomEvent.TrackMuted) {
            if (LiveKitAwayRoom$hostVideo$1.isParticipantIdentity(((RoomEvent.TrackMuted) value).getParticipant(), identity) && ((RoomEvent.TrackMuted) value).getPublication().getSource() == Track.Source.CAMERA) {
                // Mute sends null and unmute resends the publication's current track, so the video
                // comes back without a new subscription.
                Object m3 = room.send(null, continuation);
                return m3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? m3 : Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        if (value instanceof RoomEvent.TrackUnmuted) {
            if (LiveKitAwayRoom$hostVideo$1.isParticipantIdentity(((RoomEvent.TrackUnmuted) value).getParticipant(), identity) && ((RoomEvent.TrackUnmuted) value).getPublication().getSource() == Track.Source.CAMERA) {
                Object m4 = room.send(((RoomEvent.TrackUnmuted) value).getPublication().getTrack() instanceof VideoTrack ? (VideoTrack) ((RoomEvent.TrackUnmuted) value).getPublication().getTrack() : null, continuation);
                return m4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? m4 : Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // Any event type not tested above is a no-op.
        if (!(value instanceof RoomEvent.ParticipantDisconnected)) {
            return Unit.INSTANCE;
        }
        // A matching participant leaving clears the video, whatever tracks it had.
        if (LiveKitAwayRoom$hostVideo$1.isParticipantIdentity(((RoomEvent.ParticipantDisconnected) value).getParticipant(), identity)) {
            Object m5 = room.send(null, continuation);
            return m5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? m5 : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Selects a serializer by a fixed integer id and hands it out through the Function0 interface, so
 * a caller can hold one small object per serializer and only obtain the serializer when invoke()
 * runs. Ids 0 to 5 and 22 build a new ListSerializer on every call; the others return whatever the
 * named static serializer methods give.
 */
package app.core;

import serialization.ListSerializer;
import serialization.IntSerializer;
import serialization.StringSerializer;

import kotlin.jvm.functions.Function0;

import live.social.features.cylara.game.model.LobbyRoster;
import live.social.features.cylara.game.model.RedactedGameState;
import live.social.features.cylara.game.model.SeatState;
import live.social.features.cylara.game.model.WireCard;
import live.vync.features.cylara.models.CylaRaMessage;
import live.vync.features.cylara.models.CylaRaParticipant;
import live.vync.features.editor.models.EditorAudioResponse;
import live.vync.features.editor.models.EditorAudioTrack;
import live.vync.features.home.api.BulkUploadRequest;
import live.vync.features.home.api.BulkUploadResponse;
import live.vync.features.home.api.ConfirmUploadRequest;
import live.vync.features.home.api.ConfirmUploadResponse;
import live.vync.features.home.api.PresignedUploadInfo;
import live.vync.features.search.models.GlobalSearchResponse;
import live.vync.features.search.models.SearchResultItem;
import live.vync.features.settings.api.ActivitiesResponse;
import live.vync.features.settings.api.ActivityItem;
import live.vync.features.settings.api.BlockedUsersResponse;
import live.vync.features.settings.api.MyCommentsPage;
import live.vync.features.settings.api.SearchHistoryResponse;
import live.vync.features.settings.api.SessionsResponse;
import live.vync.features.settings.api.TrustedDevicesResponse;
import live.vync.features.settings.api.TwoFactorBackupCodesResponse;

/**
 * Lazy serializer provider: the id fixed at construction picks which serializer invoke() returns.
 * Ids 0 to 28 map to the cases below. Every other id, negative ones included, gets the
 * CylaRaParticipant serializer, so a mistyped id gives the wrong serializer rather than an
 * error.
 */
public final class AppTheme implements Function0 {
    /**
     * Set once by the constructor, so one instance yields the same kind of serializer on every
     * call.
     */
    public final int $id;

    public AppTheme(int i) {
        this.$id = i;
    }

    /**
     * Returns Object, so callers cast to the serializer type they expect for the id they chose.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The switch runs again on each call and nothing is cached here, so keeping the result
        // avoids building list serializers again.
        switch (this.$id) {
            // Ids 0 and 1 both give a list of strings, and ids 3, 4 and 5 all give a list of
            // WireCard; the companion reads beside them do not change what is returned.
            case 0:
                LobbyRoster.Companion companion = LobbyRoster.Companion;
                return new ListSerializer(StringSerializer.INSTANCE);
            case 1:
                LobbyRoster.Companion companion2 = LobbyRoster.Companion;
                return new ListSerializer(StringSerializer.INSTANCE);
            case 2:
                RedactedGameState.Companion companion3 = RedactedGameState.Companion;
                return new ListSerializer(SeatState.$serializer.INSTANCE);
            case 3:
                RedactedGameState.Companion companion4 = RedactedGameState.Companion;
                return new ListSerializer(WireCard.$serializer.INSTANCE);
            case 4:
                RedactedGameState.Companion companion5 = RedactedGameState.Companion;
                return new ListSerializer(WireCard.$serializer.INSTANCE);
            case 5:
                SeatState.Companion companion6 = SeatState.Companion;
                return new ListSerializer(WireCard.$serializer.INSTANCE);
            // Ids 6 and 7 cover editor audio, 8 to 13 search results and their item fields, and 14
            // to 21 settings responses.
            case 6:
                return EditorAudioResponse.trackListSerializer();
            case 7:
                return EditorAudioTrack.serializer();
            case 8:
                return GlobalSearchResponse.resultsSerializer();
            case 9:
                return SearchResultItem.verificationBadgesSerializer();
            case 10:
                return SearchResultItem.mediaUrlsSerializer();
            case 11:
                return SearchResultItem.mediaInfoSerializer();
            case 12:
                return SearchResultItem.tagsSerializer();
            case 13:
                return SearchResultItem.topicsSerializer();
            case 14:
                return ActivitiesResponse.resultsSerializer();
            case 15:
                return ActivityItem.metadataSerializer();
            case 16:
                return BlockedUsersResponse.createUserListSerializer();
            case 17:
                return MyCommentsPage.resultsSerializer();
            case 18:
                return SearchHistoryResponse.resultsSerializer();
            case 19:
                return SessionsResponse.resultsSerializer();
            case 20:
                return TrustedDevicesResponse.serializer();
            case 21:
                return TwoFactorBackupCodesResponse.serializer();
            // Id 22 is a list of plain ints, and with ids 0 and 1 one of the few built only from a
            // built-in element serializer.
            case 22:
                return new ListSerializer(IntSerializer.INSTANCE);
            // Ids 23 to 27 cover upload requests and responses and 28 the chat message.
            case 23:
                return BulkUploadRequest.serializer();
            case 24:
                return BulkUploadResponse.serializer();
            case 25:
                return ConfirmUploadRequest.assetListSerializer();
            case 26:
                return ConfirmUploadResponse.resultListSerializer();
            case 27:
                return PresignedUploadInfo.serializer();
            case 28:
                return CylaRaMessage.serializer();
            default:
                return CylaRaParticipant.serializer();
        }
    }
}

/*
 * Declares the app's backend HTTP API as a Retrofit interface, so Retrofit generates the
 * implementation and every method maps to one relative endpoint under api/me or api/app. Every
 * method takes a trailing Continuation, which makes each one a Kotlin suspend call: it returns the
 * converted response body, or throws on a non-2xx status or a network failure. Request and
 * response types come from the backend data package and are converted by whatever converter the
 * Retrofit instance is built with. Media is the exception: it goes up as a raw RequestBody and
 * comes back as a raw ResponseBody. Some paths serve both a GET and a POST (messages, read-state),
 * and only the HTTP method tells them apart.
 */
package app.callerid;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.dornerex.phone.data.backend.AnnouncementResponse;
import app.dornerex.phone.data.backend.AppSignupRequest;
import app.dornerex.phone.data.backend.AppVersionResponse;
import app.dornerex.phone.data.backend.CallerIdResponse;
import app.dornerex.phone.data.backend.ContactsSyncRequest;
import app.dornerex.phone.data.backend.DeleteMessagesRequest;
import app.dornerex.phone.data.backend.DeviceTokenRequest;
import app.dornerex.phone.data.backend.DiagReportRequest;
import app.dornerex.phone.data.backend.DraftRequest;
import app.dornerex.phone.data.backend.DraftsResponse;
import app.dornerex.phone.data.backend.MeResponse;
import app.dornerex.phone.data.backend.MediaResponse;
import app.dornerex.phone.data.backend.MessagesResponse;
import app.dornerex.phone.data.backend.MissedCallsResponse;
import app.dornerex.phone.data.backend.MmsPendingRequest;
import app.dornerex.phone.data.backend.MsgsyncStatusResponse;
import app.dornerex.phone.data.backend.OkResponse;
import app.dornerex.phone.data.backend.ProfileRequest;
import app.dornerex.phone.data.backend.ProfileResponse;
import app.dornerex.phone.data.backend.ReadStateRequest;
import app.dornerex.phone.data.backend.ReadStateResponse;
import app.dornerex.phone.data.backend.ReplyRequest;
import app.dornerex.phone.data.backend.UpgradePreviewResponse;
import app.dornerex.phone.data.backend.UpgradeRequest;
import app.dornerex.phone.data.backend.UpgradeResponse;
import app.dornerex.phone.data.backend.UploadMessagesRequest;
import app.dornerex.phone.data.backend.UploadMessagesResponse;
import app.dornerex.phone.data.backend.VoicemailConfirmResponse;
import app.dornerex.phone.data.backend.VoicemailDeliveryRequest;
import app.dornerex.phone.data.backend.VoicemailDeliveryResponse;
import app.dornerex.phone.data.backend.VoicemailSetupRequest;
import app.dornerex.phone.data.backend.VoicemailSetupResponse;
import app.dornerex.phone.data.backend.VoicemailStatusResponse;
import app.dornerex.phone.data.backend.VoicemailsResponse;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path rather
 * than replacing it.
 */
public interface ApiService {
    @POST("api/me/upgrade")
    Object upgradePlan(@Body UpgradeRequest upgradeRequest, Continuation<? super UpgradeResponse> continuation);

    /**
     * This is the read-only counterpart of upgradePlan on the sibling path api/me/upgrade/preview;
     * it sends no body.
     */
    @GET("api/me/upgrade/preview")
    Object getUpgradePreview(Continuation<? super UpgradePreviewResponse> continuation);

    @POST("api/me/profile")
    Object updateProfile(@Body ProfileRequest profileRequest, Continuation<? super ProfileResponse> continuation);

    /**
     * Retrofit URL-encodes number and sends ignoreContacts as "true" or "false". If number is
     * null, the query parameter is left out entirely.
     */
    @GET("api/app/caller-id")
    Object getCallerId(@Query("number") String number, @Query("ignoreContacts") boolean ignoreContacts, Continuation<? super CallerIdResponse> continuation);

    @GET("api/me")
    Object getMe(Continuation<? super MeResponse> continuation);

    @GET("api/me/missed-calls")
    Object getMissedCalls(Continuation<? super MissedCallsResponse> continuation);

    /**
     * since and limit are boxed types so they can be null, and Retrofit drops null query values.
     * For example, getMessages(null, 50) requests api/app/messages?limit=50.
     */
    @GET("api/app/messages")
    Object getMessages(@Query("since") Long since, @Query("limit") Integer limit, Continuation<? super MessagesResponse> continuation);

    @POST("api/app/reply")
    Object sendReply(@Body ReplyRequest replyRequest, Continuation<? super OkResponse> continuation);

    /**
     * This uses the same path as getMessages; only the POST method makes it an upload.
     */
    @POST("api/app/messages")
    Object uploadMessages(@Body UploadMessagesRequest uploadMessagesRequest, Continuation<? super UploadMessagesResponse> continuation);

    /**
     * The RequestBody is sent unconverted with its own content type, so the caller chooses the
     * encoding, for example multipart or raw bytes.
     */
    @POST("api/app/media")
    Object uploadMedia(@Body RequestBody mediaBody, Continuation<? super MediaResponse> continuation);

    /**
     * The raw ResponseBody streams from the open connection, so the caller has to read or close it
     * to release the connection. id is URL-encoded into the path.
     */
    @GET("api/app/media/{id}")
    Object getMedia(@Path("id") String id, Continuation<? super ResponseBody> continuation);

    @POST("api/app/voicemail/delivery")
    Object sendVoicemailDelivery(@Body VoicemailDeliveryRequest voicemailDeliveryRequest, Continuation<? super VoicemailDeliveryResponse> continuation);

    @POST("api/app/signup")
    Object signup(@Body AppSignupRequest appSignupRequest, Continuation<? super OkResponse> continuation);

    @GET("api/me/voicemails")
    Object getVoicemails(Continuation<? super VoicemailsResponse> continuation);

    @POST("api/app/voicemail/start-setup")
    Object startVoicemailSetup(@Body VoicemailSetupRequest voicemailSetupRequest, Continuation<? super VoicemailSetupResponse> continuation);

    @GET("api/app/version")
    Object getAppVersion(Continuation<? super AppVersionResponse> continuation);

    @GET("api/app/announcement")
    Object getAnnouncement(Continuation<? super AnnouncementResponse> continuation);

    /**
     * Registering and removing a token share DeviceTokenRequest and differ only in the path.
     */
    @POST("api/app/device-token")
    Object registerDeviceToken(@Body DeviceTokenRequest deviceTokenRequest, Continuation<? super OkResponse> continuation);

    @POST("api/app/device-token/remove")
    Object removeDeviceToken(@Body DeviceTokenRequest deviceTokenRequest, Continuation<? super OkResponse> continuation);

    @POST("api/app/contacts")
    Object syncContacts(@Body ContactsSyncRequest contactsSyncRequest, Continuation<? super OkResponse> continuation);

    /**
     * The id is percent-encoded, so an id containing "/" stays a single path segment.
     */
    @DELETE("api/app/voicemails/{id}")
    Object deleteVoicemail(@Path("id") String id, Continuation<? super OkResponse> continuation);

    @POST("api/app/voicemails/{id}/save")
    Object setVoicemailSaved(@Path("id") String id, @Query("saved") boolean saved, Continuation<? super OkResponse> continuation);

    @POST("api/app/voicemails/{id}/read")
    Object markVoicemailRead(@Path("id") String id, @Query("read") boolean read, Continuation<? super OkResponse> continuation);

    @GET("api/app/voicemail/status")
    Object getVoicemailStatus(Continuation<? super VoicemailStatusResponse> continuation);

    /**
     * This POST carries no body and no parameters; the server decides from the request alone.
     */
    @POST("api/app/voicemail/confirm")
    Object confirmVoicemail(Continuation<? super VoicemailConfirmResponse> continuation);

    /**
     * The message-sync setup reuses the voicemail setup response type rather than a type of its
     * own.
     */
    @POST("api/app/msgsync/start-setup")
    Object startMsgsyncSetup(Continuation<? super VoicemailSetupResponse> continuation);

    @POST("api/app/msgsync/confirm")
    Object confirmMsgsync(Continuation<? super OkResponse> continuation);

    @GET("api/app/msgsync-status")
    Object getMsgsyncStatus(Continuation<? super MsgsyncStatusResponse> continuation);

    /**
     * GET and POST on api/app/read-state read and write the same resource; updateReadState sends a
     * ReadStateRequest body.
     */
    @GET("api/app/read-state")
    Object getReadState(Continuation<? super ReadStateResponse> continuation);

    @POST("api/app/read-state")
    Object updateReadState(@Body ReadStateRequest readStateRequest, Continuation<? super OkResponse> continuation);

    /**
     * Deletion is a POST with a body rather than a DELETE, so the message list travels in
     * DeleteMessagesRequest.
     */
    @POST("api/app/messages/delete")
    Object deleteMessages(@Body DeleteMessagesRequest deleteMessagesRequest, Continuation<? super OkResponse> continuation);

    @POST("api/app/mms-pending")
    Object syncMmsPending(@Body MmsPendingRequest mmsPendingRequest, Continuation<? super OkResponse> continuation);

    @POST("api/app/diag")
    Object sendDiagReport(@Body DiagReportRequest diagReportRequest, Continuation<? super OkResponse> continuation);

    @GET("api/app/drafts")
    Object getDrafts(Continuation<? super DraftsResponse> continuation);

    @POST("api/app/draft")
    Object saveDraft(@Body DraftRequest draftRequest, Continuation<? super OkResponse> continuation);
}

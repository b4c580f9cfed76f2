package com.norrilio.gevx2016.engine.api;

import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.engine.api.model.BookmarkRequest;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyCategory;
import com.norrilio.gevx2016.model.DeviceToken;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.FloorPlan;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.MapResponse;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.model.PageDetail;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.SpeakerCategory;
import com.norrilio.gevx2016.model.SpeakerWithGroup;
import com.norrilio.gevx2016.model.Tag;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface of the event server. Paths are named after the methods; event ids go as the
 * eventId query parameter, single resources by id in the path.
 */
public interface ApiService {

    /**
     * The grant type is sent as a url-encoded form field. The returned AccessToken becomes a
     * bearer header through AccessTokenTransformer.
     */
    @FormUrlEncoded
    @POST("api/getAccessToken")
    Call<AccessToken> getAccessToken(@Field("grant_type") String grantType);

    /**
     * Credentials go as url-encoded fields, not JSON. If the resulting header is stored in
     * ApiHeaders with the password grant type as its body, the interceptor drops it again once the
     * stored login content is cleared.
     */
    @FormUrlEncoded
    @POST("api/requestLogin")
    Call<AuthResponse> requestLogin(@Field("email") String email, @Field("password") String password,
                                    @Field("grant_type") String grantType, @Field("eventId") String eventId);

    @GET("api/requestEventConfig")
    Call<EventConfigResponse> requestEventConfig(@Query("eventId") String eventId);

    @GET("api/requestMenus")
    Call<ArrayList<MenusResponse>> requestMenus(@Query("eventId") String eventId);

    /**
     * Path values are inserted URL-encoded, and Retrofit rejects a null one with an
     * IllegalArgumentException when the request is built.
     */
    @GET("api/requestSubMenus/{menuId}")
    Call<MenusResponse> requestSubMenus(@Path("menuId") String menuId);

    @GET("api/requestFeaturedItems")
    Call<List<FeaturedItem>> requestFeaturedItems(@Query("eventId") String eventId);

    @GET("api/requestPageDetail/{pageId}")
    Call<PageDetail> requestPageDetail(@Path("pageId") String pageId);

    @GET("api/requestAgendas")
    Call<List<Session>> requestAgendas(@Query("eventId") String eventId);

    @GET("api/requestAgenda/{sessionId}")
    Call<Session> requestAgenda(@Path("sessionId") String sessionId);

    @GET("api/requestSessionGroups")
    Call<List<Group>> requestSessionGroups(@Query("eventId") String eventId, @Query("sessionId") String sessionId);

    @GET("api/requestSessionSets")
    Call<List<SessionSet>> requestSessionSets(@Query("eventId") String eventId);

    /**
     * This is a POST with eventId in the query string and the BookmarkRequest turned into JSON by
     * Gson as the body.
     */
    @POST("api/addBookmark")
    Call<BookmarkResponse> addBookmark(@Query("eventId") String eventId, @Body BookmarkRequest bookmarkRequest);

    @DELETE("api/deleteBookmark/{bookmarkId}")
    Call<BookmarkResponse> deleteBookmark(@Path("bookmarkId") String bookmarkId);

    @GET("api/requestBookmarkedSessions")
    Call<List<BookmarkResponse>> requestBookmarkedSessions(@Query("eventId") String eventId);

    @GET("api/requestGroup/{groupId}")
    Call<Group> requestGroup(@Path("groupId") String groupId);

    @GET("api/requestSpeakers")
    Call<List<Speaker>> requestSpeakers(@Query("eventId") String eventId);

    @GET("api/requestSpeaker/{speakerId}")
    Call<Speaker> requestSpeaker(@Path("speakerId") String speakerId);

    /**
     * A list query repeats the parameter for each element: ids ["1","2"] gives "?ids=1&ids=2", and
     * an empty list adds no parameter.
     */
    @GET("api/requestSpeakersByIds")
    Call<List<Speaker>> requestSpeakersByIds(@Query("ids") List<String> speakerIds);

    @GET("api/requestSpeakerSessions")
    Call<List<Session>> requestSpeakerSessions(@Query("eventId") String eventId, @Query("speakerId") String speakerId);

    @GET("api/requestSpeakerCategories")
    Call<List<SpeakerCategory>> requestSpeakerCategories(@Query("eventId") String eventId);

    /**
     * As in requestSessionGroups, both ids go as query parameters, and a null sessionId is simply
     * left out.
     */
    @GET("api/requestSpeakersWithGroups")
    Call<List<SpeakerWithGroup>> requestSpeakersWithGroups(@Query("eventId") String eventId, @Query("sessionId") String sessionId);

    @GET("api/requestFloorPlan")
    Call<List<FloorPlan>> requestFloorPlan(@Query("eventId") String eventId);

    @GET("api/requestMap/{mapId}")
    Call<MapResponse> requestMap(@Path("mapId") String mapId);

    @GET("api/requestTags")
    Call<List<Tag>> requestTags(@Query("eventId") String eventId);

    @GET("api/requestCompanies")
    Call<List<Company>> requestCompanies(@Query("eventId") String eventId);

    @GET("api/requestCompany/{companyId}")
    Call<Company> requestCompany(@Path("companyId") String companyId);

    @GET("api/requestCompanyCategories")
    Call<List<CompanyCategory>> requestCompanyCategories(@Query("eventId") String eventId);

    /**
     * This call is form-encoded like login, so eventId here is a body field, not the query
     * parameter that the GET calls use.
     */
    @FormUrlEncoded
    @POST("api/postDeviceToken")
    Call<DeviceToken> postDeviceToken(@Field("eventId") String eventId, @Field("token") String token,
                                      @Field("gateway") String gateway);

    /**
     * getProfile and postProfile put the user id in the path, so the id must be non-null and is
     * URL-encoded before sending.
     */
    @GET("api/getProfile/{userId}")
    Call<User> getProfile(@Path("userId") String userId);

    /**
     * The whole User is turned into JSON by Gson and sent as the body; the response is parsed into
     * a new User.
     */
    @POST("api/postProfile/{userId}")
    Call<User> postProfile(@Path("userId") String userId, @Body User user);

    /**
     * Multipart upload of the image file; the part is named "avatar".
     */
    @Multipart
    @POST("api/postAvatar/{userId}")
    Call<User> postAvatar(@Path("userId") String userId,
                          @Part("avatar\"; filename=\"avatar.jpg") RequestBody avatar);
}

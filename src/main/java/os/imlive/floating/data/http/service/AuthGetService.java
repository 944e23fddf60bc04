/*
 * Retrofit GET calls that return the raw response body as a String inside LiveData, leaving
 * parsing to the caller.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthGetService {

    /**
     * These paths have no leading slash, so Retrofit resolves them under the base URL's own path.
     */
    @GET("sns/oauth2/access_token")
    LiveData<String> getWxInfo(@Query("appid") String appId,
                               @Query("secret") String secret,
                               @Query("code") String code,
                               @Query("grant_type") String grantType);

    @GET("me")
    LiveData<String> getQqInfo(@Query("access_token") String accessToken,
                               @Query("unionid") String unionId);
}

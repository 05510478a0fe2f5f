/*
 * Declares the HTTP endpoints that ApiHolder hands to Retrofit, which turns each method into a
 * request and parses the JSON reply into the declared model with Gson.
 */
package app.api;

import com.telrario.emadchemical.model.CourseDocumentModel;
import com.telrario.emadchemical.model.CourseResourceModel;
import com.telrario.emadchemical.model.MsgModel;
import com.telrario.emadchemical.model.VimeoVideoModel;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Multipart POST to request, resolved against the base URL. The caller builds both RequestBody
     * parts, named string and virsion, and must run the returned Call itself.
     */
    @POST("request")
    @Multipart
    Call<MsgModel> sendRequest(@Part("string") RequestBody jwsToken, @Part("virsion") RequestBody versionCode);

    @GET
    Object fetchCourseResource(@Url String url, Continuation<? super CourseResourceModel> continuation);

    @GET
    Object fetchCourseDocument(@Url String url, Continuation<? super CourseDocumentModel> continuation);

    @GET
    Object fetchVimeoVideo(@Url String url, Continuation<? super VimeoVideoModel> continuation);

}

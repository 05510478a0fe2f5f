/*
 * Receives the SafetyNet attestation result and sends its JWS string, with a fixed version code of
 * "1", to the server as multipart form parts. The server's reply goes to a JwsVerifyCallback along
 * with the JWS and the caller's callback. The request is enqueued, so the outcome arrives
 * asynchronously.
 */
package app.safetynet;

import com.telrario.emadchemical.model.MsgModel;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

import app.api.ApiHolder;
import app.api.ApiService;

import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class AttestationSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public AttestationSuccessListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        Function1 setItem = this.callback;
        // The task result is cast to AttestationResponse; any other type throws
        // ClassCastException.
        SafetyNetApi.AttestationResponse response = (SafetyNetApi.AttestationResponse) result;
        String jwsResult = response.getJwsResult();
        RequestBody jwsToken = RequestBody.create(MediaType.parse("multipart/form-data"), jwsResult);
        RequestBody versionCode = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        ApiHolder apiHolder = ApiHolder.INSTANCE;
        ApiService serviceApi = apiHolder.getRetrofitService();
        Call<MsgModel> call = serviceApi.sendRequest(jwsToken, versionCode);
        // The raw JWS is passed on so the callback can decode its payload itself once the server
        // accepts it.
        call.enqueue(new JwsVerifyCallback(jwsResult, setItem));

    }
}

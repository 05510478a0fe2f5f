/*
 * Handles the server's reply to a JWS verification request and reports a device-integrity decision
 * through onResult. A successful reply whose msg is missing or has a non-zero run status counts as
 * a pass. With run status 0, the reply's status decides. Status 1 decodes the JWS payload locally,
 * stores a passing basic-integrity flag in preferences and reports that flag. Any other status
 * shows the server's message. HTTP errors and empty bodies show the generic error toast without
 * calling onResult; a network failure shows it and reports false.
 */
package app.safetynet;

import android.app.Activity;
import android.content.SharedPreferences;

import com.telrario.emadchemical.R;
import com.telrario.emadchemical.model.JWSBody;
import com.telrario.emadchemical.model.Msg;
import com.telrario.emadchemical.model.MsgModel;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.JSONObjectUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.Map;

public final class JwsVerifyCallback implements Callback<MsgModel> {
    /**
     * The compact JWS returned by the attestation API, expected as dot-separated Base64URL parts.
     */
    public final String jwsToken;
    /**
     * Called at most once per response, and not at all on an HTTP error, an empty body or a
     * rejected status.
     */
    public final Function1<Boolean, Unit> onResult;

    @SuppressWarnings("unchecked")
    public JwsVerifyCallback(String jwsToken, Function1<? super Boolean, Unit> onResult) {
        this.jwsToken = jwsToken;
        // The cast only narrows the wildcard; Function1 takes its argument as Object at run time,
        // so nothing is checked here.
        this.onResult = (Function1<Boolean, Unit>) onResult;
    }

    @Override
    public void onResponse(Call<MsgModel> call, Response<MsgModel> response) {
        try {
            // Non-2xx responses and null bodies fall through to the generic error toast below.
            if (response.isSuccessful()) {
                Object responseBody = response.body();
                if (responseBody != null) {
                    Msg msg = ((MsgModel) responseBody).getMsg();
                    // Only run status 0 leads on to verification. A missing msg or any other run
                    // status reports success at once; e.g. run status 1 calls onResult(true).
                    if (msg != null && msg.getRunStatus() == 0) {
                        MsgModel model = response.body();
                        boolean isVerified;
                        if (model != null) {
                            Msg statusMsg = model.getMsg();
                            // Status 1 is acceptance; 0 or any other value goes to the message
                            // toast.
                            if (statusMsg != null && statusMsg.getStatus() == 1) {
                                isVerified = true;
                            } else {
                                isVerified = false;
                            }
                        } else {
                            isVerified = false;
                        }

                        if (isVerified) {
                            // Split the compact JWS into its Base64URL parts
                            String jws = this.jwsToken.trim();
                            // The indexes mark the dot separators: for "a.b.c", firstDot is 1 and
                            // secondDot is 3, giving the parts "a", "b" and "c".
                            int firstDot = jws.indexOf(".");
                            if (firstDot == -1) {
                                throw new ParseException("Invalid serialized unsecured/JWS/JWE object: Missing part delimiters",
                                        0);
                            }
                            int secondStart = firstDot + 1;
                            int secondDot = jws.indexOf(".", secondStart);
                            if (secondDot == -1) {
                                throw new ParseException("Invalid serialized unsecured/JWS/JWE object: Missing second delimiter",
                                        0);
                            }
                            int thirdStart = secondDot + 1;
                            int thirdDot = jws.indexOf(".", thirdStart);
                            Base64URL[] parts;
                            // With no third dot the token has exactly three parts, the JWS form,
                            // and the last part runs to the end of the string.
                            if (thirdDot == -1) {
                                parts = new Base64URL[]{new Base64URL(jws.substring(0, firstDot)),
                                        new Base64URL(jws.substring(secondStart, secondDot)),
                                        new Base64URL(jws.substring(thirdStart))};
                            } else {
                                // A third dot means the five-part layout, which needs exactly four
                                // dots. It is split here but then rejected by the count check
                                // below.
                                int fourthStart = thirdDot + 1;
                                int fourthDot = jws.indexOf(".", fourthStart);
                                if (fourthDot == -1) {
                                    throw new ParseException("Invalid serialized JWE object: Missing fourth delimiter",
                                            0);
                                }
                                if (fourthDot != -1 && jws.indexOf(".", fourthDot + 1) != -1) {
                                    throw new ParseException("Invalid serialized unsecured/JWS/JWE object: Too many part delimiters",
                                            0);
                                }
                                parts = new Base64URL[]{new Base64URL(jws.substring(0, firstDot)),
                                        new Base64URL(jws.substring(secondStart, secondDot)),
                                        new Base64URL(jws.substring(thirdStart, thirdDot)),
                                        new Base64URL(jws.substring(fourthStart, fourthDot)),
                                        new Base64URL(jws.substring(fourthDot + 1))};
                            }
                            // Only a three-part token gets past here; a five-part one ends with a
                            // ParseException, which onResponse rethrows through sneakyThrow.
                            if (parts.length != 3) {
                                throw new ParseException("Unexpected number of Base64URL parts, must be three", 0);
                            }
                            // The JWSObject constructor parses the header part too, so a header
                            // that is not a valid JWS header throws ParseException here.
                            JWSObject jwsObject = new JWSObject(parts[0], parts[1], parts[2]);
                            Gson gson = new Gson();
                            // The payload's string form is its decoded JSON text.
                            String payloadJson = jwsObject.getPayload().toString();
                            Map<String, Object> payloadMap;
                            if (payloadJson != null) {
                                try {
                                    // Payload text that is not a JSON object leaves payloadMap
                                    // null.
                                    payloadMap = JSONObjectUtils.parse(payloadJson, -1);
                                } catch (ParseException e) {
                                    payloadMap = null;
                                }
                            } else {
                                payloadMap = null;
                            }
                            // bodyJson is the map's toString form, not JSON; e.g. a one-entry map
                            // prints as {k=true}. Gson reads that leniently below.
                            String bodyJson = payloadMap.toString();
                            Class<JWSBody> bodyClass = JWSBody.class;
                            // Read the payload text into JWSBody with a lenient reader
                            Object parsed;
                            if (bodyJson == null) {
                                parsed = null;
                            } else {
                                StringReader reader = new StringReader(bodyJson);
                                JsonReader jsonReader = new JsonReader(reader);
                                jsonReader.setLenient(false);
                                // Lenient mode lets the reader accept the toString form: unquoted
                                // names and = between a name and its value.
                                jsonReader.setLenient(true);
                                boolean isEmpty = true;
                                try {
                                    // peek forces the first token; an EOFException before this
                                    // succeeds means empty input, which gives null instead of an
                                    // error.
                                    jsonReader.peek();
                                    isEmpty = false;
                                    parsed = gson.getAdapter(TypeToken.get(JWSBody.class)).read(jsonReader);
                                } catch (EOFException e) {
                                    // An EOF after the first token means the text ended in the
                                    // middle of a value, so it counts as a syntax error.
                                    if (!isEmpty) {
                                        throw new JsonSyntaxException(e);
                                    }
                                    parsed = null;
                                } catch (IllegalStateException e) {
                                    throw new JsonSyntaxException(e);
                                } catch (IOException e) {
                                    throw new JsonSyntaxException(e);
                                } catch (AssertionError e) {
                                    throw new AssertionError("AssertionError (GSON 2.8.5): " + e.getMessage(), e);
                                } finally {
                                    // The reader goes back to strict mode even when reading
                                    // throws.
                                    jsonReader.setLenient(false);
                                }
                                if (parsed != null) {
                                    try {
                                        // After a successful read, anything left besides the end
                                        // of the document, such as a second value, is rejected.
                                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                            throw new JsonIOException("JSON document was not fully consumed.");
                                        }
                                    } catch (MalformedJsonException e) {
                                        throw new JsonSyntaxException(e);
                                    } catch (IOException e) {
                                        throw new JsonIOException(e);
                                    }
                                }
                            }
                            // Primitives.wrap leaves a non-primitive class unchanged, so this is a
                            // plain checked cast to JWSBody.
                            JWSBody body = Primitives.wrap(bodyClass).cast(parsed);
                            // Only a passing device is stored as isValid=true; a failing one
                            // leaves any earlier stored value as it was.
                            if (body.getBasicIntegrity()) {
                                Activity mContext = AppState.mContext.get();
                                SharedPreferences preferences;
                                if (mContext == null) {
                                    preferences = null;
                                } else {
                                    // Mode 0 is Context.MODE_PRIVATE.
                                    preferences = mContext.getSharedPreferences("math_pref_key", 0);
                                }
                                if (preferences != null) {
                                    SharedPreferences.Editor editor = preferences.edit();
                                    if (editor != null) {
                                        SharedPreferences.Editor validEditor = editor.putBoolean("isValid", true);
                                        if (validEditor != null) {
                                            // apply writes to disk asynchronously, so the flag may
                                            // not be persisted yet when onResult runs.
                                            validEditor.apply();
                                        }
                                    }
                                }
                            }
                            // Called whatever the flag's value, so the caller gets false for a
                            // device that fails basic integrity.
                            this.onResult.invoke(body.getBasicIntegrity());
                        } else {
                            // Rejected status: shows the server's message, which may be null, and
                            // does not call onResult.
                            AppState appState = AppState.instance;
                            MsgModel errorModel = response.body();
                            String message;
                            if (errorModel != null) {
                                Msg errorMsg = errorModel.getMsg();
                                if (errorMsg != null) {
                                    message = errorMsg.getMessage();
                                } else {
                                    message = null;
                                }
                            } else {
                                message = null;
                            }

                            appState.showToast(message);
                        }
                    } else {
                        this.onResult.invoke(true);
                    }

                    // Every path that reached a non-null body stops here and skips the generic
                    // error toast.
                    return;
                }
            }

            AppState instance = AppState.instance;
            Activity mContext = AppState.mContext.get();
            String errorString = mContext != null ? mContext.getString(R.string.error) : null;
            instance.showToast(errorString);
        } catch (ParseException e) {
            // ParseException is checked and Callback.onResponse cannot declare it, so it is
            // rethrown unwrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onFailure(Call<MsgModel> call, Throwable t) {
        // Network or conversion failure: the user sees the generic error and the caller gets
        // false.
        AppState appState = AppState.instance;
        Activity mContext = AppState.mContext.get();
        String error = mContext != null ? mContext.getString(R.string.error) : null;
        appState.showToast(error);
        this.onResult.invoke(false);
    }

    // Rethrows a checked exception unchanged, since the callback cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

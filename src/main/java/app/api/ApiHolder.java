/*
 * Builds, once and on first use, the Retrofit-backed ApiService that the app's network calls go
 * through. The static initializer wraps ServiceInitializer in a Kotlin Lazy, and
 * getRetrofitService pulls the value out of it. So the HTTP client, the Gson converter and the
 * base URL from serverUrl are set up on that first call, not when the class loads.
 * ServiceInitializer.invoke also rejects a base URL without a trailing slash and a generic
 * ApiService before it asks Retrofit for the proxy.
 */
package app.api;

import com.google.gson.Gson;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ApiHolder {

    public static final ApiHolder INSTANCE = new ApiHolder();

    /**
     * Holds the ApiService proxy; LazyKt.lazy with no mode given is synchronized, so callers that
     * arrive together on first use share a single run of invoke.
     */
    public static final Lazy retrofitService;

    static {
        ServiceInitializer initializer = ServiceInitializer.INSTANCE;
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        retrofitService = LazyKt.lazy(initializer);
    }

    /**
     * The course server: the system property course.server, or the app's own server by default.
     */
    public static String serverUrl() {
        // HttpUrl.get in ServiceInitializer.invoke parses this value. A property set to a
        // malformed URL, or to one whose path lacks a trailing slash, fails there with
        // IllegalArgumentException.
        return System.getProperty("course.server", "https://courses.example/");
    }

    public final ApiService getRetrofitService() {
        // The first call here runs ServiceInitializer.invoke, and any exception it throws reaches
        // the caller of getRetrofitService.
        Object value = retrofitService.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-retrofitService>(...)");
        // ServiceInitializer.invoke only ever returns an ApiService proxy, so this cast holds.
        return (ApiService) value;
    }

    public static final class ServiceInitializer extends Lambda implements Function0 {

        public static final ServiceInitializer INSTANCE = new ServiceInitializer();

        public ServiceInitializer() {
            super(0);
        }

        // Builds the HTTP client and the Retrofit instance, then creates the ApiService proxy
        @Override
        public final Object invoke() {
            ApiHolder holder = ApiHolder.INSTANCE;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(1L, TimeUnit.MINUTES);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(15L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            Gson gson = new Gson();

            HttpUrl baseUrl = HttpUrl.get(serverUrl());
            List<String> pathSegments = baseUrl.pathSegments();
            // A path ending in / has an empty last segment, so /api/ gives [api, ""] and passes,
            // while /api gives [api] and is rejected. Without the slash, a relative path such as
            // request would resolve against the parent of api.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            // As on a device, where Retrofit calls back on the main thread; a JVM host (Robolectric)
            // would otherwise call back on OkHttp's own thread.
            Handler mainThread = new Handler(Looper.getMainLooper());
            Executor callbackExecutor = mainThread::post;

            Retrofit retrofit = new Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(baseUrl).callbackExecutor(callbackExecutor).build();
            Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .client(okHttpClient)\n            .addConverterFactory(GsonConverterFactory.create())\n            .baseUrl(\"https://courses.example/\")\n            .build()");

            if (!ApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            } else {
                ArrayDeque deque = new ArrayDeque(1);
                deque.add(ApiService.class);

                // Walks ApiService and every interface it extends, breadth-first, and stops the
                // build at the first one that declares type parameters, naming it in the message.
                // ApiService declares no superinterfaces, so only it is checked.
                while (!deque.isEmpty()) {
                    Class current = (Class) deque.removeFirst();
                    if (current.getTypeParameters().length != 0) {
                        StringBuilder message = (new StringBuilder("Type parameters are unsupported on ")).append(current.getName());
                        if (current != ApiService.class) {
                            message.append(" which is an interface of ").append(ApiService.class.getName());
                        }

                        throw new IllegalArgumentException(message.toString());
                    }

                    Collections.addAll(deque, current.getInterfaces());
                }

                // Every call on the returned object goes through the proxy that Retrofit builds
                // for ApiService.
                return retrofit.create(ApiService.class);

            }
        }
    }

}

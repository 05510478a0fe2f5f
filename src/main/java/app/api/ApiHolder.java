package app.api;

import com.google.gson.Gson;

import f.c_2;
import f.g_2;
import f.n.b.f_2;

import h.l0.e_2;
import h.v;
import h.z;

import j.a0;
import j.i_2;
import j.r;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the one ApiService entry point. The service comes from retrofitService, which the static
 * block sets up with ServiceInitializer.
 */
public final class ApiHolder {

    public static final ApiHolder INSTANCE = new ApiHolder();

    public static final c_2 retrofitService;

    static {
        ServiceInitializer initializer = ServiceInitializer.INSTANCE;
        f_2.e(initializer, "initializer");
        retrofitService = new g_2<>(initializer, null, 2);
    }

    public final ApiService getRetrofitService() {
        Object value = retrofitService.getValue();
        f_2.d(value, "<get-retrofitService>(...)");
        // ServiceInitializer.b only ever returns an ApiService proxy, so this cast holds.
        return (ApiService) value;
    }

    public static final class ServiceInitializer extends f.n.b.g_2 implements f.n.a.a {

        public static final ServiceInitializer INSTANCE = new ServiceInitializer();

        public ServiceInitializer() {
            super(0);
        }

        // Builds the HTTP client and the Retrofit instance, then creates the ApiService proxy
        @Override
        public final Object b() {
            ApiHolder holder = ApiHolder.INSTANCE;
            z.b_2 builder = new z.b_2();
            // Three client timeouts are set: one minute, 30 seconds and 15 seconds.
            builder.s = e_2.b("timeout", 1L, TimeUnit.MINUTES);
            builder.t = e_2.b("timeout", 30L, TimeUnit.SECONDS);
            builder.u = e_2.b("timeout", 15L, TimeUnit.SECONDS);
            z client = new z(builder);

            j.v platform = j.v.a;
            ArrayList converterFactories = new ArrayList();
            ArrayList callAdapterFactories = new ArrayList();
            Gson gson = new Gson();
            converterFactories.add(new j.f0.a.a(gson));

            v.a urlBuilder = new v.a();
            urlBuilder.c(null, "https://courses.example/");
            v baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.g;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Executor callbackExecutor = platform.a();

            ArrayList callAdapterFactories_ = new ArrayList(callAdapterFactories);
            i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
            // Call adapter order matters. Caller factories come first (none here), then j.g_2.a
            // only when platform.b is set, then the default one bound to the callback executor.
            callAdapterFactories_.addAll(platform.b ? Arrays.asList(j.g_2.a, defaultCallAdapterFactory) : Collections.singletonList(defaultCallAdapterFactory));

            // The capacity matches exactly what gets added: one built-in factory, the Gson one,
            // and one more when platform.b is set, so 2 or 3.
            ArrayList converterFactories_ = new ArrayList(1 + converterFactories.size() + (platform.b ? 1 : 0));
            converterFactories_.add(new j.c_2());
            converterFactories_.addAll(converterFactories);
            converterFactories_.addAll(platform.b ? Collections.singletonList(r.a) : Collections.emptyList());

            a0 retrofit = new a0(client, baseUrl, Collections.unmodifiableList(converterFactories_), Collections.unmodifiableList(callAdapterFactories_), callbackExecutor, false);
            f_2.d(retrofit, "Builder()\n            .client(okHttpClient)\n            .addConverterFactory(GsonConverterFactory.create())\n            .baseUrl(\"https://courses.example/\")\n            .build()");

            // Proxy.newProxyInstance accepts only interfaces, so a class here fails early with a
            // readable message.
            if (!ApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            } else {
                ArrayDeque deque = new ArrayDeque(1);
                deque.add(ApiService.class);

                // Walks ApiService and every super-interface breadth-first. A generic type
                // anywhere aborts setup; the message names that type, and also ApiService when the
                // type is a parent.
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

                // When retrofit.f is set, each method goes to retrofit.b up front rather than on
                // first call. Static methods are always skipped; default methods are skipped only
                // when platform.b is set.
                if (retrofit.f) {
                    j.v platform_ = j.v.a;
                    Method[] methods = ApiService.class.getDeclaredMethods();
                    int count = methods.length;

                    int i;
                    for (i = 0; i < count; ++i) {
                        Method method = methods[i];
                        if (!platform_.b || !method.isDefault()) {
                            if (!Modifier.isStatic(method.getModifiers())) {
                                retrofit.b(method);
                            }
                        }
                    }
                }

                // Every call on the returned object goes through the j.z handler built from
                // retrofit and ApiService.
                return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new j.z(retrofit, ApiService.class));

            }
        }
    }

}

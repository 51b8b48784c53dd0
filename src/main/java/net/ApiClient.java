/*
 * Builds and caches the Retrofit ApiService. getInstance rebuilds it whenever serverUrl returns an
 * address other than the cached one. Each request passes an interceptor that adds the saved Token
 * header, then a basic logger. Retrofit asks converter factories in the order they were added, and
 * EnvelopeConverterFactory always returns a response converter, so every response is unwrapped
 * there. Gson's own factory still writes the @Body request objects, because the envelope factory
 * offers no request converter.
 */
package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.BaseBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Holds the one ApiService; the server's address is the system property "api.base.url". */
public final class ApiClient {
    private static ApiClient instance;
    private final String baseUrl;
    public final ApiService apiService;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // JSON dates are both read and written in this pattern, including in bodies sent as beans.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read again for each request, so a token saved after the client
                    // was built still goes out, and an empty one sends no header.
                    String token = HelpApplication.instance.getStringPref("Token", "");
                    return chain.proceed(token.isEmpty() ? chain.request() : chain.request().newBuilder().header("Token", token).build());
                })
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new EnvelopeConverterFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The server's address: the setting "api.base.url", else this machine. */
    public static String serverUrl() {
        return System.getProperty("api.base.url", "http://127.0.0.1:8080/");
    }

    public static synchronized ApiClient getInstance() {
        String url = serverUrl();
        // A changed property, such as a test run with another -Dapi.base.url, gets a fresh client
        // instead of the cached one.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiClient(url);
        }
        return instance;
    }

    /** Reads the BaseBean envelope: its resultData on success, else an ApiException(resultCode, resultMessage). */
    private static final class EnvelopeConverterFactory extends Converter.Factory {
        private final Gson gson;

        EnvelopeConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Parses the body as BaseBean of the method's declared type, e.g. Observable<UserBean>
            // reads BaseBean<UserBean>.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.getParameterized(BaseBean.class, type));
            return body -> {
                try {
                    BaseBean<?> bean = (BaseBean<?>) adapter.fromJson(body.charStream());
                    if (!bean.isSuccess()) {
                        throw new ApiException(bean.getResultCode(), bean.getResultMessage());
                    }
                    Object data = bean.getResultData();
                    // A missing resultData would otherwise reach RxJava 2, which does not allow
                    // null items, so String calls get "" and the rest a bare Object.
                    return data != null ? data : type == String.class ? "" : new Object();
                } finally {
                    // Runs even when parsing fails or the failed envelope throws.
                    body.close();
                }
            };
        }
    }
}

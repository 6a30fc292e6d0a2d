package com.jalrino.appsmart.network;

import com.jalrino.appsmart.utils.LoginHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ServiceGenerator {

    // The four URLs are Java system properties read when this class loads, so a stub server must
    // set them before ServiceGenerator is first used.
    /**
     * Main API host; every ClientInterface call except the banner and device-id ones resolves
     * against it.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "https://radio-api.example/");
    /**
     * Plain HTTP host, so the banner interceptor below never attaches Auth-key to its requests.
     */
    private static final String LOCAL_BANNER = System.getProperty("banner.base.url", "http://banner-cdn.example/");
     private static final String SEND_DEVICE_ID = System.getProperty("device.id.url", "http://postback.example/v1/");
    private static final String SEND_DEVICE_ID_OWN_URL = System.getProperty("device.id.own.url", "https://apps-service.example/");
    /**
     * Object creation of Retrofit Builder
     */
    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(JacksonConverterFactory.create());
    /**
     * Object creation of Retrofit Builder
     */
    private static Retrofit.Builder builderDeviceId = new Retrofit.Builder()
            .baseUrl(SEND_DEVICE_ID)
            .addConverterFactory(JacksonConverterFactory.create());

    private static Retrofit.Builder builderDeviceIdOwn = new Retrofit.Builder()
            .baseUrl(SEND_DEVICE_ID_OWN_URL)
            .addConverterFactory(JacksonConverterFactory.create());
    /**
     * Object creation of Retrofit Local Banner Builder
     */
    private static Retrofit.Builder builderLocalBanner = new Retrofit.Builder()
            .baseUrl(LOCAL_BANNER)
            .addConverterFactory(JacksonConverterFactory.create());
    /**
     *Building a Retrofit instance.
     **/
    private static Retrofit retrofit = builder.build();
    /**
     * Logging capability
     **/
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BASIC);
    /**
     * Creating OkHttpClient Builder of Retrofit
     **/
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    /**
     * Object Creation of Retrofit instance
     **/
    private static Retrofit retrofitLocalBanner = builderLocalBanner.build();
    /**
     * Logging capability for Local Banner
     **/
    private static HttpLoggingInterceptor loggingLocalBanner = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BASIC);
    /**
     * Creating OkHttpClient Builder of Local banner Retrofit
     **/
    private static OkHttpClient.Builder httpClientLocalBanner = new OkHttpClient.Builder();


    /**
     * Fetch Retrofit object
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static synchronized <S> S createServiceWithRxAdapter(Class<S> serviceClass) {
        // The shared static httpClient builder gets its interceptors on the first call only; the
        // client built then is set on the shared static builder, and later calls reuse retrofit.
        if (!httpClient.interceptors().isEmpty()) return retrofit.create(serviceClass);
        httpClient.addInterceptor(logging);
        httpClient.followSslRedirects(true);
        // Connect, read and write timeouts are each 120 seconds, so a stalled request can take up
        // to 120 s per phase before it errors.
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        httpClient.writeTimeout(120, TimeUnit.SECONDS);
        // Every request from this client carries the current Auth-key and the device language,
        // read at send time rather than when the client is built.
        httpClient.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            builder.header("Auth-key", LoginHelper.getAuthKey());
            builder.header("language", Locale.getDefault().getLanguage());
            request = builder.build();
            return chain.proceed(request);
        });
        builder.client(httpClient.build());
        // The call adapter is what lets ClientInterface methods return RxJava2 Observables instead
        // of Retrofit Calls.
        retrofit = builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }


    /**
     * Create a service bound to the local banner host.
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static synchronized <S> S createLocalBannerServiceWithRxAdapter(Class<S> serviceClass) {
        // The three factories share httpClientLocalBanner, which gets its interceptors once.
        boolean first = httpClientLocalBanner.interceptors().isEmpty();
        if (first) httpClientLocalBanner.addInterceptor(loggingLocalBanner);
        httpClientLocalBanner.followSslRedirects(true);
        httpClientLocalBanner.connectTimeout(120, TimeUnit.SECONDS);
        httpClientLocalBanner.readTimeout(120, TimeUnit.SECONDS);
        httpClientLocalBanner.writeTimeout(120, TimeUnit.SECONDS);
        if (first) httpClientLocalBanner.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // Auth-key goes only on HTTPS requests, so it is never sent in clear text to the plain
            // HTTP banner or postback hosts.
            if (request.isHttps()) {
                builder.header("Auth-key", LoginHelper.getAuthKey());
            }
            // The language header is sent on both HTTP and HTTPS, since the device language is not
            // a credential.
            builder.header("language", Locale.getDefault().getLanguage());
            request = builder.build();
            return chain.proceed(request);
        });
        builderLocalBanner.client(httpClientLocalBanner.build());
        retrofitLocalBanner = builderLocalBanner.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofitLocalBanner.create(serviceClass);
    }

    /**
     * Api Call to send device id to the server URL
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static synchronized <S> S createDeviceIdServiceWithRxAdapter(Class<S> serviceClass) {
        // This value is replaced below before it is used.
        retrofitLocalBanner = builderDeviceId.build();
        boolean first = httpClientLocalBanner.interceptors().isEmpty();
        if (first) httpClientLocalBanner.addInterceptor(loggingLocalBanner);
        httpClientLocalBanner.followSslRedirects(true);
        httpClientLocalBanner.connectTimeout(120, TimeUnit.SECONDS);
        httpClientLocalBanner.readTimeout(120, TimeUnit.SECONDS);
        httpClientLocalBanner.writeTimeout(120, TimeUnit.SECONDS);
        if (first) httpClientLocalBanner.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            if (request.isHttps()) {
                builder.header("Auth-key", LoginHelper.getAuthKey());
            }
            builder.header("language", Locale.getDefault().getLanguage());
            request = builder.build();
            return chain.proceed(request);
        });
        // The device-id service reuses the banner client builder, so it shares that builder's
        // interceptors and timeouts.
        builderDeviceId.client(httpClientLocalBanner.build());
        retrofitLocalBanner = builderDeviceId.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofitLocalBanner.create(serviceClass);
    }

    /**
     * Api Call to send device id to the server URL
     * @param serviceClass
     * @param <S>
     * @return
     */
    public static synchronized <S> S createDeviceIdOwnServiceWithRxAdapter(Class<S> serviceClass) {
        // This value is replaced below before it is used.
        retrofitLocalBanner = builderDeviceIdOwn.build();
        boolean first = httpClientLocalBanner.interceptors().isEmpty();
        if (first) httpClientLocalBanner.addInterceptor(loggingLocalBanner);
        httpClientLocalBanner.followSslRedirects(true);
        httpClientLocalBanner.connectTimeout(120, TimeUnit.SECONDS);
        httpClientLocalBanner.readTimeout(120, TimeUnit.SECONDS);
        httpClientLocalBanner.writeTimeout(120, TimeUnit.SECONDS);
        if (first) httpClientLocalBanner.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            if (request.isHttps()) {
                builder.header("Auth-key", LoginHelper.getAuthKey());
            }
            builder.header("language", Locale.getDefault().getLanguage());
            request = builder.build();
            return chain.proceed(request);
        });
        // This also reuses the banner client builder, so the https-only Auth-key rule applies to
        // the own device-id host too.
        builderDeviceIdOwn.client(httpClientLocalBanner.build());
        retrofitLocalBanner = builderDeviceIdOwn.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofitLocalBanner.create(serviceClass);
    }
}

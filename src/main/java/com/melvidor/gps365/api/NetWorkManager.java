/*
 * Builds one shared Retrofit stack for the app's HTTP calls. The constructor first builds the
 * OkHttp client through getClient, then a Retrofit on API.BASE_URL with an RxJava2 call adapter
 * and a Gson converter, and from it creates the CommonService. Each request passes
 * FixedParamsInterceptor, which sets the User-Agent and appends common query parameters. It then
 * passes RawResponseInterceptor, which reads, logs and rebuilds the response body before the
 * converter parses it. TLS uses the platform's default trust manager, wrapped in
 * SSLSocketFactoryCompat.
 */
package com.melvidor.gps365.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.util.MapUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {

    /**
     * Per-instance tag, read by both inner interceptors when they log.
     */
    private final String TAG = this.getClass().getSimpleName();
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    private final CommonService mCommonService;

    //获取单例
    public static final NetWorkManager getInstance() {
        // The holder class is initialized on the first call, so the JVM builds INSTANCE exactly
        // once and does so thread-safely.
        return NetWorkManagerHolder.INSTANCE;
    }

    private static class NetWorkManagerHolder {
        private static final NetWorkManager INSTANCE = new NetWorkManager();
    }

    private NetWorkManager() {
        Gson gson = new GsonBuilder()
                .create();

        // mOkHttpClient is still null here, so getClient builds the client; it must exist before
        // the Retrofit builder takes it.
        mOkHttpClient = getClient();

        String SERVER_ADDRESS = API.BASE_URL;

        mRetrofit = new Retrofit.Builder()
                .baseUrl(SERVER_ADDRESS)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(mOkHttpClient)
                .build();
        mCommonService = mRetrofit.create(CommonService.class);

    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public CommonService getCommonService() {
        return mCommonService;
    }


    /**
     * Synchronized plus the null check mean the client is built once; later calls return the
     * cached instance.
     */
    private synchronized OkHttpClient getClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            //设置超时
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            builder.readTimeout(15L, TimeUnit.SECONDS);
            builder.writeTimeout(15L, TimeUnit.SECONDS);

            // 修改请求头
            builder.addInterceptor(new FixedParamsInterceptor());

            //设置原始数据返回拦截器
            builder.addInterceptor(new RawResponseInterceptor());
            // Keeps at most one idle connection and evicts it after one idle minute.
            builder.connectionPool(new ConnectionPool(1, 1, TimeUnit.MINUTES));
            // The same trust manager goes to the socket factory and to OkHttp, which uses it to
            // clean certificate chains.
            final X509TrustManager trustManager = getSystemTrustManager();
            SSLSocketFactory sslSocketFactory = new SSLSocketFactoryCompat(trustManager);

            builder.sslSocketFactory(sslSocketFactory, trustManager);

            mOkHttpClient = builder.build();
        }

        return mOkHttpClient;
    }

    //使用系统默认的证书校验
    private static X509TrustManager getSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CAs.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager found; if none is found, the loop ends and the
            // method throws below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // The checked exception becomes unchecked, so a failure shows up while the singleton
            // is being built.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }


    /**
     * An inner class, not a static one, so it can use the outer TAG.
     */
    class RawResponseInterceptor implements Interceptor {
        //返回原始数据
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            String rawResponse = "";
            ResponseBody body = response.body();
            if (body != null) {
                // string() consumes the body stream, which can be read only once.
                rawResponse = body.string();
                Log.i(TAG, "rawResponse:" + rawResponse);
            }
            // Wraps the read text in a fresh body with the original content type, so the Gson
            // converter downstream can still read it.
            response = response.newBuilder().body(ResponseBody.create(body.contentType(), rawResponse)).build();
            return response;
        }
    }

    //在请求的地址拼接上各种参数
    class FixedParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            // Added first, so on the way out it runs before RawResponseInterceptor.
            Request originalRequest = chain.request();

            //添加请求头参数
            Request newRequest = originalRequest.newBuilder().header("User-Agent", Config.AGENT).build();

            //添加url参数
            HttpUrl httpUrl = newRequest
                    .url()
                    .newBuilder()
                    .addQueryParameter("t", "1")
                    .addQueryParameter("tm", MapUtil.getTM())
                    .addQueryParameter("ak", MapUtil.getAk())
                    .addQueryParameter("hw", "apk")
                    .addQueryParameter("ver", Config.VER)
                    .addQueryParameter("app", Config.TOKENAPP)
                    .addQueryParameter("lang", Config.LANG)
                    .addQueryParameter("zone", MapUtil.getTimeZone())
                    .build();


            // addQueryParameter appends and never replaces, so a name the service already sends,
            // such as "t", would appear twice.
            newRequest = newRequest.newBuilder().url(httpUrl).build();

            // Logs the URL without its query parameters.
            Log.i(TAG, "originSrc:" + newRequest.url().newBuilder().query(null).build());
            return chain.proceed(newRequest);
        }

    }


}

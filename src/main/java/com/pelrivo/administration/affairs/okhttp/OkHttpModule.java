/*
 * Makes Glide fetch images through a custom OkHttp client. applyOptions leaves Glide's builder
 * unchanged. registerComponents builds a client with 20-second read and write timeouts, a
 * 15-second connect timeout and a logging interceptor. It then installs that client as the loader
 * that turns GlideUrl models into input streams.
 */
package com.pelrivo.administration.affairs.okhttp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 让Glide通过自定义的OkHttpClient加载图片
 */
public class OkHttpModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor keeps its default logging level, since no level is set here.
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);

        // replace, unlike append, removes the GlideUrl-to-InputStream loaders registered earlier,
        // so these requests go through this client instead of Glide's default one.
        registry.replace(
                GlideUrl.class,
                       InputStream.class,
                       new OkHttpUrlLoader.Factory(builder.build())
        );
    }
}

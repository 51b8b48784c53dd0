package com.pelrivo.administration.affairs.okhttp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import interceptor.LoggingInterceptor;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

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
        final LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        builder.j(20L, TimeUnit.SECONDS);
        builder.h(20L, TimeUnit.SECONDS);
        builder.e(15L, TimeUnit.SECONDS);
        builder.a(loggingInterceptor);

        registry.r(
                GlideUrl.class,
                       InputStream.class,
                       new OkHttpUrlLoader.Factory(builder.c())
        );
    }
}

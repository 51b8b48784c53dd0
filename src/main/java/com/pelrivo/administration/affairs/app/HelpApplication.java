/*
 * Application object holding app-wide state: a static instance set in onCreate, the logged-in
 * user, a private SharedPreferences store and one Gson. Loading the class first sets global
 * defaults for SmartRefreshLayout. onCreate then opens the preferences and turns off the push
 * SDK's auto-init, auto-start and pulling up of other apps. It registers push only when the stored
 * all_permission flag is set and the phone-state permission is granted. The preference accessors,
 * the login check and logout all work through that store, so none of them may be called before
 * onCreate has run.
 */
package com.pelrivo.administration.affairs.app;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.base.utils.DynamicTimeFormat;
import com.pelrivo.administration.affairs.bean.UserBean;

import io.reactivex.plugins.RxJavaPlugins;

public class HelpApplication extends Application {
    public static HelpApplication instance;
    private UserBean user;
    private SharedPreferences preferences;
    private Gson gson;
    private String publicKey;
    /**
     * Push state shared by the registration thread and initPushIfAllowed; registration is skipped
     * while pushRegistered is true or pushStatus is 1.
     */
    private boolean pushRegistered;
    private int pushStatus;

    static {
        // The static block runs once, when the class loads, so these defaults apply to every
        // refresh layout built afterwards.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setEnableAutoLoadMore(true);
            layout.setEnableOverScrollBounce(true);
            layout.setEnableLoadMoreWhenContentNotFull(true);
            layout.setEnableScrollContentWhenRefreshed(true);
            layout.setEnableFooterFollowWhenNoMoreData(true);
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.background, R.color.bleak);
            // The header shows the last update time through DynamicTimeFormat with this prefix.
            return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        });
    }

    private void registerPush() {
        // Both callbacks reset pushStatus to 0, and only success marks push as registered, so
        // initPushIfAllowed can retry after a failure.
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object token, int flag) {
                pushRegistered = true;
                pushStatus = 0;
            }

            @Override
            public void onFail(Object token, int flag, String data) {
                pushRegistered = false;
                pushStatus = 0;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public Gson getGson() {
        return gson;
    }

    public int getUserId() {
        // Returns 0 when no id is stored, for example after logout.
        return preferences.getInt("userId", 0);
    }

    public String getPublicKey() {
        // The key is cached in the field; while the field is empty it is read from preferences,
        // falling back to the built-in default.
        if (TextUtils.isEmpty(publicKey))
            publicKey = getStringPref("public_key", "04437f8f87eb95f5481df58a1bfe5a14455f484abdb3e5aecafc6ac7e061dfed461053cdeaa1ceee3d28afc6b2c8036e9cd10bdb6cfd2ce7b11248abd7e11b49b7");
        return publicKey;
    }

    public String getStringPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Throws until setUser has been called with a user, and again after logout.
     */
    public UserBean getUserBean() throws NullPointerException {
        if (user == null) {
            throw new NullPointerException("用户信息未初始化！");
        }
        return user;
    }

    /**
     * 初始化推送
     */
    public void initPushIfAllowed() {
        // Relies on onCreate having set instance and preferences. Registration runs on a new
        // thread, so its callbacks update the push flags later.
        if (!pushRegistered && pushStatus != 1 && instance.getBoolean("all_permission", false)) {
            new Thread(this::registerPush).start();
        }
    }

    public boolean isLoggedIn() {
        // Logged in means a Token entry exists and is non-empty; an empty stored token counts as
        // logged out.
        return preferences.contains("Token") && !TextUtils.isEmpty(preferences.getString("Token", ""));
    }

    private static void consumeError(Throwable t) throws Exception {
        // Only reads the message, so errors sent to the global RxJava handler go no further.
        t.getMessage();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The preferences must be open before getBoolean is used on the next lines.
        preferences = getSharedPreferences("help.db", Context.MODE_PRIVATE);
        gson = new Gson();
        boolean isAllowed = instance.getBoolean("all_permission", false);
        // 关闭推送的开机启动、拉起其他应用和自动初始化
        XGPushConfig.setAutoInit(false);
        XGPushConfig.enableAutoStart(this, false);
        XGPushConfig.enablePullUpOtherApp(this, false);
        // 初始化推送
        if (isAllowed && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            initPushIfAllowed();
        // With this handler installed, RxJava errors that have no subscriber to receive them go to
        // consumeError instead of the default handling.
        RxJavaPlugins.setErrorHandler(HelpApplication::consumeError);
    }

    public void logout() {
        setUser(null);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // isLoggedIn returns false right after logout.
        preferences.edit().remove("Token").remove("userId").apply();
    }


    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setPublicKey(String publicKey) {
        // Null or empty keys are ignored, so the stored key is never replaced by an empty one.
        if (!TextUtils.isEmpty(publicKey)) {
            putString("public_key", publicKey);
            this.publicKey = publicKey;
        }
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(int id) {
        preferences.edit().putInt("userId", id).apply();
    }
}

package com.pelrivo.administration.affairs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Starts the server stand-in on a free local port and points the app's base URL at it. */
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) server = StubServer.start(0);
        System.setProperty("api.base.url", server.url());
    }

    /** Runs what a test left posted: ButterKnife's click guard re-arms itself through the looper, and the next test would otherwise get no click. */
    @After
    public void idleLeftovers() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Like await, but lets the main looper's clock run on, so the refresh animations play. */
    public static void animate(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Pulls up to load more while the server can't be reached, then again once it can: the list grows to rows. */
    public static void loadMoreAfterNetworkError(SmartRefreshLayout refresh, RecyclerView r, int rows) {
        animate(() -> refresh.getState() == RefreshState.None);
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        refresh.autoLoadMore();
        animate(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()) && refresh.getState() == RefreshState.None);
        System.setProperty("api.base.url", server.url());
        refresh.autoLoadMore();
        animate(() -> r.getAdapter().getItemCount() == rows && refresh.getState() == RefreshState.None);
    }

    /** Clicks once the main looper is idle (ButterKnife lets one click through per looper pass). */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The texts a view tree shows, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}

/*
 * Checks that the download service, started with a "url" extra, saves the APK in the app's
 * download directory under the last segment of the URL, opens the package installer with a view
 * intent and then clears its notification. A second start whose URL cannot be reached must end in
 * the download-failed toast. The results arrive asynchronously, so each one is polled with await.
 */
package com.pelrivo.administration.affairs.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.app.HelpApplication;

import util.ApkStorage;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest extends ServerTest {
    @Test
    public void apkSavedByItsServerNameThenInstallerOpened() throws Exception {
        HelpApplication app = HelpApplication.instance;
        Intent start = new Intent(app, DownloadService.class).putExtra("url", server.url() + "download/affairs-2.0.0.apk");
        // Start id 1. The download finishes later, so the installer intent is polled for rather
        // than read at once.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(ApkStorage.getDownloadDir(app), "affairs-2.0.0.apk");
        // The saved file must match the bytes the test server serves, byte for byte.
        assertArrayEquals(server.store().apk(), Files.readAllBytes(apk.toPath()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Once the download is done the service leaves no notification behind.
        await(() -> shadowOf(nm).getAllNotifications().isEmpty());

        // The copied intent keeps the component but replaces the URL with loopback port 1, where
        // the connection fails. Start id 2 keeps this run apart from the first.
        Robolectric.buildService(DownloadService.class, new Intent(start).putExtra("url", "http://127.0.0.1:1/a.apk")).create().startCommand(0, 2);
        await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}

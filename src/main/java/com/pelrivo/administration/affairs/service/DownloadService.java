/*
 * Downloads the file named by the intent's "url" extra on the IntentService worker thread, saves
 * it in the app's download directory and hands it to ApkInstaller. onCreate creates a notifier and
 * an OkHttp client whose interceptor wraps each response body in a ProgressResponseBody that
 * reports to update. update converts the byte counts into a percentage for the notifier. The
 * notifier is cancelled after each attempt, and a failure posts a toast to the main thread.
 */
package com.pelrivo.administration.affairs.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import apk.ApkInstaller;
import util.ApkStorage;
import apk.DownloadNotifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import listener.ProgressListener;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import progress.ProgressResponseBody;

public class DownloadService extends IntentService implements ProgressListener {
    public DownloadNotifier notifier;
    public OkHttpClient httpClient;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25 percent. The math stays in long until the final cast, so large files don't
        // overflow.
        int progress = (int) ((bytesRead * 100) / contentLength);
        notifier.setProgress(progress);
    }

    /**
     * Derives a file name from the Content-Disposition header and returns an empty string when the
     * header is absent or empty.
     */
    public final String parseFileName(Response response) {

        String raw = response.header("Content-Disposition");
        String fileName = "";

        if (!TextUtils.isEmpty(raw)) {
            // After the known prefixes are stripped, the header is split on "; " and the last
            // segment is kept. For example, attachment; filename="app.apk" splits into attachment
            // and filename="app.apk", then loses the filename= prefix and the quotes to give
            // app.apk.
            raw = raw.replace("attachment;filename=", "");
            raw = raw.replace("filename*=utf-8", "");

            String[] arr = raw.split("; ");

            if (arr.length > 0) {
                fileName = arr[arr.length - 1];
                fileName = fileName.replace("filename=", "");
                fileName = fileName.replace("\"", "");
            }
        }

        return fileName;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notifier = new DownloadNotifier(this);

        // Every response from this client has its body replaced by a ProgressResponseBody, with
        // this service passed as the progress listener.
        Interceptor progressInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Response response = chain.proceed(chain.request());

                return response.newBuilder()
                               .body(new ProgressResponseBody(response.body(),
                                                                      DownloadService.this))
                               .build();
            }
        };

        httpClient = new OkHttpClient.Builder()
                .addInterceptor(progressInterceptor)
                .build();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A missing "url" extra makes the request builder throw. The exception lands in the catch
        // block, which shows the failure toast.
        String url = intent.getStringExtra("url");
        InputStream is = null;
        FileOutputStream fos = null;
        Response response = null;
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            response = httpClient.newCall(request).execute();

            // An unsuccessful status or a null body skips saving and installing. The notifier is
            // still cancelled, and no toast is shown.
            if (response != null && response.isSuccessful() && response.body() != null) {
                is = response.body().byteStream();

                File dir = ApkStorage.getDownloadDir(DownloadService.this);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String fileName = parseFileName(response);
                // Only the last path segment of the parsed name is kept. The canonical-parent
                // check then rejects any name that resolves outside dir, and an empty name is
                // rejected too because it resolves to dir itself, whose parent differs. A rejected
                // name throws into the failure path.
                File apkFile = new File(dir, new File(fileName).getName());
                File apkParent = apkFile.getCanonicalFile().getParentFile();
                if (apkParent == null || !apkParent.equals(dir.getCanonicalFile())) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                fos = new FileOutputStream(apkFile);
                // Copies the body in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int ch;
                while ((ch = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, ch);
                }

                ApkInstaller.install(DownloadService.this, apkFile);
            }
            notifier.cancel();
        } catch (Exception e) {
            e.printStackTrace();
            notifier.cancel();
            // Toasts need a Looper thread, so the worker posts this one to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show());
        } finally {
            // Errors while closing the file are ignored. The response is closed last so its
            // connection is released even after a failure.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (response != null) {
                response.close();
            }
        }
    }
}

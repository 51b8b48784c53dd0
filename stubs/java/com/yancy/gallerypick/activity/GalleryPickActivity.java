// Stand-in for GalleryPick's picker screen: asks the platform for an image (or a camera shot), copies it under the config's filePath and hands its path to the callback.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class GalleryPickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null);
            if (GalleryPick.getInstance().getGalleryConfig().isShowCamera()) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            startActivityForResult(chooser, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        Uri uri = data == null ? null : data.getData();
        Bitmap shot = data == null ? null : data.getParcelableExtra("data");
        if (resultCode != RESULT_OK || uri == null && shot == null) {
            callBack.onCancel();
        } else {
            File dir = new File(getCacheDir(), config.getFilePath());
            dir.mkdirs();
            File file = new File(dir, "gallery_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (uri == null) {
                    shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                // The list always holds one path, as one image is read from the result; the real
                // picker can return several when multi-select is set.
                callBack.onSuccess(Collections.singletonList(file.getPath()));
            } catch (IOException e) {
                callBack.onError();
            }
        }
        callBack.onFinish();
        finish();
    }
}

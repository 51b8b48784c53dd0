/*
 * Runs the identity document screen: it fills in the name and card number from the launching
 * intent, takes a photo of each side of the card and submits both with the user id. A tap on
 * either card image asks for camera permission and then starts the camera with request code 1
 * (front) or 2 (back), writing to positive.jpg or verso.jpg in cacheDir. onActivityResult uses the
 * same code and file to compress the photo with Luban, show it, and store it as Base64 in
 * submitParams. onSubmit needs both photo entries before it hands the map to the presenter, which
 * answers through showErrorTip or openFaceCollection.
 */
package com.pelrivo.administration.affairs.activity.perfect;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.gamerole.orcameralib.CameraActivity;
import com.king.keyboard.KingKeyboard;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;

import app.presenter.IdentityPresenter;
import contract.IdentityView;
import util.ApkStorage;

import top.zibin.luban.Luban;

import top.zibin.luban.OnCompressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 身份证件填报界面
 **/
public class IdentityActivity extends BaseActivity<IdentityPresenter> implements IdentityView {

    /**
     * The generated binding sets these after the layout is inflated and sets them back to null on
     * unbind.
     */
    @BindView(R.id.keyboard_group)
    public FrameLayout mKeyboardParent;
    @BindView(R.id.name_value)
    public EditText mEdName;
    @BindView(R.id.idcode_value)
    public EditText mEdCard;
    @BindView(R.id.card_positive)
    public ImageView mCardPositive;
    @BindView(R.id.card_verso)
    public ImageView mCardVerso;

    /**
     * Created in initView; onBackPressed, onResume and onDestroy all call it, so they depend on
     * initView having run first.
     */
    public KingKeyboard keyboard;// 键盘

    /**
     * The camera writes its raw photos here and Luban writes its compressed copies to the same
     * folder.
     */
    public String cacheDir;// 缓存文件夹

    /**
     * Holds "cardPhoto" and "cardPhotoBack" as Base64 strings, plus "id" at submit; a retaken
     * photo overwrites its earlier entry because the key is the same.
     */
    public Map<String, Object> submitParams;// 注册参数集合


    @Override
    public IdentityPresenter initPresenter() {
        return new IdentityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    public void initView() {
        cacheDir = getExternalCacheDir().getPath();

        submitParams = new HashMap<>(0);

        // The extras are optional, and a missing key gives an empty string; the card number goes
        // through ApkStorage.formatCardId before it is shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mEdName.setText(extras.getString("username", ""));
            String cardId = extras.getString("cardId", "");
            mEdCard.setText(ApkStorage.formatCardId(cardId));
        }

        keyboard = new KingKeyboard(this, mKeyboardParent);
        // Only the card number field is attached to the custom keyboard.
        keyboard.register(mEdCard, 772);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera result returns here, so any earlier photo and its map entry stay as
        // they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        Luban.Builder builder = null;
        OnCompressListener compressListener = null;
        // Codes 1 and 2 match the startActivityForResult calls below; any other code returns
        // before the launch at the end, so builder is never used while null.
        switch (requestCode) {
            case 1:// 正面照
                // ignoreBy(100) is Luban's threshold in kilobytes: smaller files are not
                // compressed, and the output goes back into cacheDir.
                builder = Luban.with(this).load(cacheDir + "/positive.jpg").ignoreBy(100).setTargetDir(cacheDir);
                compressListener = new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(File file) {
                        stopLoading();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        mCardPositive.setImageBitmap(bitmap);
                        submitParams.put("cardPhoto", encodeBitmap(bitmap));
                        file.delete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No map entry is written on failure, so onSubmit keeps asking for this
                        // side until a compression succeeds.
                        stopLoading();
                        showToast(e.getMessage());
                    }
                };
                break;
            case 2:// 反面照
                builder = Luban.with(this).load(cacheDir + "/verso.jpg").ignoreBy(100).setTargetDir(cacheDir);
                compressListener = new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Same as the front case, but it fills the back image and the
                        // "cardPhotoBack" key.
                        stopLoading();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        mCardVerso.setImageBitmap(bitmap);
                        submitParams.put("cardPhotoBack", encodeBitmap(bitmap));
                        file.delete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast(e.getMessage());
                    }
                };
                break;
            default:
                return;
        }
        // Luban compresses asynchronously, and the listener methods above are called once it
        // starts, finishes or fails.
        builder.setCompressListener(compressListener).launch();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into memory and Base64-encodes the bytes. DEFAULT
     * mode adds line breaks to the text. The result is null for a null bitmap or when an
     * IOException is caught. For example, 3 bytes encode to 4 characters.
     */
    public final String encodeBitmap(Bitmap bitmap) {
        String encoded = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream = null;
            try {
                stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                // ByteArrayOutputStream.close has no effect, so toByteArray still returns the full
                // data after the close.
                encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return encoded;
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With the custom keyboard open, the first back press only hides it, and a second press
        // leaves the screen.
        if (keyboard.isShow()) {
            keyboard.hide();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.card_positive)
    public void onCameraPositive() {
        // When permission is already held, onGranted runs at once; otherwise it waits for the
        // result that onRequestPermissionsResult forwards.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA},
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                        showToast("您禁止了相机权限");
                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(IdentityActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath", cacheDir + "/positive.jpg");
                        intent.putExtra("contentType", "IDCardFront");
                        startActivityForResult(intent, 1);
                    }
                });

    }

    @OnClick(R.id.card_verso)
    public void onCameraVerso() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA},
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                        showToast("您禁止了相机权限");
                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(IdentityActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath", cacheDir + "/verso.jpg");
                        intent.putExtra("contentType", "IDCardBack");
                        startActivityForResult(intent, 2);
                    }
                });
    }

    @Override
    public void onDestroy() {
        keyboard.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the PermissionsManager actions waiting in the camera handlers
        // would never run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboard.onResume();
    }

    @OnClick(R.id.submit)
    public void onSubmit() {
        // Checks the front before the back, so only one missing photo is reported at a time; the
        // name and card text fields are not read here.
        if (!submitParams.containsKey("cardPhoto")) {
            showToast("请拍摄证件正面照");
        } else if (!submitParams.containsKey("cardPhotoBack")) {
            showToast("请拍摄证件反面照");
        } else {
            // The user id is added only after both photos are present, just before the map goes to
            // the presenter.
            submitParams.put("id", HelpApplication.instance.getUserId());
            getPresenter().submit(submitParams);
        }
    }

    @Override
    public void showErrorTip(String err_code, String err_msg) {
        showToast(err_msg);
    }

    @Override
    public void openFaceCollection() {
        // View callback that opens CollectFaceActivity.
        startActivity(CollectFaceActivity.class);
    }
}

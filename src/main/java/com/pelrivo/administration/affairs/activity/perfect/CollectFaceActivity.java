/*
 * A user takes or picks a face photo here; it is compressed and either saved or uploaded, and the
 * flow then moves on. The collect button asks for camera and storage permission and then opens
 * GalleryPick with camera and crop enabled. The first chosen photo goes through Luban, is shown,
 * and its compressed path is kept as the ImageView tag. Type 0 users send that tagged photo with
 * confirm. Other users upload it at once, and confirm then asks for location permission and
 * reports the location. The presenter answers through enableConfirmButton, showCollectFailure and
 * navigateToMain. Permission results have to pass through onRequestPermissionsResult for the
 * PermissionsManager callbacks to run.
 */
package com.pelrivo.administration.affairs.activity.perfect;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.MainActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.base.ui.BaseActivity;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.utils.GlideImageLoader;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;

import app.presenter.CollectFacePresenter;
import contract.CollectFaceView;
import util.LocationHelper;
import util.PathProviderHelper;
import dialog.CommonDialog;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;

/**
 * Face photo screen. It picks or shoots a photo and compresses it. Type 0 users then save it as
 * their face photo. Other users update their face photo and then report their location.
 */
public class CollectFaceActivity extends BaseActivity<CollectFacePresenter> implements CollectFaceView {

    @BindView(R.id.name)
    public TextView mTvName;

    @BindView(R.id.id_code)
    public TextView mTvCode;

    @BindView(R.id.face)
    public ImageView mFacePhoto;

    @BindView(R.id.collect)
    public Button mBtnCollect;

    @BindView(R.id.confirm)
    public Button mBtnConfirm;

    public GalleryConfig galleryConfig;

    public Integer userType;

    @Override
    public void showCollectFailure(String code, String error) {
        // Code "507" shows a dialog the user must acknowledge and leaves the confirm button as it
        // is. Any other code enables confirm again and shows the error text.
        if (TextUtils.equals(code, "507")) {
            Dialog dialog = new CommonDialog.CommonDialogBuilder(this)
                    .setTitle(R.string.Reminder)
                    .setMessage(R.string.Collect_face_fail)
                    .setPositiveButton(R.string.Got_it, (dialog1, which) -> dialog1.dismiss()
                    ).create();
            // The dialog cannot be closed by back or an outside tap, only by its button.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            mBtnConfirm.setEnabled(true);
            showToast(error);
        }

    }

    @Override
    public void enableConfirmButton() {
        mBtnConfirm.setEnabled(true);
    }

    @Override
    public CollectFacePresenter initPresenter() {
        return new CollectFacePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_face;
    }

    @Override
    public void initView() {
        IHandlerCallBack photoPickCallback = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Only the first returned path is used, and an empty result is ignored.
                if (!photoList.isEmpty()) {
                    String photoPath = photoList.get(0);
                    compressPhoto(photoPath);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        // The provider authority is how the camera option gets a content URI to write into. With
        // crop on, the path that comes back is the cropped image.
        galleryConfig = new GalleryConfig.Builder()
                .iHandlerCallBack(photoPickCallback)
                .imageLoader(new GlideImageLoader())
                .provider(PathProviderHelper.getInstance().getAuthority())
                .crop(true)
                .isShowCamera(true)
                .filePath("/affairs/Pictures")
                .build();

        // If the user cannot be read, its message is shown and userType stays null, which takes
        // the path of users other than type 0.
        try {
            UserBean user = HelpApplication.instance.getUserBean();
            mTvName.setText(user.getUserName());
            mTvCode.setText(user.getCardId());
            userType = user.getType();
        } catch (Exception ex) {
            showToast(ex.getMessage());
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this hand-off, the onGranted and onDenied callbacks below would never run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @OnClick(R.id.collect)
    public void onCameraCollect() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                        CollectFaceActivity.this.showToast("请在 设置-应用管理 中开启此应用的相机及储存授权。");
                    }

                    @Override
                    public void onGranted() {
                        openGallery();
                    }
                });
    }

    public final void openGallery() {
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    public final void compressPhoto(final String photoPath) {
        // Luban leaves files under about 100 KB as they are. Compression runs off the main thread
        // and reports back through this listener.
        Luban.with(CollectFaceActivity.this).load(photoPath).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // Both onSuccess and onError stop the loading indicator, so it never stays up
                // after a result.
                CollectFaceActivity.this.showLoading("");
            }

            @Override
            public void onSuccess(File file) {
                stopLoading();
                String path = file.getPath();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                mFacePhoto.setImageBitmap(bitmap);
                // The tag carries the compressed file path to onConfirm, so a type 0 confirm
                // always sends the most recently compressed photo.
                mFacePhoto.setTag(path);
                // Calling equals on the boxed 0 avoids unboxing a null userType. A null type takes
                // the upload branch like any type other than 0.
                if (!Integer.valueOf(0).equals(CollectFaceActivity.this.userType)) {
                    getPresenter().updateFacePhoto(encodeBitmap(bitmap));
                } else {
                    // For type 0 nothing is sent yet; confirm becomes available so the user can
                    // save the photo.
                    mBtnConfirm.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        }).launch();
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {
        // Type 0 saves the tagged photo as the face photo and disables confirm until the presenter
        // re-enables it. Without a photo nothing happens. Other types go on to the location
        // request.
        if (Integer.valueOf(0).equals(userType)) {
            if (mFacePhoto.getTag() != null) {
                String path = mFacePhoto.getTag().toString();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                getPresenter().saveFacePhoto(encodeBitmap(bitmap));
                mBtnConfirm.setEnabled(false);
            }
        } else {
            requestLocation();
        }
    }


    @OnLongClick(R.id.confirm)
    public boolean onLongConfirm() {
        // A long press shows the 507 dialog with an empty message. Returning true consumes the
        // gesture, so no click follows it.
        showCollectFailure("507", "");
        return true;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as Base64 text. Base64.DEFAULT wraps
     * lines, so the result contains line breaks. A null bitmap, for example when decodeFile fails,
     * returns null, and that null is passed on to the presenter.
     */
    public final String encodeBitmap(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // full buffer afterwards.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void navigateToMain() {
        // The "active" flag is stored before the screen changes. The flags clear the whole task,
        // so back from MainActivity cannot return to this flow.
        HelpApplication.instance.putBoolean("active", true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public final void requestLocation() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                        showToast("请在 设置-应用管理 中开启此应用的位置授权。");
                    }

                    @Override
                    public void onGranted() {
                        // The location is read once, after permission is granted, and passed to
                        // the presenter as it comes from LocationHelper.
                        Location location = LocationHelper.getInstance(HelpApplication.instance).getLocation();
                        getPresenter().reportLocation(location);
                    }
                });
    }

    @Override
    public void showErrorTip(String code, String error) {
        showToast(error);
    }
}

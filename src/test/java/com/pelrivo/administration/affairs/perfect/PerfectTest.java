/*
 * Tests real-name certification, ID photos and face photo collection against the server's store.
 * newUser adds an uncertified user (status 2) and makes it the app's current user along with the
 * store's public key, and the tests then read that user's record to see what the screens sent.
 * next waits for a screen to start the next activity, grant and deny answer permission requests,
 * and shoot and pick go through the camera and gallery activities and return a result to the
 * screen. The certification tests check input rules and where each user type goes next: type 1 to
 * ID photos, type 0 straight to face collection.
 */
package com.pelrivo.administration.affairs.perfect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gamerole.orcameralib.CameraActivity;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.ServerTest;
import com.pelrivo.administration.affairs.activity.MainActivity;
import com.pelrivo.administration.affairs.activity.perfect.CertificationActivity;
import com.pelrivo.administration.affairs.activity.perfect.CollectFaceActivity;
import com.pelrivo.administration.affairs.activity.perfect.IdentityActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.UserBean;

/** Real-name certification, ID photos and face photo, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PerfectTest extends ServerTest {
    /**
     * This number passes the app's ID check; the same number ending in 4 is refused in the first
     * test.
     */
    private static final String CARD = "110101199003071233";

    /** A new uncertified user of this type on the server, made the app's user. */
    private static JsonObject newUser(int type) {
        JsonObject u = new JsonObject();
        // The nanoTime suffix gives each test its own phone number.
        u.addProperty("phone", "139" + System.nanoTime() % 100000000);
        u.addProperty("password", "123456");
        u.addProperty("type", type);
        u.addProperty("status", 2);
        u.addProperty("userName", "赵敏");
        server.store().add("users", u);
        HelpApplication.instance.setUserId(u.get("id").getAsInt());
        // The app is given the same user as the server, so screens that read the current user see
        // this one.
        HelpApplication.instance.setUser(new Gson().fromJson(u, UserBean.class));
        HelpApplication.instance.setPublicKey(server.store().publicKey());
        return u;
    }

    /** As on a device, bytes that are no picture decode to null. */
    @Before
    public void realDecoding() {
        // With invalid data disallowed, bytes that are no picture decode to null, which the
        // compression failure test needs.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    private static String str(JsonObject o, String key) {
        // Returns null both when the key is missing and when it holds JSON null.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Intent next(Activity a) {
        // The next screen starts only after a server reply, so the intent is awaited before it is
        // taken.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void grant(String... permissions) {
        shadowOf(HelpApplication.instance).grantPermissions(permissions);
    }

    private static void deny(Activity a, String... permissions) {
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Requesting permissions records a started intent; it is dropped here so later reads see
        // the next real start.
        shadowOf(a).getNextStartedActivity();
        // Request code 1 is used for every denial, so the screens are expected to request with
        // that code.
        a.onRequestPermissionsResult(1, permissions, results);
    }

    @Test
    public void certificationChecksThenSendsCardAndOpensIdPhotos() {
        JsonObject u = newUser(1);
        CertificationActivity a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        EditText name = a.findViewById(R.id.name_value);
        EditText card = a.findViewById(R.id.idcode_value);
        // A name containing an underscore fails the name check before the card is looked at.
        name.setText("赵_");
        click(a.findViewById(R.id.submit));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        name.setText("赵敏");
        card.setText("110101199003071234");
        click(a.findViewById(R.id.submit));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Status stays 2, so nothing was sent for the invalid input.
        assertEquals(2, u.get("status").getAsInt());

        card.setText(CARD);
        click(a.findViewById(R.id.submit));
        Intent next = next(a);
        assertEquals(IdentityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CARD, next.getStringExtra("cardId"));
        assertEquals(CARD, str(u, "cardId"));
        assertEquals(1, u.get("status").getAsInt());
        // After the card is accepted, the certification screen finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void staffCertificationKeepsTheNameAndOpensFace() {
        newUser(0);
        CertificationActivity a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The name field is disabled for type 0 users, so only the card is entered.
        assertFalse(a.findViewById(R.id.name_value).isEnabled());
        ((EditText) a.findViewById(R.id.idcode_value)).setText(CARD);
        click(a.findViewById(R.id.submit));
        assertEquals(CollectFaceActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(1, HelpApplication.instance.getUserBean().getStatus());
    }

    private static void shoot(IdentityActivity a, int view, String key) {
        click(a.findViewById(view));
        // The camera intent is taken before the camera activity is built from it, so that activity
        // runs with the same extras.
        Intent camera = shadowOf(a).getNextStartedActivity();
        Robolectric.buildActivity(CameraActivity.class, camera).setup();
        // A result with no data: the screen reads the photo from its own file, then a key appears
        // in submitParams once it is compressed.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> a.submitParams.containsKey(key));
    }

    @Test
    public void idPhotosShotCompressedAndSubmittedThenFace() {
        JsonObject u = newUser(1);
        Intent in = new Intent(HelpApplication.instance, IdentityActivity.class).putExtra("username", "赵敏").putExtra("cardId", CARD);
        IdentityActivity a = Robolectric.buildActivity(IdentityActivity.class, in).setup().get();
        click(a.findViewById(R.id.card_positive));
        // The denied camera leaves no photo, so submit asks for the front side first.
        deny(a, Manifest.permission.CAMERA);
        assertEquals("您禁止了相机权限", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.submit));
        assertEquals("请拍摄证件正面照", ShadowToast.getTextOfLatestToast());

        grant(Manifest.permission.CAMERA);
        shoot(a, R.id.card_positive, "cardPhoto");
        click(a.findViewById(R.id.submit));
        assertEquals("请拍摄证件反面照", ShadowToast.getTextOfLatestToast());
        shoot(a, R.id.card_verso, "cardPhotoBack");
        click(a.findViewById(R.id.submit));
        assertEquals(CollectFaceActivity.class.getName(), next(a).getComponent().getClassName());
        // Both photos must have been uploaded as files the user record points to.
        assertNotNull(server.store().file(str(u, "cardPhoto")));
        assertNotNull(server.store().file(str(u, "cardPhotoBack")));
    }

    @Test
    public void failedCompressionShowsItsMessageAndNoLoading() throws Exception {
        newUser(1);
        grant(Manifest.permission.CAMERA);
        IdentityActivity a = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        click(a.findViewById(R.id.card_positive));
        // 200 KB that decode as no picture are put where the screen reads the front photo, so
        // compression fails.
        try (FileOutputStream out = new FileOutputStream(a.cacheDir + "/positive.jpg")) {
            out.write(new byte[200 * 1024]);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("positive.jpg"));
        // The loading dialog must be closed after the failure and no photo key added.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.submitParams.containsKey("cardPhoto"));
    }

    /** Picks a picture through the gallery stand-in, which gets this answer from the platform. */
    private static void pick(CollectFaceActivity a, Intent answer) {
        click(a.findViewById(R.id.collect));
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery activity starts the platform picker; answering that intent returns answer as
        // the picked image.
        GalleryPickActivity g = Robolectric.buildActivity(GalleryPickActivity.class, gallery).setup().get();
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivity(), Activity.RESULT_OK, answer);
    }

    @Test
    public void staffFaceUploadedThenLocationThenMain() {
        JsonObject u = newUser(1);
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix at longitude 114.25, latitude 30.5 is expected later in the user's fsdjd and
        // fsdwd fields.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(114.25);
        here.setLatitude(30.5);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) HelpApplication.instance.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        CollectFaceActivity a = Robolectric.buildActivity(CollectFaceActivity.class).setup().get();
        assertFalse(a.findViewById(R.id.confirm).isEnabled());
        // The picked image comes back as a 300 by 400 Bitmap under the data extra.
        pick(a, new Intent().putExtra("data", Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)));
        // Confirm is enabled only after the face photo has been uploaded.
        await(() -> a.findViewById(R.id.confirm).isEnabled());
        assertNotNull(server.store().file(str(u, "facePhoto")));

        click(a.findViewById(R.id.confirm));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // Confirming sets the active flag and sends the location before the main screen opens.
        assertTrue(HelpApplication.instance.getBoolean("active", false));
        assertEquals(114.25, u.get("fsdjd").getAsDouble(), 1e-9);
        assertEquals(30.5, u.get("fsdwd").getAsDouble(), 1e-9);
    }

    @Test
    public void visitorFaceRefusedByServerShowsDialog() {
        JsonObject u = newUser(0);
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CollectFaceActivity a = Robolectric.buildActivity(CollectFaceActivity.class).setup().get();
        Uri notAPicture = Uri.parse("content://media/external/images/7");
        // The content URI returns four bytes that are no picture, so the server is expected to
        // refuse the face.
        shadowOf(a.getContentResolver()).registerInputStream(notAPicture, new ByteArrayInputStream("face".getBytes()));
        pick(a, new Intent().setData(notAPicture));
        await(() -> a.findViewById(R.id.confirm).isEnabled());
        click(a.findViewById(R.id.confirm));
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("人脸采集失败，请重新采集"));
        // After the refusal confirm is disabled again, no screen starts and no face photo is
        // stored.
        assertFalse(a.findViewById(R.id.confirm).isEnabled());
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertNull(str(u, "facePhoto"));
    }

    @Test
    public void facePermissionDenialsAreToasted() {
        newUser(1);
        // With no user set, creating the screen must toast that user info is missing.
        HelpApplication.instance.setUser(null);
        CollectFaceActivity a = Robolectric.buildActivity(CollectFaceActivity.class).setup().get();
        assertEquals("用户信息未初始化！", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.collect));
        deny(a, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("请在 设置-应用管理 中开启此应用的相机及储存授权。", ShadowToast.getTextOfLatestToast());
        // Confirm is enabled by hand so the location request can be reached without uploading a
        // face.
        a.findViewById(R.id.confirm).setEnabled(true);
        click(a.findViewById(R.id.confirm));
        deny(a, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("请在 设置-应用管理 中开启此应用的位置授权。", ShadowToast.getTextOfLatestToast());
    }
}

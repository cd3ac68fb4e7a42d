/*
 * Robolectric tests of the camera-info screen, which Aone_Home_Activity shows for KEY_POSITION 5.
 * setUp registers one back-facing camera with id 0, so no front camera exists. Each test grants
 * permissions and may shape the camera parameters, media rows and free storage before opening the
 * screen. RefusingCamera replaces Camera.open in one test so that every open throws.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.quabedor.myphone.activity.Aone_Home_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraInfoTest {

    /** A camera service that refuses every camera. */
    @Implements(Camera.class)
    public static class RefusingCamera extends ShadowCamera {
        /**
         * Every open fails with a RuntimeException; the test expects the screen to catch it and
         * show Not accessible for the back camera.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only index 0 is added, and it faces back, so the front section is expected to read Not
        // available.
        ShadowCamera.addCameraInfo(0, back);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static Aone_Home_Activity openCameraInfo() {
        Aone_Home_Activity home = Robolectric.buildActivity(Aone_Home_Activity.class,
                new Intent().putExtra("KEY_POSITION", 5)).setup().get();
        // idleFor advances the main looper clock by two seconds, running the posted and delayed
        // tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    private static String text(Aone_Home_Activity home, int sectionId, int id) {
        return ((TextView) home.findViewById(sectionId).findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothCamerasAndThePhotosThatStillFit() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        // The largest listed size, 4000x3000, is 12,000,000 pixels, which the screen shows as 12
        // with the MP unit.
        parameters.set("picture-size-values", "4000x3000,1600x1200");
        camera.setParameters(parameters);
        camera.release();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Registers TestTableProvider as the media store, so the screen's image query sees the two
        // rows inserted below.
        Robolectric.setupContentProvider(TestTableProvider.class, MediaStore.AUTHORITY);
        for (int photo = 0; photo < 2; photo++) {
            ContentValues values = new ContentValues();
            // Both photos sit under DCIM/Camera at 4000x3000 and 3,000,000 bytes; subtracting the
            // loop index makes their DATE_TAKEN values differ by 1 ms.
            values.put(MediaStore.Images.Media.DATA, dcim + "/Camera/IMG_" + photo + ".jpg");
            values.put(MediaStore.Images.Media.SIZE, 3000000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() - photo);
            values.put(MediaStore.Images.ImageColumns.WIDTH, 4000);
            values.put(MediaStore.Images.ImageColumns.HEIGHT, 3000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // 75,000 free blocks of 4096 bytes: 307,200,000 bytes hold 102 photos of 3,000,000 bytes.
        ShadowStatFs.registerStats(dcim, 100000, 75000, 75000);

        Aone_Home_Activity home = openCameraInfo();
        assertEquals("12", text(home, R.id.relLayoutCameraResBack, R.id.textViewCameraResolution));
        assertEquals("MP", text(home, R.id.relLayoutCameraResBack, R.id.textViewCameraResDenominator));
        assertEquals("Not available", text(home, R.id.relLayoutCameraResFront, R.id.textViewCameraNotAvailable));
        assertEquals("Photos you can still take: 102", text(home, R.id.relLayoutRemPhotosSectionBack, R.id.textViewRemPhotosLabel));
    }

    @Test
    @Config(shadows = RefusingCamera.class)
    public void aCameraThatCanNotBeOpenedIsNotAccessible() {
        // Only CAMERA is granted, which is enough for the screen to try opening the back camera
        // that RefusingCamera makes fail.
        grant(Manifest.permission.CAMERA);
        Aone_Home_Activity home = openCameraInfo();
        assertEquals("Not accessible", text(home, R.id.relLayoutCameraResBack, R.id.textViewCameraNotAvailable));
    }

    @Test
    public void withoutCameraPermissionThePermissionSectionShows() {
        // With no permission granted, main_content is gone and the permission section shows
        // instead.
        Aone_Home_Activity home = openCameraInfo();
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayoutPermissionSection).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_content).getVisibility());
    }
}

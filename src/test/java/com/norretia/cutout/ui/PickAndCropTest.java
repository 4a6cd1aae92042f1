/*
 * Tests home's four tool buttons and the crop screens. It covers the permission request each tool
 * sends, how a denial and a grant are handled, and the picker limit each tool sets. It also checks
 * where each tool sends the picked photos and the exact pixels the crop screens write. Permission
 * and picker results are fed back to the activity through Robolectric shadows, and settle gives
 * the main looper and background tasks time between steps. Generated photos encode each pixel's x
 * in red and y in green, so a crop can be checked by the colours at its corners.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.crop.CropActivity;
import com.norretia.cutout.ui.crop.CropListActivity;
import com.norretia.cutout.ui.cutout.CutoutAutoActivity;
import com.norretia.cutout.ui.cutout.CutoutsAutoBlackActivity;
import com.norretia.cutout.ui.cutout.CutoutsAutoWhiteActivity;
import com.norretia.cutout.ui.ps.PSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home's four tools: permissions, the picker, where the picked photos go, and the crop screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndCropTest {

    /**
     * The three permissions every tool's request must include; a request may hold more than these.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The picker opens at most once in 800 ms (its guard against double taps). */
    private static final long PICKER_GUARD = 850;

    @Before
    public void setUp() throws Exception {
        // Only the server is set up here; each test opens its own screens.
        AppTestSupport.server();
    }

    /** A photo whose every pixel tells where it lies: red = x, green = y. */
    static String photo(String name, int width, int height) throws Exception {
        // Width and height must stay at most 256 so each coordinate fits in one colour channel;
        // the photos here are at most 120 wide.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.rgb(x, y, 128));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the exact pixel colours that the crop checks rely on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the permission request that a tool button sent, as the system dialog would. */
    private static void answer(Activity activity, boolean grant) throws Exception {
        settle();
        // A permission request shows up as a started activity with the request action. Taking it
        // means the next read only sees later starts.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(names).containsAll(Arrays.asList(PERMISSIONS)));
        int[] results = new int[names.length];
        // Every name gets the same result. On a grant the application is also given the
        // permissions, so later checks find them granted.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // Returns the names and results in the same extras the request used, as the system dialog
        // would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        settle();
    }

    /** Lets the main looper and the background tasks run for a while. */
    private static void settle() throws Exception {
        // Ten rounds of looper work with 30 ms sleeps, about 300 ms in all, give background
        // threads time to post back.
        for (int i = 0; i < 10; i++) {
            waitFor(() -> true);
            Thread.sleep(30);
        }
    }

    private static void clickItem(RecyclerView list, int position) throws Exception {
        // Waits without asserting, so if no holder ever appears the next line throws a
        // NullPointerException.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Chooses a ratio in the strip, ticks, and waits for the crop screen to finish. */
    private static void crop(CropActivity screen, int ratio) throws Exception {
        // The crop rect is only set once the image has loaded, so the ratio click waits for it.
        assertTrue(waitFor(() -> ((com.theartofdev.edmodo.cropper.CropImageView) screen.findViewById(R.id.cropImageView)).getCropRect() != null));
        clickItem(screen.findViewById(R.id.recycler_view), ratio);
        // The tick writes the crop and finishes the screen, so waiting on isFinishing also waits
        // for the result.
        screen.findViewById(R.id.fl_right).performClick();
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void toolsAskForPermissionsAndOpenThePickerWithTheirLimits() throws Exception {
        MainActivity home = StartTest.openHome();
        // Before the request is answered, a window with a list is shown; a denial is expected to
        // close it.
        home.findViewById(R.id.img_cutout).performClick();
        assertNotNull(findInWindows(R.id.recycler_view));
        // With a rationale allowed, a denial shows a dialog whose positive button opens the app's
        // settings page.
        for (String permission : PERMISSIONS) {
            shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answer(home, false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // a denial closes the permission explanation
        assertTrue(waitFor(() -> {
            try {
                return findInWindows(R.id.recycler_view) == null;
            } catch (Exception e) {
                return false;
            }
        }));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, lastStarted(home).getAction());

        // With no rationale for the camera, a denial leads straight to the settings page.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
        home.findViewById(R.id.img_cutout_ps).performClick();
        answer(home, false);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, lastStarted(home).getAction());

        // Granting for the ID tool starts the picker with a limit of one photo.
        home.findViewById(R.id.img_id).performClick();
        answer(home, true);
        Intent picker = lastStarted(home);
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);

        // Each tool paired with its picker limit: nine for the two cutout tools and one for the
        // refine tool.
        int[][] tools = {{R.id.img_cutout, 9}, {R.id.img_cutout_ps, 9}, {R.id.img_ps, 1}};
        for (int[] tool : tools) {
            Thread.sleep(PICKER_GUARD);
            home.findViewById(tool[0]).performClick();
            settle();
            assertNotNull(lastStarted(home));
            assertEquals(tool[1], PictureSelectionConfig.getInstance().maxSelectNum);
        }
    }

    private static Intent pick(MainActivity home, int tool, String... paths) throws Exception {
        // Waits out the picker guard so the click is not dropped as a double tap.
        Thread.sleep(PICKER_GUARD);
        home.findViewById(tool).performClick();
        settle();
        Intent picker = lastStarted(home);
        // The picked photos are handed back as PNG media with these paths, in the form the
        // picker's own result uses.
        List<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia one = new LocalMedia();
            one.setPath(path);
            one.setMimeType("image/png");
            media.add(one);
        }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        settle();
        return lastStarted(home);
    }

    @Test
    public void pickedPhotosGoWhereEachToolSendsThem() throws Exception {
        MainActivity home = StartTest.openHome();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        String a = photo("a.png", 40, 30);
        String b = photo("b.png", 30, 40);
        // A content URI for b is picked as the second item. Its file must decode with height 40,
        // as b does, which shows the URI was turned into a readable file.
        String shared = FileProvider.getUriForFile(home, "com.norretia.cutout.fileprovider", new File(b)).toString();

        Intent next = pick(home, R.id.img_cutout, a, shared);
        assertEquals(CropListActivity.class.getName(), next.getComponent().getClassName());
        List<String> paths = (List<String>) next.getSerializableExtra("path");
        assertEquals(a, paths.get(0));
        assertEquals(40, BitmapFactory.decodeFile(paths.get(1)).getHeight());

        // The cutout PS tool passes both file paths on unchanged.
        next = pick(home, R.id.img_cutout_ps, a, b);
        assertEquals(CutoutsAutoWhiteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(a, b), next.getSerializableExtra("path"));

        next = pick(home, R.id.img_ps, b);
        assertEquals(PSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(b, next.getStringExtra("path"));

        // The ID tool starts nothing right away and shows a dialog instead. Its negative button
        // goes to the cutout screen and its positive button to the crop screen, both with type 64.
        assertEquals(null, pick(home, R.id.img_id, a));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        next = lastStarted(home);
        assertEquals(CutoutAutoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(64, next.getIntExtra("type", 0));

        pick(home, R.id.img_id, a);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        next = lastStarted(home);
        assertEquals(CropActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(64, next.getIntExtra("type", 0));
        assertEquals(a, next.getStringExtra("path"));
    }

    @Test
    public void cropSavesExactlyTheFramedPixelsAndGoesOnByType() throws Exception {
        String path = photo("c.png", 120, 60);
        Intent intent = new Intent().putExtra("path", path).putExtra("type", 64);
        CropActivity screen = Robolectric.buildActivity(CropActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), CropActivity.class)).setup().get();
        crop(screen, 4); // 4:3 in a 120 x 60 photo: 80 x 60, from x = 20
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Type 64 sends the crop on to the auto cutout screen.
        assertEquals(CutoutAutoActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cropped = BitmapFactory.decodeFile(next.getStringExtra("path"));
        assertEquals(80, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
        // The colours give the coordinates: top-left is (20, 0) and bottom-right is (20 + 79, 59)
        // = (99, 59), so the saved file holds exactly the framed pixels.
        assertEquals(Color.rgb(20, 0, 128), cropped.getPixel(0, 0));
        assertEquals(Color.rgb(99, 59, 128), cropped.getPixel(79, 59));
    }

    @Test
    public void cropListCropsOnePhotoAndSendsTheListOn() throws Exception {
        String a = photo("d.png", 50, 40);
        String b = photo("e.png", 60, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropListActivity.class)
                .putExtra("path", new ArrayList<>(Arrays.asList(a, b)));
        CropListActivity list = Robolectric.buildActivity(CropListActivity.class, intent).setup().get();
        RecyclerView strip = list.findViewById(R.id.recycler_view);
        // The strip lists both photos; clicking the second selects it for the crop button.
        assertEquals(2, strip.getAdapter().getItemCount());
        clickItem(strip, 1);
        list.findViewById(R.id.tv_crop).performClick();
        Intent toCrop = shadowOf(list).getNextStartedActivity();
        assertEquals(b, toCrop.getStringExtra("path"));
        // The crop screen receives the selected path and type 16.
        assertEquals(16, toCrop.getIntExtra("type", 0));

        CropActivity screen = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        crop(screen, 5); // 1:1 in 60 x 30: 30 x 30
        // Here the crop screen returns a result instead of starting the next screen, and that
        // result is handed back to the list by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(list).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        ImageView preview = list.findViewById(R.id.img);
        // the preview shows the square crop, no longer the 2:1 photo
        assertTrue(waitFor(() -> preview.getDrawable() != null && preview.getDrawable().getIntrinsicWidth() > 0
                && preview.getDrawable().getIntrinsicWidth() == preview.getDrawable().getIntrinsicHeight()));

        // Next sends both paths to the black cutout screen and finishes the list. The first path
        // is unchanged and the second is the cropped file.
        list.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CutoutsAutoBlackActivity.class.getName(), next.getComponent().getClassName());
        List<String> paths = (List<String>) next.getSerializableExtra("path");
        assertEquals(a, paths.get(0));
        Bitmap cropped = BitmapFactory.decodeFile(paths.get(1));
        assertEquals(30, cropped.getWidth());
        // In a 60 x 30 photo the 30 x 30 square starts at x = (60 - 30) / 2 = 15, so its first
        // pixel carries red 15.
        assertEquals(Color.rgb(15, 0, 128), cropped.getPixel(0, 0));
        assertTrue(list.isFinishing());
    }
}

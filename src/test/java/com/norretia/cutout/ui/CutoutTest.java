/*
 * Drives the cutout and my-works screens end to end under Robolectric with native graphics,
 * calling AppTestSupport.server() before each test; one test changes that object's cutout reply
 * and resets it afterwards. Inputs are PNGs drawn by figure, a red disc on white, so every
 * successful cutout can be checked by assertCutOut for size, a transparent corner, a red centre, a
 * row in PsImgUtil's store and a media-scanner entry. Each test opens a screen with an intent,
 * clicks views, waits with waitFor for asynchronous work, then follows the next started intent
 * into the next screen. The app's files folder and the works store are shared, so some tests count
 * rows before and after instead of assuming an empty store.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.db.PsImgInfo;
import com.norretia.cutout.db.PsImgUtil;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.ui.cutout.CustomEntity;
import com.norretia.cutout.ui.cutout.CutoutAutoActivity;
import com.norretia.cutout.ui.cutout.CutoutsAutoBlackActivity;
import com.norretia.cutout.ui.cutout.CutoutsAutoWhiteActivity;
import com.norretia.cutout.ui.cutout.PsListActivity;
import com.norretia.cutout.ui.id.IdPhotoActivity;
import com.norretia.cutout.ui.image.ImageActivity;
import com.norretia.cutout.ui.image.ImagePagerActivity;
import com.norretia.cutout.ui.my.MyActivity;
import com.norretia.cutout.ui.ps.PSActivity;
import com.norretia.cutout.ui.util.ImgPsEntity;
import com.norretia.cutout.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The cutout screens: upload to the image store, the cutout service, the saved results and my works.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutTest {

    /**
     * Runs before every test: AppTestSupport.server() first, then StartTest.openHome().
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        StartTest.openHome();
    }

    /** The screens that each test opened end with it, and with them their listeners and loads. */
    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
    }

    /** A red disc on a white ground, as a photo of one thing. */
    static String figure(String name) throws Exception {
        // The canvas is 60 by 60 and the disc's radius is 15, so the disc spans about 30 pixels;
        // that is why assertCutOut expects a result width between 25 and 40, exclusive.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawCircle(30, 30, 15, red);
        // Written into the app's files directory under the given name, so calling this twice with
        // the same name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the white ground and the red
            // disc keep their exact colours.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The disc alone, on a transparent ground, recorded in my works and scanned for the gallery. */
    static void assertCutOut(String path) {
        Bitmap result = BitmapFactory.decodeFile(path);
        // The result is trimmed to the disc: a 60-pixel input cut to a disc of diameter 30 gives a
        // width in the open range 26 to 39, which leaves room for antialiased edges.
        assertTrue(result.getWidth() < 40 && result.getWidth() > 25);
        // Corner pixel (0,0) must be fully transparent, which shows that the white ground was
        // removed and not kept.
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        // The centre must be exactly opaque red, since Color.RED is 0xFFFF0000, so any leftover
        // tint or partial alpha fails.
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        boolean recorded = false;
        for (PsImgInfo info : PsImgUtil.getInstance().queryImgs()) {
            // The |= keeps recorded true once any row's path matches, so duplicate rows for the
            // same path make no difference.
            recorded |= path.equals(info.getPath());
        }
        assertTrue(recorded);
        // The saved path must also be among the paths that Robolectric recorded as passed to the
        // media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }

    /**
     * Sets the intent's component to the given screen before handing it to AppTestSupport.show, so
     * callers can pass a bare Intent that holds only extras; get() returns the created activity.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return AppTestSupport.show(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).get();
    }

    private static void clickItem(RecyclerView list, int position) throws Exception {
        // Scrolls first, because a RecyclerView binds holders only for positions near the screen;
        // high positions such as 16 or 17 in the parts list would otherwise have no holder to
        // click.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void idPhotoCutoutShowsTheResultAndGoesOnOrToRefine() throws Exception {
        // Type 64 goes in here, and the refine intent below is checked to carry it on unchanged.
        CutoutAutoActivity screen = open(CutoutAutoActivity.class,
                new Intent().putExtra("path", figure("id.png")).putExtra("type", 64));
        // Waits for rl_object to appear, then chooses it and starts the cutout with img_cutout.
        assertTrue(waitFor(() -> screen.findViewById(R.id.rl_object).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.rl_object).performClick();
        screen.findViewById(R.id.img_cutout).performClick();
        // ll_finish becoming visible marks the end of the asynchronous upload and cutout.
        assertTrue(waitFor(() -> screen.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE));

        // img_next leads to IdPhotoActivity with the result's path, which is then checked as a
        // real cutout.
        screen.findViewById(R.id.img_next).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IdPhotoActivity.class.getName(), next.getComponent().getClassName());
        String result = next.getStringExtra("path");
        assertCutOut(result);

        // img_cutout_hand leads instead to PSActivity, with the same result path and the original
        // type.
        screen.findViewById(R.id.img_cutout_hand).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(result, next.getStringExtra("path"));
        assertEquals(64, next.getIntExtra("type", 0));
    }

    @Test
    public void batchCutoutWithCustomPartsStopsRestartsAndRefinesInTheList() throws Exception {
        // Two photos, so that the custom parts chosen for the second can be checked not to leak
        // into the first.
        CutoutsAutoBlackActivity screen = open(CutoutsAutoBlackActivity.class,
                new Intent().putExtra("path", new ArrayList<>(Arrays.asList(figure("a.png"), figure("b.png")))));
        RecyclerView strip = screen.findViewById(R.id.recycler_view);
        // This is the adapter's own list: its entities change state as the batch runs, so later
        // asserts read progress straight from them.
        List<ImgPsEntity> photos = ((BaseQuickAdapter<ImgPsEntity, ?>) strip.getAdapter()).getData();
        // Selecting the second photo makes the custom-parts dialog apply to it.
        clickItem(strip, 1);
        assertTrue(waitFor(() -> screen.findViewById(R.id.rl_custom).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.rl_custom).performClick();
        // The parts list lives in a dialog window and shares the strip's id, so
        // screen.findViewById would return the strip; findInWindows reaches the dialog's list.
        RecyclerView parts = (RecyclerView) findInWindows(R.id.recycler_view);
        clickItem(parts, 0); // 人像: head and body
        clickItem(parts, 3); // 面部 is part of the person, so it can't be chosen beside it
        // This is the exact text of the refusal toast for a part that overlaps one already chosen.
        assertEquals("需先去掉“人像”以及“头部”勾选", ShadowToast.getTextOfLatestToast());
        clickItem(parts, 16); // 帽子
        findInWindows(R.id.tv_sure).performClick();
        // The custom choice set the second photo's type to 3 and its JSON to Head and Body from
        // item 0 plus Hat from item 16; the first photo keeps type -1.
        assertEquals(3, photos.get(1).getType());
        assertEquals("{\"Head\":true,\"Body\":true,\"Hat\":true}", photos.get(1).getCustomJson());
        assertEquals(-1, photos.get(0).getType());

        // Starting and then stopping at once resets the unsent second photo to state -1 and shows
        // the start button again, while the first still finishes.
        screen.findViewById(R.id.img_cutout).performClick();
        screen.findViewById(R.id.img_stop).performClick();
        assertEquals(-1, photos.get(1).getState());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_cutout).getVisibility());
        assertTrue(waitFor(() -> photos.get(0).getState() == 1)); // the photo already sent comes back
        assertEquals(-1, photos.get(1).getState());

        // Restarting cuts what remains; the black screen then finishes itself and starts
        // PsListActivity with the result paths.
        screen.findViewById(R.id.img_cutout).performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(1, photos.get(0).getState());
        assertEquals(1, photos.get(1).getState());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PsListActivity.class.getName(), next.getComponent().getClassName());
        // The Serializable extra is cast without a check and copied, so that it can be indexed and
        // compared.
        List<String> results = new ArrayList<>((List<String>) next.getSerializableExtra("path"));
        assertEquals(2, results.size());
        for (String result : results) {
            assertCutOut(result);
        }

        // Opens the list screen from the very intent the batch started, so it shows both results.
        PsListActivity list = AppTestSupport.show(PsListActivity.class, next).get();
        clickItem(list.findViewById(R.id.recycler_view), 1);
        // Choosing item 1 and then tv_ps asks to refine that result; the intent carries its path
        // and type 16.
        list.findViewById(R.id.tv_ps).performClick();
        Intent refine = shadowOf(list).getNextStartedActivity();
        assertEquals(results.get(1), refine.getStringExtra("path"));
        assertEquals(16, refine.getIntExtra("type", 0));
        PSActivity ps = AppTestSupport.show(PSActivity.class, refine).get();
        // A condition that is never true makes waitFor run its full wait, which gives the editor
        // time to load before Next is clicked; the result is ignored.
        waitFor(() -> false);
        ps.findViewById(R.id.img_next).performClick();
        assertTrue(waitFor(ps::isFinishing));
        // Hands PSActivity's result back to the list by hand, because Robolectric does not deliver
        // results between activities created separately.
        shadowOf(list).receiveResult(refine, Activity.RESULT_OK, shadowOf(ps).getResultIntent());
        String refined = shadowOf(ps).getResultIntent().getStringExtra("path");
        // The refined file must have a new path, not the original result's.
        assertFalse(results.get(1).equals(refined));

        // Next sends the first result, and the refined one in place of the second, in list order,
        // to BgActivity.
        list.findViewById(R.id.tv_next).performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(BgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(results.get(0), refined), next.getSerializableExtra("path"));
    }

    @Test
    public void customPartsReopenAsTheyWereChosen() throws Exception {
        CutoutsAutoBlackActivity screen = open(CutoutsAutoBlackActivity.class,
                new Intent().putExtra("path", new ArrayList<>(Arrays.asList(figure("c.png")))));
        // The single photo's entity is kept so that its custom JSON can be read after each dialog.
        ImgPsEntity photo = ((BaseQuickAdapter<ImgPsEntity, ?>) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0);
        assertTrue(waitFor(() -> screen.findViewById(R.id.rl_custom).getVisibility() == View.VISIBLE));
        screen.findViewById(R.id.rl_custom).performClick();
        // Position 17 is the only choice, so the JSON holds Headdress alone.
        clickItem((RecyclerView) findInWindows(R.id.recycler_view), 17); // 头饰
        findInWindows(R.id.tv_sure).performClick();
        assertEquals("{\"Headdress\":true}", photo.getCustomJson());

        screen.findViewById(R.id.rl_custom).performClick();
        RecyclerView parts = (RecyclerView) findInWindows(R.id.recycler_view);
        List<CustomEntity> shown = ((BaseQuickAdapter<CustomEntity, ?>) parts.getAdapter()).getData();
        // On reopening, only position 17 may be shown as chosen; each item's name is the failure
        // message, so a wrong row is named.
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(shown.get(i).getName(), i == 17, shown.get(i).isChose());
        }
        // Confirming without any change leaves the JSON as it was.
        findInWindows(R.id.tv_sure).performClick();
        assertEquals("{\"Headdress\":true}", photo.getCustomJson());
    }

    @Test
    public void oneModeBatchCutsEveryPhotoAndAFailureLeavesTheScreenUsable() throws Exception {
        // A file of plain text under a .png name, which the upload cannot compress.
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        CutoutsAutoWhiteActivity screen = open(CutoutsAutoWhiteActivity.class,
                new Intent().putExtra("path", new ArrayList<>(Arrays.asList(figure("c.png"), broken.getPath(), figure("d.png")))));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<ImgPsEntity> photos = ((BaseQuickAdapter<ImgPsEntity, ?>) list.getAdapter()).getData();
        // Chooses rl_person before the batch starts.
        screen.findViewById(R.id.rl_person).performClick();
        screen.findViewById(R.id.img_cutout).performClick();
        // img_save appears when the batch is over, failures included.
        assertTrue(waitFor(() -> screen.findViewById(R.id.img_save).getVisibility() == View.VISIBLE));
        // States 1, 2, 1: the broken photo in the middle fails with 2, and the photo after it is
        // still cut.
        assertEquals(1, photos.get(0).getState());
        assertEquals(2, photos.get(1).getState());
        assertEquals(1, photos.get(2).getState());
        assertCutOut(photos.get(2).getPathOut());
        // showedToast searches every toast shown, not only the latest, because other toasts may
        // follow the failure.
        assertTrue(ShadowToast.showedToast("文件压缩失败"));

        // Saving after a partial failure must still end with the success toast.
        screen.findViewById(R.id.img_save).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Stopped and started again before the photo already sent comes back: one chain goes on. */
    @Test
    public void stopAndCutoutAgainCutsEachPhotoOnce() throws Exception {
        // Counts the rows first, so the check below is relative to whatever the store already
        // holds.
        int works = PsImgUtil.getInstance().queryImgs().size();
        ArrayList<String> two = new ArrayList<>(Arrays.asList(figure("e.png"), figure("f.png")));
        CutoutsAutoWhiteActivity white = open(CutoutsAutoWhiteActivity.class, new Intent().putExtra("path", two));
        // Both screens get the same two paths and run at the same time.
        CutoutsAutoBlackActivity black = open(CutoutsAutoBlackActivity.class, new Intent().putExtra("path", two));
        // Start, stop and start again on each screen, with no wait in between.
        for (Activity screen : Arrays.asList(white, black)) {
            screen.findViewById(R.id.img_cutout).performClick();
            screen.findViewById(R.id.img_stop).performClick();
            screen.findViewById(R.id.img_cutout).performClick();
        }
        // Waits until the white screen shows save and the black one has finished.
        assertTrue(waitFor(() -> white.findViewById(R.id.img_save).getVisibility() == View.VISIBLE && black.isFinishing()));
        // on each screen the photo sent before the stop, then the two of the new start
        assertFalse(waitFor(() -> PsImgUtil.getInstance().queryImgs().size() > works + 6));
        assertEquals(works + 6, PsImgUtil.getInstance().queryImgs().size());
    }

    /** Back from the interstitial or another screen, the batch keeps its results. */
    @Test
    public void oneModeBatchKeepsItsResultsWhenTheScreenResumes() throws Exception {
        // The controller is kept so that the same screen can be paused and resumed in place.
        var controller = AppTestSupport.show(CutoutsAutoWhiteActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CutoutsAutoWhiteActivity.class).putExtra("path", new ArrayList<>(Arrays.asList(figure("g.png")))));
        CutoutsAutoWhiteActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        screen.findViewById(R.id.img_cutout).performClick();
        assertTrue(waitFor(() -> screen.findViewById(R.id.img_save).getVisibility() == View.VISIBLE));
        // Pause and resume, as after an interstitial or another screen; save must stay visible and
        // the entity must keep state 1.
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_save).getVisibility());
        assertEquals(1, ((BaseQuickAdapter<ImgPsEntity, ?>) list.getAdapter()).getData().get(0).getState());
    }

    /** A photo that is no picture ends the one-photo cutout with the upload's message. */
    @Test
    public void aPhotoThatIsNoPictureEndsTheCutoutWithAToast() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.png");
        Files.write(broken.toPath(), "not a picture".getBytes());
        CutoutAutoActivity screen = open(CutoutAutoActivity.class, new Intent().putExtra("path", broken.getPath()));
        screen.findViewById(R.id.img_cutout).performClick();
        // Waits for the toast, then checks that it is still the latest, so no later toast replaced
        // it.
        assertTrue(waitFor(() -> ShadowToast.showedToast("文件压缩失败")));
        assertEquals("文件压缩失败", ShadowToast.getTextOfLatestToast());
        // ll_finish stays hidden because no result was produced.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_finish).getVisibility());
    }

    /** A cutout answer with no picture, or with no JSON, ends the wait with a toast. */
    @Test
    public void aCutoutAnswerWithoutAPictureEndsTheWaitWithAToast() throws Exception {
        String photo = figure("i.png");
        try {
            // Two replies in turn: a JSON with status 0 and an empty img, then an empty body that
            // cannot be parsed; each is paired with its expected toast.
            for (String[] answer : new String[][]{{"{\"status\":0,\"msg\":\"\",\"img\":\"\"}", "抠图失败"}, {"", "json解析失败"}}) {
                AppTestSupport.server().setCutoutReply(answer[0]);
                CutoutAutoActivity screen = open(CutoutAutoActivity.class, new Intent().putExtra("path", photo));
                screen.findViewById(R.id.img_cutout).performClick();
                assertTrue(answer[1], waitFor(() -> answer[1].equals(ShadowToast.getTextOfLatestToast())));
                // The waiting dialog must be dismissed, not left over the screen.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            // In finally, so that the changed reply does not outlast this test even when an
            // assertion fails.
            AppTestSupport.server().setCutoutReply(null);
        }
    }

    /** A result that can't be written to the works folder is a failure, not a work. */
    @Test
    public void aResultThatCannotBeWrittenIsAFailure() throws Exception {
        String photo = figure("h.png");
        int works = PsImgUtil.getInstance().queryImgs().size();
        File folder = FileUtil.getImgDir(RuntimeEnvironment.getApplication());
        for (File file : folder.listFiles()) {
            file.delete();
        }
        // Empties and deletes the works folder, then puts an ordinary file at its path, so that
        // writing any result there fails.
        assertTrue(folder.delete() && folder.createNewFile()); // a file where the works folder was

        CutoutsAutoWhiteActivity batch = open(CutoutsAutoWhiteActivity.class, new Intent().putExtra("path", new ArrayList<>(Arrays.asList(photo))));
        ImgPsEntity entity = ((BaseQuickAdapter<ImgPsEntity, ?>) ((RecyclerView) batch.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0);
        batch.findViewById(R.id.img_cutout).performClick();
        assertTrue(waitFor(() -> batch.findViewById(R.id.img_save).getVisibility() == View.VISIBLE));
        // The batch marks the photo failed with state 2 and shows the save-failure toast.
        assertEquals(2, entity.getState());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        // The toast count is taken first, so the wait below ends on a new toast or on the finish
        // view, whichever comes first.
        int toasts = ShadowToast.shownToastCount();
        CutoutAutoActivity one = open(CutoutAutoActivity.class, new Intent().putExtra("path", photo));
        one.findViewById(R.id.img_cutout).performClick();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts || one.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE));
        // The one-photo screen must take the failure path: no finish view and the same toast.
        assertEquals(View.GONE, one.findViewById(R.id.ll_finish).getVisibility());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Neither screen added a work row.
        assertEquals(works, PsImgUtil.getInstance().queryImgs().size());
    }

    /** The share sheet's content URIs, read back through the app's provider, hold these files. */
    private static void assertShares(Intent chooser, String... paths) throws Exception {
        // The share goes through a chooser that wraps the send intent under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // One path means a single EXTRA_STREAM URI; more paths mean a list of URIs under the same
        // key.
        List<Uri> uris = paths.length == 1 ? Collections.singletonList(send.getParcelableExtra(Intent.EXTRA_STREAM))
                : send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(paths.length, uris.size());
        for (int i = 0; i < paths.length; i++) {
            // Reads each URI through the content resolver and compares its bytes with the file at
            // the same index, so the order matters.
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uris.get(i))) {
                assertArrayEquals(Files.readAllBytes(Paths.get(paths[i])), in.readAllBytes());
            }
        }
    }

    @Test
    public void myWorksListDeletesSharesPagesAndEdits() throws Exception {
        // the works folder, as the editor saves them; each picture a size of its own
        String[] works = new String[3];
        // Widths 20, 21 and 22 give each file different bytes, so sharing the wrong file fails the
        // byte comparison.
        for (int i = 0; i < works.length; i++) {
            File work = new File(FileUtil.getImgDir(RuntimeEnvironment.getApplication()), "w" + i + ".png");
            // renameTo must succeed, moving each generated picture into the works folder before it
            // is recorded in the store.
            assertTrue(new File(PickAndCropTest.photo("w" + i + ".png", 20 + i, 30)).renameTo(work));
            works[i] = work.getPath();
            PsImgUtil.getInstance().addImg(new PsImgInfo(null, works[i]));
        }
        MyActivity my = AppTestSupport.show(MyActivity.class, null).get();
        my.findViewById(R.id.tv_my_img).performClick();
        ImageActivity image = AppTestSupport.show(ImageActivity.class, shadowOf(my).getNextStartedActivity()).get();
        RecyclerView grid = image.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount());

        // fl_right shows the bottom bar for choosing; sharing with nothing chosen gives the prompt
        // toast.
        image.findViewById(R.id.fl_right).performClick();
        assertEquals(View.VISIBLE, image.findViewById(R.id.fl_bottom).getVisibility());
        image.findViewById(R.id.tv_share).performClick();
        assertEquals("请选择要分享的图片！", ShadowToast.getTextOfLatestToast());
        clickItem(grid, 0);
        clickItem(grid, 1);
        image.findViewById(R.id.tv_share).performClick();
        // lastStarted returns the chooser the screen started; both chosen files are shared in grid
        // order.
        assertShares(lastStarted(image), works[0], works[1]);
        clickItem(grid, 1); // only the first stays chosen
        // Deleting, then confirming with the dialog's positive button, removes works[0] from both
        // the grid and the store, leaving works[1] and works[2].
        image.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, PsImgUtil.getInstance().queryImgs().size());

        // fl_right is clicked again before the item click, which now opens the pager on grid item
        // 1, that is works[2].
        image.findViewById(R.id.fl_right).performClick();
        clickItem(grid, 1);
        Intent toPager = shadowOf(image).getNextStartedActivity();
        ImagePagerActivity pager = AppTestSupport.show(ImagePagerActivity.class, toPager).get();
        pager.findViewById(R.id.tv_share).performClick();
        // From the pager, share sends only the work on show.
        assertShares(lastStarted(pager), works[2]);
        pager.findViewById(R.id.fl_right).performClick();
        Intent edit = shadowOf(pager).getNextStartedActivity();
        assertEquals(BgActivity.class.getName(), edit.getComponent().getClassName());
        // Edit sends that one path to BgActivity as a list.
        assertEquals(Arrays.asList(works[2]), edit.getSerializableExtra("path"));
        pager.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Deleting works[2] in the pager leaves only works[1] in the store.
        assertEquals(1, PsImgUtil.getInstance().queryImgs().size());
        assertEquals(works[1], PsImgUtil.getInstance().queryImgs().get(0).getPath());
    }

    @Test
    public void pagerTakesNoActionOnceItsLastWorkIsDeleted() throws Exception {
        File work = new File(FileUtil.getImgDir(RuntimeEnvironment.getApplication()), "only.png");
        // A single work, so that deleting it in the pager leaves nothing to show.
        assertTrue(new File(PickAndCropTest.photo("only.png", 20, 30)).renameTo(work));
        PsImgUtil.getInstance().addImg(new PsImgInfo(null, work.getPath()));
        MyActivity my = AppTestSupport.show(MyActivity.class, null).get();
        my.findViewById(R.id.tv_my_img).performClick();
        ImageActivity image = AppTestSupport.show(ImageActivity.class, shadowOf(my).getNextStartedActivity()).get();
        clickItem(image.findViewById(R.id.recycler_view), 0);
        ImagePagerActivity pager = AppTestSupport.show(ImagePagerActivity.class, shadowOf(image).getNextStartedActivity()).get();
        pager.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(0, PsImgUtil.getInstance().queryImgs().size());
        // After the last work is deleted, delete, share and edit must all be disabled.
        for (int button : new int[]{R.id.tv_del, R.id.tv_share, R.id.fl_right}) {
            assertFalse(pager.findViewById(button).isEnabled());
        }
    }
}

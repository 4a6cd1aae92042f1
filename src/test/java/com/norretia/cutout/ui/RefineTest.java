/*
 * Drives the PSActivity editor under native graphics with generated cut-out PNGs and synthetic
 * touch events, then checks pixels in the displayed bitmap or in the saved file. cutout and file
 * write a test image into the app's files directory, and open starts the editor on it. stroke
 * turns bitmap points into screen points using the TouchImageView's current zoom and translation,
 * then sends a DOWN, MOVE and UP sequence. shown reads back the edited bitmap. setUp opens the
 * home screen first, and tearDown closes whatever each test opened.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static com.norretia.cutout.AppTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.ui.my.HelpActivity;
import com.norretia.cutout.ui.id.IdPhotoActivity;
import com.norretia.cutout.ui.ps.PSActivity;
import com.norretia.cutout.ui.ps.TouchImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Manual refine: erase, restore, magic wand, zoom, history, beauty and the full-size save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefineTest {

    /**
     * The two colours differ only in the green channel, by 35. The magic-wand test expects the
     * default tolerance to stop at that gap and a threshold of 50 to cross it.
     */
    private static final int GREEN = Color.rgb(0, 200, 0);
    private static final int LIGHT_GREEN = Color.rgb(0, 235, 0);

    /**
     * The BackendServer comes from AppTestSupport before the app launches, so the home screen's
     * startup requests have something to answer them.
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

    /**
     * A cut-out: transparent ground, a green block, inside it a lighter block (35 apart per channel).
     */
    private static String cutout(int width, int height) throws Exception {
        // createBitmap starts every pixel at zero, so all pixels outside the block stay fully
        // transparent. Example for 200 x 150: GREEN covers x 20..179 and y 15..134, and
        // LIGHT_GREEN covers x 60..139 and y 45..104.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = width / 10; x < width * 9 / 10; x++) {
            for (int y = height / 10; y < height * 9 / 10; y++) {
                boolean inner = x >= width * 3 / 10 && x < width * 7 / 10 && y >= height * 3 / 10 && y < height * 7 / 10;
                bitmap.setPixel(x, y, inner ? LIGHT_GREEN : GREEN);
            }
        }
        // The width is part of the file name, so the 200- and 640-wide images get separate files,
        // while a repeated width overwrites the earlier file.
        return file(bitmap, "cut" + width + ".png");
    }

    private static String file(Bitmap bitmap, String name) throws Exception {
        // PNG is lossless, so pixels read back from the file or from the editor keep the exact
        // GREEN and LIGHT_GREEN values the assertions compare against.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * A type of 0 leaves the "type" extra unset, so the editor sees no extra rather than the value
     * 0.
     */
    private static PSActivity open(String path, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PSActivity.class).putExtra("path", path);
        if (type != 0) {
            intent.putExtra("type", type);
        }
        PSActivity ps = AppTestSupport.show(PSActivity.class, intent).get();
        waitFor(() -> true);
        return ps;
    }

    /** The bitmap being edited, at display size. */
    private static Bitmap shown(PSActivity ps) {
        // The bitmap is taken straight from the drawable. The first test keeps this reference
        // across later strokes and still sees their effect, so it relies on the editor drawing
        // into that same bitmap.
        return ((BitmapDrawable) ((TouchImageView) ps.findViewById(R.id.drawingImageView)).getDrawable()).getBitmap();
    }

    /**
     * Builds one pointer per finger, with pointer ids 0, 1, … in argument order and a finger tool
     * type. For POINTER_DOWN or POINTER_UP the caller must shift the pointer index into the action
     * itself.
     */
    private static MotionEvent event(int action, float[]... fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers[i][0];
            coords[i].y = fingers[i][1];
        }
        // The down time and the event time are both "now", so a sequence of events carries no
        // elapsed time between its steps.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, fingers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * One finger along the bitmap points (at the current zoom), held the given distance below them
     * as a user does with the brush offset.
     */
    private static void stroke(PSActivity ps, int below, float[]... points) {
        // Screen position is the bitmap point times the zoom plus the translation, then moved down
        // by below. Example: zoom 2, translation (10, 20), point (30, 40), below 40 gives a finger
        // at (70, 140).
        View view = ps.findViewById(R.id.drawingImageView);
        TouchImageView image = (TouchImageView) view;
        PointF move = image.getTransForm();
        float zoom = image.getCurrentZoom();
        for (int i = 0; i < points.length; i++) {
            float[] finger = {points[i][0] * zoom + move.x, points[i][1] * zoom + move.y + below};
            // The first point becomes DOWN, the last becomes UP and the rest become MOVE. A single
            // point therefore sends DOWN and no UP, and two points send DOWN then UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(event(action, finger));
            // A MOVE at the same spot follows every DOWN. A stroke of two equal points thus
            // becomes DOWN, MOVE, UP in one place, which is the tap the wand tests use.
            if (action == MotionEvent.ACTION_DOWN) {
                view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, finger));
            }
        }
    }

    /**
     * Returns 11 evenly spaced points with both ends included. Example: line(75, 30, 170) steps by
     * 14 along row 75, giving 30, 44, …, 170.
     */
    private static float[][] line(float y, float fromX, float toX) {
        float[][] points = new float[11][];
        for (int i = 0; i <= 10; i++) {
            points[i] = new float[]{fromX + (toX - fromX) * i / 10, y};
        }
        return points;
    }

    /**
     * setProgress alone does not fire the stop-tracking callback. Here that callback is called on
     * the listener the app registered, read from a private SeekBar field by reflection. A missing
     * field throws NoSuchFieldException, and a bar with no listener throws NullPointerException.
     */
    private static void release(SeekBar bar, int progress) throws Exception {
        bar.setProgress(progress);
        java.lang.reflect.Field listener = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
        listener.setAccessible(true);
        ((SeekBar.OnSeekBarChangeListener) listener.get(bar)).onStopTrackingTouch(bar);
    }

    @Test
    public void eraseAtTheOffsetWithTheWidthAndRestoreBringsPixelsBack() throws Exception {
        // The finger runs 40 px below row 75, matching offset progress 40, so the brush is
        // expected to land on row 75 itself. With a 20 px width, (40, 80) is 5 px away and
        // cleared, while (40, 95) is 20 px away and untouched.
        PSActivity ps = open(cutout(200, 150), 0);
        ((SeekBar) ps.findViewById(R.id.sb_offset)).setProgress(40);
        ((SeekBar) ps.findViewById(R.id.sb_width)).setProgress(0); // 20 px wide
        stroke(ps, 40, line(75, 30, 170));
        Bitmap shown = shown(ps);
        assertEquals(0, Color.alpha(shown.getPixel(100, 75)));
        assertEquals(0, Color.alpha(shown.getPixel(40, 80)));
        assertEquals(GREEN, shown.getPixel(40, 95)); // beyond half the width
        assertEquals(GREEN, shown.getPixel(40, 35)); // where the finger was, the offset above is cleared

        // A soft-edged stroke along row 40 should leave (100, 52), 12 px from its line, only
        // partly transparent. This is read through the bitmap reference taken before the stroke.
        ps.findViewById(R.id.img_soft_edge).performClick();
        stroke(ps, 40, line(40, 30, 170));
        int rim = Color.alpha(shown.getPixel(100, 52));
        assertTrue(rim > 0 && rim < 255);

        // A 40 px restore stroke over the erased row brings back both the inner LIGHT_GREEN and
        // the outer GREEN. Colours are read only after switching back to erase, because restore
        // mode shows the ground tinted.
        ps.findViewById(R.id.img_restore).performClick();
        ps.findViewById(R.id.img_soft_edge).performClick();
        ((SeekBar) ps.findViewById(R.id.sb_width)).setProgress(20); // 40 px wide
        stroke(ps, 40, line(75, 30, 170));
        ps.findViewById(R.id.img_erase).performClick();
        assertEquals(LIGHT_GREEN, shown(ps).getPixel(100, 75));
        assertEquals(GREEN, shown(ps).getPixel(40, 80));
    }

    @Test
    public void magicWandClearsTheSimilarRegionAndTheToleranceRedoesIt() throws Exception {
        PSActivity ps = open(cutout(200, 150), 0);
        // 66 dp in pixels, with the density truncated to an int before multiplying. For example, a
        // density of 1.5 gives 66. The finger is placed this far below the point the wand should
        // hit.
        int targetOffset = 66 * (int) ps.getResources().getDisplayMetrics().density;
        ps.findViewById(R.id.img_cutout).performClick();
        stroke(ps, targetOffset, new float[]{30, 30}, new float[]{30, 30});
        // The wand runs behind the progress bar, so pixels are read only once the bar is no longer
        // visible.
        waitFor(() -> ps.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        // The fill takes the whole connected GREEN ring, including the far corner (170, 120), but
        // leaves the 35-apart LIGHT_GREEN block.
        assertEquals(0, Color.alpha(shown(ps).getPixel(30, 30)));
        assertEquals(0, Color.alpha(shown(ps).getPixel(170, 120)));
        assertEquals(LIGHT_GREEN, shown(ps).getPixel(100, 75));

        // A threshold of 50 refills from the same seed and also takes the lighter block. A single
        // undo then brings back GREEN at (30, 30), so the refill replaced the first fill in
        // history rather than adding a second step.
        release(ps.findViewById(R.id.sb_threshold), 50);
        waitFor(() -> ps.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        assertEquals(0, Color.alpha(shown(ps).getPixel(100, 75)));
        ps.findViewById(R.id.img_undo).performClick();
        assertEquals(GREEN, shown(ps).getPixel(30, 30));
    }

    @Test
    public void magicWandClearsAGroundThatReachesTheImagesEdges() throws Exception {
        // The green ground has no transparent border, so this checks that the fill reaches columns
        // 0 and 199.
        Bitmap ground = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        ground.eraseColor(GREEN);
        PSActivity ps = open(file(ground, "ground.png"), 0);
        ps.findViewById(R.id.img_cutout).performClick();
        stroke(ps, 66 * (int) ps.getResources().getDisplayMetrics().density, new float[]{30, 30}, new float[]{30, 30});
        waitFor(() -> ps.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        assertEquals(0, Color.alpha(shown(ps).getPixel(0, 75)));
        assertEquals(0, Color.alpha(shown(ps).getPixel(199, 75)));
    }

    @Test
    public void eraserRightAfterRestoreTakesTheTintAway() throws Exception {
        PSActivity ps = open(cutout(200, 150), 0);
        ps.findViewById(R.id.img_restore).performClick();
        // (5, 5) lies in the transparent border. Restore mode draws it with some alpha, and erase
        // mode must hide that tint again at once without touching the green block.
        assertNotEquals(0, Color.alpha(shown(ps).getPixel(5, 5))); // the ground shows tinted
        ps.findViewById(R.id.img_erase).performClick();
        assertEquals(0, Color.alpha(shown(ps).getPixel(5, 5)));
        assertEquals(GREEN, shown(ps).getPixel(30, 30));
    }

    @Test
    public void zoomPanFitHistoryOfTenAndReset() throws Exception {
        PSActivity ps = open(cutout(200, 150), 0);
        TouchImageView image = ps.findViewById(R.id.drawingImageView);
        PointF start = image.getTransForm();
        // Second finger at index 1: the fingers start 50 px apart and spread to 100 px. Doubling
        // the distance is expected to give zoom 2.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{100, 100}));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{100, 100}, new float[]{150, 100}));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[]{100, 100}, new float[]{200, 100}));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{100, 100}, new float[]{200, 100}));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[]{100, 100}));
        assertEquals(2f, image.getCurrentZoom(), 0.01f);
        // In zoom mode a one-finger drag pans. Fit must then restore zoom 1 and the exact starting
        // translation, since PointF equality compares both x and y.
        ps.findViewById(R.id.img_zoom).performClick();
        stroke(ps, 0, new float[]{50, 50}, new float[]{60, 70}, new float[]{60, 70});
        ps.findViewById(R.id.img_fit).performClick();
        assertEquals(1f, image.getCurrentZoom(), 0.01f);
        assertEquals(start, image.getTransForm());

        ps.findViewById(R.id.img_erase).performClick();
        ((SeekBar) ps.findViewById(R.id.sb_offset)).setProgress(0);
        ((SeekBar) ps.findViewById(R.id.sb_width)).setProgress(0);
        // Eleven strokes on rows 20, 30, …, 120. Only ten can be undone, so after ten undos the
        // button disables, the row-20 stroke remains and row 30 is GREEN again until redo.
        for (int i = 0; i < 11; i++) {
            stroke(ps, 0, line(20 + i * 10, 30, 170));
        }
        for (int i = 0; i < 10; i++) {
            assertTrue(ps.findViewById(R.id.img_undo).isEnabled());
            ps.findViewById(R.id.img_undo).performClick();
        }
        assertFalse(ps.findViewById(R.id.img_undo).isEnabled());
        assertEquals(0, Color.alpha(shown(ps).getPixel(100, 20))); // the oldest stroke is kept
        assertEquals(GREEN, shown(ps).getPixel(100, 35));
        ps.findViewById(R.id.img_redo).performClick();
        assertEquals(0, Color.alpha(shown(ps).getPixel(100, 35)));

        // Reset asks for confirmation. Confirming through btn_pos brings back the opened image and
        // leaves nothing to redo.
        ps.findViewById(R.id.img_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(GREEN, shown(ps).getPixel(100, 20));
        assertFalse(ps.findViewById(R.id.img_redo).isEnabled());
    }

    @Test
    public void beautySaveBecomesTheNewOriginal() throws Exception {
        PSActivity ps = open(cutout(200, 150), 0);
        ((SeekBar) ps.findViewById(R.id.sb_offset)).setProgress(0);
        // After this erase along row 75, saving from the beauty window makes the edited image the
        // new base. Undo is disabled afterwards, and a restore stroke over row 75 finds nothing to
        // bring back.
        stroke(ps, 0, line(75, 30, 170));
        ps.findViewById(R.id.img_beauty).performClick();
        assertTrue(waitForWindow(R.id.imgSave));
        findInWindows(R.id.imgSave).performClick();
        waitFor(() -> true);
        assertFalse(ps.findViewById(R.id.img_undo).isEnabled());
        ps.findViewById(R.id.img_restore).performClick();
        stroke(ps, 0, line(75, 30, 170));
        ps.findViewById(R.id.img_erase).performClick();
        assertEquals(0, Color.alpha(shown(ps).getPixel(100, 75)));

        ps.findViewById(R.id.img_info).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(ps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextSavesTheEditsAtFullSizeAndGoesOnByType() throws Exception {
        // The 640 x 400 file is shown at half size, so the display stroke on row 100 from x 40 to
        // 280 maps to full-size row 200, x 80..560. (320, 300) is in the outer GREEN band, away
        // from the stroke.
        String path = cutout(640, 400); // shown at 320 x 200
        PSActivity ps = open(path, 16);
        ((SeekBar) ps.findViewById(R.id.sb_offset)).setProgress(0);
        ((SeekBar) ps.findViewById(R.id.sb_width)).setProgress(0);
        stroke(ps, 0, line(100, 40, 280));
        ps.findViewById(R.id.img_next).performClick();
        // With type 16 the editor finishes with RESULT_OK and passes back the saved file's path in
        // the "path" extra, and that file keeps the full 640 x 400 size.
        assertTrue(waitFor(ps::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(ps).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(ps).getResultIntent().getStringExtra("path"));
        assertEquals(640, saved.getWidth());
        assertEquals(400, saved.getHeight());
        assertEquals(0, Color.alpha(saved.getPixel(320, 200)));
        assertEquals(GREEN, saved.getPixel(320, 300));

        // The same file opened with type 64 goes on to IdPhotoActivity, and with type 0 it goes to
        // BgActivity.
        PSActivity id = open(path, 64);
        id.findViewById(R.id.img_next).performClick();
        assertTrue(waitFor(() -> shadowOf(id).peekNextStartedActivity() != null));
        assertEquals(IdPhotoActivity.class.getName(), shadowOf(id).getNextStartedActivity().getComponent().getClassName());

        PSActivity free = open(path, 0);
        free.findViewById(R.id.img_next).performClick();
        assertTrue(waitFor(() -> shadowOf(free).peekNextStartedActivity() != null));
        Intent next = shadowOf(free).getNextStartedActivity();
        assertEquals(BgActivity.class.getName(), next.getComponent().getClassName());
        // BgActivity receives a list of paths. Its first entry is a new file, not the input path,
        // written at the full 640 width.
        List<String> paths = (List<String>) next.getSerializableExtra("path");
        assertNotEquals(path, paths.get(0));
        assertEquals(640, BitmapFactory.decodeFile(paths.get(0)).getWidth());
    }
}

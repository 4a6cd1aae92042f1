/*
 * Drives the background editor under Robolectric with native graphics and checks what it draws by
 * reading pixels. setUp writes a test PNG, opens the cut-out list with it, presses next, shows the
 * editor that this starts and waits for the catalogue to load; each test then works on that
 * editor, and tearDown closes every screen. Pictures reach the editor from the test backend's
 * catalogue through tapPicture, or from a faked gallery answer through album. Gestures go through
 * at and drag, and colours are compared exactly or, through assertNear, within a small tolerance.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.ui.bg.ShareActivity;
import com.norretia.cutout.ui.bg.helper.ResizableStickerView;
import com.norretia.cutout.ui.bg.helper.StickerView;
import com.norretia.cutout.ui.bg.paint.CustomPaintView;
import com.norretia.cutout.ui.bg.text.TextStickerView;
import com.norretia.cutout.ui.crop.BgCropActivity;
import com.norretia.cutout.ui.cutout.PsListActivity;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.util.TokenUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/**
 * The background editor, reached from the cut-out list: colour and picture backgrounds, the
 * background crop, stickers, text, paint, adjust, overlay, and the save and share screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    /**
     * Colour of the opaque middle of the cut-out photo; tests look for it at (135, 135) on the
     * canvas.
     */
    private static final int BLUE = 0xFF2040C0;
    private BackendServer server;
    /**
     * The editor that setUp opens from a one-photo cut-out list; most tests work on it.
     */
    private BgActivity bg;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        StartTest.openHome();
        // One 200 by 150 photo with a 40-pixel transparent border, so only its middle 120 by 70 is
        // BLUE.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), PsListActivity.class)
                .putExtra("path", new ArrayList<>(Collections.singletonList(picture("cut.png", 200, 150, BLUE, 40))));
        PsListActivity cutouts = AppTestSupport.show(PsListActivity.class, list).get();
        cutouts.findViewById(R.id.tv_next).performClick();
        // Shows the editor from the intent the list started, so it gets whatever extras the list
        // passed on.
        bg = AppTestSupport.show(BgActivity.class, shadowOf(cutouts).getNextStartedActivity()).get();
        for (int i = 0; i < 40; i++) { // the catalogue's categories, then their items
            waitFor(() -> true);
            // A fixed 40 rounds of 30 ms rather than a condition, giving the catalogue's two-stage
            // load time to finish before a test starts.
            Thread.sleep(30);
        }
    }

    /** The screens that each test opened end with it, and with them their listeners and loads. */
    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
    }

    /** A PNG filled with the colour, but for a transparent border of the given width. */
    private static String picture(String name, int width, int height, int color, int border) throws Exception {
        // A new ARGB_8888 bitmap starts fully transparent, and the clip limits drawColor to the
        // inner rectangle; for 200 by 150 with border 40 the colour fills x 40 to 159 and y 40 to
        // 109.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(border, border, width - border, height - border);
        canvas.drawColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the alpha channel, which the transparent border depends on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Bitmap shown(View image) {
        // Fails with a ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /** The canvas as the save captures it. */
    private Bitmap canvas() {
        View rl = bg.findViewById(R.id.rl_bg);
        // Sized to rl_bg's current layout, so the capture follows any resize made by a background
        // or a crop.
        Bitmap bitmap = Bitmap.createBitmap(rl.getWidth(), rl.getHeight(), Bitmap.Config.ARGB_8888);
        rl.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only exact ARGB matches count, so anti-aliased edge pixels are left out.
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 pick the blue, green and red bytes, each allowed to differ by 2, and
        // alpha is not compared; for example 0xFF3E5EDE against 0xFF3F5DDE passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 2);
        }
    }

    private static void clickItem(RecyclerView list, int position) throws Exception {
        // A row off screen has no view holder until the list lays it out after the scroll, hence
        // the wait.
        list.scrollToPosition(position);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the picture of catalogue row `row` in the shown list. */
    private static void tapPicture(int list, int row) throws Exception {
        RecyclerView rows = (RecyclerView) findInWindows(list);
        rows.scrollToPosition(row);
        assertTrue(waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null));
        // Each row shows its pictures in a banner whose first child is a ViewPager; that pager's
        // first page is a RecyclerView, and its item 0 is the picture tapped.
        View banner = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertTrue(waitFor(() -> pager.getChildCount() > 0));
        clickItem((RecyclerView) pager.getChildAt(0), 0);
    }

    private static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Chooses the colour in the colour picker that was just opened. */
    private static void pick(int color) throws Exception {
        // Lets the picker dialog finish showing before it is fetched as the latest dialog, and
        // afterwards lets the chosen colour take effect.
        waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ColorPickerView) dialog.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_picker_view)).setColor(color, true);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Answers the album request just sent with this picture, as the gallery would. */
    private void album(String path) throws Exception {
        waitFor(() -> true);
        // The album request must be the last intent the editor started.
        Intent request = lastStarted(bg);
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // The shadow resolver answers a query for this URI with a one-row cursor, so a lookup of
        // its DATA column yields the file's path.
        Uri uri = Uri.parse("content://gallery/images/7");
        RoboCursor gallery = new RoboCursor();
        gallery.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        gallery.setResults(new Object[][]{{path}});
        shadowOf(bg.getContentResolver()).setCursor(uri, gallery);
        // Delivers the URI as the RESULT_OK answer to that same request.
        shadowOf(bg).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> true);
    }

    /** Where point (x, y) of the view lies in the window. */
    private static float[] at(View view, float x, float y) {
        float[] point = {x, y};
        // The view's matrix holds its translation, scale and rotation, so the point follows a
        // moved, resized or rotated sticker.
        view.getMatrix().mapPoints(point);
        int[] parent = new int[2];
        ((View) view.getParent()).getLocationInWindow(parent);
        // Adding the parent's window position and the view's layout offset turns view coordinates
        // into window coordinates for the touch events.
        return new float[]{parent[0] + view.getLeft() + point[0], parent[1] + view.getTop() + point[1]};
    }

    /** A finger put down at the window point, moved by (dx, dy) and lifted. */
    private void drag(float[] from, float dx, float dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at the start, a move halfway, a move to the end, then the lift at the end, 10 ms
        // apart; from x 100 with dx 20 the x values are 100, 110, 120 and 120.
        float[] steps = {0, 0.5f, 1, 1};
        for (int i = 0; i < 4; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], from[0] + dx * steps[i], from[1] + dy * steps[i], 0);
            // Dispatched from the decor view so that normal touch routing finds the view under the
            // finger.
            bg.getWindow().getDecorView().dispatchTouchEvent(event);
        }
        waitFor(() -> true);
    }

    @Test
    public void aColourFromTheStripOrThePickerFillsTheCanvasBehindThePhoto() throws Exception {
        RecyclerView strip = bg.findViewById(R.id.recycler_view);
        // Item 3 is red; (2, 2) lies in the photo's transparent border and so shows the
        // background, while (135, 135) falls inside the photo's BLUE.
        clickItem(strip, 3);
        Bitmap shot = canvas();
        assertEquals(Color.RED, shot.getPixel(2, 2));
        assertEquals(BLUE, shot.getPixel(135, 135));
        // Item 0 opens the colour picker instead of setting a colour.
        clickItem(strip, 0);
        pick(Color.GREEN);
        assertEquals(Color.GREEN, canvas().getPixel(2, 2));
    }

    @Test
    public void aServerOrAlbumPictureBecomesTheBackgroundAndCanBeCroppedToATypedSize() throws Exception {
        View canvas = bg.findViewById(R.id.rl_bg);
        View image = bg.findViewById(R.id.img_bg);
        // Row 0 of the picture catalogue is tapped first, while nobody is signed in.
        bg.findViewById(R.id.tv_img).performClick();
        tapPicture(R.id.recycler_view, 0);
        assertTrue(waitFor(() -> canvas.getLayoutParams().height == 240)); // 120 x 90 on a 320 wide canvas
        assertEquals(0xffe53935, shown(image).getPixel(60, 45));

        clickItem((RecyclerView) findInWindows(R.id.recycler_view_type), 1); // the VIP category
        tapPicture(R.id.recycler_view, 0);
        // With no uid, a VIP picture sends the user to log in.
        assertEquals(LoginActivity.class.getName(), lastStarted(bg).getComponent().getClassName());
        String uid = server.addUser("bg", "pw");
        TokenUtil.setUid(uid);
        tapPicture(R.id.recycler_view, 0);
        // Signed in but not in a group, the same tap starts the VIP info screen once the server
        // has answered.
        assertTrue(waitFor(() -> shadowOf(bg).peekNextStartedActivity() != null));
        assertEquals(VipInfoActivity.class.getName(), lastStarted(bg).getComponent().getClassName());
        // After the server puts the account in a group, the same tap applies the picture.
        server.addGroup("9", "VIP", 4);
        server.setUserGroup(uid, "9");
        tapPicture(R.id.recycler_view, 0);
        assertTrue(waitFor(() -> shown(image).getPixel(60, 45) == 0xff43a047));

        findInWindows(R.id.img_close).performClick();
        dialogButton(R.id.btn_neg); // 去裁剪
        Intent toCrop = lastStarted(bg);
        assertEquals(BgCropActivity.class.getName(), toCrop.getComponent().getClassName());
        AppTestSupport.bindDownloader();
        BgCropActivity crop = AppTestSupport.show(BgCropActivity.class, toCrop).get();
        // The crop rect exists only once the image has loaded into the view.
        assertTrue(waitFor(() -> ((CropImageView) crop.findViewById(R.id.cropImageView)).getCropRect() != null));
        crop.findViewById(R.id.tv_set_size).performClick();
        ((EditText) findInWindows(R.id.et_width)).setText("15");
        ((EditText) findInWindows(R.id.et_height)).setText("100");
        // 15 is below the minimum of 16 that the toast names, so the size is refused and the
        // dialog stays open; 300 by 100 is then accepted.
        findInWindows(R.id.tv_pos).performClick();
        assertEquals("最小宽高不得小于16！", ShadowToast.getTextOfLatestToast());
        ((EditText) findInWindows(R.id.et_width)).setText("300");
        findInWindows(R.id.tv_pos).performClick();
        crop.findViewById(R.id.fl_right).performClick();
        assertTrue(waitFor(crop::isFinishing));
        assertTrue(waitFor(() -> canvas.getLayoutParams().height == 107)); // 300 x 100
        // The cropped background still shows the picture's colour at its corner.
        assertEquals(0xff43a047, shown(image).getPixel(5, 5));

        bg.findViewById(R.id.tv_img).performClick();
        findInWindows(R.id.img_pic).performClick();
        // A 60 by 120 album picture, taller than it is wide.
        album(picture("tall.png", 60, 120, Color.MAGENTA, 0));
        dialogButton(R.id.btn_pos); // 直接使用
        assertTrue(waitFor(() -> canvas.getLayoutParams().width == 135));
        assertEquals(Color.MAGENTA, shown(image).getPixel(30, 60));
    }

    @Test
    public void theBackgroundCropKeepsASizeTypedAfterThePhoneWasPutAside() throws Exception {
        View canvas = bg.findViewById(R.id.rl_bg);
        bg.findViewById(R.id.tv_img).performClick();
        findInWindows(R.id.img_pic).performClick();
        album(picture("wide.png", 200, 100, Color.MAGENTA, 0));
        dialogButton(R.id.btn_neg); // 去裁剪
        ActivityController<BgCropActivity> screen = AppTestSupport.show(BgCropActivity.class, lastStarted(bg));
        BgCropActivity crop = screen.get();
        assertTrue(waitFor(() -> ((CropImageView) crop.findViewById(R.id.cropImageView)).getCropRect() != null));
        screen.pause().resume(); // the screen turned off and on
        crop.findViewById(R.id.tv_set_size).performClick();
        ((EditText) findInWindows(R.id.et_width)).setText("300");
        ((EditText) findInWindows(R.id.et_height)).setText("100");
        findInWindows(R.id.tv_pos).performClick();
        crop.findViewById(R.id.fl_right).performClick();
        assertTrue(waitFor(crop::isFinishing));
        assertTrue(waitFor(() -> canvas.getLayoutParams().height == 107)); // 300 x 100, not the photo's 2:1
    }

    @Test
    public void stickersFromTheServerOrAlbumAreAddedMovedResizedRotatedAndDeleted() throws Exception {
        ViewGroup layer = bg.findViewById(R.id.rl_sticker);
        bg.findViewById(R.id.tv_sticker).performClick();
        tapPicture(R.id.recycler_view, 0);
        // Closing the panel leaves the added sticker as the first child of the sticker layer.
        findInWindows(R.id.img_close).performClick();
        ResizableStickerView sticker = (ResizableStickerView) layer.getChildAt(0);
        assertTrue(waitFor(() -> sticker.getBitmap() != null && sticker.getWidth() > 0));
        // The sticker's colour now covers the photo's centre at (135, 135).
        assertEquals(0xfffdd835, canvas().getPixel(135, 135));

        int width = sticker.getWidth();
        float x = sticker.getX();
        // A drag from the sticker's centre moves it by the same 20 pixels in x.
        drag(at(sticker, width / 2f, width / 2f), 20, 10);
        assertEquals(x + 20, sticker.getX(), 0.5f);
        // pad is the inset from the view's edge to the corner points where the resize, rotate and
        // delete drags start; it is taken once, from the width before any resize.
        int pad = (width - 140) / 2;
        // Dragging the lower-right corner by 20 and 20 grows the sticker by more than 20.
        drag(at(sticker, width - pad, width - pad), 20, 20);
        assertTrue(sticker.getWidth() > width + 20);
        // A second drag from the enlarged lower-right corner, against the diagonal, turns the
        // sticker by more than 3 degrees.
        drag(at(sticker, sticker.getWidth() - pad, sticker.getHeight() - pad), 15, -15);
        assertNotEquals(0f, sticker.getRotation(), 3f);
        // A tap on the upper-left corner, with no movement, removes the sticker from the layer.
        drag(at(sticker, pad, pad), 0, 0);
        assertEquals(0, layer.getChildCount());

        bg.findViewById(R.id.tv_sticker).performClick();
        findInWindows(R.id.img_pic).performClick();
        // An album picture added in the same way becomes a new sticker with its own bitmap.
        album(picture("mine.png", 40, 40, Color.CYAN, 0));
        assertTrue(waitFor(() -> layer.getChildCount() == 1 && ((ResizableStickerView) layer.getChildAt(0)).getBitmap() != null));
    }

    @Test
    public void typedTextAppearsOnTheCanvasInASwatchOrPickedColour() throws Exception {
        bg.findViewById(R.id.tv_text).performClick();
        assertTrue(waitFor(() -> bg.findViewById(R.id.text_input) != null));
        ((EditText) bg.findViewById(R.id.text_input)).setText("  Hi  ");
        // The typed text reaches the text sticker with its surrounding spaces trimmed.
        assertEquals("Hi", ((TextStickerView) bg.findViewById(R.id.text_sticker_panel)).getText());
        RecyclerView swatches = bg.findViewById(R.id.recycler_view);
        clickItem(swatches, 3);
        // More than 10 exactly red pixels show that the text was drawn in swatch 3's colour.
        assertTrue(count(canvas(), Color.RED) > 10);
        clickItem(swatches, 9); // more colours
        pick(Color.GREEN);
        assertTrue(count(canvas(), Color.GREEN) > 10);
    }

    @Test
    public void paintStrokesTakeColourAndWidthTheEraserClearsAndAMergeBakesThem() throws Exception {
        bg.findViewById(R.id.tv_paint).performClick();
        // Confirms the dialog that opens with the paint tool; its colour list appears only
        // afterwards.
        dialogButton(R.id.btn_pos);
        assertTrue(waitFor(() -> bg.findViewById(R.id.paint_color_list) != null));
        clickItem(bg.findViewById(R.id.paint_color_list), 4);
        // The thumb opens the width seek bar; the asserts below show that at 20 a stroke along y
        // 30 reaches y 38 but not y 45.
        bg.findViewById(R.id.paint_thumb).performClick();
        ((SeekBar) findInWindows(R.id.stoke_width_seekbar)).setProgress(20);
        CustomPaintView paint = bg.findViewById(R.id.custom_paint_view);
        drag(at(paint, 20, 30), 200, 0);
        // getPaintBit is the paint layer's own bitmap, so only strokes are checked and not the
        // canvas beneath them.
        assertEquals(Color.GREEN, paint.getPaintBit().getPixel(100, 38));
        assertEquals(0, paint.getPaintBit().getPixel(100, 45));

        bg.findViewById(R.id.paint_eraser).performClick();
        // The eraser drag from x 20 to 100 clears x 60, while x 150, past its end, keeps the
        // green.
        drag(at(paint, 20, 30), 80, 0);
        assertEquals(0, paint.getPaintBit().getPixel(60, 30));
        assertEquals(Color.GREEN, paint.getPaintBit().getPixel(150, 30));

        // Merging bakes the stroke into the background picture and empties the paint layer.
        bg.findViewById(R.id.tv_overlay).performClick();
        dialogButton(R.id.btn_pos);
        assertEquals(Color.GREEN, shown(bg.findViewById(R.id.img_bg)).getPixel(150, 30));
        assertEquals(0, paint.getPaintBit().getPixel(150, 30));
    }

    @Test
    public void adjustSetsThePhotosAlphaBrightnessAndContrast() throws Exception {
        ViewGroup canvas = bg.findViewById(R.id.rl_bg);
        // The photo is the canvas's last child, drawn above the background.
        StickerView photo = (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
        bg.findViewById(R.id.tv_img_edit).performClick();
        ((SeekBar) findInWindows(R.id.sb_1)).setProgress(255);
        // Full travel makes the photo fully transparent, which is why the colour checks below draw
        // the photo view alone and not the canvas.
        assertEquals(0f, photo.getAlpha(), 0.01f);
        ((SeekBar) findInWindows(R.id.sb_2)).setProgress(157); // +30
        ((SeekBar) findInWindows(R.id.sb_3)).setProgress(64); // x 1
        Bitmap shot = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(shot));
        // With contrast x 1 and brightness +30, each channel of BLUE gains 30: 0x20, 0x40 and 0xC0
        // become 0x3E, 0x5E and 0xDE.
        assertNear(0xFF3E5EDE, shot.getPixel(135, 135));
        ((SeekBar) findInWindows(R.id.sb_3)).setProgress(192); // x 2
        photo.draw(new Canvas(shot));
        // At x 2 each channel is doubled and then raised by 30, capped at 255: 0x20 becomes 0x5E,
        // 0x40 becomes 0x9E, and 0xC0 reaches 414, shown as 0xFF.
        assertNear(0xFF5E9EFF, shot.getPixel(135, 135));
    }

    @Test
    public void adjustWithNoPhotoOnTheCanvasDoesNothing() throws Exception {
        // The path names a file that no longer exists, so the editor opens without a photo.
        String gone = picture("gone.png", 20, 20, BLUE, 0);
        new File(gone).delete();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), BgActivity.class)
                .putExtra("path", new ArrayList<>(Collections.singletonList(gone)));
        BgActivity empty = AppTestSupport.show(BgActivity.class, edit).get();
        // Cleared so that only log lines from the slider moves below are checked.
        ShadowLog.clear();
        empty.findViewById(R.id.tv_img_edit).performClick();
        ((SeekBar) findInWindows(R.id.sb_1)).setProgress(100);
        ((SeekBar) findInWindows(R.id.sb_2)).setProgress(100);
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty()); // no slider event failed
    }

    @Test
    public void aTemplateWhoseDetailFailsOpensTheEditorWithThePhotosAlone() throws Exception {
        // Makes the template detail call fail; the finally turns it back on even when an assert
        // fails.
        server.setFailing("api/app/sucai/pintu/info/", true);
        try {
            // The id extra makes the editor load a template's detail, which is the call that now
            // fails.
            Intent edit = new Intent(RuntimeEnvironment.getApplication(), BgActivity.class).putExtra("id", "2")
                    .putExtra("path", new ArrayList<>(Collections.singletonList(picture("t.png", 200, 150, BLUE, 40))));
            BgActivity editor = AppTestSupport.show(BgActivity.class, edit).get();
            assertTrue(waitFor(() -> ShadowToast.showedToast("网络连接失败，请稍后重试")));
            ViewGroup canvas = editor.findViewById(R.id.rl_bg);
            // The photo still sits on top of the canvas as a sticker view, and the text tool still
            // opens.
            assertTrue(canvas.getChildAt(canvas.getChildCount() - 1) instanceof StickerView);
            editor.findViewById(R.id.tv_text).performClick();
            assertTrue(waitFor(() -> editor.findViewById(R.id.text_input) != null));
        } finally {
            server.setFailing("api/app/sucai/pintu/info/", false);
        }
    }

    @Test
    public void anOverlayIsBlendedWithTheChosenMode() throws Exception {
        ImageView image = bg.findViewById(R.id.img_bg);
        bg.findViewById(R.id.tv_overlay).performClick();
        dialogButton(R.id.btn_pos);
        // Merging first makes the canvas the base picture, so the photo's BLUE sits at (135, 135).
        assertEquals(BLUE, shown(image).getPixel(135, 135)); // the merged canvas
        tapPicture(R.id.recycler_view_img, 1); // free in either order the categories arrive
        // The blended result is 320 wide.
        assertTrue(waitFor(() -> shown(image).getWidth() == 320));
        int normal = shown(image).getPixel(160, 160);
        // Either picture's colour passes, since which category ends up in row 1 depends on the
        // order they arrive in.
        assertTrue(normal == 0xffe53935 || normal == 0xff1e88e5);

        findInWindows(R.id.tv_mode).performClick();
        clickItem((RecyclerView) findInWindows(R.id.recycler_view_type), 1); // 正片叠底
        // Switching the mode redraws the blend, so the centre pixel changes.
        assertTrue(waitFor(() -> shown(image).getPixel(160, 160) != normal));
        int multiplied = shown(image).getPixel(160, 160);
        findInWindows(R.id.img_pic).performClick();
        // The grey album picture becomes the overlay; multiplying by 0x80 out of 0xFF roughly
        // halves each channel, so 0x20, 0x40 and 0xC0 become 0x10, 0x20 and 0x60.
        album(picture("grey.png", 50, 50, 0xFF808080, 0));
        assertTrue(waitFor(() -> shown(image).getPixel(160, 160) != multiplied));
        assertNear(0xFF102060, shown(image).getPixel(160, 160)); // BLUE x grey
    }

    @Test
    public void saveWritesTheCanvasAndTheShareScreenSavesSharesAndGoesHome() throws Exception {
        // Swatch 3 gives a red background before the save.
        clickItem(bg.findViewById(R.id.recycler_view), 3);
        bg.findViewById(R.id.img_save).performClick();
        // The save completes later, so the started activity is peeked until it appears and only
        // then taken.
        assertTrue(waitFor(() -> shadowOf(bg).peekNextStartedActivity() != null));
        Intent next = shadowOf(bg).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Bitmap png = BitmapFactory.decodeFile(next.getStringExtra("path"));
        // The saved PNG is 270 wide, with the red background in its corner and the photo's BLUE in
        // the middle, matching the canvas.
        assertEquals(270, png.getWidth());
        assertEquals(Color.RED, png.getPixel(2, 2));
        assertEquals(BLUE, png.getPixel(135, 135));

        ShareActivity share = AppTestSupport.show(ShareActivity.class, next).get();
        assertTrue(waitFor(() -> ((ImageView) share.findViewById(R.id.img)).getDrawable() != null));
        share.findViewById(R.id.img_save).performClick();
        assertTrue(waitFor(() -> ShadowToast.showedToast("已保存到相册")));
        share.findViewById(R.id.img_share).performClick();
        // Sharing starts a system chooser and not a particular app.
        assertEquals(Intent.ACTION_CHOOSER, lastStarted(share).getAction());
        share.findViewById(R.id.fl_right).performClick();
        // The right button finishes both the share screen and the editor that opened it.
        assertTrue(share.isFinishing());
        assertTrue(bg.isFinishing());
    }
}

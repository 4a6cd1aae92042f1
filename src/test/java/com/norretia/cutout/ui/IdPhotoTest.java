/*
 * Drives the ID photo screen under Robolectric, with native graphics on a fixed 360 x 760 dp
 * screen. Each test reaches the screen through the auto cutout screen with type 64, and optionally
 * through the refine screen. It then clicks list items and buttons and reads the bitmaps, either
 * in the views or in the saved file. Before each test the shared backend is set up and home is
 * opened, and the screens opened are closed afterwards. Helpers find list rows by scrolling until
 * their view holder exists, read the background's top-left pixel, and replay a one-finger drag
 * through the window's decor view.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.bg.ShareActivity;
import com.norretia.cutout.ui.bg.helper.ResizableStickerView;
import com.norretia.cutout.ui.bg.helper.StickerView;
import com.norretia.cutout.ui.cutout.CutoutAutoActivity;
import com.norretia.cutout.ui.id.IdPhotoActivity;
import com.norretia.cutout.ui.ps.PSActivity;
import com.norretia.cutout.util.TokenUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * ID photos: type and background colour, clothes, and the save at the type's pixel size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class IdPhotoTest {

    /**
     * Background colour expected after the second colour item is clicked. It is compared by exact
     * ARGB value, both on screen and in the saved PNG.
     */
    private static final int BLUE = Color.parseColor("#438EDB");

    /**
     * Shared backend from the support class. One test adds a user and a group on it, to switch a
     * clothes item from asking for VIP to being worn.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        StartTest.openHome();
    }

    /** The screens that each test opened end with it, and with them their listeners and loads. */
    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
    }

    /** A photo cut out with type 64, taken on to the ID photo screen (through refine when asked). */
    private static IdPhotoActivity open(boolean refine) throws Exception {
        // Type 64 is the value the ID tool on home sends to this cutout screen (see the pick
        // test), so this follows the user's route.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutoutAutoActivity.class)
                .putExtra("path", CutoutTest.figure("id.png")).putExtra("type", 64);
        CutoutAutoActivity cutout = AppTestSupport.show(CutoutAutoActivity.class, intent).get();
        // The object option only becomes visible after the screen has loaded, so the clicks wait
        // for it. Choosing it and then cutting brings up the finish bar.
        assertTrue(waitFor(() -> cutout.findViewById(R.id.rl_object).getVisibility() == View.VISIBLE));
        cutout.findViewById(R.id.rl_object).performClick();
        cutout.findViewById(R.id.img_cutout).performClick();
        assertTrue(waitFor(() -> cutout.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE));
        // With refine, the hand button leads to the refine screen; otherwise next goes straight
        // on. getNextStartedActivity takes the intent, so later peeks only see newer starts.
        cutout.findViewById(refine ? R.id.img_cutout_hand : R.id.img_next).performClick();
        Intent next = shadowOf(cutout).getNextStartedActivity();
        if (refine) {
            PSActivity ps = AppTestSupport.show(PSActivity.class, next).get();
            // Lets the refine screen's pending main-looper work run once before its next button is
            // tapped.
            waitFor(() -> true);
            ps.findViewById(R.id.img_next).performClick();
            // The start is polled with peek, which leaves the intent in place, and only then taken
            // with get.
            assertTrue(waitFor(() -> shadowOf(ps).peekNextStartedActivity() != null));
            next = shadowOf(ps).getNextStartedActivity();
        }
        IdPhotoActivity id = AppTestSupport.show(IdPhotoActivity.class, next).get();
        // The size list only gets its adapter once the screen has loaded its types. Because of
        // this wait, callers can read all three lists as soon as open returns.
        assertTrue(waitFor(() -> list(id, R.id.recycler_view_size).getAdapter() != null));
        return id;
    }

    private static RecyclerView list(IdPhotoActivity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Scrolling makes the list bind the row. The helper then waits until the holder exists and
     * returns the row's item view.
     */
    private static View item(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the colour of pixel (0, 0) of the background image's bitmap. The cast needs the image
     * to hold a BitmapDrawable.
     */
    private static int background(IdPhotoActivity screen) {
        ImageView bg = screen.findViewById(R.id.img_bg);
        return ((BitmapDrawable) bg.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * Container the clothes stickers are added to; its child count is the number of clothes worn.
     */
    private static ViewGroup clothes(IdPhotoActivity screen) {
        return screen.findViewById(R.id.rl_sticker);
    }

    /** One finger from one point of the window to another. */
    private static void drag(IdPhotoActivity screen, float x, float y, float toX, float toY) throws Exception {
        // Events go to the decor view in window coordinates, so they reach the view under the
        // finger as a real touch would.
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // One move at the midpoint and one at the target, 10 ms apart. For example, a drag from
        // (100, 100) to (90, 80) has its middle move at (95, 90).
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
        // Lets the work queued by the gesture run before the caller reads positions or sizes.
        waitFor(() -> true);
    }

    @Test
    public void aTypeShowsItsColoursAndSizesAndAColourFillsTheBackground() throws Exception {
        // open(true) goes through refine, so the canvas holds the refined photo as its third
        // child.
        IdPhotoActivity screen = open(true);
        ViewGroup canvas = screen.findViewById(R.id.rl_bg);
        assertTrue(canvas.getChildAt(2) instanceof StickerView); // the refined photo
        // The type list has two types; the first type offers three colours and two sizes.
        assertEquals(2, list(screen, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(3, list(screen, R.id.recycler_view_color).getAdapter().getItemCount());
        RecyclerView sizes = list(screen, R.id.recycler_view_size);
        assertEquals(2, sizes.getAdapter().getItemCount());
        assertEquals("zhengjian51-0\n295 X 413px", ((TextView) item(sizes, 0).findViewById(R.id.tv_name)).getText().toString());
        // The canvas keeps the first size's aspect: 295 / 413 ≈ 0.714, within 0.01.
        assertEquals(295f / 413, canvas.getWidth() / (float) canvas.getHeight(), 0.01);
        // White is the background before any colour is picked.
        assertEquals(Color.WHITE, background(screen));

        item(list(screen, R.id.recycler_view_color), 1).performClick();
        assertEquals(BLUE, background(screen));

        // Picking the second type reloads its colours (two) and sizes (one). It also resets the
        // background to white, replacing the blue just picked.
        item(list(screen, R.id.recycler_view), 1).performClick();
        assertEquals(2, list(screen, R.id.recycler_view_color).getAdapter().getItemCount());
        assertEquals(1, list(screen, R.id.recycler_view_size).getAdapter().getItemCount());
        assertEquals(Color.WHITE, background(screen));
    }

    @Test
    public void clothesArePutOnMovedResizedAndTakenOffAndVipOnesAskForVip() throws Exception {
        IdPhotoActivity screen = open(false);
        // The first clothes button puts exactly one sticker into the container.
        screen.findViewById(R.id.img_1).performClick();
        waitFor(() -> true);
        assertEquals(1, clothes(screen).getChildCount());
        ResizableStickerView worn = (ResizableStickerView) clothes(screen).getChildAt(0);
        // Kept so that a later check can show that another button swaps the picture rather than
        // keeping it.
        Bitmap picture = worn.getBitmap();

        // The touch points come from the sticker's window location, while getX and getY are its
        // offsets in the parent. A drag of (-10, -20) from its centre must shift both by that
        // amount, within half a pixel.
        int[] at = new int[2];
        worn.getLocationInWindow(at);
        float x = worn.getX();
        float y = worn.getY();
        drag(screen, at[0] + worn.getWidth() / 2f, at[1] + worn.getHeight() / 2f, at[0] + worn.getWidth() / 2f - 10, at[1] + worn.getHeight() / 2f - 20);
        assertEquals(x - 10, worn.getX(), 0.5);
        assertEquals(y - 20, worn.getY(), 0.5);
        int width = worn.getWidth();
        worn.getLocationInWindow(at);
        // A point 14 px inside the bottom-right corner is used as the resize handle. The drag
        // keeps the sticker's aspect: for a 200 x 100 sticker it goes 20 px right and 10 px down.
        float handleX = at[0] + width - 14;
        float handleY = at[1] + worn.getHeight() - 14;
        drag(screen, handleX, handleY, handleX + 20, handleY + 20 * worn.getHeight() / (float) width);
        assertTrue(worn.getWidth() > width);

        // A second clothes button replaces the worn sticker instead of adding another, and the
        // no-clothes button removes it.
        screen.findViewById(R.id.img_2).performClick();
        assertEquals(1, clothes(screen).getChildCount());
        assertTrue(((ResizableStickerView) clothes(screen).getChildAt(0)).getBitmap() != picture);
        screen.findViewById(R.id.img_no).performClick();
        assertEquals(0, clothes(screen).getChildCount());

        // A logged-in user with no group: the more panel shows two rows of banner pages.
        String uid = server.addUser("id", "pw");
        TokenUtil.setUid(uid);
        screen.findViewById(R.id.tv_more).performClick();
        waitFor(() -> true);
        RecyclerView rows = (RecyclerView) findInWindows(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first item on the second row's first page starts the VIP info screen and puts
        // nothing on.
        item(firstPage(item(rows, 1)), 0).performClick();
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(VipInfoActivity.class.getName(), lastStarted(screen).getComponent().getClassName());
        assertEquals(0, clothes(screen).getChildCount());

        // Once the user is in a group, the same item is worn. The first row's first item then
        // replaces it, as the colour of one pixel of its bitmap shows.
        server.addGroup("9", "VIP", 4);
        server.setUserGroup(uid, "9");
        item(firstPage(item(rows, 1)), 0).performClick();
        assertTrue(waitFor(() -> clothes(screen).getChildCount() == 1));
        item(firstPage(item(rows, 0)), 0).performClick();
        assertTrue(waitFor(() -> ((ResizableStickerView) clothes(screen).getChildAt(0)).getBitmap().getPixel(60, 45) == 0xffe53935));
    }

    /** The first page's grid of a banner row. */
    private static RecyclerView firstPage(View row) {
        // The banner's first child is read as its pager, and the pager's first child as the grid
        // of the first page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) row.findViewById(R.id.banner)).getChildAt(0);
        return (RecyclerView) pager.getChildAt(0);
    }

    @Test
    public void saveWritesThePhotoAtTheTypesPixelSizeAndShareShowsIt() throws Exception {
        IdPhotoActivity screen = open(false);
        // Even with the canvas grown, the saved image must have the type's pixel size, not the
        // view's size.
        screen.findViewById(R.id.img_close).performClick(); // the panel folds, the canvas grows
        item(list(screen, R.id.recycler_view_color), 1).performClick();
        screen.findViewById(R.id.img_1).performClick();
        // the clothes are laid out at the bottom before the save can be tapped
        assertTrue(waitFor(() -> clothes(screen).getChildAt(0).getWidth() > 0));
        screen.findViewById(R.id.img_save).performClick();
        // The share screen's start is polled with peek and then taken.
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertTrue(path.endsWith(".png"));
        // 295 x 413 is the first size listed for this type, as the first test reads it.
        assertEquals(295, saved.getWidth());
        assertEquals(413, saved.getHeight());
        // Pixel (2, 2) lies in the background, away from both the photo and the clothes.
        assertEquals(BLUE, saved.getPixel(2, 2));
        assertEquals(Color.RED, saved.getPixel(147, 60)); // the photo
        // The expected shirt colour is the resource's top-left pixel. It must appear at both
        // bottom corners (x 2 and 292 of 295, y 410 of 413), which shows the clothes span the full
        // width.
        int shirt = BitmapFactory.decodeResource(screen.getResources(), R.mipmap.clothes_1).getPixel(0, 0);
        assertEquals(shirt, saved.getPixel(2, 410)); // the clothes, full width at the bottom
        assertEquals(shirt, saved.getPixel(292, 410));

        // Opening the share screen with the same intent must show the saved image.
        ShareActivity share = AppTestSupport.show(ShareActivity.class, next).get();
        assertTrue(waitFor(() -> ((ImageView) share.findViewById(R.id.img)).getDrawable() != null));
    }

    @Test
    public void anotherSizePickedInTheListIsTheSavedSize() throws Exception {
        IdPhotoActivity screen = open(false);
        // The second size item changes the output to 413 x 579 px instead of 295 x 413.
        item(list(screen, R.id.recycler_view_size), 1).performClick();
        waitFor(() -> true);
        screen.findViewById(R.id.img_save).performClick();
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(screen).getNextStartedActivity().getStringExtra("path"));
        assertEquals(413, saved.getWidth());
        assertEquals(579, saved.getHeight());
    }
}

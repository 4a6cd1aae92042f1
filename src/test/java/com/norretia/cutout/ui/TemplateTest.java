/*
 * Robolectric tests drive the template browser from home against the local backend that
 * AppTestSupport hands out. Each test opens home in setUp, taps into the template screen, then
 * polls until the pager's ModeFragment grids hold the server's answers. The helpers find a page by
 * its pager tag, judge a grid by its item count and a name fragment, and tap cells only after
 * scrolling them into view. A tapped template leads to login, the VIP screen, a permission request
 * or the photo picker, depending on who is logged in and their group. pick then feeds photos back
 * and answers the cutout dialog, which starts the background editor.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backend.BackendServer.MODE_BOX;
import static backend.BackendServer.MODE_DECOR;
import static backend.BackendServer.MODE_HEIGHT;
import static backend.BackendServer.MODE_WIDTH;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.ad.ad.ListAdapter;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.ui.bg.helper.StickerView;
import com.norretia.cutout.ui.mode.ModeActivity;
import com.norretia.cutout.ui.mode.ModeEntity;
import com.norretia.cutout.ui.mode.ModeFragment;
import com.norretia.cutout.ui.mode.ModeSearchActivity;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.TokenUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Templates from home's template button: the category tabs, search and its history, and using a
 * template in the background editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest {

    /**
     * The shared backend: tests change its users, groups and failure flags, and a flagged failure
     * is cleared in a finally block so later tests get normal answers.
     */
    private BackendServer server;
    /**
     * Opened fresh before each test; openTemplates starts from its template button.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        home = StartTest.openHome();
    }

    /** The screens take EventBus events while they live: a finished test closes them. */
    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    /**
     * Returns the live activity only; tests that must recreate a screen call AppTestSupport.show
     * themselves to keep the controller.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return AppTestSupport.show(screen, intent).get();
    }

    /**
     * getNextStartedActivity removes the intent home started, so later checks on home see only
     * newer starts.
     */
    private ModeActivity openTemplates() {
        home.findViewById(R.id.img_mode).performClick();
        return open(ModeActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /**
     * The pager's fragment adapter tags each page with the pager's view id and the page position.
     * The lookup returns null until that page exists, which shows treats as not yet loaded.
     */
    private static ModeFragment page(FragmentActivity screen, int i) {
        return (ModeFragment) screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
    }

    /**
     * The fragment's view must already be created, or getView returns null here.
     */
    private static RecyclerView grid(ModeFragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /** True once the fragment's grid holds count templates, each named with part. */
    private static boolean shows(ModeFragment fragment, int count, String part) {
        // A missing page or an adapter not yet set counts as not shown, so waitFor keeps polling
        // instead of throwing.
        RecyclerView.Adapter<?> adapter = fragment == null ? null : grid(fragment).getAdapter();
        if (adapter == null || adapter.getItemCount() != count) {
            return false;
        }
        // Every item must contain part, so a grid from the other tab with the same count still
        // fails.
        for (Object item : ((ListAdapter) adapter).getData()) {
            if (!((ModeEntity) item).getName().contains(part)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A RecyclerView binds holders only for rows it has laid out, so scrolling first and waiting
     * for layout makes the holder for position available.
     */
    private static View cell(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a template (the picker opens at most once in 800 ms) and returns what it started. */
    private static Intent use(ModeActivity modes, int tab, int position) throws Exception {
        // Sleeping past the picker's 800 ms window lets several taps in one test each get through.
        Thread.sleep(850);
        cell(grid(page(modes, tab)), position).performClick();
        // peek only waits; the get that follows removes the intent, so the next use sees only its
        // own start.
        assertTrue(waitFor(() -> shadowOf(modes).peekNextStartedActivity() != null));
        return shadowOf(modes).getNextStartedActivity();
    }

    /** Hands the picker's intent back with these photos and answers the cutout question. */
    private static Intent pick(Activity screen, Intent picker, int answer, String... paths) throws Exception {
        // Each path becomes a picked image with id 0, in the order given, and
        // PictureSelector.putIntentResult packs the list as the picker's result.
        List<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            media.add(LocalMedia.parseLocalMedia(path, 0, PictureMimeType.ofImage()));
        }
        // The dialog shown so far is remembered so the wait below notices the cutout question as a
        // newer dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before));
        // answer is the id of the dialog button to press; in the editor test btn_pos yields
        // cut-out photos and btn_neg keeps them as picked.
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent edit = lastStarted(screen);
        assertEquals(BgActivity.class.getName(), edit.getComponent().getClassName());
        return edit;
    }

    /**
     * Granting camera and storage on the shadow application lets a template tap go straight to the
     * picker, with no permission request in between.
     */
    private static void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The text of the i-th history chip; index 0 is the newest search.
     */
    private static String chip(ViewGroup chips, int i) {
        return ((TextView) chips.getChildAt(i)).getText().toString();
    }

    @Test
    public void browseTabsOfTwoColumnGridsRefreshAndLoadMoreToTheEnd() throws Exception {
        // Needs two categories, six templates on the first page of the first tab, and the tab
        // names in server order.
        ModeActivity modes = openTemplates();
        TabLayout tabs = modes.findViewById(R.id.tab_layout);
        assertTrue(waitFor(() -> tabs.getTabCount() == 2 && shows(page(modes, 0), 6, "人像")));
        assertEquals("人像", tabs.getTabAt(0).getText());
        assertEquals("节日", tabs.getTabAt(1).getText());
        RecyclerView list = grid(page(modes, 0));
        // Three cells check the two-column layout: the first two share a row side by side, and the
        // third starts the next row under the first, at the same left edge.
        View first = cell(list, 0);
        View second = cell(list, 1);
        View third = cell(list, 2);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
        assertEquals(first.getLeft(), third.getLeft());
        assertTrue(third.getTop() >= first.getBottom());

        SmartRefreshLayout refresh = page(modes, 0).getView().findViewById(R.id.refresh_layout);
        // The second page adds two templates, giving eight. The state must return to None so the
        // next load-more can start.
        refresh.autoLoadMore();
        assertTrue(waitFor(() -> shows(page(modes, 0), 8, "人像") && refresh.getState() == RefreshState.None));
        refresh.autoLoadMore(); // page 3 is empty: the list ends
        // A wait whose condition never holds only passes time, giving the empty third page time to
        // arrive; the count staying at eight shows the list ended without losing items.
        waitFor(() -> false);
        assertTrue(shows(page(modes, 0), 8, "人像"));
        // Refreshing reloads only the first page, so the grid drops back from eight to six.
        refresh.autoRefresh();
        assertTrue(waitFor(() -> shows(page(modes, 0), 6, "人像")));

        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> shows(page(modes, 1), 3, "节日")));
        RecyclerView festive = grid(page(modes, 1));
        // On the second tab the first template has no VIP badge and the third has one;
        // vipTemplateAsksForLoginThenForVip taps that third one.
        assertEquals(View.GONE, cell(festive, 0).findViewById(R.id.img_vip).getVisibility());
        assertEquals(View.VISIBLE, cell(festive, 2).findViewById(R.id.img_vip).getVisibility());
    }

    @Test
    public void loadMoreAfterAFailedFirstPageShowsWhatItLoads() throws Exception {
        // Every request whose path holds this template-list prefix fails until the flag is
        // cleared.
        server.setFailing("api/app/sucai/pintu/", true);
        try {
            ModeActivity modes = openTemplates();
            assertTrue(waitFor(() -> page(modes, 0) != null && page(modes, 0).getView() != null));
            waitFor(() -> false); // the first page's answer: an error status
            // The failure is cleared before loading more, so only the first page failed.
            server.setFailing("api/app/sucai/pintu/", false);
            ((SmartRefreshLayout) page(modes, 0).getView().findViewById(R.id.refresh_layout)).autoLoadMore();
            // After the failed first page, load-more brings two templates, and the grid must show
            // them rather than stay empty.
            assertTrue(waitFor(() -> shows(page(modes, 0), 2, "人像")));
        } finally {
            server.setFailing("api/app/sucai/pintu/", false);
        }
    }

    /**
     * Counts ModeFragment instances in the fragment manager; a screen that added its list again on
     * each create would count two after recreation.
     */
    private static int resultLists(FragmentActivity screen) {
        int count = 0;
        for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
            count += fragment instanceof ModeFragment ? 1 : 0;
        }
        return count;
    }

    @Test
    public void templatesAndSearchOutliveARecreationWithOneListEach() throws Exception {
        home.findViewById(R.id.img_mode).performClick();
        ActivityController<ModeActivity> templates = AppTestSupport.show(ModeActivity.class,
                shadowOf(home).getNextStartedActivity());
        // Waiting on the second tab also proves the pager built both pages before recreation.
        assertTrue(waitFor(() -> shows(page(templates.get(), 1), 3, "节日")));
        templates.recreate();
        // After recreation both pages must show their full lists again, found under the same pager
        // tags.
        assertTrue(waitFor(() -> shows(page(templates.get(), 0), 6, "人像") && shows(page(templates.get(), 1), 3, "节日")));

        templates.get().findViewById(R.id.tv_search).performClick();
        ActivityController<ModeSearchActivity> search = AppTestSupport.show(ModeSearchActivity.class,
                shadowOf(templates.get()).getNextStartedActivity());
        // The search screen is recreated before any search, and it must still hold exactly one
        // results list.
        search.recreate();
        assertEquals(1, resultLists(search.get()));
        EditText field = search.get().findViewById(R.id.et_search);
        field.setText("节日");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list is looked up again by its container id, since recreation replaced the
        // earlier instances.
        ModeFragment results = (ModeFragment) search.get().getSupportFragmentManager().findFragmentById(R.id.content_view);
        assertTrue(waitFor(() -> shows(results, 3, "节日")));
    }

    @Test
    public void searchListsMatchesKeepsTwentyNewestFirstSearchesAgainAndClears() throws Exception {
        // Seeds twenty history entries, each followed by a comma: the first tab's name, then k2
        // through k20, oldest last.
        StringBuilder old = new StringBuilder("人像,");
        for (int i = 2; i <= 20; i++) {
            old.append("k").append(i).append(',');
        }
        MainUtil.getInstance().putString("search_history", old.toString());
        ModeActivity modes = openTemplates();
        modes.findViewById(R.id.tv_search).performClick();
        ModeSearchActivity search = open(ModeSearchActivity.class, shadowOf(modes).getNextStartedActivity());
        ModeFragment results = (ModeFragment) search.getSupportFragmentManager().getFragments().get(0);
        ViewGroup chips = search.findViewById(R.id.history_list);
        ViewFlipper flipper = search.findViewById(R.id.view_flipper);
        assertEquals(20, chips.getChildCount());

        EditText field = search.findViewById(R.id.et_search);
        // The query carries a space but matches templates named without it, and the saved chip has
        // no space either.
        field.setText("节 日");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shows(results, 3, "节日")));
        // Child 1 of the flipper is the results view and child 0 the history.
        assertEquals(1, flipper.getDisplayedChild());
        // The new term goes to the front and the oldest entry, k20, falls off. That keeps twenty
        // chips, with k19 last.
        assertEquals(20, chips.getChildCount());
        assertEquals("节日", chip(chips, 0));
        assertEquals("人像", chip(chips, 1));
        assertEquals("k19", chip(chips, 19));

        search.findViewById(R.id.tv_back).performClick();
        assertEquals(0, flipper.getDisplayedChild());
        // Tapping the second chip searches that term again and moves it to the front, which pushes
        // the previous first chip to second.
        chips.getChildAt(1).performClick();
        assertTrue(waitFor(() -> shows(results, 6, "人像")));
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals("节日", chip(chips, 1));

        search.findViewById(R.id.tv_back).performClick();
        search.findViewById(R.id.img_clear).performClick();
        // Here btn_neg is the dialog button that clears; the chips and the stored history both end
        // up empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertEquals(0, chips.getChildCount());
        assertEquals("", MainUtil.getInstance().getString("search_history"));
    }

    @Test
    public void vipTemplateAsksForLoginThenForVip() throws Exception {
        ModeActivity modes = openTemplates();
        TabLayout tabs = modes.findViewById(R.id.tab_layout);
        assertTrue(waitFor(() -> tabs.getTabCount() == 2));
        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> shows(page(modes, 1), 3, "节日") && page(modes, 1).isResumed()));
        // The VIP template at position 2 of the second tab sends a user who is not logged in to
        // login.
        assertEquals(LoginActivity.class.getName(), use(modes, 1, 2).getComponent().getClassName());

        String uid = server.addUser("template-vip", "pw");
        TokenUtil.setUid(uid);
        // A logged-in user still in the default group is sent to the VIP screen instead.
        assertEquals(VipInfoActivity.class.getName(), use(modes, 1, 2).getComponent().getClassName());

        // Puts the user in a new group "8" created with 4 as its last argument. With permissions
        // granted, the same tap then opens the picker, which asks for at least one photo.
        server.addGroup("8", "会员", 4);
        server.setUserGroup(uid, "8");
        grant();
        assertTrue(use(modes, 1, 2).getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        assertEquals(1, PictureSelectionConfig.getInstance().minSelectNum);
    }

    @Test
    public void templateLaysOutInTheEditorWithThePhotosCutOutOrAsPicked() throws Exception {
        ModeActivity modes = openTemplates();
        assertTrue(waitFor(() -> shows(page(modes, 0), 6, "人像")));
        // Without permissions, the tap first starts the system permission request, whose intent
        // lists the names asked for.
        Intent request = use(modes, 0, 1); // 人像2: one photo
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        grant();
        // new int[names.length] is all zeros, which is PERMISSION_GRANTED, so every asked
        // permission is reported granted.
        shadowOf(modes).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        assertTrue(waitFor(() -> shadowOf(modes).peekNextStartedActivity() != null));
        Intent picker = lastStarted(modes);
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        // btn_pos asks for cutout; the single path handed to the editor must be the cut-out
        // picture, and the id extra is the template's.
        Intent edit = pick(modes, picker, R.id.btn_pos, CutoutTest.figure("t1.png"));
        assertEquals("2", edit.getStringExtra("id"));
        List<String> paths = (List<String>) edit.getSerializableExtra("path");
        assertEquals(1, paths.size());
        CutoutTest.assertCutOut(paths.get(0));

        // Permissions are granted by now, so the tap opens the picker directly, set to exactly two
        // photos.
        picker = use(modes, 0, 0); // 人像1: two photos
        assertEquals(2, PictureSelectionConfig.getInstance().minSelectNum);
        assertEquals(2, PictureSelectionConfig.getInstance().maxSelectNum);
        edit = pick(modes, picker, R.id.btn_neg, CutoutTest.figure("t2.png"), CutoutTest.figure("t3.png"));
        assertEquals("1", edit.getStringExtra("id"));
        // The editor is ready once its canvas holds three StickerViews and has been measured.
        ViewGroup canvas = open(BgActivity.class, edit).findViewById(R.id.rl_bg);
        assertTrue(waitFor(() -> {
            int stickers = 0;
            for (int i = 0; i < canvas.getChildCount(); i++) {
                stickers += canvas.getChildAt(i) instanceof StickerView ? 1 : 0;
            }
            return stickers == 3 && canvas.getWidth() > 0;
        }));
        // Lets the background picture finish loading before the canvas is drawn.
        waitFor(() -> false); // the background picture
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // Cross-multiplying compares aspect ratios. A tolerance of w allows the canvas height to
        // differ from w * MODE_HEIGHT / MODE_WIDTH by at most w / MODE_WIDTH pixels, one template
        // unit.
        assertEquals(MODE_WIDTH * h, MODE_HEIGHT * w, w);
        // Draws the editor canvas into a bitmap so pixels can be read at template positions scaled
        // by w / MODE_WIDTH and h / MODE_HEIGHT.
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        int side = w * MODE_BOX[2] / MODE_WIDTH; // the square photo fills the box's width
        for (int i = 0; i < 2; i++) {
            // The second photo sits 35 template units to the right of the first, at the same top.
            int left = w * (MODE_BOX[0] + 35 * i) / MODE_WIDTH;
            int top = h * MODE_BOX[1] / MODE_HEIGHT;
            // The photo's centre must be red and a point three pixels inside its top-left corner
            // white. That places the photo at the box and shows it kept as picked.
            assertEquals(Color.RED, shot.getPixel(left + side / 2, top + side / 2));
            assertEquals(Color.WHITE, shot.getPixel(left + 3, top + 3));
        }
        // The decoration's height is decor * 3 / 4, so decor * 3 / 8 down and decor / 2 across is
        // its centre, where the disc is.
        int decor = w * MODE_DECOR[2] / MODE_WIDTH; // a 4:3 picture with a disc in the middle
        assertEquals(BackendServer.MODE_DECOR_COLOUR, shot.getPixel(w * MODE_DECOR[0] / MODE_WIDTH + decor / 2,
                h * MODE_DECOR[1] / MODE_HEIGHT + decor * 3 / 8));
        // Template point (100, 80) must show the background colour.
        assertEquals(BackendServer.MODE_BG_COLOUR, shot.getPixel(w * 100 / MODE_WIDTH, h * 80 / MODE_HEIGHT));
    }
}

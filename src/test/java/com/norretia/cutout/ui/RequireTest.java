/*
 * Tests design requests against the BackendServer. logIn creates a user in a group of the given
 * level and stores its uid in TokenUtil. me opens the profile screen from the home avatar, open
 * clicks a view and builds the screen it started after checking its class, and submit feeds photos
 * to the request screen through a picker result and submits. Tests then check toasts, the loading
 * dialog and what the server stored. Every test except one runs with legacy graphics.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.db.PsImgInfo;
import com.norretia.cutout.db.PsImgUtil;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.my.MyActivity;
import com.norretia.cutout.ui.require.RequireActivity;
import com.norretia.cutout.ui.require.RequireImagePagerActivity;
import com.norretia.cutout.ui.require.RequireInfoActivity;
import com.norretia.cutout.ui.require.RequireListActivity;
import com.norretia.cutout.util.TokenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Design requests: submitting one, the messages and their pictures. (Legacy graphics: a sandbox
 * apart from the editor's tests, whose downloader state would otherwise carry over.)
 */
@RunWith(RobolectricTestRunner.class)
public class RequireTest {

    /**
     * Both fields are set again before each test. home is the path to the profile screen.
     */
    private BackendServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        home = StartTest.openHome();
        // Robolectric grants these permissions up front, so the picker and the picture save find
        // them already granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The group id is "4" followed by the level, for example "45" for level 5. Each test logs in
     * with its own user name.
     */
    private String logIn(String name, int dengji) {
        String uid = server.addUser(name, "secret1");
        server.addGroup("4" + dengji, "等级" + dengji, dengji);
        server.setUserGroup(uid, "4" + dengji);
        TokenUtil.setUid(uid);
        return uid;
    }

    /**
     * Each call clicks the avatar again and builds a fresh profile screen, so its badge reflects
     * the server state at that moment.
     */
    private MyActivity me() {
        home.findViewById(R.id.img_head).performClick();
        return Robolectric.buildActivity(MyActivity.class, lastStarted(home)).setup().get();
    }

    /**
     * The class check comes before building, so a click that started a different screen fails here
     * rather than later.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        Intent next = lastStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * The result of the wait is not checked, so an item that never appears surfaces as a
     * NullPointerException on the click.
     */
    private static void clickItem(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The picture that the image view shows, loaded from the app's image host. */
    private static boolean drawn(ImageView view) {
        // Only a BitmapDrawable with a positive width counts. A placeholder of another drawable
        // type, or an empty bitmap, reads as not drawn.
        return view.getDrawable() instanceof BitmapDrawable && view.getDrawable().getIntrinsicWidth() > 0;
    }

    /** Picks photos for a request (two pictures unless named) and submits it with the description. */
    private static RequireActivity submit(MyActivity me, String description, String... paths) throws Exception {
        // Submit stays disabled until photos are picked. Item 0 of the photo list opens the
        // picker, and its result is delivered through PictureSelector's result intent.
        RequireActivity require = open(me, R.id.rl_vip_ps, RequireActivity.class);
        assertFalse(require.findViewById(R.id.tv_submit).isEnabled());
        Thread.sleep(850); // the picker opens at most once in 800 ms
        clickItem(require.findViewById(R.id.recycler_view), 0);
        Intent picker = lastStarted(require);
        List<LocalMedia> photos = new ArrayList<>();
        // With no paths given, two figures from CutoutTest are used, each marked as image/png.
        for (String path : paths.length > 0 ? paths : new String[]{CutoutTest.figure("r1.png"), CutoutTest.figure("r2.png")}) {
            LocalMedia photo = new LocalMedia();
            photo.setPath(path);
            photo.setMimeType("image/png");
            photos.add(photo);
        }
        shadowOf(require).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        assertTrue(require.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) require.findViewById(R.id.et_msg)).setText(description);
        require.findViewById(R.id.tv_submit).performClick();
        return require;
    }

    @Test
    public void vipSubmitsPhotosAndADescriptionOthersGoToTheVipCentre() throws Exception {
        // A level-5 user's request is stored with the description in "miaoshu" and the pictures in
        // "pic", separated by "||", so two photos give two parts.
        String uid = logIn("designfan", 5);
        submit(me(), "换成海边背景");
        assertTrue(waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject stored = server.requestsOf(uid).get(0);
        assertEquals("换成海边背景", stored.get("miaoshu").getAsString());
        assertEquals(2, stored.get("pic").getAsString().split("\\|\\|").length);

        // A level-1 user is sent to VipInfoActivity instead, and nothing is stored under that uid.
        logIn("plainuser", 1);
        RequireActivity plain = submit(me(), "换背景");
        assertTrue(waitFor(() -> shadowOf(plain).peekNextStartedActivity() != null));
        assertEquals(VipInfoActivity.class.getName(), lastStarted(plain).getComponent().getClassName());
        assertTrue(server.requestsOf(TokenUtil.getUid()).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics decodes any file as a picture
    public void aFileThatIsNoPictureEndsTheWaitWithAToast() throws Exception {
        String uid = logIn("designfan3", 5);
        // A text file with a .png name fails to upload. The loading dialog must close, submit must
        // be enabled again and nothing may be stored.
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.png");
        Files.write(notes.toPath(), "not a picture".getBytes());
        RequireActivity require = submit(me(), "换背景", notes.getPath());
        assertTrue(waitFor(() -> "图片上传失败，请重新上传~".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(require.findViewById(R.id.tv_submit).isEnabled());
        assertTrue(server.requestsOf(uid).isEmpty());
    }

    @Test
    public void aRefusedUploadEndsTheWait() throws Exception {
        String uid = logIn("designfan4", 5);
        // The finally block resets the refusal even when an assertion fails, so the server accepts
        // uploads again afterwards.
        server.setUploadRefused(true);
        try {
            RequireActivity require = submit(me(), "换背景");
            assertTrue(waitFor(() -> require.findViewById(R.id.tv_submit).isEnabled()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.setUploadRefused(false);
        }
        assertTrue(server.requestsOf(uid).isEmpty());
    }

    @Test
    public void messagesListTheRequestsOpenTheReplyAndTheBadgeGoesOnceRead() throws Exception {
        String uid = logIn("designfan2", 5);
        RequireListActivity empty = open(me(), R.id.img_message, RequireListActivity.class);
        RecyclerView emptyList = empty.findViewById(R.id.recycler_view);
        // With no requests the adapter holds a single item, and that item is its empty view.
        assertTrue(waitFor(() -> emptyList.getAdapter() != null && emptyList.getAdapter().getItemCount() == 1));
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) emptyList.getAdapter()).hasEmptyView());

        submit(me(), "把两张合成一张");
        assertTrue(waitFor(() -> !server.requestsOf(uid).isEmpty()));
        String xid = server.requestsOf(uid).get(0).get("xid").getAsString();
        // The reply is added on the server side. A freshly built profile screen must then show the
        // img_new badge.
        server.replyRequest(xid, "已完成", "合成完成", "已为您合成，请查看图片");
        MyActivity me = me();
        assertTrue(waitFor(() -> me.findViewById(R.id.img_new).getVisibility() == View.VISIBLE));

        RequireListActivity list = open(me, R.id.img_message, RequireListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null));
        // Row 0 shows the request's description. Opening it must show the reply title, content and
        // status text, plus both submitted pictures.
        assertEquals("把两张合成一张", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        clickItem(rows, 0);
        RequireInfoActivity info = Robolectric.buildActivity(RequireInfoActivity.class, lastStarted(list)).setup().get();
        assertTrue(waitFor(() -> "合成完成".equals(((TextView) info.findViewById(R.id.tv_title)).getText().toString())));
        assertEquals("已为您合成，请查看图片", ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已完成", ((TextView) info.findViewById(R.id.tv_bar_right)).getText().toString());
        RecyclerView pictures = info.findViewById(R.id.recycler_view);
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertTrue(waitFor(() -> pictures.findViewHolderForAdapterPosition(1) != null
                && drawn(pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img))));

        // Once the reply has been opened, a new profile screen must hide the badge.
        MyActivity again = me();
        assertTrue(waitFor(() -> again.findViewById(R.id.img_new).getVisibility() == View.GONE));

        clickItem(pictures, 1);
        // The pager opens on the clicked picture, index 1 of 2.
        RequireImagePagerActivity pager = Robolectric.buildActivity(RequireImagePagerActivity.class, lastStarted(info)).setup().get();
        ViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertTrue(waitFor(() -> drawn(pages.findViewById(R.id.photo_view))));

        AppTestSupport.bindDownloader();
        // Saved works are counted before the save, so the check is relative to entries from
        // earlier tests. The first option of the long-press dialog saves the picture.
        int works = PsImgUtil.getInstance().queryImgs().size();
        pages.findViewById(R.id.photo_view).performLongClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(0).performClick();
        assertTrue(waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        List<PsImgInfo> saved = PsImgUtil.getInstance().queryImgs();
        assertEquals(works + 1, saved.size());
        String path = saved.get(saved.size() - 1).getPath();
        // The new entry must point to a decodable picture that was also handed to the media
        // scanner.
        assertTrue(BitmapFactory.decodeFile(path).getWidth() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }
}

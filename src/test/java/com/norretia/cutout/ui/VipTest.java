/*
 * Robolectric tests cover the VIP centre, the VIP popup on the profile screen, the no-ads screen,
 * the review upload and the rating popup, all against the local backend. Each test starts a fresh
 * app with a newly added, logged-in user. BasePopup's static application is reset around each test
 * so popups attach to this test's screens. follow clicks, checks which screen was started and
 * builds it. paysUnpaid checks the plan and pay type PayActivity received, then fetches the page
 * its WebView loaded to confirm the server reports the order unpaid. Uploads and feedback are
 * checked in the server's stored records.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static com.norretia.cutout.AppTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.ad.entity.VipGroupEntity;
import com.norretia.cutout.ui.ad.no_ad.ADCloseModeActivity;
import com.norretia.cutout.ui.ad.no_ad.CommentPop;
import com.norretia.cutout.ui.ad.no_ad.CommentUploadActivity;
import com.norretia.cutout.ui.ad.pay.PayActivity;
import com.norretia.cutout.ui.ad.pay.PayModeActivity;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.my.MyActivity;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.util.TokenUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;
import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;

/**
 * The VIP centre, the VIP popup, payment (a billing stand-in: always unpaid), the no-ads screen,
 * the review screenshot and the rating popup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {

    private BackendServer server;
    private MainActivity home;
    /**
     * The id of the user added for this test, also set as the logged-in uid; tests that need no
     * login set another uid.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // BasePopup's initializer (a provider the app's start creates) lets popups built on the app
        // context find the top screen
        forgetBasePopupApp();
        // With the static cleared just before, creating the provider registers this test's
        // application.
        Robolectric.setupContentProvider(BasePopupInitializer.class);
        home = StartTest.openHome();
        // The nanoTime suffix varies the user name from test to test.
        uid = server.addUser("vip" + System.nanoTime() % 100000000, "secret1");
        TokenUtil.setUid(uid);
    }

    /** BasePopup's SDK keeps its first application in a static; each test's app starts anew. */
    @After
    public void forgetBasePopupApp() throws Exception {
        // The field is private and static, so reflection opens it and set(null, null) clears it
        // without an instance.
        Field started = BasePopupSDK.class.getDeclaredField("mApplicationContext");
        started.setAccessible(true);
        started.set(null, null);
    }

    /**
     * setup runs create, start and resume, so the returned screen is showing. The started screen
     * must be exactly the class named.
     */
    private static <T extends Activity> ActivityController<T> follow(Activity from, View click, Class<T> screen) {
        click.performClick();
        Intent next = lastStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Waits for the row to be bound before clicking it, since rows appear only after the adapter
     * fills and layout runs.
     */
    private static void clickItem(RecyclerView list, int position) throws Exception {
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The plan and pay type PayActivity got, and the page it loaded says unpaid. */
    private static void paysUnpaid(ActivityController<PayActivity> pay, String gid, int type) throws Exception {
        // The chosen plan arrives as the serializable "data" extra and the pay type as "type"; -1
        // means it was missing.
        assertEquals(gid, ((VipGroupEntity.VipBean) pay.getIntent().getSerializableExtra("data")).getGid());
        assertEquals(type, pay.getIntent().getIntExtra("type", -1));
        String url = shadowOf((WebView) pay.get().findViewById(R.id.web_view)).getLastLoadedUrl();
        // Type 0 loads one pay path and any other type the second; the URL must carry both the
        // plan's gid and the logged-in uid.
        assertTrue(url, url.contains((type == 0 ? "alipay/wappay/" : "weixin/pay/") + "?gid=" + gid + "&uid=" + TokenUtil.getUid()));
        // Reads the page from the backend over HTTP; it must contain the unpaid text.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("未支付"));
    }

    @Test
    public void vipCentrePaysThroughThePayPageAndLeavesTheUserUnpaid() throws Exception {
        VipInfoActivity vip = follow(home, home.findViewById(R.id.img_vip), VipInfoActivity.class).get();
        RecyclerView plans = vip.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> plans.getAdapter() != null));
        assertEquals(server.account(uid).get("username").getAsString(), text(vip.findViewById(R.id.tv_name)));
        assertEquals("普通用户", text(vip.findViewById(R.id.tv_vip_leave)));
        // The three plans come in group order 4, 5, 6, so position 0 is gid 4.
        assertEquals(3, plans.getAdapter().getItemCount()); // dengji 4, 5, 6
        // The buy button shows the selected plan's price: one plan's price at first, and the first
        // plan's price after it is tapped.
        assertEquals("立即开通128元", text(vip.findViewById(R.id.tv_buy)));
        clickItem(plans, 0);
        assertEquals("立即开通18元", text(vip.findViewById(R.id.tv_buy)));
        // This choice sends pay type 1 with the first plan's gid 4.
        vip.findViewById(R.id.fl_type_wx).performClick();

        ActivityController<PayActivity> pay = follow(vip, vip.findViewById(R.id.tv_buy), PayActivity.class);
        paysUnpaid(pay, "4", 1);
        // Pausing and resuming brings up a window with a finish button, and pressing it closes
        // PayActivity. The account stays in the default group because nothing was paid.
        pay.pause().resume(); // back from the pay app
        assertTrue(waitForWindow(R.id.tv_finish));
        findInWindows(R.id.tv_finish).performClick();
        assertTrue(pay.get().isFinishing());
        assertEquals(BackendServer.DEFAULT_GID, server.account(uid).get("gid").getAsString());
    }

    @Test
    public void vipCentreOfADeviceUserAsksThePlansWithItsUid() throws Exception {
        // An empty uid makes the screen look up the device's user. The server then demands a token
        // for the plans, and the finally block turns that demand off again.
        TokenUtil.setUid(""); // not logged in: the device's user is looked up
        server.setPlansNeedToken(true);
        try {
            VipInfoActivity vip = follow(home, home.findViewById(R.id.img_vip), VipInfoActivity.class).get();
            RecyclerView plans = vip.findViewById(R.id.recycler_view);
            assertTrue(waitFor(() -> plans.getAdapter() != null));
            assertEquals(3, plans.getAdapter().getItemCount());
            assertEquals("普通用户", text(vip.findViewById(R.id.tv_vip_leave)));
        } finally {
            server.setPlansNeedToken(false);
        }
    }

    @Test
    public void vipPopOnMeOffersHigherPlansAndPaysOrAsksForLogin() throws Exception {
        // The same steps run once logged in and once with an empty uid.
        for (String who : new String[]{uid, ""}) {
            TokenUtil.setUid(who);
            MyActivity me = follow(home, home.findViewById(R.id.img_head), MyActivity.class).get();
            // The plans list is in a popup window; findInWindows can throw while windows change,
            // so an exception counts as not ready yet.
            assertTrue(waitFor(() -> {
                try {
                    RecyclerView list = (RecyclerView) findInWindows(R.id.recycler_view);
                    return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
                } catch (Exception e) {
                    return false;
                }
            }));
            // Position 1 is the second plan, gid 5, and the button pressed next gives pay type 0.
            clickItem((RecyclerView) findInWindows(R.id.recycler_view), 1);
            assertTrue(waitForWindow(R.id.tv_ali));
            findInWindows(R.id.tv_ali).performClick();
            Intent next = lastStarted(me);
            if (who.isEmpty()) {
                assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            } else {
                paysUnpaid(Robolectric.buildActivity(PayActivity.class, next).setup(), "5", 0);
            }
            // The popup must be gone before the next round opens the profile screen again.
            findInWindows(R.id.img_close).performClick();
            assertTrue(waitFor(() -> {
                try {
                    return findInWindows(R.id.img_close) == null;
                } catch (Exception e) {
                    return false;
                }
            }));
        }
    }

    @Test
    public void noAdsScreenOffersPaySignInAndReview() throws Exception {
        ADCloseModeActivity noAd = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        // Waits until the sign count starts at zero of SIGN_VIDEOS, the price is 6 and the review
        // option is visible.
        assertTrue(waitFor(() -> text(noAd.findViewById(R.id.tv_sign_num)).equals("0/" + BackendServer.SIGN_VIDEOS)
                && text(noAd.findViewById(R.id.tv_price)).equals("6")
                && noAd.findViewById(R.id.fl_comment).getVisibility() == View.VISIBLE));
        assertEquals("去除全部广告", text(noAd.findViewById(R.id.tv_title)));
        assertEquals("好评免广告", text(noAd.findViewById(R.id.tv_comment_title)));
        assertEquals("观看3次视频，完成签到", text(noAd.findViewById(R.id.tv_sign_info)));

        PayModeActivity mode = follow(noAd, noAd.findViewById(R.id.fl_pay), PayModeActivity.class).get();
        assertEquals("¥6", text(mode.findViewById(R.id.tv_price)));
        mode.findViewById(R.id.tv_wx).performClick();
        // Paying here uses plan gid 3 with pay type 1, after the pay screen showed the price.
        paysUnpaid(follow(mode, mode.findViewById(R.id.tv_buy), PayActivity.class), "3", 1);

        View sign = noAd.findViewById(R.id.fl_sign);
        sign.performClick();
        // The button is disabled while a rewarded video is asked for and enabled again when none
        // fills, leaving the count at zero.
        assertFalse(sign.isEnabled()); // the rewarded video is asked for
        assertTrue(waitFor(sign::isEnabled)); // none fills: no sign-in
        assertEquals("0/3", text(noAd.findViewById(R.id.tv_sign_num)));

        CommentUploadActivity upload = follow(noAd, noAd.findViewById(R.id.fl_comment), CommentUploadActivity.class).get();
        assertEquals("在应用商店给出五星好评，截图后上传。", text(upload.findViewById(R.id.tv_info_1)).trim());
    }

    @Test
    public void reviewScreenshotIsUploadedAndRecorded() throws Exception {
        CommentUploadActivity upload = Robolectric.buildActivity(CommentUploadActivity.class).setup().get();
        assertTrue(waitFor(() -> text(upload.findViewById(R.id.tv_info_2)).equals("审核通过后，重启应用即可生效。")));
        View send = upload.findViewById(R.id.tv_send);
        // With no screenshot chosen the send button is disabled, yet a click still explains with a
        // toast.
        assertFalse(send.isEnabled());
        send.performClick();
        assertEquals("请上传评论截图！", ShadowToast.getTextOfLatestToast());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        upload.findViewById(R.id.img_pic).performClick();
        Intent pick = lastStarted(upload);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // a picker that answers with a file provider's uri, which has no file-path column
        Uri shared = FileProvider.getUriForFile(upload, "com.norretia.cutout.fileprovider", new File(PickAndCropTest.photo("shared.png", 200, 120)));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shared));
        // A file-provider uri has no file-path column, so no screenshot is taken and send stays
        // disabled.
        assertFalse(send.isEnabled());

        upload.findViewById(R.id.img_pic).performClick();
        pick = lastStarted(upload);
        // A MediaStore row with the PNG's bytes gives a gallery uri that resolves to a file, which
        // enables send.
        ContentValues row = new ContentValues(); // the screenshot in the gallery
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "review.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri shot = upload.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = upload.getContentResolver().openOutputStream(shot)) {
            out.write(Files.readAllBytes(Paths.get(PickAndCropTest.photo("review.png", 200, 120))));
        }
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shot));
        assertTrue(send.isEnabled());

        send.performClick();
        assertTrue(waitFor(() -> "发送成功！审核通过后重启应用方能生效。".equals(ShadowToast.getTextOfLatestToast())));
        // The newest stored review must belong to this user, and the image at its URL keeps the
        // 120-pixel height of the uploaded 200 by 120 photo.
        Map<String, String> review = server.reviews().get(server.reviews().size() - 1);
        assertEquals(uid, review.get("uid"));
        assertEquals(120, ImageIO.read(new URL(review.get("tuji"))).getHeight());
    }

    @Test
    public void ratingPopSendsFiveStarsToTheStoreAndFewerToFeedback() throws Exception {
        new CommentPop(home).showPopupWindow();
        // Five stars make the popup offer the store button.
        assertTrue(waitForWindow(R.id.rating_bar));
        ((RatingBar) findInWindows(R.id.rating_bar)).setRating(5);
        assertTrue(waitForWindow(R.id.tv_to_app_store));

        new CommentPop(home).showPopupWindow();
        // The second popup must show the rating bar without the message field of a low rating.
        assertTrue(waitFor(() -> {
            try {
                return findInWindows(R.id.et_msg) == null && findInWindows(R.id.rating_bar) != null;
            } catch (Exception e) {
                return false;
            }
        }));
        ((RatingBar) findInWindows(R.id.rating_bar)).setRating(3);
        // Three stars reveal the message field and keep the rating. The sent text must be the
        // newest feedback's "context".
        assertTrue(waitForWindow(R.id.et_msg));
        assertEquals(3f, ((RatingBar) findInWindows(R.id.rating_bar)).getRating(), 0f);
        ((EditText) findInWindows(R.id.et_msg)).setText("按钮太小");
        findInWindows(R.id.tv_send).performClick();
        assertTrue(waitFor(() -> "提交成功，感谢您的宝贵意见！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("按钮太小", server.feedbacks().get(server.feedbacks().size() - 1).get("context"));
    }
}

/*
 * Checks the me screen and the screens it leads to, on a Robolectric app backed by the shared test
 * server. Covered are the logged-out and logged-in states, the rows that start other screens, and
 * the about screen with its agreement, children and permission pages. Also covered are the
 * feedback form and the help screen. Navigation is followed by clicking a view, checking the class
 * named by the last started intent, and building that screen by hand with the same intent, since
 * Robolectric records starts without running them.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static com.norretia.cutout.AppTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.ad.no_ad.CommentUploadActivity;
import com.norretia.cutout.ui.image.ImageActivity;
import com.norretia.cutout.ui.my.HelpActivity;
import com.norretia.cutout.ui.my.MyActivity;
import com.norretia.cutout.ui.require.RequireActivity;
import com.norretia.cutout.ui.require.RequireListActivity;
import com.norretia.cutout.ui.setting.AboutActivity;
import com.norretia.cutout.ui.setting.FeedbackActivity;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.util.TokenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The "me" screen and what it opens: about and its agreements, feedback, help.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Backend on which users and groups are added and from which received feedback is read.
     */
    private BackendServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // Home is kept so that a second me screen can be opened after logging in.
        home = StartTest.openHome();
    }

    /**
     * Clicks the view and checks that the last started intent names the expected class. It then
     * builds and sets up that screen with the same intent, so the screen sees its extras.
     */
    private static <T extends Activity> T follow(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        Intent next = lastStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void meShowsTheLoginPromptOrTheAccountAndOpensEachRow() throws Exception {
        MyActivity me = follow(home, R.id.img_head, MyActivity.class);
        // Without a uid, the login prompt shows and the message row leads to login.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        me.findViewById(R.id.img_message).performClick();
        assertEquals(LoginActivity.class.getName(), lastStarted(me).getComponent().getClassName());
        assertTrue(waitFor(() -> me.findViewById(R.id.tv_no_ad).getVisibility() == View.VISIBLE)); // switch 20035, no VIP
        me.findViewById(R.id.tv_no_ad).performClick();
        assertEquals(CommentUploadActivity.class.getName(), lastStarted(me).getComponent().getClassName());

        // The uid is set before the second me screen is built, so that screen loads the account
        // and its group.
        String uid = server.addUser("photofan", "secret1");
        server.addGroup("25", "黄金会员", 5);
        server.setUserGroup(uid, "25");
        TokenUtil.setUid(uid);
        MyActivity account = follow(home, R.id.img_head, MyActivity.class);
        // The group name only arrives after a load, so it is polled.
        assertTrue(waitFor(() -> "黄金会员".equals(text(account, R.id.tv_vip))));
        assertEquals("photofan", text(account, R.id.tv_name));
        assertEquals(View.GONE, account.findViewById(R.id.tv_login).getVisibility());

        // Each row's view id paired with the screen class its click must start. With a user logged
        // in, the message row goes to the request list instead of login.
        Object[][] rows = {{R.id.tv_my_img, ImageActivity.class}, {R.id.img_message, RequireListActivity.class},
                {R.id.rl_vip_ps, RequireActivity.class}, {R.id.tv_feedback, FeedbackActivity.class},
                {R.id.tv_about, AboutActivity.class}, {R.id.tv_help, HelpActivity.class}};
        for (Object[] row : rows) {
            account.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), lastStarted(account).getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsTheVersionTheAgreementsAndThePermissions() throws Exception {
        MyActivity me = follow(home, R.id.img_head, MyActivity.class);
        AboutActivity about = follow(me, R.id.tv_about, AboutActivity.class);
        // The version label must equal the package's version name.
        assertEquals(PackageUtil.getVersionName(about), text(about, R.id.tv_version));

        String app = about.getString(R.string.app_name);
        // The agreement links and the headings their page texts must begin with after the app
        // name; the two arrays are paired by index.
        int[] texts = {R.id.tv_user, R.id.tv_private, R.id.tv_third_info, R.id.tv_person_info};
        String[] words = {"用户协议：", "隐私政策：", "第三方信息共享清单", "个人信息收集清单"};
        for (int i = 0; i < texts.length; i++) {
            about.findViewById(texts[i]).performClick();
            Intent next = lastStarted(about);
            // The page class is read from the intent, so each link may open its own screen.
            Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            assertTrue(text(page, R.id.tv_content).length() > 0); // the text kept in the app first
            String word = words[i];
            // The text shown later must start with the app name followed directly by the paired
            // heading.
            assertTrue(waitFor(() -> text(page, R.id.tv_content).startsWith(app + word)));
        }

        Activity children = follow(about, R.id.tv_children, com.norretia.cutout.ui.setting.ChildrenActivity.class);
        // The web view only becomes visible later; the URL it loaded must name the children page.
        assertTrue(waitFor(() -> children.findViewById(R.id.web_view).getVisibility() == View.VISIBLE));
        assertTrue(shadowOf((android.webkit.WebView) children.findViewById(R.id.web_view)).getLastLoadedUrl().contains("children.html"));

        Activity permissions = follow(about, R.id.tv_permissions, com.norretia.cutout.ui.setting.PermissionActivity.class);
        // The camera row opens the app's system settings page.
        permissions.findViewById(R.id.ll_camera).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, lastStarted(permissions).getAction());
    }

    @Test
    public void feedbackNeedsSixCharactersAndReachesTheServer() throws Exception {
        MyActivity me = follow(home, R.id.img_head, MyActivity.class);
        FeedbackActivity feedback = follow(me, R.id.tv_feedback, FeedbackActivity.class);
        EditText message = feedback.findViewById(R.id.et_msg);
        // A three-character message keeps the submit button disabled; the eight-character one
        // below enables it.
        message.setText("不好用");
        assertFalse(feedback.findViewById(R.id.tv_feedback).isEnabled());
        message.setText("换背景后保存很慢");
        ((EditText) feedback.findViewById(R.id.et_tel)).setText("13800138000");
        feedback.findViewById(R.id.tv_feedback).performClick();
        // Success is known from the toast text. After that, the last entry of the server's
        // feedback list holds the message under the key context and the phone under tel.
        assertTrue(waitFor(() -> "提交成功，感谢您的宝贵意见！".equals(ShadowToast.getTextOfLatestToast())));
        java.util.Map<String, String> sent = server.feedbacks().get(server.feedbacks().size() - 1);
        assertEquals("换背景后保存很慢", sent.get("context"));
        assertEquals("13800138000", sent.get("tel"));
        // After a send, the button is disabled again.
        assertFalse(feedback.findViewById(R.id.tv_feedback).isEnabled());
    }

    @Test
    public void helpShowsItsPopupAndTwoTabs() throws Exception {
        MyActivity me = follow(home, R.id.img_head, MyActivity.class);
        HelpActivity help = follow(me, R.id.tv_help, HelpActivity.class);
        // The popup lives in its own window, so it is looked up among all windows; after its
        // confirm button is clicked it is gone.
        assertTrue(waitForWindow(R.id.tv_sure));
        findInWindows(R.id.tv_sure).performClick();
        waitFor(() -> true);
        assertNull(findInWindows(R.id.tv_sure));
        // The second tab shows its text and hides the first tab's block, and clicking the first
        // tab shows that block again.
        help.findViewById(R.id.tv_2).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.tv_info_2).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.ll_info_1).getVisibility());
        help.findViewById(R.id.tv_1).performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.ll_info_1).getVisibility());
    }
}

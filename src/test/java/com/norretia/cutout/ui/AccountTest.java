/*
 * Drives the account screens under Robolectric against the test backend and checks each outcome
 * three ways: the toast shown, the uid held by TokenUtil, and the account the server stores.
 * Navigation goes through next, which clicks a view, takes the intent that screen last started,
 * checks that it targets the expected activity and shows it, so a test walks the app as a user
 * taps through it. TokenUtil's uid and the Android id in secure settings are shared state; tests
 * set and clear them to switch between accounts or installs. The profile controller is kept so
 * that back can resume it after an edit screen finishes.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.my.MyActivity;
import com.norretia.cutout.ui.user.LoginActivity;
import com.norretia.cutout.ui.user.LoginByPhoneActivity;
import com.norretia.cutout.ui.user.PwdActivity;
import com.norretia.cutout.ui.user.RegisterActivity;
import com.norretia.cutout.ui.user.UserInfoActivity;
import com.norretia.cutout.ui.user.UserNameActivity;
import com.norretia.cutout.ui.user.UserPhoneActivity;
import com.norretia.cutout.util.MobileInfoUtil;
import com.norretia.cutout.util.TokenUtil;
import com.norretia.cutout.wxapi.WXEntryActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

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
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;
import wechat.WeChatApp;

/** The account: register, log in, phone code, WeChat, profile, password, log out and cancel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /**
     * The test backend from AppTestSupport; tests add users to it and read the stored accounts
     * back through field().
     */
    private BackendServer server;
    private MainActivity home;
    /**
     * Set only by profile(); back() pauses and resumes it, so back() works only after profile()
     * has run in the same test.
     */
    private ActivityController<UserInfoActivity> profile;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // Every test begins on the home screen, whose head button leads to the my page and from
        // there to login.
        home = StartTest.openHome();
    }

    /** The login and profile screens listen on EventBus until they are destroyed. */
    @After
    public void tearDown() {
        // Tests that switch accounts or devices partway through also call this themselves, to end
        // what they have opened so far.
        AppTestSupport.closeScreens();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // Checks that the intent names the expected activity before showing it, so a click that
        // opened another screen fails here rather than later with a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppTestSupport.show(type, intent);
    }

    private <T extends Activity> T next(Activity from, int click, Class<T> type) {
        click(from, click);
        // lastStarted(from) is the last intent the source screen started, so the click must start
        // exactly the wanted screen; if it started nothing, open fails on the null intent.
        return open(type, lastStarted(from)).get();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private String field(String uid, String name) {
        // Reads one field of the account the server stores, and throws if the server has no
        // account for uid, as after a cancel.
        return server.account(uid).get(name).getAsString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the toast, then forgets the toasts so far. */
    private static void toast(String text) throws Exception {
        assertTrue(text, waitFor(() -> ShadowToast.showedToast(text)));
        // Without the reset, a toast with the same text from an earlier step would satisfy the
        // next wait at once; the no-password test waits for the same success text twice.
        ShadowToast.reset();
    }

    /** The popup view with this id, once shown. */
    private static View pop(int id) throws Exception {
        assertTrue(waitFor(() -> {
            try {
                // Any exception while searching counts as not yet shown, so the wait keeps polling
                // instead of failing.
                return findInWindows(id) != null;
            } catch (Exception e) {
                return false;
            }
        }));
        return findInWindows(id);
    }

    /** Home's head button, then my page's login. */
    private LoginActivity loginScreen() {
        MyActivity my = next(home, R.id.img_head, MyActivity.class);
        return next(my, R.id.tv_login, LoginActivity.class);
    }

    /** Name and password typed, then the button. */
    private static void submit(Activity screen, String name, String password, int button) {
        type(screen, R.id.et_name, name);
        type(screen, R.id.et_pwd, password);
        click(screen, button);
    }

    /** Signed in as uid, home → my page (which shows the account) → the profile. */
    private UserInfoActivity profile(String uid) throws Exception {
        // The uid is set before the my page opens, so the page comes up signed in and shows the
        // account row.
        TokenUtil.setUid(uid);
        MyActivity my = next(home, R.id.img_head, MyActivity.class);
        assertTrue(waitFor(() -> my.findViewById(R.id.ll_user_info).isShown()));
        click(my, R.id.ll_user_info);
        profile = open(UserInfoActivity.class, lastStarted(my));
        UserInfoActivity info = profile.get();
        // The ID row is filled only once the server's info has loaded, so this waits for the load
        // and not only for the screen.
        assertTrue(waitFor(() -> ("ID：" + uid).equals(text(info, R.id.tv_id))));
        return info;
    }

    /** Back on the profile from a screen that finished; it reloads on resume. */
    private void back(Activity screen) throws Exception {
        // Waiting for the edit screen to finish comes first; pause then resume runs the profile's
        // resume path, which is where it reloads.
        assertTrue(waitFor(screen::isFinishing));
        profile.pause().resume();
    }

    /** The name typed and the password left empty, once the switch has made it optional. */
    private static void submitNoPwd(Activity screen, String name, int button) throws Exception {
        TextView pwd = screen.findViewById(R.id.et_pwd);
        // Waits for the hint that marks the password as optional; callers tap the privacy switch
        // first.
        assertTrue(waitFor(() -> "请输入密码(可不填写)".contentEquals(pwd.getHint())));
        submit(screen, name, "", button);
    }

    private static void setDeviceId(String id) {
        // Writes the Android id that the app reads as the device id; TestApp sets one at start,
        // and a test that changes it puts the original back.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private void weChatAnswers(Activity waiting, String openid, String nickname) {
        // The server issues a code tied to this openid and nickname, and the fake WeChat app
        // answers the waiting screen with it; the app then starts WXEntryActivity, which is shown
        // here so the answer reaches the server.
        WeChatApp.answerSignIn(waiting, server.wxCode(openid, nickname));
        open(WXEntryActivity.class, lastStarted(waiting));
    }

    @Test
    public void registerLogsInAndATakenNameGetsTheServersMessage() throws Exception {
        RegisterActivity register = next(loginScreen(), R.id.tv_register, RegisterActivity.class);
        // A five-letter name with the privacy box unticked leaves the register button disabled.
        type(register, R.id.et_name, "regis");
        assertFalse(register.findViewById(R.id.tv_register).isEnabled());
        click(register, R.id.img_private);
        submit(register, "register1", "secret1", R.id.tv_register);
        toast("注册登录成功");
        assertEquals("register1", field(TokenUtil.getUid(), "username"));

        // Reopened from the first screen's intent; the name is now taken, so the refusal comes
        // back as the server's message and the screen stays open.
        RegisterActivity again = open(RegisterActivity.class, register.getIntent()).get();
        click(again, R.id.img_private);
        submit(again, "register1", "other12", R.id.tv_register);
        toast("该用户名已被注册");
        assertFalse(again.isFinishing());
    }

    @Test
    public void noPasswordAccountSignsInOnItsOwnInstallAndSetsAPasswordThere() throws Exception {
        RegisterActivity register = next(loginScreen(), R.id.tv_register, RegisterActivity.class);
        click(register, R.id.img_private);
        submitNoPwd(register, "nopwd001", R.id.tv_register);
        toast("注册登录成功");
        String uid = TokenUtil.getUid();
        // Ends the screens opened so far before the test logs in again as a fresh visitor.
        tearDown();

        TokenUtil.setUid("");
        // The account has no password, so only the install whose device id registered it may sign
        // in; another id must be refused.
        String ownId = MobileInfoUtil.getDeviceId();
        setDeviceId("0f1e2d3c4b5a6978");
        LoginActivity otherInstall = loginScreen();
        click(otherInstall, R.id.img_private);
        submitNoPwd(otherInstall, "nopwd001", R.id.tv_login);
        toast("用户名或密码错误");
        assertEquals("", TokenUtil.getUid());
        tearDown();

        // With the registering device id restored, the same name and an empty password sign in to
        // the same uid.
        setDeviceId(ownId);
        LoginActivity login = loginScreen();
        click(login, R.id.img_private);
        submitNoPwd(login, "nopwd001", R.id.tv_login);
        toast("注册登录成功");
        assertEquals(uid, TokenUtil.getUid());

        // For this account the password screen needs no old password: only the two new fields are
        // filled.
        PwdActivity pwd = next(profile(uid), R.id.tv_pwd, PwdActivity.class);
        type(pwd, R.id.et_pwd, "mypass1");
        type(pwd, R.id.et_pwd_2, "mypass1");
        click(pwd, R.id.tv_sure);
        toast("修改成功~");
    }

    @Test
    public void loginChecksPrivacyAndPassword() throws Exception {
        // addUser returns the new account's uid, which is checked against TokenUtil after the
        // login.
        String uid = server.addUser("loginuser", "right12");
        LoginActivity login = loginScreen();
        // The first attempt has the privacy box unticked, so it is refused before the password is
        // checked.
        submit(login, "loginuser", "wrong12", R.id.tv_login);
        toast("您必须同意隐私政策和用户协议才能登录");
        click(login, R.id.img_private);
        // The fields still hold the wrong password from the first attempt.
        click(login, R.id.tv_login);
        toast("用户名或密码错误");
        submit(login, "loginuser", "right12", R.id.tv_login);
        toast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals(uid, TokenUtil.getUid());
    }

    @Test
    public void phoneCodeLogsIn() throws Exception {
        LoginByPhoneActivity phone = next(loginScreen(), R.id.fl_phone, LoginByPhoneActivity.class);
        click(phone, R.id.img_private);
        // Ten digits are rejected as a phone number; the eleven-digit number below is accepted.
        type(phone, R.id.et_phone, "1380000111");
        type(phone, R.id.et_code, "123456");
        click(phone, R.id.tv_login);
        toast("请输入正确的手机号！");

        type(phone, R.id.et_phone, "13800001111");
        click(phone, R.id.tv_get_code);
        toast("已发送验证码");
        // Once a code is sent, the button's label becomes a number of seconds followed by s.
        assertTrue(text(phone, R.id.tv_get_code).matches("\\d+s"));
        // The server reveals the code it sent to this number, standing in for the SMS.
        type(phone, R.id.et_code, server.smsCode("13800001111"));
        click(phone, R.id.tv_login);
        toast("登录成功");
        assertTrue(phone.isFinishing());
        assertEquals("13800001111", field(TokenUtil.getUid(), "mobile"));
    }

    @Test
    public void weChatLogsInAndBindsAndUnbindsOnTheProfile() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.img_private);
        click(login, R.id.fl_wx);
        // This openid has no account yet, so the sign-in creates one that carries the nickname
        // Ann.
        weChatAnswers(login, "wx-ann", "Ann");
        toast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals("Ann", field(TokenUtil.getUid(), "name"));
        tearDown();

        // A second account, made with a password, binds WeChat from its own profile.
        UserInfoActivity info = profile(server.addUser("binder1", "pw1234"));
        assertEquals("未绑定", text(info, R.id.tv_wx));
        click(info, R.id.ll_wx);
        // wx-ann already belongs to the account created above, so binding it here is refused.
        weChatAnswers(info, "wx-ann", "Ann");
        toast("该微信已绑定其他账户~~~~~");
        click(info, R.id.ll_wx);
        weChatAnswers(info, "wx-ben", "Ben");
        toast("绑定成功");
        // The row then shows the bound nickname, two spaces and the unbind action.
        assertTrue(waitFor(() -> text(info, R.id.tv_wx).equals("Ben  解绑")));

        click(info, R.id.ll_wx);
        // btn_pos confirms the unbind in the dialog that the tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        toast("解绑成功");
        assertTrue(waitFor(() -> text(info, R.id.tv_wx).equals("未绑定")));
    }

    @Test
    public void profileChangesShowAgainAfterReload() throws Exception {
        String uid = server.addUser("profile1", "pw1234");
        // With no nickname set, the profile shows a fixed prefix followed by the uid.
        server.setMobile(uid, "13900000001");
        UserInfoActivity info = profile(uid);
        assertEquals("profile1", text(info, R.id.tv_user_name));
        assertEquals("13900000001", text(info, R.id.tv_tel));
        assertEquals("用户" + uid, text(info, R.id.tv_nickname));

        UserNameActivity name = next(info, R.id.ll_nickname, UserNameActivity.class);
        type(name, R.id.et_nickname, "Nick");
        click(name, R.id.fl_right);
        // The nickname screen finishes after saving; back() then resumes the profile so that it
        // reloads from the server.
        back(name);
        assertTrue(waitFor(() -> text(info, R.id.tv_nickname).equals("Nick")));

        UserPhoneActivity phone = next(info, R.id.ll_tel, UserPhoneActivity.class);
        // Three digits are refused with a toast, and the screen stays open for a full number.
        type(phone, R.id.et_phone, "139");
        click(phone, R.id.fl_right);
        toast("请输入手机号");
        type(phone, R.id.et_phone, "13900000002");
        click(phone, R.id.fl_right);
        back(phone);
        assertTrue(waitFor(() -> text(info, R.id.tv_tel).equals("13900000002")));

        click(info, R.id.ll_sex);
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds the one at position 1 and the
        // list reports it as tapped.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        assertTrue(waitFor(() -> text(info, R.id.tv_sex).equals("女")));

        // Granted up front so that the head row's picker is not held up by a permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The dialog's second option starts the album pick, as the next assert checks.
        click(info, R.id.ll_head);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
        Intent pick = lastStarted(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(PickAndCropTest.photo("head.png", 160, 90));
        // A 160 by 90 photo comes back as the pick's result, which makes the profile start the
        // crop.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = lastStarted(info);
        CropImageActivity cropper = open(CropImageActivity.class, crop).get();
        // Inside the cropper's layout, the first child is the CropImageView, whose crop rect is
        // set once the image loads, and the second is the control that ends the crop.
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(waitFor(() -> ((CropImageView) screen.getChildAt(0)).getCropRect() != null));
        screen.getChildAt(1).performClick();
        // The cropper's own result intent is fed back to the profile, which then uploads the head.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue(waitFor(() -> !field(uid, "userpic").isEmpty()));
        BufferedImage head = ImageIO.read(new URL(field(uid, "userpic")));
        // The 160 by 90 photo arrives square, so the crop fixed the aspect ratio.
        assertEquals(head.getWidth(), head.getHeight());

        // A fresh profile from the same intent loads everything from the server, which shows the
        // edits were stored and not only displayed.
        UserInfoActivity reloaded = open(UserInfoActivity.class, info.getIntent()).get();
        assertTrue(waitFor(() -> text(reloaded, R.id.tv_nickname).equals("Nick")));
        assertEquals("13900000002", text(reloaded, R.id.tv_tel));
        assertEquals("女", text(reloaded, R.id.tv_sex));
    }

    @Test
    public void passwordChangeChecksTheRepeatAndTheNewOneLogsIn() throws Exception {
        String uid = server.addUser("pwduser1", "oldpass");
        PwdActivity pwd = next(profile(uid), R.id.tv_pwd, PwdActivity.class);
        type(pwd, R.id.et_old_pwd, "oldpass");
        type(pwd, R.id.et_pwd, "newpass");
        // The repeat differs by one letter, so the match check fails.
        type(pwd, R.id.et_pwd_2, "newpas");
        click(pwd, R.id.tv_sure);
        toast("密码输入不一致，请重新输入~");
        type(pwd, R.id.et_pwd_2, "newpass");
        // The repeat now matches, so the old password is what fails.
        type(pwd, R.id.et_old_pwd, "wrongpass");
        click(pwd, R.id.tv_sure);
        toast("原密码错误");
        type(pwd, R.id.et_old_pwd, "oldpass");
        click(pwd, R.id.tv_sure);
        toast("修改成功~");

        // Signed out, the new password must open the same account.
        TokenUtil.setUid("");
        LoginActivity login = loginScreen();
        click(login, R.id.img_private);
        submit(login, "pwduser1", "newpass", R.id.tv_login);
        toast("登录成功");
        assertEquals(uid, TokenUtil.getUid());
    }

    /** Signed in as an account the server doesn't know, the info never loads. */
    @Test
    public void sexAndPasswordRowsWaitForTheInfo() throws Exception {
        TokenUtil.setUid("999999");
        UserInfoActivity info = open(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).get();
        toast("请先登录");
        click(info, R.id.ll_sex);
        click(info, R.id.tv_pwd);
        // Without loaded info, neither the sex row nor the password row starts a screen.
        assertNull(lastStarted(info));
    }

    @Test
    public void logoutAndCancelWithTheTypedPhrase() throws Exception {
        String uid = server.addUser("leaving1", "pw1234");
        UserInfoActivity info = profile(uid);
        click(info, R.id.tv_logout);
        // btn_pos confirms logging out; the profile finishes and the uid is cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(info.isFinishing());
        assertEquals("", TokenUtil.getUid());

        UserInfoActivity again = profile(uid);
        click(again, R.id.tv_cancel);
        // The agreement is ticked and a phrase typed: a partial phrase is refused with a toast,
        // and only the full one cancels.
        pop(R.id.ll_agree).performClick();
        TextView phrase = (TextView) pop(R.id.et_sure);
        phrase.setText("注销");
        pop(R.id.tv_pos).performClick();
        toast("请在输入框中输入“注销账户”~");
        phrase.setText("注销账户");
        pop(R.id.tv_pos).performClick();
        toast("账户已注销~");
        assertTrue(again.isFinishing());
        assertEquals("", TokenUtil.getUid());
        // The server has deleted the account, so field() would now throw for this uid.
        assertNull(server.account(uid));
    }
}

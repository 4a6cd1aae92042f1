/*
 * Tests the splash privacy popup and the home screen's buttons. openHome and agreeAndOpenHome are
 * shared with other test classes. The agree path clears the "show_private" flag in MainUtil, and
 * that flag decides whether a later launch shows the popup again. setUp turns server switch
 * "20030" on before every test.
 */
package com.norretia.cutout.ui;

import static com.norretia.cutout.AppTestSupport.findInWindows;
import static com.norretia.cutout.AppTestSupport.lastStarted;
import static com.norretia.cutout.AppTestSupport.waitFor;
import static com.norretia.cutout.AppTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norretia.cutout.AppTestSupport;
import com.norretia.cutout.R;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.mode.ModeActivity;
import com.norretia.cutout.ui.my.MyActivity;
import com.norretia.cutout.ui.setting.PrivateActivity;
import com.norretia.cutout.ui.setting.UserActivity;
import com.norretia.cutout.util.MainUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // The home test below expects img_vip to become visible with this switch on.
        server.setSwitch("20030", true);
    }

    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.norretia.cutout", SplashActivity.class.getName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return controller.get();
    }

    /** Starts the app from its launcher and goes on to the home screen. */
    public static MainActivity openHome() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return agreeAndOpenHome(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
    }

    /**
     * Agrees in the privacy popup and waits for the splash to hand on to the home screen.
     */
    public static MainActivity agreeAndOpenHome(SplashActivity splash) throws Exception {
        // Agreeing must store show_private as false and finish the splash. The next started
        // activity, MainActivity, is then built and returned.
        assertTrue(waitForWindow(R.id.tv_agree));
        findInWindows(R.id.tv_agree).performClick();
        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));
        assertTrue(waitFor(splash::isFinishing));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void agreeGoesHomeAndTheNextLaunchSkipsThePopup() throws Exception {
        MainActivity home = agreeAndOpenHome(launch());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_cutout).getVisibility());

        // A second launch in the same test finds the flag cleared, so no popup window appears and
        // the splash finishes by itself.
        SplashActivity again = launch();
        assertNull(findInWindows(R.id.tv_agree));
        assertTrue(waitFor(() -> again.isFinishing()));
    }

    @Test
    public void thePopupOpensBothAgreementsAndStays() throws Exception {
        SplashActivity splash = launch();
        assertTrue(waitForWindow(R.id.tv_user));
        // Each agreement link starts its screen while the popup stays up and the splash keeps
        // running.
        findInWindows(R.id.tv_user).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        findInWindows(R.id.tv_private).performClick();
        assertEquals(PrivateActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(findInWindows(R.id.tv_agree));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void disagreeFinishesAndTheThirdChoiceBrowses() throws Exception {
        SplashActivity splash = launch();
        assertTrue(waitForWindow(R.id.tv_disagree));
        findInWindows(R.id.tv_disagree).performClick();
        // Disagreeing finishes the splash at once and leaves show_private at its default of true,
        // so the next launch shows the popup again.
        assertTrue(splash.isFinishing());
        assertTrue(MainUtil.getInstance().getBoolean("show_private", true));

        SplashActivity browse = launch();
        assertTrue(waitForWindow(R.id.tv_disagree_in));
        // The third choice opens MainActivity2. Tapping its content brings the popup back, and
        // agreeing there restarts SplashActivity.
        findInWindows(R.id.tv_disagree_in).performClick();
        Intent next = shadowOf(browse).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        MainActivity2 main2 = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        main2.findViewById(R.id.fl_content).performClick();
        assertTrue(waitForWindow(R.id.tv_agree));
        findInWindows(R.id.tv_agree).performClick();
        assertEquals(SplashActivity.class.getName(), lastStarted(main2).getComponent().getClassName());
    }

    @Test
    public void homeFollowsTheVipSwitchAndBackTwiceExits() throws Exception {
        MainActivity home = agreeAndOpenHome(launch());
        assertTrue(waitFor(() -> home.findViewById(R.id.img_vip).getVisibility() == View.VISIBLE));

        home.findViewById(R.id.img_head).performClick();
        assertEquals(MyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.img_vip).performClick();
        assertEquals(VipInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.img_mode).performClick();
        assertEquals(ModeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.img_cutout).performClick();
        // The condition never holds, so the wait runs its full limit before the last requested
        // permissions are read.
        waitFor(() -> false);
        assertTrue(shadowOf(home).getLastRequestedPermission().requestedPermissions.length > 0);

        // The first back press only shows the again_exit toast, and a second press finishes home.
        home.onBackPressed();
        assertEquals(home.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}

package com.norretia.cutout;

import androidx.multidex.MultiDex;

import com.norretia.cutout.base.MyApp;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.PackageUtil;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

/**
 * The tests' Application: it does what MyApp.onCreate does after its signature check, and nothing
 * else. The check itself stays in MyApp, where it ends any unsigned process.
 */
public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        // Retrofit hands its callbacks to the main thread only on a Dalvik VM, as the app runs on
        // a phone; under Robolectric it would call them on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Field instances = MyApp.class.getDeclaredField("instances");
            instances.setAccessible(true);
            instances.set(null, this);
            // FileProvider keeps the first test's folders; each test has new ones
            Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A phone has an Android id; Robolectric's device has none until it is set.
        android.provider.Settings.Secure.putString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LogUtil.setDebug(true);
        MultiDex.install(this);
        MainUtil.getInstance().init(this);
        MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));
        UMConfigure.preInit(this, PackageUtil.getUmengKey(this), PackageUtil.getChannel(this));
    }
}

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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LogUtil.setDebug(true);
        MultiDex.install(this);
        MainUtil.getInstance().init(this);
        MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));
        UMConfigure.preInit(this, PackageUtil.getUmengKey(this), PackageUtil.getChannel(this));
    }
}

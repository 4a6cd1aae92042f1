/*
 * Application class that keeps process-wide singletons: itself, the database session and the
 * WeChat API handle. onCreate first runs an integrity check that can end the process, then records
 * the instance, prepares MainUtil preferences, stores the package name under "bao" and
 * pre-initialises Umeng. The heavier setup happens in initUmeng. Until it runs, getDaoSession,
 * getDb and getWXApi return null. A static block installs the default pull-to-refresh header and
 * footer for every SmartRefreshLayout when the class loads.
 */
package com.norretia.cutout.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDex;

import com.norretia.cutout.R;
import com.norretia.cutout.db.DaoMaster;
import com.norretia.cutout.db.DaoSession;
import com.norretia.cutout.ui.ad.util.AdSdk;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.MD5Util;
import com.norretia.cutout.util.MainUtil;
import com.norretia.cutout.util.PackageUtil;
import com.norretia.cutout.widget.header_footer.ClassicsRefreshFooter;
import com.norretia.cutout.widget.header_footer.ClassicsRefreshHeader;
import com.norretia.cutout.request.RetrofitUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import java.io.IOException;
import java.io.InputStream;

public class MyApp extends SuperApplication {

    /**
     * Assigned only after safeCheck passes; null before onCreate.
     */
    private static MyApp instances;

    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    /**
     * Static so getWXApi can reach it without the instance; created in initUmeng.
     */
    private static IWXAPI mApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any state is set, so a failed check exits with nothing initialised.
        safeCheck();
        instances = this;
        LogUtil.setDebug(true);
        MultiDex.install(this);
        // MainUtil must be initialised before the putString below and before BaseActivity reads
        // "last_run_time".
        MainUtil.getInstance().init(this);
        MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));
        // Only pre-initialisation; the full init with device type follows in initUmeng.
        UMConfigure.preInit(this, PackageUtil.getUmengKey(this), PackageUtil.getChannel(this));
    }

    public void initUmeng() {
        //微信
        mApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        // Registered on the application itself, so the receiver lives as long as the process and
        // registers the app again on each refresh broadcast.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Downloads, like the requests, go to the cutout.server setting's host where one is set.
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new FileDownloadUrlConnection.Creator() {
            @Override
            public FileDownloadConnection create(String url) throws IOException {
                // The parent creator opens its connection to the rewritten address.
                return super.create(RetrofitUtil.toServer(url));
            }
        });
        // So do Glide's loads of pictures from the app's hosts.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        return super.buildLoadData(new GlideUrl(RetrofitUtil.toServer(url.toStringUrl())), width, height, options);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        // The database is opened before the SDK inits, so getDaoSession is usable once initUmeng
        // returns.
        setDatabase();
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, PackageUtil.getChannel(this));
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        AdSdk.init(this, PackageUtil.getChannel(this), PackageUtil.getVersionCode(this), PackageUtil.getPackageName(this), PackageUtil.getAppName(this));
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置（优先级最低）
            layout.setPrimaryColorsId(R.color.background_grey, R.color.grey6);
            // Built again for each layout; a layout's own settings take priority over these
            // defaults.
            ClassicsRefreshHeader header = new ClassicsRefreshHeader(context);
            header.setProgressResource(R.mipmap.ic_loading);
            header.setDrawableProgressSize(20);
            header.setTitleTextSize(13);
            header.setTextSizeTime(11);
            return header;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //全局设置（优先级最低）
            ClassicsRefreshFooter footer = new ClassicsRefreshFooter(context);
            footer.setTextSizeTitle(13);
            return footer;
        });
    }


    private void setDatabase() {
        // The greenDAO DevOpenHelper drops and recreates all tables when the schema version
        // changes.
        mHelper = new DaoMaster.DevOpenHelper(this, "ps_img", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public static IWXAPI getWXApi() {
        return mApi;
    }

    @Override
    protected void onAppExit() {


    }

    public static MyApp getInstances() {
        return instances;
    }

    /**
     * Compares the MD5 of the value PackageUtil returns for this package with a fixed digest and
     * ends the process on any mismatch; exitDebug runs only after a match.
     */
    private void safeCheck() {
        if (!MD5Util.encode(PackageUtil.getApplicationPackage(PackageUtil.getPackageName(this), this)).equals("ad8c03591f29a3b7f9bde4a8507c1773")) {
            System.exit(0);
        }
        exitDebug();
    }
}

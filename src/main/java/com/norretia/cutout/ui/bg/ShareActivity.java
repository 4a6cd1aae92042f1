/*
 * Reads the file path once in initView and shows the PNG. The save button copies the file into
 * MediaStore on a worker thread and reports back on the UI thread, while the share button hands
 * the path to ShareUtil. The isSaved flag, kept per screen instance, stops a second gallery copy.
 */
package com.norretia.cutout.ui.bg;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.databinding.ShareActivityBinding;
import com.norretia.cutout.ui.ps.PsFinishEvent;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.util.ShareUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okio.Okio;

/**
 * Final screen after BgActivity / IdPhotoActivity saved a PNG ("path" String extra): shows it,
 * saves a copy into the public gallery and shares it. "首页" closes the editor screens through
 * PsFinishEvent(1) and this screen.
 */
public class ShareActivity extends BaseActivity {
    ShareActivityBinding binding;
    private String path;
    /**
     * This flag is in memory only, so a recreated screen can save the same picture again.
     */
    private boolean isSaved = false;

    @Override
    protected View getLayoutRes() {
        binding = ShareActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onViewClicked() {
        binding.imgSave.setOnClickListener(v -> saveToGallery());
        binding.imgShare.setOnClickListener(v -> {
            // The file is checked at tap time because it may have been deleted after the screen
            // opened.
            if (isEmpty(path) || !new File(path).exists()) {
                showShortToast("图片不存在");
                return;
            }
            ShareUtil.shareImage(this, path);
        });
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.white));
        // The top margin equals the status bar height, which keeps the title bar below the status
        // bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("保存/分享");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        binding.includeToolbar.titleBar.isShowRightTextView(true);
        binding.includeToolbar.titleBar.setRightText("首页");
        binding.includeToolbar.titleBar.setOnRightClickListener(v -> goHome());
    }

    @Override
    protected void loadData() {
        initView();
    }

    @Override
    protected void initView() {
        // With a missing extra the path stays null, setData shows nothing and both buttons answer
        // with the not-found toast.
        path = getIntent().getStringExtra("path");
        setData();
    }

    @Override
    protected void setData() {
        if (isEmpty(path)) {
            return;
        }
        // Memory and disk caches are skipped, so a file rewritten at the same path shows its new
        // content rather than a cached image.
        Glide.with(this)
                .load(new File(path))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.img);
    }

    /**
     * Closes BgActivity, PSActivity, IdPhotoActivity and CutoutAutoActivity, then this screen.
     */
    private void goHome() {
        // Type 1 is the value those screens handle as the request to close.
        EventBus.getDefault().post(new PsFinishEvent(1));
        finish();
    }

    private void saveToGallery() {
        if (isSaved) {
            showShortToast("已保存到相册");
            return;
        }
        if (isEmpty(path) || !new File(path).exists()) {
            showShortToast("图片不存在");
            return;
        }
        // The button stays disabled until the copy finishes, so rapid taps cannot start parallel
        // inserts and duplicate entries.
        binding.imgSave.setEnabled(false);
        new Thread(() -> {
            boolean ok = insertImage(path);
            runOnUiThread(() -> {
                // No views are touched once the screen is finishing, and isSaved is then left
                // unchanged.
                if (isFinishing()) {
                    return;
                }
                binding.imgSave.setEnabled(true);
                if (ok) {
                    isSaved = true;
                    showShortToast("已保存到相册");
                } else {
                    showShortToast("保存失败");
                }
            });
        }).start();
    }

    /**
     * Copies the PNG into MediaStore images (Pictures/ on Android 10+).
     */
    private boolean insertImage(String filePath) {
        ContentResolver resolver = getContentResolver();
        // The millisecond timestamp keeps names distinct between saves.
        String name = "IMG_" + System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATE_ADDED is stored in seconds, so the milliseconds are divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10+ the row stays pending, hidden from other apps, until the copy below
            // completes and the flag is cleared.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (dir != null) {
                dir.mkdirs();
                // Before Android 10 the absolute file path goes in DATA, and the directory is
                // created first so the provider can write there.
                values.put(MediaStore.Images.Media.DATA, new File(dir, name).getAbsolutePath());
            }
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null uri means the provider refused the row, and nothing has been written.
            if (uri == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(filePath);
                 OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return false;
                }
                // Streams the whole source file into the provider's output, so large images are
                // never held in memory at once.
                Okio.buffer(Okio.source(in)).readAll(Okio.sink(out));
                out.flush();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.Images.Media.IS_PENDING, 0);
                // Clearing IS_PENDING makes the finished image visible in the gallery.
                resolver.update(uri, done, null, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                try {
                    // Removes the half-written row so a broken entry does not appear in the
                    // gallery; a failure here is ignored, and false is still returned.
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }
}

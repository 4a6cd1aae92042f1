/*
 * Crops a local image and hands the saved PNG to the next screen. The "path" extra is decoded off
 * the main thread, sampled to half the screen, and shown in the crop view. A horizontal strip of
 * ratio presets sets or clears the crop view's aspect ratio. The title bar's check button crops in
 * the background behind a progress dialog, saves to the temp image directory and then routes by
 * the "type" extra.
 */
package com.norretia.cutout.ui.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.CropActivityBinding;
import com.norretia.cutout.ui.MainActivity;
import com.norretia.cutout.ui.ad.ad.BannerInfoAD;
import com.norretia.cutout.ui.cutout.CutoutAutoActivity;
import com.norretia.cutout.ui.ps.PSActivity;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.ImageFactory;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.widget.dialog.MyProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * General-purpose crop screen. After saving, the "type" extra decides the next step: CHOOSE_PIC_ID
 * opens CutoutAutoActivity, CHOOSE_PIC_PS opens PSActivity, and CHOOSE_PIC_CUTOUT_PS returns the
 * path as the result. Any other type just finishes.
 */
public class CropActivity extends BaseActivity {

    CropActivityBinding binding;
    /**
     * Bitmap shown in the crop view; only a different bitmap resets the default preset selection.
     */
    private Bitmap mainBitmap;
    /**
     * Preview decode target, half the display in each direction, e.g. 540x1170 for a 1080x2340
     * screen.
     */
    private int imageWidth, imageHeight;
    /**
     * Only the latest decode can deliver a result: loadImage cancels the previous one, and a
     * cancelled AsyncTask skips onPostExecute.
     */
    private LoadImageTask mLoadImageTask;

    // 裁剪比例（宽, 高），0:0 表示自由裁剪
    private List<CropEntity> mData = new ArrayList<>(Arrays.asList(
            new CropEntity(0, 0, R.mipmap.crop_0, R.mipmap.crop_0_s),
            new CropEntity(2, 1, R.mipmap.crop_21, R.mipmap.crop_21_s),
            new CropEntity(3, 1, R.mipmap.crop_31, R.mipmap.crop_31_s),
            new CropEntity(3, 2, R.mipmap.crop_32, R.mipmap.crop_32_s),
            new CropEntity(4, 3, R.mipmap.crop_43, R.mipmap.crop_43_s),

            new CropEntity(1, 1, R.mipmap.crop_11, R.mipmap.crop_11_s),
            new CropEntity(1, 2, R.mipmap.crop_12, R.mipmap.crop_12_s),
            new CropEntity(1, 3, R.mipmap.crop_13, R.mipmap.crop_13_s),
            new CropEntity(2, 3, R.mipmap.crop_23, R.mipmap.crop_23_s),
            new CropEntity(3, 4, R.mipmap.crop_34, R.mipmap.crop_34_s)));
    /**
     * Index of the selected preset: set on tap and reset to 0 with the default selection.
     */
    private int curPosition = 0;

    @Override
    protected View getLayoutRes() {
        binding = CropActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        new BannerInfoAD(this, Constants.INFO_ID_2, binding.container);

        setStatusBar(getResources().getColor(R.color.black));
        // The status bar height as top margin keeps the title bar clear of the status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("裁剪");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        binding.includeToolbar.titleBar.isShowRightImageView(true);
        binding.includeToolbar.titleBar.setRightDrawable(R.mipmap.ic_right_white);
        // The check button crops and saves; see CropImageTask.
        binding.includeToolbar.titleBar.setOnRightClickListener(v -> {
            applyCropImage();
        });
    }

    @Override
    protected void loadData() {
        initView();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        setData();
    }

    @Override
    protected void setData() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        imageWidth = dm.widthPixels / 2;
        imageHeight = dm.heightPixels / 2;
        String imgPath = getIntent().getStringExtra("path");
        // The path is handed to the decoder as given; this screen has no download step.
        loadImage(imgPath);

        CropAdapter cropAdapter = new CropAdapter(R.layout.crop_item, mData);
        binding.recyclerView.setAdapter(cropAdapter);
        // Tapping an unselected preset makes it the only selected one, records its index and
        // applies its ratio; a repeat tap returns early.
        cropAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 去除已选到的，转为没有选的状态
            CropEntity cropEntity = mData.get(position);
            if (cropEntity.isSelect()) return;
            for (CropEntity data : mData) {
                data.setSelect(false);
            }
            curPosition = position;
            cropEntity.setSelect(true);
            cropAdapter.notifyDataSetChanged();
            // Width 0 is the free preset, which removes the ratio lock; otherwise, e.g. 3:2 keeps
            // the crop box at width/height 1.5.
            if (cropEntity.getWidth() == 0) {
                binding.cropImageView.clearAspectRatio();
            } else {
                binding.cropImageView.setAspectRatio(mData.get(position).getWidth(), mData.get(position).getHeight());
            }
        });
    }

    @Override
    protected void onViewClicked() {

    }

    /**
     * Restarts the background decode for the given path.
     */
    public void loadImage(String imagePath) {
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }
        mLoadImageTask = new LoadImageTask();
        mLoadImageTask.execute(imagePath);
    }

    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Decodes with the half-screen target; a null bitmap is dropped by changeMainBitmap.
            return ImageFactory.getSampledBitmap(params[0], imageWidth, imageHeight);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            changeMainBitmap(result);
        }
    }

    /**
     * Installs a new preview bitmap; null leaves the view as is, and the same bitmap again changes
     * nothing.
     */
    public void changeMainBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (mainBitmap == null || mainBitmap != bitmap) {
            mainBitmap = bitmap;
            binding.cropImageView.setImageBitmap(mainBitmap);
            //默认选择第0项
            new Handler().postDelayed(() -> {
                // After 500 ms the free preset is marked selected and curPosition is reset,
                // without touching the crop view's ratio; the adapter may not be set yet, hence
                // the null check.
                curPosition = 0;
                mData.get(0).setSelect(true);
                if (binding.recyclerView.getAdapter() != null) {
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }, 500);
        }

    }

    public void applyCropImage() {
        new CropImageTask().execute();
    }

    /**
     * Crops and saves in the background and routes by type on success; an empty path only closes
     * the dialog and leaves the screen open.
     */
    private class CropImageTask extends AsyncTask<String, Void, String> {
        MyProgressDialog dialog;

        /**
         * Shows the dialog on the thread that builds the task, before execute queues the
         * background work.
         */
        private CropImageTask() {
            dialog = new MyProgressDialog(CropActivity.this, "请稍后");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                // Any exception while cropping or saving becomes an empty result.
                Bitmap croppedImage = binding.cropImageView.getCroppedImage();
                return saveBitmap(croppedImage);
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        protected void onPostExecute(final String imgPath) {
            dialog.dismiss();
            if (isEmpty(imgPath)) return;

           int type = getIntent().getIntExtra("type",0);
            if (type == MainActivity.CHOOSE_PIC_ID) {
                Intent intent = new Intent(CropActivity.this, CutoutAutoActivity.class);
                intent.putExtra("path", imgPath);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (type == MainActivity.CHOOSE_PIC_PS) {
                startActivity(PSActivity.class, "path", imgPath);
            }else  if(type ==  MainActivity.CHOOSE_PIC_CUTOUT_PS){
                // Reuses the launching intent, so the caller gets its own extras back with "path"
                // replaced by the cropped file. Only CHOOSE_PIC_CUTOUT_PS sets RESULT_OK.
                Intent intent = getIntent();
                intent.putExtra("path", imgPath);
                setResult(RESULT_OK, intent);
            }

            // Every successful branch ends here, so this screen does not stay beneath the next
            // one.
            finish();
            return;
        }
    }

    /**
     * Names the file by current timestamp in the temp image directory. When writing fails, ""
     * is returned instead of the path.
     */
    public String saveBitmap(Bitmap bitmap) {
        String savePath = FileUtil.getImgTempFile(this) + DateTimeUtil.getCurrentTimeTimestamp() + ".png";
        File saveFile = new File(savePath);
        // A file already at this name is removed before writing.
        if (saveFile.exists()) saveFile.delete();
        // try-with-resources closes the stream whether compress succeeds, fails or throws.
        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
            // PNG is lossless, so the quality value has no effect. compress returns false when the
            // file can't be written.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                return savePath;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        // Reached when compress returns false or any Throwable, including one from a null bitmap,
        // was caught.
        return "";
    }

}

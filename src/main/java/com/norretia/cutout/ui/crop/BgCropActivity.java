/*
 * Lets the user crop a background image and reports the result, with an output size, through
 * EventBus. The "path" extra is either downloaded into the temp image directory or used as a local
 * file. Either way, a DOWNLOAD message on the handler reads the orientation-corrected original
 * size and starts a background decode sampled to half the screen. A horizontal list of ratio
 * presets constrains the crop view, while CorpSizePop can send an exact size back through
 * BgCropSizeEvent. The title bar's next button crops off the main thread, saves a PNG, posts
 * CropBgEvent and finishes.
 */
package com.norretia.cutout.ui.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.BgCropActivityBinding;
import com.norretia.cutout.ui.ad.ad.BannerInfoAD;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.ImageFactory;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.widget.dialog.MyProgressDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BgCropActivity extends BaseActivity {

    BgCropActivityBinding binding;
    /**
     * Bitmap currently shown in the crop view; changeMainBitmap compares against it so the same
     * bitmap arriving again does not reset the default preset selection.
     */
    private Bitmap mainBitmap;
    /**
     * Decode target for the preview, half the display's width and height, set in setData before
     * any load is started.
     */
    private int imageWidth, imageHeight;
    /**
     * Latest preview decode; loadImage cancels it before starting another, and a cancelled
     * AsyncTask skips onPostExecute, so an older result can't replace a newer one.
     */
    private LoadImageTask mLoadImageTask;
    /**
     * Size of the source file after EXIF rotation, read when DOWNLOAD is handled; shown in the
     * title and used to scale the output when no exact size was entered.
     */
    private int originalWidth;
    private int originalHeight;
    /**
     * Requested output size; 0 means none was entered, in which case CropImageTask derives it from
     * the crop's shape and the original size. onMessageEvent sets it from the popup.
     */
    private int outWidth = 0;
    private int outHeight = 0;
    /**
     * Local file the image is read from: the input path itself, or the download target inside the
     * temp image directory.
     */
    private String imgPathOriginal;
    /**
     * Message code the handler acts on once imgPathOriginal points at a file on disk, both after a
     * download and for local paths.
     */
    private static final int DOWNLOAD = 0x11;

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

    @Override
    protected View getLayoutRes() {
        binding = BgCropActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Receives the size confirmed in CorpSizePop on the main thread. Clearing every preset's
     * selection shows that an exact size now applies; the crop view's aspect ratio is left as it
     * was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BgCropSizeEvent event) {
        outWidth = event.getWidth();
        outHeight = event.getHeight();

        for (CropEntity cropEntity : mData) {
            cropEntity.setSelect(false);
        }

        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initHeaderView so a destroyed activity no longer
        // receives BgCropSizeEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        new BannerInfoAD(this, Constants.INFO_ID_2, binding.container);

        // Registered here so onMessageEvent receives sizes from CorpSizePop until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setStatusBar(getResources().getColor(R.color.black));
        // A top margin equal to the status bar height keeps the title bar below the status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("背景图裁剪");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        binding.includeToolbar.titleBar.isShowRightTextView(true);
        binding.includeToolbar.titleBar.setRightText("下一步");
        // Next crops and saves the image; see CropImageTask.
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


    /**
     * Reads the size from the file header only, because inJustDecodeBounds skips pixel allocation.
     * Width and height are swapped when EXIF marks a quarter-turn rotation. Example: a 4000x3000
     * file tagged ROTATE_90 returns (3000, 4000). If EXIF can't be read, orientation stays normal
     * and the raw size is returned.
     */
    private Pair<Integer, Integer> getImageWidthHeight(String path) {
        //量原图片的大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int srcWidth = options.outWidth;// 读取图片长度
        int srcHeight = options.outHeight;// 读取图片高度
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 旋转 90° 或 270° 时宽高互换
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            srcWidth = options.outHeight;// 读取图片长度
            srcHeight = options.outWidth;// 读取图片宽度
        }

        return new Pair<>(srcWidth, srcHeight);
    }


    /**
     * Takes the file name from the URL's last path segment and downloads into the temp image
     * directory, or reuses a file already there. Example: .../img/bg.jpg is stored as bg.jpg. The
     * name is appended directly to the directory string from FileUtil.
     */
    private void downLoadImage(String url) {
        String[] tempArr = url.split("\\/");
        String fileName = "";
        if (tempArr.length > 0) {
            fileName = tempArr[tempArr.length - 1];
        }

        File file = new File(FileUtil.getImgTempFile(this) + fileName);
        // Set before downloading so the DOWNLOAD handler reads the same path the downloader writes
        // to.
        imgPathOriginal = file.getAbsolutePath();
        // A file of the same name from an earlier download is reused without fetching again.
        if (file.exists()) {
            handler.sendEmptyMessage(DOWNLOAD);
            return;
        }

        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            // Only a completed download continues to loading; the other callbacks take no action.
            @Override
            protected void completed(BaseDownloadTask task) {
                handler.sendEmptyMessage(DOWNLOAD);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

            }
        };

        FileDownloader.getImpl().create(url).setPath(imgPathOriginal).setListener(listener).start();
    }

    @Override
    protected void setData() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Half the display in each direction, e.g. a 1080x2340 screen gives a 540x1170 preview
        // target.
        imageWidth = dm.widthPixels / 2;
        imageHeight = dm.heightPixels / 2;

        String imgPath = getIntent().getStringExtra("path");
        // Without a path nothing loads and the ratio list is never given an adapter.
        if (imgPath == null) return;
        // A path starting with "http" is treated as a remote URL; anything else as a local file.
        if (imgPath.startsWith("http")) {
            downLoadImage(imgPath);
        } else {
            imgPathOriginal = imgPath;
            handler.sendEmptyMessage(DOWNLOAD);
        }

        CropAdapter cropAdapter = new CropAdapter(R.layout.crop_item, mData);
        binding.recyclerView.setAdapter(cropAdapter);
        // Tapping an unselected preset makes it the only selected item and applies its ratio;
        // tapping the already selected one returns early.
        cropAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 去除已选到的，转为没有选的状态
            CropEntity cropEntity = mData.get(position);
            if (cropEntity.isSelect()) return;
            for (CropEntity data : mData) {
                data.setSelect(false);
            }
            cropEntity.setSelect(true);
            cropAdapter.notifyDataSetChanged();
            // Width 0 marks the free preset, which removes any ratio lock; otherwise, e.g. 3:2
            // keeps the crop box at width/height 1.5.
            if (cropEntity.getWidth() == 0) {
                binding.cropImageView.clearAspectRatio();
            } else {
                binding.cropImageView.setAspectRatio(mData.get(position).getWidth(), mData.get(position).getHeight());
            }
        });
    }

    @Override
    protected void onViewClicked() {
        // Opens the exact-size popup; its result comes back through onMessageEvent.
        binding.tvSetSize.setOnClickListener(view -> {
            CorpSizePop sizePop = new CorpSizePop(this);
            sizePop.showPopupWindow();
        });
    }

    /**
     * Created with the activity on the main thread, so DOWNLOAD is handled there whichever thread
     * sends it.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD:
                    // The size comes from the full file, not from the sampled preview, so the
                    // title and later scaling use the original pixels.
                    Pair<Integer, Integer> imageWidthHeight = getImageWidthHeight(imgPathOriginal);
                    originalWidth = imageWidthHeight.first;
                    originalHeight = imageWidthHeight.second;
                    // The title appends the orientation-corrected original size as width*height.
                    binding.includeToolbar.titleBar.setTitleText("背景图裁剪 (原图"
                            + originalWidth + "*"
                            + originalHeight + ")");

                    loadImage(imgPathOriginal);
                    break;
            }
        }
    };

    /**
     * Starts a background decode of the given path, and the decoded bitmap is passed to
     * changeMainBitmap.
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
            // Decodes with the half-screen target passed to ImageFactory; a null result is dropped
            // in changeMainBitmap.
            return ImageFactory.getSampledBitmap(params[0], imageWidth, imageHeight);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            changeMainBitmap(result);
        }
    }

    /**
     * Shows a newly decoded bitmap; null leaves the current view unchanged.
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
                // Marks the free preset selected half a second later without changing the crop
                // view's ratio; the adapter check covers a list that has no adapter yet.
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
     * Crops and saves in the background, then posts the result; an empty path means cropping or
     * saving failed, and the screen stays open.
     */
    private class CropImageTask extends AsyncTask<String, Void, String> {
        MyProgressDialog dialog;

        /**
         * Shows the dialog on the thread that builds the task, before execute queues the
         * background work.
         */
        private CropImageTask() {
            dialog = new MyProgressDialog(BgCropActivity.this, "请稍后");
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
            // On failure the dialog is closed and the user stays on this screen.
            if (isEmpty(imgPath)) return;

            // 未指定输出尺寸时，按裁剪比例在原图范围内取最大尺寸
            if (outWidth == 0) {
                // The saved PNG's own size gives the crop's aspect ratio.
                Pair<Integer, Integer> imageWidthHeight = getImageWidthHeight(imgPath);
                int srcWidth = imageWidthHeight.first;
                int srcHeight = imageWidthHeight.second;

                // Fills the original's width first and falls back to its height if the result is
                // too tall. Example: original 4000x3000 with an 800x800 crop gives height 4000,
                // which exceeds 3000, so 3000x3000; a 1000x500 crop gives 4000x2000.
                int nWidth = originalWidth;
                int nHeight = (int) (originalWidth * srcHeight * 1.0 / srcWidth);
                if (nHeight > originalHeight) {
                    nHeight = originalHeight;
                    nWidth = (int) (originalHeight * srcWidth * 1.0 / srcHeight);
                }
                outWidth = nWidth;
                outHeight = nHeight;
            }

            // The receiver gets the output size and the saved PNG path, and this screen closes
            // right after.
            EventBus.getDefault().post(new CropBgEvent(outWidth, outHeight, imgPath));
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
            // PNG is lossless, so Bitmap.compress ignores the quality value. It returns false when
            // the file can't be written.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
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

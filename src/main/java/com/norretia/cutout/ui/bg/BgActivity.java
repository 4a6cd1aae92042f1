/*
 * Hosts an editor where cut-out images, template stickers and resizable stickers sit over a
 * background inside binding.rlBg, and the result can be flattened and saved as a PNG. loadData
 * fetches an optional template plus the sticker, background, overlay and frame catalogues, and
 * initView then sizes the canvas and places the images from the intent's "path" list or from the
 * template. Most user choices arrive as EventBus events posted by the popups and by
 * onActivityResult, and their handlers update bgBitmap, bgWidth and bgHeight, and the canvas size
 * through setCanvas. mergeBg flattens everything into bgBitmap. The overlay path blends that
 * bitmap on glThread with EGL and reads the frames back through an ImageReader on imageThread.
 * EventBus registration happens in initHeaderView and is undone in onDestroy.
 */
package com.norretia.cutout.ui.bg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hyb.library.PreventKeyboardBlockUtil;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.BgActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.ad.BannerInfoAD;
import com.norretia.cutout.ui.ad.util.VipUtil;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.bg.entity.BgStickerEvent;
import com.norretia.cutout.ui.bg.entity.ColorEntity;
import com.norretia.cutout.ui.bg.entity.ImgEditEvent;
import com.norretia.cutout.ui.bg.entity.ImgEntity;
import com.norretia.cutout.ui.bg.entity.OverlayFinishEvent;
import com.norretia.cutout.ui.bg.entity.OverlayTypeEvent;
import com.norretia.cutout.ui.bg.entity.TypeEntity;
import com.norretia.cutout.ui.bg.fillter.BitmapRenderer;
import com.norretia.cutout.ui.bg.fillter.EGLUtils;
import com.norretia.cutout.ui.bg.helper.ComponentInfo;
import com.norretia.cutout.ui.bg.helper.ImageUtils;
import com.norretia.cutout.ui.bg.helper.ResizableStickerView;
import com.norretia.cutout.ui.bg.helper.StickerView;
import com.norretia.cutout.ui.bg.paint.PaintFragment;
import com.norretia.cutout.ui.bg.pop.BgStickerPop;
import com.norretia.cutout.ui.bg.pop.ImgEditPop;
import com.norretia.cutout.ui.bg.pop.OverlayPop;
import com.norretia.cutout.ui.bg.text.AddTextFragment;
import com.norretia.cutout.ui.crop.BgCropActivity;
import com.norretia.cutout.ui.crop.CropBgEvent;
import com.norretia.cutout.ui.mode.ModeDetailEntity;
import com.norretia.cutout.ui.ps.PsFinishEvent;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.ImageFactory;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.widget.dialog.AlertDialog;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BgActivity extends BaseActivity implements ColorPickerDialogListener, ResizableStickerView.TouchEventListener {

    /**
     * Dialog ids for ColorPickerDialog. onColorSelected uses them to send a picked color to the
     * text fragment, the paint fragment or the background.
     */
    public static final int TEXT_DIALOG = 1;
    public static final int PAINT_DIALOG = 2;
    public static final int BG_DIALOG = 0;

    BgActivityBinding binding;
    /**
     * Pairs each StickerView added by addCropImage or the template path with its source bitmap.
     * mergeBg walks this list to take those views off the canvas.
     */
    private List<StickerBitEntity> mData = new ArrayList<>();

    ProgressDialog dialog;
    /**
     * Set just before a save starts, and read by asynSaving both to label the progress dialog and
     * to decide whether to open ShareActivity.
     */
    boolean checkSave = false;
    private String fileName;
    /**
     * Size of binding.rlBg as set by setCanvas. It is the background's aspect ratio fitted into
     * viewWidth by viewHeight.
     */
    int canvasWidth;
    int canvasHeight;
    /**
     * Size in pixels of the current background. setCanvas reads it for the aspect ratio, and the
     * overlay path uses it as the GL frame size.
     */
    int bgWidth;
    int bgHeight;
    /**
     * Area the canvas may occupy. The width is the screen width, and the height is the screen
     * height minus 200dp. Both are set in initView.
     */
    int viewWidth;
    int viewHeight;

    private List<TypeEntity> mDataSticker = new ArrayList<>();
    private List<TypeEntity> mDataBg = new ArrayList<>();

    //相框列表
    private List<TypeEntity> mDataFrame = new ArrayList<>();

    /**
     * Overlay categories. Their items are fetched by initOverlay and flattened into mDataOverlay,
     * which feeds OverlayPop.
     */
    private List<TypeEntity> mDataOverlayType = new ArrayList<>();
    private List<ImgEntity> mDataOverlay = new ArrayList<>();
    /**
     * Unedited source bitmap of the sticker being edited. Contrast and brightness edits always
     * start from it, so repeated slider moves do not build on earlier results.
     */
    private Bitmap mCurrentBitmap;

    private PaintFragment mPaintFragment;
    private AddTextFragment mAddTextFragment;

    /**
     * Slider values for ImgEditPop. progress1 sets opacity, progress2 sets the contrast offset and
     * progress3 sets the colour scale. They are passed back into the popup so it reopens at the
     * last values.
     */
    private int progress1 = 0, progress2 = 63, progress3 = 127, progress4 = 0;

    private ArrayList<View> mViews;
    /**
     * Sticker that is in edit mode. setCurrentEdit keeps at most one StickerView in that state.
     */
    private StickerView mCurrentView;

    /**
     * Template loaded in loadData. When it is non-null, initBitmap lays the canvas out from it
     * instead of from the intent's path list.
     */
    private ModeDetailEntity mDataMode; //模板数据

    /**
     * Static, so the value is shared by every instance of this activity. It holds the flattened or
     * selected background, and the overlay path uses it as texture 0.
     */
    public static Bitmap bgBitmap;

    /**
     * Last ResizableStickerView reported by the touch callbacks. onTouchDown uses it to tell when
     * focus moves to another sticker.
     */
    private View focusedView;

    @Override
    protected View getLayoutRes() {
        binding = BgActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * glThread is the only thread that touches eglUtils and bitmapRenderer. imageThread receives
     * ImageReader callbacks, so neither of these blocks the UI thread.
     */
    private HandlerThread glThread;
    private Handler glHandler;
    private EGLUtils eglUtils;
    /**
     * Two textures for the overlay blend: index 0 is the background and index 1 is the overlay
     * image. A null value means no overlay session is active, and OverlayTypeEvent ignores events
     * while it is null.
     */
    private Bitmap[] bitmaps;
    private BitmapRenderer bitmapRenderer;
    private ImageReader imageReader;
    private Handler imageHandler;
    private HandlerThread imageThread;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MergeEvent event) {
        // Lets other screens ask for the canvas to be flattened, with the same effect as the merge
        // done before the paint, overlay and frame tools.
        mergeBg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PsFinishEvent event) {
        // State 1 closes this editor as well, once the downstream flow has finished.
        if (event.getState() == 1) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CropBgEvent event) {
        LogUtil.e(event.toString());
        Glide.with(this).asBitmap().load(event.getPath()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap resource,
                                        Transition<? super Bitmap> transition) {
                // bgBitmap gets a copy that fits inside the view area, but the canvas ratio comes
                // from the event's width and height, which are the size of the cropped area.
                bgBitmap = resizeImageToNewSize(resource, viewWidth, viewHeight);
                bgWidth = event.getWidth();
                bgHeight = event.getHeight();
                setCanvas(true, bgWidth, bgHeight);
                // The image view shows the full-size resource, and setCanvas has already resized
                // its parent to the right ratio.
                binding.imgBg.setImageBitmap(resource);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgEditEvent event) {
        // Without a sticker on the canvas there is nothing to adjust.
        if (mCurrentView == null) {
            return;
        }
        // Mode 0 changes only view opacity. For example, progress1 0 gives alpha 1.0 and progress1
        // 255 gives alpha 0, so the bitmap itself stays untouched.
        if (event.getMode() == 0) {
            progress1 = event.getProgress1();
            mCurrentView.setAlpha((255 - progress1) / 255f);
        } else if (event.getMode() == 2 || event.getMode() == 1) {
            // Output has the source's size, so the filtered image replaces the sticker's bitmap
            // one-for-one.
            Bitmap output = Bitmap.createBitmap(mCurrentBitmap.getWidth(),
                    mCurrentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            progress2 = event.getProgress2();
            progress3 = event.getProgress3();
            // Example: progress2 127 gives an offset of 0 and progress3 64 gives a scale of
            // (64+64)/128 = 1.0, which is the identity matrix. The defaults 63 and 127 give an
            // offset of -64 and a scale of about 1.49.
            int contrast = progress2 - 127;
            float f = (float) ((progress3 + 64) / 128.0);
            ColorMatrix cMatrix = new ColorMatrix();
            // Each of R, G and B is multiplied by f and then shifted by contrast. Alpha is passed
            // through unchanged.
            cMatrix.set(new float[]{f, 0, 0, 0, contrast, 0, f, 0, 0, contrast, 0, 0,
                    f, 0, contrast, 0, 0, 0, 1, 0});
            Paint contrastPaint = new Paint();
            contrastPaint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(mCurrentBitmap, 0, 0, contrastPaint);
            mCurrentView.setBitmap(output);
        }
    }

    private int overlayType = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OverlayFinishEvent event) {
        if (event.getType() == 1) {
            // Type 1 ends the overlay session. Later OverlayTypeEvents return early until a new
            // OVERLAY event rebuilds the texture pair.
            bitmaps = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OverlayTypeEvent event) {
        overlayType = event.getPosition();
        if (bitmaps == null) {
            return;
        }
        if (isDraw) {
            return;
        }
        isDraw = true;
        // The EGL context and the renderer are only driven from glThread, where initEGL made the
        // context current. isDraw drops events while a frame is queued. A dropped event still
        // updated overlayType, and the queued runnable reads that field only when it starts.
        glHandler.post(() -> {
            bitmapRenderer.drawFrame(bgWidth, bgHeight, overlayType);
            eglUtils.swap();
            isDraw = false;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BgStickerEvent event) {
        // Only isVip "1" needs the membership check. When the user is not logged in the event is
        // dropped, and when VipUtil reports no membership the VIP screen opens instead of the
        // sticker being added.
        if (event.isVip().equals("1")) {
            if (LoginUtil.isLogin(this)) {
                new VipUtil(this, 3, aBoolean -> {
                    if (!aBoolean) {
                        startActivity(VipInfoActivity.class);
                    } else {
                        addBgSticker(event);
                    }
                });
            }
        } else {
            addBgSticker(event);
        }
    }

    private void addBgSticker(BgStickerEvent event) {
        if (event.getType() == BgStickerEvent.STICKER) {
            // Catalogue stickers become ResizableStickerViews on rlSticker, identified by path,
            // with no bitmap of their own.
            addSticker(event.getPath(), null);
        } else if (event.getType() == BgStickerEvent.BG) {
            Glide.with(this).asBitmap().load(event.getPath()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource,
                                            Transition<? super Bitmap> transition) {
                    // The picked background is scaled to fit the view area. bgWidth and bgHeight
                    // then follow that scaled bitmap, so the canvas takes its aspect ratio.
                    bgBitmap = resizeImageToNewSize(resource, viewWidth, viewHeight);
                    bgWidth = bgBitmap.getWidth();
                    bgHeight = bgBitmap.getHeight();
                    setCanvas(true, bgWidth, bgHeight);
                    binding.imgBg.setImageBitmap(resource);
                }
            });

        } else if (event.getType() == BgStickerEvent.BG_PIC) { //添加本地背景图
            openGallery(BgStickerEvent.BG_PIC);
        } else if (event.getType() == BgStickerEvent.STICKER_PIC) { //添加本地贴纸
            openGallery(BgStickerEvent.STICKER_PIC);
        } else if (event.getType() == BgStickerEvent.FRAME) { //添加边框
            // Frame selection only logs the path here.
            LogUtil.e(event.getPath());
        } else if (event.getType() == BgStickerEvent.OVERLAY_PIC) { //添加本地背景图
            // The picked image comes back in onActivityResult, which reposts it as an OVERLAY
            // event.
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, BgStickerEvent.OVERLAY_PIC);
        } else if (event.getType() == BgStickerEvent.OVERLAY) { //添加背景
            bitmaps = new Bitmap[2];
            // Texture 0 is whatever bgBitmap holds. The overlay tool calls mergeBg first, so this
            // is normally the flattened canvas.
            bitmaps[0] = bgBitmap;
            bitmaps[1] = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);

            RequestBuilder<Bitmap> builder;
            // An empty path falls back to the bundled bg_t drawable as the overlay image.
            if (isEmpty(event.getPath())) {
                builder = Glide.with(this).asBitmap().load(R.drawable.bg_t);
            } else {
                builder = Glide.with(this).asBitmap().load(event.getPath());
            }
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource,
                                            Transition<? super Bitmap> transition) {
                    Rect src = new Rect(0, 0, bgWidth, bgHeight);
                    RectF dst = new RectF(0, 0, bgWidth, bgHeight);
                    // zoomImg center-crops the overlay to the background's ratio, and the scale
                    // after it then makes the size exactly bgWidth by bgHeight, so both textures
                    // match.
                    Bitmap bitmap = zoomImg(resource, bgWidth, bgHeight);
                    bitmap = Bitmap.createScaledBitmap(bitmap, bgWidth, bgHeight, true);
                    Canvas canvas = new Canvas(bitmaps[1]);
                    canvas.drawBitmap(bitmap, src, dst, null);
                    // maxImages is 1, so each Image must be closed before the next frame can be
                    // acquired.
                    imageReader = ImageReader.newInstance(bgWidth, bgHeight, PixelFormat.RGBA_8888, 1);
                    imageReader.setOnImageAvailableListener(reader -> {
                        //有一张bitmap是通过回调接口得到
                        Image image = reader.acquireNextImage();
                        if (image != null) {
                            int width = image.getWidth();
                            int height = image.getHeight();
                            final Image.Plane[] planes = image.getPlanes();
                            final ByteBuffer buffer = planes[0].getBuffer();
                            int pixelStride = planes[0].getPixelStride();
                            int rowStride = planes[0].getRowStride();
                            // Rows may be padded past width * pixelStride. Example: width 1080,
                            // pixelStride 4 and rowStride 4352 give 32 bytes, which is 8 extra
                            // pixels, so bmp is 1088 wide and the src rect later crops it back to
                            // 1080.
                            int rowPadding = rowStride - pixelStride * width;
                            // The bitmap is made wide enough for the padded rows because
                            // copyPixelsFromBuffer expects the buffer to fill the bitmap row after
                            // row.
                            Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                            bmp.copyPixelsFromBuffer(buffer);
                            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas frameCanvas = new Canvas(frame);
                            frameCanvas.drawBitmap(bmp, src, dst, null);
                            // The listener runs on imageThread, so the result is posted to the
                            // view's thread before it is shown.
                            binding.imgBg.post(() -> {
                                binding.imgBg.setImageBitmap(frame);
                            });
                            image.close();
                        }
                    }, imageHandler);

                    // Runs once per overlay session. It binds EGL to the reader's surface, uploads
                    // both textures and draws the first blend with the current overlayType, and
                    // swap delivers that frame to the ImageReader.
                    glHandler.post(() -> {
                        eglUtils.initEGL(imageReader.getSurface());
                        bitmapRenderer.initShader(bitmaps);
                        bitmapRenderer.drawFrame(bgWidth, bgHeight, overlayType);
                        eglUtils.swap();
                    });
                }
            });
        }
    }

    private void setCanvas(boolean first, int bWidth, int bHeight) {
        setCanvas(true, first, bWidth, bHeight);
    }

    /**
     * The canvas takes the full view width when it can. Example: viewWidth 1080, viewHeight 1800
     * and a 1000x2000 background give a height of 2160, which is more than 1800, so the canvas
     * becomes 900x1800. Math.ceil rounds partial pixels up.
     */
    private void setCanvas(boolean sticker, boolean first, int bWidth, int bHeight) {
        canvasWidth = viewWidth;
        canvasHeight = (int) Math.ceil((canvasWidth * bHeight) * 1.0 / bWidth);
        int viewMaxHeight = viewHeight;
        if (canvasHeight > viewMaxHeight) {
            canvasHeight = viewMaxHeight;
            canvasWidth = (int) Math.ceil((canvasHeight * bWidth) * 1.0 / bHeight);
        }
        binding.rlBg.setLayoutParams(new RelativeLayout.LayoutParams(canvasWidth, canvasHeight));
    }

    /**
     * Center-crops to the width:height ratio without scaling. Example: a 2000x1000 source with a
     * 1080x1080 target has ratio 2 > 1, so newWidth = 1080*1000/1080 = 1000 and x = 500, giving
     * the middle 1000x1000.
     */
    public Bitmap zoomImg(Bitmap bitmap, int width, int height) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int newWidth = originalWidth;
        int newHeight = originalHeight;
        if ((originalWidth * 1.0) / originalHeight > (width * 1.0) / height) {
            newWidth = width * originalHeight / height;
        } else {
            newHeight = height * originalWidth / width;
        }
        int x = 0;
        if (originalWidth > newWidth) {
            x = (originalWidth - newWidth) / 2;
        }
        int y = 0;
        if (originalHeight > newHeight) {
            y = (originalHeight - newHeight) / 2;
        }

        return Bitmap.createBitmap(bitmap, x, y, newWidth, newHeight, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initHeaderView, so no events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with register in onResume, so the keyboard helper is attached only while the
        // screen is in front.
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(binding.flBottom).register();
        // A new banner is built on every resume.
        new BannerInfoAD(this, Constants.INFO_ID_2, binding.container);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.black));
        ScreenUtil.setMargins(binding.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // With a template id, initView waits for the template request so initBitmap can see
        // mDataMode. Without one, it runs right away.
        String id = getIntent().getStringExtra("id");
        if (!isEmpty(id)) {
            RetrofitUtil.getRequest().getModeDetail(id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (resultEntity.isSuccess()) {
                            Type objectType = new TypeToken<ModeDetailEntity>() {
                            }.getType();
                            ModeDetailEntity detail = parseData(result, objectType);
                            if (detail == null) {
                                // A success with an unparseable body still opens the editor,
                                // without a template.
                                initView();
                                return;
                            }
                            mDataMode = detail;
                            initView();
                        } else {
                            initView();
                            showShortToast(resultEntity.getMsg());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        // An unreadable answer opens the editor without the template, as a failed
                        // call does. If the template was read, initView has already run.
                        if (mDataMode == null) {
                            initView();
                            showShortToast(R.string.load_result_fail);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    initView();
                    showShortToast(R.string.load_result_fail);
                }
            });
        } else {
            initView();
        }

        // The four catalogue requests below run in parallel with the template request and with
        // each other, so their callbacks can arrive in any order.
        RetrofitUtil.getRequest().getStickerType().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    // A null parse result counts as bad data and leaves the sticker list empty,
                    // which keeps the sticker tab inert.
                    if (resultEntity == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (resultEntity.isSuccess()) {
                        Type objectType = new TypeToken<List<TypeEntity>>() {
                        }.getType();
                        List<TypeEntity> list = parseData(result, objectType);
                        if (list == null) {
                            return;
                        }
                        mDataSticker = list;
                        initSticker();
                    } else {
                        showShortToast(resultEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                showShortToast(R.string.load_result_fail);
            }
        });

        RetrofitUtil.getRequest().getBgType().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    // When parseResult returns null here, the call on it throws
                    // NullPointerException, which the catch below absorbs.
                    if (resultEntity.isSuccess()) {
                        Type objectType = new TypeToken<List<TypeEntity>>() {
                        }.getType();
                        List<TypeEntity> list = parseData(result, objectType);
                        if (list == null) {
                            return;
                        }
                        mDataBg = list;
                        initBg();
                    } else {
                        showShortToast(resultEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                showShortToast(R.string.load_result_fail);
            }
        });

        RetrofitUtil.getRequest().getOverlayType().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    if (resultEntity.isSuccess()) {
                        Type objectType = new TypeToken<List<TypeEntity>>() {
                        }.getType();
                        List<TypeEntity> list = parseData(result, objectType);
                        if (list == null) {
                            return;
                        }
                        mDataOverlayType = list;
                        initOverlay();
                    } else {
                        showShortToast(resultEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                showShortToast(R.string.load_result_fail);
            }
        });

        RetrofitUtil.getRequest().getFrameType().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity.isSuccess()) {
                        Type objectType = new TypeToken<List<TypeEntity>>() {
                        }.getType();
                        List<TypeEntity> list = parseData(result, objectType);
                        if (list == null) {
                            return;
                        }
                        mDataFrame = list;
                        initFrame();
                    } else {
                        showShortToast(resultEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Marks the first frame category as selected, then fills each category with its items. One
     * request per category runs, and each result is stored on its own TypeEntity, so response
     * order does not matter.
     */
    private void initFrame() {
        if (mDataFrame == null) {
            return;
        }
        if (mDataFrame.size() > 0) {
            mDataFrame.get(0).setChose(true);
        }
        for (TypeEntity typeEntity : mDataFrame) {
            RetrofitUtil.getRequest().getFrame(typeEntity.getClassid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (resultEntity == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        if (resultEntity.isSuccess()) {
                            Type objectType = new TypeToken<List<ImgEntity>>() {
                            }.getType();
                            List<ImgEntity> list = parseData(result, objectType);
                            if (list == null) {
                                return;
                            }
                            typeEntity.setData(list);
                        } else {
                            showShortToast(resultEntity.getMsg());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    showShortToast(R.string.load_result_fail);
                }
            });
        }
    }

    /**
     * Every overlay category's items are appended to one flat list, so the order of mDataOverlay
     * follows the order the responses arrive in, not the category order.
     */
    private void initOverlay() {
        if (mDataOverlayType == null) {
            return;
        }
        for (TypeEntity typeEntity : mDataOverlayType) {
            RetrofitUtil.getRequest().getOverlay(typeEntity.getClassid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (resultEntity == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        if (resultEntity.isSuccess()) {
                            Type objectType = new TypeToken<List<ImgEntity>>() {
                            }.getType();
                            List<ImgEntity> list = parseData(result, objectType);
                            if (list == null) {
                                return;
                            }
                            mDataOverlay.addAll(list);
                        } else {
                            showShortToast(resultEntity.getMsg());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    showShortToast(R.string.load_result_fail);
                }
            });
        }
    }

    /**
     * Same per-category fetch as initFrame. The first category is marked selected only after the
     * requests are sent, and the popups read that flag.
     */
    private void initSticker() {
        if (mDataSticker == null) {
            return;
        }
        for (TypeEntity typeEntity : mDataSticker) {
            RetrofitUtil.getRequest().getSticker(typeEntity.getClassid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (resultEntity == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        if (resultEntity.isSuccess()) {
                            Type objectType = new TypeToken<List<ImgEntity>>() {
                            }.getType();
                            List<ImgEntity> list = parseData(result, objectType);
                            if (list == null) {
                                return;
                            }
                            typeEntity.setData(list);
                        } else {
                            showShortToast(resultEntity.getMsg());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    showShortToast(R.string.load_result_fail);
                }
            });
        }
        if (mDataSticker.size() > 0) {
            mDataSticker.get(0).setChose(true);
        }
    }

    /**
     * Same per-category fetch as initFrame, used to fill the background popup.
     */
    private void initBg() {
        if (mDataBg == null) {
            return;
        }
        if (mDataBg.size() > 0) {
            mDataBg.get(0).setChose(true);
        }
        for (TypeEntity typeEntity : mDataBg) {
            RetrofitUtil.getRequest().getBg(typeEntity.getClassid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if (resultEntity == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        if (resultEntity.isSuccess()) {
                            Type objectType = new TypeToken<List<ImgEntity>>() {
                            }.getType();
                            List<ImgEntity> list = parseData(result, objectType);
                            if (list == null) {
                                return;
                            }
                            typeEntity.setData(list);
                        } else {
                            showShortToast(resultEntity.getMsg());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    showShortToast(R.string.load_result_fail);
                }
            });
        }
    }

    @Override
    protected void initView() {

        // viewWidth and viewHeight must be set before setCanvas and initBitmap, which read them.
        // viewHeight leaves 200dp for the controls, and the canvas starts square. glThread owns
        // the EGL context and imageThread receives ImageReader callbacks.
        mPaintFragment = new PaintFragment();
        mAddTextFragment = new AddTextFragment();
        mViews = new ArrayList<>();

        viewWidth = ScreenUtil.getScreenWidth(this);
        viewHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dp2px(this, 200);
        bgWidth = viewWidth;
        bgHeight = viewWidth;
        setCanvas(false, bgWidth, bgHeight);
        initBitmap();

        setColorChose();

        glThread = new HandlerThread("glThread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        eglUtils = new EGLUtils();

        bitmapRenderer = new BitmapRenderer(this);

        imageThread = new HandlerThread("ImageThread");
        imageThread.start();
        imageHandler = new Handler(imageThread.getLooper());

    }

    /**
     * True while a frame is queued on glThread.
     */
    boolean isDraw = false;

    /**
     * Populates the horizontal color strip from Constants.mDataColor. Entries of type 0 open the
     * custom picker, and the others fill a square viewWidth background with their color.
     */
    private void setColorChose() {
        // 设置RecyclerView 布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // 设置Adapter
        ColorAdapter adapter = new ColorAdapter(R.layout.color_item, Constants.mDataColor);
        binding.recyclerView.setAdapter(adapter);
        // 通过setOnItemClickListener()方法设置每个条目点击事件
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ColorEntity entity = Constants.mDataColor.get(position);
            if (entity.getType() == 0) {
                openColorBox();
            } else {
                bgWidth = viewWidth;
                bgHeight = viewWidth;
                // Both setCanvas calls receive the same square size.
                if (position != 1) {
                    setCanvas(true, bgWidth, bgHeight);
                } else {
                    setCanvas(false, bgWidth, bgHeight);
                }
                // A fresh bitmap is filled with the color each time, and it replaces only the
                // image view's content.
                Bitmap dstB = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
                dstB.eraseColor(entity.getColor());
                binding.imgBg.setImageBitmap(dstB);
            }
        });
    }


    /**
     * Without a template, each non-empty intent path that decodes becomes a crop sticker, scaled
     * to fit the view area. Paths that fail to decode are skipped.
     */
    private void initBitmap() {
        if (mDataMode == null) {
            try {
                mData = new ArrayList<>();
                List<String> datasPath = (List<String>) getIntent().getSerializableExtra("path");
                if (datasPath == null) {
                    datasPath = new ArrayList<>();
                }
                for (String path : datasPath) {
                    if (isEmpty(path)) {
                        continue;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        addCropImage(resizeImageToNewSize(bitmap, viewWidth, viewHeight));
                    }
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        } else {
            // The template's own size defines the canvas ratio, and its title picture loads as the
            // background.
            addModeBg(mDataMode.getTitlepic(), (int) mDataMode.getWidth(), (int) mDataMode.getHeight());
            mData = new ArrayList<>();
            // Cut-out slots record their index so addSticker can match slot i to the i-th path in
            // the intent.
            if (mDataMode.getKoututext() != null) {
                int size = mDataMode.getKoututext().size();
                for (int i = 0; i < size; i++) {
                    ModeDetailEntity.TiezhitextBean tiezhitextBean = mDataMode.getKoututext().get(i);
                    tiezhitextBean.setPosition(i);
                    tiezhitextBean.setCutout(true);
                }
            }
            List<ModeDetailEntity.TiezhitextBean> tiezhitextBeans = new ArrayList<>();
            if (mDataMode.getTiezhitext() != null) {
                tiezhitextBeans.addAll(mDataMode.getTiezhitext());
            }
            if (mDataMode.getKoututext() != null) {
                tiezhitextBeans.addAll(mDataMode.getKoututext());
            }
            // Text and cut-out beans are merged and sorted by their natural order, which sets the
            // order in which they are placed on the canvas.
            Collections.sort(tiezhitextBeans);
            addSticker(tiezhitextBeans, 0);
        }
    }

    /**
     * Adds beans one at a time. Each load, synchronous for cut-outs and Glide-async for remote
     * pictures, recurses with i + 1 only once its sticker is placed, so layering follows the
     * sorted order.
     */
    private void addSticker(final List<ModeDetailEntity.TiezhitextBean> tiezhitextBeans, final int i) {
        if (i >= tiezhitextBeans.size()) {
            return;
        }
        final ModeDetailEntity.TiezhitextBean tiezhitextBean = tiezhitextBeans.get(i);
        int n = i + 1;
        if (tiezhitextBean.isCutout()) {
            List<String> datasPath = (List<String>) getIntent().getSerializableExtra("path");
            if (datasPath == null) {
                datasPath = new ArrayList<>();
            }
            // A cut-out slot without a matching path ends the chain, so later beans are not
            // placed.
            if (datasPath.size() > tiezhitextBean.getPosition()) {
                String path = datasPath.get(tiezhitextBean.getPosition());
                Bitmap bitmap = ImageFactory.getBitmap(path);
                initSticker(tiezhitextBean, bitmap);
                addSticker(tiezhitextBeans, n);
            }
        } else {
            String pic = tiezhitextBean.getPic();
            // Relative picture names are turned into absolute URLs by adding the image host in
            // front.
            if (!pic.startsWith("http")) {
                pic = "https://images.example/" + tiezhitextBean.getPic();
            }
            Glide.with(this).asBitmap().load(pic).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource,
                                            Transition<? super Bitmap> transition) {
                    initSticker(tiezhitextBean, resource);
                    addSticker(tiezhitextBeans, n);
                }
            });
        }
    }

    private void initSticker(ModeDetailEntity.TiezhitextBean tiezhitextBean, Bitmap bitmap) {
        Bitmap dstBmp;
        // Scales by width when the bitmap is at least as wide, relative to its height, as the
        // slot, and by height otherwise. Example: canvasWidth 1080, template width 750 and slot w
        // 375 give a target width of 540.
        if (1.0 * bitmap.getWidth() / bitmap.getHeight() >= 1.0 * tiezhitextBean.getW() / tiezhitextBean.getH()) {
            dstBmp = ImageFactory.transImage(bitmap, (int) (canvasWidth * tiezhitextBean.getW() / mDataMode.getWidth()));
        } else {
            dstBmp = ImageFactory.transImageH(bitmap, (int) (canvasHeight * tiezhitextBean.getH() / mDataMode.getHeight()));
        }
        // x and y become fractions of the template size, so the position carries over to a canvas
        // of any pixel size.
        float x = tiezhitextBean.getX() / mDataMode.getWidth();
        float y = tiezhitextBean.getY() / mDataMode.getHeight();
        addSticker(dstBmp, x, y, tiezhitextBean.isCutout(), true);
    }

    private void addCropImage(final Bitmap bitmap) {
        // Crop stickers span the background's pixel size and are laid out to fill rlBg.
        final StickerView stickerView = new StickerView(this, bgWidth, bgHeight);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete detaches the view from mViews and rlBg, but its entry stays in mData.
                mViews.remove(stickerView);
                binding.rlBg.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Edit focus moves to the tapped sticker, and mCurrentBitmap switches to that
                // sticker's source so later ImgEditEvents work on the right image.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                mCurrentBitmap = bitmap;
                mCurrentView.bringToFront();
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Raising a sticker only moves it to the end of mViews. The layering itself is
                // handled by the StickerView.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        binding.rlBg.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        // A newly added sticker always becomes the one in edit mode.
        setCurrentEdit(stickerView);
        mCurrentBitmap = bitmap;
        mData.add(new StickerBitEntity(stickerView, bitmap));
    }

    /**
     * Turns off the previous sticker's edit state before the new one takes it. With a null
     * previous, only the new one changes.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onViewClicked() {
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgSave.setOnClickListener(v -> {
            // Edit handles and borders are hidden first, so the capture taken in onPreExecute does
            // not include them.
            outEdit();
            checkSave = true;
            new asynSaving().execute();
        });
        binding.tvCrop.setOnClickListener(v -> {
        });
        binding.tvColor.setOnClickListener(v -> {
            // curPosition tracks the bottom tab: 0 is color, 1 is paint and 2 is text. Tapping the
            // active tab does nothing.
            if (curPosition == 0) {
                return;
            }
            curPosition = 0;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//获取fragment事务
            if (mPaintFragment.isAdded()) {
                transaction.hide(mPaintFragment);
            }
            if (mAddTextFragment.isAdded()) {
                transaction.hide(mAddTextFragment);
            }
            transaction.commit();
            binding.tvColor.setTextColor(getResources().getColor(R.color.white));
            binding.tvPaint.setTextColor(getResources().getColor(R.color.grey9));
            binding.tvText.setTextColor(getResources().getColor(R.color.grey9));
            // The color strip is added back to flBottom because the paint and text tabs remove it.
            binding.flBottom.addView(binding.recyclerView);
        });
        binding.tvImg.setOnClickListener(v -> {
            // Empty until the background catalogue has loaded, so the popup opens only when it has
            // something to show.
            if (mDataBg.size() == 0) {
                return;
            }
            new BgStickerPop(this, mDataBg, BgStickerEvent.BG).showPopupWindow();
        });
        binding.tvSticker.setOnClickListener(v -> {
            if (mDataSticker.size() == 0) {
                return;
            }
            new BgStickerPop(this, mDataSticker, BgStickerEvent.STICKER).showPopupWindow();
        });
        binding.tvOverlay.setOnClickListener(v -> {
            // Confirming merges the cut-outs and the background first, so OverlayPop's choices
            // blend against the flattened image held in bgBitmap.
            AlertDialog dialog = new AlertDialog(BgActivity.this);
            dialog.builder();
            dialog.setTitle("温馨提示");
            dialog.setMsg("使用本功能时，抠图和背景图将被合并，请确认是否进入此功能？");
            dialog.setNegativeButton("取消", v1 -> dialog.dismiss());
            dialog.setPositiveButton("确认", v12 -> {
                dialog.dismiss();
                mergeBg();
                new OverlayPop(this, mDataOverlay).showPopupWindow();
            });
            dialog.show();
        });
        binding.tvImgEdit.setOnClickListener(v -> new ImgEditPop(this, progress1, progress2, progress3, progress4).showPopupWindow(binding.container));
        // Tapping the background leaves edit mode for every sticker.
        binding.imgBg.setOnClickListener(v -> outEdit());
        binding.tvFrame.setOnClickListener(v -> {
            if (mDataFrame.size() == 0) {
                return;
            }
            AlertDialog dialog = new AlertDialog(BgActivity.this);
            dialog.builder();
            dialog.setTitle("温馨提示");
            dialog.setMsg("使用本功能时，抠图和背景图将被合并，请确认是否进入此功能？");
            dialog.setNegativeButton("取消", v1 -> dialog.dismiss());
            dialog.setPositiveButton("确认", v12 -> {
                dialog.dismiss();
                // Frames are offered only after the canvas has been flattened.
                mergeBg();
                new BgStickerPop(this, mDataFrame, BgStickerEvent.FRAME).showPopupWindow();
            });
            dialog.show();
        });
        binding.tvPaint.setOnClickListener(v -> {
            if (curPosition == 1) {
                return;
            }
            AlertDialog dialog = new AlertDialog(BgActivity.this);
            dialog.builder();
            dialog.setTitle("温馨提示");
            dialog.setMsg("使用本功能时，抠图和背景图将被合并，请确认是否进入此功能？");
            dialog.setNegativeButton("取消", v1 -> dialog.dismiss());
            dialog.setPositiveButton("确认", v12 -> {
                dialog.dismiss();
                // curPosition changes only after confirmation, so cancelling keeps the previous
                // tab active.
                curPosition = 1;
                mergeBg();
                binding.tvColor.setTextColor(getResources().getColor(R.color.grey9));
                binding.tvPaint.setTextColor(getResources().getColor(R.color.white));
                binding.tvText.setTextColor(getResources().getColor(R.color.grey9));
                binding.flBottom.removeView(binding.recyclerView);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//获取fragment事务
                if (mAddTextFragment.isAdded()) {
                    transaction.hide(mAddTextFragment);
                }
                if (!mPaintFragment.isAdded()) {
                    // Each fragment is added once and then only shown or hidden, so its state
                    // survives tab switches.
                    transaction.add(R.id.fl_bottom, mPaintFragment);
                } else {
                    transaction.show(mPaintFragment);
                }
                transaction.commit();//显示fragment
            });
            dialog.show();
        });
        binding.tvText.setOnClickListener(v -> {
            if (curPosition == 2) {
                return;
            }
            curPosition = 2;
            // The text layer is raised above the other canvas layers while the text tab is active.
            binding.textStickerPanel.bringToFront();
            binding.tvColor.setTextColor(getResources().getColor(R.color.grey9));
            binding.tvPaint.setTextColor(getResources().getColor(R.color.grey9));
            binding.tvText.setTextColor(getResources().getColor(R.color.white));
            binding.flBottom.removeView(binding.recyclerView);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//获取fragment事务
            if (mPaintFragment.isAdded()) {
                transaction.hide(mPaintFragment);
            }
            if (!mAddTextFragment.isAdded()) {
                transaction.add(R.id.fl_bottom, mAddTextFragment);
            } else {
                transaction.show(mAddTextFragment);
            }
            transaction.commit();//显示fragment
        });
    }

    /**
     * Hides the text help box, the ResizableStickerView borders and the current StickerView's edit
     * state.
     */
    private void outEdit() {
        binding.textStickerPanel.setShowHelpBox(false);
        removeImageViewControl();
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    private void addModeBg(String url, int width, int height) {
        bgWidth = width;
        bgHeight = height;
        setCanvas(false, width, height);
        Glide.with(this).load(url).into(binding.imgBg);
    }

    private int curPosition = 0;

    /**
     * Order matters here: outEdit clears the selection markers, the capture then takes the whole
     * rlBg, and only after that are the stickers removed and the capture set as the new
     * background.
     */
    private void mergeBg() {
        outEdit();
        bgBitmap = getScreenBitmap(false);
        // Resizable stickers are already part of the capture, so they are dropped.
        binding.rlSticker.removeAllViews();

        //将贴纸删除
        for (StickerBitEntity entity : mData) {
            mViews.remove(entity.getStickerView());
            binding.rlBg.removeView(entity.getStickerView());
        }
        binding.imgBg.setImageBitmap(bgBitmap);
        // The paint strokes are also in the capture, so the paint view is cleared to avoid drawing
        // them twice.
        binding.customPaintView.reset();
    }

    public void openColorBox() {
        // Opens with black and an alpha slider, and is tagged BG_DIALOG so the result fills the
        // background.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(BG_DIALOG)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(BgActivity.this);
    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        if (dialogId == BG_DIALOG) {
            bgWidth = viewWidth;
            bgHeight = viewWidth;
            setCanvas(true, bgWidth, bgHeight);
            // Both sizes equal viewWidth here, so the filled bitmap is square and matches the
            // square canvas set just above.
            Bitmap dstB = Bitmap.createBitmap(bgWidth, viewWidth, Bitmap.Config.ARGB_8888);
            dstB.eraseColor(color);
            binding.imgBg.setImageBitmap(dstB);
        } else if (dialogId == TEXT_DIALOG) {
            mAddTextFragment.setColor(color);
        } else if (dialogId == PAINT_DIALOG) {
            mPaintFragment.setColor(color);
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    protected void setData() {

    }

    /**
     * Template stickers are sized to the canvas. x and y are the position fractions from
     * initSticker.
     */
    private void addSticker(final Bitmap bitmap, float x, float y, boolean cut, boolean isCut) {
        // Unlike crop stickers, template stickers are sized to the canvas instead of the
        // background.
        final StickerView stickerView = new StickerView(this, canvasWidth, canvasHeight);
        stickerView.setBitmap(bitmap, x, y, isCut);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                binding.rlBg.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                // Edit focus and mCurrentBitmap switch to this sticker, but it is not brought to
                // the front here.
                mCurrentBitmap = bitmap;
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        binding.rlBg.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
        mCurrentBitmap = bitmap;
        mData.add(new StickerBitEntity(stickerView, bitmap));
    }

    /**
     * Places a 140dp square ResizableStickerView in the middle of rlBg. Example: rlBg 1080 wide at
     * 3x density makes 70dp equal 210px, so POS_X = 540 - 210 = 330.
     */
    private void addSticker(String resId, Bitmap bitmap) {
        ComponentInfo info = new ComponentInfo();
        info.setPOS_X(binding.rlBg.getWidth() / 2 - ImageUtils.dpToPx(this, 70));
        info.setPOS_Y(binding.rlBg.getHeight() / 2 - ImageUtils.dpToPx(this, 70));
        info.setWIDTH(ImageUtils.dpToPx(this, 140));
        info.setHEIGHT(ImageUtils.dpToPx(this, 140));
        info.setROTATION(0f);
        info.setRES_ID(resId);
        info.setBITMAP(bitmap);
        info.setCOLORTYPE("");
        info.setTYPE("STICKER");
        ResizableStickerView sticker = new ResizableStickerView(this);
        sticker.setComponentInfo(info);
        // Resizable stickers live on their own layer, rlSticker, which is raised so it sits above
        // rlBg's stickers.
        binding.rlSticker.addView(sticker);
        // This activity receives the sticker's touch and edit callbacks, which drive focusedView
        // and border visibility.
        sticker.setOnTouchCallbackListener(this);
        sticker.setBorderVisibility(true);
        binding.rlSticker.bringToFront();
    }

    /**
     * Shows a non-cancellable progress dialog and writes the scaled canvas capture as a PNG, named
     * by the current time, into the temp image folder. When checkSave is set and the file was
     * written, it then opens ShareActivity with that path.
     */
    private class asynSaving extends AsyncTask<Void, Void, Void> {
        /**
         * The canvas, drawn on the UI thread before the task starts; doInBackground only writes it.
         */
        private Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The capture happens on the UI thread before the dialog appears, scaled to
            // canvasWidth by canvasHeight.
            bitmap = getScreenBitmap(true);
            dialog = new ProgressDialog(BgActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            if (checkSave) {
                dialog.setMessage("处理中，请稍后...");
            }
            dialog.show();
            // Back and outside taps cannot dismiss the dialog while the file is being written.
            dialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A millisecond timestamp keeps successive saves from overwriting each other. The
            // folder string is concatenated directly, so it has to end with a separator.
            fileName = FileUtil.getImgTempFile(BgActivity.this) + System.currentTimeMillis() + ".png";
            File file = new File(fileName);

            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect. compress returns false
                // when the file can't be written.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fileName = null;
                }
                fos.flush();
            } catch (Exception e) {
                // A failed write leaves no file to share.
                fileName = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the write, so the dialog and fileName are read once the
            // background work has finished.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (checkSave && fileName != null) {
                startActivity(ShareActivity.class, "path", fileName);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from the CropImage library. A successful crop becomes a square
        // background of viewWidth, scaled without filtering.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                String path = FileUtil.getPath(this, result.getUri());
                Bitmap imgBitmap = BitmapFactory.decodeFile(path);
                bgWidth = viewWidth;
                bgHeight = viewWidth;
                setCanvas(true, bgWidth, bgHeight);
                binding.imgBg.setImageBitmap(Bitmap.createScaledBitmap(imgBitmap, bgWidth, bgHeight, false));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showShortToast("Cropping failed: " + result.getError());
            }
        }
        // Every request below needs a successful pick, so cancelled picks stop here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == BgStickerEvent.BG_PIC) {
            try {
                final String path = FileUtil.getPath(this, data.getData());
                AlertDialog dialog = new AlertDialog(BgActivity.this);
                dialog.builder();
                dialog.setMsg("是否对背景图进行裁剪（如果只需要部分图片做背景，请点击“去裁剪”）");
                // One choice opens BgCropActivity with the path. The other reposts the path as a
                // BG event, which addBgSticker loads as the background.
                dialog.setNegativeButton("去裁剪", view -> {
                    Intent intent = new Intent(BgActivity.this, BgCropActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                    dialog.dismiss();
                });
                dialog.setPositiveButton("直接使用", view -> {
                    EventBus.getDefault().post(new BgStickerEvent(BgStickerEvent.BG, path, ""));
                    dialog.dismiss();
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == BgStickerEvent.STICKER_PIC) {
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            // Turns the picked content URI into a file path through the MediaStore DATA column and
            // posts it with isVip "0", so the VIP check is skipped.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();
            // The event goes back through onMessageEvent into addBgSticker's STICKER branch.
            EventBus.getDefault().post(new BgStickerEvent(BgStickerEvent.STICKER, path, "0"));
        } else if (requestCode == BgStickerEvent.OVERLAY_PIC) {
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();
            // Reposted as an OVERLAY event, so the picked image becomes texture 1 for the blend.
            EventBus.getDefault().post(new BgStickerEvent(BgStickerEvent.OVERLAY, path, "0"));
        }
    }

    @Override
    public void onEdit(View view, String state) {
        // Any state other than "gone" shows the borders again. "gone" only records which view the
        // callback came from.
        if (!state.equals("gone")) {
            showStickerBorders();
        } else {
            if (view != focusedView) {
                focusedView = view;
            }
        }
    }

    @Override
    public void onTouchDown(View view) {
        // When focus moves to another view, every border is hidden before the new focus is
        // recorded.
        if (view != focusedView) {
            removeImageViewControl();
            focusedView = view;
        }

        // The sticker layer is raised so the touched sticker stays above rlBg's content while it
        // is dragged.
        if (focusedView instanceof ResizableStickerView) {
            binding.rlSticker.bringToFront();

        }

    }

    @Override
    public void onTouchUp(View view) {
        // Borders reappear on release. showStickerBorders checks focusedView, so this happens only
        // when a ResizableStickerView was last touched.
        showStickerBorders();
    }

    @Override
    public void onDelete() {

    }

    private void showStickerBorders() {
        try {
            if (focusedView instanceof ResizableStickerView) {
                int childCount = binding.rlSticker.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    // Every child is cast to ResizableStickerView, and any exception ends the loop
                    // silently.
                    ResizableStickerView imgChild = (ResizableStickerView) binding.rlSticker.getChildAt(i);
                    imgChild.setBorderVisibility(true);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Unlike showStickerBorders, this checks each child's type before hiding its border.
     */
    public void removeImageViewControl() {
        int childCount = binding.rlSticker.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View mChild = binding.rlSticker.getChildAt(i);
            if (mChild instanceof ResizableStickerView) {
                ResizableStickerView imgChild = (ResizableStickerView) mChild;
                imgChild.setBorderVisibility(false);

            }
        }
    }

    /**
     * Fits the bitmap inside width by height and keeps its ratio. Example: 3000x2000 into
     * 1080x1800 has ratio 0.667 < 1.667, so the result is 1080x720.
     */
    private Bitmap resizeImageToNewSize(@NonNull final Bitmap bitmap, final int width,
                                        final int height) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int resizeWidth, resizeHeight;
        if ((1.0 * bitmap.getHeight() / bitmap.getWidth()) < (1.0 * height) / width) {
            resizeWidth = width;
            resizeHeight = (int) (1.0 * resizeWidth * (bitmap.getHeight() * 1.0 / bitmap.getWidth()));
        } else {
            resizeHeight = height;
            resizeWidth = (int) (1.0 * resizeHeight * (bitmap.getWidth() * 1.0 / bitmap.getHeight()));
        }
        return Bitmap.createScaledBitmap(bitmap, resizeWidth, resizeHeight, false);
    }

    public Bitmap getScreenBitmap(boolean isScaled) {
        // The drawing-cache copy only supplies the size. The pixels come from drawing rlBg again
        // into a fresh ARGB_8888 bitmap.
        binding.rlBg.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(binding.rlBg.getDrawingCache());
        binding.rlBg.setDrawingCacheEnabled(false);

        Bitmap mBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        binding.rlBg.draw(canvas);
        if (isScaled) {
            // Saving asks for the canvas size in pixels, and merging keeps the captured size.
            return Bitmap.createScaledBitmap(mBitmap, canvasWidth, canvasHeight, true);
        }
        return mBitmap;
    }

    public void openGallery(int request) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        // The pick request code is sent back as the result's requestCode, which onActivityResult
        // uses to tell background picks from sticker picks.
        photoPickerIntent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        startActivityForResult(photoPickerIntent, request);
    }
}

/*
 * Composes a photo-style image from three parts: the subject bitmap placed as a StickerView, a
 * solid-colour background whose aspect ratio follows a size picked from server data, and an
 * optional clothing overlay in a separate resizable sticker layer. loadData fetches the type list
 * and the clothing list. initIdPhoto parses each type's colours and fetches its sizes, and
 * setType, setSize and setColor wire three horizontal pickers that recolour the background or
 * refit it through setCanvas. bgWidth/bgHeight hold the on-screen canvas size, while
 * canvasWidth/canvasHeight hold the requested output size. Saving renders rlBg, scales it to the
 * output size, writes a PNG off the main thread and opens the share screen.
 */
package com.norretia.cutout.ui.id;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.base.ResultEntity;
import com.norretia.cutout.databinding.IdPhotoActivityBinding;
import com.norretia.cutout.request.RetrofitUtil;
import com.norretia.cutout.ui.ad.util.VipUtil;
import com.norretia.cutout.ui.ad.vip.VipInfoActivity;
import com.norretia.cutout.ui.bg.ColorAdapter;
import com.norretia.cutout.ui.bg.ShareActivity;
import com.norretia.cutout.ui.bg.entity.BgStickerEvent;
import com.norretia.cutout.ui.bg.entity.ColorEntity;
import com.norretia.cutout.ui.bg.entity.ImgEntity;
import com.norretia.cutout.ui.bg.entity.TypeEntity;
import com.norretia.cutout.ui.bg.helper.ComponentInfo;
import com.norretia.cutout.ui.bg.helper.ResizableStickerView;
import com.norretia.cutout.ui.bg.helper.StickerView;
import com.norretia.cutout.ui.bg.pop.TypeAdapter;
import com.norretia.cutout.ui.ps.PSActivity;
import com.norretia.cutout.ui.ps.PsFinishEvent;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.LoginUtil;
import com.norretia.cutout.util.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 证件照
 */
public class IdPhotoActivity extends BaseActivity implements ResizableStickerView.TouchEventListener {
    IdPhotoActivityBinding binding;
    /**
     * bgWidth and bgHeight are the fitted on-screen canvas size in pixels, and viewWidth and
     * viewHeight the area it may occupy. canvasWidth and canvasHeight are the size last passed to
     * setCanvas, which getScreenBitmap uses as the saved output size.
     */
    int bgWidth, bgHeight, viewWidth, viewHeight, canvasWidth,canvasHeight;
    /**
     * Set true only by the save button; asynSaving sets its progress message and opens the share
     * screen only when this is set.
     */
    boolean checkSave = false;
    ProgressDialog dialog;
    private ArrayList<View> mViews;
    private StickerView stickerView;
    /**
     * Null until the first StickerView is added; setCurrentEdit clears the previous view's edit
     * state before replacing it.
     */
    private StickerView mCurrentView;// 正在被编辑的贴图View
    private Bitmap bitmapImg; // 初始图片
    /**
     * Last sticker reported by the touch callbacks; onTouchDown compares against it so borders are
     * reset only when a different view is touched.
     */
    private View focusedView;
    /**
     * Background fill colour as a packed ARGB int; setCanvas reuses it, so refitting the canvas
     * keeps the chosen colour.
     */
    public int colorBg;
    private String fileName;
    /**
     * True while the lower info panel is shown; setCanvas reserves 300dp of screen height in that
     * state and 95dp when collapsed.
     */
    private boolean isOpen = true;

    /**
     * Both lists are replaced wholesale by the network callbacks; until those arrive, the pickers
     * and the clothes popup see empty lists.
     */
    private List<TypeEntity> mDataIdPhoto = new ArrayList<>();
    private List<ImgEntity> mDataClothes = new ArrayList<>();

    /**
     * Delivered on the main thread; state 1 closes this screen as well, and any other state is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PsFinishEvent event){
        if (event.getState() == 1){
            finish();
        }
    }

    /**
     * Handles only clothing events. An item flagged "1" is added only after login and a positive
     * VipUtil check, otherwise the VIP info screen opens; when the user is not logged in nothing
     * happens here. Unflagged items are added directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BgStickerEvent event){
        if (event.getType() != BgStickerEvent.CLOTHES) {
            return;
        }
        if (event.isVip().equals("1")){
            if (LoginUtil.isLogin(this)){
                new VipUtil(this, 3, isVip -> {
                    if (!isVip){
                        startActivity(VipInfoActivity.class);
                    }else {
                        addClothes(event.getPath());
                    }
                });
            }

        }else {
            addClothes(event.getPath());
        }
    }

    /**
     * Glide loads the image asynchronously and delivers the bitmap on the main thread, where
     * addSticker replaces any clothing already shown.
     */
    private void addClothes(String path){
        Glide.with(this).asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        addSticker("",resource);
                    }
                });
    }

    @Override
    protected View getLayoutRes() {
        // binding is assigned here, and every other method reaches its views through it.
        binding = IdPhotoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initHeaderView, so the destroyed activity stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Registered before initView runs, so events posted from here on reach both onMessageEvent
        // handlers.
        EventBus.getDefault().register(this);
        setStatusBar(getResources().getColor(R.color.black));
        ScreenUtil.setMargins(binding.titleBar, 0, ScreenUtil.getStatusHeight(IdPhotoActivity.this),0,0);
        initView();
    }

    /**
     * Fits a width:height shape into the screen and resizes rlBg and the background image to it;
     * width and height must be non-zero, as both act as divisors. The fitted size starts at full
     * screen width and shrinks only if it is too tall. Example with viewWidth 1080 and a 300x400
     * request: height is 1080*400/300 = 1440; if viewHeight is 1200 the height is capped to 1200
     * and width becomes 1200*300/400 = 900, giving a 900x1200 canvas.
     */
    private void setCanvas(int width,int height,boolean isOpen){
        if (isOpen){
            viewHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dp2px(this,300f);
        }else {
            viewHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dp2px(this,95f);
        }

        // The raw requested size is kept for the panel toggle, which refits with it, and for
        // scaling the saved image.
        canvasWidth = width;
        canvasHeight = height;
        //以屏幕宽度为主
        int reCanvasWidth = viewWidth;
        int reCanvasHeight = reCanvasWidth * height/width;
        if (reCanvasHeight > viewHeight){
            reCanvasHeight = viewHeight;
            reCanvasWidth = reCanvasHeight * width/height;
        }
        bgWidth = reCanvasWidth;
        bgHeight = reCanvasHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bgWidth, bgHeight);
        binding.rlBg.setLayoutParams(params);
        // A fresh bitmap is filled with colorBg at the new size, so the visible background matches
        // rlBg's new bounds.
        Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colorBg);//填充颜色
        binding.imgBg.setImageBitmap(bitmap);
    }

    @Override
    protected void loadData() {
        // Two independent requests, either of which may finish first; Retrofit delivers enqueue
        // callbacks on the Android main thread, so they update views directly. A successful type
        // result continues to initIdPhoto, a non-success result shows the server message, and read
        // or parse errors are only logged.
        RetrofitUtil.getRequest().getIdPhotoType().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result;
                try {
                    result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity entity = parseResult(result);
                    if (entity.isSuccess()) {
                        Type type = new TypeToken<List<TypeEntity>>() {
                        }.getType();
                        List<TypeEntity> data = parseData(result, type);
                        // A null parse keeps the previous list and skips building the pickers.
                        if (data == null) return;
                        mDataIdPhoto = data;
                        initIdPhoto();
                    } else {
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });

        // Clothing data is only stored here; it is shown later, when the More button opens
        // ClothesPop.
        RetrofitUtil.getRequest().getClothes().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result;
                try {
                    result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity entity = parseResult(result);
                    if (entity.isSuccess()) {
                        Type type = new TypeToken<List<ImgEntity>>() {
                        }.getType();
                        List<ImgEntity> data = parseData(result, type);
                        if (data == null) return;
                        mDataClothes = data;
                    } else {
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * For each type, splits its comma-separated colour string into ColorEntity items with the
     * first one preselected, then requests that type's size list. Only the response for index 0
     * calls setSize, so the size picker and canvas follow the first type; the other types just
     * store their lists for when they are selected. The first type and its colours are set up
     * synchronously, before any size response arrives.
     */
    private void initIdPhoto(){
        if (mDataIdPhoto == null) return;
        for (int i=0; i<mDataIdPhoto.size(); i++){
            TypeEntity item = mDataIdPhoto.get(i);
            // Copied into a final local so the callback knows which type's response it handles.
            final int index = i;
            String[] colorStr = item.getColor().split(",");
            List<ColorEntity> colorList = new ArrayList<>();
            for (String s : colorStr) {
                // Each entry must be in a form Color.parseColor accepts, such as "#FFFFFF".
                colorList.add(new ColorEntity(Color.parseColor(s)));
            }
            if (colorList.size() > 0) colorList.get(0).setChose(true);
            item.setColors(colorList);
            RetrofitUtil.getRequest().getIdPhoto(item.getClassid()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String result;
                    try {
                        result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity entity = parseResult(result);
                        if (entity == null) {
                            showShortToast(R.string.data_fail);
                            return;
                        }
                        if (entity.isSuccess()) {
                            Type type = new TypeToken<List<ImgEntity>>() {
                            }.getType();
                            List<ImgEntity> data = parseData(result, type);
                            if (data == null) return;
                            item.setData(data);
                            if (index == 0){
                                setSize(data);
                            }
                        } else {
                            showShortToast(entity.getMsg());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    showShortToast(R.string.load_result_fail);
                }
            });
        }

        if (mDataIdPhoto.size() > 0){
            mDataIdPhoto.get(0).setChose(true);
            setColor(mDataIdPhoto.get(0).getColors());
        }
        // The adapter gets the same list object, so the sizes filled in later by the callbacks are
        // seen when a type is clicked.
        setType();
    }

    /**
     * 类型选择
     */
    private void setType(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(manager);
        TypeAdapter adapter = new TypeAdapter(this, R.layout.bg_sticker_type_item, mDataIdPhoto);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, i) -> {
            TypeEntity item = mDataIdPhoto.get(i);
            if (item.isChose()) return;
            for (TypeEntity typeEntity : mDataIdPhoto) {
                typeEntity.setChose(false);
            }
            item.setChose(true);
            a.notifyDataSetChanged();
            setColor(item.getColors());
            setSize(item.getData());
        });
    }

    /**
     * Clears every size's selection, preselects the first size and passes its getKuan() and
     * getGao() values to setCanvas as width and height, then rebuilds the size picker. setCanvas
     * overwrites the bgWidth and bgHeight set here with the fitted on-screen size. An empty list
     * leaves the canvas as it is, and clicking another size refits the canvas.
     */
    private void setSize(List<ImgEntity> data){
        for (ImgEntity datum : data) {
            datum.setChose(false);
        }
        if (data.size() > 0) {
            data.get(0).setChose(true);
            int w = data.get(0).getKuan();
            int h = data.get(0).getGao();
            bgWidth = w;bgHeight = h;
            setCanvas(w,h, isOpen);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerViewSize.setLayoutManager(manager);
        SizeAdapter adapter = new SizeAdapter(IdPhotoActivity.this, R.layout.size_item, data);
        binding.recyclerViewSize.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, i) -> {
            ImgEntity entity = data.get(i);
            if (entity.isChose()) return;
            for (ImgEntity imgEntity : data) {
                imgEntity.setChose(false);
            }
            entity.setChose(true);
            a.notifyDataSetChanged();
            setCanvas(entity.getKuan(), entity.getGao(), isOpen);
        });
    }

    /**
     * 色值选择
     */
    private void setColor(List<ColorEntity> data){
        if (data.size() > 0) {
            data.get(0).setChose(true);
            colorBg = data.get(0).getColor();
            Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colorBg);//填充颜色
            binding.imgBg.setImageBitmap(bitmap);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerViewColor.setLayoutManager(manager);
        ColorAdapter adapter = new ColorAdapter(R.layout.color_item_s, data);
        binding.recyclerViewColor.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, i) -> {
            colorBg = data.get(i).getColor();
            Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colorBg);//填充颜色
            binding.imgBg.setImageBitmap(bitmap);
        });
    }

    @Override
    protected void initView() {
        mViews = new ArrayList<>();
        viewWidth = ScreenUtil.getScreenWidth(this);
        viewHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dp2px(this,300f);
        bgWidth = viewWidth; bgHeight = viewWidth;
        setCanvas(viewWidth, viewWidth, isOpen);

        String path = getIntent().getStringExtra("path");
        // With no "path" extra, the subject is the bitmap held in PSActivity.highResolutionOutput.
        if (isEmpty(path)) {
            bitmapImg = PSActivity.highResolutionOutput;
        } else {
            try {
                bitmapImg = BitmapFactory.decodeFile(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initBitmap();
    }

    /**
     * Scales the subject to fit within viewWidth by viewHeight before it becomes the canvas's
     * StickerView.
     */
    private void initBitmap() {
        if (bitmapImg == null) return;
        bitmapImg = resizeImageToNewSize(bitmapImg, viewWidth, viewHeight);
        if (bitmapImg != null) addCropImage(bitmapImg);
    }

    /**
     * The StickerView is sized to the current canvas, added full size to rlBg, recorded in mViews
     * and made the view in edit. Delete removes it from both; onTop moves a view to the end of
     * mViews, which changes only the list order.
     */
    private void addCropImage(Bitmap mBitmap) {
        stickerView = new StickerView(this, bgWidth, bgHeight);
        stickerView.setBitmap(mBitmap);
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

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.rlBg.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Keeps the bitmap's aspect ratio. When the image is relatively wider than the target, width
     * is the target width and height follows; otherwise height is the target height and width
     * follows. Example with a 1080x1200 target (ratio 1.11): a 2000x1000 image (ratio 0.5) becomes
     * 1080x540, and a 1000x2000 image becomes 600x1200. Scaling uses no filtering.
     */
    private Bitmap resizeImageToNewSize(Bitmap originalBitmap, int newWidth, int newHeight) {
        int calculatedWidth = newWidth;
        int calculatedHeight = newHeight;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        double targetRatio, imageRatio;
        targetRatio = newHeight;
        targetRatio = targetRatio / newWidth;

        imageRatio = originalBitmap.getHeight();
        imageRatio = imageRatio / originalBitmap.getWidth();

        // 保持原图宽高比，适配到目标区域内
        if (imageRatio < targetRatio) {
            calculatedHeight = (int) ((newWidth) * (imageRatio));
        } else {
            double widthRatio = originalBitmap.getWidth();
            widthRatio = widthRatio / originalBitmap.getHeight();
            calculatedWidth = (int) ((newHeight) * (widthRatio));
        }

        return Bitmap.createScaledBitmap(originalBitmap, calculatedWidth, calculatedHeight, false);
    }

    @Override
    protected void onViewClicked() {
        binding.imgBack.setOnClickListener(view -> finish());
        // Before the capture, save hides the sticker borders and clears the edit state, so neither
        // is shown while the view is rendered.
        binding.imgSave.setOnClickListener(view -> {
            removeImageViewControl();
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            checkSave = true;
            new asynSaving().execute();
        });
        // Toggles the info panel and refits the canvas to the last requested size, using the new
        // available height.
        binding.imgClose.setOnClickListener(view -> {//检测之前收起来的状态
            isOpen = !isOpen;
            if (isOpen){
                binding.imgClose.setImageResource(R.mipmap.close_white);
                binding.llInfo.setVisibility(View.VISIBLE);
            }else {
                binding.imgClose.setImageResource(R.mipmap.open_white);
                binding.llInfo.setVisibility(View.GONE);
            }
            setCanvas(canvasWidth,canvasHeight,isOpen);
        });
        //移除贴纸
        binding.imgNo.setOnClickListener(view -> binding.rlSticker.removeAllViews());
        // The three built-in clothing images replace any current overlay, as network clothing
        // does.
        binding.img1.setOnClickListener(view -> addSticker("",BitmapFactory.decodeResource(getResources(),R.mipmap.clothes_1)));
        binding.img2.setOnClickListener(view -> addSticker("",BitmapFactory.decodeResource(getResources(),R.mipmap.clothes_2)));
        binding.img3.setOnClickListener(view -> addSticker("",BitmapFactory.decodeResource(getResources(),R.mipmap.clothes_3)));

        binding.tvMore.setOnClickListener(view -> {
            new ClothesPop(this, mDataClothes).showPopupWindow();
        });

        // Tapping the background hides every border and clears the edit state.
        binding.imgBg.setOnClickListener(view -> {
            removeImageViewControl();
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
        });
    }

    @Override
    public void onEdit(View view, String text) {
        if (text.equals("gone")) {
            if (view != focusedView) focusedView = view;
        } else {
            showStickerBorders();
        }
    }

    /**
     * Turns the border on for every child of rlSticker when the focused view is a
     * ResizableStickerView. Any exception thrown in the loop, including a failed cast, is
     * swallowed.
     */
    private void showStickerBorders() {
        try {
            if (focusedView instanceof ResizableStickerView) {
                int count = binding.rlSticker.getChildCount();
                for (int i = 0; i < count; i++) {
                    ((ResizableStickerView) binding.rlSticker.getChildAt(i)).setBorderVisibility(true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTouchDown(View view) {
        if (view != focusedView) {
            removeImageViewControl();
            focusedView = view;
            if (focusedView instanceof ResizableStickerView) {
                binding.rlSticker.bringToFront();
            }
        }
    }

    /**
     * Hides the border of each ResizableStickerView in rlSticker and skips other children.
     */
    public void removeImageViewControl() {
        int count = binding.rlSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = binding.rlSticker.getChildAt(i);
            if (v instanceof ResizableStickerView) {
                ((ResizableStickerView) v).setBorderVisibility(false);
            }
        }
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onTouchUp(View view) {
        showStickerBorders();
    }

    /**
     * Only one overlay exists at a time, because any earlier sticker is removed first. The sticker
     * spans the canvas width, keeps the image's aspect ratio and sits on the bottom edge of rlBg.
     * Example: bgWidth 900 and a 600x300 image give h = 900*300/600 = 450, placed at y = rlBg
     * height - 450. Every caller here passes an empty resId.
     */
    private void addSticker(String resId,Bitmap bitmap) {
        binding.rlSticker.removeAllViews();
        int w = bgWidth;
        int h = (w * bitmap.getHeight())/bitmap.getWidth();
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X(0);
        componentInfo.setPOS_Y(binding.rlBg.getHeight() - h);
        componentInfo.setWIDTH(w);
        componentInfo.setHEIGHT(h);
        componentInfo.setROTATION(0f);
        componentInfo.setRES_ID(resId);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setCOLORTYPE("");
        componentInfo.setTYPE("SHAPE");

        ResizableStickerView sticker = new ResizableStickerView(IdPhotoActivity.this);
        sticker.setComponentInfo(componentInfo);
        binding.rlSticker.addView(sticker);
        sticker.setOnTouchCallbackListener(this);
        sticker.setBorderVisibility(true);
        binding.rlSticker.bringToFront();
    }

    @Override
    protected void setData() {

    }

    /**
     * The drawing-cache copy only supplies the size; the content is drawn again with rlBg.draw
     * into a new ARGB bitmap. With isReSize, the result is scaled with filtering to canvasWidth by
     * canvasHeight. For a 300x400 request, a 900x1200 view becomes a 300x400 image.
     */
    public Bitmap getScreenBitmap(boolean isReSize) {
        binding.rlBg.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(binding.rlBg.getDrawingCache());
        binding.rlBg.setDrawingCacheEnabled(false);

        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        binding.rlBg.draw(c);

        if (isReSize){
            return Bitmap.createScaledBitmap(b, canvasWidth, canvasHeight, true);
        }else {
            return b;
        }
    }

    /**
     * The view is captured in onPreExecute on the main thread, because it draws views; only the
     * PNG compression and file write run in the background. fileName is shared with the activity
     * and is the only result passed back.
     */
    private class asynSaving extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        String message = "处理中，请稍后...";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bitmap = getScreenBitmap(true);
            // Made non-cancelable, so the user waits until the write finishes.
            dialog = new ProgressDialog(IdPhotoActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            if (checkSave) {
                dialog.setMessage(message);
            }
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The path is FileUtil's temp image location followed by the current time in
            // milliseconds.
            fileName = FileUtil.getImgTempFile(IdPhotoActivity.this) + System.currentTimeMillis() + ".png";
            File myFile = new File(fileName);
            try {
                FileOutputStream fOut = new FileOutputStream(myFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                fileName = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) dialog.dismiss();
            // Only a real save moves on to sharing, with the written path; a failed write stays here.
            if (fileName == null) showShortToast("保存失败");
            else if (checkSave) startActivity(ShareActivity.class,"path",fileName);
        }
    }
}

/*
 * Loads an image from the "path" extra and lets the user change its transparency on a master
 * bitmap shown in a zoomable view, then exports the result at full size. Touches go through
 * mainTouchListener into freehand erase or restore strokes, lasso clipping, or a colour-tolerance
 * flood fill. Each finished edit becomes one entry at the same index in paths, erasing, brushSizes
 * and targetPointsArray; UpdateCanvas replays them over lastEditedBitmap for undo and redo. Once
 * UNDO_LIMIT entries exist, the oldest is drawn into lastEditedBitmap for good. On save,
 * makeHighResolutionOutput scales the mask back to the original size, a background task writes a
 * PNG, and the "type" extra picks which screen comes next.
 */
package com.norretia.cutout.ui.ps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BaseActivity;
import com.norretia.cutout.common.Constants;
import com.norretia.cutout.databinding.PsActivityBinding;
import com.norretia.cutout.ui.MainActivity;
import com.norretia.cutout.ui.ad.ad.BannerInfoAD;
import com.norretia.cutout.ui.bg.BgActivity;
import com.norretia.cutout.ui.id.IdPhotoActivity;
import com.norretia.cutout.ui.my.HelpActivity;
import com.norretia.cutout.util.DateTimeUtil;
import com.norretia.cutout.util.FileUtil;
import com.norretia.cutout.util.LogUtil;
import com.norretia.cutout.util.ScreenUtil;
import com.norretia.cutout.widget.dialog.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BeautyPop.OnBeautySave so the beauty popup can hand back a new source bitmap, which
 * restarts editing through setBitMap.
 */
public class PSActivity extends BaseActivity implements BeautyPop.OnBeautySave{
    /**
     * Full-size result built by makeHighResolutionOutput, then given to BeautyPop or written out
     * by imageSaveByAsync; being static it is shared by every instance of this activity.
     */
    public static Bitmap highResolutionOutput;
    /**
     * Becomes true once the current stroke has seen INITIAL_DRAWING_COUNT_LIMIT move events; after
     * that a second pointer no longer turns the gesture into panning.
     */
    boolean IS_MULTIPLE_TOUCH_ERASING;
    /**
     * Upward shift in screen pixels for the tap tools (flood fill and colour replace), set in
     * setUiSize to 66 times the integer density, so a density of 2.75 gives 66 * 2 = 132.
     */
    public float TARGET_OFFSET;
    /**
     * INITIAL_DRAWING_COUNT counts move events of the current stroke, capped at the limit;
     * UPDATED_BRUSH_SIZE is the stroke width in bitmap pixels, fixed at touch down as BRUSH_SIZE
     * divided by the zoom.
     */
    int INITIAL_DRAWING_COUNT, UPDATED_BRUSH_SIZE;
    PsActivityBinding binding;
    /**
     * Bitmap shown in drawingImageView and edited in place through canvasMaster; setBitMap
     * rebuilds both at resizedBitmap's size.
     */
    Bitmap bitmapMaster;
    Canvas canvasMaster;
    int density;
    int imageViewHeight;
    int imageViewWidth;
    /**
     * DRAWING_MODE holds the tool (eraser, cutout, restore, lasso, or the bare value 3 for colour
     * replace); MODE holds the gesture state: NONE when idle, ERASER while a one-finger gesture is
     * drawing, MOVE while it is panning.
     */
    private final int MODE_NONE = 0;
    private final int MODE_ERASER = 1;
    private final int MODE_CUTOUT = 4;
    private final int MODE_RESTORE = 2;
    private final int MODE_MOVE = 5;
    private final int MODE_LASSO = 7;
    private final int MODE_BEAUTY = 8;
    int DRAWING_MODE = MODE_ERASER;
    int MODE = MODE_NONE;
    /**
     * Brush diameter in screen pixels; the width seekbar maps its 0..150 progress to 20..170.
     */
    float BRUSH_SIZE = 70f;
    /**
     * OFFSET is the vertical gap in screen pixels between the finger and the point that strokes
     * draw at, adjustable 0..350 by sbOffset.
     */
    int INITIAL_DRAWING_COUNT_LIMIT = 20, OFFSET = 250;
    int SAVE_COUNT = 0;
    /**
     * Largest per-channel RGB difference that compareColor accepts; the threshold seekbar sets it
     * in 0..50 and every cutout tap resets it to 25.
     */
    int TOLERANCE = 50;
    /**
     * Each width in brushSizes lines up by index with an entry in paths, erasing and
     * targetPointsArray.
     */
    Vector<Integer> brushSizes = new Vector<>();
    float currentX = 0.0f, currentY = 0.0f;
    /**
     * Operation code per history entry: 1 erase stroke, 2 restore stroke, 6 cleared pixel list
     * (cutout or colour replace), 7 lasso clip.
     */
    Vector<Integer> erasing = new Vector<>();
    private Path drawingPath;
    public boolean isPanning = false;
    boolean isAsyncExecuteForThresholdChange, isBitmapUpdated, isImageResized;
    boolean isTouchOnBitmap;
    private ArrayList<Path> paths = new ArrayList<>();
    /**
     * View-fitted copy of originalBitmap, or originalBitmap itself when no downscale was needed;
     * restore strokes and threshold undo take their pixels from it.
     */
    Bitmap resizedBitmap;
    Bitmap originalBitmap;
    int lassoStartX, lassoStartY;
    /**
     * Base layer that UpdateCanvas starts from; entries dropped past UNDO_LIMIT are drawn into it,
     * so undo can never go back past them.
     */
    Bitmap lastEditedBitmap = null;
    Point mainViewSize;
    MediaScannerConnection msConn;
    /**
     * Redo stacks mirror the four history lists and are filled by undo in the same index order.
     */
    Vector<Integer> redoBrushSizes = new Vector<>();
    Vector<Integer> redoErasing = new Vector<>();
    private ArrayList<Path> redoPaths = new ArrayList<>();
    private ArrayList<Vector<Point>> redoTargetPointsArray = new ArrayList<>();
    /**
     * Chooses a blur radius of 10 instead of 1 for every stroke and mask, including when
     * UpdateCanvas replays older entries.
     */
    public boolean softEdge = false;
    /**
     * For code 6 entries, the pixels that edit made transparent; other entries store the empty
     * vector that was current when they were recorded.
     */
    private ArrayList<Vector<Point>> targetPointsArray = new ArrayList<>();
    /**
     * Collects the pixels cleared by the edit in progress; addDrawingPathToArrayList moves it into
     * targetPointsArray and starts a new one.
     */
    Vector<Point> targetPoints;
    /**
     * Seed pixel of the last cutout or colour tap, in bitmap coordinates, reused when the
     * tolerance seekbar is released.
     */
    int targetValueX,targetValueY;
    int UNDO_LIMIT = 10;
    /**
     * Chooses in setBitMap between the stored BITMAP_EDITED file and a fresh copy of
     * resizedBitmap.
     */
    boolean wasImageSaved;
    /**
     * Message codes for handler, which shows or hides the progress bar on the thread that created
     * it.
     */
    private final int START = 32;
    private final int FINISH = 48;

    @Override
    protected View getLayoutRes() {
        binding = PsActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Only a PsFinishEvent whose state is 1 closes this screen; other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PsFinishEvent event) {
        if(event.getState()==1){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initHeaderView so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        new BannerInfoAD(this, Constants.INFO_ID_2, binding.container);
        setStatusBar(getResources().getColor(R.color.black));
        // Pushes the top bar down by the status bar height.
        ScreenUtil.setMargins(binding.llTopBar,0, ScreenUtil.getStatusHeight(this),0,0);
        EventBus.getDefault().register(PSActivity.this);
        // drawingPath and targetPoints must exist before the first touch or tap reaches them.
        AllocatrVariable();
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.llThresholdContainer.setVisibility(View.INVISIBLE);
        // Must run before setBitMap, since resizeBitmapByCanvas sizes the image from
        // imageViewWidth and imageViewHeight.
        setUiSize();
        //读取图片
        String path = getIntent().getStringExtra("path");
        try {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded; the catch
            // only handles thrown exceptions.
            originalBitmap = BitmapFactory.decodeFile(path);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // False makes setBitMap start from the resized source image instead of the BITMAP_EDITED
        // file.
        wasImageSaved = false;
        setBitMap();
        // Puts the brush overlay at the centre of the display before the first touch.
        updateBrush(mainViewSize.x / 2, mainViewSize.y / 2);

        binding.drawingImageView.setOnTouchListener(new mainTouchListener());
        binding.sbWidth.setMax(150);
        // Progress is BRUSH_SIZE - 20, here 50, so brushSizeChangeListener maps it back to 70.
        binding.sbWidth.setProgress((int) (BRUSH_SIZE-20));
        binding.sbWidth.setOnSeekBarChangeListener(new brushSizeChangeListener());
        binding.sbOffset.setMax(350);
        binding.sbOffset.setProgress(OFFSET);
        binding.sbOffset.setOnSeekBarChangeListener(new offsetChangeListener());
        binding.sbThreshold.setMax(50);
        binding.sbThreshold.setProgress(25);
        binding.sbThreshold.setOnSeekBarChangeListener(new tolerenceSeekbarListener());
    }
    @Override
    protected void loadData() {

    }
    @Override
    protected void onViewClicked() {
        // Leaving asks for confirmation first; only the positive button finishes the activity.
        binding.imgBack.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog(this);
            dialog.builder();
            dialog.setMsg("确定放弃当前精修的图片？");
            dialog.setCancelable(false);
            dialog.setNegativeButton("取消", v12 -> dialog.dismiss());
            dialog.setPositiveButton("确认", v1 -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
        });
        binding.imgInfo.setOnClickListener(v -> startActivity(HelpActivity.class));
        // The next button exports and saves the result.
        binding.imgNext.setOnClickListener(v -> shareBtnClicked());
        binding.imgReset.setOnClickListener(v -> resetBtnClicked());
        binding.imgUndo.setOnClickListener(v -> undoBtnClicked());
        binding.imgRedo.setOnClickListener(v -> redoBtnClicked());

        binding.imgFit.setOnClickListener(v -> fitBtnClicked());
        // The toggle changes future strokes and also how older entries look the next time
        // UpdateCanvas replays them, since the replay reads softEdge each time.
        binding.imgSoftEdge.setOnClickListener(v -> {
            if (softEdge) {
                softEdge = false;
                binding.imgSoftEdge.setImageResource(R.mipmap.soft_edge);
            } else {
                softEdge = true;
                binding.imgSoftEdge.setImageResource(R.mipmap.soft_edge_s);
            }
        });
        binding.imgErase.setOnClickListener(v -> eraseBtnClicked());
        binding.imgCutout.setOnClickListener(v -> targetAreaBtnClicked());
        binding.imgRestore.setOnClickListener(v -> reDrawBtnClicked());
        binding.imgZoom.setOnClickListener(v -> zoomAndPanBtnClicked());
        binding.imgBeauty.setOnClickListener(v -> beautyClicked());
    }
    @Override
    protected void setData() {

    }
    /**
     * Created during field setup on the main thread, so messages sent from doInBackground are
     * handled where the progress bar may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }else if(msg.what == FINISH){
                binding.progressBar.setVisibility(View.INVISIBLE);

            }
        }
    };

    private void AllocatrVariable() {
        drawingPath = new Path();
        targetPoints = new Vector<>();
    }

    public void setUiSize() {
        // The full default display size stands in for the image view size.
        getWindowManager().getDefaultDisplay().getSize(mainViewSize = new Point());
        // The cast drops the fraction, so a density of 2.75 becomes 2.
        density = (int) getResources().getDisplayMetrics().density;
        TARGET_OFFSET = 66 * density;
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // size of the view showing the master bitmap
        imageViewWidth = mainViewSize.x;
        imageViewHeight = mainViewSize.y;
    }

    /**
     * Rebuilds every working bitmap from originalBitmap and clears the history; called on start
     * and after the beauty popup saves.
     */
    public void setBitMap() {
        // Cleared first so that only a real downscale in resizeBitmapByCanvas sets it again.
        isImageResized = false;

        if (resizedBitmap != null) {
            resizedBitmap.recycle();
            resizedBitmap = null;
        }

        if (bitmapMaster != null) {
            bitmapMaster.recycle();
            bitmapMaster = null;
        }

        canvasMaster = null;

        // reshape to fit actual image desplay view 重塑大小以适应实际图像显示视图
        resizedBitmap = resizeBitmapByCanvas(true);

        // master bitmap created from original bitmap   从原始位图创建主位图
        if (wasImageSaved) {
            Bitmap bmEdited = getBmEditedFromInternalStorage();
            if (bmEdited != null) {
                // The copy is a mutable ARGB_8888 bitmap, which UpdateLastEditedBitmapForUndoLimit
                // needs because it draws and sets pixels into it.
                lastEditedBitmap = bmEdited.copy(Bitmap.Config.ARGB_8888, true);
                bmEdited.recycle();
            } else {
                lastEditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } else {
            lastEditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // bitmapMaster is a separate blank bitmap of the same size, so edits to it leave
        // lastEditedBitmap untouched for later replays.
        bitmapMaster = Bitmap.createBitmap(
                lastEditedBitmap.getWidth(),
                lastEditedBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        canvasMaster = new Canvas(bitmapMaster);
        canvasMaster.drawBitmap( lastEditedBitmap, 0, 0, null);
        binding.drawingImageView.setImageBitmap( bitmapMaster);
        // Starts with an empty history and the eraser tool selected.
        resetPathArrays();
        eraseBtnClicked();
    }

    public void updateBrush(float x, float y) {
        // Gives the brush overlay the finger position, the current offset and a radius of half
        // BRUSH_SIZE.
        binding.brush.offset = OFFSET;
        binding.brush.centerx = x;
        binding.brush.centery = y;
        binding.brush.width = BRUSH_SIZE / 2;
        binding.brush.invalidate();
    }

    /**
     * After confirmation it clears the history, paints resizedBitmap over the master and gives
     * lastEditedBitmap a fresh copy of it, so later replays start from the unedited image.
     */
    public void resetBtnClicked() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.builder();
        dialog.setMsg("确定放弃当前精修的图片？");
        dialog.setCancelable(false);
        dialog.setNegativeButton("取消", v -> dialog.dismiss());
        dialog.setPositiveButton("确认", v -> {
            dialog.dismiss();
            resetPathArrays();
            canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
            if (lastEditedBitmap != null) {
                lastEditedBitmap.recycle();
            }
            lastEditedBitmap = null;
            lastEditedBitmap = resizedBitmap.copy(resizedBitmap.getConfig(), true);

            binding.drawingImageView.invalidate();
            binding.imgUndo.setEnabled(false);
            binding.imgRedo.setEnabled(false);
            isBitmapUpdated = false;
        });
        dialog.show();
    }

    /**
     * Only acts while no gesture is in progress.
     */
    public void fitBtnClicked() {
        if (MODE == MODE_NONE) {
            binding.drawingImageView.resetZoom();
        }
    }

    /**
     * Moves the newest entry of each of the four lists onto the redo lists and replays the rest;
     * with three entries, index 2 moves and entries 0 and 1 are redrawn.
     */
    public void undoBtnClicked() {
        if (MODE == MODE_NONE) {
            isBitmapUpdated = false;
            int pathCount = paths.size();
            if (pathCount != 0) {
                if (pathCount == 1) {
                    // Removing the last entry leaves nothing to undo, so the button is disabled.
                    binding.imgUndo.setEnabled(false);
                }

                redoTargetPointsArray.add(targetPointsArray.remove(pathCount - 1));
                redoPaths.add(paths.remove(pathCount - 1));
                redoErasing.add(erasing.remove(pathCount - 1));
                redoBrushSizes.add(brushSizes.remove(pathCount - 1));
                if (!binding.imgRedo.isEnabled()) {
                    binding.imgRedo.setEnabled(true);
                }

                UpdateCanvas(false);
            }
        }
    }

    /**
     * Moves the newest redo entry back onto the history lists at the same index order and replays
     * everything.
     */
    public void redoBtnClicked() {
        if (MODE == MODE_NONE) {
            isBitmapUpdated = false;
            int pathCount = redoPaths.size();
            if (pathCount != 0) {
                if (pathCount == 1) {
                    binding.imgRedo.setEnabled(false);
                }

                targetPointsArray.add(redoTargetPointsArray.remove(pathCount - 1));
                paths.add(redoPaths.remove(pathCount - 1));
                erasing.add(redoErasing.remove(pathCount - 1));
                brushSizes.add(redoBrushSizes.remove(pathCount - 1));
                if (!binding.imgUndo.isEnabled()) {
                    binding.imgUndo.setEnabled(true);
                }

                UpdateCanvas(false);
            }
        }
    }

    public void lassoBtnClicked() {
        binding.llWidthContainer.setVisibility(View.VISIBLE);
        binding.llThresholdContainer.setVisibility(View.INVISIBLE);
        // DRAWING_MODE changes before the replay so UpdateCanvas does not paint the green restore
        // tint again.
        if (DRAWING_MODE == MODE_RESTORE) {
            DRAWING_MODE = MODE_LASSO;
            UpdateCanvas(false);
        }

        binding.drawingImageView.setPan(false);
        isPanning = false;
        DRAWING_MODE = MODE_LASSO;
        changeBackground(MODE_LASSO);
        binding.brush.setMode(BrushView.MODE_LASSO);
        binding.brush.invalidate();
    }

    public void eraseBtnClicked() {
        binding.llWidthContainer.setVisibility(View.VISIBLE);
        binding.llThresholdContainer.setVisibility(View.INVISIBLE);
        // Leaving restore mode replays the history after the mode change, which drops the green
        // tint.
        if (DRAWING_MODE == MODE_RESTORE) {
            DRAWING_MODE = MODE_ERASER;
            UpdateCanvas(false);
        }

        binding.drawingImageView.setPan(false);
        isPanning = false;
        DRAWING_MODE = MODE_ERASER;
        changeBackground(MODE_ERASER);
        binding.brush.setMode(BrushView.MODE_BRUSH);
        binding.brush.invalidate();
    }

    /**
     * Skips re-tinting when already in restore mode, so the tint is not stacked.
     */
    public void reDrawBtnClicked() {
        if (DRAWING_MODE != MODE_RESTORE && resizedBitmap != null) {
            // Draws the unedited image, a translucent green (alpha 150) over it, then the current
            // edit on top, so removed areas show as green-tinted original under the restore brush.
            Bitmap transparentBitmap = bitmapMaster.copy(bitmapMaster.getConfig(), false);
            canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
            canvasMaster.drawColor(Color.argb(150, 0, 255, 20));
            canvasMaster.drawBitmap(transparentBitmap, 0, 0, null);
        }

        binding.llWidthContainer.setVisibility(View.VISIBLE);
        binding.llThresholdContainer.setVisibility(View.INVISIBLE);
        binding.drawingImageView.setPan(false);
        isPanning = false;
        DRAWING_MODE = MODE_RESTORE;
        changeBackground(MODE_RESTORE);
        binding.brush.setMode(BrushView.MODE_BRUSH);
        binding.brush.invalidate();
    }

    public void targetAreaBtnClicked() {
        // Entering cutout from another tool clears isBitmapUpdated, so the threshold seekbar
        // cannot refill from an old seed.
        if (DRAWING_MODE != MODE_CUTOUT) {
            isBitmapUpdated = false;
        }

        binding.llWidthContainer.setVisibility(View.INVISIBLE);
        binding.llThresholdContainer.setVisibility(View.VISIBLE);
        // Same rule as the other tools: the mode changes before the replay so the restore tint is
        // removed.
        if (DRAWING_MODE == MODE_RESTORE) {
            DRAWING_MODE = MODE_CUTOUT;
            UpdateCanvas(false);
        }

        binding.brush.setMode(BrushView.MODE_TARGET);
        DRAWING_MODE = MODE_CUTOUT;
        changeBackground(MODE_CUTOUT);
        binding.drawingImageView.setPan(false);
        isPanning = false;

        binding.brush.invalidate();
    }

    /**
     * Selects colour replace (mode 3), where a tap clears every matching pixel of the whole bitmap
     * rather than a connected area.
     */
    public void targetColorBtnClicked() {
        binding.llWidthContainer.setVisibility(View.INVISIBLE);
        binding.llThresholdContainer.setVisibility(View.GONE);
        if (DRAWING_MODE == MODE_RESTORE) {
            binding.brush.setMode(BrushView.MODE_TARGET);
            DRAWING_MODE = 3;
            binding.drawingImageView.setPan(false);
            isPanning = false;
            binding.brush.invalidate();
        } else {
            binding.brush.setMode(BrushView.MODE_TARGET);
            DRAWING_MODE = 3;
            binding.drawingImageView.setPan(false);
            isPanning = false;
            binding.brush.invalidate();
        }
    }

    /**
     * Only sets panning; DRAWING_MODE stays as it was, and any tool button turns panning off
     * again.
     */
    public void zoomAndPanBtnClicked() {
        binding.drawingImageView.setPan(true);
        isPanning = true;
        changeBackground(MODE_MOVE);
        binding.brush.setMode(BrushView.MODE_NONE);
        binding.brush.invalidate();
    }
    /**
     * In restore mode the history is replayed without the tint, exported, and then the tint is
     * painted back; an exception is logged and the popup is not shown.
     */
    private void beautyClicked() {
        try {
            if (DRAWING_MODE == MODE_RESTORE) {
                UpdateCanvas(true);
                makeHighResolutionOutput();
                Bitmap transparentBitmap = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
                canvasMaster.drawColor(Color.argb(150, 0, 255, 20));
                canvasMaster.drawBitmap(transparentBitmap, 0, 0, null);
            } else {
                makeHighResolutionOutput();
            }
            showBeautyDialog();
        }catch (Exception e) {
            LogUtil.e("异常");
        }
    }

    private void showBeautyDialog(){
        new BeautyPop(this,highResolutionOutput,this).showPopupWindow();
    }

    /**
     * The returned bitmap becomes the new source, and setBitMap discards all history.
     */
    @Override
    public void onBeautySave(Bitmap bitmap) {
        originalBitmap = bitmap;
        setBitMap();
    }

    /**
     * Resets all five tool icons, then highlights the one for selectedBtn; any other value leaves
     * none highlighted.
     */
    public void changeBackground(int selectedBtn) {
        binding.imgErase.setImageResource(R.mipmap.icon_eraser);
        binding.imgCutout.setImageResource(R.mipmap.icon_cutout);
        binding.imgRestore.setImageResource(R.mipmap.icon_restore);
        binding.imgZoom.setImageResource(R.mipmap.icon_move);
        binding.imgBeauty.setImageResource(R.mipmap.icon_beauty);
           if (selectedBtn == MODE_ERASER) {
                binding.imgErase.setImageResource(R.mipmap.icon_eraser_s);
            } else if (selectedBtn == MODE_CUTOUT) {
               binding.imgCutout.setImageResource(R.mipmap.icon_cutout_s);
           } else if (selectedBtn == MODE_RESTORE) {
               binding.imgRestore.setImageResource(R.mipmap.icon_restore_s);
           } else if (selectedBtn == MODE_MOVE) {
               binding.imgZoom.setImageResource(R.mipmap.icon_move_s);
           }else if (selectedBtn == MODE_BEAUTY) {
               binding.imgBeauty.setImageResource(R.mipmap.icon_beauty_s);
           }
    }

    /**
     * Does nothing while a gesture is active; in restore mode the tint is left out of the export
     * the same way as in beautyClicked.
     */
    public void shareBtnClicked() {
        if (MODE == MODE_NONE) {
            if (DRAWING_MODE == MODE_RESTORE) {
                UpdateCanvas(true);
                makeHighResolutionOutput();
                Bitmap transparentBitmap = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
                canvasMaster.drawColor(Color.argb(150, 0, 255, 20));
                canvasMaster.drawBitmap(transparentBitmap, 0, 0, null);
            } else {
                makeHighResolutionOutput();
            }

            new imageSaveByAsync().execute();
        }
    }

    /**
     * Clears the master, draws lastEditedBitmap, then applies every history entry in order;
     * endingDrawingPath true skips both the restore tint and the redraw, for callers about to
     * export.
     */
    public void UpdateCanvas(boolean endingDrawingPath) {
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasMaster.drawBitmap( lastEditedBitmap, 0, 0, null);

        int i = 0;
        Bitmap bitmapFromPoint;
        while (i < paths.size()) {
            int updated_brush_size = brushSizes.get(i);
            int operation = erasing.get(i);
            Paint paint = new Paint();
            if (softEdge) {
                paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
            } else {
                paint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
            }
            if (operation == 1) {
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias( true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // SRC mode writes the transparent colour along the stroke instead of blending,
                // which erases those pixels.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth( updated_brush_size);
                canvasMaster.drawPath(paths.get(i), paint);
                i++;
            } else if (operation == 2) {
                paint.setStrokeWidth(updated_brush_size);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias( true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // The unscaled shader is aligned at the bitmap origin, so the stroke copies back
                // the unedited pixels lying under it.
                BitmapShader shader = new BitmapShader(resizedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setColor(Color.WHITE);
                paint.setShader(shader);
                canvasMaster.drawPath(paths.get(i), paint);
                i++;
            } else {
                if (operation == 7) {
                    // Snapshot of the current result; the master is cleared, the filled path drawn
                    // as a mask, and SRC_IN keeps the snapshot only inside the path.
                    bitmapFromPoint = bitmapMaster.copy(bitmapMaster.getConfig(), true);
                    new Canvas(bitmapFromPoint).drawBitmap(bitmapMaster, 0, 0, null);
                    Canvas c = new Canvas(bitmapMaster);
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Paint maskPaint = new Paint();
                    c.drawPath(paths.get(i), maskPaint);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    c.drawBitmap(bitmapFromPoint, 0, 0, maskPaint);
                    i++;
                } else if (operation == 6) {
                    // Replays a cutout or colour-replace entry by clearing exactly the pixels it
                    // recorded.
                    Vector<Point> targetPointsLocal = targetPointsArray.get(i);
                    for (int j = 0; j < targetPointsLocal.size(); j++) {
                        Point p = targetPointsLocal.get(j);
                        bitmapMaster.setPixel(p.x, p.y, Color.TRANSPARENT);
                    }
                    i++;
                } else {
                    i++;
                }
            }
        }

        // The green tint is redrawn after every replay while in restore mode, since the replay
        // wiped it.
        if (!endingDrawingPath) {
            if (DRAWING_MODE == MODE_RESTORE) {
                bitmapFromPoint = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
                canvasMaster.drawColor(Color.argb(150, 0, 255, 20));
                canvasMaster.drawBitmap(bitmapFromPoint, 0, 0, null);
            }

            binding.drawingImageView.invalidate();
        }
    }

    /**
     * When the image was downscaled, a full-size mask is built and applied to originalBitmap;
     * otherwise the master itself is copied.
     */
    private void makeHighResolutionOutput() {
        // displayed bitmap was scaled down: apply its mask to the original size
        if (isImageResized) {
            Bitmap shadow = Bitmap.createBitmap(
                    originalBitmap.getWidth(),
                    originalBitmap.getHeight(),
                    originalBitmap.getConfig());
            Canvas shadowCanvas = new Canvas(shadow);

            // setting dst out mask drawing    设置dst输出掩码绘图
            Paint dstOutPaint = new Paint();
            if (softEdge) {
                dstOutPaint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
            } else {
                dstOutPaint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
            }
            dstOutPaint.setColor(Color.argb(255, 255, 255, 255));


            Rect orgRect = new Rect(0, 0, bitmapMaster.getWidth(), bitmapMaster.getHeight());
            Rect dstOutRect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            // The shadow starts fully white; the DST_OUT draw of the scaled master removes white
            // wherever the master is opaque.
            shadowCanvas.drawRect(dstOutRect, dstOutPaint);
            dstOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            shadowCanvas.drawBitmap(
                    bitmapMaster, orgRect, dstOutRect, dstOutPaint);

            // setting final output 设置最终输出
            highResolutionOutput = null;
            highResolutionOutput = Bitmap.createBitmap(
                    originalBitmap.getWidth(),
                    originalBitmap.getHeight(),
                    originalBitmap.getConfig());

            Canvas finalCanvas = new Canvas(highResolutionOutput);
            finalCanvas.drawBitmap(originalBitmap, 0, 0, null);
            Paint finalPaint = new Paint();
            finalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // Punches the shadow out of the original: a master pixel with alpha 0 gives shadow
            // alpha 255 and output alpha 0, while alpha 255 gives shadow 0 and keeps the original
            // pixel.
            finalCanvas.drawBitmap(shadow, 0, 0, finalPaint);
        } else {
            // bitmap is shown at its own size: copy it directly
            highResolutionOutput = null;
            highResolutionOutput = bitmapMaster.copy(bitmapMaster.getConfig(), true);
        }
    }

    /**
     * The file name is a timestamp with ".png" in the temp image folder returned by FileUtil.
     */
    public String savePhoto(Bitmap photo) {
        String imagePath = FileUtil.getImgTempFile(this) + DateTimeUtil.getCurrentTimeTimestamp() + ".png";
        saveBitmap(photo, imagePath);
        return imagePath;
    }

    /**
     * Any file already at path is deleted first; an IOException is rethrown unchecked, and
     * doInBackground catches it.
     */
    public void saveBitmap(Bitmap bitmap, String path) {
        File mfile = new File(path);
        if (mfile.exists()) {
            mfile.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(mfile);
            // PNG is lossless, so Android ignores the quality value of 90 for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts a stroke at the bitmap point under the brush: x = (touchX - tx) / zoom and y =
     * (touchY - OFFSET - ty) / zoom. Touch (600, 900) with OFFSET 250, translation (100, 50) and
     * zoom 2 gives (250, 300).
     */
    private void moveToPoint(TouchImageView mainView, Bitmap resizedImage, float touchX, float touchY) {
        final     float imageZoom = getImageViewZoom();
        float newTouchY = touchY - OFFSET;
        // A new stroke drops redo history at touch down, before it is known whether the stroke
        // will be recorded.
        if (redoPaths.size() > 0) {
            resetRedoPathArrays();
        }

        //path point
        PointF currentTranslation = getImageViewTranslation();
        int x = (int) ((touchX - currentTranslation.x) / imageZoom);
        int y = (int) ((newTouchY - currentTranslation.y) / imageZoom);
        drawingPath.moveTo(x, y);
        if (DRAWING_MODE == MODE_LASSO) {
            lassoStartX = x;
            lassoStartY = y;
        }
        // The width is fixed for the whole stroke; BRUSH_SIZE 70 at zoom 2 gives 35 bitmap pixels.
        UPDATED_BRUSH_SIZE = (int) (BRUSH_SIZE / imageZoom);
    }

    public PointF getImageViewTranslation() {
        return binding.drawingImageView.getTransForm();
    }

    /**
     * Extends the path with the same screen-to-bitmap transform as moveToPoint and counts move
     * events toward INITIAL_DRAWING_COUNT_LIMIT.
     */
    private void lineTopoint(TouchImageView mainView, Bitmap resizedImage, float touchX, float touchY) {
        if (INITIAL_DRAWING_COUNT < INITIAL_DRAWING_COUNT_LIMIT) {
            INITIAL_DRAWING_COUNT++;
            if (INITIAL_DRAWING_COUNT == INITIAL_DRAWING_COUNT_LIMIT) {
                IS_MULTIPLE_TOUCH_ERASING = true;
            }
        }

        float imageZoom = getImageViewZoom();
        touchY -= OFFSET;
        PointF currentTranslate = getImageViewTranslation();
        int x = (int) ((touchX - currentTranslate.x) / imageZoom);
        int y = (int) ((touchY - currentTranslate.y) / imageZoom);

        // A stroke counts as on the bitmap once any point lies strictly inside it; x or y equal to
        // 0 does not count.
        if (!isTouchOnBitmap && x > 0 && x < resizedImage.getWidth() && y > 0 && y < resizedImage.getHeight()) {
            isTouchOnBitmap = true;
        }

        drawingPath.lineTo(x, y);
    }

    /**
     * Redraws the whole current path onto the master on each move, so the user sees the stroke
     * live; only called for eraser and restore.
     */
    private void drawOnTouchMove() {
        Paint paint = new Paint();
        if (softEdge) {
            paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
        } else {
            paint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
        }
        if (DRAWING_MODE == MODE_ERASER) {
            paint.setStrokeWidth(UPDATED_BRUSH_SIZE);
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias( true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else if (DRAWING_MODE == MODE_RESTORE) {
            paint.setStrokeWidth(UPDATED_BRUSH_SIZE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias( true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            BitmapShader shader = new BitmapShader(
                    resizedBitmap,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
            paint.setColor(Color.WHITE);
            paint.setShader(shader);
        }

        canvasMaster.drawPath(drawingPath, paint);
        binding.drawingImageView.invalidate();
    }

    /**
     * Clears the master and keeps only what lies inside the finger path: the default Paint fills
     * the path as a mask, and SRC_IN draws the snapshot only where the mask exists.
     */
    private void applyLasso() {
        Bitmap paintedImage = bitmapMaster.copy(bitmapMaster.getConfig(), true);
        new Canvas(paintedImage).drawBitmap(bitmapMaster, 0, 0, null);

        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();

        if (softEdge) {
            paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
        } else {
            paint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
        }
        paint.setAntiAlias( true);
        canvasMaster.drawPath(drawingPath, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasMaster.drawBitmap(paintedImage, 0, 0, paint);
        binding.drawingImageView.invalidate();
    }

    /**
     * Tap tools shift by TARGET_OFFSET instead of OFFSET; a seed outside the bitmap leaves
     * isBitmapUpdated false and starts nothing.
     */
    private void applyFloodFil(float touchX, float touchY) {
        isBitmapUpdated = false;
        float imageZoom = getImageViewZoom();
        touchY -= TARGET_OFFSET;

        PointF currentTranslate = getImageViewTranslation();
        int x = (int) ((touchX - currentTranslate.x) / imageZoom);
        int y = (int) ((touchY - currentTranslate.y) / imageZoom);
        if (x >= 0 && x < bitmapMaster.getWidth() && y >= 0 && y < bitmapMaster.getHeight()) {
            isBitmapUpdated = true;
            targetValueX = x;
            targetValueY = y;
            // False means a fresh tap, so no earlier fill is undone before this one.
            isAsyncExecuteForThresholdChange = false;
            applyFloodFillWithProgressBar();
        }
    }
    /**
     * Clears every pixel in the bitmap whose colour is within TOLERANCE of the tapped one; a
     * transparent tap does nothing, and the edit is recorded only when at least one pixel changed.
     */
    private void applyRePlaceColor(float touchX, float touchY) {
        isBitmapUpdated = false;
        float imageScale = getImageViewZoom();
        touchY -= TARGET_OFFSET;

        PointF imageTranslate = getImageViewTranslation();
        int realX = (int) ((touchX - imageTranslate.x) / imageScale);
        int realY = (int) ((touchY - imageTranslate.y) / imageScale);

        if (realX >= 0 && realX < bitmapMaster.getWidth() && realY >= 0 && realY < bitmapMaster.getHeight()) {
            int targetColor = bitmapMaster.getPixel(realX, realY);
            int dstColor = Color.TRANSPARENT;
            if (targetColor != Color.TRANSPARENT) {
                targetValueX = realX;
                targetValueY = realY;
                rePlaceAcolorOfBitmap(bitmapMaster, targetColor, dstColor);
                if (targetPoints.size() != 0) {
                    isBitmapUpdated = true;

                    if (redoPaths.size() > 0) {
                        resetRedoPathArrays();
                    }

                    addDrawingPathToArrayList();
                }
            }
        }
    }

    /**
     * Fits the longer side to the view; a 4000x3000 image on a 1080-wide display becomes 1080x810
     * at scale 0.27, while an 800x600 image would need upscaling and is returned as is with
     * isImageResized still false.
     */
    public Bitmap resizeBitmapByCanvas(boolean drawAndSave) {
        float imageWidth = originalBitmap.getWidth();
        float imageHeight = originalBitmap.getHeight();

        int canvasWidth = imageViewWidth;
        int canvasHeight = imageViewHeight;

        float newWidth;
        float newHeight;
        if (imageWidth > imageHeight) {
            // case : wide image
            newWidth = canvasWidth;
            newHeight = (newWidth * imageHeight) / imageWidth;
        } else {
            // case : tall image
            newHeight = canvasHeight;
            newWidth = (newHeight * imageWidth) / imageHeight;
        }

        boolean shouldUpScale = newWidth > imageWidth || newHeight > imageHeight;

        if (!shouldUpScale) {
            // down-scaling to fit the view; larger views keep the original bitmap
            float scaleRatio = newWidth / imageWidth;

            Bitmap simpleBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
            Canvas simpleCanvas = new Canvas(simpleBitmap);

            Matrix simpleMatrix = new Matrix();
            // The vertical shift is newHeight - imageHeight * scaleRatio over 2; in both branches
            // newHeight equals imageHeight * scaleRatio, so it works out to zero.
            simpleMatrix.postTranslate(0, (newHeight - (imageHeight * scaleRatio)) / 2);
            simpleMatrix.preScale(scaleRatio, scaleRatio);

            Paint simplePaint = new Paint();
            simplePaint.setFilterBitmap( true);
            simpleCanvas.drawBitmap(originalBitmap, simpleMatrix, simplePaint);

            isImageResized = true;
            return simpleBitmap;
        }

        return originalBitmap;
    }

    /**
     * Writes the bitmap as PNG to the app-private file BITMAP_EDITED; failures are only printed.
     */
    public void saveBmEditedToInternalStorage(Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = openFileOutput("BITMAP_EDITED", MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public Bitmap getBmEditedFromInternalStorage() {
        try {
            FileInputStream fis = openFileInput("BITMAP_EDITED");
            Bitmap b = BitmapFactory.decodeStream(fis);
            fis.close();
            return b;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empties the history and redo lists and disables both buttons; anything already drawn into
     * lastEditedBitmap stays.
     */
    public void resetPathArrays() {
        binding.imgUndo.setEnabled(false);
        binding.imgRedo.setEnabled(false);

        targetPointsArray.clear();
        redoTargetPointsArray.clear();

        paths.clear();
        brushSizes.clear();
        erasing.clear();

        redoPaths.clear();
        redoBrushSizes.clear();
        redoErasing.clear();
    }
    /**
     * Records the current edit; at UNDO_LIMIT the oldest entry is drawn into lastEditedBitmap and
     * dropped first, so 10 entries plus a new stroke give 9 plus 1. The path and point list are
     * handed over and replaced, keeping all four lists the same length.
     */
    private void addDrawingPathToArrayList() {
        if (paths.size() >= UNDO_LIMIT) {
            // Must run before the removals, as it reads index 0 of the lists.
            UpdateLastEditedBitmapForUndoLimit();
            targetPointsArray.remove(0);
            paths.remove(0);
            erasing.remove(0);
            brushSizes.remove(0);
        }
        if (paths.size() == 0) {
            // The first entry makes undo possible, and a new edit leaves nothing to redo.
            binding.imgUndo.setEnabled(true);
            binding.imgRedo.setEnabled(false);
        }

        if (DRAWING_MODE == MODE_ERASER) {
            erasing.add(1);
        } else if (DRAWING_MODE == MODE_RESTORE) {
            erasing.add(2);
        } else if (DRAWING_MODE == MODE_CUTOUT || DRAWING_MODE == 3) {
            erasing.add(6);
        } else if (DRAWING_MODE == MODE_LASSO) {
            erasing.add(7);
        }

        brushSizes.add(UPDATED_BRUSH_SIZE);
        paths.add(drawingPath);
        drawingPath = new Path();

        targetPointsArray.add(targetPoints);
        targetPoints = new Vector<>();
    }

    public void updateBrushWidth() {
        binding.brush.width = BRUSH_SIZE / 2;
        binding.brush.invalidate();
    }

    /**
     * Moves the brush circle by the change in offset so it stays at the same distance from the
     * finger; going from 250 to 300 moves centery by 50.
     */
    public void updateBrushOffset() {
        int newOffset = OFFSET;
        float oldOffset = binding.brush.offset;
        binding.brush.centery += (newOffset - oldOffset);
        binding.brush.offset = newOffset;
        binding.brush.invalidate();
    }

    /**
     * Applies only entry 0, as the loop runs once, to lastEditedBitmap using the same drawing
     * rules as UpdateCanvas.
     */
    public void UpdateLastEditedBitmapForUndoLimit() {

        Canvas localCanvas = new Canvas( lastEditedBitmap);
        for (int i = 0; i < 1; i++) {
            int updated_brush_size = brushSizes.get(i);
            int operation = erasing.get(i);
            Paint paint = new Paint();

            if (softEdge) {
                paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
            } else {
                paint.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
            }

            if (operation == 1) {
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias( true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth( updated_brush_size);
                localCanvas.drawPath(paths.get(i), paint);
            } else if (operation == 2) {
                paint.setStrokeWidth(updated_brush_size);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias( true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                BitmapShader shader = new BitmapShader(resizedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setColor(Color.WHITE);
                paint.setShader(shader);
                localCanvas.drawPath(paths.get(i), paint);
            } else {
                if (operation == 7) {
                    Bitmap paintedBmp = lastEditedBitmap.copy(lastEditedBitmap.getConfig(), true);
                    new Canvas(paintedBmp).drawBitmap(lastEditedBitmap, 0, 0, null);


                    Canvas c = new Canvas( lastEditedBitmap);
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Paint maskPaint = new Paint();
                    maskPaint.setAntiAlias( true);
                    c.drawPath(paths.get(i), maskPaint);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    c.drawBitmap(paintedBmp, 0, 0, maskPaint);
                } else if (operation == 6) {
                    Vector<Point> targetPointsLocal = targetPointsArray.get(i);
                    for (int j = 0; j < targetPointsLocal.size(); j++) {
                        Point p = targetPointsLocal.get(j);
                        lastEditedBitmap.setPixel(p.x, p.y, Color.TRANSPARENT);
                    }
                }
            }

        }
    }

    /**
     * Blocks touches and shows the progress bar, then waits 100 ms so those changes can show
     * before the fill runs on the main thread.
     */
    private void applyFloodFillWithProgressBar() {
        binding.llThresholdContainer.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        binding.sbThreshold.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A tolerance re-run first removes the previous fill, so the new one starts again
                // from the same seed.
                if (isAsyncExecuteForThresholdChange) {
                    undoForThresholdChange();
                }
                FloodFill(bitmapMaster, new Point(targetValueX, targetValueY), bitmapMaster.getPixel(targetValueX, targetValueY), Color.TRANSPARENT);
                if (isBitmapUpdated) {
                    addDrawingPathToArrayList();
                    // A recorded fill is a new edit, so redo history is dropped.
                    resetRedoPathArrays();
                    binding.imgUndo.setEnabled(true);
                    binding.imgRedo.setEnabled(false);
                }

                // Another 100 ms later touch is re-enabled; the threshold panel comes back only if
                // the tool is still cutout.
                new Handler().postDelayed(new autoRunnable(), 100);

            }

            class autoRunnable implements Runnable {
                @Override
                public void run() {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    if (DRAWING_MODE == MODE_CUTOUT) {
                        binding.llThresholdContainer.setVisibility(View.VISIBLE);
                    }
                    binding.sbThreshold.setEnabled(true);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        }, 100);
    }

    /**
     * Scans every pixel column by column, clearing matches and recording each in targetPoints; the
     * cost grows with width times height.
     */
    public void rePlaceAcolorOfBitmap(Bitmap bmp, int targetColor, int newColor) {
        for (int x = 0; x < bmp.getWidth(); x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                if (compareColor(bmp.getPixel(x, y), targetColor)) {
                    bmp.setPixel(x, y, newColor);
                    targetPoints.add(new Point(x, y));
                }
            }
        }
        binding.drawingImageView.invalidate();
    }

    /**
     * Only the exact value 0 counts as transparent and never matches. Alpha is ignored; at
     * TOLERANCE 25, (200,100,50) and (220,90,70) differ by 20, 10 and 20 and match, while a red
     * difference of 30 does not.
     */
    public boolean compareColor(int color1, int color2) {
        if (color1 == Color.TRANSPARENT) {
            return false;
        }
        if (color2 == Color.TRANSPARENT) {
            return false;
        }
        if (color1 == color2) {
            return true;
        }
        int redError  = Math.abs(Color.red(color1) - Color.red(color2));
        int greenError  = Math.abs(Color.green(color1) - Color.green(color2));
        int blueError = Math.abs(Color.blue(color1) - Color.blue(color2));
        if (redError <= TOLERANCE && greenError <= TOLERANCE && blueError <= TOLERANCE) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Uses a fixed box of colours clamped to 0..255: red 240 with tolerance 30 accepts reds 210 to
     * 255.
     */
    public void rePlaceColor(Bitmap bmp, int red, int green, int blue, int tolerance) {
        int red1 = Math.max(red - tolerance, 0);
        int green1 = Math.max(green - tolerance, 0);
        int blue1 = Math.max(blue - tolerance, 0);
        int red2 = Math.min(red + tolerance, 255);
        int green2 = Math.min(green + tolerance, 255);
        int blue2 = Math.min(blue + tolerance, 255);

        for (int x = 0; x < bmp.getWidth(); x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                int pixel = bmp.getPixel(x, y);
                int pixelRed = (pixel >> 16) & 0xFF;
                int pixelGreen = (pixel >> 8) & 0xFF;
                int pixelBlue = pixel & 0xFF;
                if ((pixelRed >= red1 && pixelRed <= red2)
                        && (pixelGreen >= green1 && pixelGreen <= green2)
                        && (pixelBlue >= blue1 && pixelBlue <= blue2)) {
                    bmp.setPixel(x, y, Color.TRANSPARENT);
                    targetPoints.add(new Point(x, y));
                }
            }
        }
        binding.drawingImageView.invalidate();
    }

    public void undoForThresholdChange() {
        // Reverts only when the newest stroke is a pixel-clear stroke. Its pixels are restored
        // from the unedited resizedBitmap and its entries removed from all four lists; the
        // remaining strokes are then replayed, so pixels that earlier strokes had partly erased
        // are not left fully opaque.
        int index = paths.size() - 1;
        // Expects at least one entry; with an empty history index is -1 and the get throws.
        int lastMode = erasing.get(index);
        if (lastMode == 6) {
            Vector<Point> localTargetPoints = targetPointsArray.get(index);
            for (int i = 0; i < localTargetPoints.size(); i++) {
                Point p = localTargetPoints.get(i);
                // The master and resizedBitmap have the same size, so recorded coordinates address
                // the same pixel in both.
                bitmapMaster.setPixel(p.x, p.y, resizedBitmap.getPixel(p.x, p.y));
            }
            targetPointsArray.remove(index);
            paths.remove(index);
            erasing.remove(index);
            brushSizes.remove(index);
            UpdateCanvas(false);
        }
    }
    /**
     * Queue-based scanline fill: each polled point fills left from itself and right from x + 1,
     * queuing matching pixels above and below. A transparent seed clears isBitmapUpdated and
     * records nothing.
     */
    private void FloodFill(Bitmap image, Point node, int targetColor, int replacementColor) {
        if (targetColor == Color.TRANSPARENT) {
            isBitmapUpdated = false;
            return;
        }
        LinkedList<Point> nodes = new LinkedList<Point>();
        nodes.add(node);
        while (nodes.size() > 0) {
            Point current = nodes.poll();
            // skip pixels that no longer match
            if (!compareColor(image.getPixel(current.x, current.y), targetColor)) {
                continue;
            }
            // Moving To Right
            Point temp = new Point(current.x + 1, current.y);
            // Moving To Left
            while ((current.x >= 0) && compareColor(image.getPixel(current.x, current.y), targetColor)) {
                // Filled pixels become transparent, which compareColor never matches, so no pixel
                // is filled twice and the loop ends.
                image.setPixel(current.x, current.y, replacementColor);
                targetPoints.add(new Point(current.x, current.y));
                if ((current.y > 0) && compareColor(image.getPixel(current.x, current.y - 1), targetColor)) {
                    nodes.add(new Point(current.x, current.y - 1));
                }
                if ((current.y < image.getHeight() - 1) && compareColor(image.getPixel(current.x, current.y + 1), targetColor)) {
                    nodes.add(new Point(current.x, current.y + 1));
                }
                current.x--;
            }
            while ((temp.x < image.getWidth()) && compareColor(image.getPixel(temp.x, temp.y), targetColor)) {
                image.setPixel(temp.x, temp.y, replacementColor);
                targetPoints.add(new Point(temp.x, temp.y));
                if ((temp.y > 0) && compareColor(image.getPixel(temp.x, temp.y - 1), targetColor)) {
                    nodes.add(new Point(temp.x, temp.y - 1));
                }
                if ((temp.y < image.getHeight() - 1) && compareColor(image.getPixel(temp.x, temp.y + 1), targetColor)) {
                    nodes.add(new Point(temp.x, temp.y + 1));
                }
                temp.x++;
            }
        }
    }

    /**
     * Clears only the redo side, used whenever a new edit makes redo meaningless.
     */
    public void resetRedoPathArrays() {
        binding.imgRedo.setEnabled(false);

        redoTargetPointsArray.clear();

        redoPaths.clear();
        redoBrushSizes.clear();
        redoErasing.clear();
    }
    public float getImageViewZoom() {
        return binding.drawingImageView.getCurrentZoom();
    }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED.
     */
    public boolean hasInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
                || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Sends each gesture to panning, a freehand stroke, or a tap tool that acts on release.
     */
    private class mainTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent m) {
            int actionType = m.getAction();
            // Panning wins while pan mode is on, or when a second finger arrives before the stroke
            // reaches 20 move events.
            if (isPanning || (m.getPointerCount() != 1 && !IS_MULTIPLE_TOUCH_ERASING)) {
                if (INITIAL_DRAWING_COUNT > 0) {
                    // A stroke cut short by panning is undone: eraser and restore replay the
                    // history to wipe the live-drawn path, and lasso clears its preview line.
                    if (DRAWING_MODE == MODE_ERASER || DRAWING_MODE == MODE_RESTORE) {
                        UpdateCanvas(false);
                        drawingPath.reset();
                    } else if (DRAWING_MODE == MODE_LASSO) {
                        binding.brush.lessoLineDrawingPath.reset();
                        binding.brush.invalidate();
                    }
                    INITIAL_DRAWING_COUNT = 0;
                }
                binding.drawingImageView.onTouchEvent(m);
                MODE = MODE_MOVE;
            } else if (actionType == MotionEvent.ACTION_DOWN) {
                isTouchOnBitmap = false;
                binding.drawingImageView.onTouchEvent(m);
                MODE = MODE_ERASER;
                INITIAL_DRAWING_COUNT = 0;
                IS_MULTIPLE_TOUCH_ERASING = false;
                if (DRAWING_MODE == MODE_ERASER || DRAWING_MODE == MODE_RESTORE || DRAWING_MODE == MODE_LASSO) {
                    moveToPoint((TouchImageView) v, bitmapMaster, m.getX(), m.getY());
                }

                if (DRAWING_MODE == MODE_LASSO) {
                    binding.brush.resetLessoLineDrawingPath(m.getX(), m.getY());
                }
                updateBrush(m.getX(), m.getY());
            } else if (actionType == MotionEvent.ACTION_MOVE) {
                // Moves draw only when touch down started a drawing gesture, so a gesture that
                // became panning draws nothing.
                if (MODE == MODE_ERASER) {
                    currentX = m.getX();
                    currentY = m.getY();
                    if (DRAWING_MODE == MODE_LASSO) {
                        binding.brush.addLineToLessoLineDrawingPath(m.getX(), m.getY());
                    }
                    updateBrush(currentX, currentY);
                    if (DRAWING_MODE == MODE_ERASER || DRAWING_MODE == MODE_RESTORE || DRAWING_MODE == MODE_LASSO) {
                        lineTopoint((TouchImageView) v, bitmapMaster, currentX, currentY);
                        if (DRAWING_MODE != MODE_LASSO) {
                            drawOnTouchMove();
                        }
                    }
                }
            } else if (actionType == MotionEvent.ACTION_UP || actionType == MotionEvent.ACTION_POINTER_UP) {
                if (MODE == MODE_ERASER) {
                    if (DRAWING_MODE == MODE_CUTOUT) {
                        // Each cutout tap starts at tolerance 25; setProgress triggers only
                        // onProgressChanged, so it does not start a second fill.
                        TOLERANCE = 25;
                        binding.sbThreshold.setProgress(TOLERANCE);
                        applyFloodFil(m.getX(), m.getY());
                    } else if (DRAWING_MODE == 3) {
                        applyRePlaceColor(m.getX(), m.getY());
                    } else if ((DRAWING_MODE == MODE_ERASER || DRAWING_MODE == MODE_RESTORE || DRAWING_MODE == MODE_LASSO) && INITIAL_DRAWING_COUNT > 0) {
                        if (DRAWING_MODE == MODE_LASSO) {
                            binding.brush.lessoLineDrawingPath.reset();
                            binding.brush.invalidate();
                            if (isTouchOnBitmap) {
                                applyLasso();
                            }
                        }

                        if (isTouchOnBitmap) {
                            addDrawingPathToArrayList();
                        }
                    }
                }

                IS_MULTIPLE_TOUCH_ERASING = false;
                INITIAL_DRAWING_COUNT = 0;
                MODE = MODE_NONE;
            }

            // The panning branch never reaches the release handler above, so MODE is cleared here
            // for every release.
            if (actionType == MotionEvent.ACTION_UP || actionType == MotionEvent.ACTION_POINTER_UP) {
                MODE = MODE_NONE;
            }

            return true;
        }
    }
    /**
     * Blocks touches, writes highResolutionOutput as PNG off the main thread, then picks the next
     * screen from the "type" extra.
     */
    private class imageSaveByAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        @Override
        protected String doInBackground(String... params) {
            // Sent through handler because doInBackground does not run on the main thread.
            handler.sendEmptyMessage(START);
            String path = "";
            try {
                path = savePhoto(highResolutionOutput);
            } catch (Exception e) {
                // An empty path tells onPostExecute that saving failed.
                return "";
            }
            return path;
        }
        @Override
        protected void onPostExecute(String path) {
            handler.sendEmptyMessage(FINISH);
            SAVE_COUNT++;
            // Touch is re-enabled before the failure check, so the early return still leaves the
            // screen usable.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // CHOOSE_PIC_CUTOUT_PS returns the saved path to the caller. CHOOSE_PIC_ID opens the ID
            // photo screen.
            // Anything else opens the background screen with a one-item path list.
            int type = getIntent().getIntExtra("type", 0);
            // CHOOSE_PIC_ID goes on with highResolutionOutput in memory; the others need the written
            // file.
            if (isEmpty(path) && type != MainActivity.CHOOSE_PIC_ID) {
                showShortToast("保存失败");
                return;
            }
            if (type == MainActivity.CHOOSE_PIC_CUTOUT_PS) {
                Intent intent = getIntent();
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
            } else if (type == MainActivity.CHOOSE_PIC_ID) {
                startActivity(IdPhotoActivity.class);
            } else {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                Intent intent = new Intent(PSActivity.this, BgActivity.class);
                // BgActivity receives the list as a Serializable extra under "path".
                intent.putExtra("path", (Serializable) paths);
                startActivity(intent);
            }
        }
    }
    private class tolerenceSeekbarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        /**
         * Acts only on release and only for the two tap tools; TOLERANCE is updated even when
         * there is no fill to redo.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (DRAWING_MODE == 3 || DRAWING_MODE == MODE_CUTOUT) {
                TOLERANCE = seekBar.getProgress();
                if (!isBitmapUpdated) {
                    return;
                }
                if (DRAWING_MODE == MODE_CUTOUT) {
                    // A cutout fill at 25 redone at 40 first restores the old fill's pixels, then
                    // refills from the same seed with the wider tolerance.
                    isAsyncExecuteForThresholdChange = true;
                    applyFloodFillWithProgressBar();
                } else if (DRAWING_MODE == 3) {
                    rePlaceAcolorOfBitmap(bitmapMaster, bitmapMaster.getPixel(targetValueX, targetValueY), Color.TRANSPARENT);
                }
            }
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    }
    private class offsetChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates live while the thumb moves, keeping the brush circle in step.
            OFFSET = progress;
            updateBrushOffset();
        }
    }
    private class brushSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps progress 0..150 to a diameter of 20..170 screen pixels; strokes already
            // recorded keep their own widths.
            BRUSH_SIZE = 20 + progress;
            updateBrushWidth();
        }
    }
}

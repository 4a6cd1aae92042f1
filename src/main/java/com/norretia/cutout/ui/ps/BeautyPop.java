/*
 * Edits a copy of a picture with skin smoothing and four reshaping bands, each band kept at its
 * own strength in degrees. The sliders only record values while they move. When a drag ends,
 * applyEdits rebuilds the result from the unchanged original, so the edits never pile up. The
 * shape button and the four part buttons switch which slider is shown. Reset and save both work on
 * the latest result kept in edited.
 */
package com.norretia.cutout.ui.ps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.norretia.cutout.R;
import com.norretia.cutout.base.BasePop;
import com.norretia.cutout.databinding.BeautyPopBinding;
import com.norretia.cutout.editor.filterscolor.DegreeSeekBar;

/**
 * Full-screen beauty editor: skin smoothing (intensitySmooth) and reshaping of face, waist, boobs
 * and hip (intensityTwoDirection, -100 to 100, negative slims). Holding compare shows the original,
 * reset drops every change, save hands the edited bitmap to onBeautySave and closes.
 */
public class BeautyPop extends BasePop {
    /**
     * Each part constant is an index into both degrees and PART_CENTER.
     */
    private static final int PART_FACE = 0;
    private static final int PART_WAIST = 1;
    private static final int PART_BOOBS = 2;
    private static final int PART_HIP = 3;
    // Vertical centre of each part's band, as a fraction of the picture height.
    private static final float[] PART_CENTER = {0.2f, 0.5f, 0.38f, 0.62f};
    /**
     * Each band reaches 12% of the picture height above and below its centre. On a picture 1000
     * pixels tall, the face band runs from 80 to 320.
     */
    private static final float BAND_HALF_HEIGHT = 0.12f;
    /**
     * The mesh has 24 cells each way, which makes a grid of 25 by 25 vertices.
     */
    private static final int MESH = 24;

    BeautyPopBinding binding;

    /**
     * The original is never changed. edited starts as the same object and is replaced by each new
     * result.
     */
    private Bitmap original;
    private Bitmap edited;
    private OnBeautySave onBeautySave;
    /**
     * Holds the strength of each part, from -100 to 100, with 0 meaning no change.
     */
    private final int[] degrees = new int[4];
    /**
     * The smoothing strength, from 0 to 100.
     */
    private int smooth = 0;
    private int currentPart = PART_FACE;
    private boolean smoothMode = false;

    public interface OnBeautySave {
        void onBeautySave(Bitmap bitmap);
    }

    public BeautyPop(Context context, Bitmap bitmap, OnBeautySave onBeautySave) {
        super(context);
        // Fields are only set after super(), so everything that needs them runs here.
        this.original = bitmap;
        this.edited = bitmap;
        this.onBeautySave = onBeautySave;
        binding.photoEditorView.setSource(bitmap);
        // The popup opens on the face band with the reshape slider shown.
        selectPart(PART_FACE);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = BeautyPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.beauty_pop));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        binding.loadingView.setVisibility(View.GONE);
        binding.intensityTwoDirection.setDegreeRange(-100, 100);
        binding.intensitySmooth.setMax(100);

        binding.imgClose.setOnClickListener(v -> dismiss());
        // Save passes the current result, which is the original object if nothing was applied, and
        // then closes even when no callback was given.
        binding.imgSave.setOnClickListener(v -> {
            if (onBeautySave != null && edited != null) {
                onBeautySave.onBeautySave(edited);
            }
            dismiss();
        });
        // Reset zeroes all stored strengths and shows the original again without running
        // applyEdits.
        binding.reset.setOnClickListener(v -> {
            for (int i = 0; i < degrees.length; i++) degrees[i] = 0;
            smooth = 0;
            binding.intensitySmooth.setProgress(0);
            binding.intensityTwoDirection.setCurrentDegrees(0);
            edited = original;
            binding.photoEditorView.setBitmap(original);
        });
        // Returning true takes the whole press, so the matching up or cancel event arrives here
        // and hides the original again.
        binding.compare.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                binding.photoEditorView.showSource(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                binding.photoEditorView.showSource(false);
            }
            return true;
        });

        binding.shape.setOnClickListener(v -> {
            // Toggles between skin smoothing and reshaping.
            smoothMode = !smoothMode;
            showControls();
        });
        binding.wrapFace.setOnClickListener(v -> selectPart(PART_FACE));
        binding.wrapWaist.setOnClickListener(v -> selectPart(PART_WAIST));
        binding.wrapBoobs.setOnClickListener(v -> selectPart(PART_BOOBS));
        binding.wrapHip.setOnClickListener(v -> selectPart(PART_HIP));

        binding.intensityTwoDirection.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScroll(int currentDegrees) {
                // A drag only stores the value here. The costly rebuild waits for onScrollEnd.
                degrees[currentPart] = currentDegrees;
            }

            @Override
            public void onScrollEnd() {
                // The final value is read from the bar when the drag ends, then the picture is
                // rebuilt once.
                degrees[currentPart] = binding.intensityTwoDirection.getCurrentDegrees();
                applyEdits();
            }
        });
        binding.intensitySmooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is only stored here; onStopTrackingTouch rebuilds the picture.
                smooth = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                smooth = seekBar.getProgress();
                applyEdits();
            }
        });
    }

    private void selectPart(int part) {
        currentPart = part;
        smoothMode = false;
        binding.face.setSelected(part == PART_FACE);
        binding.tvFace.setSelected(part == PART_FACE);
        binding.waist.setSelected(part == PART_WAIST);
        binding.tvWaist.setSelected(part == PART_WAIST);
        binding.boobs.setSelected(part == PART_BOOBS);
        binding.tvBoobs.setSelected(part == PART_BOOBS);
        binding.seat.setSelected(part == PART_HIP);
        binding.tvSeat.setSelected(part == PART_HIP);
        // The bar is loaded with this part's stored strength, so switching parts keeps each part's
        // own value.
        binding.intensityTwoDirection.setCurrentDegrees(degrees[part]);
        showControls();
    }

    private void showControls() {
        binding.intensitySmooth.setVisibility(smoothMode ? View.VISIBLE : View.GONE);
        binding.intensityTwoDirection.setVisibility(smoothMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the edited picture from the original: smoothing first, then each part's reshape.
     */
    private void applyEdits() {
        if (original == null) return;
        try {
            // Each rebuild starts from the original so earlier results are never processed again.
            Bitmap result = original;
            if (smooth > 0) {
                result = smoothBitmap(result, smooth);
            }
            // The parts are applied in index order, face, waist, boobs and hip, and each reshape
            // works on the result of the one before.
            for (int part = 0; part < degrees.length; part++) {
                if (degrees[part] != 0) {
                    result = reshape(result, PART_CENTER[part], degrees[part]);
                }
            }
            edited = result;
            binding.photoEditorView.setBitmap(result);
        } catch (OutOfMemoryError | RuntimeException e) {
            e.printStackTrace();
            showShortToast("处理失败");
        }
    }

    /**
     * Blends a blurred copy (down- then up-scaled) over the picture. Level 100 gives an 80% blend.
     */
    private static Bitmap smoothBitmap(Bitmap src, int level) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Shrinking to a sixth and scaling back up with filtering blurs the picture, so 600 by 400
        // goes through 100 by 66. Math.max keeps the small copy at least 1 pixel wide and tall for
        // tiny inputs.
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, w / 6), Math.max(1, h / 6), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, w, h, true);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The blur is drawn at alpha 255 × 0.8 × level / 100, so level 100 gives 204 and level 50
        // gives 102.
        paint.setAlpha((int) (255 * 0.8f * level / 100f));
        canvas.drawBitmap(blurred, 0, 0, paint);
        return out;
    }

    /**
     * Widens (degree > 0) or narrows (degree < 0) a horizontal band around centerY towards the
     * middle of the picture. The effect fades to nothing at the band edges and the picture sides.
     */
    private static Bitmap reshape(Bitmap src, float centerY, int degree) {
        int w = src.getWidth();
        int h = src.getHeight();
        // The strength scales to a factor between -0.15 and 0.15.
        float k = degree / 100f * 0.15f;
        float cy = h * centerY;
        float bh = h * BAND_HALF_HEIGHT;
        float[] verts = new float[(MESH + 1) * (MESH + 1) * 2];
        int index = 0;
        for (int row = 0; row <= MESH; row++) {
            float y = h * row / (float) MESH;
            float dy = (y - cy) / bh;
            // The vertical weight is 1 on the band's centre line and falls off as a parabola to 0
            // at the band edges and beyond.
            float wy = Math.abs(dy) >= 1 ? 0 : (1 - dy * dy);
            for (int col = 0; col <= MESH; col++) {
                float x = w * col / (float) MESH;
                // The horizontal weight is a sine that is 0 at both sides and 1 in the middle, so
                // the picture's edges never move.
                float wx = (float) Math.sin(Math.PI * x / w);
                // Points move away from the middle when k is positive and towards it when k is
                // negative. With w 1000, x 750 on the band centre and k 0.15, the point moves to
                // 750 + 250 × 0.15 × 0.707, which is about 776.5.
                float nx = x + (x - w / 2f) * k * wy * wx;
                // Clamping keeps every vertex inside the output picture.
                verts[index++] = Math.max(0, Math.min(w, nx));
                // Only x changes, so rows keep their height and the warp is horizontal only.
                verts[index++] = y;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // drawBitmapMesh spreads the source evenly over the grid and draws each cell at the moved
        // vertices, so a band whose vertices move outward looks wider.
        canvas.drawBitmapMesh(src, MESH, MESH, verts, 0, null, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}

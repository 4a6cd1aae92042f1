/*
 * Call order: construct, then initShader once the EGL context is current on this thread, then
 * drawFrame for each frame. initShader keeps the bitmaps and, when GL is on, builds the program
 * and uploads both bitmaps as textures. drawFrame draws the quad with that program into the
 * current surface; when GL is off or a GL call throws, it runs blendOnCpu instead and leaves the
 * result in EGLUtils.cpuFrame for swap to post. The GLSL ch function and the Java blend switch
 * hold the same formula for each index, so a change to one must be made in the other.
 */
package com.norretia.cutout.ui.bg.fillter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Blends an overlay (bitmaps[1]) onto a background (bitmaps[0]) with one of the modes in
 * {@link #names} (index = mode), drawing a full-screen quad with GLES 2 into the current EGL
 * surface. Without a GL context (see EGLUtils) the same formulas run on the CPU.
 */
public class BitmapRenderer {
    private static final String TAG = "BitmapRenderer";

    /**
     * The index here is the mode number drawFrame takes, and the array length sets its clamp
     * range; the shader and blend each hard-code twelve branches, so a name added without a
     * formula falls into the last one.
     */
    public static String[] names = {"正常", "正片叠底", "滤色", "叠加", "柔光", "强光", "变暗", "变亮", "颜色加深", "颜色减淡", "差值", "排除"};

    /**
     * Positions are already clip-space corners, so the vertex shader passes them and the texture
     * coordinates through unchanged.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTexCoord = aTexCoord;\n" +
            "}\n";

    /**
     * ch compares the float uMode with half-step thresholds, so a whole number such as 3.0 lands
     * in exactly one branch despite float precision. The blended colour is then mixed toward the
     * base by the overlay alpha, and output alpha is the source-over sum, e.g. base.a 0 and over.a
     * 0.5 give 0.5.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uBase;\n" +
            "uniform sampler2D uBlend;\n" +
            "uniform float uMode;\n" +
            "float ch(float a, float b, float m) {\n" +
            "    if (m < 0.5) return b;\n" +
            "    if (m < 1.5) return a * b;\n" +
            "    if (m < 2.5) return 1.0 - (1.0 - a) * (1.0 - b);\n" +
            "    if (m < 3.5) return a < 0.5 ? 2.0 * a * b : 1.0 - 2.0 * (1.0 - a) * (1.0 - b);\n" +
            "    if (m < 4.5) return b < 0.5 ? 2.0 * a * b + a * a * (1.0 - 2.0 * b) : 2.0 * a * (1.0 - b) + sqrt(a) * (2.0 * b - 1.0);\n" +
            "    if (m < 5.5) return b < 0.5 ? 2.0 * a * b : 1.0 - 2.0 * (1.0 - a) * (1.0 - b);\n" +
            "    if (m < 6.5) return min(a, b);\n" +
            "    if (m < 7.5) return max(a, b);\n" +
            "    if (m < 8.5) return b <= 0.0 ? 0.0 : 1.0 - min(1.0, (1.0 - a) / b);\n" +
            "    if (m < 9.5) return b >= 1.0 ? 1.0 : min(1.0, a / (1.0 - b));\n" +
            "    if (m < 10.5) return abs(a - b);\n" +
            "    return a + b - 2.0 * a * b;\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 base = texture2D(uBase, vTexCoord);\n" +
            "    vec4 over = texture2D(uBlend, vTexCoord);\n" +
            "    vec3 mixed = vec3(ch(base.r, over.r, uMode), ch(base.g, over.g, uMode), ch(base.b, over.b, uMode));\n" +
            "    vec3 rgb = mix(base.rgb, mixed, over.a);\n" +
            "    float alpha = base.a + over.a * (1.0 - base.a);\n" +
            "    gl_FragColor = vec4(rgb, alpha);\n" +
            "}\n";

    // Top-left of the quad samples the first bitmap row, so ImageReader rows come out upright.
    private static final float[] VERTICES = {-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f};
    /**
     * Drawn as a four-vertex triangle strip, each texture coordinate pairing with the vertex at
     * the same index.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    private final Context context;
    private Bitmap[] bitmaps;
    private int program;
    private int[] textures;
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texBuffer;

    public BitmapRenderer(Context context) {
        this.context = context;
        // glVertexAttribPointer reads from direct buffers in native byte order; position(0) after
        // put rewinds so GL starts at the first float.
        vertexBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VERTICES).position(0);
        texBuffer = ByteBuffer.allocateDirect(TEX_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texBuffer.put(TEX_COORDS).position(0);
    }

    /**
     * bitmaps[0] = background, bitmaps[1] = overlay. Must run on the thread whose EGL context is
     * current (after EGLUtils.initEGL).
     */
    public void initShader(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
        // Cleared before the GL check so a program or textures from an earlier context are never
        // drawn with.
        program = 0;
        textures = null;
        if (!EGLUtils.glAvailable) {
            return;
        }
        try {
            program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            textures = new int[2];
            GLES20.glGenTextures(2, textures, 0);
            for (int i = 0; i < 2; i++) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                // LINEAR filtering without mipmaps and CLAMP_TO_EDGE keep the texture complete
                // with only level 0 uploaded, which GLES 2 also requires for non-power-of-two
                // sizes.
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                // A short array or a null or recycled bitmap only skips the upload for that
                // texture; it does not abort set-up.
                Bitmap bmp = i < bitmaps.length ? bitmaps[i] : null;
                if (bmp != null && !bmp.isRecycled()) {
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "initShader failed: " + e);
            // A zero program makes drawFrame take the CPU path.
            program = 0;
        }
    }

    /**
     * Renders the blend with mode index modeIndex into a width x height viewport.
     */
    public void drawFrame(int width, int height, int modeIndex) {
        if (bitmaps == null) {
            return;
        }
        // Clamps into 0..11: 15 becomes 11 and -2 becomes 0.
        int mode = Math.max(0, Math.min(names.length - 1, modeIndex));
        // Both must hold, since GL can be current while the shader build failed.
        if (EGLUtils.glAvailable && program != 0) {
            try {
                GLES20.glViewport(0, 0, width, height);
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glUseProgram(program);
                int aPosition = GLES20.glGetAttribLocation(program, "aPosition");
                int aTexCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
                GLES20.glEnableVertexAttribArray(aPosition);
                // A stride of 8 bytes is two floats, one x,y or s,t pair per vertex.
                GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
                GLES20.glEnableVertexAttribArray(aTexCoord);
                GLES20.glVertexAttribPointer(aTexCoord, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
                // Sampler uniforms take texture unit numbers: uBase reads unit 0 and uBlend unit
                // 1, matching the glActiveTexture calls before them.
                GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uBase"), 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uBlend"), 1);
                GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uMode"), mode);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisableVertexAttribArray(aPosition);
                GLES20.glDisableVertexAttribArray(aTexCoord);
                // glFinish blocks until the draw completes, so the frame is finished before the
                // caller swaps buffers.
                GLES20.glFinish();
                return;
            } catch (Throwable e) {
                Log.w(TAG, "drawFrame failed, using CPU: " + e);
            }
        }
        // Reached when GL is off, the program is missing or a GL call threw. The value is null
        // when blendOnCpu rejects its input, and swap then posts nothing.
        EGLUtils.cpuFrame = blendOnCpu(width, height, mode);
    }

    /**
     * CPU version of the fragment shader, used where GL is missing.
     */
    public Bitmap blendOnCpu(int width, int height, int mode) {
        if (width <= 0 || height <= 0 || bitmaps == null || bitmaps.length < 2 || bitmaps[0] == null || bitmaps[1] == null) {
            return null;
        }
        // Both are scaled to the output size so index i in the two pixel arrays names the same
        // position.
        Bitmap base = Bitmap.createScaledBitmap(bitmaps[0], width, height, true);
        Bitmap over = Bitmap.createScaledBitmap(bitmaps[1], width, height, true);
        int[] a = new int[width * height];
        int[] b = new int[width * height];
        base.getPixels(a, 0, width, 0, 0, width, height);
        over.getPixels(b, 0, width, 0, 0, width, height);
        for (int i = 0; i < a.length; i++) {
            int pa = a[i];
            int pb = b[i];
            // The unsigned shift keeps alpha in 0..255: 0xFF000000 >> 24 would give -1, while >>>
            // gives 255.
            float oa = (pb >>> 24) / 255f;
            float ba = (pa >>> 24) / 255f;
            int r = channel(pa >> 16 & 0xFF, pb >> 16 & 0xFF, mode, oa);
            int g = channel(pa >> 8 & 0xFF, pb >> 8 & 0xFF, mode, oa);
            int bl = channel(pa & 0xFF, pb & 0xFF, mode, oa);
            // Source-over alpha: ba 0 and oa 0.5 give 0.5, and Math.round(127.5f) gives 128.
            int alpha = Math.round((ba + oa * (1f - ba)) * 255f);
            // Array a is reused as output, which works because a[i] is read into pa before it is
            // overwritten.
            a[i] = alpha << 24 | r << 16 | g << 8 | bl;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(a, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Works in 0..1 floats, then mixes from the base toward the blended value by overlay alpha.
     * For example, mode 1 with a = b = 0.5 gives m = 0.25, and overAlpha 0.5 gives v = 0.375,
     * which rounds to 96.
     */
    private static int channel(int ia, int ib, int mode, float overAlpha) {
        float a = ia / 255f;
        float b = ib / 255f;
        float m = blend(a, b, mode);
        float v = a + (m - a) * overAlpha;
        // The clamp keeps float rounding from pushing a value past 0 or 255.
        return Math.max(0, Math.min(255, Math.round(v * 255f)));
    }

    static float blend(float a, float b, int mode) {
        switch (mode) {
            case 0:
                return b;
            case 1:
                return a * b;
            case 2:
                return 1f - (1f - a) * (1f - b);
            case 3:
                return a < 0.5f ? 2f * a * b : 1f - 2f * (1f - a) * (1f - b);
            case 4:
                return b < 0.5f ? 2f * a * b + a * a * (1f - 2f * b) : 2f * a * (1f - b) + (float) Math.sqrt(a) * (2f * b - 1f);
            case 5:
                return b < 0.5f ? 2f * a * b : 1f - 2f * (1f - a) * (1f - b);
            case 6:
                return Math.min(a, b);
            case 7:
                return Math.max(a, b);
            case 8:
                // The b <= 0 branch avoids dividing by zero; a = 0.5, b = 0.25 gives 0.5 / 0.25 =
                // 2, clamped to 1, so the result is 0.
                return b <= 0f ? 0f : 1f - Math.min(1f, (1f - a) / b);
            case 9:
                // Mirror guard for 1 - b reaching zero; a = 0.5, b = 0.5 gives 1.
                return b >= 1f ? 1f : Math.min(1f, a / (1f - b));
            case 10:
                return Math.abs(a - b);
            default:
                return a + b - 2f * a * b;
        }
    }

    /**
     * On a compile error the shader is deleted and the driver log is rethrown, which initShader
     * catches to fall back to the CPU path.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader compile failed: " + log);
        }
        return shader;
    }

    /**
     * A link failure deletes the program and throws the same way as a compile failure.
     */
    private static int createProgram(String vertex, String fragment) {
        int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertex);
        int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("program link failed: " + log);
        }
        return program;
    }
}

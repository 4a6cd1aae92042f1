package com.norretia.cutout.ui.bg.fillter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

/**
 * EGL 1.4 set-up on a window Surface (an ImageReader surface in BgActivity): display, GLES 2
 * context and window surface, made current on the calling thread. swap() posts the frame.
 * Where EGL is not available (e.g. JVM tests) the renderer blends on the CPU and swap() draws that
 * frame into the surface with a locked canvas instead.
 */
public class EGLUtils {
    private static final String TAG = "EGLUtils";
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    // Left null until initEGL so that constructing this class never touches the EGL natives.
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;
    private EGLSurface eglSurface;
    private Surface surface;

    /**
     * True when the last initEGL made a GL context current; read by BitmapRenderer on the same
     * thread.
     */
    static volatile boolean glAvailable = false;
    /**
     * Frame blended on the CPU when GL is not available; swap() draws it.
     */
    static volatile Bitmap cpuFrame;

    public void initEGL(Surface surface) {
        release();
        this.surface = surface;
        glAvailable = false;
        if (isJvmTest()) {
            // Robolectric answers EGL/GLES calls without rendering anything, so blend on the CPU.
            return;
        }
        try {
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY) {
                throw new RuntimeException("eglGetDisplay failed");
            }
            int[] version = new int[2];
            if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                throw new RuntimeException("eglInitialize failed");
            }
            int[] configAttribs = {
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL_RECORDABLE_ANDROID, 1,
                    EGL14.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            if (!EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] <= 0) {
                throw new RuntimeException("eglChooseConfig failed");
            }
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
                throw new RuntimeException("eglCreateContext failed");
            }
            int[] surfaceAttribs = {EGL14.EGL_NONE};
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, surfaceAttribs, 0);
            if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
                throw new RuntimeException("eglCreateWindowSurface failed");
            }
            if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                throw new RuntimeException("eglMakeCurrent failed");
            }
            glAvailable = true;
        } catch (Throwable e) {
            Log.w(TAG, "EGL not available, using CPU blending: " + e);
            glAvailable = false;
        }
    }

    private static boolean isJvmTest() {
        String fingerprint = Build.FINGERPRINT;
        return fingerprint != null && fingerprint.toLowerCase().contains("robolectric");
    }

    /**
     * Hands the rendered frame to the surface.
     */
    public void swap() {
        if (glAvailable) {
            try {
                EGL14.eglSwapBuffers(eglDisplay, eglSurface);
            } catch (Throwable e) {
                Log.w(TAG, "eglSwapBuffers failed: " + e);
            }
            return;
        }
        Bitmap frame = cpuFrame;
        if (surface == null || frame == null || !surface.isValid()) {
            return;
        }
        try {
            Canvas canvas = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? surface.lockHardwareCanvas() : surface.lockCanvas(null);
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            surface.unlockCanvasAndPost(canvas);
        } catch (Throwable e) {
            Log.w(TAG, "CPU frame post failed: " + e);
        }
    }

    public void release() {
        if (!glAvailable || eglDisplay == null) {
            eglDisplay = null;
            eglContext = null;
            eglSurface = null;
            glAvailable = false;
            return;
        }
        try {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
            }
            if (eglContext != null && eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            }
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        } catch (Throwable e) {
            Log.w(TAG, "EGL release failed: " + e);
        }
        eglDisplay = null;
        eglContext = null;
        eglSurface = null;
        glAvailable = false;
    }
}

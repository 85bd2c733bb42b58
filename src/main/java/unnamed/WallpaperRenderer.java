/*
 * Draws a layered, tilt-driven parallax wallpaper with OpenGL ES 2.0 as a GLSurfaceView renderer.
 * onSurfaceCreated compiles two shader programs, looks up their attribute and uniform slots and
 * builds one interleaved quad buffer. onSurfaceChanged reads settings, builds the projection and
 * view matrices, resets the sensor and, if no textures are ready yet, runs reinitialize. That path
 * creates texture names, decodes each layer image into a texture and derives per-layer depth,
 * offset and scale. onDrawFrame does nothing until isReady is set; after that it polls the sensor
 * angles, advances the animation phases and draws every layer through applyTransform, which
 * combines sensor tilt, animation offsets and the layer arrays into the shared mvpMatrix.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Build;
import android.util.Log;

import com.dalritro.pipi.wallpaper.gravity.core.common.ShadersNew;
import com.dalritro.pipi.wallpaper.gravity.core.objects.SettingsObject;
import com.dalritro.pipi.wallpaper.gravity.core.sensors.MySensorEventListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * All GL calls here need the GL context current on the calling thread, which is the thread
 * GLSurfaceView uses for these callbacks.
 */
public final class WallpaperRenderer implements GLSurfaceView.Renderer {
    private final int floatSize;
    /**
     * Bytes per vertex: five floats (x, y, z, u, v) of 4 bytes each, so 20.
     */
    private final int stride;
    /**
     * Float index, not bytes, where u and v start inside each vertex; used as a FloatBuffer
     * position.
     */
    private final int texOffset;
    private int animationType;
    private boolean animating;
    private final float[] projectionMatrix;
    private final float[] viewMatrix;
    private final float[] mvpMatrix;
    private final float[] modelMatrix;
    private float animPhase;
    private float batterySaveFactor;
    private float secondaryPhase;
    private float animOffset;
    private float parallaxStrength;
    private float swayAmount;
    private final LayerHost.LayerSource layerSource;
    private Context context;
    private int[] texturesA;
    private int[] texturesB;
    /**
     * Float position of x, y, z in the buffer; never assigned, so it stays 0.
     */
    private int positionOffset;
    /**
     * Two triangles, six vertices of x, y, z, u, v. v is 0 at the top edge and 1 at the bottom, so
     * images appear upright. Both triangles wind counter-clockwise, which back-face culling with
     * GL_CCW needs to keep them visible.
     */
    private final float[] quadVertices;
    private FloatBuffer vertexBuffer;
    private float[] layerWeights;
    private float[] layerOffsets;
    private float[] layerScales;
    /**
     * Per-layer parallax depth; loadLayers copies it from the layer weights.
     */
    private float[] layerDepths;
    private int program3D;
    private int program4D;
    private MySensorEventListener sensorListener;
    /**
     * Latest sensor angles, replaced each frame when a listener is set.
     */
    private RotationAngles sensorData;
    private float pitch;
    private float roll;
    /**
     * Tilt times 1.1, set by applyTransform and read only by drawBlendedLayer for its texture
     * offset.
     */
    private float pitchScale;
    private float rollScale;
    private float prevPitch;
    private float prevRoll;
    private float frustumLeft;
    private float frustumRight;
    private float frustumBottom;
    private float frustumTop;
    private float scaleLimit;
    private float pitchOffset;
    private float rollOffset;
    /**
     * Camera eye z; also the reference distance for layer scaling in loadLayers.
     */
    private float cameraZ;
    private float depthFactor;
    private float depthDirection;
    private int texCoord3DAttrib;
    private int texCoord4DAttrib;
    private int pos3DAttrib;
    private int pos4DAttrib;
    private int matrix3DUniform;
    private int matrix4DUniform;
    private int sampler3DUniform;
    private int sampler4DA;
    private int samplerBUniform;
    private int offset4DUniform;
    /**
     * Gates onDrawFrame; false while textures are being rebuilt or after release.
     */
    private boolean isReady;
    private FrameCallback frameCallback;
    private float gyroBiasX;
    private float gyroBiasY;
    /**
     * Never assigned, so it keeps the int default 0; the other three modes are 1, 2 and 3.
     */
    private int modeNone;

    private final int modeMirror;

    private final int modeTilt;

    private final int modeStatic;

    /**
     * Sets defaults only. The three-entry layer arrays are replaced by loadLayers once textures
     * load, and animationType is set here from modeNone (0) until refreshSettings overwrites it.
     */
    public WallpaperRenderer(Context context, LayerHost.LayerSource layerSource) {
        this.layerSource = layerSource;
        this.context = context;
        int i = 4;
        this.floatSize = i;
        this.stride = 5 * i;
        this.texOffset = 3;
        this.projectionMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.modelMatrix = new float[16];
        this.texturesA = new int[]{0, 0, 0};
        this.texturesB = new int[]{0, 0, 0};
        this.quadVertices = new float[]{-1.0f, 1.0f, 0.0f, 0.0f, 0.0f, -1.0f, -1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 0.0f, 1.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f};
        this.layerScales = new float[]{2.28f, 1.85f, 1.3f};
        this.layerOffsets = new float[]{-2.0f, -1.0f, 0.25f};
        this.sensorData = new RotationAngles();
        this.animating = false;
        this.modeMirror = 1;
        this.modeTilt = 2;
        this.modeStatic = 3;
        this.animationType = modeNone;
        this.secondaryPhase = 145.0f;
        this.parallaxStrength = 0.012f;
        this.depthFactor = 12.0f;
        this.scaleLimit = 1.0f;
        this.depthDirection = -1.0f;
        this.cameraZ = 3.25f;
        this.layerWeights = new float[]{0.3f, 0.15f, 0.05f};
        this.layerDepths = new float[]{0.0f, 0.0f, 0.0f};
    }

    @TargetApi(Build.VERSION_CODES.N)
    private final void clearWallpaperManager() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.context);
        try {
            wallpaperManager.clear(WallpaperManager.FLAG_SYSTEM);
            wallpaperManager.clear(WallpaperManager.FLAG_LOCK);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns a linked program name, or 0 if either shader fails to compile, no program can be
     * made, or linking fails; onSurfaceCreated stops on 0.
     */
    private final int createProgram(String vertexShader, String fragmentShader) {
        int vs = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        if (vs == 0)
            return 0;
        int fs = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (fs == 0)
            return 0;
        int program = GLES20.glCreateProgram();
        if (program == 0)
            return 0;
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        int[] link = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, link, 0);
        if (link[0] == GLES20.GL_TRUE)
            return program;
        GLES20.glDeleteProgram(program);
        return 0;
    }

    /**
     * Deletes both texture sets and leaves eight zero slots in each; GL ignores name 0, so
     * deleting those slots later does nothing.
     */
    private final void deleteTextures() {
        GLES20.glDeleteTextures(this.texturesA.length, this.texturesA, 0);
        this.texturesA = new int[8];
        GLES20.glDeleteTextures(this.texturesB.length, this.texturesB, 0);
        this.texturesB = new int[8];
    }

    /**
     * Samples the same texture index on unit 0 from texturesA and on unit 1 from texturesB.
     * applyTransform must run before the offset uniform is built, because it sets rollScale and
     * pitchScale. Example: roll 10 gives rollScale 11; with weight 0.3 and strength 0.012 the x
     * offset is 11 * 0.15 * 0.012 / 1.5 = 0.0132.
     */
    private final void drawBlendedLayer(int texIndex, int layer, float anim, int switchMode) {
        GLES20.glUseProgram(this.program4D);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texturesA[texIndex]);
        GLES20.glUniform1i(this.sampler4DA, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texturesB[texIndex]);
        GLES20.glUniform1i(this.samplerBUniform, 1);
        FloatBuffer fb = this.vertexBuffer;
        if (fb != null)
            fb.position(this.positionOffset);
        GLES20.glVertexAttribPointer(this.pos4DAttrib, 3, GLES20.GL_FLOAT, false, this.stride, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.pos4DAttrib);
        fb = this.vertexBuffer;
        if (fb != null)
            fb.position(this.texOffset);
        GLES20.glVertexAttribPointer(this.texCoord4DAttrib, 2, GLES20.GL_FLOAT, false, this.stride, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoord4DAttrib);
        applyTransform(layer, anim, switchMode);
        GLES20.glUniformMatrix4fv(this.matrix4DUniform, 1, false, this.mvpMatrix, 0);
        float absWeight = Math.abs(this.layerWeights[layer]) / 2.0f;
        GLES20.glUniform2fv(this.offset4DUniform, 1, new float[]{((this.rollScale * absWeight) * this.parallaxStrength) / 1.5f, (-((this.pitchScale * absWeight) * this.parallaxStrength)) / 1.5f}, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * Draws one textured quad with the single-texture program. texIndex picks the texture and
     * layer picks the transform slot; the two differ when onDrawFrame uses slot 8.
     */
    private final void drawLayer(int texIndex, int layer, float anim, int switchMode) {
        GLES20.glUseProgram(this.program3D);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texturesA[texIndex]);
        GLES20.glUniform1i(this.sampler3DUniform, 0);
        // Rebuilds the vertex buffer if release cleared it.
        if (this.vertexBuffer == null) {
            FloatBuffer fb = ByteBuffer.allocateDirect(this.quadVertices.length * this.floatSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.vertexBuffer = fb;
            if (fb != null)
                fb.put(this.quadVertices).position(0);
        }
        FloatBuffer fb = this.vertexBuffer;
        if (fb == null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // glVertexAttribPointer reads from the buffer's current position, so position 0 with a
        // 20-byte stride feeds x, y, z, and position 3 then feeds u, v from the same data.
        fb.position(this.positionOffset);
        GLES20.glVertexAttribPointer(this.pos3DAttrib, 3, GLES20.GL_FLOAT, false, this.stride, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.pos3DAttrib);
        fb = this.vertexBuffer;
        if (fb != null)
            fb.position(this.texOffset);
        fb = this.vertexBuffer;
        if (fb == null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        GLES20.glVertexAttribPointer(this.texCoord3DAttrib, 2, GLES20.GL_FLOAT, false, this.stride, fb);
        GLES20.glEnableVertexAttribArray(this.texCoord3DAttrib);
        // The transform must be computed before its result is uploaded as the matrix uniform.
        applyTransform(layer, anim, switchMode);
        GLES20.glUniformMatrix4fv(this.matrix3DUniform, 1, false, this.mvpMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * Returns null for null or empty data; otherwise it decodes at a reduced size chosen from the
     * quality setting. GlobalState.settings must be set.
     */
    private final Bitmap decodeBitmap(byte[] data) {
        if (data == null || ((data.length == 0) ? 1 : 0) != 0)
            return null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Turns off density scaling so the measured size is the raw pixel size.
        opts.inScaled = false;
        // Read only the image size so the sample size can be chosen
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        switch (GlobalState.settings.getQuality()) {
            case 0:
                opts.inSampleSize = calculateSampleSize(opts, 512, 512);
                break;
            case 1:
                opts.inSampleSize = calculateSampleSize(opts, 1024, 1024);
                break;
            case 2:
                opts.inSampleSize = calculateSampleSize(opts, 2048, 2048);
                break;
            default:
                opts.inSampleSize = calculateSampleSize(opts, 1024, 1024);
                break;
        }
        // The second pass decodes real pixels using the sample size chosen above.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

    /**
     * Returns 0 if the shader can't be created or fails to compile; a failed shader is deleted
     * first.
     */
    private final int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            if (status[0] == 0) {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * Throws when the name isn't an active attribute; the exception message ends with that name,
     * and the exception leaves onSurfaceCreated.
     */
    private final int getAttribLocation(int program, String name) {
        int loc = GLES20.glGetAttribLocation(program, name);
        if (loc == -1)
            throw new RuntimeException(StringDecoder.decode("") + name);
        return loc;
    }

    /**
     * Throws when the name isn't an active uniform, like getAttribLocation.
     */
    private final int getUniformLocation(int program, String name) {
        int loc = GLES20.glGetUniformLocation(program, name);
        if (loc == -1)
            throw new RuntimeException(StringDecoder.decode("") + name);
        return loc;
    }

    /**
     * Clearing isReady first makes onDrawFrame skip frames while textures change. With true, old
     * textures are deleted and refreshSource fires the frame callback when it finishes.
     */
    private final void reinitialize(boolean resyncSensors) {
        this.isReady = false;
        if (resyncSensors)
            deleteTextures();
        refreshSource(resyncSensors);
    }

    /**
     * Android's Matrix helpers multiply on the right, so the model matrix is scale times
     * x-rotation times y-rotation times translation, and each vertex is moved first, then rotated,
     * then scaled. pitch takes the sensor's getRoll value and roll its getYaw value. Example:
     * pitch 10, strength 0.012 and depthFactor 11 tilt a layer by 1.32 degrees about x; with the
     * default-mode offset, roll 30 plus pitchOffset 16 clamps to 38.
     */
    private final void applyTransform(int layer, float anim, int switchMode) {
        Matrix.setIdentityM(this.modelMatrix, 0);
        float[] matrix = this.modelMatrix;
        Matrix.scaleM(matrix, 0, this.layerScales[layer], this.layerScales[layer], 1.0f);
        // Transform slot 1 rotates with factor 4; every other slot uses 11.
        this.depthFactor = (layer == 1) ? 4.0f : 11.0f;
        // Only the default mode adds the animated offsets, clamped to +-38 degrees
        if (switchMode == modeNone) {
            this.pitch = Math.max(-38.0f, Math.min(38.0f, this.sensorData.getRoll() + this.pitchOffset));
            this.roll = Math.max(-38.0f, Math.min(38.0f, this.sensorData.getYaw() + this.rollOffset));
        } else {
            this.pitch = this.sensorData.getRoll();
            this.roll = this.sensorData.getYaw();
        }
        this.pitchScale = this.pitch * 1.1f;
        this.rollScale = this.roll * 1.1f;
        Matrix.rotateM(matrix, 0, ((this.pitch * this.parallaxStrength) * this.depthFactor), 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(matrix, 0, -((this.roll * this.parallaxStrength) * this.depthFactor), 0.0f, 1.0f, 0.0f);
        if (switchMode == modeNone) {
            // Default mode: the x and y shift is tilt * depth * strength / 20 (roll 20, depth 0.3,
            // strength 0.012 gives 0.0036), and z adds sway scaled by the slot number plus one, so
            // higher slots sway more.
            Matrix.translateM(matrix, 0, (this.roll * this.layerDepths[layer]) * (this.parallaxStrength / 20.0f), (this.pitch * this.layerDepths[layer]) * (this.parallaxStrength / 20.0f), this.layerOffsets[layer] + (this.swayAmount * (layer + 1)));
        } else if (switchMode == modeMirror) {
            Matrix.translateM(matrix, 0, (this.roll * this.layerDepths[layer]) * (this.parallaxStrength / 20.0f), (this.pitch * this.layerDepths[layer]) * (this.parallaxStrength / 20.0f), this.layerOffsets[layer] + anim);
        } else if (switchMode == modeTilt) {
            // Tilt mode moves the animation sideways, scaled by layer depth, instead of along z.
            Matrix.translateM(matrix, 0, ((this.roll * this.layerDepths[layer]) * (this.parallaxStrength / 20.0f)) + (anim * this.layerDepths[layer]), (this.pitch * this.layerDepths[layer]) * (this.parallaxStrength / 20.0f), this.layerOffsets[layer]);
        } else if (switchMode == modeStatic) {
            Matrix.translateM(matrix, 0, (this.roll * this.layerDepths[layer]) * (this.parallaxStrength / 20.0f), (this.pitch * this.layerDepths[layer]) * (this.parallaxStrength / 20.0f), this.layerOffsets[layer]);
        }
        // modelMatrix is reused as scratch: mvp = view * model, then model = projection * mvp,
        // then copied back, so both arrays end up holding the full MVP.
        Matrix.multiplyMM(this.mvpMatrix, 0, this.viewMatrix, 0, matrix, 0);
        Matrix.multiplyMM(matrix, 0, this.projectionMatrix, 0, this.mvpMatrix, 0);
        System.arraycopy(matrix, 0, this.mvpMatrix, 0, 16);
    }

    /**
     * Runs only with a layer source: it creates names for texturesA, creates names for texturesB
     * when any of the first three layers exists, and loads all images. isReady becomes true even
     * without a source. The callback fires only for a forced rebuild.
     */
    private final void refreshSource(boolean forceRecreate) {
        if (this.layerSource != null) {
            regenerateTexturesA();
            if (this.layerSource.hasLayer(0) || this.layerSource.hasLayer(1) || this.layerSource.hasLayer(2))
                regenerateTexturesB();
            loadLayers();
        }
        this.isReady = true;
        if (forceRecreate && this.frameCallback != null)
            this.frameCallback.onFrameReady();
    }

    /**
     * Doubles the power-of-two sample size while both halved sides still reach the target.
     * Example: a 4000x3000 image with a 1024 target gives halves 2000x1500; size 2 passes, size 4
     * fails (1000 < 1024), so it returns 2 and the image decodes at 2000x1500. An 800x600 image
     * returns 1.
     */
    private final int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth)
                sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Replaces the second texture set with eight new names.
     */
    private final void regenerateTexturesB() {
        if (this.texturesB.length > 0)
            GLES20.glDeleteTextures(this.texturesB.length, this.texturesB, 0);
        this.texturesB = new int[8];
        GLES20.glGenTextures(8, this.texturesB, 0);
    }

    /**
     * Phases are in degrees and advance by batterySaveFactor (1 or 2) per frame. animOffset uses
     * the phase before the step, and the other offsets use it after. Example: strength 2 and
     * animPhase 90 after the step give pitchOffset 2 * 8 * 1 = 16 and swayAmount 0.12.
     */
    private final void updateAnimation() {
        SettingsObject settings;
        if (!this.animating) {
            this.animOffset = 0.0f;
            return;
        }
        settings = GlobalState.settings;
        if (settings == null) {
            this.animOffset = 0.0f;
            return;
        }
        // Only animPhase is wrapped; subtracting 360 doesn't change its sine.
        if (this.animPhase >= 360.0f)
            this.animPhase -= 360.0f;
        if (settings.getAnimStrength() == 0 && this.animPhase == 0) {
            this.animOffset = 0.0f;
        }
        // Phases are in degrees; 0.017453 converts them to radians
        this.animOffset = GlobalState.settings.getAnimStrengthF() * (float) Math.sin(0.017453 * this.animPhase);
        this.animPhase += this.batterySaveFactor;
        this.secondaryPhase += this.batterySaveFactor;
        this.pitchOffset = (GlobalState.settings.getAnimStrength() * 8.0f) * (float) Math.sin(0.017453 * this.animPhase);
        // secondaryPhase starts at 145 and moves by the same step, so rollOffset stays 145 degrees
        // out of phase with pitchOffset.
        this.rollOffset = ((GlobalState.settings.getAnimStrength()) * (-8.0f)) * (float) Math.sin(0.017453 * this.secondaryPhase);
        this.swayAmount = 0.06f * GlobalState.settings.getAnimStrength() * (float) Math.sin(0.017453 * this.animPhase);
    }

    /**
     * Replaces the first texture set with eight new names.
     */
    private final void regenerateTexturesA() {
        if (this.texturesB.length > 0)
            GLES20.glDeleteTextures(this.texturesA.length, this.texturesA, 0);
        this.texturesA = new int[8];
        GLES20.glGenTextures(8, this.texturesA, 0);
    }

    /**
     * Needs at least eight weights, since indexes 0 to 7 are read. Each depth equals its weight, z
     * offset is -depth * 5, and scale grows with distance from the camera so a pushed-back quad
     * still fills the view. Example: depth 0.3 gives offset -1.5 and scale (3.25 + 1.5) / 3.25 *
     * 1.35 ≈ 1.97.
     */
    private final void loadLayers() {
        float[] weights = this.layerSource.getWeights();
        this.layerWeights = Arrays.copyOf(weights, weights.length);
        this.layerDepths = Arrays.copyOf(this.layerWeights, this.layerWeights.length);
        // Nine slots: slot 8 repeats slot 7 and is the slot onDrawFrame uses for the last of five
        // or more layers.
        this.layerOffsets = new float[]{
                -this.layerDepths[0] * 5.0f,
                -this.layerDepths[1] * 5.0f,
                -this.layerDepths[2] * 5.0f,
                -this.layerDepths[3] * 5.0f,
                -this.layerDepths[4] * 5.0f,
                -this.layerDepths[5] * 5.0f,
                -this.layerDepths[6] * 5.0f,
                -this.layerDepths[7] * 5.0f,
                -this.layerDepths[7] * 5.0f};
        this.layerScales = new float[]{
                ((this.cameraZ - this.layerOffsets[0]) / this.cameraZ) * 1.35f,
                ((this.cameraZ - this.layerOffsets[1]) / this.cameraZ) * 1.35f,
                ((this.cameraZ - this.layerOffsets[2]) / this.cameraZ) * 1.35f,
                ((this.cameraZ - this.layerOffsets[3]) / this.cameraZ) * 1.35f,
                ((this.cameraZ - this.layerOffsets[4]) / this.cameraZ) * 1.35f,
                ((this.cameraZ - this.layerOffsets[5]) / this.cameraZ) * 1.35f,
                ((this.cameraZ - this.layerOffsets[6]) / this.cameraZ) * 1.35f,
                ((this.cameraZ - this.layerOffsets[7]) / this.cameraZ) * 1.35f,
                ((this.cameraZ - this.layerOffsets[7]) / this.cameraZ) * 1.35f};
        // Layer 0 comes from the source's bytes; layers 1 onward load as assets named from the
        // base name and index, into the matching texturesA slot.
        loadTexture(GLES20.GL_TEXTURE0, this.texturesA[0], this.layerSource.getLayerBytes(0));
        for (int i = 1; i <= this.layerSource.layerCount - 1; i++) {
            loadTexture(GLES20.GL_TEXTURE0, this.texturesA[i], LayerHost.LayerSource.loadAsset(this.layerSource.getBaseName() + StringDecoder.decode("") + i + StringDecoder.decode("")));
        }
    }

    /**
     * Any failure, including a decode that yields no bitmap, is dropped, which leaves that texture
     * empty. The bitmap is recycled after upload because GL keeps its own copy of the pixels.
     */
    private final void loadTexture(int textureUnit, int texture, byte[] data) {
        Bitmap bitmap = null;
        try {
            bitmap = decodeBitmap(data);
            GLES20.glActiveTexture(textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            if (bitmap != null)
                bitmap.recycle();
        } catch (Exception ex) {
        }
    }

    /**
     * Layers draw in index order with depth testing off, so each later layer covers earlier ones
     * through the premultiplied-alpha blend set in onSurfaceCreated.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        if (!this.isReady)
            return;
        MySensorEventListener mySensorEventListener = sensorListener;
        if (mySensorEventListener != null)
            sensorData = mySensorEventListener.getAngles(false);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The clear color is set after glClear, so it takes effect from the next frame's clear.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        updateAnimation();
        if (this.layerSource != null && this.vertexBuffer != null) {
            for (int i = 0; i <= layerSource.layerCount - 1; i++) {
                if (i == 0) {
                    // Mirror mode negates the animation for layer 0.
                    drawLayer(0, 0, (this.animationType == modeMirror) ? (-this.animOffset) : this.animOffset, this.animationType);
                } else {
                    // Despite its name this holds the animation amount: in mirror mode, layers
                    // after the first get 0 unless the source is flipped, then the negated offset.
                    float switchMode = (this.animationType != modeMirror) ? this.animOffset : (!layerSource.isFlipped ? 0.0f : -this.animOffset);
                    // With five or more layers the last one uses the extra ninth transform slot
                    if (i != layerSource.layerCount - 1 || layerSource.layerCount < 5)
                        drawLayer(i, i, switchMode, this.animationType);
                    else
                        drawLayer(i, 8, switchMode, this.animationType);
                }
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        refreshSettings();
        // Width over height; a 1080x1920 portrait surface gives 0.5625.
        float ratio = (float) width / (float) height;
        // 360 wraps to 0 on the next updateAnimation, so the animation restarts from zero.
        this.animPhase = 360.0f;
        GLES20.glViewport(0, 0, width, height);
        // Frustum at near plane 0.1, keeping the shorter screen side fixed
        if (Float.compare(ratio, 1.0f) < 0) {
            this.frustumTop = (float) (Math.tan(0.33161259444444446d) * 0.10000000149011612d);
            this.frustumBottom = -this.frustumTop;
            this.frustumLeft = this.frustumBottom * ratio;
            this.frustumRight = this.frustumTop * ratio;
        }
        if (ratio >= 1.0f) {
            // Example: ratio 2 halves the top, and left/right become ±(top / 2) * 2, so the
            // horizontal extent matches the portrait case's vertical one.
            this.frustumTop = (float) (Math.tan(0.33161259444444446d) * 0.10000000149011612d) / ratio;
            this.frustumBottom = -this.frustumTop;
            this.frustumLeft = this.frustumBottom * ratio;
            this.frustumRight = ratio * this.frustumTop;
        }
        Matrix.frustumM(this.projectionMatrix, 0, this.frustumLeft, this.frustumRight, this.frustumBottom, this.frustumTop, 0.1f, 50.0f);
        this.prevPitch = this.prevRoll = 0.0f;
        this.scaleLimit = 1.0f;
        this.gyroBiasX = this.gyroBiasY = 0;
        this.depthDirection = -1.0f;
        // Eye at (0, 0, cameraZ) looking toward (0, 0, -1), with y up.
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0f, 0.0f, this.cameraZ, 0.0f, 0.0f, -1f, 0.0f, 1.0f, 0.0f);
        try {
            if (sensorListener != null)
                sensorListener.reset();
            // Fresh angles right after the reset; a failure here falls back to zero angles.
            this.sensorData = this.sensorListener == null ? null : this.sensorListener.getAngles(true);
        } catch (Exception ex) {
            this.sensorData = new RotationAngles();
        }
        // Textures already exist, so only the callback is needed.
        if (isReady()) {
            if (this.frameCallback != null)
                this.frameCallback.onFrameReady();
            return;
        }
        try {
            // If the texture rebuild throws, both wallpapers are cleared on API 24 and above.
            reinitialize(true);
        } catch (Exception ex) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                clearWallpaperManager();
            }
        }
    }

    /**
     * Turns depth testing off and sets premultiplied-alpha blending and back-face culling, then
     * builds both programs and the shared vertex buffer. If a program fails, the method returns
     * early and later locations stay 0.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        GLES20.glEnable(GLES20.GL_DITHER);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glFrontFace(GLES20.GL_CCW);
        this.program3D = createProgram(ShadersNew.INSTANCE.getSimpleVertexShader(), ShadersNew.INSTANCE.getSimpleFragmentShader());
        if (this.program3D == 0)
            return;
        this.pos3DAttrib = getAttribLocation(program3D, StringDecoder.decode(""));
        this.texCoord3DAttrib = getAttribLocation(this.program3D, StringDecoder.decode(""));
        this.matrix3DUniform = getUniformLocation(this.program3D, StringDecoder.decode(""));
        this.sampler3DUniform = getUniformLocation(this.program3D, StringDecoder.decode(""));
        this.program4D = createProgram(ShadersNew.INSTANCE.getVertexShader4D(), ShadersNew.INSTANCE.getFragmentShader4D());
        if (this.program4D == 0)
            return;
        this.pos4DAttrib = getAttribLocation(program4D, StringDecoder.decode(""));
        this.texCoord4DAttrib = getAttribLocation(program4D, StringDecoder.decode(""));
        this.matrix4DUniform = getUniformLocation(program4D, StringDecoder.decode(""));
        this.sampler4DA = getUniformLocation(program4D, StringDecoder.decode(""));
        this.samplerBUniform = getUniformLocation(program4D, StringDecoder.decode(""));
        this.offset4DUniform = getUniformLocation(program4D, StringDecoder.decode(""));
        FloatBuffer fb = ByteBuffer.allocateDirect(this.quadVertices.length * this.floatSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = fb;
        if (fb != null)
            fb.put(this.quadVertices).position(0);
    }

    /**
     * May be null; draws then keep the last sensorData.
     */
    public final void setSensorListener(MySensorEventListener myListener) {
        this.sensorListener = myListener;
    }

    /**
     * Clears isReady first so no frame draws during teardown. GL errors are dropped, and the
     * vertex buffer is set to null.
     */
    public final void release() {
        this.isReady = false;
        try {
            GLES20.glDeleteProgram(this.program3D);
            GLES20.glDeleteProgram(this.program4D);
            if (this.texturesA != null)
                GLES20.glDeleteTextures(this.texturesA.length, this.texturesA, 0);
            if (this.texturesB != null)
                GLES20.glDeleteTextures(this.texturesB.length, this.texturesB, 0);
            if (this.vertexBuffer != null)
                this.vertexBuffer.clear();
            this.vertexBuffer = null;
        } catch (Exception ex) {
        }
    }

    /**
     * Called after a forced rebuild, and in onSurfaceChanged when textures are already ready.
     */
    public final void setFrameCallback(FrameCallback callback) {
        this.frameCallback = callback;
    }

    public final boolean isReady() {
        return this.isReady;
    }

    /**
     * Reads GlobalState.settings, which must be set. Battery-save mode doubles the phase step to 2
     * degrees per frame, and any strength above 0 turns animation on.
     */
    public final void refreshSettings() {
        this.batterySaveFactor = GlobalState.settings.isOnBatterySaveMode() ? 2.0f : 1.0f;
        this.parallaxStrength = GlobalState.settings.getParallaxStrengthScaled();
        this.animationType = GlobalState.settings.getAnimationType();
        this.animating = GlobalState.settings.getAnimStrength() > 0;
    }

    /**
     * Signals that the layers are ready to show.
     */
    public interface FrameCallback {
        void onFrameReady();
    }
}

/*
 * Renders a layered parallax wallpaper with OpenGL ES 2.0. Each theme supplies a stack of image
 * layers, drawn back to front as textured quads. Each quad is pushed to its own depth, then tilted
 * and shifted by rotation angles from a sensor listener and by a sine-driven sway. Two theme slots
 * are kept: slot 0 holds the current theme, and slot 1 holds the lock theme or a copy of slot 0.
 * The GL thread calls onSurfaceCreated to build programs and the vertex buffer, onSurfaceChanged
 * to set up projection, camera and sensors and load textures, and onDrawFrame for each frame. The
 * public setters only change flags and indices that those callbacks act on.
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
import com.dalritro.pipi.wallpaper.gravity.core.objects.RenderObject;
import com.dalritro.pipi.wallpaper.gravity.core.objects.SettingsObject;
import com.dalritro.pipi.wallpaper.gravity.core.objects.ThemesListObject;
import com.dalritro.pipi.wallpaper.gravity.core.sensors.MySensorEventListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ThemeRenderer implements GLSurfaceView.Renderer {
    /**
     * These equal GLES20.GL_TEXTURE0 and GL_TEXTURE1. glActiveTexture takes these enum values,
     * while sampler uniforms take the plain unit numbers 0 and 1.
     */
    private static final int TEXTURE_UNIT_0 = 33984;
    private static final int TEXTURE_UNIT_1 = 33985;
    private float animOffsetX;
    private float animOffsetY;
    /**
     * Per slot, whether the render object allows the zoom animation. When false, updateAnimation
     * zeroes swayAmount and leaves the drift offsets as they were.
     */
    private final boolean[] allowZoom;
    private float animDepth;
    /**
     * A second sweep angle in degrees, driving the Y drift offset. It starts at 145, so it is not
     * in step with swayAngle.
     */
    private float swayPhase;
    private int animationType;
    private final int modeReverse;
    /**
     * This is never assigned, so it keeps its default of 0. The four mode values are therefore
     * drift 0, reverse 1, depth 2 and static 3, matched against the settings' animation type.
     */
    private int modeDrift;
    private final int modeDepth;
    private final int modeStatic;
    /**
     * Degrees added to both sway angles each frame: 1 normally and 2 in battery save mode.
     */
    private float batterySpeedScale;
    private final float[] projectionMatrix;
    private final float[] viewMatrix;
    private final float[] mvpMatrix;
    /**
     * This also serves as scratch space for the projection product in buildMvpMatrix, so after
     * that call it no longer holds the model transform.
     */
    private final float[] modelMatrix;
    /**
     * Texture names per slot, indexed by layer. recreateTextures replaces a slot's array with
     * eight generated names, and releaseAllTextures replaces it with nine zeros.
     */
    private final int[][] textureIds;
    /**
     * Second texture per layer, bound on unit 1 in drawLayer4D. It is generated only for a slot
     * whose theme flags a back, middle or front layer as 4D.
     */
    private final int[][] textureIds4D;
    /**
     * Six vertices forming two triangles that cover -1..1 in x and y at z 0. Each vertex is five
     * floats: x, y, z, then u, v.
     */
    private final float[] quadVertices;
    private FloatBuffer vertexBuffer;
    private int programId;
    private int positionAttrib;
    private int texCoordAttrib;
    private int mvpUniform;
    private int primarySamplerUniform;
    private float frustumLeft;
    private float frustumRight;
    private float frustumBottom;
    private float frustumTop;
    private final float cameraZ;
    private final int floatByteSize;
    /**
     * Bytes from one vertex to the next: five floats of four bytes each.
     */
    private final int vertexStride;
    /**
     * Offset of u inside a vertex, counted in floats, not bytes, because it is used as a
     * FloatBuffer position.
     */
    private final int texCoordOffset;
    /**
     * Per slot, the uniform scale for each layer. loadThemeLayers derives it from the layer's
     * depth so that a far layer still covers the view.
     */
    private final float[][] layerScales;
    private final float[][] layerOffsets;
    /**
     * Per slot, the raw gyro values for each layer. Only drawLayer4D's texture shift reads them.
     */
    private final float[][] layerParallax;
    /**
     * Per slot, the factor that turns tilt into sideways translation. It is zero by default, so
     * layers do not shift until a theme loads.
     */
    private final float[][] layerSpeed;
    /**
     * Index 0 holds the current theme and index 1 the lock theme or a copy of slot 0.
     * renderObjects is always filled in step with this array.
     */
    private final ThemesListObject[] themes;
    private final RenderObject[] renderObjects;
    /**
     * When this is 0, only slot 0 is used and setPageState forces pendingIndex to initialIndex.
     * Any other value lets the caller choose the slot.
     */
    private int themeSource;
    private float swayAngle;
    private float rotationScale;
    private float reservedOffset;
    private float parallaxStrength;
    private float reservedScale;
    private int programId4D;
    private int positionAttrib4D;
    private int texCoordAttrib4D;
    private int mvpUniform4D;
    private int samplerUniform;
    private int secondSamplerUniform;
    private int offsetUniform;
    /**
     * Latest roll and yaw angles. After onSurfaceChanged runs with no listener set, this is null.
     */
    private RotationAngles tilt;
    private MySensorEventListener sensorListener;
    private final Context context;
    /**
     * Gates onDrawFrame, which clears and draws nothing while this is false. Only rebuildThemes
     * sets it true; every setter below clears it.
     */
    private boolean needsRedraw;
    private boolean needsReload;
    private boolean themesChanged;
    private ReloadCallback reloadCallback;
    /**
     * Slot used for textures and transforms. onDrawFrame copies it from pendingIndex at the start
     * of a drawn frame, so a switch never happens mid-frame.
     */
    private int activeIndex;
    private int pendingIndex;
    private float swayAmount;
    /**
     * Tilt times 1.1, kept from the last buildMvpMatrix call for drawLayer4D's texture shift.
     */
    private float scaledTiltX;
    private float scaledTiltY;
    private float tiltX;
    private float tiltY;
    private float reservedSpeed;
    private float reservedDelta;
    private float reservedDelta2;
    private float reservedRatio;
    private final int initialIndex;

    /**
     * Sets defaults only and makes no GL calls. The per-slot arrays start with three layers until
     * loadThemeLayers replaces them with nine.
     */
    public ThemeRenderer(Context context) {
        this.initialIndex = 0;
        this.context = context;
        this.floatByteSize = 4;
        this.vertexStride = 20;
        this.texCoordOffset = 3;
        this.projectionMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.modelMatrix = new float[16];
        this.textureIds = new int[][]{{0, 0, 0}, {0, 0, 0}};
        this.textureIds4D = new int[][]{{0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}};
        this.quadVertices = new float[]{-1.0F, 1.0F, 0.0F, 0.0F, 0.0F, -1.0F, -1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 0.0F, 1.0F, 1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 1.0F, 0.0F};
        this.layerScales = new float[][]{{2.28F, 1.85F, 1.3F}, {2.28F, 1.85F, 1.3F}};
        this.layerOffsets = new float[][]{{-2.0F, -1.0F, 0.25F}, {-2.0F, -1.0F, 0.25F}};
        this.tilt = new RotationAngles();
        this.allowZoom = new boolean[]{false, false};
        this.modeReverse = 1;
        this.modeDepth = 2;
        this.modeStatic = 3;
        this.animationType = this.modeDrift;
        this.swayPhase = 145.0F;
        this.parallaxStrength = 0.012F;
        this.rotationScale = 12.0F;
        this.reservedSpeed = 1.0F;
        this.reservedDelta2 = -1.0F;
        // Camera distance along z, which is also the reference plane in the layer scale formula.
        this.cameraZ = 3.25F;
        this.layerParallax = new float[][]{{0.3F, 0.15F, 0.05F}, {0.3F, 0.15F, 0.05F}};
        this.layerSpeed = new float[][]{{0.0F, 0.0F, 0.0F}, {0.0F, 0.0F, 0.0F}};
        this.themes = new ThemesListObject[]{null, null};
        this.renderObjects = new RenderObject[]{null, null};
    }

    /**
     * Computes mvpMatrix as projection × view × model for one layer. Because scale, rotate and
     * translate are each post-multiplied, a vertex is translated first, then rotated, then scaled.
     * A layer pushed further back therefore swings further when it rotates about the origin.
     */
    private void buildMvpMatrix(int layer, float offset, int mode) {
        Matrix.setIdentityM(this.modelMatrix, 0);
        float[] model = this.modelMatrix;
        float scale = this.layerScales[this.activeIndex][layer];
        Matrix.scaleM(model, 0, scale, scale, 1.0F);
        // Layer 1 rotates by a factor of 4 and every other layer by 11, so the second layer tilts
        // less.
        if (layer == 1) {
            this.rotationScale = 4.0F;
        } else {
            this.rotationScale = 11.0F;
        }

        // In drift mode, the sway offsets are added to the tilt and the sum is clamped to ±38
        // degrees. For example, roll 35 plus offset 8 gives 38, not 43.
        if (mode == this.modeDrift) {
            this.tiltX = Math.max(-38.0F, Math.min(38.0F, this.tilt.getRoll() + this.animOffsetX));
            this.tiltY = Math.max(-38.0F, Math.min(38.0F, this.tilt.getYaw() + this.animOffsetY));
        } else {
            this.tiltX = this.tilt.getRoll();
            this.tiltY = this.tilt.getYaw();
        }

        this.scaledTiltX = this.tiltX * 1.1F;
        this.scaledTiltY = this.tiltY * 1.1F;
        // Rotation in degrees is tilt × parallaxStrength × rotationScale. With roll 20, strength
        // 0.012 and scale 11, that is 2.64 degrees about x. Yaw is negated for the y rotation.
        Matrix.rotateM(this.modelMatrix, 0, this.tiltX * this.parallaxStrength * this.rotationScale, 1.0F, 0.0F, 0.0F);
        Matrix.rotateM(this.modelMatrix, 0, -this.tiltY * this.parallaxStrength * this.rotationScale, 0.0F, 1.0F, 0.0F);
        if (mode == this.modeDrift) {
            float[] speeds = this.layerSpeed[this.activeIndex];
            // Sideways shift is tilt × layer speed × strength/20, with x driven by yaw and y
            // driven by roll. For example, yaw 20, speed 0.3 and strength 0.012 give 20 × 0.3 ×
            // 0.0006 = 0.0036.
            float step = this.parallaxStrength / 20.0F;
            // Drift adds animDepth times (layer + 1) to the depth, so higher layers move further
            // in z.
            Matrix.translateM(this.modelMatrix, 0, this.tiltY * speeds[layer] * step, this.tiltX * speeds[layer] * step, this.layerOffsets[this.activeIndex][layer] + this.animDepth * (layer + 1));
        } else if (mode == this.modeReverse) {
            float[] speeds = this.layerSpeed[this.activeIndex];
            float step = this.parallaxStrength / 20.0F;
            // Reverse mode adds the sway offset, which onDrawFrame has already negated, to the
            // layer's depth.
            Matrix.translateM(this.modelMatrix, 0, this.tiltY * speeds[layer] * step, this.tiltX * speeds[layer] * step, this.layerOffsets[this.activeIndex][layer] + offset);
        } else if (mode == this.modeDepth) {
            float[] speeds = this.layerSpeed[this.activeIndex];
            float step = this.parallaxStrength / 20.0F;
            // Depth mode moves the layer along x by speed × offset instead of along z.
            Matrix.translateM(this.modelMatrix, 0, this.tiltY * speeds[layer] * step + speeds[layer] * offset, this.tiltX * speeds[layer] * step, this.layerOffsets[this.activeIndex][layer]);
        } else if (mode == this.modeStatic) {
            float[] speeds = this.layerSpeed[this.activeIndex];
            float step = this.parallaxStrength / 20.0F;
            // Static mode applies tilt only, with no sway.
            Matrix.translateM(this.modelMatrix, 0, this.tiltY * speeds[layer] * step, this.tiltX * speeds[layer] * step, this.layerOffsets[this.activeIndex][layer]);
        }

        // The product is formed in two steps, with the second written into modelMatrix and copied
        // back. Matrix.multiplyMM requires that the result array not overlap either input.
        Matrix.multiplyMM(this.mvpMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
        float[] mvp = this.mvpMatrix;
        Matrix.multiplyMM(this.modelMatrix, 0, this.projectionMatrix, 0, mvp, 0);
        System.arraycopy(this.modelMatrix, 0, mvp, 0, 16);
    }

    /**
     * Deletes the slot's current names (GL ignores zeros) and generates eight new ones, so layer
     * textures 0 to 7 are available to loadThemeLayers.
     */
    private void recreateTextures(int index) {
        if (this.textureIds[index].length > 0) {
            GLES20.glDeleteTextures(this.textureIds[index].length, this.textureIds[index], 0);
        }

        this.textureIds[index] = new int[8];
        GLES20.glGenTextures(8, this.textureIds[index], 0);
    }

    /**
     * Frees every texture name in both slots and both sets, then leaves arrays of zeros.
     * rebuildThemes generates fresh names for any filled slot right after.
     */
    private void releaseAllTextures() {
        GLES20.glDeleteTextures(this.textureIds[0].length, this.textureIds[0], 0);
        GLES20.glDeleteTextures(this.textureIds[1].length, this.textureIds[1], 0);
        this.textureIds[0] = new int[9];
        this.textureIds[1] = new int[9];
        GLES20.glDeleteTextures(this.textureIds4D[0].length, this.textureIds4D[0], 0);
        GLES20.glDeleteTextures(this.textureIds4D[1].length, this.textureIds4D[1], 0);
        this.textureIds4D[0] = new int[9];
        this.textureIds4D[1] = new int[9];
    }

    /**
     * Draws one quad with the plain program. textureSlot picks the image and layer picks the
     * scale, speed and depth used in buildMvpMatrix; onDrawFrame sets them differently for the top
     * layer of deep themes.
     */
    private void drawLayer(int textureSlot, int layer, float offset, int mode) {
        GLES20.glUseProgram(this.programId);
        GLES20.glActiveTexture(TEXTURE_UNIT_0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[this.activeIndex][textureSlot]);
        GLES20.glUniform1i(this.primarySamplerUniform, 0);
        // Builds the direct, native-order buffer here as well, in case a draw runs before
        // onSurfaceCreated has made one. GL client arrays must live in native memory.
        if (this.vertexBuffer == null) {
            FloatBuffer buffer = ByteBuffer.allocateDirect(this.quadVertices.length * this.floatByteSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.vertexBuffer = buffer;
            this.vertexBuffer.put(this.quadVertices);
            this.vertexBuffer.position(0);
        }

        if (this.vertexBuffer == null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            // glVertexAttribPointer with a Buffer starts reading at the buffer's current position.
            // Position 0 therefore feeds x, y, z, and position 3, set below, feeds u, v, each
            // stepping by the 20-byte stride.
            this.vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(this.positionAttrib, 3, GLES20.GL_FLOAT, false, this.vertexStride, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.positionAttrib);
            FloatBuffer buffer = this.vertexBuffer;
            if (buffer != null) {
                buffer.position(this.texCoordOffset);
            }

            GLES20.glVertexAttribPointer(this.texCoordAttrib, 2, GLES20.GL_FLOAT, false, this.vertexStride, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
            this.buildMvpMatrix(layer, offset, mode);
            GLES20.glUniformMatrix4fv(this.mvpUniform, 1, false, this.mvpMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        }
    }

    @TargetApi(24)
    private void clearWallpaperImages() {
        WallpaperManager manager = WallpaperManager.getInstance(this.context);

        try {
            manager.clear(1);
            manager.clear(2);
        } catch (Exception e) {
        }

    }

    /**
     * Derives speed, depth and scale for nine layers from the render object's gyro values, then
     * decodes and uploads the slot's layer images. It needs themes and renderObjects filled for
     * the slot, at least nine gyro values, and names from recreateTextures.
     */
    private void loadThemeLayers(int index) {
        this.allowZoom[index] = this.renderObjects[index].allowZoomAnimation;
        float[] gyro = this.renderObjects[index].gyro;
        this.layerParallax[index] = new float[]{gyro[0], gyro[1], gyro[2], gyro[3], gyro[4], gyro[5], gyro[6], gyro[7], gyro[8]};
        // A separate copy, so writing one array does not change the other.
        this.layerSpeed[index] = Arrays.copyOf(this.layerParallax[index], this.layerParallax[index].length);
        // Depth is -5 × speed. A gyro value of 0.3 puts the layer at z -1.5, and 0 leaves it at z
        // 0.
        this.layerOffsets[index] = new float[]{-this.layerSpeed[index][0] * 5.0F, -this.layerSpeed[index][1] * 5.0F, -this.layerSpeed[index][2] * 5.0F, -this.layerSpeed[index][3] * 5.0F, -this.layerSpeed[index][4] * 5.0F, -this.layerSpeed[index][5] * 5.0F, -this.layerSpeed[index][6] * 5.0F, -this.layerSpeed[index][7] * 5.0F, -this.layerSpeed[index][8] * 5.0F};
        float[] scales = new float[9];
        // Scale is (cameraZ - depth) / cameraZ × 1.35, so it grows with distance. Depth -1.5 gives
        // 4.75 / 3.25 × 1.35 ≈ 1.97, and depth 0 gives 1.35.
        scales[0] = (this.cameraZ - this.layerOffsets[index][0]) / this.cameraZ * 1.35F;
        scales[1] = (this.cameraZ - this.layerOffsets[index][1]) / this.cameraZ * 1.35F;
        scales[2] = (this.cameraZ - this.layerOffsets[index][2]) / this.cameraZ * 1.35F;
        scales[3] = (this.cameraZ - this.layerOffsets[index][3]) / this.cameraZ * 1.35F;
        scales[4] = (this.cameraZ - this.layerOffsets[index][4]) / this.cameraZ * 1.35F;
        scales[5] = (this.cameraZ - this.layerOffsets[index][5]) / this.cameraZ * 1.35F;
        scales[6] = (this.cameraZ - this.layerOffsets[index][6]) / this.cameraZ * 1.35F;
        scales[7] = (this.cameraZ - this.layerOffsets[index][7]) / this.cameraZ * 1.35F;
        scales[8] = (this.cameraZ - this.layerOffsets[index][8]) / this.cameraZ * 1.35F;
        this.layerScales[index] = scales;
        this.uploadTexture(TEXTURE_UNIT_0, this.textureIds[index][0], LayerHost.LayerSource.load(this.themes[index].realThemeFile + StringDecoder.decode("")));
        ThemesListObject theme = this.themes[index];

        // Layers 1 to depth-1 append their number to the path. A theme of depth 4, for example,
        // uploads three more images into names 1 to 3.
        for (int layer = 1; layer <= theme.depth - 1; ++layer) {
            this.uploadTexture(TEXTURE_UNIT_0, this.textureIds[index][layer], LayerHost.LayerSource.load(this.themes[index].realThemeFile + StringDecoder.decode("") + layer + StringDecoder.decode("")));
        }
    }

    /**
     * Refills both slots from the global settings and reloads their textures. Drawing stays off
     * until rebuildThemes finishes and turns it back on.
     */
    private void reloadThemes(boolean refresh) {
        this.needsRedraw = false;
        if (refresh) {
            this.releaseAllTextures();
        }

        // With no current theme, slot 0 keeps its previous contents.
        if (GlobalState.settings.getCurrentTheme() != null) {
            this.themes[0] = (ThemesListObject) GlobalState.settings.getCurrentTheme().first;
            this.renderObjects[0] = GlobalState.settings.getCurrentTheme().second;
        }

        // Source 0 uses slot 0 only. Emptying slot 1 makes rebuildThemes skip it.
        if (this.themeSource == 0) {
            this.activeIndex = 0;
            this.themes[1] = null;
            this.renderObjects[1] = null;
        } else if (GlobalState.settings.getCurrentThemeLock() == null) {
            ThemesListObject[] themeList = this.themes;
            themeList[1] = themeList[0];
            RenderObject[] objects = this.renderObjects;
            objects[1] = objects[0];
        } else {
            this.themes[1] = (ThemesListObject) GlobalState.settings.getCurrentThemeLock().first;
            this.renderObjects[1] = GlobalState.settings.getCurrentThemeLock().second;
        }

        this.rebuildThemes(refresh);
    }

    /**
     * Advances the sway by batterySpeedScale degrees and derives swayAmount and the drift offsets
     * as sines of the two angles. It runs once per drawn frame, before the layers are drawn, and
     * reads GlobalState.settings.
     */
    private void updateAnimation() {
        if (!this.allowZoom[this.activeIndex]) {
            this.swayAmount = 0.0F;
            return;
        }

        SettingsObject settings = GlobalState.settings;
        if (settings == null) {
            this.swayAmount = 0.0F;
        } else {
            float angle = this.swayAngle;
            // Subtracting one turn is enough, because the angle grows by at most 2 degrees per
            // call.
            if (angle >= 360.0F) {
                this.swayAngle = angle - 360.0F;
            }

            if (settings.getAnimStrength() == 0 && this.swayAngle == 0.0F) {
                this.swayAmount = 0.0F;
            }

            // 0.017453 converts degrees to radians
            this.swayAmount = GlobalState.settings.getAnimStrengthF() * (float) Math.sin(this.swayAngle * 0.017453);
            this.swayAngle += this.batterySpeedScale;
            this.swayPhase += this.batterySpeedScale;
            // For example, with strength 1 and swayAngle 90, animOffsetX is 8 and animDepth is
            // 0.06. With swayPhase 235, animOffsetY is -8 × sin 235 ≈ 6.55.
            this.animOffsetX = GlobalState.settings.getAnimStrength() * 8.0F * (float) Math.sin(this.swayAngle * 0.017453);
            this.animOffsetY = GlobalState.settings.getAnimStrength() * -8.0F * (float) Math.sin(this.swayPhase * 0.017453);
            this.animDepth = GlobalState.settings.getAnimStrength() * 0.06F * (float) Math.sin(this.swayAngle * 0.017453);
        }
    }

    /**
     * Returns the shader name, or 0 if creation or compilation fails. A failed shader is deleted,
     * so callers only need to test for 0.
     */
    private int compileShader(int type, String source) {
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

    private int getUniformHandle(int program, String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    /**
     * Returns 1 when the image already fits. Example: 4000×3000 with a request of 1024 halves to
     * 2000×1500, which passes at 1 but fails at 2, so the result is 2 and the image decodes at
     * 2000×1500. A 2000×1000 image halves to 1000×500, fails at once, and decodes at full size.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            height /= 2;
            width /= 2;

            // Largest power of two that keeps both sides at least the requested size
            while (height / sampleSize >= reqHeight && width / sampleSize >= reqWidth) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    /**
     * Compiles both shaders and links them, returning 0 as soon as any step fails.
     */
    private int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = this.compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        } else {
            int fragmentShader = this.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            if (fragmentShader == 0) {
                return 0;
            } else {
                int program = GLES20.glCreateProgram();
                if (program == 0) {
                    return 0;
                } else {
                    GLES20.glAttachShader(program, vertexShader);
                    GLES20.glAttachShader(program, fragmentShader);
                    GLES20.glLinkProgram(program);
                    int[] status = new int[1];
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
                    // A link status of 1 is GL_TRUE; any other status deletes the program.
                    if (status[0] != 1) {
                        GLES20.glDeleteProgram(program);
                        program = 0;
                    }

                    return program;
                }
            }
        }
    }

    /**
     * Binds the name on the given unit, sets linear filtering and repeat wrapping, and uploads
     * level 0. The bitmap is then recycled, since texImage2D has copied its pixels into GL. Any
     * exception is swallowed.
     */
    private void uploadTexture(int textureUnit, int textureId, byte[] data) {
        try {
            Bitmap bitmap = this.decodeBitmap(data);
            GLES20.glActiveTexture(textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null for null or empty data. Otherwise it reads the bounds, then decodes at a sample
     * size set by quality: 0 targets 512, 1 targets 1024, 2 targets 2048, and any other value
     * 1024. Setting inScaled to false disables density scaling, so the sample size alone sets the
     * result size.
     */
    private Bitmap decodeBitmap(byte[] data) {
        if (data != null) {
            if (data.length == 0) {
                return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            // Read the image size first so the sample size can be chosen from it
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int quality = GlobalState.settings.getQuality();
            if (quality == 0) {
                options.inSampleSize = this.calculateInSampleSize(options, 512, 512);
            } else if (quality == 1) {
                options.inSampleSize = this.calculateInSampleSize(options, 1024, 1024);
            } else if (quality == 2) {
                options.inSampleSize = this.calculateInSampleSize(options, 2048, 2048);
            } else {
                options.inSampleSize = this.calculateInSampleSize(options, 1024, 1024);
            }

            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }

        return null;
    }

    /**
     * For each filled slot, regenerates the texture names, adds 4D names when the theme flags any
     * layer as 4D, and loads the layers. It then clears both reload flags and re-enables drawing.
     * The callback fires only for a refresh, after all uploads are done.
     */
    private void rebuildThemes(boolean refresh) {
        if (this.themes[0] != null) {
            this.recreateTextures(0);
            if (this.themes[0].backIs4D || this.themes[0].middleIs4D || this.themes[0].frontIs4D) {
                this.recreateTextures4D(0);
            }

            this.loadThemeLayers(0);
        }

        if (this.themes[1] != null) {
            this.recreateTextures(1);
            if (this.themes[1].backIs4D || this.themes[1].middleIs4D || this.themes[1].frontIs4D) {
                this.recreateTextures4D(1);
            }

            this.loadThemeLayers(1);
        }

        this.themesChanged = false;
        this.needsReload = false;
        this.needsRedraw = true;
        if (refresh && this.reloadCallback != null) {
            this.reloadCallback.onReloaded();
        }

    }

    /**
     * Works like recreateTextures, but for the second texture set used by the 4D program.
     */
    private void recreateTextures4D(int index) {
        if (this.textureIds4D[index].length > 0) {
            GLES20.glDeleteTextures(this.textureIds4D[index].length, this.textureIds4D[index], 0);
        }

        this.textureIds4D[index] = new int[8];
        GLES20.glGenTextures(8, this.textureIds4D[index], 0);
    }

    private int getAttribHandle(int program, String name) {
        return GLES20.glGetAttribLocation(program, name);
    }

    /**
     * Works like drawLayer but uses the 4D program, with the base texture on unit 0, the slot's 4D
     * texture on unit 1, and a 2D shift passed to the shader. It relies on onSurfaceCreated to
     * have built vertexBuffer.
     */
    private void drawLayer4D(int textureSlot, int layer, float offset, int mode) {
        GLES20.glUseProgram(this.programId4D);
        GLES20.glActiveTexture(TEXTURE_UNIT_0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[this.activeIndex][textureSlot]);
        GLES20.glUniform1i(this.samplerUniform, 0);
        GLES20.glActiveTexture(TEXTURE_UNIT_1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds4D[this.activeIndex][textureSlot]);
        GLES20.glUniform1i(this.secondSamplerUniform, 1);
        FloatBuffer buffer = this.vertexBuffer;
        if (buffer != null) {
            buffer.position(0);
        }

        GLES20.glVertexAttribPointer(this.positionAttrib4D, 3, GLES20.GL_FLOAT, false, this.vertexStride, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionAttrib4D);
        buffer = this.vertexBuffer;
        if (buffer != null) {
            buffer.position(this.texCoordOffset);
        }

        GLES20.glVertexAttribPointer(this.texCoordAttrib4D, 2, GLES20.GL_FLOAT, false, this.vertexStride, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordAttrib4D);
        // This must run before the shift below is computed, since it sets scaledTiltX and
        // scaledTiltY.
        this.buildMvpMatrix(layer, offset, mode);
        GLES20.glUniformMatrix4fv(this.mvpUniform4D, 1, false, this.mvpMatrix, 0);
        // Shift is scaled tilt × |gyro|/2 × strength / 1.5. For example, gyro 0.3 and yaw 20
        // (scaled to 22) give 22 × 0.15 × 0.012 / 1.5 = 0.0264 in x, and the y part is negated.
        float depthFactor = Math.abs(this.layerParallax[this.activeIndex][layer]) / 2.0F;
        float shiftX = this.scaledTiltY * depthFactor * this.parallaxStrength / 1.5F;
        float shiftY = this.scaledTiltX * depthFactor * this.parallaxStrength / 1.5F;
        float[] shift = new float[]{shiftX, -shiftY};
        GLES20.glUniform2fv(this.offsetUniform, 1, shift, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (this.needsRedraw) {
            if (this.themesChanged || this.needsReload || this.themes == null) {
                this.needsRedraw = false;
                this.reloadThemes(true);
            }

            this.activeIndex = this.pendingIndex;
            MySensorEventListener listener = this.sensorListener;
            if (listener != null) {
                this.tilt = listener.getAngles(false);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                this.updateAnimation();
                if (this.themes != null) {
                    ThemesListObject theme = this.themes[this.activeIndex];
                    if (theme != null) {
                        RenderObject renderObject = this.renderObjects[this.activeIndex];
                        if (renderObject != null) {
                            float offset = this.swayAmount;
                            // Reverse mode flips the sign of the sway for every layer.
                            if (this.animationType == this.modeReverse) {
                                offset = -offset;
                            }

                            for (int layer = 0; layer <= theme.depth - 1; ++layer) {
                                if (layer == 0) {
                                    this.drawLayer(0, 0, offset, this.animationType);
                                } else {
                                    float layerOffset = offset;
                                    // In reverse mode, layers above 0 get no sway unless the
                                    // render object's mb flag is set.
                                    if (this.animationType == this.modeReverse) {
                                        layerOffset = offset;
                                        if (!renderObject.mb) {
                                            layerOffset = 0.0F;
                                        }
                                    }

                                    // The topmost layer of a deep theme uses the last transform slot
                                    if (layer == theme.depth - 1 && theme.depth >= 5) {
                                        this.drawLayer(layer, 8, layerOffset, this.animationType);
                                    } else {
                                        this.drawLayer(layer, layer, layerOffset, this.animationType);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.updateSettings();
        // An angle of 360 wraps to 0 in the next updateAnimation, so the sway restarts from sin 0.
        this.swayAngle = 360.0F;
        GLES20.glViewport(0, 0, width, height);
        float ratio = (float) width / (float) height;
        // Half of the vertical field of view, in radians
        double halfFov = 0.33161259444444446;
        // In portrait, top is tan(halfFov) × near ≈ 0.0344, and the width shrinks with the ratio.
        // At 1080×2160 (ratio 0.5), left and right are ±0.0172.
        if (Float.compare(ratio, 1.0F) < 0) {
            this.frustumTop = (float) (Math.tan(halfFov) * 0.1F);
            this.frustumBottom = -this.frustumTop;
            this.frustumLeft = this.frustumBottom * ratio;
            this.frustumRight = this.frustumTop * ratio;
        }

        // In landscape, the height is divided by the ratio, so the horizontal extent stays at
        // ±0.0344. At ratio 2, for example, top is ±0.0172.
        if (ratio >= 1.0F) {
            float top = (float) (Math.tan(halfFov) * 0.1F) / ratio;
            this.frustumTop = top;
            this.frustumBottom = -top;
            this.frustumLeft = this.frustumBottom * ratio;
            this.frustumRight = ratio * top;
        }

        Matrix.frustumM(this.projectionMatrix, 0, this.frustumLeft, this.frustumRight, this.frustumBottom, this.frustumTop, 0.1F, 50.0F);
        // The camera sits at z 3.25 looking toward -z with y up, so a more negative layer depth is
        // further away.
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, this.cameraZ, 0.0F, 0.0F, -1.0F, 0.0F, 1.0F, 0.0F);

        RotationAngles angles;
        // If calibration or reading the angles throws, tilt falls back to zero angles. When no
        // listener is set, tilt is null, but onDrawFrame draws only when a listener is set and
        // replaces tilt first.
        try {
            if (this.sensorListener != null) {
                this.sensorListener.calibrate();
            }

            MySensorEventListener listener = this.sensorListener;
            if (listener == null) {
                angles = null;
            } else {
                angles = listener.getAngles(true);
            }
        } catch (Exception e) {
            angles = new RotationAngles();
        }

        this.tilt = angles;
        // If drawing is already on, the owner is simply notified. Otherwise everything is
        // reloaded, and if that throws on API 24 or later, both wallpapers are cleared.
        if (this.isFrameReady()) {
            if (this.reloadCallback != null) {
                this.reloadCallback.onReloaded();
            }
        } else {
            try {
                this.reloadThemes(true);
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= 24) {
                    this.clearWallpaperImages();
                }
            }

        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_DITHER);
        // With depth testing off, overlap is decided only by draw order.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        // This blend expects source colors that are already multiplied by their alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Back faces are culled with counter-clockwise as the front. The quad's triangles are
        // wound counter-clockwise, so they stay visible.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glFrontFace(GLES20.GL_CCW);
        ShadersNew shaders = ShadersNew.INSTANCE;
        this.programId = this.createProgram(shaders.getSimpleVertexShader(), shaders.getSimpleFragmentShader());
        this.positionAttrib = this.getAttribHandle(this.programId, StringDecoder.decode(""));
        this.texCoordAttrib = this.getAttribHandle(this.programId, StringDecoder.decode(""));
        this.mvpUniform = this.getUniformHandle(this.programId, StringDecoder.decode(""));
        this.primarySamplerUniform = this.getUniformHandle(this.programId, StringDecoder.decode(""));
        this.programId4D = this.createProgram(shaders.getVertexShader4D(), shaders.getFragmentShader4D());
        this.positionAttrib4D = this.getAttribHandle(this.programId4D, StringDecoder.decode(""));
        this.texCoordAttrib4D = this.getAttribHandle(this.programId4D, StringDecoder.decode(""));
        this.mvpUniform4D = this.getUniformHandle(this.programId4D, StringDecoder.decode(""));
        this.samplerUniform = this.getUniformHandle(this.programId4D, StringDecoder.decode(""));
        this.secondSamplerUniform = this.getUniformHandle(this.programId4D, StringDecoder.decode(""));
        this.offsetUniform = this.getUniformHandle(this.programId4D, StringDecoder.decode(""));
        FloatBuffer buffer = ByteBuffer.allocateDirect(this.quadVertices.length * this.floatByteSize).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = buffer;
        this.vertexBuffer.put(this.quadVertices);
        this.vertexBuffer.position(0);
    }

    /**
     * Picks the slot that the next drawn frame will use: initialIndex (0) when source is 0,
     * otherwise index, which must be 0 or 1. A change of source turns drawing off.
     */
    public final void setPageState(int index, boolean flag, int source) {
        if (this.themeSource != source) {
            this.needsRedraw = false;
        }

        this.themeSource = source;
        int nextIndex;
        if (this.themeSource == 0) {
            nextIndex = this.initialIndex;
        } else {
            nextIndex = index;
        }

        this.pendingIndex = nextIndex;
    }

    public final void setReloadCallback(ReloadCallback callback) {
        this.reloadCallback = callback;
    }

    /**
     * Clearing needsRedraw stops onDrawFrame. Drawing resumes only after rebuildThemes, which
     * onSurfaceChanged runs while isFrameReady is false.
     */
    public final void setReloadRequested(boolean requested) {
        this.needsRedraw = false;
        this.needsReload = requested;
    }

    /**
     * Passing false leaves all flags unchanged.
     */
    public final void requestFullReload(boolean requested) {
        if (requested) {
            this.themesChanged = true;
            this.needsReload = true;
            this.needsRedraw = false;
        }

    }

    public final void setSensorListener(MySensorEventListener listener) {
        this.sensorListener = listener;
    }

    /**
     * Reads the animation settings from GlobalState.settings, which must not be null. Battery save
     * doubles the per-frame sway step, so a full sway cycle takes half as many frames.
     */
    public final void updateSettings() {
        byte speedScale;
        if (GlobalState.settings.isOnBatterySaveMode()) {
            speedScale = 2;
        } else {
            speedScale = 1;
        }

        this.batterySpeedScale = (float) speedScale;
        this.parallaxStrength = GlobalState.settings.getParallaxStrengthScaled();
        this.animationType = GlobalState.settings.getAnimationType();
        // Refreshed for the active slot only. A missing render object disables the zoom animation.
        this.allowZoom[this.activeIndex] = this.renderObjects[this.activeIndex] != null && this.renderObjects[this.activeIndex].allowZoomAnimation;
    }

    public final void setThemesChanged(boolean changed) {
        this.needsRedraw = false;
        this.themesChanged = changed;
    }

    /**
     * True once rebuildThemes has finished, as long as no setter has cleared the flag since.
     */
    public final boolean isFrameReady() {
        return this.needsRedraw;
    }

    /**
     * Called after a refresh reload finishes, or when the surface changes while drawing is already
     * on.
     */
    public interface ReloadCallback {
        void onReloaded();
    }
}

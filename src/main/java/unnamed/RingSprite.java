package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

/**
 * A flat ring mesh in the z = 0 plane with a textured strip. The geometry is built once in the
 * constructor and drawn as GL_TRIANGLES.
 */
public final class RingSprite extends SceneNode {

    public static final ObjectPool POOL;

    public FloatBuffer vertexBuffer = null;
    public FloatBuffer texCoordBuffer = null;
    public final int[] textureIds;
    public Texture texture;
    public final float[] texCoords;
    public final float[] matrix = new float[16];
    public ParticleSpawner cachedState = null;

    static {
        // The pool starts with 128 ShipStateCopier entries, each built with 0 and with no owner,
        // and with count at 0.
        ObjectPool pool = new ObjectPool();
        pool.cursor = 0;
        pool.items = new ShipStateCopier[128];
        for (int i = 0; i < 128; i++) {
            ShipStateCopier[] items = (ShipStateCopier[]) pool.items;
            ShipStateCopier copier = new ShipStateCopier(0);
            copier.target = null;
            items[i] = copier;
        }
        POOL = pool;
    }

    /**
     * Builds a ring between a unit outer radius and the given inner radius, drawn as two triangles per segment.
     */
    public RingSprite(float baseRadiusFactor, boolean clockwise) {
        {
            float outerRadius = 1f;
            float innerRadius = baseRadiusFactor;
            // baseRadiusFactor must be below 1, and thinner rings get more segments. Inner 0.5
            // gives 6.283 / 0.25 = 25, which rounds up to 28. Inner 0 gives 12.
            int stepCount = (int) (6.2831855f / ((outerRadius - innerRadius) * 0.5f));
            // The segment count is rounded up to a multiple of 4.
            while (stepCount % 4 != 0) {
                stepCount++;
            }
            Random random = GameUtil.random;

            // Setup vertex buffer
            float stepSize = 360f / stepCount * 0.017453292f;
            int vertexFloatCount = 3 * 2 * 3 * stepCount;    // per segment: 2 triangles of 3 vertices with 3 coordinates each
            ByteBuffer vbb = ByteBuffer.allocateDirect(vertexFloatCount * 4);
            vbb.order(ByteOrder.nativeOrder());
            this.vertexBuffer = vbb.asFloatBuffer();
            // Angles are in radians. stepSize is 360 / stepCount degrees times π/180, about 0.2244
            // for 28 segments. Since x = sin and y = -cos, step 0 lies at (0, -radius).
            float currentStep = 0;
            for (int i = 0; i < stepCount; i += 1) {
                // triangle 1: outer and inner point of this step, inner point of the next step
                double outerX = Math.sin(currentStep) * outerRadius;
                double outerY = -Math.cos(currentStep) * outerRadius;
                this.vertexBuffer.put((float) outerX);
                this.vertexBuffer.put((float) outerY);
                this.vertexBuffer.put(0);
                double x = Math.sin(currentStep) * innerRadius;
                double y = -Math.cos(currentStep) * innerRadius;
                this.vertexBuffer.put((float) x);
                this.vertexBuffer.put((float) y);
                this.vertexBuffer.put(0);
                // The angle advances in the middle of the segment. The remaining vertices use the
                // next step, and the next iteration starts from it.
                currentStep += stepSize;
                x = Math.sin(currentStep) * innerRadius;
                y = -Math.cos(currentStep) * innerRadius;
                this.vertexBuffer.put((float) x);
                this.vertexBuffer.put((float) y);
                this.vertexBuffer.put(0);
                // triangle 2: outer point of this step, inner and outer point of the next step
                this.vertexBuffer.put((float) outerX);
                this.vertexBuffer.put((float) outerY);
                this.vertexBuffer.put(0);
                // x and y still hold the inner point of the next step, so they must not be
                // overwritten before here.
                this.vertexBuffer.put((float) x);
                this.vertexBuffer.put((float) y);
                this.vertexBuffer.put(0);
                x = Math.sin(currentStep) * outerRadius;
                y = -Math.cos(currentStep) * outerRadius;
                this.vertexBuffer.put((float) x);
                this.vertexBuffer.put((float) y);
                this.vertexBuffer.put(0);
            }
            // Rewinds so GL reads from the first vertex.
            this.vertexBuffer.position(0);

            // Setup texture coordinates
            this.texCoords = new float[3 * 2 * 2 * stepCount];
            // clockwise selects the right half of the texture width (u from 0.5 to 1), otherwise
            // the left half. edge is the u of outer vertices and side the u of inner ones.
            float side = clockwise ? 0.5f : 0f;
            float edge = clockwise ? 1f : 0.5f;
            int thicknessIteration = 0;
            float yOffset = 0;
            // Each segment maps a quarter of the texture height; the offset wraps once it passes 1.
            while (thicknessIteration < stepCount) {
                // Twelve floats per segment, in the same vertex order as the vertex buffer.
                int currentCoordIndex = 3 * 2 * 2 * thicknessIteration;
                this.texCoords[currentCoordIndex + 0] = edge;
                this.texCoords[currentCoordIndex + 1] = 0f + yOffset;

                this.texCoords[currentCoordIndex + 2] = side;
                this.texCoords[currentCoordIndex + 3] = 0f + yOffset;

                this.texCoords[currentCoordIndex + 4] = side;
                this.texCoords[currentCoordIndex + 5] = 0.25f + yOffset;

                this.texCoords[currentCoordIndex + 6] = edge;
                this.texCoords[currentCoordIndex + 7] = 0f + yOffset;

                this.texCoords[currentCoordIndex + 8] = side;
                this.texCoords[currentCoordIndex + 9] = 0.25f + yOffset;

                this.texCoords[currentCoordIndex + 10] = edge;
                this.texCoords[currentCoordIndex + 11] = 0.25f + yOffset;

                thicknessIteration++;

                yOffset += 0.25f;
                // Offsets run 0, 0.25, 0.5, 0.75, 1.0 and then back to 0. The pattern repeats
                // every five segments, and v reaches 1.25.
                if (yOffset > 1f) {
                    yOffset = 0f;
                }
            }

            // initialize texture buffer
            ByteBuffer texBuffer = ByteBuffer.allocateDirect(this.texCoords.length * 4);
            texBuffer.order(ByteOrder.nativeOrder());
            this.texCoordBuffer = texBuffer.asFloatBuffer();
            this.texCoordBuffer.put(this.texCoords);
            this.texCoordBuffer.position(0);
        }

        positionX = 0f;
        positionY = 0f;
        rotation = 0f;
        scale = 1f;
        scaleY = 1f;
        layer = 1;

        this.textureIds = new int[2];
    }

    /**
     * Draws nothing until texture is set. The ring is tinted by color and faded by alpha.
     */
    @Override
    public final void render(ShaderProgram p, GlRenderer renderer) {

        // Nothing is drawn when visible is false or when alpha is zero or less.
        if (!visible || alpha <= 0f) {
            return;
        }

        GLES20.glUseProgram(p.program);
        // The program is bound directly here, so the renderer's cached lastProgram is cleared.
        renderer.lastProgram = null;

        // Pass vertex data
        GLES20.glVertexAttribPointer(p.positionLocation, 3, GLES20.GL_FLOAT, false, 12, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(p.positionLocation);

        renderer.setBlendMode(this.layer);

        // Load matrices
        GlRenderer.buildTransform(this.scale, this.scaleY, this.rotation, this.positionX, this.positionY, this.positionZ, this.matrix);
        GLES20.glUniformMatrix4fv(p.modelMatrixLocation, 1, false, this.matrix, 0);
        GLES20.glUniformMatrix4fv(p.mvpMatrixLocation, 1, false, this.cameraSpace ? renderer.orthoMatrix : renderer.mvpMatrix, 0);

        // Pass texture mapping data
        GLES20.glVertexAttribPointer(p.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, this.texCoordBuffer);
        // Strides are 12 bytes for three-float positions and 8 bytes for two-float texture
        // coordinates.
        GLES20.glEnableVertexAttribArray(p.texCoordLocation);

        // Load texture
        this.textureIds[0] = this.texture.glId;
        // texture must be set before the first render. Its id is copied into textureIds[0] every
        // frame.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);
        GLES20.glUniform1i(p.textureLocation, 0);

        // Prepare color data
        int color = this.color;
        // color is read as 0xRRGGBB, and bits above 24 are ignored.
        float r = (float) ((color >> 16) & 255);
        float g = (float) ((color >> 8) & 255);
        float b = (float) (color & 255);
        // Dims by cameraAngle unless lit is set. For example, red 200 at 0.5 becomes 100
        // and is sent as about 0.39.
        if (!this.lit) {
            float angleFactor = renderer.cameraAngle;
            r *= angleFactor;
            g *= angleFactor;
            b *= angleFactor;
        }
        // The draw that follows covers texCoords.length / 2 vertices, six per segment.
        GLES20.glUniform4f(p.colourMultiplierLocation, r / 255f, g / 255f, b / 255f, this.alpha);

        // Draw to screen.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, this.texCoords.length / 2);
    }

    /**
     * Returns a cached snapshot of this sprite's state, creating it on first use.
     */
    public final ParticleSpawner getState() {
        // Values are copied on the first call only. Later changes to this sprite do not reach the
        // cached object.
        if (this.cachedState == null) {
            ParticleSpawner ps = new ParticleSpawner();
            ps.emitter = this;
            ps.speedX = positionX;
            ps.speedY = positionY;
            ps.accelX = rotation;
            ps.accelY = scale;
            ps.scale = scaleY;
            ps.life = alpha;
            ps.colorIndex = color;
            ps.layer = 14;
            this.cachedState = ps;
        }
        return this.cachedState;
    }
}

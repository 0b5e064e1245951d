/*
 * Draws one textured quad many times from a shared vertex setup, sending up to 32 model matrices
 * per uniform upload and making one glDrawArrays call per batch. Static fields, together with
 * Sprite3.lastTextureId, cache the last program, vertex array, matrix, colour and texture across
 * all renderers, so render issues GL calls only when a value changes; switching programs resets
 * them. render draws pendingCount instances from matrices, 16 floats each, and always leaves
 * pendingCount at zero. A static pool of batch update records is built once at class load.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class SpriteRenderer extends SceneNode {
    
    /**
     * Two triangles covering -1 to 1 in x and y, with three floats per vertex and six vertices.
     */
    public static final float[] QUAD_POSITIONS = new float[] { -1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f };

    /**
     * UVs for the same six vertices; v is 0 where y is 1, so the texture's first row lands at the
     * top.
     */
    public static final float[] QUAD_TEX_COORDS = new float[] {
        0.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f,
        
        0.0f, 0.0f,
        1.0f, 1.0f,
        1.0f, 0.0f};
    
    // keep some data static to minimize gl calls
    public static FloatBuffer sharedBuffer = null;
    public static float[] lastVertices = null;
    /**
     * -1 marks the colour and alpha as unknown, so the next draw sends the uniform again.
     */
    public static int lastColor = -1;
    public static float lastAlpha = -1.0f;
    public static float[] lastMatrix = null;

    /**
     * Model matrices for the queued instances, 16 floats each, read from the start by render.
     */
    public float[] matrices;
    public int pendingCount;

    public float[] vertices;
    public FloatBuffer vertexBuffer;
    
    public float[] texCoords;
    public FloatBuffer texCoordBuffer;
    public Texture texture;
    public int[] textureIds;
    
    public ParticleBatchUpdater batchState;
    
    /**
     * Most instances drawn per call; it caps how many matrices are uploaded at once.
     */
    static final int POOL_SIZE = 32;
    public static final float[] poolStorage = new float[POOL_SIZE * 12];
    public static final ObjectPool spritePool;
    
    static {
        // 2048 update records, each holding 384 floats, are created once when the class loads.
        final ObjectPool pool = new ObjectPool();
        pool.cursor = 0;
        pool.items = new VertexBatchUpdate[2048];
        for (int k = 0; k < 2048; ++k) {
            final VertexBatchUpdate[] items = (VertexBatchUpdate[]) pool.items;
            final VertexBatchUpdate vertexBatchUpdate = new VertexBatchUpdate(0);
            vertexBatchUpdate.positions = new float[384];
            vertexBatchUpdate.count = 0;
            vertexBatchUpdate.texture = null;
            items[k] = vertexBatchUpdate;
        }
        spritePool = pool;
    }

    @Override
    public final void render(ShaderProgram program, GlRenderer renderer) {
        // cache variables
        int[] idRef = textureIds;
        ShaderProgram shader = program;
        float[] vert = vertices;
        
        // Hidden or fully transparent sprites drop their queued instances without drawing.
        if (!visible) {
            pendingCount = 0;
            return;
        } else if (alpha  <= 0.0f) {
            pendingCount = 0;
            return;
        }
        
        // set shader program
        if (shader != renderer.lastProgram) {
            GLES20.glUseProgram(shader.program);
            renderer.lastProgram = shader;
            
            // force re-set of info from shader
            GLES20.glVertexAttribPointer(shader.positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
            GLES20.glEnableVertexAttribArray(shader.positionLocation);
            
            // Uniform values belong to a program, so after a switch the caches are reset and the
            // next colour, matrix and texture are sent again.
            lastVertices = vert;
            lastColor = -1;
            lastAlpha = -1.0f;
            lastMatrix = null;
            Sprite3.lastTextureId = -1;
            
        } else if (lastVertices != vert) {
            GLES20.glVertexAttribPointer(shader.positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
            GLES20.glEnableVertexAttribArray(shader.positionLocation);
            lastVertices = vert;
        }
        
        renderer.setBlendMode(layer);
        
        // cameraSpace picks the ortho matrix, otherwise the combined matrix; the cache compares them
        // by reference.
        final float[] matrix = cameraSpace ?  renderer.orthoMatrix : renderer.mvpMatrix;
        if (matrix != lastMatrix) {
            lastMatrix = matrix;
            GLES20.glUniformMatrix4fv(shader.mvpMatrixLocation, 1, false, matrix, 0);
        }

        // set rest per-instance
        GLES20.glVertexAttribPointer(shader.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(shader.texCoordLocation);

        // texture.glId is the GL id bound here, on texture unit 0.
        if (texture != null && Sprite3.lastTextureId != texture.glId) {
            idRef[0] = texture.glId;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, idRef[0]);
            Sprite3.lastTextureId = idRef[0];
            GLES20.glUniform1i(shader.textureLocation, 0);
        }

        // Colour is packed 0xRRGGBB with alpha. Unless lit is set, RGB is
        // scaled by cameraAngle: red 50 with 0.5 gives 25, sent as about 0.098.
        if (lastColor != color || lastAlpha != alpha) {
            float r = (color >> 16) & 0xff;
            float g = (color >> 8) & 0xff;
            float b = color & 0xff;
            if (!lit) {
                final float dim = renderer.cameraAngle;
                r *= dim;
                g *= dim;
                b *= dim;
            }
            GLES20.glUniform4f(shader.colourMultiplierLocation, r / 255.0f, g / 255.0f, b / 255.0f, alpha);
            lastColor = color;
            lastAlpha = alpha;
        }

        int matrixOffset = 0;
        // For example, 70 pending instances draw as batches of 32, 32 and 6 at matrix offsets 0,
        // 512 and 1024, with each batch drawing six vertices per instance.
        while (pendingCount > 0) {
            
            final int batchSize = pendingCount > POOL_SIZE ? POOL_SIZE : pendingCount;
            GLES20.glUniformMatrix4fv(shader.modelMatrixLocation, batchSize, false, matrices, matrixOffset);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, batchSize * 6);
            pendingCount -= batchSize;
            matrixOffset += batchSize * 16;
        }
        
        pendingCount = 0;
    }
}

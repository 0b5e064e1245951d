/*
 * Collects up to 32 textured quads and draws them with one glDrawArrays call. All instances share
 * one static position buffer that holds 32 copies of a unit quad. Each copy's z value is its
 * index, which matches where that quad's model matrix sits (index×16) in modelMatrices. Callers
 * queue quads with addQuad, which returns true at 32, then call render, which uploads matrices and
 * texture coordinates, draws count×6 vertices and empties the queue. Static last* fields, together
 * with Sprite3.lastTextureId, let consecutive draws skip GL calls whose state has not changed.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class BatchSlot extends SceneNode {
  public static final float[] QUAD_POSITIONS;
  public static final float[] QUAD_TEXCOORDS;
  /**
   * Built by the first constructor only: 2304 bytes is 32 quads × 6 vertices × 3 floats × 4 bytes,
   * and each instance's vertexBuffer points at it.
   */
  public static FloatBuffer sharedVertexBuffer;
  /**
   * The last* fields are static, so this cache is shared by all BatchSlot instances; a program
   * switch in render resets them.
   */
  public static float[] lastVertexArray;
  public static int lastColor;
  public static float lastAlpha;
  public static float[] lastMatrix;
  /**
   * 384 floats, room for 32 quads of 12 texture coordinates each; each constructor refills it with
   * the default quad coordinates.
   */
  public static final float[] batchTexCoords;
  public Texture texture;
  public FloatBuffer vertexBuffer;
  public FloatBuffer texCoordBuffer;
  public final int[] textureIds;
  public int renderState2;
  /**
   * Quad i's 4×4 matrix lives at [i*16, i*16+16); 512 floats fit exactly 32 quads.
   */
  public final float[] modelMatrices;
  /**
   * Per-quad texture coordinates, 12 floats (u,v for 6 vertices) per quad; render copies the whole
   * array into texCoordBuffer.
   */
  public final float[] vertexData;
  /**
   * Number of queued quads, 0 to 32. Every render path sets it back to 0, including the invisible
   * and zero-alpha paths, which drop the queue without drawing.
   */
  public int count;
  /** The mirrored flag of the sprites batched here (part of the batch key). */
  public boolean flipped;
  public final float[] texCoords;

  static {
    QUAD_POSITIONS = new float[] { -1.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, 0.0F, -1.0F, 1.0F, 0.0F, 1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 0.0F };
    QUAD_TEXCOORDS = new float[] { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F };
    sharedVertexBuffer = null;
    lastVertexArray = null;
    lastColor = -1;
    lastAlpha = -1.0F;
    lastMatrix = null;
    batchTexCoords = new float[384];
  }
  public BatchSlot() {
    vertexBuffer = null;
    texCoordBuffer = null;
    renderState2 = -1;
    modelMatrices = new float[512];
    vertexData = new float[384];
    count = 0;
    texCoords = new float[12];

    for (int cacheIndex = 0; cacheIndex < this.texCoords.length; cacheIndex++) {
      this.texCoords[cacheIndex] = QUAD_TEXCOORDS[cacheIndex];
    }

    // Writes 32 copies of QUAD_TEXCOORDS into the shared static array on each construction.
    for (int copyIndex = 0; copyIndex < 32; copyIndex++) {
      for (int vertexIndex = 0; vertexIndex < this.texCoords.length; vertexIndex++) {
        batchTexCoords[copyIndex * 12 + vertexIndex] = QUAD_TEXCOORDS[vertexIndex];
      }
    }

    this.layer = 1;
    this.scale = 1.0F;
    this.scaleY = 1.0F;
    this.positionX = 0.0F;
    this.positionY = 0.0F;
    this.rotation = 0.0F;
    this.textureIds = new int[2];

    if (sharedVertexBuffer == null) {
      java.nio.ByteBuffer vertexBufferBytes = ByteBuffer.allocateDirect(2304);
      vertexBufferBytes.order(ByteOrder.nativeOrder());
      sharedVertexBuffer = vertexBufferBytes.asFloatBuffer();

      // Each of the 32 batch slots stores its slot index in the z coordinate
      for (int sharedIndex = 0; sharedIndex < 32; sharedIndex++) {
        float slotIndex = sharedIndex;
        // Indices 2, 5, ..., 17 are the z values of the six vertices. This writes into the static
        // QUAD_POSITIONS array itself, so after the loop its z values are all 31.
        QUAD_POSITIONS[17] = slotIndex;
        QUAD_POSITIONS[14] = slotIndex;
        QUAD_POSITIONS[11] = slotIndex;
        QUAD_POSITIONS[8] = slotIndex;
        QUAD_POSITIONS[5] = slotIndex;
        QUAD_POSITIONS[2] = slotIndex;
        sharedVertexBuffer.put(QUAD_POSITIONS);
      }

      ((Buffer) sharedVertexBuffer).position(0);
    }

    this.vertexBuffer = sharedVertexBuffer;
    // 12 floats × 128 = 1536 bytes, that is 384 floats: 32 quads × 12 texture coordinate floats ×
    // 4 bytes.
    java.nio.ByteBuffer texCoordBytes = ByteBuffer.allocateDirect(this.texCoords.length * 128);
    texCoordBytes.order(ByteOrder.nativeOrder());
    this.texCoordBuffer = texCoordBytes.asFloatBuffer();

    // Each quad slot starts with the default texture coordinates until render overwrites them from
    // vertexData.
    for (int packCount = 0; packCount < 32; packCount++) {
      this.texCoordBuffer.put(this.texCoords);
    }

    ((Buffer) this.texCoordBuffer).position(0);
  }

  @Override
  public final void render(final ShaderProgram program, final GlRenderer glRenderer) {
    if (!this.visible) {
      this.count = 0;
    } else {
      if (!(this.alpha <= 0.0F)) {
        float[] vertices = null;
        // With the same program still in use, the position attribute is re-pointed only when
        // another vertex array was bound last.
        if (program == glRenderer.lastProgram) {
          if (lastVertexArray != QUAD_POSITIONS) {
            GLES20.glVertexAttribPointer(program.positionLocation, 3, 5126, false, 12, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(program.positionLocation);
            lastVertexArray = QUAD_POSITIONS;
          }
        } else {
          // A program switch invalidates the cached uniforms, so the caches are cleared and
          // Sprite3.lastTextureId is reset to force a texture rebind.
          GLES20.glUseProgram(program.program);
          glRenderer.lastProgram = program;
          GLES20.glVertexAttribPointer(program.positionLocation, 3, 5126, false, 12, this.vertexBuffer);
          GLES20.glEnableVertexAttribArray(program.positionLocation);
          lastVertexArray = QUAD_POSITIONS;
          lastColor = -1;
          lastAlpha = -1.0F;
          lastMatrix = null;
          Sprite3.lastTextureId = -1;
        }

        glRenderer.setBlendMode(this.layer);
        // Uploads count matrices at once as a mat4 uniform array, one per queued quad.
        GLES20.glUniformMatrix4fv(program.modelMatrixLocation, this.count, false, this.modelMatrices, 0);
        // Camera-space batches use the orthographic matrix; the upload below is skipped when the
        // same array reference was sent last.
        vertices = this.cameraSpace ? glRenderer.orthoMatrix : glRenderer.mvpMatrix;

        if (vertices != lastMatrix) {
          lastMatrix = vertices;
          GLES20.glUniformMatrix4fv(program.mvpMatrixLocation, 1, false, vertices, 0);
        }

        ((Buffer) this.texCoordBuffer).position(0);
        // The full 384-float array is written even for a part-full batch; only the first count×6
        // vertices are drawn.
        this.texCoordBuffer.put(this.vertexData);
        ((Buffer) this.texCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(program.texCoordLocation, 2, 5126, false, 8, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(program.texCoordLocation);

        // Binds to texture unit 0 (GL_TEXTURE0, GL_TEXTURE_2D) and points the sampler at it; a
        // null texture leaves whatever was bound before.
        if (this.texture != null && Sprite3.lastTextureId != this.texture.glId) {
          this.textureIds[0] = this.texture.glId;
          GLES20.glActiveTexture(33984);
          GLES20.glBindTexture(3553, this.textureIds[0]);
          Sprite3.lastTextureId = this.textureIds[0];
          GLES20.glUniform1i(program.textureLocation, 0);
        }

        if (lastColor != this.color || lastAlpha != this.alpha) {
          // The channels come from bits 16-23, 8-15 and 0-7 of color, while alpha comes from the
          // alpha field. For example, color 0xFF8000 unlit at cameraAngle 0.5 gives red
          // 255×0.5/255 = 0.5, green 128×0.5/255 ≈ 0.25 and blue 0.
          float baseRed = this.color >> 16 & 255;
          float baseGreen = this.color >> 8 & 255;
          float baseBlue = this.color & 255;
          float colorMultiplierAlpha = this.alpha;
          if (!this.lit) {
            float angle = glRenderer.cameraAngle;
            baseRed = baseRed * angle;
            baseGreen = baseGreen * angle;
            baseBlue = baseBlue * angle;
          }

          GLES20.glUniform4f(program.colourMultiplierLocation, baseRed / 255.0F, baseGreen / 255.0F, baseBlue / 255.0F, colorMultiplierAlpha);
          lastColor = this.color;
          lastAlpha = this.alpha;
        }

        // Mode 4 is GL_TRIANGLES: two triangles, six vertices, per queued quad.
        GLES20.glDrawArrays(4, 0, this.count * 6);
        this.count = 0;
      } else {
        this.count = 0;
      }
    }
  }

  /**
   * Adds a quad to the batch.
   *
   * @return true if the batch is now full and should be rendered.
   */
  public final boolean addQuad(final float[] vertices, final float[] transform) {
    // The matrix goes to modelMatrices[count*16 .. count*16+15], so count must be below 32 here or
    // the write runs past the 512-float array.
    for (int mi = 0; mi < 16; mi++) {
      this.modelMatrices[this.count * 16 + mi] = transform[mi];
    }
    int vOffset = this.count * 12;
    // vertices is expected to hold 12 texture coordinate floats, which are placed at count*12 in
    // vertexData.
    for (int vi = 0; vi < vertices.length; vi++) {
      this.vertexData[vOffset + vi] = vertices[vi];
    }
    this.count++;
    // When this returns true, the caller must render before adding another quad.
    return this.count == 32;
  }
}

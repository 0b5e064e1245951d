/*
 * Draws one textured quad per sprite through OpenGL ES 2.0. Static last* fields let consecutive
 * sprites skip GL state that has not changed: program, attribute pointers, texture, colour and
 * view matrix. render gets the model matrix from computeTransform, which rebuilds it at most once
 * per frame number and folds in a parent sprite's matrix when one is set. Subclasses hook in
 * through onInit, run after a program switch, and onDraw, run just before the draw call. getChild
 * creates a child SpriteNode on demand, onAttached copies the transform into it, and a static pool
 * of 2048 DeferredUpdate objects is filled when the class loads.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Sprite3 extends SceneNode {
  public static final float[] QUAD_POSITIONS;
  public static final float[] QUAD_TEXCOORDS;
  /**
   * Built by the first constructor: 72 bytes is 6 vertices × 3 floats × 4 bytes, and all instances
   * bind this same buffer.
   */
  public static FloatBuffer sharedVertexBuffer;
  public static float[] lastVertexArray;
  /**
   * Reference to the texCoordData array of the sprite whose coordinates were bound last; null
   * forces a rebind.
   */
  public static float[] lastTexCoords;
  /**
   * Shared with BatchSlot, which reads and resets it too; -1 means no texture is known to be
   * bound.
   */
  public static int lastTextureId;
  public static int lastColor;
  public static float lastAlpha;
  public static float[] lastMatrix;
  public final float[] vertexSource;
  public final float[] texCoordData;
  public Texture texture;
  public boolean mirrored;
  public FloatBuffer vertexBuffer;
  public FloatBuffer texCoordBuffer;
  /**
   * setTexture copies Texture.id into it, while render binds texture.glId.
   */
  public int textureHandle = -1;
  public final float[] transform;
  /**
   * Frame number of the last transform build; computeTransform compares it with
   * glRenderer.frameNumber.
   */
  public byte transformVersion;
  public SpriteNode child;
  /**
   * When set, computeTransform multiplies this sprite's matrix by the parent's, in non-fixed mode
   * only.
   */
  public Sprite3 parent;
  /**
   * When true, render takes alpha from the top byte of color instead of the alpha field.
   */
  public boolean alphaFromColor;
  /**
   * When true, scale is written into the matrix once and later frames update only the translation;
   * rotation and parent are not applied.
   */
  public boolean fixedMatrix;
  public final int[] textureIds;
  /**
   * 2048 DeferredUpdate objects are allocated up front in the static initializer, with cursor 0.
   */
  public static final ObjectPool pool;
  static {
    QUAD_POSITIONS = new float[] { -1.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, 0.0F, -1.0F, 1.0F, 0.0F, 1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 0.0F };
    QUAD_TEXCOORDS = new float[] { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F };
    sharedVertexBuffer = null;
    lastVertexArray = null;
    lastTexCoords = null;
    lastTextureId = -1;
    lastColor = -1;
    lastAlpha = -1.0F;
    lastMatrix = null;
    pool = new ObjectPool();
    pool.cursor = 0;
    pool.items = new DeferredUpdate[2048];
    for (int poolIdx = 0; poolIdx < 2048; poolIdx++) {
      ((DeferredUpdate[]) pool.items)[poolIdx] = new DeferredUpdate();
    }
  }
  /** Creates a sprite using the default model (a quad). */
  public Sprite3() {
    this(QUAD_POSITIONS);
  }
  /**
   * Convenience constructor to initialize all the top-level sprite properties
   * at once.
   */
  public Sprite3(final boolean mirrored, final float positionX, final float positionY, final float scale, final float scaleY, final float positionZ, final int layer, final float alpha, final boolean visible, final boolean cameraSpace) {
    this(QUAD_POSITIONS);
    this.mirrored = mirrored;
    this.positionX = positionX;
    this.positionY = positionY;
    this.scale = scale;
    this.scaleY = scaleY;
    this.positionZ = positionZ;
    this.layer = layer;
    this.alpha = alpha;
    this.visible = visible;
    this.cameraSpace = cameraSpace;
  }

  /**
   * The other constructors end up here. modelCoords is stored by reference and used as the key
   * compared with lastVertexArray.
   */
  public Sprite3(final float[] modelCoords) {
    mirrored = false;
    alphaFromColor = false;
    fixedMatrix = false;

    this.vertexSource = modelCoords;
    this.texCoordData = new float[12];

    for (int cacheIdx = 0; cacheIdx < 12; cacheIdx++) {
      this.texCoordData[cacheIdx] = QUAD_TEXCOORDS[cacheIdx];
    }

    this.layer = 1;
    this.scale = 1.0F;
    this.scaleY = 1.0F;
    this.positionX = 0.0F;
    this.positionY = 0.0F;
    this.rotation = 0.0F;
    this.textureIds = new int[2];
    this.transform = new float[16];
    this.transformVersion = 0;
    this.child = null;
    // Marks the fixed matrix as not yet initialized
    this.transform[0] = -9999.0F;

    // Only the first construction fills the shared buffer; later sprites reuse it.
    if (sharedVertexBuffer == null) {
      ByteBuffer vertexBytes = ByteBuffer.allocateDirect(72);
      vertexBytes.order(ByteOrder.nativeOrder());
      sharedVertexBuffer = vertexBytes.asFloatBuffer();
      sharedVertexBuffer.put(QUAD_POSITIONS);
      ((Buffer) sharedVertexBuffer).position(0);
    }

    this.vertexBuffer = sharedVertexBuffer;
    // 12 floats × 4 bytes: this sprite's own texture coordinate buffer, seeded with the default
    // quad coordinates.
    ByteBuffer texCoordBytes = ByteBuffer.allocateDirect(this.texCoordData.length * 4);
    texCoordBytes.order(ByteOrder.nativeOrder());
    this.texCoordBuffer = texCoordBytes.asFloatBuffer();
    ((Buffer) this.texCoordBuffer).position(0);
    this.texCoordBuffer.put(this.texCoordData);
    ((Buffer) this.texCoordBuffer).position(0);
  }

  @Override
  public void render(final ShaderProgram program, final GlRenderer glRenderer) {
    // An invisible or fully transparent sprite returns before touching any GL state or cache.
    if (!this.visible) {
      return;
    } else if (this.alpha <= 0.0F) {
      return;
    } else {
      if (program == glRenderer.lastProgram) {
        // Positions are re-pointed only when a different model array was bound last; that also
        // clears lastTexCoords, so the check below rebinds texture coordinates.
        if (lastVertexArray != this.vertexSource) {
          GLES20.glVertexAttribPointer(program.positionLocation, 3, 5126, false, 12, this.vertexBuffer);
          GLES20.glEnableVertexAttribArray(program.positionLocation);
          lastVertexArray = this.vertexSource;
          lastTexCoords = null;
        }

      } else {
        // After a program switch the caches are cleared, then onInit lets a subclass set up state
        // for the new program.
        GLES20.glUseProgram(program.program);
        glRenderer.lastProgram = program;
        GLES20.glVertexAttribPointer(program.positionLocation, 3, 5126, false, 12, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(program.positionLocation);
        lastVertexArray = this.vertexSource;
        lastTexCoords = null;
        lastColor = -1;
        lastAlpha = -1.0F;
        lastMatrix = null;
        this.onInit();
      }

      glRenderer.setBlendMode(this.layer);
      // The model matrix comes from computeTransform, so a sprite drawn twice in one frame reuses
      // the same matrix.
      GLES20.glUniformMatrix4fv(program.modelMatrixLocation, 1, false, this.computeTransform(glRenderer), 0);
      float[] matrix = this.cameraSpace ? glRenderer.orthoMatrix : glRenderer.mvpMatrix;

      if (matrix != lastMatrix) {
        lastMatrix = matrix;
        GLES20.glUniformMatrix4fv(program.mvpMatrixLocation, 1, false, matrix, 0);
      }

      float[] currentCoords = lastTexCoords;
      // Only elements 0, 1, 4 and 5 are compared: the u,v of the first and third vertices. If they
      // match, the pointer stays on the previous sprite's buffer, which is taken to hold the same
      // coordinates. For example, two sprites cut from the same atlas frame share one binding.
      boolean coordsChanged = currentCoords == null || currentCoords[0] != this.texCoordData[0] || currentCoords[1] != this.texCoordData[1] || currentCoords[4] != this.texCoordData[4] || currentCoords[5] != this.texCoordData[5];

      if (coordsChanged) {
        GLES20.glVertexAttribPointer(program.texCoordLocation, 2, 5126, false, 8, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(program.texCoordLocation);
        lastTexCoords = this.texCoordData;
      }

      if (this.texture != null && lastTextureId != this.texture.glId) {
        this.textureIds[0] = this.texture.glId;
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureIds[0]);
        lastTextureId = this.textureIds[0];
        GLES20.glUniform1i(program.textureLocation, 0);
      }

      if (lastColor != this.color || lastAlpha != this.alpha) {
        // With alphaFromColor, 0x80FFFFFF gives 128/255 ≈ 0.5; the shift and mask also work for
        // negative ints. Unlit sprites scale RGB by cameraAngle, as in BatchSlot.
        float alphaChannel = this.alphaFromColor ? (this.color >> 24 & 255) / 255.0F : this.alpha;
        float redValue = this.color >> 16 & 255;
        float greenValue = this.color >> 8 & 255;
        float blueValue = this.color & 255;
        if (!this.lit) {
          float angle = glRenderer.cameraAngle;
          redValue = redValue * angle;
          greenValue = greenValue * angle;
          blueValue = blueValue * angle;
        }

        GLES20.glUniform4f(program.colourMultiplierLocation, redValue / 255.0F, greenValue / 255.0F, blueValue / 255.0F, alphaChannel);
        lastColor = this.color;
        lastAlpha = this.alpha;
      }

      // Runs after the uniforms and bindings are set, so a subclass can override them just before
      // the draw.
      this.onDraw(program, glRenderer);
      // Six vertices drawn as triangles (mode 4), which are the quad's two triangles.
      GLES20.glDrawArrays(4, 0, 6);
    }
  }

  /**
   * Needs at least 12 floats. The values are copied, so the caller may reuse its array, and the
   * GL-side buffer is refreshed at once.
   */
  public final void setTexCoords(final float[] sourceCoords) {
    for (int copyIdx = 0; copyIdx < 12; copyIdx++) {
      this.texCoordData[copyIdx] = sourceCoords[copyIdx];
    }

    ((Buffer) this.texCoordBuffer).position(0);
    this.texCoordBuffer.put(this.texCoordData);
    ((Buffer) this.texCoordBuffer).position(0);
  }

  public final void setTexture(final Texture newTexture) {
    this.texture = newTexture;

    // A null texture clears texture but keeps the previous textureHandle.
    if (newTexture != null) {
      this.textureHandle = newTexture.id;
    }
  }

  public void onInit() {}

  public void onDraw(final ShaderProgram program, final GlRenderer glRenderer) {}

  @Override
  public final void onAttached() {
    // Copies whatever the transform holds at attach time; it is not recomputed first.
    if (this.child != null) {
      for (int matrixIdx = 0; matrixIdx < this.transform.length; matrixIdx++) {
        this.child.matrix[matrixIdx] = this.transform[matrixIdx];
      }
    }
  }

  public final float[] computeTransform(final GlRenderer glRenderer) {
    // The matrix is rebuilt at most once per frame number. Parents are memoized the same way, so a
    // shared parent is built once per frame.
    if (glRenderer.frameNumber != this.transformVersion) {
      this.transformVersion = glRenderer.frameNumber;

      if (this.fixedMatrix) {
        // The -9999 marker is replaced on the first build, so in fixed mode later scale changes
        // are not applied.
        if (this.transform[0] == -9999.0F) {
          Matrix.setIdentityM(this.transform, 0);
          this.transform[0] = this.scale;
          this.transform[5] = this.scaleY;
        }

        this.transform[12] = this.positionX;
        this.transform[13] = this.positionY;
        this.transform[14] = this.positionZ;
      } else {

        GlRenderer.buildTransform(this.scale, this.scaleY, this.rotation, this.positionX, this.positionY, this.positionZ, this.transform);

        if (this.parent != null) {
          // Composes in 2D: the 2×2 scale/rotation block and the x,y translation are multiplied by
          // the parent's, and z is added. Example: a child at (10, 0) under a parent scaled 2 with
          // no rotation at (100, 50) gives transform[12] = 10×2 + 0×0 + 100 = 120 and
          // transform[13] = 10×0 + 0×2 + 50 = 50.
          float baseX = this.transform[0];
          float baseY = this.transform[1];
          float translateX = this.transform[12];
          float baseZY = this.transform[5];
          float baseZX = this.transform[4];
          float translateY = this.transform[13];
          float[] parentMatrix = this.parent.computeTransform(glRenderer);
          this.transform[0] = baseX * parentMatrix[0] + baseY * parentMatrix[4];
          this.transform[1] = baseX * parentMatrix[1] + baseY * parentMatrix[5];
          this.transform[4] = baseZX * parentMatrix[0] + baseZY * parentMatrix[4];
          this.transform[5] = baseZX * parentMatrix[1] + baseZY * parentMatrix[5];
          this.transform[12] = translateX * parentMatrix[0] + translateY * parentMatrix[4] + parentMatrix[12];
          this.transform[13] = translateX * parentMatrix[1] + translateY * parentMatrix[5] + parentMatrix[13];
          this.transform[14] += parentMatrix[14];
        }
      }
    }

    return this.transform;
  }

  public SpriteNode getChild(final int childType) {
    // Created on the first call only; later calls return the existing node and ignore childType.
    if (this.child == null) {
      this.child = new SpriteNode(this, childType);
    }

    return this.child;
  }
}

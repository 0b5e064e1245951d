/*
 * Renders the game scene with OpenGL ES 2.0 as a GLSurfaceView renderer. A game thread hands over
 * a DrawQueue through submitFrame, and the GL thread's onDrawFrame waits on lock until one
 * arrives, then walks the queue's buckets from 29 down to 0. Some sprites are gathered into
 * BatchSlot entries of a 256-slot open-addressing table and drawn in groups by the instanced
 * shaders; other nodes are drawn one by one with a shader chosen by their mode. submitFrame and
 * the drawing section both hold the renderer's own monitor, so the queue can't be swapped
 * mid-frame. onSurfaceCreated builds the shaders, onSurfaceChanged sets projections and starts the
 * game thread, and each frame ends by uploading up to five pending textures.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlRenderer implements GLSurfaceView.Renderer {

    /**
     * Monitor for the frame handshake: submitFrame sets frameReady and notifies, and onDrawFrame
     * waits on it while running is true and frameReady is false.
     */
    public Object lock;
    /**
     * Queue drawn by onDrawFrame. submitFrame replaces it while holding this renderer's monitor,
     * and its sentinel list collects clipped links during drawing.
     */
    public DrawQueue renderQueue;
    public int screenWidth = 0, screenHeight = 0;
    public ShaderProgram instancedShader;
    public ShaderProgram maskShader;
    public ShaderProgram instancedTintShader;
    public ShaderProgram darkenShader;
    public boolean frameReady = false;
    /**
     * While false, the next onDrawFrame rebinds the default framebuffer, resets viewport and clear
     * color, enables depth and stencil tests, then sets it true; onSurfaceChanged clears it again.
     */
    public boolean needsSetup = false;
    /**
     * When running is false, onDrawFrame stops waiting, skips drawing and copies pauseRequested
     * into finished; once finished is set, every frame returns early.
     */
    public boolean running = false;
    public boolean finished = false;
    public boolean pauseRequested = false;
    public GameController game;
    public PointF cameraOffset;
    public float zoom;
    /**
     * Incremented for each drawn frame and stamped on the queue; as a byte it wraps from 127 to
     * -128.
     */
    public byte frameNumber;
    public ShaderProgram overlayShader;
    public ShaderProgram blendShader;
    public ShaderProgram textureShader;
    public ShaderProgram tintShader;
    public ShaderProgram circleShader;
    public ShaderProgram lastProgram;
    /**
     * orthoMatrix times cameraMatrix, rebuilt at the start of each onDrawFrame.
     */
    public float[] mvpMatrix;
    /**
     * findBatch indexes it modulo 256, so it needs at least 256 non-null slots; a slot whose count
     * is 0 counts as free.
     */
    public BatchSlot[] hashTable;
    /**
     * Head node of a doubly linked list of batches whose quads are not yet drawn; the head itself
     * is never rendered.
     */
    public BatchSlot activeIterator;
    /**
     * Set whenever a quad is added to a batch; flushBatches does nothing while it is false.
     */
    public boolean iteratorDirty;
    public float[] orthoMatrix;
    /**
     * Last mode passed to setBlendMode, used to skip redundant glBlendFunc calls.
     */
    public int currentBlendMode;
    /** Light level 0..1 of the frame; sprites that are not lit are dimmed by it. */
    public float cameraAngle;
    public float[] vpMatrix;
    public float[] cameraMatrix;
    public float[] tempMatrix2;
    /**
     * Near plane of the perspective frustum built in onSurfaceChanged.
     */
    public float zNear;
    public float[] tempMatrix1;
    public float[] projMatrix;
    public float[] identityMatrix;

    // Writes a 2D scale/rotate/translate transform into a column-major 4x4 matrix; other entries are left untouched.
    public static final void buildTransform(float sx, float sy, float angleDeg, float tx, float ty, float layer, float[] out)
    {
        // 0.017453292 is pi/180, converting degrees to radians. Example: angleDeg 90, sx 2, sy 3
        // gives c≈0 and s=1, so out[0..1]=(0,2) and out[4..5]=(-3,0): the local x axis points
        // along screen y with length 2.
        float angleRad = angleDeg * 0.017453292f;
        float s = (float) Math.sin(angleRad);
        float c = (float) Math.cos(angleRad);
        // Entries 0,1 and 4,5 are the first two columns in the column-major layout
        // android.opengl.Matrix uses, each holding rotation times scale.
        out[ 0] = c * sx;
        out[ 1] = s * sx;
        
        out[ 4] = (-s) * sy;
        out[ 5] = c * sy;
        
        // Entries 2, 3, 6, 7, 8, 9 and 11 are not written, so the caller's array must already hold
        // zeros there for the result to be a plain 2D transform.
        out[10] = 1.0f;
        
        // Column 3 holds the translation, and layer becomes z, so depth testing sorts quads by
        // layer.
        out[12] = tx;
        out[13] = ty;
        out[14] = layer;
        out[15] = 1.0f;
    }
    
    // Open-addressing lookup: returns the matching slot or the first free one, null if the table is full.
    public final BatchSlot findBatch(Texture texture, float rotation, int layer, boolean flipped)
    {
        // Probing starts at the id modulo 256 and steps one slot at a time, wrapping. Example: id
        // 300 starts at slot 44, then 45, 46 and so on.
        int resourceId = texture.id;
        int start = resourceId % 256;
        for (int probe = 0; probe < 256; probe++)
        {
            BatchSlot batchslot = hashTable[(start + probe) % 256];
            // An empty slot ends the search: it is rekeyed to the requested state and returned, so
            // a new key takes the first free slot on its probe path.
            if (batchslot.count == 0)
            {
                batchslot.texture = texture;
                batchslot.textureId = texture.id;
                batchslot.rotation = rotation;
                batchslot.layer = layer;
                batchslot.flipped = flipped;
                return batchslot;
            }
            // A match needs all four keys equal, with rotation compared by exact float equality.
            if (batchslot.textureId == resourceId && batchslot.rotation == rotation && batchslot.layer == layer && batchslot.flipped == flipped)
                return batchslot;
        }
    
        // Reached only when all 256 probed slots hold other keys; the caller then falls back to
        // drawing the item without batching.
        return null;
    }
    
    /**
     * Draws every batch left on the active list and empties the list; it does nothing unless a
     * quad has been added since the last flush.
     */
    public final void flushBatches()
    {
        SceneNode batch = activeIterator;
        if (!iteratorDirty)
            return;
        // The loop reads batchslot.next after clearing prev, and next is still intact, so the walk
        // continues; each slot ends with prev null, which the drawing code takes as the sign to
        // relink it.
        for (BatchSlot batchslot = (BatchSlot) batch.next; batchslot != null; batchslot = (BatchSlot) batchslot.next)
        {
            if (batchslot.count != 0)
                batchslot.render(batchslot.mode != 1 ? instancedTintShader : instancedShader, this);
            batchslot.prev.next = null;
            batchslot.prev = null;
        }
    
        // Detaching the head last leaves the list empty for the next bucket.
        batch.next = null;
        iteratorDirty = false;
    }
    
    /**
     * Changes glBlendFunc only when the mode differs from the last one applied; currentBlendMode
     * is recorded even when the switch hits default and leaves the GL function unchanged.
     */
    public final void setBlendMode(int blendMode)
    {
        if (blendMode == currentBlendMode)
            return;
        currentBlendMode = blendMode;
        // The cases match the value UiHelpers.decrementChecked returns for blendMode, not
        // blendMode itself.
        switch (UiHelpers.decrementChecked(blendMode))
        {
            default:
                break;
    
            case 0:
            case 4:
            case 5:
            case 6:
                // GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA: ordinary alpha blending.
                GLES20.glBlendFunc(770, 771);
                break;
    
            case 2:
            case 7:
                // GL_SRC_ALPHA with GL_ONE: additive blending, so the source brightens the
                // destination.
                GLES20.glBlendFunc(770, 1);
                break;
    
            case 1:
                // GL_ONE with GL_ONE_MINUS_SRC_COLOR: the source is added at full strength while
                // the destination is scaled down by the source color.
                GLES20.glBlendFunc(1, 769);
                break;
        }
    }
    
    /**
     * Hands a new frame to the renderer. A null screenSize only wakes the GL thread and leaves the
     * camera and queue unchanged.
     */
    public final synchronized void submitFrame(ScreenSize screenSize, PointF focalPoint, DrawQueue drawQueue,
                                           float zoomFactor_new, float rotation_new)
    {
        if (screenSize == null)
        {
            synchronized (lock)
            {
                frameReady = true;
                lock.notify();
            }
            return;
        }
        // Camera values are copied field by field into cameraOffset, so the caller's focalPoint is
        // not kept.
        cameraOffset.x = focalPoint.x;
        cameraOffset.y = focalPoint.y;
        zoom = zoomFactor_new;
        cameraAngle = rotation_new;
        // itemCounter cycles through 0..255, and for each of the first internedStringCount rows
        // the column at the new counter is zeroed. Example: counter 255 becomes 0 and column 0 is
        // cleared.
        ShipCatalog.itemCounter = (ShipCatalog.itemCounter + 1) % 256;
        for (int k = 0; k < ShipCatalog.internedStringCount; k++)
            ShipCatalog.projectileBonusTable[k][ShipCatalog.itemCounter] = 0L;
    
        if (renderQueue != null)
        {
            long startTime = System.currentTimeMillis();
            // Before the old queue is replaced, onAttached is called on the targets of links in
            // its sentinel list, which are the links set aside as clipped during drawing.
            DrawLink drawlink = (DrawLink) ((DrawLink) renderQueue.sentinel).next;
            // Walk the old queue in chunks of 51 links, stopping once 200 ms have passed after a chunk
            released:
            do
            {
                int count = 0;
                do
                {
                    if (drawlink == null)
                        break released;
                    SceneNode node = (SceneNode) drawlink.target;
                    if (node != null)
                        node.onAttached();
                    drawlink = (DrawLink) drawlink.next;
                }
                while (++count <= 50);
            }
            while (System.currentTimeMillis() - startTime <= 200L);
        }
        renderQueue = drawQueue;
    
        // The signal comes after the swap, so the woken GL thread sees the new queue.
        synchronized (lock)
        {
            frameReady = true;
            lock.notify();
        }
    }
    
    /**
     * Runs on the GL thread for each frame: it waits for a submitted frame, builds the camera
     * matrix, draws the queue's buckets, then uploads pending textures.
     */
    @Override
    public final void onDrawFrame(GL10 unused)
    {
        if (running)
            pauseRequested = true;
        // Once finished is set, frames draw nothing; the notify with frameReady false wakes any
        // thread waiting on lock.
        if (finished)
        {
            synchronized (lock)
            {
                frameReady = false;
                lock.notify();
            }
            return;
        }
        synchronized (lock)
        {
            if (running)
            {
                // Both conditions are rechecked because wait can return without a notify and
                // running may drop while waiting; interrupts are swallowed and the loop goes on.
                if (!frameReady)
                    while (!frameReady && running)
                        try
                        {
                            lock.wait();
                        }
                        catch (InterruptedException ignored)
                        {
                        }
            }
        }
        Matrix.setIdentityM(cameraMatrix, 0);
        // Maps world point cameraOffset to the screen centre, scaled by zoom: screen = (world -
        // cameraOffset) * zoom + half the screen. Example: width 800, zoom 2, cameraOffset.x 100
        // gives translate x 200, so world x 100 lands at 400, the centre.
        Matrix.translateM(cameraMatrix, 0, -cameraOffset.x * zoom + screenWidth / 2.0f, -cameraOffset.y * zoom + screenHeight / 2.0f, 0.0f);
        Matrix.scaleM(cameraMatrix, 0, zoom, zoom, 1.0f);
        Matrix.multiplyMM(mvpMatrix, 0, orthoMatrix, 0, cameraMatrix, 0);
        if (!needsSetup)
        {
            // GL constants: 36160 GL_FRAMEBUFFER, 2929 GL_DEPTH_TEST, 515 GL_LEQUAL, 2960
            // GL_STENCIL_TEST. LEQUAL lets a quad at the same depth as an earlier one still draw.
            GLES20.glBindFramebuffer(36160, 0);
            GLES20.glViewport(0, 0, screenWidth, screenHeight);
            GLES20.glClearColor(0, 0, 0, 1.0f);
            needsSetup = true;
            GLES20.glEnable(2929);
            GLES20.glDepthFunc(515);
            GLES20.glEnable(2960);
        }
        synchronized (this)
        {
            synchronized (lock)
            {
                // frameReady is consumed under both monitors, so a submitFrame arriving later
                // marks the next frame rather than this one.
                frameReady = false;
                lock.notify();
            }
            if (!running)
            {
                finished = pauseRequested;
                return;
            }
            DrawQueue drawlist = renderQueue;
            int previousFrameId = drawlist.frameId;
            // The queue's frameId is overwritten with the new frame number before its links are
            // applied.
            drawlist.frameId = ++frameNumber;
            GLES20.glDepthMask(true);
            // 17664 combines the color, depth and stencil buffer bits, so each frame starts with
            // all three cleared.
            GLES20.glClear(17664);
            lastProgram = null;
            // 519 is GL_ALWAYS with reference 1 and a full mask, so the stencil test rejects
            // nothing until a bucket changes it.
            GLES20.glStencilFunc(519, 1, -1);
            // Buckets are drawn from 29 down to 0, so higher-numbered buckets are drawn first.
            for (int bucket = 29; bucket >= 0; bucket--)
            {
                // Batches from buckets 29 to 15 are drawn before depth writes stop; buckets 14 to
                // 0 still test against depth but no longer write it.
                if (bucket == 14)
                {
                    flushBatches();
                    GLES20.glDepthMask(false);
                }
                // Only bucket 25 writes the stencil: 7681 GL_REPLACE stores the reference value
                // where the depth test passes, and 7680 GL_KEEP leaves it unchanged in all other
                // cases and buckets.
                if (bucket == 25)
                    GLES20.glStencilOp(7680, 7680, 7681);
                else
                    GLES20.glStencilOp(7680, 7680, 7680);
                // Bucket 11 draws only where the stencil equals the reference (514 GL_EQUAL), so
                // it appears only over pixels that bucket 25 marked with the same value.
                if (bucket == 11)
                    GLES20.glStencilFunc(514, 1, -1);
                else
                    GLES20.glStencilFunc(519, 1, -1);
                DrawLink nextLink;
                // nextLink is read before a clipped link is relinked, because relinking overwrites
                // drawlink.next with the sentinel chain and the walk would otherwise leave the
                // bucket.
                for (DrawLink drawlink = (DrawLink) ((DrawLink[]) drawlist.buckets)[bucket].next; drawlink != null; drawlink = nextLink)
                {
                    drawlink.apply();
                    if (!drawlink.active)
                    {
                        nextLink = (DrawLink) drawlink.next;
                        // Clipped links are prepended to the sentinel list, which the next
                        // submitFrame walks.
                        if (((SceneNode) drawlink.target).clipped)
                        {
                            DrawLink sentinel = (DrawLink) renderQueue.sentinel;
                            drawlink.next = (DrawLink) sentinel.next;
                            sentinel.next = drawlink;
                        }
                    }
                    else
                    {
                        SceneNode drawable;
                        try
                        {
                            drawable = (SceneNode) drawlink.target;
                        }
                        catch (Throwable ex)
                        {
                            throw new IllegalMonitorStateException();
                        }
                        // The node's blendMode is the stencil reference, so bucket 25 tags pixels
                        // with it and bucket 11 draws only over pixels carrying the same value.
                        if (bucket == 11)
                            GLES20.glStencilFunc(514, drawable.blendMode, -1);
                        else
                            GLES20.glStencilFunc(519, drawable.blendMode, -1);
                        
                        draw:
                        {
                            // Mirrored Sprite3 targets of a DeferredUpdate and TextLabel targets
                            // of a DeferredTextUpdate go into a batch; VertexBatchUpdate targets
                            // render themselves; anything else, including any sprite whose batch
                            // lookup returns null, falls through to the mode switch below.
                            if (!(drawlink instanceof DeferredTextUpdate) && (drawlink instanceof DeferredUpdate))
                            {
                                DeferredUpdate effectlink = (DeferredUpdate) drawlink;
                                Sprite3 sprite = (Sprite3) effectlink.target;
                                if (sprite.mirrored)
                                {
                                    // lastBatch avoids the hash lookup when consecutive sprites
                                    // share texture handle, layer, rotation and flip.
                                    BatchSlot batch = lastBatch;
                                    if (batch == null || sprite.textureHandle != batch.textureId || effectlink.layer != batch.layer || effectlink.rotation != batch.rotation || sprite.mirrored != batch.flipped)
                                        batch = findBatch(sprite.texture, effectlink.rotation, effectlink.layer, sprite.mirrored);
                                    if (batch != null)
                                    {
                                        lastBatch = batch;
                                        // prev null means the batch is off the active list; it is
                                        // inserted right after the head so flushBatches will draw
                                        // it.
                                        if (batch.prev == null)
                                        {
                                            SceneNode head = activeIterator;
                                            batch.next = head.next;
                                            head.next = batch;
                                            SceneNode following = batch.next;
                                            if (following != null)
                                                following.prev = batch;
                                            batch.prev = head;
                                        }
                                        // These batch fields are overwritten for each sprite
                                        // added, so they hold the values of the most recent one.
                                        batch.mode = sprite.mode;
                                        batch.positionX = effectlink.positionX;
                                        batch.positionY = effectlink.positionY;
                                        batch.scale = effectlink.scale;
                                        batch.scaleY = effectlink.scaleY;
                                        batch.positionZ = effectlink.positionZ;
                                        batch.alpha = sprite.alpha;
                                        batch.color = sprite.color;
                                        batch.cameraSpace = sprite.cameraSpace;
                                        batch.lit = sprite.lit;
                                        batch.visible = true;
                                        // Without pending texture coordinates, the sprite's own
                                        // texCoordData is used.
                                        if (effectlink.pendingValues == null)
                                            effectlink.pendingValues = sprite.texCoordData;
                                        iteratorDirty = true;
                                        // addQuad receives the texture coordinates and the
                                        // transform computed by the sprite.
                                        if (batch.addQuad(effectlink.pendingValues, sprite.computeTransform(this)))
                                        {
                                            // Batch is full: draw it now and unlink it from the active list
                                            batch.render(batch.mode != 1 ? instancedTintShader : instancedShader, this);
                                            // Unlinked with prev null, so the next matching sprite
                                            // re-inserts it at the head.
                                            SceneNode previous = batch.prev;
                                            previous.next = batch.next;
                                            SceneNode following = batch.next;
                                            if (following != null)
                                                following.prev = previous;
                                            batch.prev = null;
                                            batch.next = null;
                                        }
                                        // Pending data is cleared so a later frame starts this
                                        // link without stale values.
                                        effectlink.pendingEffect = null;
                                        effectlink.pendingValues = null;
                                        break draw;
                                    }
                                }
                            } else if (drawlink instanceof DeferredTextUpdate)
                            {
                                DeferredTextUpdate glsprite = (DeferredTextUpdate) drawlink;
                                TextLabel batchedSprite = (TextLabel) glsprite.target;
                                BatchSlot batch = lastBatch;
                                if (batch == null || batchedSprite.textureHandle != batch.textureId || glsprite.layer != batch.layer || glsprite.rotation != batch.rotation || batchedSprite.mirrored != batch.flipped)
                                    batch = findBatch(batchedSprite.texture, glsprite.rotation, glsprite.layer, batchedSprite.mirrored);
                                if (batch != null)
                                {
                                    lastBatch = batch;
                                    if (batch.prev == null)
                                    {
                                        SceneNode head = activeIterator;
                                        batch.next = head.next;
                                        head.next = batch;
                                        SceneNode following = batch.next;
                                        if (following != null)
                                            following.prev = batch;
                                        batch.prev = head;
                                    }
                                    batch.mode = batchedSprite.mode;
                                    batch.positionX = glsprite.positionX;
                                    batch.positionY = glsprite.positionY;
                                    batch.scale = glsprite.scale;
                                    batch.scaleY = glsprite.scaleY;
                                    batch.positionZ = glsprite.positionZ;
                                    batch.alpha = batchedSprite.alpha;
                                    batch.cameraSpace = batchedSprite.cameraSpace;
                                    batch.lit = batchedSprite.lit;
                                    batch.visible = true;
                                    iteratorDirty = true;
                                    // The label adds its own quads to the batch through
                                    // drawBatched, using instancedShader regardless of its mode.
                                    batchedSprite.drawBatched(batch, this, instancedShader);
                                    glsprite.pendingEffect = null;
                                    glsprite.pendingValues = null;
                                    break draw;
                                }
                            } else
                            if (drawlink instanceof VertexBatchUpdate)
                            {
                                // Drawn at once, with instancedShader for mode 1 and
                                // instancedTintShader otherwise, as batches are.
                                SceneNode plainTarget = (SceneNode) drawlink.target;
                                plainTarget.render(plainTarget.mode != 1 ? instancedTintShader : instancedShader, this);
                                break draw;
                            }
                            // Shader chosen by the value UiHelpers.decrementChecked returns for
                            // mode: 0 textured, 1 and 2 tinted, 3 circle, 4 overlay, 5 blend, 6
                            // darken, 7 mask; any other value draws nothing.
                            switch (UiHelpers.decrementChecked(drawable.mode))
                            {
                                case 0:
                                    drawable.render(textureShader, this);
                                    break;
                                case 1:
                                case 2:
                                    drawable.render(tintShader, this);
                                    break;
                                case 3:
                                    drawable.render(circleShader, this);
                                    break;
                                case 4:
                                    drawable.render(overlayShader, this);
                                    break;
                                case 5:
                                    drawable.render(blendShader, this);
                                    break;
                                case 6:
                                    drawable.render(darkenShader, this);
                                    break;
                                case 7:
                                    drawable.render(maskShader, this);
                                    break;
                                default:
                                    break;
                            }
                        }
                        nextLink = (DrawLink) drawlink.next;
                        if (((SceneNode) drawlink.target).clipped)
                        {
                            DrawLink sentinel = (DrawLink) renderQueue.sentinel;
                            drawlink.next = (DrawLink) sentinel.next;
                            sentinel.next = drawlink;
                        }
                    
                    }
                }
    
                // Batches still pending after a bucket are drawn before the next bucket changes
                // stencil and depth state.
                flushBatches();
            }
    
        }
        GLES20.glFlush();
        GameContext resources = GameController.resources;
        SlotCache slotcache = resources.ui;
        // Uploads run on the GL thread after drawing, since GL calls need this thread's context.
        if (slotcache.dirty)
        {
            Context context = resources.activity;
            int loadedCount = 0;
            // Upload at most five pending textures per frame
            for (int slot = 0; slot < 768; slot++)
            {
                Texture glresource = slotcache.slots[slot];
                int resourceId = glresource.id;
                // Slots with id -1 or already loaded are skipped; the 768-slot scan restarts at
                // slot 0 each frame.
                if (resourceId == -1 || glresource.loaded)
                    continue;
                int[] slotIds = slotcache.slotIds;
                slotIds[0] = -1;
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, slotcache.options);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                byte[] rgba = new byte[pixelCount * 4];
                int offset = 0;
                // Android yields ARGB ints, while GL_RGBA with unsigned bytes expects R, G, B, A
                // in memory. Example: 0x80FF4020 becomes the bytes FF, 40, 20, 80.
                for (int p = 0; p < pixelCount; p++)
                {
                    int argb = pixels[p];
                    rgba[offset] = (byte) (argb >> 16 & 0xff);
                    offset++;
                    rgba[offset] = (byte) (argb >> 8 & 0xff);
                    offset++;
                    rgba[offset] = (byte) (argb & 0xff);
                    offset++;
                    rgba[offset] = (byte) (argb >> 24 & 0xff);
                    offset++;
                }
    
                ByteBuffer bytebuffer = ByteBuffer.wrap(rgba);
                // The pixels already live in rgba, so the bitmap can be recycled before the
                // upload.
                bitmap.recycle();
                ((Buffer) bytebuffer).position(0);
                GLES20.glGenTextures(1, slotIds, 0);
                GLES20.glBindTexture(3553, slotIds[0]);
                // 3553 GL_TEXTURE_2D, 6408 GL_RGBA, 5121 GL_UNSIGNED_BYTE.
                GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, bytebuffer);
                // 9729 GL_LINEAR for minify and magnify, 10497 GL_REPEAT on both wrap axes; no
                // mipmaps are built, and the linear min filter doesn't need them.
                GLES20.glTexParameteri(3553, 10241, 9729);
                GLES20.glTexParameteri(3553, 10240, 9729);
                GLES20.glTexParameteri(3553, 10242, 10497);
                GLES20.glTexParameteri(3553, 10243, 10497);
                // Drawing code can read the GL name from glId once loaded is true.
                glresource.glId = slotIds[0];
                glresource.loaded = true;
                // Returning at five leaves dirty set, so the next frame continues with the
                // remaining slots.
                if (++loadedCount >= 5)
                    return;
            }
    
            // Cleared only when a full scan ends with fewer than five uploads.
            slotcache.dirty = false;
        }
    }
    
    /**
     * Called when the surface size changes: stores the size in the renderer and in the shared
     * ScreenSize, rebuilds both projections and resets zoom to 1.
     */
    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height)
    {
        GLES20.glViewport(0, 0, width, height);
        screenWidth = width;
        screenHeight = height;
        ScreenSize size = GameController.resources.gameState;
        size.width = width;
        size.height = height;
        float viewWidth = width;
        float viewHeight = height;
        // Example: 1920x1080 gives aspect 1.78, so the frustum spans -1.78..1.78 horizontally and
        // -1..1 vertically.
        float aspect = viewWidth / viewHeight;
        Matrix.frustumM(projMatrix, 0, -aspect, aspect, -1f, 1f, zNear, 13000f);
        // The orthographic matrix maps pixels directly: x 0..width, y 0..height with the origin at
        // bottom left, z -5000..5000.
        Matrix.orthoM(orthoMatrix, 0, 0f, viewWidth, 0f, viewHeight, -5000f, 5000F);
        zoom = 1F;
        GameController gameController = game;
        // running is set after the thread starts, so later size changes skip this block while it
        // stays true; stopRequested also blocks it.
        if (!gameController.stopRequested && !gameController.running)
        {
            Log.d("KARLO", "Game Start");
            gameController.gameLoop.pushState(gameController.listener);
            gameController.thread = new Thread(gameController.gameLoop);
            gameController.thread.setName("Game");
            gameController.thread.start();
            gameController.running = true;
        }
        // Forces onDrawFrame to redo viewport, framebuffer and depth/stencil setup for the new
        // size.
        needsSetup = false;
    }
    
    /**
     * Builds every shader program and enables blending with ordinary alpha blending; onDrawFrame
     * depends on the programs existing.
     */
    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig eglconfig)
    {
        // This red clear color shows until the first onDrawFrame setup switches to black.
        GLES20.glClearColor(0.9f, 0.0f, 0.0f, 1.0f);
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);
        Matrix.setIdentityM(identityMatrix, 0);
        // Programs built with 1 declare one sampler, those built with 5 declare five (s_texture to
        // s_texture4). The textured program discards fragments with alpha 0, so fully transparent
        // texels write no depth.
        textureShader = new ShaderProgram(1, "uniform mat4 uMMatrix;   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix) * vPosition; \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n gl_FragColor = texture2D(s_texture, v_texCoord) * colourMultiplier; if (gl_FragColor.a==0.0) {     discard; }}");
        // Tinted variant: rgb is scaled by colourMultiplier.a while the texture's alpha is kept.
        tintShader = new ShaderProgram(1, "uniform mat4 uMMatrix;   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix) * vPosition; \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n vec4 t = texture2D(s_texture, v_texCoord);         \n gl_FragColor = vec4(t.r*colourMultiplier.a, t.g*colourMultiplier.a, t.b*colourMultiplier.a, t.a);}");
        // Draws only a thin ring: fragments whose texture coordinates give x²+y² in (0.995, 1] get
        // colourMultiplier, and all others are transparent.
        circleShader = new ShaderProgram(1, "uniform mat4 uMMatrix;   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix) * vPosition; \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n if (((v_texCoord.x*v_texCoord.x)+(v_texCoord.y*v_texCoord.y) <= 1.0) && ((v_texCoord.x*v_texCoord.x)+(v_texCoord.y*v_texCoord.y) > 0.995)) {     gl_FragColor = colourMultiplier; } else {     gl_FragColor = vec4(0,0,0,0); }}");
        // Instanced variants hold 32 model matrices; each vertex's z selects its quad's matrix and
        // is replaced by 0, so one draw call can cover up to 32 quads.
        instancedShader = new ShaderProgram(1, "uniform mat4 uMMatrix[32];   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix[int(vPosition.z)]) * vec4(vPosition.xy,0,1); \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n gl_FragColor = texture2D(s_texture, v_texCoord) * colourMultiplier; if (gl_FragColor.a==0.0) {     discard; }}");
        instancedTintShader = new ShaderProgram(1, "uniform mat4 uMMatrix[32];   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix[int(vPosition.z)]) * vec4(vPosition.xy,0,1); \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n vec4 t = texture2D(s_texture, v_texCoord);         \n gl_FragColor = vec4(t.r*colourMultiplier.a, t.g*colourMultiplier.a, t.b*colourMultiplier.a, t.a);}");
        // Base texture times colourMultiplier, multiplied per channel by t3 lightened by the
        // inverse of t1 and t2, weighted 0.6 and 0.4.
        overlayShader = new ShaderProgram(5, "uniform mat4 uMMatrix;   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix) * vPosition; \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform sampler2D s_texture1;                        \nuniform sampler2D s_texture2;                        \nuniform sampler2D s_texture3;                        \nuniform sampler2D s_texture4;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n vec4 base = texture2D(s_texture, v_texCoord) * colourMultiplier; if (base.a==0.0) {     discard; } vec4 t1 = texture2D(s_texture1, v_texCoord);         \n vec4 t2 = texture2D(s_texture2, v_texCoord);         \n vec4 t3 = texture2D(s_texture3, v_texCoord);         \n t3.r = clamp(t3.r + (1.0-t1.r),0.0,1.0)*0.6  + clamp(t3.r + (1.0-t2.r),0.0,1.0)*0.4; t3.g = clamp(t3.g + (1.0-t1.g),0.0,1.0)*0.6  + clamp(t3.g + (1.0-t2.g),0.0,1.0)*0.4; t3.b = clamp(t3.b + (1.0-t1.b),0.0,1.0)*0.6  + clamp(t3.b + (1.0-t2.b),0.0,1.0)*0.4; gl_FragColor = vec4(base.r * t3.r, base.g * t3.g, base.b * t3.b, base.a);}");
        // Mixes base toward t3 per channel by 0.6 of t1 plus 0.4 of t2.
        blendShader = new ShaderProgram(5, "uniform mat4 uMMatrix;   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix) * vPosition; \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform sampler2D s_texture1;                        \nuniform sampler2D s_texture2;                        \nuniform sampler2D s_texture3;                        \nuniform sampler2D s_texture4;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n vec4 base = texture2D(s_texture, v_texCoord) * colourMultiplier; if (base.a==0.0) {     discard; } vec4 t1 = texture2D(s_texture1, v_texCoord);         \n vec4 t2 = texture2D(s_texture2, v_texCoord);         \n vec4 t3 = texture2D(s_texture3, v_texCoord);         \n float t2r = clamp(t1.r*0.6  + t2.r*0.4,0.0,1.0); float t2g = clamp(t1.g*0.6  + t2.g*0.4,0.0,1.0); float t2b = clamp(t1.b*0.6  + t2.b*0.4,0.0,1.0); gl_FragColor = vec4(mix(base.r,t3.r,t2r), mix(base.g,t3.g,t2g), mix(base.b,t3.b,t2b),base.a);}");
        // Caps base at twice colourMultiplier2, shifts t3 to match its luminance (weights 0.3,
        // 0.59, 0.11), mixes by the t1/t2 weights and limits red to 0.65.
        darkenShader = new ShaderProgram(5, "uniform mat4 uMMatrix;   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix) * vPosition; \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform sampler2D s_texture1;                        \nuniform sampler2D s_texture2;                        \nuniform sampler2D s_texture3;                        \nuniform sampler2D s_texture4;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n vec4 base = texture2D(s_texture, v_texCoord) * colourMultiplier; if (base.a==0.0) {     discard; } vec4 t1 = texture2D(s_texture1, v_texCoord);         \n vec4 t2 = texture2D(s_texture2, v_texCoord);         \n vec4 t3 = texture2D(s_texture3, v_texCoord);         \n t3.r = clamp(t3.r + (1.0-t1.r),0.0,1.0)*0.6  + clamp(t3.r + (1.0-t2.r),0.0,1.0)*0.4; t3.g = clamp(t3.g + (1.0-t1.g),0.0,1.0)*0.6  + clamp(t3.g + (1.0-t2.g),0.0,1.0)*0.4; t3.b = clamp(t3.b + (1.0-t1.b),0.0,1.0)*0.6  + clamp(t3.b + (1.0-t2.b),0.0,1.0)*0.4;float xr = clamp(t1.r * 0.6 + t2.r*0.4,0.0,1.0);float xg = clamp(t1.g * 0.6 + t2.g*0.4,0.0,1.0);float xb = clamp(t1.b * 0.6 + t2.b*0.4,0.0,1.0); vec4 darken = vec4(min(base.r, 2.0*colourMultiplier2.r), min(base.g, 2.0*colourMultiplier2.g), min(base.b, 2.0*colourMultiplier2.b), base.a);float lumdarken = 0.3*darken.r + 0.59*darken.g + 0.11*darken.b;float lumc = 0.3*t3.r + 0.59*t3.g + 0.11*t3.b;float d = lumdarken - lumc;t3.r = clamp(t3.r+d,0.0,1.0);t3.g = clamp(t3.g+d,0.0,1.0);t3.b = clamp(t3.b+d,0.0,1.0); gl_FragColor = vec4(min(mix(darken.r,t3.r,xr),0.65), mix(darken.g,t3.g,xg), mix(darken.b,t3.b,xb),base.a);}");
        // Weights the red channels of four mask textures by colourMultiplier's components, clamps
        // the sum to 0..1 and scales base rgb by it and by colourMultiplier2.
        maskShader = new ShaderProgram(5, "uniform mat4 uMMatrix;   \nuniform mat4 uMVPMatrix;   \nattribute vec2 a_texCoord;   \nvarying vec2 v_texCoord;     \nattribute vec4 vPosition;  \nvoid main(){               \n gl_Position = (uMVPMatrix * uMMatrix) * vPosition; \n   v_texCoord = a_texCoord;  \n}  \n", "precision mediump float;                            \nvarying vec2 v_texCoord;                            \nuniform sampler2D s_texture;                        \nuniform sampler2D s_texture1;                        \nuniform sampler2D s_texture2;                        \nuniform sampler2D s_texture3;                        \nuniform sampler2D s_texture4;                        \nuniform vec4 colourMultiplier;                       \nuniform vec4 colourMultiplier2;                       \nvoid main()                                         \n{                                                   \n vec4 t1 = texture2D(s_texture1, v_texCoord);         \n vec4 t2 = texture2D(s_texture2, v_texCoord);         \n vec4 t3 = texture2D(s_texture3, v_texCoord);         \n vec4 t4 = texture2D(s_texture4, v_texCoord);         \n vec4 base = texture2D(s_texture, v_texCoord);        \n float mod = clamp((t1.r * colourMultiplier.r) + (t2.r * colourMultiplier.g) + (t3.r * colourMultiplier.b) + (t4.r * colourMultiplier.a), 0.0, 1.0); \n gl_FragColor = vec4(base.r*mod*colourMultiplier2.r, base.g*mod*colourMultiplier2.g, base.b*mod*colourMultiplier2.b, base.a);      \n}");
        // The camera starts at the world origin until the first submitFrame.
        PointF origin = new PointF(0.0f, 0.0f);
        cameraOffset.x = origin.x;
        cameraOffset.y = origin.y;
        Log.d("KARLO", "Game onSurfaceCreated");
    }

    /**
     * Batch used by the previous batched sprite, tried before findBatch; it persists across
     * buckets and frames.
     */
    public BatchSlot lastBatch;
}

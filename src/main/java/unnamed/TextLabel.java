/*
 * Draws a string with a bitmap font whose characters sit in fixed cells of one texture, moving a
 * pen along positionX and positionY one character at a time. render issues one GL draw per glyph,
 * while drawBatched appends glyph quads to a BatchSlot and also turns the `, ½ and ® characters
 * into colour changes. The two draw paths, measureWrappedHeight and measureLineWidth share the
 * same rules: an advance of lineHeight per glyph (scale*1.7 when it is -1), and line breaks of
 * 2*scaleY. Breaks happen on '\n', before a word that would cross the screen or the given width,
 * or when maxWidth is exceeded, and lines are centred by half a measured line width. render puts
 * the pen back at the saved origin when it finishes.
 */
package unnamed;

import android.graphics.PointF;
import android.opengl.GLES20;

public final class TextLabel extends Sprite3 {
   public String text;
   public int savedColor;
   public float lineHeight;
   public boolean wordWrap;
   public boolean overflowWrap;
   public float maxWidth;
   public boolean centerVertically;
   public boolean centerHorizontally;
   public boolean colorTagActive;
   public final float[] quadUv;
   public final PointF position;
   public static final ObjectPool glyphPool;
   public final float[] transform2;

   static {
      ObjectPool pool = new ObjectPool();
      int index = 0;
      pool.cursor = 0;
      pool.items = new DeferredTextUpdate[768];

      for(; index < 768; ++index) {
         DeferredTextUpdate[] items = (DeferredTextUpdate[])pool.items;
         DeferredTextUpdate glyph = new DeferredTextUpdate();
         glyph.target = null;
         items[index] = glyph;
      }

      glyphPool = pool;
   }

   /**
    * A value of -1 in lineHeight means the advance is scale*1.7, and -1 in maxWidth means there is
    * no width limit. cameraSpace true selects the orthographic matrix in render and turns on the
    * screen-width wrap in every layout path.
    */
   public TextLabel() {
      this.text = "";
      this.lineHeight = -1.0F;
      this.wordWrap = false;
      this.overflowWrap = true;
      this.maxWidth = -1.0F;
      this.centerVertically = false;
      this.centerHorizontally = false;
      this.transform2 = new float[16];
      new PointF(0.0F, 0.0F);
      this.colorTagActive = false;
      this.quadUv = new float[12];
      this.position = new PointF(0.0F, 0.0F);
      this.cameraSpace = true;
      this.visible = true; // as GameUtil.createLabel and the menus set it: the planet screens' titles, the library's names
   }

   @Override
   public final void render(ShaderProgram program, GlRenderer renderer) {
      // Nothing is drawn when the label is hidden or alpha is 0 or below, and the pen position is
      // left untouched.
      if(!this.visible || this.alpha <= 0.0F) {
         return;
      }

      // This is the advance per character: with lineHeight -1 and scale 10, each glyph is placed
      // 17 units after the previous one.
      float charWidth = this.lineHeight;
      if(charWidth == -1.0F) {
         charWidth = this.scale * 1.7F;
      }

      // Program and vertex-pointer setup is cached in Sprite3's static last* fields, which all
      // sprites share. Switching program also resets the cached texture coords, colour and alpha,
      // so the later checks upload them again.
      ShaderProgram lastProgram = renderer.lastProgram;
      float[] vertices = this.vertexSource;
      if(program != lastProgram) {
         GLES20.glUseProgram(program.program);
         renderer.lastProgram = program;
         GLES20.glVertexAttribPointer(program.positionLocation, 3, 5126, false, 12, this.vertexBuffer);
         GLES20.glEnableVertexAttribArray(program.positionLocation);
         Sprite3.lastVertexArray = vertices;
         Sprite3.lastTexCoords = null;
         Sprite3.lastColor = -1;
         Sprite3.lastAlpha = -1.0F;
      } else if(Sprite3.lastVertexArray != vertices) {
         GLES20.glVertexAttribPointer(program.positionLocation, 3, 5126, false, 12, this.vertexBuffer);
         GLES20.glEnableVertexAttribArray(program.positionLocation);
         Sprite3.lastVertexArray = vertices;
         Sprite3.lastTexCoords = null;
      }

      int textureId = this.texture.glId;
      int[] ids = this.textureIds;
      ids[0] = textureId;
      GLES20.glActiveTexture(33984);
      GLES20.glBindTexture(3553, ids[0]);
      Sprite3.lastTextureId = ids[0];
      // transform is built once and copied into transform2, whose translation entries 12 and 13
      // are then overwritten per glyph; transform itself keeps the label's own matrix.
      GlRenderer.buildTransform(this.scale, this.scaleY, this.rotation, this.positionX, this.positionY, this.positionZ, this.transform);
      float[] glyphTransform = this.transform2;

      for(int index = 0; index < 16; ++index) {
         glyphTransform[index] = this.transform[index];
      }

      // origin keeps the starting pen position, so line breaks can return to its x and the end of
      // render can restore both coordinates.
      PointF origin = this.position;
      origin.x = this.positionX;
      origin.y = this.positionY;
      // Vertical centring is estimated from the character count: 40 characters at advance 17 with
      // maxWidth 200 give (int)(680/200) = 3 lines, so the pen starts 3*scaleY higher.
      if(this.maxWidth > -1.0F && this.wordWrap && this.centerVertically) {
         int lines = (int)((float)this.text.length() * charWidth / this.maxWidth);
         this.positionY = this.scaleY * (float)lines + 0.0F + this.positionY;
      }

      // Centring starts the pen half the first line's measured width to the left of origin.x.
      if(this.centerHorizontally) {
         float width = this.measureLineWidth(0, this.text);
         this.positionX = origin.x - width / 2.0F;
      }

      GLES20.glUniformMatrix4fv(program.mvpMatrixLocation, 1, false, this.cameraSpace ? renderer.orthoMatrix : renderer.mvpMatrix, 0);
      String str = this.text;
      // skipSpace makes the first space after any line break vanish, advancing lineStart by one so
      // the maxWidth count stays aligned with the new line.
      boolean skipSpace = false;
      float lineStart = 0.0F;

      for(int index = 0; index < str.length(); ++index) {
         char ch = str.charAt(index);
         // ¡ and ¿ are drawn 0.4*scaleY lower than other glyphs, and Ü, Ä and Ö 0.25*scaleY
         // higher.
         float offsetY = ch != '\u00a1' && ch != '\u00bf' ? 0.0F : -(this.scaleY * 0.4F);
         if(ch == '\u00dc' || ch == '\u00c4' || ch == '\u00d6') {
            offsetY = this.scaleY * 0.25F;
         }

         // `, ½ and ® are colour tags and are not drawn here
         if(ch != '`' && ch != '\u00bd' && ch != '\u00ae') {
            if(skipSpace) {
               if(ch == ' ') {
                  lineStart += 1.0F;
                  skipSpace = false;
                  continue;
               }

               skipSpace = false;
            }

            newLine: {
               if(ch != '\n') {
                  // At each space, the distance to the next space (the space plus the following
                  // word) is tested against the screen width minus one advance. With the pen at
                  // 900, an advance of 17 and a 5-letter word, 6*17+900 = 1002 is >= 1000-17, so
                  // the line breaks. render applies this test without checking overflowWrap.
                  if(this.wordWrap && this.cameraSpace && ch == ' ') {
                     int next = index + 1;
                     int nextSpace = this.text.indexOf(32, next);
                     if(nextSpace == -1) {
                        nextSpace = this.text.length();
                     }

                     if((float)(nextSpace - index) * charWidth + this.positionX >= (float)renderer.screenWidth - charWidth) {
                        this.positionY -= this.scaleY * 2.0F;
                        this.positionX = origin.x + 0.0F;
                        if(this.centerHorizontally) {
                           float width = this.measureLineWidth(next, this.text);
                           this.positionX = origin.x - width / 2.0F;
                        }

                        lineStart = (float)next;
                        // Leaving newLine skips drawing the space and sets skipSpace for the next
                        // character.
                        break newLine;
                     }

                     // With a maxWidth set, the span from lineStart to the character before the
                     // next space is compared against it, so a word moves down once it would run
                     // past the limit.
                     float limit = this.maxWidth;
                     if(limit != -1.0F) {
                        --nextSpace;
                        if(((float)nextSpace - lineStart) * charWidth > limit) {
                           this.positionY -= this.scaleY * 2.0F;
                           this.positionX = origin.x + 0.0F;
                           if(this.centerHorizontally) {
                              float width = this.measureLineWidth(next, this.text);
                              this.positionX = origin.x - width / 2.0F;
                           }

                           lineStart = (float)next;
                           break newLine;
                        }
                     }
                  }

                  // glyphs sit in a 16x16 grid on the font texture
                  int column = ch % 16;
                  // For example, 'A' (65) is column 1, row 4, which gives u = 0.0625 and v = 0.25;
                  // each cell spans 0.0625 in both directions.
                  int row = ch / 16;
                  float u = (float)(column * 16) / 256.0F;
                  float v = (float)(row * 16) / 256.0F;
                  // The pen position goes into the copied matrix's translation, so each glyph is
                  // drawn at the pen with only its own vertical offset added.
                  glyphTransform[12] = this.positionX;
                  glyphTransform[13] = this.positionY + offsetY;
                  GLES20.glUniformMatrix4fv(program.modelMatrixLocation, 1, false, glyphTransform, 0);
                  this.positionX += charWidth;
                  float v1 = v + 0.0625F;
                  float u1 = 0.0625F + u;
                  // The twelve values are UVs for six vertices, two triangles covering the cell,
                  // matching the six-vertex glDrawArrays below; setTexCoords receives a fresh
                  // array for every glyph.
                  this.setTexCoords(new float[]{u, v, u, v1, u1, v1, u, v, u1, v1, u1, v});
                  GLES20.glVertexAttribPointer(program.texCoordLocation, 2, 5126, false, 8, this.texCoordBuffer);
                  GLES20.glEnableVertexAttribArray(program.texCoordLocation);
                  GLES20.glUniform1i(program.textureLocation, 0);
                  int lastColor = Sprite3.lastColor;
                  int color = this.color;
                  // The colour uniform is sent again only when colour or alpha differ from the
                  // last values sent. color is 0xRRGGBB, split into channels that are divided by
                  // 255.
                  if(lastColor != color || Sprite3.lastAlpha != this.alpha) {
                     float red = (float)(color >> 16 & 255);
                     float green = (float)(color >> 8 & 255);
                     float blue = (float)(color & 255);
                     GLES20.glUniform4f(program.colourMultiplierLocation, red / 255.0F, green / 255.0F, blue / 255.0F, this.alpha);
                     Sprite3.lastColor = this.color;
                     Sprite3.lastAlpha = this.alpha;
                  }

                  GLES20.glDrawArrays(4, 0, 6);
                  continue;
               }

               // A '\n' drops the pen 2*scaleY and returns it to origin.x. When centring, the new
               // line starts half its width left of origin plus half an advance, unlike the wrap
               // breaks above, which add no half advance.
               this.positionY -= this.scaleY * 2.0F + 0.0F;
               this.positionX = origin.x + 0.0F;
               if(this.centerHorizontally) {
                  float width = this.measureLineWidth(index + 1, this.text);
                  this.positionX = charWidth / 2.0F + (origin.x - width / 2.0F);
               }

               lineStart = (float)(index + 1);
            }

            skipSpace = true;
         }
      }

      // Restoring the pen keeps positionX and positionY the same from frame to frame despite the
      // per-glyph moves.
      this.positionX = origin.x;
      this.positionY = origin.y;
   }

   @Override
   public final SpriteNode getChild(int index) {
      // Always throws, because throw null raises a NullPointerException.
      throw null;
   }

   /**
    * Replays the layout of str without drawing, using width in place of the screen width and
    * honouring overflowWrap, and returns how far the pen moved down: two breaks with scaleY 10
    * give 40. Unlike the draw paths, it does not drop the space after a break.
    */
   public final int measureWrappedHeight(String str, int width, float x, float y) {
      float charWidth = this.lineHeight;
      if(charWidth == -1.0F) {
         charWidth = this.scale * 1.7F;
      }

      float lineStart = 0.0F;
      float cursorX = x;
      float cursorY = y;

      for(int index = 0; index < str.length(); ++index) {
         char ch = str.charAt(index);
         if(ch != '`' && ch != '\u00bd' && ch != '\u00ae') {
            if(ch == '\n') {
               cursorY -= this.scaleY * 2.0F;
               if(this.centerHorizontally) {
                  cursorX = charWidth / 2.0F + (x - this.measureLineWidth(index + 1, str) / 2.0F);
               } else {
                  cursorX = x;
               }

               lineStart = (float)(index + 1);
            } else {
               if(this.wordWrap && this.cameraSpace && ch == ' ') {
                  int next = index + 1;
                  int nextSpace = str.indexOf(32, next);
                  if(nextSpace == -1) {
                     nextSpace = str.length();
                  }

                  // A wrap break here uses up the space without advancing cursorX, just as the
                  // draw paths skip drawing it.
                  if((float)(nextSpace - index) * charWidth + cursorX >= (float)width - charWidth && this.overflowWrap) {
                     cursorY -= this.scaleY * 2.0F;
                     if(!this.centerHorizontally) {
                        cursorX = x;
                        lineStart = (float)next;
                        continue;
                     }

                     float lineWidth = this.measureLineWidth(next, str);
                     cursorX = charWidth / 2.0F + (x - lineWidth / 2.0F);
                     lineStart = (float)next;
                     continue;
                  }

                  float limit = this.maxWidth;
                  if(limit != -1.0F) {
                     --nextSpace;
                     if(((float)nextSpace - lineStart) * charWidth > limit) {
                        cursorY -= this.scaleY * 2.0F;
                        if(!this.centerHorizontally) {
                           cursorX = x;
                        } else {
                           float lineWidth = this.measureLineWidth(next, str);
                           cursorX = charWidth / 2.0F + (x - lineWidth / 2.0F);
                        }

                        lineStart = (float)next;
                        continue;
                     }
                  }
               }

               // Every other character, spaces included, moves the cursor on by one advance.
               cursorX += charWidth;
            }
         }
      }

      return (int)(y - cursorY);
   }

   /**
    * The TextSprite child is created once, from the text and lineHeight at that moment. Later
    * calls return the same object, ignore index, and do not pick up a changed text.
    */
   public final TextSprite getOrCreateCache(int index) {
      if(this.child == null) {
         TextSprite cache = new TextSprite(this, index);
         cache.text = this.text;
         cache.textSize = this.lineHeight;
         this.child = cache;
      }

      return (TextSprite)this.child;
   }

   /**
    * Colour-tag characters are stripped first so they take no width. The width runs from start to
    * the next '\n', or to the last character's index when there is none.
    */
   public final float measureLineWidth(int start, String str) {
      String stripped = str.replaceAll("`|½|®", "");
      float charWidth = this.lineHeight;
      if(charWidth == -1.0F) {
         charWidth = this.scale * 1.7F;
      }

      int newLine = stripped.indexOf("\n", start);
      // For example, "HELLO" from 0 with advance 17 and no newline gives (4 - 0)*17 = 68: the
      // distance from the first glyph's left edge to the last glyph's left edge.
      float width = (float)((newLine == -1 ? stripped.length() - 1 : newLine) - start) * charWidth;
      // When wrapping and the line exceeds maxWidth, the scan keeps the last space whose preceding
      // text still fits under maxWidth. With advance 10, maxWidth 50 and spaces at 4 and 9, it
      // keeps 4 (30 < 50) and stops at 9 (80), returning 30. If no space fits, the full unwrapped
      // width is returned.
      if(this.wordWrap) {
         float limit = this.maxWidth;
         if(limit > -1.0F && width > limit) {
            int from = start;
            int lastSpace = -1;

            while(true) {
               int space = stripped.indexOf(" ", from);
               if(space == -1 || !((float)(space - 1 - start) * charWidth < this.maxWidth)) {
                  break;
               }

               lastSpace = space;
               from = space + 1;
            }

            if(lastSpace != -1) {
               --lastSpace;
               return (float)(lastSpace - start) * charWidth;
            }

            return width;
         }
      }

      return width;
   }

   /**
    * Uses the same layout as render, but glyph quads go into batch, which is drawn whenever
    * addQuad returns true and at each colour change. The batch's colour on entry is kept in
    * savedColor and put back at the end.
    */
   public final void drawBatched(BatchSlot batch, GlRenderer renderer, ShaderProgram program) {
      if(this.visible && !(this.alpha <= 0.0F)) {
         this.savedColor = batch.color;
         float charWidth = this.lineHeight;
         if(charWidth == -1.0F) {
            charWidth = this.scale * 1.7F;
         }

         GlRenderer.buildTransform(this.scale, this.scaleY, this.rotation, this.positionX, this.positionY, this.positionZ, this.transform);
         float[] glyphTransform = this.transform2;

         for(int index = 0; index < 16; ++index) {
            glyphTransform[index] = this.transform[index];
         }

         float startX = this.positionX;
         PointF origin = this.position;
         origin.x = startX;
         float startY = this.positionY;
         origin.y = startY;
         // Vertical centring here uses half of measureWrappedHeight against the screen width,
         // instead of render's character-count estimate.
         if(this.maxWidth > -1.0F && this.wordWrap && this.centerVertically) {
            this.positionY = (float)this.measureWrappedHeight(this.text, renderer.screenWidth, startX, startY) * 0.5F + 0.0F + startY;
         }

         if(this.centerHorizontally) {
            float width = this.measureLineWidth(0, this.text);
            this.positionX = origin.x - width / 2.0F;
         }

         String str = this.text;
         if(str == null) {
            return;
         }

         boolean skipSpace = false;
         float lineStart = 0.0F;

         for(int index = 0; index < str.length(); ++index) {
            char ch = str.charAt(index);
            float offsetY = ch != '\u00a1' && ch != '\u00bf' ? 0.0F : -(this.scaleY * 0.4F);
            if(ch == '\u00dc' || ch == '\u00c4' || ch == '\u00d6') {
               offsetY = this.scaleY * 0.25F;
            }

            if(ch != '`' && ch != '\u00bd' && ch != '\u00ae') {
               if(skipSpace) {
                  if(ch == ' ') {
                     lineStart += 1.0F;
                     skipSpace = false;
                     continue;
                  }

                  skipSpace = false;
               }

               newLine: {
                  if(ch != '\n') {
                     if(this.wordWrap && this.cameraSpace && ch == ' ') {
                        int next = index + 1;
                        int nextSpace = this.text.indexOf(32, next);
                        if(nextSpace == -1) {
                           nextSpace = this.text.length();
                        }

                        // Unlike in render, the screen-width break here applies only when
                        // overflowWrap is set.
                        if((float)(nextSpace - index) * charWidth + this.positionX >= (float)renderer.screenWidth - charWidth && this.overflowWrap) {
                           this.positionY -= this.scaleY * 2.0F;
                           this.positionX = origin.x + 0.0F;
                           if(this.centerHorizontally) {
                              float width = this.measureLineWidth(next, this.text);
                              this.positionX = origin.x - width / 2.0F;
                           }

                           lineStart = (float)next;
                           break newLine;
                        }

                        float limit = this.maxWidth;
                        if(limit != -1.0F) {
                           --nextSpace;
                           if(((float)nextSpace - lineStart) * charWidth > limit) {
                              this.positionY -= this.scaleY * 2.0F;
                              this.positionX = origin.x + 0.0F;
                              if(this.centerHorizontally) {
                                 float width = this.measureLineWidth(next, this.text);
                                 this.positionX = origin.x - width / 2.0F;
                              }

                              lineStart = (float)next;
                              break newLine;
                           }
                        }
                     }

                     int column = ch % 16;
                     int row = ch / 16;
                     float u = (float)(column * 16) / 256.0F;
                     float v = (float)(row * 16) / 256.0F;
                     float glyphX = glyphTransform[12] = this.positionX;
                     glyphTransform[13] = this.positionY + offsetY;
                     this.positionX = glyphX + charWidth;
                     // quadUv is refilled for each glyph in the same vertex order render uses, so
                     // no new array is built per character.
                     float[] uv = this.quadUv;
                     uv[0] = u;
                     uv[1] = v;
                     uv[2] = u;
                     float v1 = v + 0.0625F;
                     uv[3] = v1;
                     float u1 = 0.0625F + u;
                     uv[4] = u1;
                     uv[5] = v1;
                     uv[6] = u;
                     uv[7] = v;
                     uv[8] = u1;
                     uv[9] = v1;
                     uv[10] = u1;
                     uv[11] = v;
                     // When addQuad returns true, the batch is drawn at once, before the next
                     // glyph is added.
                     if(batch.addQuad(uv, glyphTransform)) {
                        batch.render(program, renderer);
                     }
                     continue;
                  }

                  this.positionY -= this.scaleY * 2.0F + 0.0F;
                  this.positionX = origin.x + 0.0F;
                  if(this.centerHorizontally) {
                     float width = this.measureLineWidth(index + 1, this.text);
                     this.positionX = charWidth / 2.0F + (origin.x - width / 2.0F);
                  }

                  lineStart = (float)(index + 1);
               }

               skipSpace = true;
            } else {
               // `, ½ and ® toggle the text colour on and off
               batch.render(program, renderer);
               // The batch has just been drawn, so glyphs already queued keep the old colour. The
               // first tag saves the current colour and picks the colour for that tag character;
               // the next tag of any kind restores the saved colour.
               if(this.colorTagActive) {
                  batch.color = this.savedColor;
                  this.colorTagActive = false;
               } else {
                  this.savedColor = batch.color;
                  batch.color = ch == '\u00ae' ? GameUtil.packRgb(240, 3, 5)
                        : ch == '`' ? GameUtil.packRgb(255, 201, 71) : GameUtil.packRgb(140, 140, 140);
                  this.colorTagActive = true;
               }
            }
         }

         // Putting savedColor back means an unclosed tag does not carry its colour into later
         // sprites drawn with this batch.
         batch.color = this.savedColor;
      }
   }
}

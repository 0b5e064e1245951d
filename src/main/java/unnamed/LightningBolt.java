/*
 * Lightning effect drawn as a row of sprite segments between two points, flickering through
 * textures before setting enabled. The constructor lays the segments along the line and rotates
 * each to its direction. onTime advances the flicker in 100 ms steps, and update ticks each
 * segment sprite.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class LightningBolt extends TimedEntity {
   public final SpriteNode[] segments;
   public int elapsed = 0;
   public int flickerPhase = 0;

   public LightningBolt(float startX, float startY, float endX, float endY) {
      super();
      float dx = endX - startX;
      float dy = endY - startY;
      float length = (float)Math.sqrt(dy * dy + dx * dx);
      float dirX = dx / length;
      float dirY = dy / length;
      // Roughly one segment per 256 units, at least one. For example, length 700 gives 3 segments
      // with a step of about 233.3, a width of about 58.3, and the first centre about 116.7 along
      // the line.
      int count = Math.round(length / 256.0F);
      if (count == 0) {
         count = 1;
      }

      this.segments = new SpriteNode[count];
      float step = length / (float)count;
      float width = step / 2.0F * 0.5F;
      float half = step * 0.5F;
      float x = dirX * half + startX;
      float y = dirY * half + startY;
      int side;
      if (GameUtil.random.nextBoolean()) {
         side = 1;
      } else {
         side = -1;
      }

      float angle = GameUtil.angleTo(dx, dy);

      for (int i = 0; i < count; i++) {
         // alternate the zigzag direction every other segment
         if (i % 2 == 0) {
            side *= -1;
         }

         // With starting sign s the widths run −s, −s, s, s, −s…, so each sign covers two
         // segments.
         Sprite3 sprite = new Sprite3(false, x, y, width * side, half, 3500.0F, 3, 1.0F, true, false);
         sprite.setTexture(GameController.resources.ui.findSlot(R.drawable.psylightning));
         float[] uvs = new float[12];
         GameUtil.fillTileUvs(1, 512, 256, 512, uvs);
         sprite.setTexCoords(uvs);
         this.segments[i] = sprite.getChild(14);
         this.segments[i].rotation = angle;
         x += dirX * step;
         y += dirY * step;
      }

   }

   @Override
   public final void onTime(long delta) {
      int time = (int)(this.elapsed + delta);
      this.elapsed = time;
      if (time > 100) {
         // The remainder is kept, so delta 130 from 0 leaves 30; each call advances at most one
         // phase.
         this.elapsed = time - 100;
         // Phases 1 and 3 switch the current texture to tile 0, and phase 2 switches to
         // psylightning2, tile 1; phase 3 keeps that texture. The fourth step, about 400 ms in,
         // sets enabled and stops.
         if (++this.flickerPhase > 3) {
            this.enabled = true;
            return;
         }

         for (int i = 0; i < this.segments.length; i++) {
            int phase = this.flickerPhase;
            if (phase != 1 && phase != 3) {
               this.segments[i].setTexture(GameController.resources.ui.findSlot(R.drawable.psylightning2));
               SpriteNode segment = this.segments[i];
               float[] uvs = new float[12];
               GameUtil.fillTileUvs(1, 512, 256, 512, uvs);
               segment.setTransform(uvs);
            } else {
               SpriteNode segment = this.segments[i];
               float[] uvs = new float[12];
               GameUtil.fillTileUvs(0, 512, 256, 512, uvs);
               segment.setTransform(uvs);
            }
         }
      }
   }

   @Override
   public final void update(long delta) {
      if (this.segments != null) {
         for (int i = 0; i < this.segments.length; i++) {
            this.segments[i].onTime(delta);
         }
      }

   }
}

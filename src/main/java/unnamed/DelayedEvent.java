/*
 * Time-driven mission event whose behaviour is chosen by kind. Kinds 0 and 1 run the same script
 * with a MissionTask owner. After 1000 ms the payload ship becomes the scene's current event and
 * the player's target; then a portrait message shows once and the event ends. Kind 2, built by the
 * four-argument constructor, waits out 7000 ms and then for every payload ship to be inactive or
 * fleeing, before advancing its MissionScript owner and hiding the player roster. Once finished is
 * set, every kind does nothing.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class DelayedEvent implements TimeListener {
   public final int kind;
   /**
    * Milliseconds: it counts up from 0 for kinds 0 and 1, and down from 7000 for kind 2.
    */
   public int timer;
   public GalacticGameScene target;
   public Quest owner;
   /**
    * A single ShipEntity for kinds 0 and 1, or an ArrayList of ShipEntity for kind 2.
    */
   public Object payload;
   public boolean finished;

   /**
    * Leaves target, owner and payload null; the caller must set them before the first onTime.
    */
   public DelayedEvent(int kind) {
      this.kind = kind;
   }

   public DelayedEvent(GalacticGameScene scene, ArrayList ships, MissionScript script, GalacticGameScene target) {
      this.kind = 2;
      this.payload = ships;
      this.owner = script;
      this.target = target;
      this.finished = false;
      this.timer = 7000;
   }

   @Override
   public final void onTime(long delta) {
      int kind = this.kind;
      GameContext resources = GameController.resources;
      int time;
      switch(kind) {
      case 0: {
         MissionTask task = (MissionTask)this.owner;
         GalacticGameScene scene = this.target;
         if (!this.finished) {
            time = (int)(this.timer + delta);
            this.timer = time;
            if (time > 1000) {
               ShipEntity ship = scene.playerState.currentEvent = (ShipEntity)this.payload;
               scene.playerShip.targeting.target = ship;
            }

            // Inside 3000 to 9000 ms the message shows once, and the timer is forced to 999999 so
            // the check below ends the event in the same call. A tick that jumps from 2900 to 9900
            // skips the message and ends the event only on a later tick, once the timer passes
            // 9999.
            if (time > 3000 && time < 9000) {
               int frame = task.iconId % 1000;
               Texture portrait;
               // The thousands of iconId pick the atlas and the remainder is the frame; for
               // example, 1005 selects character_atlas2, frame 5.
               if (task.iconId / 1000 == 0) {
                  portrait = resources.ui.findSlot(R.drawable.character_atlas);
               } else {
                  portrait = resources.ui.findSlot(R.drawable.character_atlas2);
               }

               // With an empty tag no message appears, but the event still ends.
               if (task.tag != null && task.tag.length() != 0) {
                  DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
                  messages[0].text = task.tag;
                  messages[0].kind = 1;
                  messages[0].portrait = portrait;
                  float[] uvs = new float[12];
                  GameUtil.fillTileUvsRows(frame, 1024, 128, uvs);
                  messages[0].portraitUvs = uvs;
                  scene.touchOverlay.show(messages, null);
               }

               this.timer = 999999;
            }

            if (this.timer > 9999) {
               scene.playerState.currentEvent = null;
               this.finished = true;
            }
         }

         return;
      }
      case 1: {
         // Identical to kind 0.
         MissionTask task = (MissionTask)this.owner;
         GalacticGameScene scene = this.target;
         if (!this.finished) {
            time = (int)(this.timer + delta);
            this.timer = time;
            if (time > 1000) {
               ShipEntity ship = scene.playerState.currentEvent = (ShipEntity)this.payload;
               scene.playerShip.targeting.target = ship;
            }

            if (time > 3000 && time < 9000) {
               int frame = task.iconId % 1000;
               Texture portrait;
               if (task.iconId / 1000 == 0) {
                  portrait = resources.ui.findSlot(R.drawable.character_atlas);
               } else {
                  portrait = resources.ui.findSlot(R.drawable.character_atlas2);
               }

               if (task.tag != null && task.tag.length() != 0) {
                  DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
                  messages[0].text = task.tag;
                  messages[0].kind = 1;
                  messages[0].portrait = portrait;
                  float[] uvs = new float[12];
                  GameUtil.fillTileUvsRows(frame, 1024, 128, uvs);
                  messages[0].portraitUvs = uvs;
                  scene.touchOverlay.show(messages, null);
               }

               this.timer = 999999;
            }

            if (this.timer > 9999) {
               scene.playerState.currentEvent = null;
               this.finished = true;
            }
         }

         return;
      }
      default: {
         ArrayList ships = (ArrayList)this.payload;
         // The timer keeps dropping on every unfinished tick, including while waiting on ships, so
         // the ship check runs every tick after the first expiry.
         if (!this.finished && (this.timer = (int)(this.timer - delta)) < 0) {
            // wait until none of the ships is still active and not fleeing
            for (int i = 0; i < ships.size(); i++) {
               ShipEntity ship = (ShipEntity)ships.get(i);
               if (ship.active && !ship.fleeing) {
                  return;
               }
            }

            MissionScript script = (MissionScript)this.owner;
            script.stage = 1;
            script.systemId = 86;
            this.finished = true;
            RosterBuilder roster = this.target.playerState;
            roster.enabled = false;
            roster.visible = false;
            return;
         }

         return;
      }
      }
   }
}

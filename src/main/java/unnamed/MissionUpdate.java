/*
 * Advances one mission objective per update, choosing between two kinds by constructor. Kind 0
 * waits for the player to stay within 200 units of a waypoint until its timer goes below zero,
 * then shows a progress popup. Kind 1 collects probes the player flies within 32 units of and
 * completes once the first eight probeFlags sum to zero. On completion, each kind moves its
 * pending system id into systemId, clears the pending value to -1 and calls notifyDone, guarded by
 * fired so this runs only once.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class MissionUpdate implements TimeListener {
   /**
    * 0 means a waypoint mission and 1 a probe mission; the value decides how onTime casts subject
    * and context.
    */
   public final int kind;
   public final Quest subject;
   public final Object context;
   public final GalacticGameScene scene;
   public boolean fired;

   public MissionUpdate(Squadron mission, ArrayList list, GalacticGameScene scene) {
      this.kind = 1;
      this.subject = mission;
      // Probe sprites; each one's list index is also its slot in probeFlags.
      this.context = list;
      this.scene = scene;
      this.fired = false;
   }

   public MissionUpdate(TypedMission mission, GalacticGameScene scene, SpriteNode sprite) {
      this.kind = 0;
      this.subject = mission;
      this.scene = scene;
      this.context = sprite;
      this.fired = false;
   }

   @Override
   public final void onTime(long elapsed) {
      switch(this.kind) {
      case 0:
         TypedMission typedMission = (TypedMission)this.subject;
         if (!this.fired) {
            ShipEntity player = this.scene.playerShip;
            if (player != null && player.active) {
               // Completes once waypoint.timer is below zero on an update where the player exists
               // and is active.
               if (typedMission.waypoint.timer < 0) {
                  this.fired = true;
                  // The pending system becomes the quest's system before pendingId is cleared to -1.
                  typedMission.systemId = typedMission.pendingId;
                  typedMission.pendingId = -1;
                  // Shows a single popup with the mission-progress title and the mission's
                  // extraText before the mission is notified.
                  DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
                  messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
                  messages[0].text = typedMission.extraText;
                  messages[0].kind = 2;
                  this.scene.touchOverlay.show(messages, null);
                  typedMission.notifyDone(this.scene);
               } else {
                  ((SpriteNode)this.context).onTime(elapsed);
                  typedMission.waypoint.onTime(elapsed);
                  typedMission.waypoint.update(elapsed);
                  SpriteNode playerBody = this.scene.playerShip.body;
                  float deltaX = playerBody.positionX;
                  SpriteNode sensorBody = typedMission.waypoint.body;
                  deltaX -= sensorBody.positionX;
                  float deltaY = playerBody.positionY - sensorBody.positionY;
                  // the sensor lights up while the player is close enough
                  if ((float)Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY)) < 200.0F) {
                     typedMission.waypoint.body.color = GameUtil.packRgb(110, 255, 110);
                     typedMission.waypoint.inRange = true;
                  } else {
                     typedMission.waypoint.body.color = GameUtil.packRgb(110, 110, 110);
                     typedMission.waypoint.inRange = false;
                     // Each update spent outside the 200-unit radius sets the timer back to 6000,
                     // so time spent away never counts.
                     typedMission.waypoint.timer = 6000;
                  }
               }
            }
         }
         break;
      case 1:
         Squadron probeMission = (Squadron)this.subject;
         ArrayList probes = (ArrayList)this.context;

         // Probe animation runs on every update, even after completion or while the player is
         // absent.
         for(int index = 0; index < probes.size(); ++index) {
            SpriteNode probe = (SpriteNode)probes.get(index);
            if (probe.enabled) {
               probe.onTime(elapsed);
            }
         }

         if (!this.fired) {
            ShipEntity playerShip = this.scene.playerShip;
            if (playerShip != null && playerShip.active) {
               int remaining = 0;

               // Completion needs all eight slots at zero; collecting a probe zeroes its slot, so
               // the sum counts the flags still set.
               for(int slot = 0; slot < 8; ++slot) {
                  remaining += probeMission.probeFlags[slot];
               }

               if (remaining == 0) {
                  this.fired = true;
                  probeMission.systemId = probeMission.requiredState;
                  probeMission.requiredState = -1;
                  probeMission.notifyDone(this.scene);
               } else {
                  // collect every probe the player flies over
                  for(int index = 0; index < probes.size(); ++index) {
                     SpriteNode probe = (SpriteNode)probes.get(index);
                     if (probe.enabled) {
                        SpriteNode shipBody = this.scene.playerShip.body;
                        float offsetX = shipBody.positionX - probe.positionX;
                        float offsetY = shipBody.positionY - probe.positionY;
                        float distance = (float)Math.sqrt((double)(offsetY * offsetY + offsetX * offsetX));
                        // Pickup radius 32: an offset of (20, 24) gives a distance of about 31.2,
                        // which collects the probe.
                        if (distance < 32.0F) {
                           probe.enabled = false;
                           probeMission.probeFlags[index] = 0;
                        }
                     }
                  }
               }
            }
         }
      }

   }
}

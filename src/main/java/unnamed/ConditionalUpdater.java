package unnamed;

/**
 * Mode 0 keeps a node 20 units right of and above a pickup. Any other mode (the station kit rule)
 * checks whether the player ship is resting near the origin, where a station can be deployed.
 */
public final class ConditionalUpdater implements TimeListener {
   public final int mode;
   public final Object source;
   public final Object destination;

   public ConditionalUpdater(Object source, Object destination, int mode) {
      this.mode = mode;
      this.source = source;
      this.destination = destination;
   }

   @Override
   public final void onTime(long delta) {
      int mode = this.mode;
      Object source = this.source;
      Object destination = this.destination;
      switch(mode) {
      case 0: {
         TimedEntity pickup = (CargoPickup)source;
         if (!pickup.enabled) {
            SpriteNode node = (SpriteNode)destination;
            SpriteNode body = pickup.body;
            node.positionX = body.positionX + 20.0F;
            node.positionY = body.positionY + 20.0F;
            node.onTime(delta);
         }
         return;
      }
      default: {
         GalacticGameScene scene = (GalacticGameScene)destination;
         StatusEffectRule rule = (StatusEffectRule)source;
         if (!rule.finished) {
            ShipEntity ship = scene.playerShip;
            if (ship != null && ship.active) {
               SpriteNode sprite = ship.body;
               float x = sprite.positionX;
               float y = sprite.positionY;
               // Example: position (200, 200) is about 283 from the origin, which is inside 300.
               float distance = (float)Math.sqrt(y * y + x * x);
               float deltaX = scene.playerShip.movement.deltaX;
               float deltaY = scene.playerShip.movement.deltaY;
               float speed = (float)Math.sqrt(deltaY * deltaY + deltaX * deltaX);
               // near the origin and almost stopped
               if (distance < 300.0F && speed < 0.9F) {
                  scene.playerState.session = rule;
                  // The station button is offered only while the ship is within 300 of the origin
                  // and moving under 0.9.
                  scene.timers.stationButton.enabled = true;
               } else {
                  scene.timers.stationButton.enabled = false;
               }
            }
         }
         return;
      }
      }
   }
}

package unnamed;

import java.util.ArrayList;

/**
 * The conquest of a system. Phase 0: none. Phase 1: after timer ms the defenders arrive, and the
 * battle runs until every defender is destroyed or gone. Phase 2: battle won, a second press of
 * the conquer button takes the system. Phase 3: done.
 */
public final class EventState {
    public GalacticGameScene scene;
    public int phase;
    public int timer;
    public int defenderCount;
    // The system's colonised planet views, gathered when the conquest starts.
    public ArrayList colonies = new ArrayList();
    public ArrayList defenders = new ArrayList();

    public EventState(GalacticGameScene scene) {
        this.scene = scene;
    }

    /** True when the system owner's id is not in the ";a;b;...;" list. */
    public final boolean allowsFaction(int ownerId, String list) {
        return list.indexOf(";" + ownerId + ";") == -1;
    }

    public final void update(long elapsedMs) {
        if (this.phase != 1) {
            return;
        }
        GalacticGameScene scene = this.scene;
        ShipEntity player = scene.playerShip;
        if (this.timer > 0) {
            this.timer -= elapsedMs;
            if (this.timer <= 0) {
                // The defenders jump in around the player, in the owner's colours
                Faction owner = scene.playerState.currentStage.stageRef;
                this.defenders.clear();
                for (int i = 0; i < this.defenderCount; ++i) {
                    double angle = GameUtil.random.nextFloat() * Math.PI * 2.0;
                    float distance = 1500.0f + GameUtil.random.nextInt(1000);
                    float x = player.body.positionX + (float) Math.cos(angle) * distance;
                    float y = player.body.positionY + (float) Math.sin(angle) * distance;
                    ShipEntity defender = FleetFactory.createPatrolFleet(owner, scene, x, y, false, 0, true);
                    if (defender != null) {
                        defender.targeting.addTarget(player);
                        player.targeting.addTarget(defender);
                        this.defenders.add(defender);
                    }
                }
            }
            return;
        }
        for (int i = this.defenders.size() - 1; i >= 0; --i) {
            ShipEntity defender = (ShipEntity) this.defenders.get(i);
            if (!defender.active || defender.enabled) {
                this.defenders.remove(i);
            }
        }
        if (this.defenders.isEmpty() && player.active) {
            this.phase = 2;
        }
    }
}

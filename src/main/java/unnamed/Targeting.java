package unnamed;

import java.util.ArrayList;

/**
 * A ship's hostiles and its current target, the nearest active hostile.
 */
public final class Targeting {
    public ShipEntity ship;
    public ArrayList targets;
    public ShipEntity target;

    public Targeting(ShipEntity ship) {
        this.ship = ship;
        this.targets = new ArrayList();
    }

    /** Adds a hostile once; a ship is never its own hostile. */
    public final void addTarget(ShipEntity other) {
        if (other == null || other == this.ship || this.targets.contains(other)) {
            return;
        }
        this.targets.add(other);
        if (this.target == null) {
            refresh();
        }
    }

    /** Makes the ship a hostile and the current target. */
    public final void setTarget(ShipEntity other) {
        addTarget(other);
        if (other != null && other != this.ship) {
            this.target = other;
        }
    }

    /** Drops a ship from the hostiles. */
    public final void release(ShipEntity other) {
        this.targets.remove(other);
        if (this.target == other) {
            this.target = null;
            refresh();
        }
    }

    /** The ship was hit by an attacker: the attacker becomes a hostile. */
    public final void refresh(ShipEntity attacker) {
        if (attacker != null && attacker.faction == this.ship.faction && attacker.targeting.target != this.ship) {
            // friendly fire (a shot at another ship, as Projectile counts it) makes no enemies
            return;
        }
        addTarget(attacker);
    }

    /** A ship came into the system: it becomes a hostile when its faction is hostile to this one. */
    public final void updateTarget(ShipEntity other, boolean force) {
        if (force || ShipEntity.isHostile(this.ship, other)) {
            addTarget(other);
            if (other.targeting != null && ShipEntity.isHostile(other, this.ship)) {
                other.targeting.addTarget(this.ship);
            }
        }
    }

    /** Drops hostiles that are gone and picks the nearest active one as the target. */
    public final void refresh() {
        ArrayList targets = this.targets;
        for (int i = targets.size() - 1; i >= 0; --i) {
            ShipEntity other = (ShipEntity) targets.get(i);
            if (other.enabled) {
                targets.remove(i);
            }
        }
        if (this.target != null && this.target.active && !this.target.enabled) {
            return;
        }
        ShipEntity best = null;
        float bestDistance = Float.MAX_VALUE;
        SpriteNode body = this.ship.body;
        for (int i = 0; i < targets.size(); ++i) {
            ShipEntity other = (ShipEntity) targets.get(i);
            if (!other.active || other.jammed) {
                continue;
            }
            float dx = other.body.positionX - body.positionX;
            float dy = other.body.positionY - body.positionY;
            float distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = other;
            }
        }
        this.target = best;
    }
}

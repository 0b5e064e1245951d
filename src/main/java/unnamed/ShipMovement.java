package unnamed;

/**
 * A ship's motion: speed (units per frame at 60 fps) along its heading, thrust, turn rate, the
 * position before the last step and the last step's move, which carries on as momentum.
 */
public final class ShipMovement {
    public ShipEntity ship;
    // Position before the last step; deltaX/deltaY is the move of the last step.
    public float prevX;
    public float prevY;
    public float deltaX;
    public float deltaY;
    public float speed;
    public float maxSpeed;
    public float acceleration;
    // Thrust command: above 0 accelerates each step; at 0 the player's ship coasts to a stop.
    public float throttle;
    public float turnRate;
    // Where the ship set out for (the main menu's drifting ship).
    public float targetX;
    public float targetY;
    public boolean engineDisabled;
    public boolean armed;
    public boolean braking;
    public boolean cruising;
    // ms until the boost can fire again
    public int boostTimer;

    public ShipMovement(ShipEntity ship) {
        this.ship = ship;
        this.maxSpeed = 1.0f;
        this.acceleration = 0.05f;
        this.turnRate = 1.0f;
    }

    /** Thrust on: the ship speeds up each step. */
    public final void accelerate() {
        this.throttle = 1.0f;
        this.braking = false;
    }

    /** Thrust on and the speed at its maximum at once. */
    public final void maxThrust() {
        this.throttle = 1.0f;
        this.braking = false;
        this.speed = this.maxSpeed;
    }

    /** One step of thrust: speed rises by acceleration up to maxSpeed. */
    public final void applyThrust() {
        if (this.engineDisabled) {
            return;
        }
        if (this.speed < this.maxSpeed) {
            this.speed = Math.min(this.maxSpeed, this.speed + this.acceleration * frameFactor());
        }
    }

    /** One step of reverse thrust, down to half the top speed backwards. */
    public final void decelerate() {
        if (this.engineDisabled) {
            return;
        }
        this.speed -= this.acceleration * frameFactor();
        if (this.speed < -this.maxSpeed * 0.5f) {
            this.speed = -this.maxSpeed * 0.5f;
        }
    }

    /** Cruise keeps the engines at full thrust until toggled off. */
    public final void toggleCruise() {
        this.cruising = !this.cruising;
        this.throttle = this.cruising ? 1.0f : 0.0f;
    }

    public final boolean isCruising() {
        return this.cruising;
    }

    /** True when the boost is charged and the engines work. */
    public final boolean isReady() {
        return this.boostTimer <= 0 && !this.engineDisabled;
    }

    /** Fires the boost: a burst of twice the top speed, then a five second recharge. */
    public final void boost() {
        this.speed = this.maxSpeed * 2.0f;
        this.boostTimer = 5000;
    }

    /** A rate per second as a rate per 60-fps frame. */
    public static float perFrame(float perSecond) {
        return perSecond / 60.0f;
    }

    private static float frameFactor() {
        return GameController.resources.clock.frameTime * 60.0f;
    }

    /** One step: thrust or coasting changes the speed, and the ship's move eases toward its heading. */
    public final void onTime(long elapsedMs) {
        SpriteNode body = this.ship.body;
        float step = elapsedMs / 16.666f;
        if (this.boostTimer > 0) {
            this.boostTimer -= elapsedMs;
        }
        if (this.engineDisabled) {
            this.throttle = 0.0f;
        } else if (this.cruising) {
            this.throttle = 1.0f;
        }
        // The jump sequence (ShipTouchController) drives the player's speed out and in again: no thrust, coasting or cap
        boolean jumping = this.ship.jammed || this.ship.game != null && this.ship == this.ship.game.playerShip && this.ship.game.controller instanceof ShipTouchController;
        if (this.throttle > 0.0f && !jumping) {
            applyThrust();
        } else if (this.ship.game != null && this.ship == this.ship.game.playerShip && !jumping) {
            // Without thrust the player's ship coasts to a stop (not while the jump sequence drives it); braking stops it faster
            this.speed *= this.braking ? 0.9f : 0.97f;
        }
        // A boost or a jump run above the top speed falls back to it over time
        if (this.speed > this.maxSpeed && this.boostTimer <= 0 && !jumping) {
            this.speed = Math.max(this.maxSpeed, this.speed * 0.98f);
        }
        // Forward for heading r is (-sin r, cos r): GameUtil.angleTo(ship - target) heads for the
        // target.
        double radians = body.rotation * 0.017453292f;
        // Momentum: the last step's move carries on and eases toward the heading at the speed, so
        // a ship whose speed a hard turn cuts (steerShip) drifts on, and its move can differ from
        // its heading (the AI's aim and flight checks compare the two). A ship whose previous
        // position was pinned to its position (placed, or stopped: ChaseController) carries none,
        // and neither does a jump run, which arrives by the same speeds as it left.
        boolean pinned = jumping || body.positionX == this.prevX && body.positionY == this.prevY;
        float carryX = pinned ? 0.0f : this.deltaX;
        float carryY = pinned ? 0.0f : this.deltaY;
        float ease = pinned ? 1.0f : Math.min(1.0f, 0.05f * step);
        this.prevX = body.positionX;
        this.prevY = body.positionY;
        this.deltaX = carryX + (-(float) (Math.sin(radians) * this.speed * step) - carryX) * ease;
        this.deltaY = carryY + ((float) (Math.cos(radians) * this.speed * step) - carryY) * ease;
        body.positionX += this.deltaX;
        body.positionY += this.deltaY;
    }
}

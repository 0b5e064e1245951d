/*
 * Flies an AI ship up to the player. After it has spent 5000 units of elapsed time in total within
 * 50 units of the player, it adds fuel, deducts credits, shows a closing dialog and finishes the
 * controller. Each update first checks whether the ship has targets, which may hand control to
 * SteeringAi. It then picks a heading and turn direction from distance and relative velocity and
 * passes them to ShipCatalog.steerShip. onAttach sets the timer, and onResponse answers the
 * player's accept or decline with a portrait dialog.
 */
package unnamed;

import android.content.Context;

import com.jaltenex.spacerpg4.R;

import java.text.NumberFormat;

public final class FuelOfferMission extends AiBehavior implements ResponseListener {
    /**
     * Countdown that drops by elapsed only on updates within 50 units. It is not reset when the
     * ship drifts away, so close time accumulates.
     */
    public int timeLeft;
    /**
     * Set to 2 when the ship has targets, unless it is already 3.
     */
    public int state;
    /**
     * Once set, later updates that have targets skip the ship-type test and go straight to state
     * 2.
     */
    public boolean wasClose;
    /**
     * Set after a frame with high relative speed. While it is true, the relative speed threshold
     * drops to 0.05.
     */
    public boolean wasNear;
    /**
     * Passed as the portrait UV data in both dialogs.
     */
    public float[] tint;
    /**
     * The distance from the previous update, used to tell whether the gap is closing.
     */
    public float lastDistance;

    @Override
    public final void onStart() {
    }

    /**
     * pressedRight selects the accepted text and anything else the declined text. A dialog is
     * shown in both cases.
     */
    @Override
    public final void onResponse(ArtifactDialog gameEventData) {
        DialogMessage[] dialogMessageArr = new DialogMessage[]{new DialogMessage()};
        DialogMessage dialogMessage = dialogMessageArr[0];
        dialogMessage.title = "";
        dialogMessage.kind = 1;
        dialogMessage.portrait = ShipCatalog.characterAtlas1Frame0Sprite;
        dialogMessage.portraitUvs = this.tint;
        if (gameEventData.pressedRight) {
            dialogMessage.text = GameController.resources.activity.getString(R.string.ui_offerfuel_offeraccepted);
        } else {
            dialogMessage.text = GameController.resources.activity.getString(R.string.ui_offerfuel_offerdeclined);
        }
        this.controller.game.touchOverlay.show(dialogMessageArr, null);
    }

    /**
     * Starts the countdown at 5000.
     */
    @Override
    public final void onAttach() {
        this.timeLeft = 5000;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * On every update that does not finish the transfer, the ship is steered toward a heading
     * chosen from distance bands of 50, 120 and 200 units.
     */
    @Override
    public final void update(long elapsed) {
        AiController aiController = this.controller;
        ShipEntity ownShip = aiController.ship;
        float ownRotation = ownShip.body.rotation;
        int size = ownShip.targeting.targets.size();
        int direction = 1;
        checkCandidates:
        {
            if (size != 0) {
                if (!this.wasClose) {
                    ShipEntity ship = aiController.ship;
                    SceneSettings shipType = ship.shipType;
                    SceneSettings effectType = ShipCatalog.effectZ1;
                    ShipEntity target;
                    // Unless the ship is of type effectZ1, or is a player target aiming at an
                    // effectZ1 ship, a ship with AI entities switches to SteeringAi. The block is
                    // left with break rather than return, so this update still runs to the end.
                    if (shipType != effectType && (!ship.isPlayerTarget || (target = ship.target) == null || target.shipType != effectType)) {
                        if (ship.ai.entities.length > 0) {
                            aiController.setBehavior(new SteeringAi(aiController));
                            break checkCandidates;
                        }
                        if (this.state != 3) {
                            this.state = 2;
                        }
                        break checkCandidates;
                    }
                }
                // Reached only in the effectZ1 cases or once wasClose has been set, and it stays
                // set for later updates.
                this.wasClose = true;
                if (this.state != 3) {
                    this.state = 2;
                }
            }
        }
        SpriteNode ownBody = aiController.ship.body;
        float ownX = ownBody.positionX;
        SpriteNode playerBody = aiController.game.playerShip.body;
        float dx = ownX - playerBody.positionX;
        float dy = ownBody.positionY - playerBody.positionY;
        // dx and dy point from the player to this ship.
        double distanceSq = dy * dy + dx * dx;
        float distance = (float) Math.sqrt(distanceSq);
        float heading = GameUtil.angleTo(dx, dy);
        Math.sqrt(distanceSq);
        float playerDeltaX = aiController.game.playerShip.movement.deltaX;
        float playerDeltaY = aiController.game.playerShip.movement.deltaY;
        Math.sqrt(playerDeltaY * playerDeltaY + playerDeltaX * playerDeltaX);
        int turnDir;
        // Within 50 units the countdown runs.
        if (distance < 50.0F) {
            int remaining = this.timeLeft = (int) (this.timeLeft - elapsed);
            if (remaining < 0) {
                // Transfer is complete: hand over the fuel and charge for it.
                aiController.game.gameState.fuel += aiController.game.gameState.sumUnitWeight() * 2;
                // Costs 4000 per unit of sumUnitWeight, e.g. weight 3 adds 6 to score and takes
                // 12000 from credits. credits is floored at 0, so it never goes negative.
                aiController.game.gameState.credits -= aiController.game.gameState.sumUnitWeight() * 4000;
                if (aiController.game.gameState.credits < 0) {
                    aiController.game.gameState.credits = 0;
                }
                GameContext gameContext = GameController.resources;
                aiController.game.timers.messages.pushMessage(2, gameContext.activity.getString(R.string.ui_offerfuel_transfernotification, Integer.valueOf(aiController.game.gameState.sumUnitWeight() * 2)));
                Context activity = gameContext.activity;
                // The cost is formatted with no fraction digits and the default locale's grouping.
                int cost = aiController.game.gameState.sumUnitWeight() * 4000;
                NumberFormat instance = NumberFormat.getInstance();
                instance.setMaximumFractionDigits(0);
                aiController.game.timers.messages.pushMessage(2, activity.getString(R.string.ui_offerfuel_creditnotification, instance.format(cost)));
                DialogMessage[] dialogMessageArr = new DialogMessage[]{new DialogMessage()};
                DialogMessage dialogMessage = dialogMessageArr[0];
                dialogMessage.title = "";
                dialogMessage.kind = 1;
                dialogMessage.portrait = ShipCatalog.characterAtlas1Frame0Sprite;
                dialogMessage.portraitUvs = this.tint;
                dialogMessage.text = gameContext.activity.getString(R.string.ui_offerfuel_done);
                aiController.game.touchOverlay.show(dialogMessageArr, null);
                // finish ends the behavior, and the return skips steering for this update.
                aiController.finish();
                return;
            }
            heading = aiController.game.playerShip.body.rotation;
            turnDir = 0;
        } else if (distance < 120.0F) {
            float relX = aiController.game.playerShip.movement.deltaX - aiController.ship.movement.deltaX;
            float relY = aiController.game.playerShip.movement.deltaY - aiController.ship.movement.deltaY;
            double relSpeed = (float) Math.sqrt(relY * relY + relX * relX);
            if (!(relSpeed > 0.2) && (!this.wasNear || !(relSpeed > 0.05))) {
                this.wasNear = false;
                if (!(this.lastDistance - distance < 0.1F)) {
                    heading = aiController.ship.body.rotation;
                    turnDir = 0;
                } else {
                    heading = GameUtil.angleTo(dx, dy);
                    if (heading < 0.0F) {
                        heading += 360.0F;
                    }
                    // A heading strictly between 150 and 210 is flipped by 180 with turnDir -1, so
                    // 170 becomes -10, while 100 stays as it is with turnDir 1.
                    if (!(heading > 150.0F) || !(heading < 210.0F)) {
                        turnDir = 1;
                    } else {
                        heading -= 180.0F;
                        turnDir = -1;
                    }
                }
            } else {
                this.wasNear = true;
                // This is the heading opposite the relative velocity, wrapped to a non-negative
                // value. Its flip window is 140 to 220.
                heading = GameUtil.angleTo(relX, relY) - 180.0F;
                while (heading < 0.0F) {
                    heading += 360.0F;
                }
                if (!(heading > 140.0F) || !(heading < 220.0F)) {
                    turnDir = 1;
                } else {
                    heading -= 180.0F;
                    turnDir = -1;
                }
            }
        } else {
            // Beyond 120 units, turnDir is 1 with the heading from angleTo(dx, dy) computed above.
            turnDir = 1;
        }
        // Below 200 units this second pass replaces the heading and turnDir chosen above, using
        // 0.4 both for relative speed and for the closing distance. direction starts at 1 and
        // becomes -1 only inside the flip window.
        if (distance < 200.0F) {
            float relX = aiController.game.playerShip.movement.deltaX - aiController.ship.movement.deltaX;
            float relY = aiController.game.playerShip.movement.deltaY - aiController.ship.movement.deltaY;
            double relSpeed = (float) Math.sqrt(relY * relY + relX * relX);
            if (!(relSpeed > 0.4) && (!this.wasNear || !(relSpeed > 0.05))) {
                this.wasNear = false;
                if (!(this.lastDistance - distance < 0.4F)) {
                    heading = aiController.ship.body.rotation;
                    turnDir = 0;
                } else {
                    heading = GameUtil.angleTo(dx, dy);
                    if (heading < 0.0F) {
                        heading += 360.0F;
                    }
                    if (heading > 150.0F && heading < 210.0F) {
                        heading -= 180.0F;
                        direction = -1;
                    }
                    turnDir = direction;
                }
            } else {
                this.wasNear = true;
                heading = GameUtil.angleTo(relX, relY) - 180.0F;
                while (heading < 0.0F) {
                    heading += 360.0F;
                }
                if (heading > 140.0F && heading < 220.0F) {
                    heading -= 180.0F;
                    direction = -1;
                }
                turnDir = direction;
            }
        }
        // Stored for the next update's closing test.
        this.lastDistance = distance;
        ShipCatalog.steerShip(aiController.ship, turnDir, heading, false, false);
    }

    /**
     * Binds the behavior to the controller. The countdown is set in onAttach, not here.
     */
    public FuelOfferMission(AiController aiController) {
        super(aiController);
    }
}

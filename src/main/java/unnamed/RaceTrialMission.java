/*
 * Per-frame driver for a timed training race. onTime advances the markers, side sprites and
 * drones, and turns a drone green once the ship passes within 64 units of it while racing. It also
 * steps a stage machine: an intro countdown that ends in an instructions dialog, then waiting for
 * the ship to reach the start marker, then timing the run to the finish. Each attempt that ends,
 * by success, failure or timeout, goes through reset and back to waiting at the start, so the
 * intro shows only once.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class RaceTrialMission implements TimeListener {
    public GalacticGameScene scene;
    // milliseconds left before the instructions are shown
    public int countdown;
    // race time in milliseconds
    public int elapsed;
    // 0: intro countdown, 1: waiting at the start marker, 2: race running
    public int stage;
    public TextSprite hud;
    public SpriteNode startMarker;
    public SpriteNode finishMarker;
    public float[] scratch;
    public RaceTask mission;
    public ArrayList drones;
    /**
     * One flag per entry of drones, by index. reset fills it with false, and every entry must be
     * non-null before the finish check reads it.
     */
    public Boolean[] droneHit;
    public SpriteNode leftSprite;
    public SpriteNode rightSprite;

    @Override
    public final void onTime(long delta) {
        TextSprite timerText = this.hud;
        SpriteNode finish = this.finishMarker;
        SpriteNode start = this.startMarker;
        Boolean[] hits = this.droneHit;
        ArrayList droneList = this.drones;
        GalacticGameScene state = this.scene;
        // Does nothing until a scene, a player ship with a body, the drone list and the hit flags
        // all exist.
        if (state == null) {
            return;
        }
        ArtifactDialog dialog = state.touchOverlay;
        TimedEntity ship = state.playerShip;
        if (ship == null || ship.body == null || droneList == null || hits == null) {
            return;
        }
        start.onTime(delta);
        finish.onTime(delta);
        this.leftSprite.onTime(delta);
        this.rightSprite.onTime(delta);
        // The timer label is advanced only once the race is running.
        if (this.stage >= 2) {
            timerText.onTime(delta);
        }
        SpriteNode spriteNode = this.scene.playerShip.body;
        float px = spriteNode.positionX;
        float py = spriteNode.positionY;
        int index = 0;
        GameContext ctx = GameController.resources;
        while (true) {
            if (index >= droneList.size()) {
                break;
            }
            SpriteNode drone = (SpriteNode) droneList.get(index);
            if (drone != null) {
                drone.onTime(delta);
                // Hits count only in stage 2, and a drone once marked stays hit until reset, even
                // after the ship moves away.
                if (this.stage == 2 && (float) Math.sqrt(((drone.positionX - px) * (drone.positionX - px)) + ((drone.positionY - py) * (drone.positionY - py))) < 64.0f) {
                    drone.setTexture(ctx.ui.findSlot(R.drawable.target_practice_drone_green));
                    hits[index] = true;
                }
            }
            index++;
        }
        int i = this.stage;
        if (i == 0) {
            // The first frame that takes countdown below zero shows the instructions once and
            // moves to stage 1.
            this.countdown = (int) (this.countdown - delta);
            if (this.countdown < 0) {
                DialogMessage[] messages = {new DialogMessage()};
                messages[0].title = ctx.activity.getString(R.string.storymission161_traininginstructions_title);
                messages[0].text = ctx.activity.getString(R.string.storymission161_traininginstructions);
                messages[0].positiveLabel = ctx.activity.getString(R.string.ui_buttontext_continue);
                messages[0].kind = 1;
                dialog.show(messages, null);
                this.stage = 1;
            }
        } else if (i == 1) {
            SpriteNode sp = state.playerShip.body;
            float bx = (sp.positionX - start.positionX) * (sp.positionX - start.positionX);
            float by = (sp.positionY - start.positionY) * (sp.positionY - start.positionY);
            // 1296 is 36 squared, so entering within 36 units of the start marker starts the race;
            // comparing squared distances avoids a square root.
            if (bx + by < 1296.0f) {
                start.setTexture(ctx.ui.findSlot(R.drawable.race_marker_green_start));
                this.stage = 2;
            }
        } else if (i == 2) {
            Quest task = this.mission;
            this.elapsed = (int) (this.elapsed + delta);
            // Rounds to hundredths: elapsed 12345 gives 1234.5, which rounds to 1235, then 12.35,
            // shown as 12.35s.
            double seconds = Math.round(this.elapsed / 10.0d) / 100.0d;
            String timestamp = seconds + "s";
            timerText.setText(timestamp);
            // Past 150000 the run is abandoned. The dialog appears only when a task exists with a
            // non-zero systemId, but the reset happens either way.
            if (this.elapsed > 150000) {
                if (task != null && task.systemId != 0) {
                    DialogMessage[] messages2 = {new DialogMessage()};
                    messages2[0].title = ctx.activity.getString(R.string.storymission161_traininginstructions_title);
                    messages2[0].text = ctx.activity.getString(R.string.storymission161_traininginstructions_failure_tooslow);
                    messages2[0].negativeLabel = ctx.activity.getString(R.string.ui_buttontext_continue);
                    DialogMessage dialogMessage = messages2[0];
                    dialogMessage.buttonMode = 1;
                    dialogMessage.kind = 1;
                    dialog.show(messages2, null);
                }
                reset();
                this.stage = 1;
                return;
            }
            SpriteNode sp = state.playerShip.body;
            float bx2 = (sp.positionX - finish.positionX) * (sp.positionX - finish.positionX);
            float by2 = (sp.positionY - finish.positionY) * (sp.positionY - finish.positionY);
            // 1024 is 32 squared, so the finish counts within 32 units. Reaching it with any drone
            // unhit does nothing, and the clock keeps running toward the timeout.
            if (bx2 + by2 < 1024.0f) {
                boolean allHit = true;
                int hitIndex = 0;
                while (true) {
                    if (hitIndex >= droneList.size()) {
                        break;
                    }
                    if (!hits[hitIndex].booleanValue()) {
                        allHit = false;
                    }
                    hitIndex++;
                }
                if (allHit) {
                    // If all drones are hit and elapsed is under 75000, the run succeeds: the
                    // task's systemId is set to 100 and notifyDone is called on it. At 75000 or
                    // more it is a failure, shown with the time.
                    if (this.elapsed < 75000) {
                        if (task != null && task.systemId != 0) {
                            DialogMessage[] messages3 = {new DialogMessage()};
                            messages3[0].title = ctx.activity.getString(R.string.storymission161_traininginstructions_title);
                            messages3[0].text = ctx.activity.getString(R.string.storymission161_traininginstructions_successful, timestamp);
                            messages3[0].positiveLabel = ctx.activity.getString(R.string.ui_buttontext_continue);
                            messages3[0].kind = 1;
                            dialog.show(messages3, null);
                            task.systemId = 100;
                            task.notifyDone(state);
                        }
                        reset();
                        this.stage = 1;
                        return;
                    }
                    if (task != null && task.systemId != 0) {
                        DialogMessage[] messages4 = {new DialogMessage()};
                        messages4[0].title = ctx.activity.getString(R.string.storymission161_traininginstructions_title);
                        messages4[0].text = ctx.activity.getString(R.string.storymission161_traininginstructions_failure, timestamp);
                        messages4[0].negativeLabel = ctx.activity.getString(R.string.ui_buttontext_continue);
                        DialogMessage dialogMessage2 = messages4[0];
                        dialogMessage2.buttonMode = 1;
                        dialogMessage2.kind = 1;
                        dialog.show(messages4, null);
                    }
                    reset();
                    this.stage = 1;
                }
            }
        }
    }

    /**
     * Restores the red start, finish and drone textures, zeroes the timer and clears every hit
     * flag. It leaves stage alone, so callers set it. drones, droneHit and both markers must be
     * set first.
     */
    public final void reset() {
        ArrayList droneList = this.drones;
        this.elapsed = 0;
        GameContext ctx = GameController.resources;
        this.startMarker.setTexture(ctx.ui.findSlot(R.drawable.race_marker_red_start));
        this.finishMarker.setTexture(ctx.ui.findSlot(R.drawable.race_marker_red));
        for (int index = 0; index < droneList.size(); index++) {
            SpriteNode drone = (SpriteNode) droneList.get(index);
            drone.setTexture(ctx.ui.findSlot(R.drawable.target_practice_drone_red));
            this.droneHit[index] = false;
        }
    }
}

/*
 * Draws a psychic-power HUD: a recharge bar made of a frame and a fill sprite, four segment icons
 * laid out leftward from baseX, and a marker that sits on the highlighted segment. The constructor
 * derives sizes from missions.scaleX and builds the segments through setPhase before the other
 * sprites. Each onTime tick refills fillPercent toward 100. When phase is at least 1 and the
 * player's ship has a target, the tick also advances the bar, segments and marker.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class PsyHud implements TimeListener {
    public final GalacticGameScene game;
    public int activeSegment;
    public final float barWidth;
    public boolean flashing;
    public int highlightIndex;
    public int lastPhase;
    public final float baseY;
    public final SpriteNode[] segments;
    public final float segmentSpacing;
    public float baseX;
    public float hudScale;
    public boolean active;
    public final SpriteNode barFill;
    public final SpriteNode barFrame;
    public final SpriteNode marker;
    public float fillPercent;
    public int phase;

    public PsyHud(GalacticGameScene galacticGameScene, float xPos, float yPos, float size) {
        this.hudScale = 16.0f;
        this.active = false;
        this.activeSegment = -1;
        this.flashing = false;
        this.lastPhase = 0;
        this.fillPercent = 100.0f;
        this.highlightIndex = 0;
        this.phase = 0;
        this.game = galacticGameScene;
        this.segments = new SpriteNode[4];

        GameContext gameContext = GameController.resources;
        float unitSize = gameContext.missions.scaleX;
        // Icon scale and segment spacing both derive from one unit: a unit of 200 gives scale 30
        // and spacing 100.
        float scale = 0.15f * unitSize;
        this.hudScale = scale;
        this.segmentSpacing = unitSize * 0.5f;
        this.baseX = xPos;
        this.baseY = yPos;
        // setPhase reads hudScale, segmentSpacing, baseX and baseY, so all four must be assigned
        // before this call.
        this.setPhase(0);

        Sprite3 markerSprite = new Sprite3(true, -100.0f, -100.0f, scale, scale, 3990.0f, 1, 1.0f, true, true);
        markerSprite.setTexture(gameContext.ui.findSlot(R.drawable.psypoweratlas));
        float[] markerUvs = new float[12];
        GameUtil.fillTileUvsRows(8, 256, 64, markerUvs);
        markerSprite.setTexCoords(markerUvs);
        this.marker = markerSprite.getChild(14);

        Sprite3 frameSprite = new Sprite3(true, xPos, yPos, size, size, 3990.0f, 3, 1.0f, true, true);
        frameSprite.setTexture(gameContext.ui.findSlot(R.drawable.ui_hud_additive_buttons_atlas));
        float[] frameUvs = new float[12];
        GameUtil.fillTileUvsRows(12, 512, 128, frameUvs);
        frameSprite.setTexCoords(frameUvs);
        this.barFrame = frameSprite.getChild(14);

        // Bar height is the unit times 0.4, capped at 128, floored, then divided by 8. A unit of
        // 200 gives 10, and a unit of 400 hits the cap and gives 16.
        float barHeight = (float) Math.floor(Math.min(unitSize * 0.4f, 128.0f)) / 8.0f;
        this.barWidth = 0.7f * size;
        Sprite3 fillSprite = new Sprite3(true, xPos, yPos - 0.3f * size, this.barWidth / 2.0f, barHeight, 4000.0f, 1, 0.5f, false, true);
        fillSprite.setTexture(gameContext.ui.findSlot(R.drawable.ui_hud_indicators_atlas));
        float[] fillUvs = new float[12];
        GameUtil.fillTileUvsRows(3, 512, 32, fillUvs);
        fillSprite.setTexCoords(fillUvs);
        this.barFill = fillSprite.getChild(6);
    }

    @Override
    public final void onTime(long elapsedTime) {
        if (this.game.playerState.paused) {
            // Setting 99 while paused sends the next unpaused tick through the refill branch,
            // which dims the frame until the value passes 100.
            this.fillPercent = 99.0f;
            return;
        }
        SpriteNode fill = this.barFill;
        SpriteNode frame = this.barFrame;
        if (this.fillPercent < 100.0f) {
            float timeScale = GameController.resources.clock.timeScale;
            // The refill is 1 per timeScale unit, or 20 for ships of type effectX1. At timeScale
            // 1, a bar at 50 needs 50 ticks, or 3 ticks with the bonus.
            this.fillPercent = this.fillPercent + 1.0f * timeScale;
            if (this.game.playerShip.shipType.id == ShipCatalog.effectX1.id) {
                this.fillPercent += timeScale * 19.0f;
            }
            frame.alpha = 0.25f;
            float ratio = this.fillPercent / 100.0f;
            float f = 0.7f * this.barWidth;
            float filled = ratio * f;
            // The fill spans 0.7 of barWidth times the ratio and shifts left by the unfilled part.
            // With barWidth 70 the full span is 49, so at 50% the fill scale is 24.5, placed 24.5
            // left of the frame.
            fill.positionX = frame.positionX - (f - filled);
            fill.scale = filled;
        } else {
            frame.alpha = 1.0f;
        }

        if (this.phase >= 1) {
            ShipEntity ship = this.game.playerShip;
            if (ship != null && ship.targeting.target != null) {
                frame.onTime(elapsedTime);
                if (this.fillPercent < 100.0f) {
                    fill.onTime(elapsedTime);
                }
                if (this.active) {
                    // Segment 0 is never ticked here, and the marker is ticked only when it sits
                    // on a segment other than 0.
                    for (int i = 1; i < 4; ++i) {
                        this.segments[i].onTime(elapsedTime);
                    }
                    SpriteNode current = this.segments[this.highlightIndex];
                    this.marker.positionX = current.positionX;
                    this.marker.positionY = current.positionY;
                    if (this.highlightIndex != 0) {
                        this.marker.onTime(elapsedTime);
                    }
                }
            }
        }
    }

    /**
     * Builds four new segment sprites on every call, replacing the earlier nodes rather than
     * updating them. Segment j sits at baseX minus j spacings, all at one height. With baseX 500
     * and spacing 40, they land at 500, 460, 420 and 380.
     */
    public final void setPhase(int ph) {
        float initialLeftX = this.baseX;
        this.phase = ph;

        // Segments above the current phase use the locked frame
        for (int j = 0; j < 4; ++j) {
            float btnYPos = this.baseY + 0.5f * this.segmentSpacing;
            Sprite3 sprite = new Sprite3(true, this.baseX, btnYPos, this.hudScale, this.hudScale, 3990.0f, 1, 1.0f, true, true);
            Texture texture = GameController.resources.ui.findSlot(R.drawable.psypoweratlas);
            sprite.setTexture(texture);
            if (j > this.phase) {
                float[] uvs = new float[12];
                GameUtil.fillTileUvsRows(7, 256, 64, uvs);
                sprite.setTexCoords(uvs);
            } else {
                float[] uvs = new float[12];
                // Unlocked segments take tile j+3, so segments 0-3 use tiles 3-6, while locked
                // ones all use tile 7.
                GameUtil.fillTileUvsRows(j + 3, 256, 64, uvs);
                sprite.setTexCoords(uvs);
            }
            SpriteNode node = sprite.getChild(14);
            this.segments[j] = node;
            this.baseX -= this.segmentSpacing;
        }

        // The loop walks baseX leftward as a cursor, so it is put back for the next call and for
        // the bar position.
        this.baseX = initialLeftX;
    }
}

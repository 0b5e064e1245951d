/*
 * Keeps one HUD marker per tracked entity and places each on a ring around the screen centre, in
 * the direction of entities that are off screen. addMarker creates a marker for a new entity,
 * frameFor picks its atlas frame from the ship's standing, disablement and size tier, and onTime
 * refreshes frames, decays each marker's ring offset in elapsed, and places or hides every marker.
 * The player's cloakState drives all of it: 0 hides every marker, any other value shows them, and
 * 2 switches on the standing-based frames.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Collection;
import java.util.HashMap;

// HUD markers that point from the player's ship towards tracked entities off screen
public final class RadarMarkers implements TimeListener {
    /**
     * Maps each tracked entity to its ObjectSlot. An entity holds at most one marker because
     * addMarker skips keys that are already present.
     */
    public HashMap markers;
    public GalacticGameScene game;
    /**
     * Its scale is the ring radius used in onTime, and its enabled flag follows visibleFlag.
     */
    public SpriteNode camera;
    /**
     * True while the player's cloakState is 2. It selects the standing-based frames in frameFor,
     * and when it flips every marker's frame is rebuilt.
     */
    public boolean fading;
    public boolean visibleFlag;
    /**
     * Inverse of visibleFlag. While it is true, every marker is disabled each tick.
     */
    public boolean active;


    /**
     * Adds a marker only when the player ship is active and the entity is not yet tracked, so
     * repeated calls for the same entity do nothing.
     */
    public final void addMarker(TimedEntity parent) {
        HashMap ms = this.markers;
        GalacticGameScene gs = this.game;
        GameContext ctx = GameController.resources;
        ShipEntity playerShip = gs.playerShip;
        if (playerShip != null && playerShip.active && !ms.containsKey(parent)) {
            // Marker side scales with missions.scaleX. Example: scaleX 1000 gives a side of about
            // 72.8.
            float size = ctx.missions.scaleX * 0.072790295f;
            ObjectSlot ms2 = new ObjectSlot();
            ms2.visible = false;
            ms2.expired = false;

            Sprite3 sprite = new Sprite3(true, -100.0f, -100.0f, size, size, 3760.0f, 1, 1.0f, false, true);
            ms2.target = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.ui_hud_alpha_atlas, sprite, 18);

            ShipEntity shipParent = null;
            if (parent instanceof ShipEntity) {
                shipParent = (ShipEntity) parent;
            }

            // shipParent is passed directly because ms2.renderer is not set yet. frameFor may also
            // set ms2.visible or ms2.expired here.
            int frame = frameFor(ms2, shipParent);

            SpriteNode node = ms2.target;
            float[] transforms = new float[12];

            // fillTileUvsRows turns the frame number, together with 512 and 32, into the 12 UV
            // floats that setTransform applies to the sprite.
            GameUtil.fillTileUvsRows(frame, 512, 32, transforms);
            node.setTransform(transforms);

            ms2.target.positionX = -99999.0f;
            // A negative elapsed widens the ring (radius is scale minus elapsed), so the marker
            // starts 250 further out. onTime then shrinks elapsed by 5% per tick, reaching 0 after
            // about 108 decays.
            ms2.elapsed = -250.0f;
            // Stays null for entities that are not ShipEntity. Such markers get frame 91 and skip
            // the standing checks.
            ms2.renderer = shipParent;

            ms2.parent = parent;
            ms.put(parent, ms2);
        }
    }

    @Override
    public final void onTime(long gameTime) {
        HashMap ms = this.markers;
        GalacticGameScene gs = this.game;

        SpriteNode spriteNode = this.camera;

        ShipEntity e = gs.playerShip;
        // Without an active player ship nothing is updated, not even the markers' own onTime.
        if (e == null || !e.active) {
            return;
        }

        int cloakState = e.cloakState;
        if (cloakState != 0) {
            visibleFlag = true;
        } else {
            visibleFlag = false;
        }

        // Frames are rebuilt only when the cloakState-2 condition flips, because frameFor's result
        // depends on fading.
        if ((2 == cloakState) != fading) {
            if (2 == cloakState) {
                fading = true;
            } else {
                fading = false;
            }
            for (ObjectSlot marker : (Collection<ObjectSlot>) ms.values()) {
                int frame = frameFor(marker, marker.renderer);
                SpriteNode target = marker.target;

                float[] transform = new float[12];
                GameUtil.fillTileUvsRows(frame, 512, 32, transform);
                target.setTransform(transform);
            }
        }

        active = !visibleFlag;
        spriteNode.enabled = visibleFlag;

        spriteNode.onTime(gameTime);

        for (ObjectSlot marker : (Collection<ObjectSlot>) ms.values()) {
            // With cloakState 0 every marker is hidden, but it still gets its onTime call at the
            // end of the loop.
            if (active) {
                marker.target.enabled = false;
            } else {
                ShipEntity player = gs.playerShip;
                // While the player is invulnerable and jammed, elapsed follows the player's
                // distance from the origin beyond 2000. At 4000 it is -10, which widens the ring
                // by 10; within 2000 elapsed keeps its value.
                if (player != null && player.invulnerable && player.jammed) {
                    float x = player.body.positionX;
                    float y = player.body.positionY;
                    float distance = (float) Math.sqrt(x * x + y * y);
                    if (distance > 2000.0f) {
                        marker.elapsed = 0.0f - (distance - 2000.0f) / 200.0f;
                    }
                } else if (marker.elapsed < 0.0f) {
                    // Example: -20 becomes -19. Once elapsed is above -1 it snaps to 0, so it
                    // stops shrinking.
                    marker.elapsed = marker.elapsed * 0.95f;
                    if (marker.elapsed > -1.0f) {
                        marker.elapsed = 0.0f;
                    }
                }

                // A marker is placed only while its entity's enabled flag is false; otherwise it
                // is hidden.
                if (!marker.parent.enabled) {
                    ShipEntity e2 = marker.renderer;
                    // A ship that is neither active nor disabled hides its marker, while a null
                    // renderer still goes on to placement.
                    if (e2 == null || e2.active || e2.disabled) {
                        ShipEntity p3 = gs.playerShip;
                        if (p3.active) {
                            boolean disabled = false;
                            if (e2 != null && e2.disabled) {
                                disabled = true;
                            }
                            // Frame changes here happen only in cloakState-2 mode and only for
                            // ships, when the marker is not yet visible or its disabled state has
                            // changed since the last frame choice.
                            if ((!marker.visible || disabled != marker.expired) && fading && e2 != null) {
                                if (disabled != marker.expired) {
                                    marker.expired = disabled;
                                    int frame = frameFor(marker, e2);
                                    float[] transform = new float[12];
                                    GameUtil.fillTileUvsRows(frame, 512, 32, transform);
                                    marker.target.setTransform(transform);
                                } else if (e2.faction.isFriendly(p3.faction)
                                        || gs.playerShip.faction.isFriendly(e2.faction)
                                        || e2.targeting.targets.contains(gs.playerShip)) {

                                    // A ship that has turned friendly or is targeting the player
                                    // gets frame 43 plus its tier offset, the same result as
                                    // frameFor's ally case.
                                    marker.visible = true;
                                    int tier = e2.shipType.size;
                                    int frame = tier <= 1 ? 0 : tier == 2 ? 1 : tier == 3 ? 2 : 3;
                                    float[] transform = new float[12];
                                    GameUtil.fillTileUvsRows(43 + frame, 512, 32, transform);
                                    marker.target.setTransform(transform);
                                }
                            }
                            GameContext ctx = GameController.resources;

                            ViewBounds assets = ctx.assets;

                            // Visibility is tested on the entity's world position, while the
                            // direction uses its offset from the player's ship.
                            boolean onScreen = assets.containsPoint(
                                    marker.parent.body.positionX,
                                    marker.parent.body.positionY
                            );

                            float posInScreenX = marker.parent.body.positionX - gs.playerShip.body.positionX;
                            float posInScreenY = marker.parent.body.positionY - gs.playerShip.body.positionY;

                            SpriteNode target = marker.target;
                            if (onScreen) {
                                target.enabled = false;
                            } else {
                                // Place the marker on a circle around the screen centre, pointing at the entity
                                target.enabled = true;
                                float distance = (float) Math.sqrt(posInScreenY * posInScreenY + posInScreenX * posInScreenX);
                                ScreenSize screen = ctx.gameState;
                                float halfWidth = screen.width / 2.0f;
                                float halfHeight = screen.height / 2.0f;
                                float radius = spriteNode.scale - marker.elapsed;
                                // The position is the unit direction times the radius, measured
                                // from the screen centre. Example: offset (300, 400) has distance
                                // 500, so radius 100 places the marker at (halfWidth+60,
                                // halfHeight+80).
                                target.positionX = posInScreenX / distance * radius + halfWidth;
                                target.positionY = radius * (posInScreenY / distance) + halfHeight;
                            }
                        } else {
                            marker.target.enabled = false;
                        }
                    } else {
                        marker.target.enabled = false;
                    }
                } else {
                    marker.target.enabled = false;
                }
            }
            marker.target.onTime(gameTime);
        }
    }

    // Picks the atlas frame for a marker from the ship's standing and tier
    public final int frameFor(ObjectSlot marker, ShipEntity renderer) {
        // Besides the frame, it can set marker.visible (allies, relation 5) and marker.expired
        // (disabled ships).
        GalacticGameScene gs = game;

        int frame;
        // In cloakState-2 mode: a null ship gives 91 and a disabled ship 11. An ally or relation 5
        // gives 43, relation 0 gives 59, and any other relation 27.
        if (fading) {
            frame = 91;
            if (renderer != null) {
                if (renderer.disabled) {
                    frame = 11;
                    marker.expired = true;
                } else {
                    boolean isAlly = (renderer.faction.isFriendly(gs.playerShip.faction) || gs.playerShip.faction.isFriendly(renderer.faction)) || renderer.targeting.targets.contains(gs.playerShip);

                    frame = 43;
                    if (isAlly) {
                        marker.visible = true;
                    } else {
                        int relation = renderer.faction.relation;
                        if (relation == 0) {
                            frame = 59;
                        } else if (relation == 5) {
                            marker.visible = true;
                        } else {
                            frame = 27;
                        }
                    }
                }
            } else {
                frame = 91;
            }
        } else {
            frame = renderer != null ? 11 : 91;
        }
        byte tierOffset;
        // Tier offset from shipType.size: 1 or less adds 0, 2 adds 1, 3 adds 2, and above 3 adds
        // 3. Example: a size-3 ship with relation 0 gives 59 + 2 = 61.
        if (renderer != null) {
            tierOffset = 0;
            int tier = renderer.shipType.size;
            if (tier > 1) {
                if (tier != 2) {
                    tierOffset = 3;
                    if (tier == 3) {
                        tierOffset = 2;
                    }
                } else {
                    tierOffset = 1;
                }
            }
        } else {
            tierOffset = 0;
        }


        return frame + tierOffset;
    }

}

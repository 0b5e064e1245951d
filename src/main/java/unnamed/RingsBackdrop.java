/*
 * Builds a planet's backdrop: a textured body sprite deep in the scene plus up to two ring
 * emitters, each made only when its planet count field is non-zero. The constructor takes all
 * placement from the Planet; onTime keeps adding priceOffset times the frame time to each ring's
 * accelX, and update advances the body and lets each ring emit. The no-argument constructor leaves
 * every field null, which the null checks in onTime and update tolerate.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class RingsBackdrop extends TimedEntity {
    public ParticleSpawner ring1;
    public ParticleSpawner ring2;
    public Planet config;

    public RingsBackdrop(Planet planet) {
        float factionValue;
        this.config = planet;
        // Planet types 75 and 76 sit 25 units nearer, at depth -4775 instead of -4800.
        if (planet.planetType == 75 || planet.planetType == 76) {
            factionValue = 25.0f;
        } else {
            factionValue = 0.0f;
        }
        float depth = -4800.0f + factionValue;
        // A safe planet gets scale 3, which Sprite3 receives as an int.
        float scale = planet.isSafe ? 3.0f : 1.0f;
        Sprite3 source = new Sprite3(true, planet.defenseRating, planet.industryRating, planet.tradeRating, planet.tradeRating, depth, (int) scale, 1.0f, true, false);
        GameContext resources = GameController.resources;
        // fuelStock must be a valid index into the loaded planet images.
        source.setTexture(FleetFactory.loadPlanetImages(resources.ui)[planet.fuelStock]);
        int shuffle = planet.metalStock;
        int swap = planet.energyStock;
        int itemsPerBand = planet.foodStock;
        float[] uvs = new float[12];
        // metalStock goes where ArtifactDialog passes a tile index, and energyStock and foodStock
        // go where it passes 512 and 128.
        GameUtil.fillTileUvsRows(shuffle, swap, itemsPerBand, uvs);
        source.setTexCoords(uvs);
        this.body = source.getChild(28);
        this.body.frame = planet.militaryLevel;
        if (planet.traffic != 0) {
            // Even traffic gives true; traffic of 1 or 2 uses the rings texture, and 3 or more
            // uses rings3.
            RingSprite ringSrc = new RingSprite(planet.priceMultiplier, planet.traffic % 2 == 0);
            ringSrc.cameraSpace = false;
            ringSrc.mode = 1;
            ringSrc.positionX = planet.defenseRating;
            ringSrc.positionY = planet.industryRating;
            ringSrc.scale = planet.visits;
            ringSrc.scaleY = planet.visits;
            ringSrc.rotation = 0.0f;
            ringSrc.alpha = 1.0f;
            ringSrc.positionZ = -4795.0f;
            // An ownerId of -1 leaves the ring's default color.
            if (planet.ownerId != -1) {
                ringSrc.color = planet.ownerId;
            }
            ringSrc.texture = resources.ui.findSlot(planet.traffic <= 2 ? R.drawable.rings : R.drawable.rings3);
            this.ring1 = ringSrc.getState();
        }
        if (planet.gateCount != 0) {
            // Built like the first ring from gateCount, speedMultiplier, beaconCount and
            // factionId, using rings2 for counts up to 2.
            RingSprite ringSrc = new RingSprite(planet.speedMultiplier, planet.gateCount % 2 == 0);
            ringSrc.cameraSpace = false;
            ringSrc.mode = 1;
            ringSrc.positionX = planet.defenseRating;
            ringSrc.positionY = planet.industryRating;
            ringSrc.scale = planet.beaconCount;
            ringSrc.scaleY = planet.beaconCount;
            ringSrc.rotation = 0.0f;
            ringSrc.alpha = 1.0f;
            ringSrc.positionZ = -4795.0f;
            if (planet.factionId != -1) {
                ringSrc.color = planet.factionId;
            }
            ringSrc.texture = resources.ui.findSlot(planet.gateCount <= 2 ? R.drawable.rings2 : R.drawable.rings3);
            this.ring2 = ringSrc.getState();
        }
    }

    @Override
    public final void onTime(long time) {
        Planet planet = this.config;
        GameContext resources = GameController.resources;
        if (this.ring1 != null) {
            ParticleSpawner particleSpawner = this.ring1;
            // accelX accumulates on each tick: a priceOffset of 2 at a frame time of 0.016 adds
            // 0.032, the same amount on both rings.
            particleSpawner.accelX += ((float) planet.priceOffset) * resources.clock.frameTime;
        }
        if (this.ring2 != null) {
            ParticleSpawner particleSpawner2 = this.ring2;
            particleSpawner2.accelX += ((float) planet.priceOffset) * resources.clock.frameTime;
        }
    }

    @Override
    public final void update(long deltaTimeMs) {
        if (this.body != null) {
            this.body.onTime(deltaTimeMs);
        }
        if (this.ring1 != null) {
            this.ring1.emit();
        }
        if (this.ring2 != null) {
            this.ring2.emit();
        }
    }

    public RingsBackdrop() {
    }
}

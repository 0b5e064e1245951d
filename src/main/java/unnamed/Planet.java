/*
 * Holds one planet's economy, ownership and traffic state, and derives a score and a purchase cost
 * from it. The static name tables are filled lazily from Android string resources on first lookup,
 * so getClassificationName needs GameController.resources and its activity to be ready.
 * calculateScore multiplies value by 27 for types 28–33 and by 9 for types 34–39, while
 * calculateCost divides by the same factors for the same bands. Both methods also apply name-based
 * overrides. sortShips splits a character array into the docked and in-flight lists that the
 * constructor creates.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class Planet extends ShipCatalog {
    public static String[] typeNames;
    public static String[] classificationNames;
    public static String[] sizeNames;
    // planet description texts by descriptionIndex (PlanetOverview builds them on first use)
    public static String[] descriptionNames;

    /**
     * stations, buildings, defenses and orbitPoints are not created by the constructor and stay
     * null until assigned.
     */
    public ArrayList stations;
    // ships offered at the planet (FleetMember)
    public ArrayList buildings;
    // slot numbers (Integer)
    public ArrayList defenses;
    public float[] orbitPoints;
    // units of each commodity bought here since the last price event (PlanetStatsPage; not saved)
    public int[] purchaseCounts = new int[8];
    /**
     * Created in the constructor, so sortShips can append to them without a null check.
     */
    public ArrayList dockedShips;
    public ArrayList inFlightShips;
    public ArrayList npcs;
    public ArrayList traders;
    public String planetName;
    public String notes;
    public int energyStock;
    public int metalStock;
    public int foodStock;
    public int fuelStock;
    public Metrics statRatings;
    public int landingCount;
    public int planetSubtype;
    public int planetType;
    public long baseValue;
    public int level;
    public int cooldown;
    public int militaryLevel;
    public int population;
    public int traffic;
    public int taxRate;
    public int gateCount;
    public int beaconCount;
    public int factionId;
    public int ownerId;
    public int defenseRating;
    public int tradeRating;
    public int industryRating;
    public int visits;
    public int governorId;
    public int lastFleetId;
    public boolean isColonized;
    public boolean isHidden;
    public boolean isSafe;
    public boolean hasRefuel;
    public boolean isOpen;
    public boolean isSafeZone;
    public boolean isVisited;
    public boolean isClaimed;
    public boolean isTradeOpen;
    public float priceMultiplier;
    public float priceOffset;
    public float speedMultiplier;
    // atmosphere tint (GameUtil.packRgb)
    public int color;

    /**
     * The four id fields start at -1 rather than Java's default 0. Prices start neutral, with
     * multiplier 1 and offset 0.
     */
    public Planet() {
        dockedShips = new ArrayList();
        inFlightShips = new ArrayList();
        lastFleetId = -1;
        isSafeZone = true;
        hasRefuel = false;
        landingCount = 0;
        isHidden = false;
        notes = "";
        isOpen = true;
        taxRate = 0;
        isSafe = false;
        traffic = 0;
        visits = 0;
        priceMultiplier = 1.0F;
        priceOffset = 0.0F;
        ownerId = -1;
        gateCount = 0;
        beaconCount = 0;
        speedMultiplier = 1.0F;
        factionId = -1;
        militaryLevel = 0;
        isTradeOpen = true;
        governorId = -1;
        npcs = new ArrayList();
        traders = new ArrayList();
        cooldown = 0;
    }

    /**
     * Builds the 21-entry table on the first call only; later calls reuse it. An index at or past
     * the end yields the empty string, while a negative index is not checked and throws.
     */
    public static String getClassificationName(int planetType) {
        if (classificationNames == null) {
            GameContext resources = GameController.resources;
            classificationNames = new String[]{resources.activity.getString(R.string.planet_classification_homeworld), resources.activity.getString(R.string.planet_classification_moon), resources.activity.getString(R.string.planet_classification_arctic), resources.activity.getString(R.string.planet_classification_jungle), resources.activity.getString(R.string.planet_classification_volcanic), resources.activity.getString(R.string.planet_classification_oceanic), resources.activity.getString(R.string.planet_classification_continental), resources.activity.getString(R.string.planet_classification_desert), resources.activity.getString(R.string.planet_classification_ferrous), resources.activity.getString(R.string.planet_classification_industrial), resources.activity.getString(R.string.planet_classification_uninhabitable), resources.activity.getString(R.string.planet_classification_swamp), resources.activity.getString(R.string.planet_classification_rocky), resources.activity.getString(R.string.planet_classification_terraformed), resources.activity.getString(R.string.planet_classification_grasslands), resources.activity.getString(R.string.planet_classification_ice), resources.activity.getString(R.string.planet_classification_barren), resources.activity.getString(R.string.planet_classification_habitat), resources.activity.getString(R.string.planet_classification_refuelstation), resources.activity.getString(R.string.planet_classification_itinerant), resources.activity.getString(R.string.planet_classification_station)};
        }

        return planetType >= classificationNames.length ? "" : classificationNames[planetType];
    }

    /**
     * planetName must be set before calling, because equals is invoked on it.
     */
    public final int calculateScore() {
        // This one type value bypasses the formula: it returns 0 when baseValue is 10 or less,
        // else 1000.
        if (planetType == 378329) {
            return baseValue <= 10L ? 0 : 1000;
        } else {
            // Roughly taxRate + 100 after float rounding; a taxRate of 20 gives 120.
            int multiplier = (int) ((float) taxRate / 100.0F * 100.0F) + 100;
            long value = baseValue;
            if (planetType >= 28 && planetType <= 33) {
                value *= 27L;
            }

            if (planetType >= 34 && planetType <= 39) {
                value *= 9L;
            }

            if (planetName.equals("Earth")) {
                value = (long) ((float) value * 0.1F);
            }

            if (planetName.equals("Yurt")) {
                value *= 25L;
            }

            // Worked case: taxRate 20, baseValue 500,000,000, a type outside both bands and a name
            // with no override give 120 × 5 − 500 = 100. The float is narrowed to int before the
            // subtraction, so a very large product clamps at Integer.MAX_VALUE first.
            return (int) ((float) multiplier * ((float) value / 1.0E8F)) - 500;
        }
    }

    public final long calculateCost() {
        // The base rating is size² + humanSurvivability². Each of the next four stats shrinks the
        // running total when it is 0 or 1 and adds its own value when it is 2 or more. Because
        // multiplying and adding are interleaved, reordering these steps changes the result.
        // statRatings and planetName must both be set before calling.
        float rating = (float) (this.statRatings.size * this.statRatings.size) * 1.0F + (float) (this.statRatings.humanSurvivability * this.statRatings.humanSurvivability);
        if (this.statRatings.developableLand == 0) {
            rating *= 0.25F;
        } else if (this.statRatings.developableLand == 1) {
            rating *= 0.9F;
        } else {
            rating += (float) this.statRatings.developableLand;
        }

        if (this.statRatings.liquidWater == 0) {
            rating *= 0.25F;
        } else if (this.statRatings.liquidWater == 1) {
            rating *= 0.9F;
        } else {
            rating += (float) this.statRatings.liquidWater;
        }

        if (this.statRatings.soilPotential == 0) {
            rating *= 0.5F;
        } else if (this.statRatings.soilPotential == 1) {
            rating *= 0.95F;
        } else {
            rating += (float) this.statRatings.soilPotential;
        }

        if (this.statRatings.naturalResources == 0) {
            rating *= 0.5F;
        } else if (this.statRatings.naturalResources == 1) {
            rating *= 0.95F;
        } else {
            rating += (float) this.statRatings.naturalResources;
        }

        // Worked case: size 2 and survivability 3 give 13. Developable land 2 makes it 15, liquid
        // water 0 makes it 3.75, soil 1 makes it 3.5625 and resources 3 make it 6.5625. Raised to
        // the power 1.2 that is about 9.56, and times the factor about 498 million.
        rating = (float) Math.pow(rating, 1.2);
        rating *= 5.2112372E7F;
        // A float-to-long cast clamps at Long.MAX_VALUE instead of wrapping.
        long cost = (long) rating;
        // These name overrides replace the computed cost outright.
        if (this.planetName.equals("Earth")) {
            cost = 73432938000L;
        }

        if (this.planetName.equals("Dima II")) {
            cost = 11563L;
        }

        if (this.planetName.equals("Triumph")) {
            cost = 1439213000L;
        }

        if (this.planetName.equals("Yurt")) {
            cost = 22600000L;
        }

        // Placed after the first four overrides and before Irum and Sanc. Those four named costs
        // are therefore still divided by 27 for types 28–33, while Irum and Sanc are not. The
        // division by 9 below comes after every override. Long division truncates.
        if (this.planetType >= 28 && this.planetType <= 33) {
            cost /= 27L;
        }

        if (this.planetName.equals("Irum")) {
            cost = 19000L;
        }

        if (this.planetName.equals("Sanc")) {
            cost = 80000L;
        }

        if (this.planetType >= 34 && this.planetType <= 39) {
            cost /= 9L;
        }

        return cost;
    }

    /**
     * Characters with trust 0 go to dockedShips and all others to inFlightShips, in array order.
     * Existing entries are kept, so a second call with the same array adds them again.
     */
    public final void sortShips(final PlanetCharacter[] characters) {
        for (int i = 0; i < characters.length; ++i) {
            PlanetCharacter character = characters[i];
            if (character.trust == 0) {
                this.dockedShips.add(character);
            } else {
                this.inFlightShips.add(character);
            }
        }
    }
}

/*
 * Holds one ship's fitted state and derives its stats, value and save text from it. Each getter
 * looks up the ship's type in ShipCatalog.shipTypes through typeIndex. It then applies either the
 * multiplier of one of the seven subsystem slots or the amounts of particular upgrade commodities.
 * getValue builds on getFreeSpace, which builds on getTotalStats and the current levels in
 * ammoLevels. toString and parse are a matched pair over one '~'-separated format with
 * length-prefixed sub-entries, so a field added or moved in one must be matched in the other.
 */
package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;
import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class FleetMember {
    /**
     * Index into ShipCatalog.shipTypes that every getter reads through; getRemainingMass replaces
     * an out-of-range value with the owner's ship type id.
     */
    public int typeIndex;
    public int variant = -1;
    public int[] equipmentIds;
    /**
     * Current per-section levels that getFreeSpace sums against getTotalStats; when null, the
     * shortfall counts as zero.
     */
    public float[] ammoLevels;
    /**
     * price, rank, flags, level and tier are fields 6 to 10 of the save text, in that order; tier
     * keeps its value when the text splits into fewer than twelve fields.
     */
    public int price = -1, rank = -1, tier = 2, level = -1, flags = 0;
    /**
     * Fixed slot indices, each cast by its getter: 1 engine, 3 hull, 4 shield, 5 thruster, 6 power
     * plant. A null slot leaves the catalog value unscaled, as a factor of 1 and an offset of 0.
     */
    public Subsystem[] slots = new Subsystem[7];
    /**
     * Holds CargoEntry objects, matched by == against ShipCatalog commodity instances, so the
     * entry must hold that same object.
     */
    public ArrayList upgrades = new ArrayList();
    public ShipEntity owner;
    public int cachedValue = -99999;

    /**
     * The class's fuel store plus one jump's fuel (its size) for each fuel pod unit. For example,
     * store 100 with size 20 and 3 pods gives 160.
     */
    public final int getCapacity() {
        int i = ShipCatalog.shipTypes[typeIndex].fuelStore;
        CargoEntry ce;
        for(int n = 0; n < upgrades.size(); n++) {
            ce = (CargoEntry)upgrades.get(n);
            if(ce.commodity == ShipCatalog.fuelPodUpgrade) {
                i += ShipCatalog.shipTypes[typeIndex].size * ce.amount;
            }
        }
        return i;
    }

    /**
     * Shows one value for category 0, front and back for category 1, and front, back, left and
     * right for any other category, each raised by the extra-armour bonus, then a rating from the
     * string resource.
     */
    public final String describeArmour() {
        int i, n;
        CargoEntry cn;
        n = ShipCatalog.shipTypes[typeIndex].category;
        i = 0;
        for(int a = 0; a < upgrades.size(); a++) {
            cn = (CargoEntry)upgrades.get(a);
            if(cn.commodity == ShipCatalog.extraArmourUpgrade) {
                // The last matching entry sets the bonus; amount 2 adds 60 to every section.
                i = 30 * cn.amount;
            }
        }
        // armour[0] is the back or sole value; with four sections F reads index 2, L index 3 and R
        // index 1. For example, category 1 with armour {80, 120} and bonus 30 reads "F:150,
        // B:110".
        StringBuilder asCurrent = UiHelpers.newBuilderPair(n == 0 ?
                ("" + (ShipCatalog.shipTypes[typeIndex].armour[0] + i)) :
                (n == 1 ?
                        UiHelpers.newBuilderPair("F:" + (ShipCatalog.shipTypes[typeIndex].armour[1] + i) + ", ",
                                "B:").append(ShipCatalog.shipTypes[typeIndex].armour[0] + i).toString() :
                        UiHelpers.newBuilderPair(
                                UiHelpers.newBuilderPair(
                                        UiHelpers.newBuilderPair("F:" + (ShipCatalog.shipTypes[typeIndex].armour[2] + i) + ", ",
                                                "B:").append(ShipCatalog.shipTypes[typeIndex].armour[0] + i).append(", ")
                                                .toString(), "L:")
                                        .append(ShipCatalog.shipTypes[typeIndex].armour[3] + i).append(", ").toString(), "R:")
                                .append(ShipCatalog.shipTypes[typeIndex].armour[1] + i).toString()),
                "  ("
        );
        MeisterActivity activity = GameController.resources.activity;
        // n is reused as the rating: maxMass plus 2 per armour-upgrade entry and 3 per
        // hornet-launcher entry, whatever the amount. For example, maxMass 40 with one of each
        // gives 45.
        n = 0;
        ShopItem commodity;
        for(int a = 0; a < upgrades.size(); a++) {
            commodity = ((CargoEntry) upgrades.get(a)).commodity;
            if(commodity == ShipCatalog.armourUpgrade) {
                n += 2;
            }
            if(commodity == ShipCatalog.hornetLauncherSpec) {
                n += 3;
            }
        }
        return UiHelpers.appendFormattedString(activity, R.string.ui_planet_shipyard_armourprofile_rating,
                new Object[]{(int) (n + ShipCatalog.shipTypes[typeIndex].maxMass)},
                asCurrent, ")"
        );
    }

    /**
     * Sums every armour section plus the extra-armour bonus for each; sections {100, 60} with
     * amount 1 give 130 + 90 = 220.
     */
    public final float getTotalStats() {
        int n;
        CargoEntry cn;
        n = 0;
        for(int a = 0; a < upgrades.size(); a++) {
            cn = (CargoEntry)upgrades.get(a);
            if(cn.commodity == ShipCatalog.extraArmourUpgrade) {
                n = 30 * cn.amount;
            }
        }
        float f = 0.0f;
        for(int i = 0; i < ShipCatalog.shipTypes[typeIndex].armour.length; i++) {
            f += (float)(ShipCatalog.shipTypes[typeIndex].armour[i] + n);
        }
        return f;
    }

    public final int getFreeSpace() {
        float a;
        float l = getTotalStats();
        if(ammoLevels != null) {
            a = 0;
            for(int i = 0; i < ammoLevels.length; i++) {
                a += ammoLevels[i];
            }
        } else {
            a = getTotalStats();
        }
        l -= a;
        a = ShipCatalog.shipTypes[typeIndex].hull;
        // Hull above 100 counts 0.75 per point over 100, and the int cast with / 25 * 25 rounds
        // toward zero to a multiple of 25. For example, hull 140 gives rate 130, and a shortfall
        // of 3.3 gives 429, returned as 425.
        return (int)((a > 100.0f ? (a - 100.0f) * 0.75f + 100.0f : a) * l) / 25 * 25;
    }

    /**
     * Subtracts mass times amount from the type's maxMass. With massUpgradesOnly set, only
     * mass-upgrade entries count; otherwise all non-null entries count, plus one mass per fitted
     * equipment id other than -1.
     */
    public final float getRemainingMass(boolean massUpgradesOnly) {
        float f;
        CargoEntry cn;
        ShopItem commodity;
        int n;
        // A bad typeIndex is taken from the owner before the catalog read below; with owner null
        // it is left as it was.
        if(typeIndex >= ShipCatalog.shipTypes.length || typeIndex < 0 || ShipCatalog.shipTypes[typeIndex] == null) {
            if(owner != null) {
                typeIndex = owner.shipType.id;
            }
        }
        f = ShipCatalog.shipTypes[typeIndex].maxMass;
        if(massUpgradesOnly) {
            for(int i = 0; i < upgrades.size(); i++) {
                cn = ((CargoEntry)upgrades.get(i));
                if(cn != null && cn.commodity == ShipCatalog.massUpgrade) {
                    f -= cn.commodity.mass * cn.amount;
                }
            }
        } else {
            for(int a2 = 0; a2 < upgrades.size(); a2++) {
                cn = ((CargoEntry)upgrades.get(a2));
                if(cn != null) {
                    f -= cn.commodity.mass * cn.amount;
                }
            }
            // Leaves equipmentIds non-null after this call.
            if(equipmentIds == null) {
                equipmentIds = new int[] {};
            }
            for(int a2 = 0; a2 < equipmentIds.length; a2++) {
                n = equipmentIds[a2];
                if(n != -1) {
                    commodity = ShipCatalog.upgrades[n];
                    if(commodity != null) {
                        f -= commodity.mass;
                    }
                }
            }
        }
        return f;
    }

    /**
     * Type cargoSpace plus mass times amount for each mass-upgrade entry, the same entries that
     * getRemainingMass(true) subtracts from maxMass.
     */
    public final float getBaseMass() {
        float f;
        f = ShipCatalog.shipTypes[typeIndex].cargoSpace;
        CargoEntry entry;
        for(int a = 0; a < upgrades.size(); a++) {
            entry = ((CargoEntry)upgrades.get(a));
            if(entry.commodity == ShipCatalog.massUpgrade) {
                f += entry.commodity.mass * entry.amount;
            }
        }
        return f;
    }

    public final float getShieldCapacity() {
        float f = 1.0f;
        if(slots[4] != null) {
            ShieldUpgrade sus = (ShieldUpgrade)slots[4];
            f = sus.shieldScale;
        }
        return ShipCatalog.shipTypes[typeIndex].shield * f;
    }

    public final float getShieldRecharge() {
        float f = 1.0f;
        if(slots[4] != null) {
            ShieldUpgrade sus = (ShieldUpgrade)slots[4];
            f = sus.rechargeScale;
        }
        // Scales the type's turnRate, the same base getHandling uses, by the shield slot's
        // rechargeScale.
        return ShipCatalog.shipTypes[typeIndex].turnRate * f;
    }

    public final float getEnginePower() {
        float f = 1.0f;
        float g = 0.0f;
        if(slots[1] != null) {
            EnginePart ep = (EnginePart)slots[1];
            f = ep.velocityMod;
            g = ep.velocityOffset;
        }
        // Multiplier then offset: topSpeed 10, velocityMod 1.2 and offset 2 give 14.
        return ShipCatalog.shipTypes[typeIndex].topSpeed * f + g;
    }

    public final float getHandling() {
        float f = 1.0f;
        if(slots[5] != null) {
            ThrusterTurnEffect tte = (ThrusterTurnEffect)slots[5];
            f = tte.strength;
        }
        return ShipCatalog.shipTypes[typeIndex].turnRate * f;
    }

    public final float getSpeedScale() {
        float f = 1.0f;
        if(slots[3] != null) {
            HullSubsystem hs = (HullSubsystem)slots[3];
            f = hs.hullRatio;
        }
        return ShipCatalog.shipTypes[typeIndex].hull * f;
    }

    /**
     * g scales the type price, slot costs and upgrade prices after the getFreeSpace amount is
     * taken off; equipment prices are added afterwards without scaling.
     */
    public final int getValue(float g) {
        int f = ShipCatalog.shipTypes[typeIndex].price;
        // Default modules for a quarter of the hull, cast to int; each fitted slot's cost is
        // measured against the default at the same index.
        Subsystem[] subsystems = ShipCatalog.defaultModules((int)(ShipCatalog.shipTypes[typeIndex].hull * 0.25f));
        for(int a = 0; a < slots.length; a++) {
            if(a == 2) {
                boolean hasSpecialSlot = false;
                if (ShipCatalog.shipTypes[typeIndex].hardpoints != null) {
                    // hardpoints is read in groups of six, where the first value of each group is
                    // its kind.
                    for (int n = 0; n < ShipCatalog.shipTypes[typeIndex].hardpoints.length; n += 6) {
                        if(ShipCatalog.shipTypes[typeIndex].hardpoints[n] == 2.0f) {
                            hasSpecialSlot = true;
                            break;
                        }
                    }
                }
                // Without a special slot of kind 2 the remaining slots are not counted
                if(!hasSpecialSlot) {
                    break;
                }
            }
            int baseCost = subsystems[a].getCost(ShipCatalog.shipTypes[typeIndex]);
            // Every counted slot must be non-null. Its cost times load times scale is cut to whole
            // hundreds, minus the default cost; for example, 1234.5 becomes 1200 and, against a
            // default of 800, adds 400.
            f += (int) (
                    (slots[a].getCost(ShipCatalog.shipTypes[typeIndex]) * slots[a].getLoad(ShipCatalog.shipTypes[typeIndex]))
                            * slots[a].scale
            ) / 100 * 100 - baseCost;
        }
        CargoEntry ce;
        for(int n = 0; n < upgrades.size(); n++) {
            ce = ((CargoEntry)upgrades.get(n));
            f += ce.commodity.price * ce.amount;
        }
        // For example, f 10000, getFreeSpace 500 and g 0.5 give 4750 before equipment prices.
        int value = (int)((f - getFreeSpace()) * g);
        if(equipmentIds != null) {
            for(int n = 0; n < equipmentIds.length; n++) {
                if(equipmentIds[n] != -1 && ShipCatalog.upgrades[equipmentIds[n]] != null) {
                    value += ShipCatalog.upgrades[equipmentIds[n]].price;
                }
            }
        }
        return value;
    }

    public final float getSensorPower() {
        float f = 1.0f;
        if(slots[6] != null) {
            PowerPlantComponent ppc = (PowerPlantComponent)slots[6];
            f = ppc.rechargeScale;
        }
        return ShipCatalog.shipTypes[typeIndex].scale * f;
    }

    public final float getSensorRange() {
        float f = 1.0f;
        if(slots[6] != null) {
            PowerPlantComponent ppc = ((PowerPlantComponent)slots[6]);
            f = ppc.capacityScale;
        }
        return ShipCatalog.shipTypes[typeIndex].combatRating * f;
    }

    /**
     * Writes "V1;" and then
     * typeIndex~variant~equipmentIds~ammoLevels~slots~upgrades~price~rank~flags~level~tier~-~,
     * with list items joined by ','.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String substring;
        StringBuilder sb2;
        sb.append("V1;");
        sb2 = new StringBuilder();
        sb2.append(this.typeIndex);
        sb2.append("~");
        sb2.append(this.variant);
        sb2.append("~");

        if(equipmentIds != null) {
            for(int a = 0; a < equipmentIds.length; a++) {
                sb2.append(equipmentIds[a]);
                if(a != equipmentIds.length - 1) {
                    sb2.append(',');
                }
            }
        }
        sb2.append("~");
        if(ammoLevels != null) {
            for(int a = 0; a < ammoLevels.length; a++) {
                sb2.append(ammoLevels[a]);
                if(a != ammoLevels.length - 1) {
                    sb2.append(',');
                }
            }
        }
        sb2.append("~");
        for(int a = 0; a < slots.length; a++) {
            substring = "";
            if(slots[a] != null) {
                substring = slots[a].toString();
            }
            // Each slot or upgrade is written as its length, ';', then its text, which may itself
            // contain ';' and ','. A null slot writes "0;".
            sb2.append(substring.length());
            sb2.append(";");
            sb2.append(substring);
            if(a != slots.length - 1) {
                sb2.append(',');
            }
        }

        sb2.append("~");
        for(int a = 0; upgrades != null && a < upgrades.size(); a++) {
            substring = "";
            if(upgrades.get(a) != null) {
                substring = ((CargoEntry)upgrades.get(a)).toString();
            }
            sb2.append(substring.length());
            sb2.append(";");
            sb2.append(substring);
            if(a != upgrades.size() - 1) {
                sb2.append(',');
            }
        }
        sb2.append("~");
        sb2.append(this.price);
        sb2.append("~");
        sb2.append(this.rank);
        sb2.append("~");
        sb2.append(this.flags);
        sb2.append("~");
        sb2.append(this.level);
        sb2.append("~");
        sb2.append(this.tier);
        sb2.append("~");
        sb2.append("-");
        sb2.append("~");

        sb.append(sb2.toString());
        return sb.toString();
    }

    /**
     * equipmentIds and ammoLevels stay unchanged when their field is empty, while upgrades is
     * always rebuilt.
     */
    public final void parse(String s) {
        int n;
        // 59 is the character code of ';', which ends the "V1;" prefix.
        n = s.indexOf(59);
        String[] fleetEntryValues = UiHelpers.parseSubstring(1, n, n, 1, s).split("~");

        typeIndex = Integer.parseInt(fleetEntryValues[0]);
        variant = Integer.parseInt(fleetEntryValues[1]);
        if(fleetEntryValues[2].length() != 0) {
            String[] equipmentIdStrings;
            equipmentIdStrings = fleetEntryValues[2].split(",");
            equipmentIds = new int[equipmentIdStrings.length];
            for(int a = 0; a < equipmentIdStrings.length; a++) {
                equipmentIds[a] = Integer.parseInt(equipmentIdStrings[a]);
            }
        }
        if(fleetEntryValues[3].length() != 0) {
            String[] ammoLevelStrings;
            ammoLevelStrings = fleetEntryValues[3].split(",");
            ammoLevels = new float[ammoLevelStrings.length];
            for(int a = 0; a < ammoLevelStrings.length; a++) {
                ammoLevels[a] = Float.parseFloat(ammoLevelStrings[a]);
            }
        }
        String str;
        String entry;
        int a;
        int end;
        str = fleetEntryValues[4];
        // Each entry is stored as "<length>;<text>" followed by a separator
        for(int i = 0; str.length() > 0 && i < 7; i++) {
            n = str.indexOf(';');
            a = Integer.parseInt(str.substring(0, n));
            // For example, "5;ab;cd,3;..." gives n 1, length 5, end 7 and entry "ab;cd"; end + 1
            // skips the ',' so the rest begins at "3;".
            end = n + 1 + a;
            entry = str.substring(n + 1, end);
            n = entry.indexOf(';');
            // The slot entry yields three comma values, two ints and a float, for
            // createForCategory.
            String[] stringArray = UiHelpers.parseSubstring(1, n, n, 1, entry).split(",");
            slots[i] = ShipCatalog.createForCategory(Integer.parseInt(stringArray[0]), Integer.parseInt(stringArray[1]), Float.parseFloat(stringArray[2]));
            n = end + 1;
            if(n >= str.length()) {
                str = "";
            } else {
                str = str.substring(n);
            }
        }

        upgrades = new ArrayList();
        if(fleetEntryValues[5].length() != 0) {
            str = fleetEntryValues[5];
            while(str.length() > 0) {
                n = str.indexOf(';');
                a = Integer.parseInt(str.substring(0, n));
                end = n + 1 + a;
                entry = str.substring(n + 1, end);
                CargoEntry cargoEntry = new CargoEntry(entry);
                upgrades.add(cargoEntry);
                n = end + 1;
                if(n >= str.length()) {
                    str = "";
                } else {
                    str = str.substring(n);
                }
            }
        }
        price = Integer.parseInt(fleetEntryValues[6]);
        rank = Integer.parseInt(fleetEntryValues[7]);
        flags = Integer.parseInt(fleetEntryValues[8]);
        level = Integer.parseInt(fleetEntryValues[9]);
        // The trailing "-" written by toString makes twelve fields; with fewer, tier is not read.
        if(fleetEntryValues.length > 11) {
            tier = Integer.parseInt(fleetEntryValues[10]);
        }
    }
}

/*
 * Implements two quest behaviours in one class, chosen by variant: 0 takes the case 0 branches and
 * any other value the default ones. The constructor sets type 140 only for 1 and 122 otherwise, so
 * a variant of 2 has type 122 with the default behaviour. tryStart spawns a fleet once when the
 * game level matches systemId. checkCompletion finishes either at once with a credit payout or
 * after six planet-type changes. serialize and deserialize keep five fields in one '@'-separated
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public final class SpawnEvent extends Quest {
    public final int variant;
    /**
     * you is the credit amount paid when systemId is -1, attempts counts planet-type changes,
     * grade holds the last planet type seen and labelId is the closing popup text; sign is only
     * saved and loaded.
     */
    public int you;
    public int attempts;
    public int grade;
    public String sign;
    public String labelId;

    public SpawnEvent(int v) {
        variant = v;
        switch (v) { case 1: you = 0; attempts = 0; grade = -1; sign = ""; labelId = ""; type = 140; break; default: you = 0; attempts = 0; grade = -1; sign = ""; labelId = ""; type = 122; break; }
    }

    private final void onFinish(GalacticGameScene scene) {}

    private final void onStart2(GalacticGameScene scene) {}

    @Override
    public final String serialize() {
        switch (variant) {
            // Both branches write the same five fields, and deserialize reads them back by
            // position in this order.
            case 0: { StringBuilder sb = new StringBuilder(); sb.append(you); sb.append("@"); sb.append(attempts); sb.append("@"); sb.append(grade); sb.append("@"); sb.append(sign); sb.append("@"); return UiHelpers.appendTwoAndConcat(sb, labelId, "@-@", "V1;"); }
            default: { StringBuilder sb = new StringBuilder(); sb.append(you); sb.append("@"); sb.append(attempts); sb.append("@"); sb.append(grade); sb.append("@"); sb.append(sign); sb.append("@"); return UiHelpers.appendTwoAndConcat(sb, labelId, "@-@", "V1;"); }
        }
    }

    @Override
    public final int getType() {
        switch (variant) {
            case 0: { return 0; }
            default: { return 0; }
        }
    }

    @Override
    public final void update(GalacticGameScene s) {}

    @Override
    public final void deserialize(String s) {
        switch (variant) {
            // A save with fewer than five '@' pieces fails here with
            // ArrayIndexOutOfBoundsException, and non-numeric first three pieces with
            // NumberFormatException.
            case 0: { String[] r = UiHelpers.parseSubstring(1, s.indexOf(';'), s.indexOf(';'), 1, s).split("@"); you = Integer.parseInt(r[0]); attempts = Integer.parseInt(r[1]); grade = Integer.parseInt(r[2]); sign = r[3]; labelId = r[4]; break; }
            default: { String[] r = UiHelpers.parseSubstring(1, s.indexOf(';'), s.indexOf(';'), 1, s).split("@"); you = Integer.parseInt(r[0]); attempts = Integer.parseInt(r[1]); grade = Integer.parseInt(r[2]); sign = r[3]; labelId = r[4]; break; }
        }
    }

    @Override
    public final boolean tryStart(GalacticGameScene s) {
        switch (variant) {
            // Fires only when the game level equals systemId. The spawn point is in -1000..999 on each
            // axis. Setting finished makes the spawn happen once.
            case 0: { if (s.gameState.level == systemId) { Random rng = GameUtil.random; float px = rng.nextInt(2000) - 1000; float py = rng.nextInt(2000) - 1000; Faction fac = s.playerState.factions[1]; FleetFactory.createStarterFleet(fac, s, px, py); finished = true; return true; } return false; }
            // Same trigger and spawn area as case 0, but the fleet for faction 10 comes from a
            // list: one altSpriteT1, three or four effectW1 and one battlecruiserShip, plus up to
            // two groups of one battlecruiserShip and two effectW1 on separate coin flips, 5 to 12
            // designs in all.
            default: { if (s.gameState.level == systemId) { Random rng = GameUtil.random; float px = rng.nextInt(2000) - 1000; float py = rng.nextInt(2000) - 1000; Faction fac = s.playerState.factions[10]; ArrayList designs = new ArrayList<>(); designs.add(ShipCatalog.altSpriteT1); designs.add(ShipCatalog.effectW1); designs.add(ShipCatalog.effectW1); designs.add(ShipCatalog.effectW1); if (rng.nextBoolean()) designs.add(ShipCatalog.effectW1); designs.add(ShipCatalog.battlecruiserShip); if (rng.nextBoolean()) { designs.add(ShipCatalog.battlecruiserShip); designs.add(ShipCatalog.effectW1); designs.add(ShipCatalog.effectW1); } if (rng.nextBoolean()) { designs.add(ShipCatalog.battlecruiserShip); designs.add(ShipCatalog.effectW1); designs.add(ShipCatalog.effectW1); } FleetFactory.buildFleet(designs, 0.0F, fac, s, px, py, false, 0, false); finished = true; return true; } return false; }
        }
    }

    @Override
    public final boolean checkCompletion(GalacticGameScene s, PlanetOverview ps) {
        switch (variant) {
            // When systemId is -1, the quest completes at once and adds you to credits. Otherwise every
            // change in planet type seen since the last call counts as an attempt. grade starts at
            // -1, so the first planet seen already counts. On the sixth change the quest finishes,
            // showing labelId only if it is non-empty.
            case 0: { if (systemId == -1) { s.gameState.credits += you; s.storeFleet(); notifyStep(s, ""); finished = true; return true; } else { if (grade != ps.viewState.config.planetType) { attempts++; if (attempts > 5) { if (labelId != null && labelId.length() > 0) { DialogMessage[] dialogs = { new DialogMessage() }; dialogs[0].text = labelId; dialogs[0].kind = 2; ps.tutorialOverlay.show(dialogs, null); } finished = true; return true; } } grade = ps.viewState.config.planetType; return false; } }
            // Same rules as case 0; the closing popup gets only text and kind, no title.
            default: { if (systemId == -1) { s.gameState.credits += you; s.storeFleet(); notifyStep(s, ""); finished = true; return true; } else { if (grade != ps.viewState.config.planetType) { attempts++; if (attempts > 5) { if (labelId != null && labelId.length() > 0) { DialogMessage[] dialogs = { new DialogMessage() }; dialogs[0].text = labelId; dialogs[0].kind = 2; ps.tutorialOverlay.show(dialogs, null); } finished = true; return true; } } grade = ps.viewState.config.planetType; return false; } }
        }
    }
}

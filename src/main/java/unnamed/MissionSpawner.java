/*
 * A mission quest that spawns a target ship and optional child ships, and saves its state as a
 * '@'-separated string through serialize and deserialize. When the player's current stage is
 * systemId and slot is not -1, tryStart creates the target through spawnShip. It then makes the
 * player ship and every spawned child target it, and registers a MissionTrigger with an indicator
 * sprite. onImpact counts impacts of kinds 1 and 2 on ships other than the target. checkCompletion
 * reads the planet selected in a PlanetOverview: choosing the target planet once slot is -1 pays
 * the reward, while repeated moves elsewhere while slot is set can fail the quest.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class MissionSpawner extends Quest implements ImpactListener {

    public int reward = 0;
    public String successText = "";
    public String failureText = "";
    public int targetId;
    public int slot;
    public String extraData = "";
    /**
     * Counts changes of selected planet type that meet the failure conditions in checkCompletion;
     * the quest fails once this exceeds 5.
     */
    public int failCount = 0;
    /**
     * Planet type seen on the previous non-target check, starting at -1, so selecting the same
     * type again is not counted twice.
     */
    public int lastState = -1;
    public int shipIndex;
    public int spawnSlot;
    public int templateIndex;
    /**
     * Only onImpact changes this, and serialize does not write it, so it restarts at 0 after a
     * reload.
     */
    public int hitCount = 0;
    /**
     * Catalog indexes of ships spawned around the target; entries of -1 are skipped by tryStart.
     */
    public int[] childIds;
    public ShipEntity missionShip;

    public MissionSpawner() {
        this.type = 113;
    }

    /**
     * Builds the design from catalog entry slotIdx using its first configuration and its armour
     * values. It then places the ship at (posX, posY) with a random heading of 0 to 359 degrees
     * and hands it to FleetFactory under faction factionIdx.
     */
    public static ShipEntity spawnShip(int slotIdx, GalacticGameScene galacticGameScene, int factionIdx, int posX, int posY) {
        int i;
        FleetMember shipDesign = new FleetMember();
        SceneSettings shipTemplate = ShipCatalog.shipTypes[slotIdx];
        shipDesign.typeIndex = shipTemplate.id;
        shipDesign.equipmentIds = new int[shipTemplate.configurations[0].positions.length];
        for (i = 0; i < shipDesign.equipmentIds.length; i++)
            shipDesign.equipmentIds[i] = shipTemplate.configurations[0].positions[i];
        // Module budget is a quarter of the hull, truncated: a hull of 150 gives 37.
        shipDesign.slots = ShipCatalog.defaultModules((int) ((float) shipTemplate.hull * 0.25f));
        shipDesign.ammoLevels = new float[shipTemplate.armour.length];
        for (i = 0; i < shipDesign.ammoLevels.length; i++)
            shipDesign.ammoLevels[i] = shipTemplate.armour[i];
        shipDesign.variant = 0;

        ShipEntity ship = new ShipEntity(shipDesign, galacticGameScene);
        ship.body.rotation = (float) GameUtil.random.nextInt(360);
        ship.body.positionX = (float) posX;
        ship.body.positionY = (float) posY;
        ship.noLoot = true;
        Faction faction = galacticGameScene.playerState.factions[factionIdx];
        FleetFactory.spawnShip(ship, faction, galacticGameScene, (float) posX, (float) posY, false, 0, true);
        return ship;
    }

    @Override
    public final void onImpact(ShipEntity shipEntity, int i, boolean b) {
        // The target ship itself is excluded, so only hits on other ships are counted.
        if ((i == 2 || i == 1) && shipEntity != missionShip) hitCount++;
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final String serialize() {
        String out = "V1;";

        String childOut = "";
        for (int i = 0; i < childIds.length; i++) {
            // The '*' goes only between ids, so an empty childIds writes an empty token.
            if (childOut.length() > 0) childOut += "*";
            childOut += "" + childIds[i];
        }

        // Field order must match the token indexes in deserialize. The trailing "-" keeps the
        // extraData token present even when it is empty, because String.split drops trailing empty
        // strings. Text fields read back correctly only if they contain no '@'.
        out += reward + "@" + targetId + "@" + slot + "@" + successText + "@" + failureText + "@" + shipIndex + "@" + failCount + "@" + lastState + "@" + spawnSlot + "@" + templateIndex + "@" + childOut + "@" + extraData + "@-@";
        return out;
    }

    @Override
    public final void deserialize(String input) {
        // The fields follow the version prefix and are separated by '@'
        int colon = input.indexOf(';');
        input = UiHelpers.parseSubstring(1, colon, colon, 1, input);
        // Token 0 is reward, up to token 11 for extraData, in the order serialize writes them.
        String[] tokens = input.split("@");
        reward = Integer.parseInt(tokens[0]);
        targetId = Integer.parseInt(tokens[1]);
        slot = Integer.parseInt(tokens[2]);
        successText = tokens[3];
        failureText = tokens[4];
        shipIndex = Integer.parseInt(tokens[5]);
        failCount = Integer.parseInt(tokens[6]);
        lastState = Integer.parseInt(tokens[7]);
        spawnSlot = Integer.parseInt(tokens[8]);
        templateIndex = Integer.parseInt(tokens[9]);
        if (tokens.length > 10) {
            String[] childTokens = tokens[10].split("\\*");
            childIds = new int[childTokens.length];
            for (int i = 0; i < childTokens.length; i++) {
                // An empty token becomes -1: saving with no child ids writes "", which splits to
                // one empty token, so childIds becomes {-1} and tryStart spawns nothing.
                if (childTokens[i].length() > 0)
                    childIds[i] = Integer.parseInt(childTokens[i]);
                else
                    childIds[i] = -1;
            }
        } else {
            childIds = new int[0];
        }
        extraData = tokens[11];
    }

    @Override
    public final boolean tryStart(GalacticGameScene scene) {
        // Refuses to start once slot is -1 or when the player is outside the quest's system, so
        // the ships appear only in that system.
        if (slot == -1 || systemId != scene.playerState.currentStage.id) return false;
        scene.objectManager.spawnListeners.add(this);
        RosterBuilder roster = scene.playerState;
        roster.factions[5].playable = true;
        roster.enabled = true;
        roster.visible = true;

        // The target is placed at the fixed point (320, 100) under faction shipIndex, and its
        // template comes from templateIndex.
        missionShip = spawnShip(templateIndex, scene, shipIndex, 320, 100);
        Sprite3 indicator = new Sprite3();
        indicator.mirrored = true;
        indicator.scale = indicator.scaleY = -999.0f;
        indicator.positionY = 20.0f;
        indicator.rotation = 20.0f;
        indicator.positionX = 0.0f;
        indicator.alpha = 3800.0f;
        indicator.positionZ = 1;
        indicator.cameraSpace = true;
        indicator.setTexture(GameController.resources.ui.findSlot(R.drawable.mission_type_atlas));
        float[] texCoords = new float[12];
        GameUtil.fillTileUvsRows(3, 256, 64, texCoords);
        indicator.setTexCoords(texCoords);
        SpriteNode top = indicator.getChild(8);
        scene.interdictions.add(new MissionTrigger(this, this, top, scene));

        for (int i = 0; i < childIds.length; i++) {
            if (childIds[i] != -1) {
                Random random = GameUtil.random;
                // Each offset falls in -1000 to 999, so children land within a square around the
                // origin.
                int offsetX = random.nextInt(2000) - 1000;
                int offsetY = random.nextInt(2000) - 1000;
                ShipEntity child = spawnShip(childIds[i], scene, spawnSlot, offsetX, offsetY);
                // Each child is pointed at the target, just as the player ship is below.
                child.targeting.addTarget(missionShip);
            }
        }
        scene.playerShip.targeting.addTarget(missionShip);

        return true;
    }

    @Override
    public final void update(GalacticGameScene scene) {

    }

    @Override
    public final boolean checkCompletion(GalacticGameScene scene, PlanetOverview planetOverview) {
        Planet selected = planetOverview.viewState.config;
        if (selected.planetType == targetId) {
            // Selecting the target planet does nothing while slot is still set; the reward needs
            // slot to be -1.
            if (slot == -1) {
                // Credits are paid and the fleet stored even when successText is empty and no
                // dialog is shown.
                scene.gameState.credits += reward;
                scene.storeFleet();
                boolean bonus = rollBonus(20);

                if (successText != null && successText.length() > 0) {
                    DialogMessage[] messages = new DialogMessage[1];
                    messages[0] = new DialogMessage();
                    messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionsuccess);
                    messages[0].text = successText;
                    if (bonus) {
                        // The relationship line is appended inside "½[" and "]½" markers only when
                        // rollBonus returned true.
                        StringBuilder builder = new StringBuilder().append(messages[0].text).append("\n\n½[");
                        messages[0].text = UiHelpers.appendFormattedString(GameController.resources.activity, R.string.ui_faction_relationship_improved, new Object[]{faction.name}, builder, "]½");
                    }
                    messages[0].kind = 2;
                    planetOverview.tutorialOverlay.show(messages, null);
                }
                notifyStep(scene, "");
                finished = true;
                return true;
            }
        } else {
            // A change counts only if the type differs from the last one seen, slot is still set,
            // and the planet's subtype is not the quest's system.
            if (lastState != selected.planetType && slot != -1 && systemId != selected.planetSubtype) {
                failCount++;
                // The sixth counted change triggers failure handling.
                if (failCount > 5) {
                    // With a storyId set, failure never finishes the quest here; counting simply
                    // continues.
                    if (storyId == -1) {
                        boolean bonus = rollPenalty(30);

                        if (failureText != null && failureText.length() > 0) {
                            DialogMessage[] messages = new DialogMessage[1];
                            messages[0] = new DialogMessage();
                            messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionfailed);
                            messages[0].text = failureText;
                            if (bonus) {
                                StringBuilder builder = new StringBuilder().append(messages[0].text).append("\n\n½[");
                                messages[0].text = UiHelpers.appendFormattedString(GameController.resources.activity, R.string.ui_faction_relationship_worsened, new Object[]{faction.name}, builder, "]½");
                            }
                            messages[0].kind = 2;
                            planetOverview.tutorialOverlay.show(messages, null);
                        }
                        finished = true;
                        return true;
                    }
                }
            }
            // Not reached on failure, because that path returns first.
            lastState = selected.planetType;
        }
        return false;
    }
}

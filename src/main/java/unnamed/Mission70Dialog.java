package unnamed;

import android.content.ContentValues;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

// ============================================================================
// Mission70Dialog - Story dialog for mission 70
// ============================================================================

public final class Mission70Dialog
extends Mission
implements ResponseListener {
    public String[] itemNames;
    /**
     * Holds the randomSeed of the planet view that last showed the offer. tryStart refuses when
     * the seed matches, so reopening the same view does not re-offer.
     */
    public int lastChoice;
    public int minDay;
    /**
     * 0 means an answer to the offer is pending; 1 means it has been handled, and onResponse then
     * does nothing.
     */
    public int stage;

    public Mission70Dialog(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
    }

    @Override
    public void onReset() {
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
    }

    @Override
    public void onResponse(ArtifactDialog artifactDialog) {
        // The reply dialog shown at the end also calls back here. Because stage is already 1 by
        // then, that second callback is ignored.
        if (this.stage == 0) {
            GameContext gameContext = GameController.resources;
            String[] arrstring;
            if (artifactDialog.pressedRight) {
                // Player accepted: backup save, give ship, start mission 71
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                new ArrayList<>();
                StoryMissionManager storyMissionManager = this.owner;
                GalacticGameScene galacticGameScene = storyMissionManager.game;
                SaveState saveState = galacticGameScene.gameState;
                // The old credits, fuel and lists are captured before the reset below, so the
                // backup holds the state as it was.
                int n2 = saveState.credits;
                int n3 = saveState.fuel;
                ArrayList<CargoEntry> arrayList5 = saveState.items;
                ArrayList<FleetMember> arrayList6 = saveState.units;
                ArrayList<FleetMember> arrayList7 = saveState.pending;
                ArrayList<String> arrayList8 = saveState.flags;
                GameDatabase gameDatabase = GameDatabase.getInstance();
                // The writable handle is kept in the db field for the replace call further down.
                gameDatabase.db = gameDatabase.getWritableDatabase();
                // Backup layout: "V1;" + credits @ items @ units @ fuel @ flags @ pending @ "-" @.
                // A null list leaves its field empty.
                StringBuilder stringBuilder = new StringBuilder("V1;");
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(n2);
                stringBuilder2.append("@");
                if (arrayList5 != null) {
                    for (int i2 = 0; i2 < arrayList5.size(); ++i2) {
                        Object object;
                        CargoEntry cargoEntry = arrayList5.get(i2);
                        if (cargoEntry != null) {
                            object = cargoEntry.toString();
                        } else {
                            object = "";
                        }
                        // Each entry is written with a length prefix. For example, an entry "abc"
                        // becomes "3;abc", and a null entry becomes "0;". This lets the prefix
                        // give the exact extent of entries that contain ',' or '@'.
                        stringBuilder2.append(((String)object).length());
                        stringBuilder2.append(";");
                        stringBuilder2.append((String)object);
                        // No comma follows the last entry, so two entries give "3;abc,2;de".
                        if (i2 == arrayList5.size() - 1) continue;
                        stringBuilder2.append(',');
                    }
                }
                stringBuilder2.append("@");
                if (arrayList6 != null) {
                    for (int i3 = 0; i3 < arrayList6.size(); ++i3) {
                        Object object;
                        FleetMember shipDesign = arrayList6.get(i3);
                        if (shipDesign != null) {
                            object = shipDesign.toString();
                        } else {
                            object = "";
                        }
                        stringBuilder2.append(((String)object).length());
                        stringBuilder2.append(";");
                        stringBuilder2.append((String)object);
                        if (i3 == arrayList6.size() - 1) continue;
                        stringBuilder2.append(',');
                    }
                }
                stringBuilder2.append("@");
                stringBuilder2.append(n3);
                stringBuilder2.append("@");
                // Flags have no length prefix. Null flags are skipped, and n5 records whether a
                // comma is needed, so ["a", null, "b"] gives "a,b".
                if (arrayList8 != null) {
                    int n5 = 0;
                    for (int i4 = 0; i4 < arrayList8.size(); ++i4) {
                        String string5 = arrayList8.get(i4);
                        if (string5 == null) continue;
                        if (n5 == 0) {
                            n5 = 1;
                        } else {
                            stringBuilder2.append(",");
                        }
                        stringBuilder2.append(string5);
                    }
                }
                stringBuilder2.append("@");
                if (arrayList7 != null) {
                    for (int i5 = 0; i5 < arrayList7.size(); ++i5) {
                        Object object;
                        FleetMember shipDesign = arrayList7.get(i5);
                        if (shipDesign != null) {
                            object = shipDesign.toString();
                        } else {
                            object = "";
                        }
                        stringBuilder2.append(((String)object).length());
                        stringBuilder2.append(";");
                        stringBuilder2.append((String)object);
                        if (i5 == arrayList7.size() - 1) continue;
                        stringBuilder2.append(',');
                    }
                }
                stringBuilder2.append("@");
                // The final field is the literal "-", closed by a trailing '@'.
                stringBuilder2.append("-");
                stringBuilder2.append("@");
                stringBuilder.append(stringBuilder2.toString());
                String string7 = stringBuilder.toString();
                ContentValues contentValues = new ContentValues();
                contentValues.put("data", string7);
                contentValues.put("saveslotid", Integer.valueOf(GameDatabase.saveGameSlot));
                // The row is keyed by the current save slot id.
                gameDatabase.db.replace("BackupState", null, contentValues);
                // The save is reset to a fresh start. New list objects are created, so the lists
                // captured for the backup are left as they were.
                saveState.credits = 20000;
                saveState.fuel = 8;
                saveState.flags = new ArrayList();
                saveState.flags.add("story-tadeserter");
                saveState.pending = new ArrayList();
                saveState.items = new ArrayList();
                saveState.units = new ArrayList();
                FleetMember shipDesign = new FleetMember();
                SceneSettings sceneSettings = ShipCatalog.raiderShip;
                shipDesign.typeIndex = sceneSettings.id;
                // The raider uses configuration 0 and a module budget of a quarter of its hull,
                // the same way other granted ships are built.
                shipDesign.equipmentIds = new int[sceneSettings.configurations[0].positions.length];
                for (int i6 = 0; i6 < shipDesign.equipmentIds.length; ++i6) {
                    shipDesign.equipmentIds[i6] = sceneSettings.configurations[0].positions[i6];
                }
                shipDesign.slots = ShipCatalog.defaultModules((int)(sceneSettings.hull * 0.25f));
                shipDesign.ammoLevels = new float[sceneSettings.armour.length];
                for (int i7 = 0; i7 < sceneSettings.armour.length; ++i7) {
                    shipDesign.ammoLevels[i7] = sceneSettings.armour[i7];
                }
                shipDesign.variant = 0;
                saveState.units.add(shipDesign);
                // The new state is persisted before the story-69 missions are removed and the rest saved.
                GameDatabase.getInstance().saveCurrentState(saveState);
                // Missions from story 69 are dropped first, so they are neither hidden nor saved
                // below.
                galacticGameScene.storyTracker.removeMissionsByStory(69);
                GalacticGameScene scene = galacticGameScene.storyTracker.galacticGameScene;
                // Every quest is hidden by adding 70 to hidden before the missions are saved.
                for (int i8 = 0; i8 < scene.gameState.missions.size(); ++i8) {
                    Quest quest = (Quest)scene.gameState.missions.get(i8);
                    // For example, a quest with hidden 0 becomes 70, and one with hidden 5 becomes
                    // 75.
                    quest.hidden += 70;
                }
                galacticGameScene.storyTracker.saveAllMissions();
                ShipEntity playerShip = galacticGameScene.playerShip;
                // The player ship is enabled, shown and activated again for the new start.
                playerShip.enabled = true;
                playerShip.body.visible = true;
                galacticGameScene.playerShip.active = true;
                // Faction 3 is set to 350 credits and standing 0, and faction 5 to 650 and
                // standing 1. Factions 3 and 0 are then made hostile in both directions before the
                // factions are saved.
                galacticGameScene.playerState.factions[3].credits = 350;
                galacticGameScene.playerState.factions[3].standing = 0;
                galacticGameScene.playerState.factions[5].credits = 650;
                galacticGameScene.playerState.factions[5].standing = 1;
                galacticGameScene.playerState.factions[3].setHostileTo(0);
                galacticGameScene.playerState.factions[0].setHostileTo(3);
                galacticGameScene.saveFactions(false);
                // The travel mission targets sector 34's level and Yurt's planetType, with no item
                // quantity and empty messages.
                SectorInfo sectorInfo = (SectorInfo)galacticGameScene.playerState.stagesById.get(34);
                Planet planet = galacticGameScene.playerState.findCharacterByName("Yurt");
                Mission4 mission4 = new Mission4(1);
                mission4.manifest = "";
                mission4.hidden = 0;
                mission4.missionId = -1;
                mission4.storyId = this.missionId;
                mission4.faction = null;
                mission4.systemId = sectorInfo.level;
                mission4.triggerStage = planet.planetType;
                mission4.targetItem = ShipCatalog.cargoItem.id;
                mission4.quantity = 0;
                mission4.failMessage = "";
                mission4.failMessageAlt = "";
                mission4.successMessage = "";
                mission4.bonus = 0;
                mission4.description = gameContext.activity.getString(R.string.storymission70_missiondescription);
                mission4.title = gameContext.activity.getString(R.string.storymission70_missiontitle);
                galacticGameScene.storyTracker.addMission(mission4);
                // A story character with faction 5 and custom role "story-char1" is placed in
                // Yurt's list. The planet is then flagged hidden and persisted through savePlanet.
                PlanetCharacter attackBriefing = new PlanetCharacter();
                attackBriefing.name = "Mike Dupont";
                attackBriefing.wealth = 856978;
                attackBriefing.influence = planet.planetType;
                attackBriefing.fame = planet.planetSubtype;
                attackBriefing.origin = 0;
                attackBriefing.portraitIndex = 27;
                attackBriefing.faction = galacticGameScene.playerState.factions[5];
                attackBriefing.trust = 2;
                attackBriefing.relationship = 390;
                attackBriefing.role = 0;
                attackBriefing.kind = 0;
                attackBriefing.seedOffset = 754478;
                attackBriefing.customRole = "story-char1";
                planet.inFlightShips.add(attackBriefing);
                planet.isHidden = true;
                GameDatabase.getInstance().savePlanet(planet);
                // Mission 70 switches itself off and mission 71 is enabled, then the mission
                // states are saved.
                storyMissionManager.setMissionActive(this.missionId, false);
                TadeserterMission mission71 = (TadeserterMission)storyMissionManager.getMission(71);
                storyMissionManager.setMissionState(mission71, true);
                arrstring = gameContext.activity.getResources().getStringArray(R.array.storymission70_go);
                storyMissionManager.saveMissions();
                this.stage = 1;
            } else {
                // Declining also sets stage 1. A later tryStart from a view with a different
                // randomSeed offers again and resets stage to 0.
                arrstring = gameContext.activity.getResources().getStringArray(R.array.storymission70_notyet);
                this.stage = 1;
            }
            DialogMessage[] arrdialogLine = new DialogMessage[arrstring.length];
            int n6 = 0;
            do {
                if (n6 >= arrstring.length) break;
                DialogMessage dialogLine = new DialogMessage();
                arrdialogLine[n6] = dialogLine;
                dialogLine.text = arrstring[n6];
                dialogLine.kind = 1;
                dialogLine.portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                dialogLine.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
                ++n6;
            } while (true);
            // The reply is shown through the same dialog with this as the listener; because stage
            // is 1, that response is a no-op.
            artifactDialog.show(arrdialogLine, (ResponseListener)this);
        }
    }

    @Override
    public boolean tryStart(PlanetOverview planetOverview) {
        String[] arrstring = this.itemNames;
        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        // Requires stage level 10, the planet Dima I, day at least minDay, and a randomSeed
        // different from the last offer.
        if (galacticGameScene.playerState.currentStage.level == 10 && planetOverview.viewState.config.planetName.equals("Dima I") && galacticGameScene.gameState.day >= this.minDay && this.lastChoice != planetOverview.randomSeed) {
            this.stage = 0;
            this.lastChoice = planetOverview.randomSeed;
            DialogMessage[] arrdialogLine = new DialogMessage[arrstring.length];
            int n2 = 0;
            do {
                if (n2 >= arrstring.length) {
                    // This runs once every line is built, on each offer whether or not it is later
                    // accepted. The two Agrodome planets get metalStock 2 and 3 and are registered
                    // as a pair before the dialog is shown.
                    Planet planet = galacticGameScene.playerState.findCharacterByName("Agrodome 1");
                    Planet planet2 = galacticGameScene.playerState.findCharacterByName("Agrodome 2");
                    planet.metalStock = 2;
                    planet2.metalStock = 3;
                    RecordUtils.registerPair(planet, planet2);
                    planetOverview.tutorialOverlay.show(arrdialogLine, this);
                    return true;
                }
                DialogMessage dialogLine = new DialogMessage();
                arrdialogLine[n2] = dialogLine;
                dialogLine.text = arrstring[n2];
                dialogLine.kind = 1;
                if (n2 >= 0) {
                    dialogLine.portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                    dialogLine.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
                    GameContext gameContext = GameController.resources;
                    // Every line carries the accept and decline labels, so whichever line the
                    // player answers on gives a choice.
                    dialogLine.positiveLabel = gameContext.activity.getString(R.string.storymission70_positive);
                    arrdialogLine[n2].negativeLabel = gameContext.activity.getString(R.string.storymission70_negative);
                }
                ++n2;
            } while (true);
        }
        return false;
    }

    @Override
    public void onComplete(int n2, String string2) {
    }

    @Override
    public void load(String string2) {
        // The text after the ';' is read up to the first '@' and parsed as minDay.
        int n2 = string2.indexOf(59);
        this.minDay = Integer.parseInt(UiHelpers.parseSubstring(1, n2, n2, 1, string2).split("@")[0]);
    }
}

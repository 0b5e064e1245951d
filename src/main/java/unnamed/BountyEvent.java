/*
 * Holds a bounty target fleet as a list of FleetMember entries plus a mission type, reward index,
 * state and reward text. getData and loadData turn these to and from a "V1;"-prefixed string and
 * must agree on its layout: length-prefixed unit entries joined by commas, then the four scalar
 * fields, each followed by '@'. onEnter spawns the fleet when the player's current stage matches
 * systemId and registers this object as a listener on the fleet's leader. onUpdate(ShipEntity)
 * turns that leader's loss into a reward mission. That step moves state from 0 to 1, which also
 * stops onEnter from spawning the fleet again.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class BountyEvent extends BaseRecord implements RosterListener {
    public ArrayList units = new ArrayList();
    public int missionType = 0;
    public int rewardIndex = 0;
    /**
     * State 0 means the bounty is open and may spawn. State 1 means its leader was lost and the
     * outcome is settled; getData saves this value.
     */
    public int state = 0;
    public String rewardText = "";

    public BountyEvent() {
        this.type = 1;
    }

    @Override
    public final String getData() {
        StringBuilder builder = new StringBuilder("V1;");
        StringBuilder body = new StringBuilder();
        if (this.units != null) {
            for (int i = 0; i < this.units.size(); i++) {
                FleetMember design = (FleetMember) this.units.get(i);
                String text;
                if (design != null) {
                    text = design.toString();
                } else {
                    // A null member is written as "0;" with empty text, so the entry count stays
                    // the same.
                    text = "";
                }
                // each entry is written as "<length>;<text>"
                body.append(text.length());
                body.append(";");
                body.append(text);
                if (i != this.units.size() - 1) {
                    body.append(',');
                }
            }
        }
        // For members "ab" and "cde", missionType 500, rewardIndex 3, state 0 and text "x", the
        // result is "V1;2;ab,3;cde@500@3@0@x@".
        return builder.append(body.append("@").append(this.missionType).append("@").append(this.rewardIndex).append("@").append(this.state).append("@")
                .append(this.rewardText).append("@").toString()).toString();
    }

    @Override
    public final void loadData(String data) {
        int separator = data.indexOf(';');
        // parts[0] holds the unit list, and parts[1] to parts[4] hold missionType, rewardIndex,
        // state and rewardText, in the order getData writes them.
        String[] parts = UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@");
        String rest = parts[0];
        this.units = new ArrayList();
        // Trace for "2;ab,3;cde": length 2 gives entry "ab" ending at 4, and the next entry starts
        // at 5 with "3;cde". Length 3 gives "cde" ending at 5, and next is 6, at least the length,
        // so the loop stops. An empty list leaves parts[0] empty and the loop never runs.
        while (rest.length() > 0) {
            int lengthEnd = rest.indexOf(';');
            int length = Integer.parseInt(rest.substring(0, lengthEnd));
            int start = lengthEnd + 1;
            int end = length + start;
            String entry = rest.substring(start, end);
            FleetMember design = new FleetMember();
            design.parse(entry);
            this.units.add(design);
            // Stepping one past the entry's end skips the comma that getData places between
            // entries.
            int next = end + 1;
            if (next >= rest.length()) {
                rest = "";
                continue;
            }
            rest = rest.substring(next);
        }
        this.missionType = Integer.parseInt(parts[1]);
        this.rewardIndex = Integer.parseInt(parts[2]);
        this.state = Integer.parseInt(parts[3]);
        this.rewardText = parts[4];
    }

    @Override
    public final void onEnter(GalacticGameScene gameState) {
        // The fleet spawns only while the player is in this bounty's system and the bounty is
        // still open.
        if (gameState.playerState.currentStage.level == this.systemId && this.state == 0) {
            Random random = GameUtil.random;
            // Each offset is in the range -150 to 149.
            int offsetX = random.nextInt(300) - 150;
            int offsetY = random.nextInt(300) - 150;
            FleetMember[] designs = new FleetMember[this.units.size()];
            for (int i = 0; i < this.units.size(); i++) {
                designs[i] = (FleetMember) this.units.get(i);
            }
            ShipEntity leader = FleetFactory.arrangeFleet(designs, gameState.playerState.factions[5], gameState, offsetX, offsetY, false, 0);
            // Behavior 0 makes the leader and every ship whose shipType.size is above 2
            // aggressive. Behavior 1 makes the leader aggressive and each of those larger ships
            // aggressive at random. Behavior 2 leaves the leader and those ships passive.
            int behavior = GameUtil.random.nextInt(3);
            AiController ai = leader.ownerSession;
            if (ai != null) {
                ai.setBehavior(new NpcBehavior(ai));
                leader.aggressive = behavior < 2;
            }
            for (int i = 0; i < this.units.size(); i++) {
                ShipEntity ship = ((FleetMember) this.units.get(i)).owner;
                if (ship != null && ship.shipType.size > 2) {
                    ship.aggressive = behavior == 0 ? true : behavior == 1 ? GameUtil.random.nextBoolean() : false;
                }
            }
            Sprite3 sprite = new Sprite3();
            
            // The marker sprite starts at -999,-999; ObjectiveEvent receives its child node 8
            // together with the leader.
            sprite.positionX = -999.0f;
            sprite.positionY = -999.0f;
            sprite.scale = 20.0f;
            sprite.scaleY = 20.0f;
            sprite.rotation = 0.0f;
            sprite.positionZ = 3800.0f;
            sprite.layer = 1;
            sprite.visible = true;
            sprite.setTexture(GameController.resources.ui.findSlot(R.drawable.mission_type_atlas));
            // Twelve floats receive the texture coordinates that fillTileUvsRows computes for the
            // mission-type atlas.
            float[] coords = new float[12];
            GameUtil.fillTileUvsRows(3, 256, 64, coords);
            sprite.setTexCoords(coords);
            SpriteNode marker = sprite.getChild(8);
            gameState.interdictions.add(new ObjectiveEvent(leader, marker, 0));
            // Only the leader gets this listener, so only its loss reaches onUpdate(ShipEntity).
            leader.listeners.add(this);
        }
    }

    /**
     * Counts only once, only for a ship that is inactive and did not retreat. After that, state 1
     * blocks any repeat.
     */
    @Override
    public final void onUpdate(ShipEntity ship) {
        int level;
        if (this.state != 1) {
            if (!ship.active && !ship.jammed) {
                // The first commit also required the last attacker (lastHitBy) to be above 1; no ship
                // keeps its last attacker, so every such loss counts.
                {
                    this.state = 1;
                    this.hidden = true;
                    int factionIndex = this.rewardIndex;
                    // The level sent with the mission follows rewardIndex. Index 1 or 8 gives 14,
                    // 3 gives 12, 4 gives 24 and 5 gives 34. Index 0 takes the level of the planet
                    // found by id 378329, or 0 if there is none. Any other index gives 0.
                    level = factionIndex != 8 && factionIndex != 1 ? 0 : 14;
                    if (factionIndex == 3) {
                        level = 12;
                    }
                    if (factionIndex == 4) {
                        level = 24;
                    }
                    if (factionIndex == 5) {
                        level = 34;
                    }
                    if (factionIndex == 0) {
                        Planet planet = ship.game.playerState.findCharacterById(378329);
                        level = planet != null ? planet.level : 0;
                    }
                    int targetFaction = this.rewardIndex;
                    GameContext gameContext = GameController.resources;
                    // If the reward faction is not index 5 and is hostile to the player's faction,
                    // only a notification is shown. State is already 1, so no later loss pays out.
                    if (targetFaction != 5 && ship.game.playerState.factions[targetFaction].isHostileTo(ship.game.playerShip.faction)) {
                        GalacticGameScene game = ship.game;
                        game.timers.messages.pushMessage(2, gameContext.activity.getString(R.string.ui_bounty_event_enemy_notification, game.playerState.factions[this.rewardIndex].name));
                        return;
                    }
                    // The mission carries the reward: systemId2 is the faction index, bonus is
                    // missionType (shown as money in the message), and systemId is the level
                    // chosen above.
                    RaceTask raceTask = new RaceTask(1);
                    int index = raceTask.systemId2 = this.rewardIndex;
                    raceTask.faction = ship.game.playerState.factions[index];
                    raceTask.bonus = this.missionType;
                    raceTask.hidden = 0;
                    raceTask.systemId = level;
                    raceTask.title = gameContext.activity.getString(R.string.ui_bounty_event_success_title);
                    raceTask.description = gameContext.activity.getString(R.string.ui_bounty_event_mission_description, raceTask.faction.name);
                    raceTask.manifest = "";
                    // The message arguments are the faction name, the formatted bonus, rewardText
                    // and the destroyed ship's type name, in that order.
                    raceTask.message = gameContext.activity.getString(R.string.ui_bounty_event_success, raceTask.faction.name, GameUtil.formatMoney(raceTask.bonus), this.rewardText, ship.shipType.name);
                    ship.game.storyTracker.addMission(raceTask);
                    ship.game.timers.messages.pushMessage(2, gameContext.activity.getString(R.string.ui_bounty_event_success_notification, raceTask.faction.name));
                    return;
                }
            }
        }
    }

    /**
     * Empty; this event acts only on system entry and on the leader's loss.
     */
    @Override
    public final void onUpdate(GalacticGameScene gameState) {
    }

    @Override
    public final void onExit(GalacticGameScene gameState) {
    }

}

/*
 * Mission whose behaviour depends on kind. Kind 0 starts a waypoint marker and may spawn an extra
 * scanning ship, while every other kind starts a PursuitTask with two sprites and calls tryStart
 * from update. Both start only in the mission system while pendingId is not -1. Both complete when
 * the player reaches targetId once pendingId is -1, and fail after repeated moves elsewhere when
 * storyId is -1. State round-trips through one '@'-separated record shared by all kinds.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class TypedMission extends Quest
{
    /**
     * Set by tryStart to a BaseEntity2 at (systemId3, reservedTicks); the non-zero branch also
     * sizes it to 4000 by 4000.
     */
    public BaseEntity2 waypoint;
    /**
     * systemId3 and reservedTicks act as the x and y of the waypoint and sprites, and targetId is
     * the payout system. A pendingId of -1 blocks starting but allows completion. lastFaction
     * holds the previous destination, and a secondaryId of -1 disables the extra ship and
     * behaviour in kind 0. phase is only saved and loaded.
     */
    public int systemId3, rewardAmount, targetId, failCounter, lastFaction, secondaryId, pendingId, phase;
    public int reservedTicks;
    public String successText, failureText, extraText;

    /**
     * Kind 1 gets type 127; every other kind gets 110.
     */
    public TypedMission(int kind)
    {
        super();
        this.kind = kind;
        switch (this.kind)
        {
            case 1:
                this.type = 127;
                break;
            default:
                this.type = 110;
                break;
        }
        // Texts start empty rather than null, so serialize writes empty fields instead of "null"
        // before any deserialize.
        systemId3 = -1;
        rewardAmount = 0;
        failCounter = 0;
        lastFaction = -1;
        secondaryId = -1;
        failureText = "";
        successText = "";
        extraText = "";
    }

    /**
     * Apart from the type chosen in the constructor, methods only distinguish kind 0 from all
     * other kinds.
     */
    public final int kind;

    @Override
    public int getType()
    {
        // Returns 0 for every kind.
        switch (kind)
        {
            default:
                return 0;
        }
    }

    @Override
    public void deserialize(String s)
    {
        switch (kind)
        {
            default:
                // Reads the twelve '@'-separated fields in serialize's order; the trailing "-"
                // field is not read.
                int indexOf = s.indexOf(';');
                String[] fields = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, s).split("@");
                systemId3 = Integer.parseInt(fields[0]);
                rewardAmount = Integer.parseInt(fields[1]);
                reservedTicks = Integer.parseInt(fields[2]);
                targetId = Integer.parseInt(fields[3]);
                failCounter = Integer.parseInt(fields[4]);
                lastFaction = Integer.parseInt(fields[5]);
                secondaryId = Integer.parseInt(fields[6]);
                successText = fields[7];
                failureText = fields[8];
                pendingId = Integer.parseInt(fields[9]);
                phase = Integer.parseInt(fields[10]);
                extraText = fields[11];
                break;
        }
    }

    @Override
    public String serialize()
    {
        switch (kind)
        {
            default:
                // Writes twelve fields plus a trailing "-" field, each followed by '@', with the
                // same layout for all kinds.
                StringBuilder sb = new StringBuilder("V1;");
                sb.append(systemId3); sb.append('@');
                sb.append(rewardAmount); sb.append('@');
                sb.append(reservedTicks); sb.append('@');
                sb.append(targetId); sb.append('@');
                sb.append(failCounter); sb.append('@');
                sb.append(lastFaction); sb.append('@');
                sb.append(secondaryId); sb.append('@');
                sb.append(successText); sb.append('@');
                sb.append(failureText); sb.append('@');
                sb.append(pendingId); sb.append('@');
                sb.append(phase); sb.append('@');
                sb.append(extraText); sb.append('@');
                sb.append("-"); sb.append('@');
                return sb.toString();
        }
    }

    @Override
    public void update(GalacticGameScene gameState)
    {
        // Non-zero kinds call tryStart on every update, so each call that passes its checks builds
        // a new waypoint and adds another PursuitTask.
        switch (kind)
        {
            case 0:
                break;
            default:
                tryStart(gameState);
                break;
        }
    }

    private void onStart4(GalacticGameScene gs)
    {
    }

    @Override
    public boolean tryStart(GalacticGameScene gameState)
    {
        GalacticGameScene gs3 = gameState;
        GameContext g = GameController.resources;
        switch (kind)
        {
            case 0:
                // Both branches refuse to start when pendingId is -1 or the player is not in the
                // mission's system.
                if (pendingId == -1)
                    return false;
                if (systemId != gs3.playerState.currentStage.id)
                    return false;

                ShipEntity mag = null;
                // With a secondaryId set, a coin flip from GameUtil.random decides whether one
                // extra ship spawns. secondaryId 2, 3 and 4 pick other catalog designs, and any
                // other value keeps onagerShip.
                if (secondaryId != -1)
                {
                    boolean aligned = GameUtil.random.nextInt(2) == 0;
                    if (aligned)
                    {
                        SceneSettings shipToSpawn = ShipCatalog.onagerShip;
                        if (secondaryId == 2)
                            shipToSpawn = ShipCatalog.escortDesign;
                        else if (secondaryId == 3)
                            shipToSpawn = ShipCatalog.bomberSpec2;
                        else if (secondaryId == 4)
                            shipToSpawn = ShipCatalog.corvetteShip;
                        ArrayList shipClassesToSpawn = new ArrayList();
                        shipClassesToSpawn.add(shipToSpawn);

                        FleetFactory fc = gs3.entityFactory;
                        Faction f0 = gs3.playerState.currentStage.stageRef;
                        // The single-entry list is built into a fleet for the current stage's
                        // faction, and the resulting ship's session gets a CorvetteScanState
                        // behaviour.
                        mag = fc.buildFleet(shipClassesToSpawn, 0.0F, f0, gs3, 0, 0, false, 0, false);

                        CorvetteScanState task = new CorvetteScanState(mag.ownerSession);
                        mag.ownerSession.addBehavior(task);
                    }
                }

                waypoint = new BaseEntity2(systemId3, reservedTicks);
                Sprite3 s2 = new Sprite3();
                s2.mirrored = true;
                s2.positionX = systemId3;
                s2.positionY = reservedTicks;
                s2.scale = s2.scaleY = 20.0f;
                s2.rotation = 0.0f;
                s2.positionZ = 3800.0f;
                s2.layer = 1;
                s2.visible = true;
                s2.setTexture(g.ui.findSlot(R.drawable.mission_type_atlas));
                // The array holds 6 * 2 entries, matching the 6 passed to
                // GameUtil.fillTileUvsRows, before it is set as the marker's texture coordinates.
                float[] fa = new float[6 * 2];
                GameUtil.fillTileUvsRows(6, 256, 64, fa);
                s2.setTexCoords(fa);
                SpriteNode s2v = s2.getChild(8);

                // A MissionUpdate with the marker node is always added. An AiBehavior2 for
                // secondaryId is added whenever one is set, even if the coin flip spawned no ship.
                gs3.interdictions.add(new MissionUpdate(this, gameState, s2v));
                if (secondaryId != -1)
                {
                    gs3.interdictions.add(new AiBehavior2(this, gameState, secondaryId, 0));
                }

                return true;
            default:
                if (pendingId == -1)
                    return false;
                if (systemId != gs3.playerState.currentStage.id)
                    return false;

                // The waypoint is stored in the field as well as used locally.
                BaseEntity2 entity = waypoint = new BaseEntity2(systemId3, reservedTicks);
                entity.sizeY = entity.sizeX = 4000;

                Sprite3 s2g = new Sprite3();
                s2g.mirrored = true;
                // storyId 164 centres the marker on systemId3 and gives the second sprite a
                // sensor-net texture at scale 256. Any other storyId shifts the marker by 32 on x
                // and uses a probe texture at scale 16.
                s2g.positionX = storyId == 164 ? systemId3 : systemId3 + 32;
                s2g.positionY = reservedTicks;
                s2g.scale = s2g.scaleY = 20.0f;
                s2g.rotation = 0.0f;
                s2g.positionZ = 3800.0f;
                s2g.layer = 1;
                s2g.visible = true;
                s2g.setTexture(g.ui.findSlot(R.drawable.mission_type_atlas));
                float[] fag = new float[6 * 2];
                GameUtil.fillTileUvsRows(6, 256, 64, fag);
                s2g.setTexCoords(fag);
                SpriteNode s2g2 = s2g.getChild(8);

                Sprite3 s3 = new Sprite3();
                s3.mirrored = true;
                s3.positionX = systemId3;
                s3.positionY = reservedTicks;
                s3.scale = storyId == 164 ? 256.0f : 16.0f;
                s3.scaleY = s3.scale;
                s3.rotation = 0.0f;
                s3.positionZ = -4900.0f;
                s3.layer = 1;
                s3.visible = true;
                s3.setTexture(storyId == 164 ? g.ui.findSlot(R.drawable.irohaem_sensor_net) : g.ui.findSlot(R.drawable.quilentya_probe_dormant));
                SpriteNode s0 = s3.getChild(25);

                // Unlike kind 0, no ship spawns here; the task receives the second sprite's node
                // and the marker node.
                gs3.interdictions.add(new PursuitTask(this, s0, gs3, s2g2));
                return true;
        }
    }

    @Override
    public boolean checkCompletion(GalacticGameScene gsx, PlanetOverview c)
    {
        GalacticGameScene gs = gsx;
        GameContext g = GameController.resources;
        switch (kind)
        {
            case 0:
                // Pays rewardAmount at targetId once pendingId is -1. Otherwise each move into a
                // new system counts, and the eighth fails the mission when storyId is -1.
                int destinationSystemId = c.viewState.config.planetType;
                if (destinationSystemId == targetId && pendingId == -1)
                {
                    gs.gameState.credits += rewardAmount;
                    gs.storeFleet();

                    // rollBonus(20) decides whether the relationship note joins the success text.
                    // The dialog shows only when successText is non-empty, but payment, notifyStep
                    // and finishing happen either way.
                    boolean relationsBoost = rollBonus(20);

                    if (successText != null && successText.length() > 0)
                    {
                        DialogMessage line = new DialogMessage();
                        line.title = g.activity.getString(R.string.ui_popup_missionsuccess);
                        line.text = successText;
                        if (relationsBoost)
                        {
                            line.text = UiHelpers.appendFormattedString(g.activity, R.string.ui_faction_relationship_improved, new Object[] { this.faction.name }, new StringBuilder().append(line.text).append("\n\n\u00bd["), "]\u00bd");
                        }
                        line.kind = 2;
                        c.tutorialOverlay.show(new DialogMessage[] { line }, null);
                    }

                    notifyStep(gs, "");
                    this.finished = true;
                    return true;
                }
                else if (lastFaction != destinationSystemId)
                {
                    failCounter++;
                    if (failCounter > 7)
                    {
                        if (storyId == -1)
                        {
                            // mission failed
                            boolean relationsReduction = rollPenalty(30);

                            if (failureText != null && failureText.length() > 0)
                            {
                                DialogMessage line = new DialogMessage();
                                line.title = g.activity.getString(R.string.ui_popup_missionfailed);
                                line.text = failureText;
                                if (relationsReduction)
                                {
                                    line.text = UiHelpers.appendFormattedString(g.activity, R.string.ui_faction_relationship_worsened, new Object[] { this.faction.name }, new StringBuilder().append(line.text).append("\n\n\u00bd["), "]\u00bd");
                                }
                                line.kind = 2;
                                c.tutorialOverlay.show(new DialogMessage[] { line }, null);
                            }

                            this.finished = true;
                            return true;
                        }
                    }
                }
                // Updated on every path that does not finish the mission, so repeated checks in
                // one system count only once.
                this.lastFaction = c.viewState.config.planetType;
                return false;
            // Repeats kind 0's completion rules, with the same values 20 for the bonus roll, 30
            // for the penalty roll and 7 for the move limit.
            default:
                int ds = c.viewState.config.planetType;
                if (ds == targetId && pendingId == -1)
                {
                    gs.gameState.credits += rewardAmount;
                    gs.storeFleet();

                    boolean relationsBoost = rollBonus(20);

                    if (successText != null && successText.length() > 0)
                    {
                        DialogMessage line = new DialogMessage();
                        line.title = g.activity.getString(R.string.ui_popup_missionsuccess);
                        line.text = successText;
                        if (relationsBoost)
                        {
                            line.text = UiHelpers.appendFormattedString(g.activity, R.string.ui_faction_relationship_improved, new Object[] { this.faction.name }, new StringBuilder().append(line.text).append("\n\n\u00bd["), "]\u00bd");
                        }
                        line.kind = 2;
                        c.tutorialOverlay.show(new DialogMessage[] { line }, null);
                    }

                    notifyStep(gs, "");
                    this.finished = true;
                    return true;
                }
                else if (lastFaction != ds)
                {
                    failCounter++;
                    // Starting from a failCounter of 0, the first value above 7 comes on the
                    // eighth counted move; with storyId not -1, the counter keeps rising and
                    // nothing ends.
                    if (failCounter > 7)
                    {
                        if ((storyId == -1))
                        {
                            // mission failed
                            boolean relationsReduction = rollPenalty(30);

                            if (failureText != null && failureText.length() > 0)
                            {
                                DialogMessage line = new DialogMessage();
                                line.title = g.activity.getString(R.string.ui_popup_missionfailed);
                                line.text = failureText;
                                if (relationsReduction)
                                {
                                    line.text = UiHelpers.appendFormattedString(g.activity, R.string.ui_faction_relationship_worsened, new Object[] { this.faction.name }, new StringBuilder().append(line.text).append("\n\n\u00bd["), "]\u00bd");
                                }
                                line.kind = 2;
                                c.tutorialOverlay.show(new DialogMessage[] { line }, null);
                            }

                            this.finished = true;
                            return true;
                        }
                    }
                }
                // Same bookkeeping as kind 0: the current destination becomes the reference for
                // the next check.
                this.lastFaction = ds;
                return false;
        }
    }
}

/*
 * Per-frame driver of the target inspection panel. While active, onTime watches the player ship's
 * current target and rebuilds the panel's texts, emblem, colours and vertical layout only when the
 * target or its scanned state has changed. A rebuild fills the name and faction labels, a
 * configuration list of detected upgrades and a cargo list. It counts the configuration lines to
 * size the background and place each row below the top edge. Whether or not it rebuilt, every
 * sprite and text element is then advanced by the elapsed time, so gameState and all the elements
 * must be set before active is turned on.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// Target inspection panel layout managing: position, format names, etc
public final class TargetViewLayout implements TimeListener {
    public GalacticGameScene gameState;

    public float[] normalColors;
    public float[] highlightColors;

    public TextSprite configurationLabel;
    public TextSprite cargoLabel;
    public TextSprite configurationTitle;
    public TextSprite cargoTitle;
    public TextSprite subtitleLabel;
    public TextSprite nameLabel;

    public SpriteNode statusIcon;
    public SpriteNode barFill;
    public SpriteNode barBackground;
    public SpriteNode background;
    public SpriteNode factionEmblem;

    /**
     * The target the panel was last built for, compared with the player's current target to decide
     * whether to rebuild.
     */
    public ShipEntity target;

    public boolean active;
    /**
     * The target's escorted value captured at the last rebuild, so a change in it on the same
     * target forces a rebuild.
     */
    public boolean scanned;

    public TargetViewLayout() {
    }

    @Override
    public void onTime(final long elapsed) {
        if (active) {
            final GalacticGameScene g0 = gameState;
            final ShipEntity trg = g0.playerShip.targeting.target;

            // Keep field caches local.
            final TextSprite bottom0 = cargoTitle;
            final SpriteNode cargo0 = barFill;
            final TextSprite info0 = configurationTitle;
            final SpriteNode status0 = barBackground;

            final SpriteNode title0 = background;
            final TextSprite detail0 = nameLabel;
            final TextSprite upgrade0 = subtitleLabel;
            final SpriteNode image0 = factionEmblem;
            final TextSprite flag0 = configurationLabel;
            final TextSprite footer0 = cargoLabel;
            final SpriteNode subtitle0 = statusIcon;

            // The rebuild is skipped only when a cached target exists, is still the player's
            // target and its escorted value is unchanged.
            if ((target != null) && (trg == target) && (scanned == target.escorted)) {
                // No refresh needed
            } else {
                final GameContext ctx = GameController.resources;

                final float baseY = (ctx.missions.smallText * 2.5f);

                // With no current target, the cache is cleared and the labels keep their last
                // text. This check then fails on each tick until a target appears.
                target = trg;

                if (trg != null) {
                    // To alert if it's been scanned
                    scanned = trg.escorted;

                    // Load texts
                    detail0.setText(trg.shipType.name);
                    upgrade0.setText(target.faction.name);

                    // Load image
                    int hullType = trg.faction.gameId;

                    // Faction game id 1 passes index 8 to fillTileUvsRows; every other id passes
                    // itself. The resulting twelve floats become the emblem's transform.
                    if (hullType == 1) {
                        hullType = 8;
                    }

                    final float[] uvs = new float[12];
                    GameUtil.fillTileUvsRows(hullType, 256, 64, uvs);

                    image0.setTransform(uvs);

                    // config counts configuration lines: 1 for the ship name plus one per detected
                    // line, or one for the fallback line when nothing is found, so it is at least
                    // 2. For example, a targeting computer and enhanced shields give 3.
                    int config = 1;
                    String middle = "";

                    // Check if any special: a targeting computer among the ship's fitted upgrades
                    if (ShipCatalog.findEntryValue(target.spawnData.upgrades, ShipCatalog.targetingComputerUpgrade.id, -1) > 0) {
                        middle = "- " + ctx.activity.getString(R.string.ui_viewtarget_configuration_upgrades_detected_Targeting);
                        ++config;
                    }

                    // The subsystem kind's tier 1 adds nothing; 2 picks the enhanced text, and any other
                    // value picks the downgraded text. The same rule applies to weapons 4, 0, 1 and 3.
                    if (target.weapons[6].owner.tier != 1) {
                        final String adds = ctx.activity.getString((target.weapons[6].owner.tier == 2) ?
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_power_enhanced :
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_power_downgraded);

                        // Lines after the first are joined with a newline, so the list has no
                        // leading blank line.
                        middle += ((middle.length() > 0) ? "\n" : "") + "- " + adds;
                        ++config;
                    }

                    if (target.weapons[4].owner.tier != 1) {
                        final String adds = ctx.activity.getString((target.weapons[4].owner.tier == 2) ?
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_shields_enhanced :
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_shields_downgraded);

                        middle += ((middle.length() > 0) ? "\n" : "") + "- " + adds;
                        ++config;
                    }

                    if (target.weapons[0].owner.tier != 1) {
                        final String adds = ctx.activity.getString((target.weapons[0].owner.tier == 2) ?
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_weapons_enhanced :
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_weapons_downgraded);

                        middle += ((middle.length() > 0) ? "\n" : "") + "- " + adds;
                        ++config;
                    }

                    if (target.weapons[1].owner.tier != 1) {
                        final String adds = ctx.activity.getString((target.weapons[1].owner.tier == 2) ?
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_engines_enhanced :
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_engines_downgraded);

                        middle += ((middle.length() > 0) ? "\n" : "") + "- " + adds;
                        ++config;
                    }

                    if (target.weapons[3].owner.tier != 1) {
                        final String adds = ctx.activity.getString((target.weapons[3].owner.tier == 2) ?
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_hull_enhanced :
                                                                   R.string.ui_viewtarget_configuration_upgrades_detected_hull_downgraded);

                        middle += ((middle.length() > 0) ? "\n" : "") + "- " + adds;
                        ++config;
                    }

                    if (middle.length() == 0) {
                        middle = "- " + ctx.activity.getString(R.string.ui_viewtarget_configuration_no_upgrades_detected);
                        ++config;
                    }

                    flag0.setText("- " + trg.shipType.name + "\n" +
                                  middle);

                    // No cargo listing while the selected target is targeting the player
                    final ShipEntity other = target.target;

                    String scans = "";

                    // The checks run in order. If the target is targeting the player, the list is
                    // empty. Otherwise an unscanned target shows the no-scan text, an empty cargo
                    // array shows the none text, and any other target gets one line per code.
                    if (other == g0.playerShip) {
                        scans = "";
                    } else if (!target.escorted) {
                        scans = ctx.activity.getString(R.string.ui_viewtarget_cargo_noscan);
                    } else if (target.cargoTypes.length == 0) {
                        scans = ctx.activity.getString(R.string.ui_viewtarget_cargo_none);
                    } else {
                        for (int i = 0; i < target.cargoTypes.length; ++i) {
                            final int code = target.cargoTypes[i];

                            // Codes -1, -2 and -3 map to fixed strings; any other code indexes
                            // ShipCatalog.upgrades. Each line ends with a newline.
                            if (code == -1)
                            {
                                scans += "- " + ctx.activity.getString(R.string.ui_viewtarget_cargo_unknown) + "\n";
                            } else if (code == -2)
                            {
                                scans += "- " + ctx.activity.getString(R.string.chat_dialogue_topic_fuel) + "\n";
                            } else if (code == -3) // Weapons
                            {
                                scans += "- " + ctx.activity.getString(R.string.ui_viewtarget_cargo_weapons) + "\n";
                            } else {
                                scans +=
                                        "- " + ShipCatalog.upgrades[target.cargoTypes[i]].name + "\n";
                            }
                        }
                    }

                    footer0.setText(scans);

                    final float h2 = (baseY * 2.0f);

                    // h0 works out to (config + 10) * baseY / 2. For example, config 3 and baseY
                    // 20 give 130. It is used as scaleY for both the background and the frame.
                    final float h0 = ((baseY * 5.0f) + (((config + 1) * baseY) + h2) + h2) / 2.0f;
                    // h1 lies h0 above the middle of the screen height, and the rows below are
                    // placed downward from it in baseY steps. The name is 1 step down, the faction
                    // 2, the status bar 3, the configuration title 4 and the configuration list 5.
                    final float h1 = (ctx.gameState.height / 2.0f) + h0;

                    title0.scaleY = h0;
                    subtitle0.scaleY = h0;

                    image0.positionY = (h1 - (image0.scaleY * 1.15f));
                    detail0.positionY = (h1 - baseY);
                    upgrade0.positionY = (h1 - h2);

                    status0.positionY = (h1 - (baseY * 3.0f));

                    info0.positionY = (status0.positionY - baseY);
                    flag0.positionY = (info0.positionY - baseY);

                    // The cargo bar sits config + 2 steps below the status bar, leaving room for
                    // the configuration list. For example, config 3 puts it 5 steps lower.
                    cargo0.positionY = (status0.positionY - (baseY * ((float) (config + 2))));

                    bottom0.positionY = (cargo0.positionY - baseY);
                    footer0.positionY = (bottom0.positionY - baseY);

                    // Highlight colours are used when the target's faction is hostile to the
                    // player's or the target has the player among its targets. This choice is only
                    // re-evaluated on a rebuild.
                    final float[] targetFrame = (target.faction.isHostileTo(g0.playerShip.faction)
                            || target.targeting.targets.contains(g0.playerShip)) ? highlightColors : normalColors;

                    subtitle0.setTransform(targetFrame);
                }
            }

            // Do advance elements of panel view
            image0.onTime(elapsed);

            subtitle0.onTime(elapsed);
            title0.onTime(elapsed);
            status0.onTime(elapsed);
            cargo0.onTime(elapsed);

            detail0.onTime(elapsed);
            upgrade0.onTime(elapsed);
            info0.onTime(elapsed);
            flag0.onTime(elapsed);
            bottom0.onTime(elapsed);
            footer0.onTime(elapsed);
        }
    }
}

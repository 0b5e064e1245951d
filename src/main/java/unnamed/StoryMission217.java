/*
 * Story step that fires when the viewed planet's type is 378329 and the day has reached
 * requiredProgress, which starts at 0. It resets gameState.cursor to -1, enables mission 218,
 * turns itself off and shows its dialog. It then changes the character with id 378329: it adds a
 * trader entry and a new FleetMember built from one of two ship specs, and hides the character.
 * Finally it adds the flag "story-stationtitan2" and saves.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission217 extends Mission implements ResponseListener {
    public int requiredProgress;

    public final String[] lines;

    public StoryMission217(final StoryMissionManager owner) {
        super(owner);

        requiredProgress = 0x0;

        missionId = 217;
        lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission217);
    }

    @Override
    public boolean tryStart(final PlanetOverview ev) {
        if (ev.viewState.config.planetType == 378329) {
            final GalacticGameScene g = owner.game;
            final GalacticGameScene g0 = owner.game;

            if (g.gameState.day >= requiredProgress) {
                g.gameState.cursor = -1;

                owner.setMissionActive(missionId + 1, true);

                // Change corresponding quests.
                owner.setMissionActive(missionId, false);

                DialogMessage[] msgs = new DialogMessage[lines.length];
                for (int i = 0; i < lines.length; ++i) {
                    msgs[i] = new DialogMessage();
                    msgs[i].kind = 1;
                    msgs[i].text = lines[i];

                    if (i >= 0) {
                        msgs[i].portrait = ShipCatalog.characterAtlas3Frame10Sprite;
                        msgs[i].portraitUvs = ShipCatalog.characterAtlas3Frame10Uvs;
                    }
                }

                ev.tutorialOverlay.show(msgs, this);

                final Planet plc = g0.playerState.findCharacterById(378329);

                // A gameState.target of 1 selects frigateSpecAlt; any other value selects
                // frigateShip4.
                final SceneSettings shp = g0.gameState.target == 1 ? ShipCatalog.frigateSpecAlt : ShipCatalog.frigateShip4;

                // The trader entry pairs the chosen spec's id with the value 4.
                plc.traders.add(new GridPoint(shp.id, 0x00000004));

                final FleetMember shp2 = new FleetMember();

                shp2.typeIndex = shp.id;
                // The module count is a quarter of the hull, cut toward zero by the int cast. For
                // example, hull 30 gives 7.5, which becomes 7.
                shp2.slots = ShipCatalog.defaultModules((int) (0.25f * shp.hull));
                // 0x3e7 is 999, so day 12 gives flags 1011.
                shp2.flags = 0x000003e7 + g0.gameState.day;
                // ammoLevels gets its own array sized to the spec's armour and is filled value by
                // value, so later writes to it leave the spec's armour untouched.
                shp2.ammoLevels = new float[shp.armour.length];

                for(int i = 0; i < shp2.ammoLevels.length; ++i)
                {
                    shp2.ammoLevels[i] = shp.armour[i];
                }

                plc.buildings.add(shp2);
                plc.isHidden = true;

                // The flag is added before saveGame so it is saved.
                g0.gameState.flags.add("story-stationtitan2");

                g0.saveGame();

                return true;
            }
        }

        return false;
    }

    @Override
    public void onResponse(final ArtifactDialog ev) {
    }

    @Override
    public void onComplete(final int mode, final String payload) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void load(final String data) {
        final int indexOf = data.indexOf(';');

        requiredProgress = Integer.parseInt(UiHelpers.parseSubstring(1, indexOf, indexOf, 1, data).split("@")[0]);
    }

    @Override
    public String toSaveString() {
        return "V1;" + requiredProgress + "@" + "";
    }
}

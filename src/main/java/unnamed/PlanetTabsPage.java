/*
 * Fills the seven index-aligned tab arrays for a planet screen: icons, enabled flags and titles.
 * Each flag is taken from the planet's config or from its stage's gameId. A final pass disables
 * the trade tab when the planet's orbitPoints sum to zero.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class PlanetTabsPage extends PlanetTabPanel {
    public final RingsBackdrop planet;
    public final SectorInfo planetState;

    public PlanetTabsPage(RingsBackdrop planet, boolean preservePrevious, SectorInfo planetState) {
        super(preservePrevious);
        this.planet = planet;
        this.planetState = planetState;
    }

    @Override
    public final void addTabContent() {
        tabSprites = new SpriteNode[7];
        this.tabLabels = new TextSprite[7];
        int kind = this.planetState.stageRef.gameId;
        boolean allowsRefit = true;
        // Stage gameId 6 or 7 turns off allowsRefit, which here affects only the mission HQ tab at
        // index 1.
        if (kind == 6 || kind == 7) {
            allowsRefit = false;
        }
        int[] iArr = new int[7];
        iArr[0] = 13;
        iArr[1] = 4;
        iArr[2] = 11;
        iArr[3] = 0;
        iArr[4] = 2;
        iArr[5] = 1;
        iArr[6] = 15;
        this.tabIconIds = iArr;
        RingsBackdrop backdrop = this.planet;
        Planet planet = backdrop.config;
        int taxRate = planet.taxRate;

        boolean[] boolArr = new boolean[7];
        // The bar and fleet tabs need a positive taxRate; the mission HQ tab also needs
        // allowsRefit and a safe zone.
        boolArr[0] = taxRate > 0;
        boolArr[1] = allowsRefit && taxRate > 0 && planet.isSafeZone;
        boolArr[2] = taxRate > 0;
        boolArr[3] = planet.isColonized;
        boolArr[4] = planet.isVisited;
        boolArr[5] = planet.isClaimed;
        boolArr[6] = planet.planetType == 36456;
        this.tabEnabled = boolArr;

        String[] stringArray = new String[7];
        GameContext activity = GameController.resources;
        stringArray[0] = activity.activity.getString(R.string.ui_planet_tabs_title_bar);
        stringArray[1] = activity.activity.getString(R.string.ui_planet_tabs_title_missionhq);
        stringArray[2] = activity.activity.getString(R.string.ui_planet_tabs_title_fleet);
        stringArray[3] = activity.activity.getString(R.string.ui_planet_tabs_title_shipyard);
        stringArray[4] = activity.activity.getString(R.string.ui_planet_tabs_title_commerce);
        stringArray[5] = activity.activity.getString(R.string.ui_planet_tabs_title_tradecentre_short);
        stringArray[6] = activity.activity.getString(R.string.ui_planet_tabs_title_augment);
        this.tabTitles = stringArray;

        // the trade centre tab is disabled when the planet has no trade at all
        float trade = 0.0f;
        // Sums every orbitPoints entry. An empty array, or values that cancel out such as {0.5,
        // -0.5}, leave 0 and switch tab 5 off; otherwise tab 5 keeps its isClaimed value.
        int index = 0;
        while (true) {
            RingsBackdrop backdrop2 = this.planet;
            float[] res = backdrop2.config.orbitPoints;
            if (index < res.length) {
                trade += res[index];
                index++;
            } else {
                if (trade != 0.0f) {
                    return;
                }
                this.tabEnabled[5] = false;
                return;
            }
        }
    }
}

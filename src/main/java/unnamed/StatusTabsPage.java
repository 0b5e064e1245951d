/*
 * Sets up the five tabs of the status page, keeping icon ids, enabled flags and titles as parallel
 * arrays in the same order; game must be assigned before addTabContent runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StatusTabsPage extends PlanetTabPanel {
    public GalacticGameScene game;

    public StatusTabsPage(boolean z) {
        super(z);
    }

    @Override
    public final void addTabContent() {
        this.tabSprites = new SpriteNode[5];
        this.tabLabels = new TextSprite[5];
        GalacticGameScene game = this.game;
        boolean contains = game.gameState.flags.contains("story-stationupgrade4");
        // The fleet control tab needs more than one unit and the command tab needs the
        // 'story-stationupgrade4' flag; the other three tabs are always enabled.
        boolean hasFleet = game.gameState.units.size() > 1;
        this.tabIconIds = new int[]{9, 4, 8, 11, 7};
        boolean[] enabled = new boolean[5];
        enabled[0] = true;
        enabled[1] = true;
        enabled[2] = true;
        enabled[3] = hasFleet;
        enabled[4] = contains;
        this.tabEnabled = enabled;
        this.tabTitles = new String[]{GameController.resources.activity.getString(R.string.ui_status_tabs_title_overview), GameController.resources.activity.getString(R.string.ui_status_tabs_title_missionlog), GameController.resources.activity.getString(R.string.ui_status_tabs_title_cargobay), GameController.resources.activity.getString(R.string.ui_status_tabs_title_fleetcontrol), GameController.resources.activity.getString(R.string.ui_status_tabs_title_command)};
    }
}

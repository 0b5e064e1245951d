/*
 * A PlanetTabPanel with no tab content: addTabContent replaces all five tab arrays with
 * zero-length arrays, so any loop over them does nothing.
 */
package unnamed;

public final class EmptyResourceState extends PlanetTabPanel {
    public EmptyResourceState(boolean z) {
        super(z);
    }

    @Override
    public final void addTabContent() {
        this.tabSprites = new SpriteNode[0];
        this.tabLabels = new TextSprite[0];
        this.tabIconIds = new int[0];
        this.tabEnabled = new boolean[0];
        this.tabTitles = new String[0];
    }
}

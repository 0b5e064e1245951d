package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;

/**
 * Plain holder with no constructor; every field stays null until assigned from outside.
 */
public final class GameContext {
    public MeisterActivity activity;
    public FleetFactory fleetFactory;
    public SoundManager dialogs;
    public TextureLoader textures;
    public ResourceLoader ui;
    public PointerState assets;
    public ScreenInfo missions;
    public ScreenSize gameState;
    public ConnectionRequest input;
    public GameListener saveData;
}

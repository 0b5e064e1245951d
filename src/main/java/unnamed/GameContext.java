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
    public SlotCache ui;
    public PointerState assets;
    public UiScale missions;
    public ScreenSize gameState;
    public ConnectionRequest input;
    public GameLoop saveData;
}

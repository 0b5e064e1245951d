/*
 * Groups the activity and shared game subsystems in one mutable holder; with no constructor, every
 * field starts null until code elsewhere assigns it.
 */
package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;

public final class GameContext {
    public MeisterActivity activity;
    public FleetFactory fleetFactory;
    public SoundManager dialogs;
    public SlotCache ui;
    public ViewBounds assets;
    public UiScale missions;
    public ScreenSize gameState;
    public InputState input;
    public GameLoop saveData;
    public SpeedController clock;
    public DialogueTopics dialogue;
}

package unnamed;

import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
	/** Job 1: the loading screen hands over to the main menu, whose buttons are laid out on the 1280x720 screen. */
	@Test
	public void loadingScreenHandsOverToTheMainMenu() throws Exception {
		MeisterActivity activity = GameHarness.boot();
		MainMenuScreen menu = (MainMenuScreen) activity.game.gameLoop.currentState;
		assertTrue(menu.newGameButton.offsetX != 0 && menu.newGameButton.sprite.positionX > 0);
	}
}

package unnamed;

import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
	@Test
	public void loadingScreenHandsOverToTheMainMenu() throws Exception {
		MeisterActivity activity = GameHarness.start();
		GameHarness.startSurface(activity);
		assertTrue(GameHarness.drawUntil(activity, () -> activity.game.gameLoop.currentState instanceof MainMenuScreen, 60000));
	}
}

package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The planet and station jobs (jobs.md 31-38), driven through the planet screens' own code. */
@RunWith(RobolectricTestRunner.class)
public class PlanetJobsTest {

	/** Job 37, trade centre: a trader quotes one price per commodity for three game days, truncated to 25, and the negotiation offset is added on top. */
	@Test
	public void tradeCentrePriceHoldsForAPeriodAndTakesTheNegotiationOffset() throws Exception {
		com.jaltenex.ege.environment.MeisterActivity activity = GameHarness.start();
		GameHarness.startSurface(activity);
		GameHarness.drawUntil(activity, () -> activity.game.gameLoop.currentState instanceof MainMenuScreen, 60000);
		GalacticGameScene scene = new GalacticGameScene();
		scene.gameState = new SaveState();
		PlanetStatsPage page = new PlanetStatsPage(scene, null);
		page.basePrices = new int[] { 1000, 400 };
		PlanetCharacter trader = new PlanetCharacter();
		trader.seedOffset = 12345;

		scene.gameState.health = 3;
		int first = page.calculatePrice(trader, 0, false);
		scene.gameState.health = 5;
		assertEquals(first, page.calculatePrice(trader, 0, false));
		assertEquals(0, first % 25);

		page.negotiationOffset = 50;
		assertEquals(first + 50, page.calculatePrice(trader, 0, true));
	}
}

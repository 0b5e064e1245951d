package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the game from a script, as the README shows (not part of `mvn test`):
 * mvn -q test -Dtest=PlayScript -Dscript=src/test/resources/example.play
 * Lines: `frames N`, `tap X Y` (pixels, y from the top, on the 1280x720 screen), `back`, `show`
 * (the screen on top and the text drawn in the last frame with its place); # starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScript {
	@Test
	public void play() throws Exception {
		MeisterActivity activity = GameHarness.start();
		GameHarness.startSurface(activity);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "src/test/resources/example.play")))) {
			String[] c = line.trim().split("\\s+");
			if (c[0].isEmpty() || c[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (c[0]) {
			case "frames": GameHarness.frames(activity, Integer.parseInt(c[1])); break;
			case "tap": GameHarness.tap(activity, Float.parseFloat(c[1]), Float.parseFloat(c[2])); break;
			case "back": GameHarness.back(activity); break;
			case "show":
				System.out.println("  screen: " + activity.game.gameLoop.currentState.getClass().getSimpleName());
				for (String t : GameHarness.text(activity, true))
					System.out.println("  " + t.replace("\n", "\\n"));
				break;
			default: System.out.println("  unknown command");
			}
		}
	}
}

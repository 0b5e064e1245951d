/*
 * Unchecked exception for a broken game state, carrying a message and its cause.
 */
package unnamed;

public final class GameStateException extends IllegalStateException {

	public GameStateException(String message, Throwable throwable) {
		super(message, throwable);
	}

}

/*
 * Unchecked exception built from either a cause or a message.
 */
package unnamed;

public final class GameException extends RuntimeException {
   public GameException(Throwable cause) {
      super(cause);
   }

   public GameException(String message) {
      super(message);
   }
}

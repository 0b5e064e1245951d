/*
 * Holds one save slot's metadata and writes it out as a single tilde-separated line.
 */
package unnamed;

public final class SaveRecord {
   public String gameId;
   public int slotId;
   public String timestamp;
   public int level;
   public boolean autoSave;

   @Override
   public final String toString() {
      // Slot 2, game "a", time "t", level 5 and autosave give "V1;2~a~t~5~1~-".
      return "V1;" + this.slotId + "~" + this.gameId + "~" + this.timestamp + "~" + this.level + "~" + (this.autoSave ? '1' : '0') + "~-";
   }
}

/*
 * Mutable column-row pair; the empty constructor leaves both at zero.
 */
package unnamed;

public final class GridPoint {
   public int column;
   public int row;

   public GridPoint(int column, int row) {
      this.column = column;
      this.row = row;
   }

   public GridPoint() {
   }
}

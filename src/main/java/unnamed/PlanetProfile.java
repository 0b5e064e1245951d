/*
 * Semicolon-separated profile: level, cost, an optional bonus, then any number of IntArrayRecord
 * entries. The constructor parses that form and toString writes it back in the same order.
 */
package unnamed;

import java.util.ArrayList;

public final class PlanetProfile {
   public final ArrayList entries = new ArrayList();
   public int level = 0;
   public int cost = 0;
   public int bonus = 0;

   public PlanetProfile(String data) {
      String[] parts = data.split(";");
      // Fewer than two fields leave everything at zero. For example, "3;120" gives level 3, cost
      // 120 and bonus 0, written back as "3;120;0".
      if (parts.length > 1) {
         this.level = Integer.parseInt(parts[0]);
         this.cost = Integer.parseInt(parts[1]);
         if (parts.length > 2) {
            this.bonus = Integer.parseInt(parts[2]);
         }

         for (int i = 3; i < parts.length; i++) {
            try {
               this.entries.add(new IntArrayRecord(parts[i]));
            } catch (NumberFormatException e) {
            }
         }
      }

   }

   @Override
   public final String toString() {
      String text = this.level + ";" + this.cost + ";" + this.bonus;

      for (int i = 0; i < this.entries.size(); i++) {
         StringBuilder builder = UiHelpers.newBuilderPair(text, ";");
         text = ((IntArrayRecord)this.entries.get(i)).toString();
         text = builder.append(text).toString();
      }

      return text;
   }
}

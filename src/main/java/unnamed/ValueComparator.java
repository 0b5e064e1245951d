/*
 * compare casts source and both arguments again on every call, so the objects must match kind.
 * Float threat scores are truncated to whole numbers, and a ship with no entry scores 0. Second
 * minus first puts the larger value first.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

/**
 * kind 0 ranks ships by SteeringAi threat scores and kind 1 by ShipAiController threat scores. Any
 * other kind ranks Integer keys by their Integer values in a HashMap source. All sort highest
 * first.
 */
public final class ValueComparator implements Comparator {

  public final int kind;                                      

  public final Object source;

  public ValueComparator(Object source, int kind) {
    this.kind = kind;
    this.source = source;
    
  }
  
    @Override
    public final int compare(Object first, Object second) {
    switch (this.kind) {
      case 0:
        SteeringAi ai = (SteeringAi) source ;
        ShipEntity ship1 = (ShipEntity)first;
        ShipEntity ship2 = (ShipEntity)second;
      
      	HashMap ref = ai.threatScores;
         // Scores of 2.9 and 2.1 both truncate to 2, so those ships compare as equal.
         Float value1 = (Float) ((Float) ref.get(ship1));
        Float value2 = (Float) ((Float) ref.get(ship2)); 
        int float1 =  value1 != null ? value1.intValue() : 0;
        int float2 = value2 != null ? value2.intValue() : 0;
        return float2 - float1;
          
  
        // Uses the same scoring as kind 0, taken from a ShipAiController's map.
        case 1:
        ShipAiController controller = (ShipAiController) source ;
        ship1 = (ShipEntity)first;
        ship2 = (ShipEntity)second;
      
      	ref = controller.threatScores;
        value1 = (Float) ((Float) ref.get(ship1));
        value2 = (Float) ((Float) ref.get(ship2)); 
        float1 =  value1 != null ? value1.intValue() : 0;
        float2 = value2 != null ? value2.intValue() : 0;
      
        return float2 - float1;
      default:
      Integer ka = (Integer)first;
      Integer kb = (Integer)second;
        HashMap mobs = (HashMap)source ;
        // Both keys must be in the map, since a missing value cannot be unboxed and throws
        // NullPointerException.
        return ((Integer)(mobs.get(kb))).intValue() - ((Integer)(mobs.get(ka))).intValue();
    
    }
    }
}

/*
 * Reads a map's flat array, where entry i keeps its two slots at positions 2i and 2i+1, and copies
 * one slot of every entry into a caller's array.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Set;

public final class ArrayMapView {
  public MapView keySetView;
  public ValueCollectionView valuesView;
  public MapView entrySetView;
  
  public ArrayMapView(ArrayMap map) {
    this.map = map;
  }
  
  public static boolean setEquals(Set s, Object obj) {
    if (s == obj) {
      return true;
    }
    
    // Exceptions thrown by containsAll on null or incompatible elements are turned into false.
    if (obj instanceof Set) {
      try {
        return s.size() == ((Set<?>)obj).size() && s.containsAll((Set<?>)obj);
      }
      catch (NullPointerException ignored) {
        return false;
      }
      catch (ClassCastException ignored) {
        return false;
      }
    }
    
    return false;
  }
  
  public Object getElement(int index, int offset) {
    // Index 3 with offset 1 reads array[7], the second slot of the fourth entry.
    return this.map.array[(index << 1) + offset];
  }
  
  public void removeAt(int index) {
    this.map.removeAt(index);
  }
  
  public final ArrayMap map;
  
  public Object[] toArray(Object[] array, int offset) {
    int size = this.map.size;
    if (array.length < size) {
      // A new array of the same component type is made only when the given one is too short.
      array = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
    }
    
    for (int i = 0; i < size; ++i) {
      array[i] = getElement(i, offset);
    }
    
    if (array.length > size) {
      // When there is room, null marks the slot right after the last copied element.
      array[size] = null;
    }
    
    return array;
  }
}

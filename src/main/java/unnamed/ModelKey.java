/*
 * Identifies a ship model by its type, with a level and a list of parts. Equality and hashCode use
 * only type.id, so type must be non-null. toString writes, for example, type 7, level 2 and parts
 * [3,5] as "V1;7~2~3,5~-".
 */
package unnamed;

import java.util.ArrayList;

public final class ModelKey {
	public ModelKey(){}
	public SceneSettings type;
	public int level;
	public ArrayList parts;
	@Override
	public final boolean equals(Object selectedModel){ return (selectedModel instanceof ModelKey) && (((ModelKey)selectedModel).type.id == type.id); }
	@Override
	public final int hashCode(){ return type.id; }
	@Override
	public final String toString(){
		final ArrayList mappedParts = parts;
		String part = "";
		for(int index = 0; index < mappedParts.size(); index++){
			part = UiHelpers.newBuilder(part).append(mappedParts.get(index)).toString();
			if(index != mappedParts.size()-1)
				part += ",";
		}
		return "V1;"+type.id+"~"+level+"~"+part+"~-";
	}
}

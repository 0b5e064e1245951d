/*
 * Base for story missions held by a StoryMissionManager; subclasses load and write save strings,
 * decide in tryStart whether a planet event starts them, and react in onComplete.
 */
package unnamed;

public abstract class Mission {
	public final StoryMissionManager owner;
	public int typeId;
	public boolean active;
	public int missionId;
	public boolean hidden;
	public boolean completed;

	public Mission(StoryMissionManager storyMissionManager) {
		typeId = -1;
		active = false;
		missionId = -1;
		hidden = false;
		completed = false;
		owner = storyMissionManager;
	}

	public abstract void load(String data);

	public abstract boolean tryStart(PlanetOverview event);

	public abstract String toSaveString();

	public abstract void onComplete(int id, String text);

	public void onReset() {
		//Do nothing by default
	}

	/**
	 * Equality needs both typeId and missionId to match; hashCode uses only typeId, which keeps
	 * equal missions in the same hash bucket.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Mission) {
			Mission missionBeingCompared = (Mission) obj;
			if (missionBeingCompared.typeId == typeId
					&& missionBeingCompared.missionId == missionId) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return typeId;
	}
}

/*
 * Base quest record whose hooks return defaults, for subclasses to override. toContentValues
 * stores the shared fields plus serialize output under "data". Equality and hash use missionId
 * alone, so two unsaved quests at -1 compare equal. rollBonus and rollPenalty forward to the
 * faction, returning false when it is null. notifyStep and notifyDone call the story mission at
 * index storyId.
 */
package unnamed;

import android.content.ContentValues;

import java.util.ArrayList;

public class Quest {

	public Faction faction;

	public int missionId = -1;
	public String title;
	public String description;
	public String manifest = "";
	public int hidden = 0;

	public int systemId;

	public int type;

	public int storyId = -1;

	public boolean finished = false;

	public int lastStep = -1;

	public String serialize() {
		return "";
	}

	public int getType() {
		return 0;
	}

	@Override
	public final boolean equals(Object o) {
		return (o instanceof Quest) && ((Quest)o).missionId == missionId;
	}

	public int[] getSystemIds() {

		return new int[] {systemId};
	}

	public void deserialize(String in) {

	}

	public boolean isAvailable(GalacticGameScene game, DerelictBoardingScreen state) {
		return false;
	}

	public boolean tryStart(GalacticGameScene game) {
		return false;
	}

	public void onStart(GalacticGameScene game) {

	}

	public void update(GalacticGameScene game) {

	}

	public boolean checkCompletion(GalacticGameScene game, PlanetOverview state) {

		return false;
	}

	@Override
	public final int hashCode() {
		return missionId;
	}

	public final ContentValues toContentValues() {

		String out = serialize();

		ContentValues values = new ContentValues();

		// The id column is omitted while missionId is -1.
		if (missionId != -1) values.put("id", missionId);

		values.put("systemid", systemId);
		values.put("title", title);
		values.put("description", description);
		values.put("hidden", "" + hidden);
		values.put("type", type);

		if (faction != null) {

			values.put("faction", faction.id);
		}

		values.put("manifest", manifest);

		values.put("story", storyId);

		values.put("data", out);

		return values;
	}

	public final boolean rollBonus(int value) {

		if (faction != null) {

			return faction.changeRelation(value);
		} else {

			return false;
		}
	}

	public final boolean rollPenalty(int value) {

		if (faction != null) {

			return faction.changeRelation(-value);
		} else {

			return false;
		}
	}

	public final void notifyStep(GalacticGameScene game, String msg) {

		if (storyId != -1) {

			ArrayList stories = game.progressTracker.missions;

			// An out-of-range storyId is ignored, with no error.
			if (storyId >= 0 && storyId < stories.size()) {

				((Mission) stories.get(storyId)).onComplete(type, msg);
			}
		}
	}

	public final void notifyDone(GalacticGameScene game) {

		if (storyId != -1) {

			ArrayList stories = game.progressTracker.missions;

			if (storyId >= 0 && storyId < stories.size()) {

				((Mission) stories.get(storyId)).onReset();
			}
		}
	}
}

/*
 * Keeps the scene's mission list, galacticGameScene.gameState.missions, in step with the Missions
 * table of GameDatabase. addMission lists a new mission and saves it. addLoadedMission and
 * loadMissions only fill the list; loadMissions rebuilds all of it from the rows of the current
 * save slot and picks each mission's class from its type column. updateMissions checks unfinished
 * missions against the open planet and removes finished ones, and removeMission deletes both the
 * list entry and its row. galacticGameScene must be set before any method is called.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public final class MissionManager
{
	public GalacticGameScene galacticGameScene;
	
	public void addMission(Quest mission)
	{
		GalacticGameScene self = galacticGameScene;
		// The mission is listed and saved before update runs, and the fleet is stored afterwards;
		// addLoadedMission below does the same without either save.
		self.gameState.missions.add(mission);
		GameDatabase database = GameDatabase.getInstance();
		database.saveMission(mission);
		mission.update(self);
		self.storeFleet();
	}
	
	public void addLoadedMission(Quest mission)
	{
		GalacticGameScene self = galacticGameScene;
		self.gameState.missions.add(mission);
		mission.update(self);
	}
	
	public Quest findMissionById(int missionId)
	{
		// Matches on storyId, not missionId, and returns the first match in list order, or null
		// when none matches.
		GalacticGameScene self = galacticGameScene;
		
		for (int i = 0; i < self.gameState.missions.size(); i++)
		{
			Quest mission = (Quest) self.gameState.missions.get(i);
			
			if (mission.storyId == missionId)
				return mission;
		}
		return null;
	}
	
	public void loadMissions()
	{
		GalacticGameScene self = galacticGameScene;
		// The list is cleared first, so loading replaces its contents rather than appending to
		// them.
		self.gameState.missions.clear();
		Quest[] missions;
		String where;
		
		GameDatabase database = GameDatabase.getInstance();
		Faction[] factions = self.playerState.factions;
		database.db = database.getWritableDatabase();
		where = "saveslotid=" + GameDatabase.saveGameSlot;
		Cursor cursor = database.db.query("Missions", null, where, null, null, null, "saveslotid ASC");
		missions = new Quest[cursor.getCount()];
		int curNotification = 0;
		
		while (cursor.moveToNext())
		{
			int type = cursor.getInt(cursor.getColumnIndex("type"));
			
			// the stored type code selects the mission class and its variant
			switch (type)
			{
			case 0:
				missions[curNotification] = new Mission4(1);
				break;
			case 1:
				missions[curNotification] = new CargoMission();
				break;
			case 2:
				missions[curNotification] = new MissionTask3(0);
				break;
			case 100:
				missions[curNotification] = new RaceTask(1);
				break;
			case 101:
				missions[curNotification] = new RaceTask(0);
				break;
			case 102:
				missions[curNotification] = new PirateGoodsMission();
				break;
			case 103:
				missions[curNotification] = new EscortMission();
				break;
			case 104:
				missions[curNotification] = new MissionObjective();
				break;
			case 105:
				missions[curNotification] = new Squadron(0);
				break;
			case 106:
				missions[curNotification] = new MissionScript(7);
				break;
			case 107:
				missions[curNotification] = new MissionScript(8);
				break;
			case 108:
				missions[curNotification] = new BattleQuest(0);
				break;
			case 109:
				missions[curNotification] = new MissionTask(0);
				break;
			case 110:
				missions[curNotification] = new TypedMission(0);
				break;
			case 111:
				missions[curNotification] = new MissionTask2();
				break;
			case 112:
				missions[curNotification] = new AtlasMission();
				break;
			case 113:
				missions[curNotification] = new MissionSpawner();
				break;
			case 114:
				missions[curNotification] = new MissionTask3(1);
				break;
			case 115:
				missions[curNotification] = new BattleQuest(1);
				break;
			case 116:
				missions[curNotification] = new Mission3(2);
				break;
			case 117:
				missions[curNotification] = new Mission3(1);
				break;
			case 118:
				missions[curNotification] = new MissionScript(0);
				break;
			case 119:
				missions[curNotification] = new MissionScript(1);
				break;
			case 120:
				missions[curNotification] = new MissionScript(9);
				break;
			case 121:
				missions[curNotification] = new MissionScript(2);
				break;
			case 122:
				missions[curNotification] = new SpawnEvent(0);
				break;
			case 123:
				missions[curNotification] = new StatusEffectRule(1);
				break;
			case 124:
				missions[curNotification] = new Mission4(0);
				break;
			case 125:
				missions[curNotification] = new PsyBallProjectile();
				break;
			case 126:
				missions[curNotification] = new RaceTask(2);
				break;
			case 127:
				missions[curNotification] = new TypedMission(1);
				break;
			case 128:
				missions[curNotification] = new MissionScript(3);
				break;
			case 129:
				missions[curNotification] = new MissionScript(4);
				break;
			case 130:
				missions[curNotification] = new DerelictMission2();
				break;
			case 131:
				missions[curNotification] = new MissionScript(5);
				break;
			case 132:
				missions[curNotification] = new SurveyMission();
				break;
			case 133:
				missions[curNotification] = new Squadron(1);
				break;
			case 134:
				missions[curNotification] = new FleetAmbushMission();
				break;
			case 135:
				missions[curNotification] = new MissionScript(6);
				break;
			case 136:
				missions[curNotification] = new MissionTask(1);
				break;
			case 137:
				missions[curNotification] = new MissionTask(2);
				break;
			case 138:
				missions[curNotification] = new TargetMission();
				break;
			case 139:
				missions[curNotification] = new StatusEffectRule(0);
				break;
			case 140:
				missions[curNotification] = new SpawnEvent(1);
				break;
			case 141:
				missions[curNotification] = new ScriptedMission();
				break;
			case 142:
				missions[curNotification] = new Mission3(0);
				break;
			// Each case builds the class whose constructor (or, for 134, whose only creator) sets
			// that type code. Any type code without a case, including 3 to 6, which no class
			// sets, falls back to a plain Quest so that the row still loads.
			default:
				missions[curNotification] = new Quest();
				break;
			}
			
			Quest mission = missions[curNotification];
			int columnIndex = cursor.getColumnIndex("id");
			mission.missionId = cursor.getInt(columnIndex);
			columnIndex = cursor.getColumnIndex("systemid");
			mission.systemId = cursor.getInt(columnIndex);
			columnIndex = cursor.getColumnIndex("title");
			mission.title = cursor.getString(columnIndex);
			columnIndex = cursor.getColumnIndex("description");
			mission.description = cursor.getString(columnIndex);
			columnIndex = cursor.getColumnIndex("hidden");
			// hidden is read as text; a null or non-numeric value makes parseInt throw
			// NumberFormatException, and the mission then gets hidden 0.
			String hiddenStr = cursor.getString(columnIndex);
			
			try
			{
				missions[curNotification].hidden = Integer.parseInt(hiddenStr);
			}
			catch (NumberFormatException e)
			{
				missions[curNotification].hidden = 0;
			}
			
			columnIndex = cursor.getColumnIndex("manifest");
			missions[curNotification].manifest = cursor.getString(columnIndex);
			columnIndex = cursor.getColumnIndex("story");
			missions[curNotification].storyId = cursor.getInt(columnIndex);
			columnIndex = cursor.getColumnIndex("data");
			// deserialize runs on the instance the type code chose, after the common columns are
			// set, so each class reads its own data layout.
			missions[curNotification].deserialize(cursor.getString(columnIndex));
			
			// A null faction column leaves faction unset; otherwise the stored number is an index
			// into playerState.factions.
			if (!cursor.isNull(cursor.getColumnIndex("faction")))
			{
				columnIndex = cursor.getColumnIndex("faction");
				missions[curNotification].faction = factions[cursor.getInt(columnIndex)];
			}
			
			curNotification++;
		}
		
		cursor.close();
		
		// Missions are added to the list only after the cursor is closed, in row order.
		for (int i = 0; i < missions.length; i++)
		{
			self.gameState.missions.add(missions[i]);
		}
	}
	
	public boolean updateMissions(PlanetOverview openPlanet)
	{
		GalacticGameScene self = galacticGameScene;
		boolean mappingChanged = false;
		ArrayList<Quest> toRemove = new ArrayList<Quest>();
		
		for (int i = 0; i < self.gameState.missions.size(); i++)
		{
			Quest mission = (Quest) self.gameState.missions.get(i);
			
			// Missions with hidden above 2 are neither checked nor removed here, even if finished.
			if (mission.hidden > 2)
				continue;
			
			// lastStep records the openPlanet.randomSeed of the last check, so each mission is
			// checked at most once per seed value.
			if (!mission.finished && mission.lastStep != openPlanet.randomSeed)
			{
				mission.lastStep = openPlanet.randomSeed;
				mappingChanged = mission.checkCompletion(self, openPlanet);
			}
			
			if (mission.finished)
			{
				toRemove.add(mission);
			}
			
			// The loop stops at the first check that returns true, so later missions wait for the
			// next call. Example: with missions A (hidden 3), B and C, if B's check returns true,
			// C is not checked, B is removed if finished, and true is returned.
			if (mappingChanged)
				break;
		}
		
		// Finished missions are removed after the loop so the list is not changed while it is
		// walked by index.
		for (int i = 0; i < toRemove.size(); i++)
		{
			removeMission(toRemove.get(i));
		}
		return mappingChanged;
	}
	
	public void removeMission(Quest mission)
	{
		galacticGameScene.gameState.missions.remove(mission);
		GameDatabase database = GameDatabase.getInstance();
		database.db = database.getWritableDatabase();
		ContentValues contentValues = mission.toContentValues();
		contentValues.put("saveslotid", GameDatabase.saveGameSlot);
		// The row is matched by missionId only.
		database.db.delete("Missions", "id = " + mission.missionId, null);
	}
	
	public void removeMissionsByStory(int storyId)
	{
		GalacticGameScene self = galacticGameScene;
		
		// Walking from the end keeps indexes valid while removeMission shrinks the list; a forward
		// walk would skip the entry after each removal.
		for (int i = self.gameState.missions.size() - 1; i >= 0; i--)
		{
			Quest mission = (Quest) self.gameState.missions.get(i);
			
			if (mission.storyId == storyId)
			{
				removeMission(mission);
			}
		}
	}
	
	public void saveAllMissions()
	{
		GalacticGameScene self = galacticGameScene;
		
		for (Object entry : self.gameState.missions)
		{
			GameDatabase database = GameDatabase.getInstance();
			// Every listed mission, hidden or finished alike, is passed to saveMission.
			database.saveMission((Quest) entry);
		}
	}
}

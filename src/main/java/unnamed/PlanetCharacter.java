/*
 * Models a character met on a planet, with a name, portrait, role, faction, trust and a raw
 * relationship score. generateCharacters builds a batch of random characters. getRelationship
 * blends the raw score with the faction's standing, and that result drives both priceMultiplier
 * and the relationship tags that addTags adds alongside role and faction tags. Per-character
 * randomness comes from reseeding the shared static Random with the character's own seed, so the
 * price spread and pirate title come out the same on every call for a given character.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public final class PlanetCharacter
{
   public String name;
   public int portraitIndex;
   public int wealth;
   public int influence;
   public int fame;
   public int origin;
   public int homePlanet;
   public int role;
   public Faction faction;
   public int[] traits;
   public String customRole;
   public int trust;
   public int relationship;
   public int lastSpawn = -1;
   public int kind; /* 0 male, 1 female: picks the first-name pool */

   public static ArrayList characters;
   /**
    * Filled on the first non-pirate getRoleTitle call and then kept. Titles stay in the locale
    * that was active at that moment.
    */
   public static String[] roleTitles;

   public int seedOffset = 0;
   public int seed = (int)(GameUtil.random.nextInt());
   
   /**
    * Shared by all instances and reseeded before each use, so its results depend only on the seed
    * passed in.
    */
   public static final Random random = new Random(); 

   public PlanetCharacter()
   {
   	  this.customRole = "";
      this.kind = 0;
      this.relationship = 500;
   }

   /**
    * Always builds twenty characters. Each one gets either mainFaction or factionList[8] with even
    * odds, so factionList needs at least nine entries. wealth, influence and fame are -1, trust is
    * 3 and relationship is 250 to 749.
    */
   public static ArrayList generateCharacters(Faction mainFaction, int role, Faction[] factionList)
   {
	  int alienCount = 20;
   	  String[] surnames = ShipCatalog.surnames; 
   	  String[] alienFirstNames = ShipCatalog.femaleFirstNames; 
   	  String[] humanFirstNames = ShipCatalog.maleFirstNames; 
   	  int[] humanPortraits = { 1, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 35, 36, 38, 39, 41, 42, 44, 46, 47, 48, 49, 50, 51, 52, 54, 55, 58, 63 };
      int[] npcPortraits = { 2, 4, 15, 17, 18, 19, 20, 21, 32, 33, 34, 37, 40, 43, 45, 53, 56, 57, 59, 61, 62 };
   	  ArrayList returnVal = new ArrayList();
   	  
   	  for (int i = 0; i < alienCount; i++)
   	  {
   		   PlanetCharacter character = new PlanetCharacter();
   		   character.wealth = -1;
   		   character.influence = -1;
   		   character.fame = -1;
   		   if (GameUtil.random.nextBoolean())
   			   character.faction = mainFaction;
   		   else character.faction = factionList[8];
   		   character.trust = 3;
		   character.relationship = 250 + GameUtil.random.nextInt(500);

   		   character.role = role;
   		   character.seedOffset = GameUtil.random.nextInt(1000000);
   		   // Values 0 to 2 (three chances in five) use humanFirstNames, the humanPortraits list
   		   // and kind 0. Values 3 and 4 use alienFirstNames, npcPortraits and kind 1.
   		   int alien = GameUtil.random.nextInt(5);
		   if (alien <= 2)
   		   {
   		       // The fixed bounds 163, 189 and 136 require the name arrays to hold at least that
   		       // many entries.
   		       String firstName = (String)humanFirstNames[GameUtil.random.nextInt(163)];
   		       String lastName = (String)(surnames[GameUtil.random.nextInt(136)]);
   		       character.kind = 0;
   		       character.name = firstName + " " + lastName;
   			   character.origin = 0;
   		       character.portraitIndex = humanPortraits[GameUtil.random.nextInt(humanPortraits.length)];
   		   }
   		   else
   		   {
  			       String firstName = (String)alienFirstNames[GameUtil.random.nextInt(189)];
  			       String lastName = (String)(surnames[GameUtil.random.nextInt(136)]);
   		           character.kind = 1;
  			       character.name = firstName + " " + lastName;
   			       character.origin = 0;
   		           character.portraitIndex = npcPortraits[GameUtil.random.nextInt(npcPortraits.length)];
   		   }
   		   returnVal.add(character);
   	  }
   	  
   	  return returnVal;
   }

   /**
    * The result is 1 + |g × 0.015| + relationship/13000 − 0.025, where g is the seeded Gaussian,
    * clamped to at least 1. For example, relationship 500 with |g × 0.015| = 0.01 gives 1 + 0.01 +
    * 0.0385 − 0.025 ≈ 1.0235. Relationship 0 normally clamps to 1.
    */
   public float priceMultiplier()
   {
   	   float mult = 1;
   	   this.random.setSeed(seed);
   	   float rnd = (float)Math.abs(this.random.nextGaussian()*.015f);
   	   mult += rnd;
   	   float value = getRelationship() / 1000f;
   	   mult += (value / 13f) - .025f;
   	   return Math.max(1f, mult);
   }

   /**
    * A fixed-standing faction counts as standing 10. The raw score is scaled by (standing/500 +
    * 1)/2 and clamped to 0 to 1000. For example, relationship 600 at standing 0 gives a factor of
    * 0.5 and a result of 300. At fixed standing the factor is 0.51.
    */
   public int getRelationship()
   {
   	   float factionBonus = faction.hasFixedStanding() ? 10f : faction.standing;
   	   factionBonus = (factionBonus / 500f + 1) / 2f;
   	   int relationBonus = (int)(relationship * factionBonus);
   	   if (relationBonus < 0)
   		   relationBonus = 0;
   	   if (relationBonus > 1000)
   		   relationBonus = 1000;
   	   return relationBonus;
   }

   public String getRoleTitle()
   {
	  String[] pirateTitles;
	  int pirateCount = 5;
      // Role 8 rebuilds the five pirate strings on every call and picks one with the seeded
      // Random, so a character keeps the same title. roleTitles[8] is never reached.
      if (role == 8)
      {
    	 pirateTitles = new String[pirateCount];
       	 GameContext res = GameController.resources;
       	 pirateTitles[0] = res.activity.getString(R.string.ui_planet_character_role_title_pirate1);
       	 pirateTitles[1] = res.activity.getString(R.string.ui_planet_character_role_title_pirate2);
       	 pirateTitles[2] = res.activity.getString(R.string.ui_planet_character_role_title_pirate3);
       	 pirateTitles[3] = res.activity.getString(R.string.ui_planet_character_role_title_pirate4);
       	 pirateTitles[4] = res.activity.getString(R.string.ui_planet_character_role_title_pirate5);
         
   		 this.random.setSeed(seed);
         String returnVal = pirateTitles[this.random.nextInt(pirateCount)];
         return returnVal;
      }
      
      if (roleTitles == null)
      {
       	 GameContext res = GameController.resources;
       	 roleTitles = new String[21];
       	 roleTitles[0] = res.activity.getString(R.string.ui_planet_character_role_title_patron);
       	 roleTitles[1] = res.activity.getString(R.string.ui_planet_character_role_title_captain_poor);
       	 roleTitles[2] = res.activity.getString(R.string.ui_planet_character_role_title_captain_successful);
       	 roleTitles[3] = res.activity.getString(R.string.ui_planet_character_role_title_trader);
       	 roleTitles[4] = res.activity.getString(R.string.ui_planet_character_role_title_explorer);
       	 roleTitles[5] = res.activity.getString(R.string.ui_planet_character_role_title_worker);
       	 roleTitles[6] = res.activity.getString(R.string.ui_planet_character_role_title_factionrep);
       	 roleTitles[7] = res.activity.getString(R.string.ui_planet_character_role_title_drunkard);
       	 roleTitles[8] = res.activity.getString(R.string.ui_planet_character_role_title_pirate1);
       	 roleTitles[9] = res.activity.getString(R.string.ui_planet_character_role_title_scientist);
       	 roleTitles[10] = res.activity.getString(R.string.ui_planet_character_role_title_theo);
       	 roleTitles[11] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[12] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[13] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[14] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[15] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[16] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[17] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[18] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[19] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
       	 roleTitles[20] = res.activity.getString(R.string.ui_planet_character_role_title_unknown);
      }
       
      // Roles outside 0 to 20 throw ArrayIndexOutOfBoundsException.
      return roleTitles[role];
   }

   /**
    * For example, role 3 with a getRelationship of 450 adds role-any, role-notdrunkard,
    * role-trader, role-captain and relationship-positive. Roles above 12 and faction game ids
    * outside 0 to 7 add no specific tag.
    */
   public void addTags(HashSet tags)
   {
	   tags.add("role-any");
   	   if (customRole != null && customRole.length() > 0)
   	      tags.add(customRole);
   	   if (role != 7)
   	      tags.add("role-notdrunkard");
   	   switch (role)
   	   {
   	   case 0: tags.add("role-patron"); break; 
   	   case 1: tags.add("role-captain-poor"); tags.add("role-captain"); break; 
   	   case 2: tags.add("role-captain-successful"); tags.add("role-captain"); break; 
   	   case 3: tags.add("role-trader"); tags.add("role-captain"); break; 
   	   case 4: tags.add("role-explorer"); tags.add("role-captain"); break; 
   	   case 5: tags.add("role-worker"); break; 
   	   case 6: tags.add("role-factionrep"); break; 
   	   case 7: tags.add("role-drunkard"); break; 
   	   case 8: tags.add("role-pirate"); tags.add("role-captain"); break; 
   	   case 9: tags.add("role-scientist"); break; 
   	   case 10: tags.add("role-theo"); break; 
   	   case 11: tags.add("role-irohaem"); break; 
   	   case 12: tags.add("role-quilentya"); break; 
   	   }
   	   int playerRelation = getRelationship();
   	   // The bands are below 200, 200 to 399, 400 to 799, and 800 or more.
   	   if (playerRelation < 200)
   		   tags.add("relationship-verynegative");
   	   else if (playerRelation < 400)
   		   tags.add("relationship-negative");
   	   else if (playerRelation < 800)
   		   tags.add("relationship-positive");
   	   else
   		   tags.add("relationship-verypositive");
       switch (faction.gameId)
       {
          case 0: tags.add("faction-player"); break;
          case 1: tags.add("faction-independent"); break;
          case 2: tags.add("faction-fer"); break;
          case 3: tags.add("faction-ta"); break;
          case 4: tags.add("faction-osc"); break;
          case 5: tags.add("faction-pirate"); break;
          case 6: tags.add("faction-irohaem"); break;
          case 7: tags.add("faction-quilentya"); break;
       }
   }

   /**
    * The raw score is capped at 800 for fixed-standing factions and 1000 otherwise, with a floor
    * of 10. For example, 790 plus 50 under a fixed faction becomes 800.
    */
   public void adjustRelationship(int amount)
   {
   	   relationship += amount;
   	   int maximum = faction.hasFixedStanding() ? 800 : 1000;
   	   if (relationship > maximum)
   		   relationship = maximum;
   	   if (relationship < 10)
   		   relationship = 10;
   }
}

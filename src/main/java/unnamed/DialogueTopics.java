/*
 * Builds and queries a table of conversation topics, each with the lines a character may say about
 * it. populateTopics creates the two shared maps, fills topicLines (entry → map from tag set to
 * candidate lines) through inline blocks and the add*Topic methods, and then indexes every entry
 * by category in topicsByKey. pickTopicLines and pickLine read topicLines: each tag set is scored
 * against a speaker's modifiers, the best positive set wins, and a Random seeded from the speaker
 * picks one line from that set's list. Everything depends on populateTopics having run first,
 * because both fields stay null until it assigns them.
 */
package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;
import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Holds no state besides the two maps. Each instance needs its own populateTopics call before
 * pickTopicLines, pickLine or getTopicByKey are used.
 */
public final class DialogueTopics
{
	/**
	 * After populateTopics, a HashMap from each ChoiceEntry to its own HashMap of tag set →
	 * candidate lines. The field is declared Object, so every use casts it. It is null until
	 * populateTopics runs, so an add*Topic call made before then throws a NullPointerException on
	 * its final put.
	 */
	public Object topicLines;
	/**
	 * After populateTopics, a HashMap from each entry's category to the entry. getTopicByKey
	 * reads it, and the strings passed there, such as "planet", must match a category.
	 */
	public Object topicsByKey;
	
	/**
	 * Builds the "subsystems" topic. A set starting with "role-captain-poor" goes to a helper
	 * together with one line, and the set the helper returns then receives four more plain role
	 * tags and gets its own one-line list. With one line per list, pickLine's r.nextInt(1) is
	 * always 0, so the seed never changes which line a speaker gets.
	 */
	public void addSubsystemsTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_subsystems);
		final ChoiceEntry t = new ChoiceEntry(false, false, desc, "subsystems");
		
		// The key set lists the tags that unlock a list. pickLine scores every key in this map
		// against the speaker's modifiers and draws only from the winning key's list.
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();

		HashSet<String> set = new HashSet<>();
		set.add("role-captain-poor");
		{
			final ArrayList<String> list = new ArrayList<>();
			// The return value replaces set, and the four adds below go into the returned object.
			// If the helper returned the set it had just stored as a key, those adds would change
			// a HashSet already used as a key, so its hash would no longer match its bucket and
			// lines.get in pickLine could miss it.
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_subsystems_captain_poor), lines, set, list);
			set.add("role-captain-successful");
			set.add("role-trader");
			set.add("role-explorer");
			set.add("role-pirate");

			final ArrayList<String> list2 = new ArrayList<>();
			list2.add(activity.getString(R.string.chat_dialogue_subsystems_captain_successful));
			// Worked score: if this set holds the five plain role tags, a speaker whose modifiers
			// contain "role-trader" and "role-pirate" scores 2. Each plain tag that is present
			// adds one, and a plain tag that is absent costs nothing.
			lines.put(set, list2);
		}
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "tradedeal" as one long chain. Each step fills a list through addThreeStrings or
	 * addTwoStrings, hands the current set and list to a helper, and carries on with the set (and
	 * sometimes the list) that the helper returns. The last pair is stored by the explicit put at
	 * the end. The early levels forbid both named factions with "^", and the later levels require
	 * one faction with "!" plus one trade tag.
	 */
	public void addTradeDealsTopic(final MeisterActivity activity)
	{
		final ChoiceEntry t = new ChoiceEntry(false, false, "Trade Deals", "tradedeal");

		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		HashSet<String> set = new HashSet<String>();
		set.add("role-any");
		set.add("^faction-irohaem");
		set.add("^faction-quilentya");
		// Worked score: modifiers {"role-any", "trade-neutral"} score 2 on this set. If the
		// modifiers also contain "faction-irohaem", the forbidden tag sets the score to -999999.
		// Whatever order the HashSet yields its tags in, at most three +1s can follow, so the
		// total stays below zero and the set cannot win.
		set.add("trade-neutral");

		ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_neutraltrade1, list, R.string.chat_dialogue_tradecentre_neutraltrade2, R.string.chat_dialogue_tradecentre_neutraltrade3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_neutraltrade4, list, R.string.chat_dialogue_tradecentre_neutraltrade5, R.string.chat_dialogue_tradecentre_neutraltrade6);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_neutraltrade7, list, R.string.chat_dialogue_tradecentre_neutraltrade8, R.string.chat_dialogue_tradecentre_neutraltrade9);
		// The result replaces set, and the four tags below, including "trade-positive" in place of
		// "trade-neutral", go into that returned object rather than the one the helper received.
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_tradecentre_neutraltrade10), lines, set, list);
		set.add("role-any");
		set.add("^faction-irohaem");
		set.add("^faction-quilentya");
		set.add("trade-positive");

		ArrayList<String> list2 = new ArrayList<String>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_goodtrade1, list2, R.string.chat_dialogue_tradecentre_goodtrade2, R.string.chat_dialogue_tradecentre_goodtrade3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_goodtrade4, list2, R.string.chat_dialogue_tradecentre_goodtrade5, R.string.chat_dialogue_tradecentre_goodtrade6);

		// The two strings passed to mapSetToListAndNewSet and the two passed to
		// addTwoToSetAndNewList together repeat the pattern of the neutral and positive levels:
		// "role-any", both "^faction" tags and one trade tag. A set that carries them follows
		// pickLine's prefix rule like the sets built by hand.
		HashSet<String> set2 = UiHelpers.mapSetToListAndNewSet(lines, set, list2, "role-any", "^faction-irohaem");
		ArrayList<String> list3 = UiHelpers.addTwoToSetAndNewList(set2, "^faction-quilentya", "trade-verypositive");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_verygoodtrade1, list3, R.string.chat_dialogue_tradecentre_verygoodtrade2, R.string.chat_dialogue_tradecentre_verygoodtrade3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_verygoodtrade4, list3, R.string.chat_dialogue_tradecentre_verygoodtrade5, R.string.chat_dialogue_tradecentre_verygoodtrade6);
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_verygoodtrade7, list3, R.string.chat_dialogue_tradecentre_verygoodtrade8);

		// Same hand-off as the step before. The filled very-positive list is passed with the
		// current set, and the chain then continues with "trade-negative".
		HashSet<String> set3 = UiHelpers.mapSetToListAndNewSet(lines, set2, list3, "role-any", "^faction-irohaem");
		ArrayList<String> list4 = UiHelpers.addTwoToSetAndNewList(set3, "^faction-quilentya", "trade-negative");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_badtrade1, list4, R.string.chat_dialogue_tradecentre_badtrade2, R.string.chat_dialogue_tradecentre_badtrade3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_badtrade4, list4, R.string.chat_dialogue_tradecentre_badtrade5, R.string.chat_dialogue_tradecentre_badtrade6);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_badtrade7, list4, R.string.chat_dialogue_tradecentre_badtrade8, R.string.chat_dialogue_tradecentre_badtrade9);
		// The set returned here receives the "trade-verynegative" group below by direct adds, so
		// it has to be a different object from the key the helper has just stored.
		set3 = UiHelpers.addToListAndMap(list4, activity.getString(R.string.chat_dialogue_tradecentre_badtrade10), lines, set3, list4);
		set3.add("role-any");
		set3.add("^faction-irohaem");
		set3.add("^faction-quilentya");
		set3.add("trade-verynegative");
		
		ArrayList<String> list5 = new ArrayList<String>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_verybadtrade1,
				list5, R.string.chat_dialogue_tradecentre_verybadtrade2, R.string.chat_dialogue_tradecentre_verybadtrade3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_verybadtrade4,
				list5, R.string.chat_dialogue_tradecentre_verybadtrade5, R.string.chat_dialogue_tradecentre_verybadtrade6);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_verybadtrade7,
				list5, R.string.chat_dialogue_tradecentre_verybadtrade8, R.string.chat_dialogue_tradecentre_verybadtrade9);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_verybadtrade10,
				list5, R.string.chat_dialogue_tradecentre_verybadtrade11, R.string.chat_dialogue_tradecentre_verybadtrade12);
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_verybadtrade13,
				list5, R.string.chat_dialogue_tradecentre_verybadtrade14);

		// From here each step passes a "!" faction tag, which pickLine treats as required. A
		// speaker lacking "faction-irohaem" gets -999999 from a set holding "!faction-irohaem",
		// however many of its other tags match.
		HashSet<String> set4 = UiHelpers.mapSetToListAndNewSet(lines, set3, list5, "role-any", "!faction-irohaem");
		// Each pair of steps passes "!faction-irohaem" and then "!faction-quilentya" with the same
		// trade tag. This gives a faction-specific variant for every level from
		// "trade-verypositive" down to "trade-verynegative", and each variant has two lines.
		ArrayList<String> list6 = UiHelpers.addToSetAndList(set4, "trade-verypositive");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_irohaem_verygoodtrade1,
				list6, R.string.chat_dialogue_tradecentre_irohaem_verygoodtrade2);

		// Worked score: modifiers {"role-any", "faction-quilentya", "trade-verypositive"} score 3
		// on a set holding "role-any", "!faction-quilentya" and "trade-verypositive". The same
		// modifiers score 1 on the general very-positive set, because "^faction-quilentya" drops
		// that set below zero. So the score does not decide between the two.
		HashSet<String> set5 = UiHelpers.mapSetToListAndNewSet(lines, set4, list6, "role-any", "!faction-quilentya");
		ArrayList<String> list7 = UiHelpers.addToSetAndList(set5, "trade-verypositive");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_quilentya_verygoodtrade1,
				list7, R.string.chat_dialogue_tradecentre_quilentya_verygoodtrade2);

		HashSet<String> set6 = UiHelpers.mapSetToListAndNewSet(lines, set5, list7, "role-any", "!faction-irohaem");
		ArrayList<String> list8 = UiHelpers.addToSetAndList(set6, "trade-positive");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_irohaem_goodtrade1,
				list8, R.string.chat_dialogue_tradecentre_irohaem_goodtrade2);

		HashSet<String> set7 = UiHelpers.mapSetToListAndNewSet(lines, set6, list8, "role-any", "!faction-quilentya");
		ArrayList<String> list9 = UiHelpers.addToSetAndList(set7, "trade-positive");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_quilentya_goodtrade1,
				list9, R.string.chat_dialogue_tradecentre_quilentya_goodtrade2);

		HashSet<String> set8 = UiHelpers.mapSetToListAndNewSet(lines, set7, list9, "role-any", "!faction-irohaem");
		ArrayList<String> list10 = UiHelpers.addToSetAndList(set8, "trade-neutral");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_irohaem_neutraltrade1,
				list10, R.string.chat_dialogue_tradecentre_irohaem_neutraltrade2);

		HashSet<String> set9 = UiHelpers.mapSetToListAndNewSet(lines, set8, list10, "role-any", "!faction-quilentya");
		ArrayList<String> list11 = UiHelpers.addToSetAndList(set9, "trade-neutral");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_quilentya_neutraltrade1,
				list11, R.string.chat_dialogue_tradecentre_quilentya_neutraltrade2);

		HashSet<String> set10 = UiHelpers.mapSetToListAndNewSet(lines, set9, list11, "role-any", "!faction-irohaem");
		ArrayList<String> list12 = UiHelpers.addToSetAndList(set10, "trade-negative");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_irohaem_badtrade1,
				list12, R.string.chat_dialogue_tradecentre_irohaem_badtrade2);

		HashSet<String> set11 = UiHelpers.mapSetToListAndNewSet(lines, set10, list12, "role-any", "!faction-quilentya");
		ArrayList<String> list13 = UiHelpers.addToSetAndList(set11, "trade-negative");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_quilentya_badtrade1,
				list13, R.string.chat_dialogue_tradecentre_quilentya_badtrade2);

		HashSet<String> set12 = UiHelpers.mapSetToListAndNewSet(lines, set11, list13, "role-any", "!faction-irohaem");
		ArrayList<String> list14 = UiHelpers.addToSetAndList(set12, "trade-verynegative");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_irohaem_verybadtrade1,
				list14, R.string.chat_dialogue_tradecentre_irohaem_verybadtrade2);

		HashSet<String> set13 = UiHelpers.mapSetToListAndNewSet(lines, set12, list14, "role-any", "!faction-quilentya");
		ArrayList<String> list15 = UiHelpers.addToSetAndList(set13, "trade-verynegative");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_quilentya_verybadtrade1,
				list15, R.string.chat_dialogue_tradecentre_quilentya_verybadtrade2);
		// Only the final set and list are stored by this direct put. Every earlier pair was handed
		// to a helper together with lines.
		lines.put(set13, list15);

		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "tradegreetings" with the same chain pattern as the trade deals, keyed on
	 * "relationship-*" tags instead of "trade-*". General sets forbid "faction-irohaem" and
	 * "faction-quilentya" with "^", and the later faction-specific steps require one of them with
	 * "!". The description is a literal string, not a resource.
	 */
	public void addTradeGreetingsTopic(final MeisterActivity activity)
	{
		final ChoiceEntry t = new ChoiceEntry(false, false, "Trade Greetings", "tradegreetings");

		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();

		HashSet<String> set = new HashSet<String>();
		set.add("role-any");
		set.add("^faction-irohaem");
		set.add("^faction-quilentya");
		// Worked score: modifiers {"role-any", "relationship-positive"} score 2 on this set.
		// Adding "faction-quilentya" to those modifiers drops the set below zero, because
		// "^faction-quilentya" is a forbidden tag.
		set.add("relationship-positive");

		ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive1,
				list, R.string.chat_dialogue_tradecentre_greetings_positive2, R.string.chat_dialogue_tradecentre_greetings_positive3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive4,
				list, R.string.chat_dialogue_tradecentre_greetings_positive5, R.string.chat_dialogue_tradecentre_greetings_positive6);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive7,
				list, R.string.chat_dialogue_tradecentre_greetings_positive8, R.string.chat_dialogue_tradecentre_greetings_positive9);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive10,
				list, R.string.chat_dialogue_tradecentre_greetings_positive11, R.string.chat_dialogue_tradecentre_greetings_positive12);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive13,
				list, R.string.chat_dialogue_tradecentre_greetings_positive14, R.string.chat_dialogue_tradecentre_greetings_positive15);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive16,
				list, R.string.chat_dialogue_tradecentre_greetings_positive17, R.string.chat_dialogue_tradecentre_greetings_positive18);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive19,
				list, R.string.chat_dialogue_tradecentre_greetings_positive20, R.string.chat_dialogue_tradecentre_greetings_positive21);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive22,
				list, R.string.chat_dialogue_tradecentre_greetings_positive23, R.string.chat_dialogue_tradecentre_greetings_positive24);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive25,
				list, R.string.chat_dialogue_tradecentre_greetings_positive26, R.string.chat_dialogue_tradecentre_greetings_positive27);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive28,
				list, R.string.chat_dialogue_tradecentre_greetings_positive29, R.string.chat_dialogue_tradecentre_greetings_positive30);
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_greetings_positive31,
				list, R.string.chat_dialogue_tradecentre_greetings_positive32);

		// The general level sets differ only in their relationship tag, so a speaker whose
		// modifiers hold several relationship tags at once would tie across sets. pickLine keeps
		// whichever tied set the HashMap yields first.
		HashSet<String> set2 = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-any", "^faction-irohaem");
		ArrayList<String> list2 = UiHelpers.addTwoToSetAndNewList(set2, "^faction-quilentya", "relationship-verypositive");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_verypositive1,
				list2, R.string.chat_dialogue_tradecentre_greetings_verypositive2, R.string.chat_dialogue_tradecentre_greetings_verypositive3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_verypositive4,
				list2, R.string.chat_dialogue_tradecentre_greetings_verypositive5, R.string.chat_dialogue_tradecentre_greetings_verypositive6);
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_greetings_verypositive7,
				list2, R.string.chat_dialogue_tradecentre_greetings_verypositive8);

		HashSet<String> set3 = UiHelpers.mapSetToListAndNewSet(lines, set2, list2, "role-any", "^faction-irohaem");
		ArrayList<String> list3 = UiHelpers.addTwoToSetAndNewList(set3, "^faction-quilentya", "relationship-negative");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_negative1,
				list3, R.string.chat_dialogue_tradecentre_greetings_negative2, R.string.chat_dialogue_tradecentre_greetings_negative3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_negative4,
				list3, R.string.chat_dialogue_tradecentre_greetings_negative5, R.string.chat_dialogue_tradecentre_greetings_negative6);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_negative7,
				list3, R.string.chat_dialogue_tradecentre_greetings_negative8, R.string.chat_dialogue_tradecentre_greetings_negative9);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_negative10,
				list3, R.string.chat_dialogue_tradecentre_greetings_negative11, R.string.chat_dialogue_tradecentre_greetings_negative12);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tradecentre_greetings_negative13,
				list3, R.string.chat_dialogue_tradecentre_greetings_negative14, R.string.chat_dialogue_tradecentre_greetings_negative15);
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_greetings_negative16,
				list3, R.string.chat_dialogue_tradecentre_greetings_negative17);

		HashSet<String> set4 = UiHelpers.mapSetToListAndNewSet(lines, set3, list3, "role-any", "^faction-irohaem");
		ArrayList<String> list4 = UiHelpers.addTwoToSetAndNewList(set4, "^faction-quilentya", "relationship-verynegative");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_verynegative1,
				list4, R.string.chat_dialogue_greetings_verynegative2, R.string.chat_dialogue_greetings_verynegative3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_verynegative4,
				list4, R.string.chat_dialogue_greetings_verynegative5, R.string.chat_dialogue_greetings_verynegative6);
		// The returned set is used straight away as the target of addThreeToSetAndNewList, so it
		// must not be the key just stored. Otherwise the three tags would change a key already in
		// lines.
		set4 = UiHelpers.addToListAndMap(list4, activity.getString(R.string.chat_dialogue_greetings_verynegative7), lines, set4, list4);

		// "!faction-irohaem" makes this a required-faction variant. A speaker without that faction
		// cannot reach its single line, whatever their relationship tag.
		ArrayList<String> list5 = UiHelpers.addThreeToSetAndNewList(set4, "role-any", "!faction-irohaem", "relationship-verypositive");
		set4 = UiHelpers.addToListAndMap(list5, activity.getString(R.string.chat_dialogue_tradecentre_greetings_irohaem_verypositive1), lines, set4, list5);

		ArrayList<String> list6 = UiHelpers.addThreeToSetAndNewList(set4, "role-any", "!faction-quilentya", "relationship-verypositive");
		set4 = UiHelpers.addToListAndMap(list6, activity.getString(R.string.chat_dialogue_tradecentre_greetings_quilentya_verypositive1), lines, set4, list6);

		ArrayList<String> list7 = UiHelpers.addThreeToSetAndNewList(set4, "role-any", "!faction-irohaem", "relationship-positive");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_greetings_irohaem_positive1,
				list7, R.string.chat_dialogue_tradecentre_greetings_irohaem_positive2);

		// setA and the names that follow only rename the current set. The hand-off is the same as
		// in the numbered steps above: store the pair, then carry on with the returned set.
		HashSet<String> setA = UiHelpers.mapSetToListAndNewSet(lines, set4, list7, "role-any", "!faction-quilentya");
		ArrayList<String> listA = UiHelpers.addToSetAndList(setA, "relationship-positive");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_greetings_quilentya_positive1,
				listA, R.string.chat_dialogue_tradecentre_greetings_quilentya_positive2);

		HashSet<String> setB = UiHelpers.mapSetToListAndNewSet(lines, setA, listA, "role-any", "!faction-irohaem");
		ArrayList<String> listB = UiHelpers.addToSetAndList(setB, "relationship-negative");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_greetings_irohaem_negative1,
				listB, R.string.chat_dialogue_tradecentre_greetings_irohaem_negative2);

		HashSet<String> setC = UiHelpers.mapSetToListAndNewSet(lines, setB, listB, "role-any", "!faction-quilentya");
		ArrayList<String> listC = UiHelpers.addToSetAndList(setC, "relationship-negative");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_tradecentre_greetings_quilentya_negative1,
				listC, R.string.chat_dialogue_tradecentre_greetings_quilentya_negative2);

		HashSet<String> setD = UiHelpers.mapSetToListAndNewSet(lines, setC, listC, "role-any", "!faction-irohaem");
		ArrayList<String> listD = UiHelpers.addToSetAndList(setD, "relationship-verynegative");
		// setE is the set returned after the irohaem very-negative line is handed over. The
		// quilentya variant that follows is built on it, and the explicit put at the end stores
		// it.
		HashSet<String> setE = UiHelpers.addToListAndMap(listD, activity.getString(R.string.chat_dialogue_tradecentre_greetings_irohaem_verynegative1), lines, setD, listD);

		ArrayList<String> listE = UiHelpers.addThreeToSetAndNewList(setE, "role-any", "!faction-quilentya", "relationship-verynegative");
		// A one-line list. pickLine's r.nextInt(1) always returns 0, so every speaker who reaches
		// this set gets this exact line.
		listE.add(activity.getString(R.string.chat_dialogue_tradecentre_greetings_quilentya_verynegative1));
		lines.put(setE, listE);

		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Registers five separate topics (trading, exploring, salvaging, pirating, surveying). Each
	 * has one set of the same five plain role tags and a single line. The locals set, list and
	 * lines are reused, and each is given a new object before reuse, so one block never writes
	 * into a map or list already stored for another topic.
	 */
	public void addTradingTopics(final MeisterActivity activity)
	{
		HashSet<String> set;
		ArrayList<String> list;
		final String desc1 = activity.getString(R.string.chat_dialogue_topic_trading);
		final ChoiceEntry t1 = new ChoiceEntry(false, false, desc1, "trading");
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		set = new HashSet<String>();
		set.add("role-captain-poor");
		set.add("role-captain-successful");
		set.add("role-trader");
		set.add("role-explorer");
		set.add("role-pirate");
		list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_trading));
		// Any speaker holding at least one of the five role tags scores at least 1 and gets the
		// single line. A speaker with none scores 0 on the only set, topicSet stays null, pickLine
		// returns null, and pickTopicLines leaves the topic out.
		lines.put(set, list);
		((HashMap) topicLines).put(t1, lines);
		
		final String desc2 = activity.getString(R.string.chat_dialogue_topic_exploring);
		final ChoiceEntry t2 = new ChoiceEntry(false, false, desc2, "exploring");
		// The fresh map matters. The set built next is equal to the one above (the same five
		// strings), so putting it into the old map would replace the trading line instead of
		// adding a second topic.
		lines = new HashMap<>();
		set = new HashSet<String>();
		set.add("role-captain-poor");
		set.add("role-captain-successful");
		set.add("role-trader");
		set.add("role-explorer");
		set.add("role-pirate");
		list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_exploring));
		lines.put(set, list);
		((HashMap) topicLines).put(t2, lines);
		
		final String desc10 = activity.getString(R.string.chat_dialogue_topic_salvaging);
		final ChoiceEntry t10 = new ChoiceEntry(false, false, desc10, "salvaging");
		// A new map again, for the same reason: each topic's map needs its own key for the
		// identical five-tag set.
		lines = new HashMap<>();
		set = new HashSet<String>();
		set.add("role-captain-poor");
		set.add("role-captain-successful");
		set.add("role-trader");
		set.add("role-explorer");
		set.add("role-pirate");
		list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_salvaging));
		lines.put(set, list);
		((HashMap) topicLines).put(t10, lines);
		
		final String desc97 = activity.getString(R.string.chat_dialogue_topic_pirating);
		final ChoiceEntry t97 = new ChoiceEntry(false, false, desc97, "pirating");
		lines = new HashMap<>();
		set = new HashSet<String>();
		set.add("role-captain-poor");
		set.add("role-captain-successful");
		set.add("role-trader");
		set.add("role-explorer");
		set.add("role-pirate");
		list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_pirating));
		lines.put(set, list);
		((HashMap) topicLines).put(t97, lines);
		
		final String desc14 = activity.getString(R.string.chat_dialogue_topic_survey);
		final ChoiceEntry t14 = new ChoiceEntry(false, false, desc14, "surveying");
		lines = new HashMap<>();
		set = new HashSet<String>();
		set.add("role-captain-poor");
		set.add("role-captain-successful");
		set.add("role-trader");
		set.add("role-explorer");
		set.add("role-pirate");
		list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_survey));
		lines.put(set, list);
		((HashMap) topicLines).put(t14, lines);
	}

	/**
	 * Builds "triumvirs" from required tags only, pairing a drunkard tag with a faction tag. Each
	 * set therefore applies to one kind of speaker in one faction. The final
	 * "faction-osc"/"faction-fer" step uses plain tags, which only add score next to the required
	 * one.
	 */
	public void addTriumvirsTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_triumvirs);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "triumvirs");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		// Both tags carry "!", so a set holding them scores 2 only when the modifiers contain
		// "role-notdrunkard" and "faction-ta". It scores below zero otherwise.
		HashSet<String> set = UiHelpers.newSetOfTwo("!role-notdrunkard", "!faction-ta");

		ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_triumvirs_ta1, list, R.string.chat_dialogue_triumvirs_ta2, R.string.chat_dialogue_triumvirs_ta3);
		// The filled TA list is stored with the current set, and the chain continues with the set
		// for the drunkard TA variant.
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!role-drunkard", "!faction-ta");
		
		list = new ArrayList<String>();
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_triumvirs_ta_drunk), lines, set, list);
		list = UiHelpers.addTwoToSetAndNewList(set, "!role-notdrunkard", "!faction-independent");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_triumvirs_indy1, list, R.string.chat_dialogue_triumvirs_indy2, R.string.chat_dialogue_triumvirs_indy3);

		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!role-notdrunkard", "faction-osc");
		// "faction-fer" is plain, so the final set only needs the required drunkard tag. Speakers
		// in "faction-osc" or "faction-fer" each add one to the score rather than being gated.
		list = UiHelpers.addToSetAndList(set, "faction-fer");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_triumvirs_oscfer1, list, R.string.chat_dialogue_triumvirs_oscfer2, R.string.chat_dialogue_triumvirs_oscfer3);
		list.add(activity.getString(R.string.chat_dialogue_triumvirs_oscfer4));
		// The four-line list is stored under the final set directly, closing the chain.
		lines.put(set, list);

		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "upgrades" from two independent parts: a helper chain starting at
	 * {"role-captain-poor"}, and a separate {"role-explorer"} set. All tags are plain. A speaker
	 * holding tags from both parts scores on each, and pickLine breaks equal scores by HashMap
	 * iteration order, because only a strictly higher score replaces best.
	 */
	public void addShipUpgradesTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_shipupgrades);
		final ChoiceEntry t = new ChoiceEntry(false, false, desc, "upgrades");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();

		HashSet<String> set = new HashSet<String>();
		set.add("role-captain-poor");

		ArrayList<String> list = new ArrayList<>();
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_shipupgrades_captainpoor_1, list, R.string.chat_dialogue_shipupgrades_captainpoor_2);
		// The poor-captain list is handed over with the current set, and "role-captain-successful"
		// and "role-trader" go to the helper for the next set, which also gets "role-pirate"
		// below.
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-captain-successful", "role-trader");
		list = UiHelpers.addToSetAndList(set, "role-pirate");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_shipupgrades_captainsuccessful_1, list, R.string.chat_dialogue_shipupgrades_captainsuccessful_2, R.string.chat_dialogue_shipupgrades_captainsuccessful_3);
		lines.put(set, list);
		
		// The explorer set is a new object stored directly, so nothing in the chain above can
		// change it.
		final HashSet<String> sc = new HashSet<>();
		sc.add("role-explorer");
		final ArrayList<String> lst = new ArrayList<>();
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_shipupgrades_explorer_1, lst, R.string.chat_dialogue_shipupgrades_explorer_2);
		lines.put(sc, lst);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * For every enabled entry in topicLines, asks pickLine for one line with forcedSeed -1, so the
	 * entry's own seed choice applies. The result maps entry → line. Entries for which pickLine
	 * returns null are absent from the result, not mapped to null. A new map is built on each
	 * call, so callers may keep or change it without affecting later calls.
	 */
	public HashMap pickTopicLines(final HashSet<String> modifiers, final PlanetCharacter planetC, final HashMap<String, Integer> topicPrioritiesByTopic)
	{
		final HashMap<ChoiceEntry, String> ret = new HashMap<ChoiceEntry, String>();
		
		// keySet is a live view of topicLines. pickLine only reads topicLines, so the map does not
		// change during this loop.
		final Set<ChoiceEntry> keys = ((HashMap) topicLines).keySet();
		for(final ChoiceEntry c : keys)
		{
			// Disabled entries are skipped before any scoring. pickLine has no such check of its
			// own, so a direct call for a disabled entry still returns a line.
			if (!c.enabled)
				continue;
			
			// For the "random" entry, pickLine draws from the "planet" lines, but the result is
			// still filed under the "random" entry here, because c in this loop is never
			// reassigned.
			final String line = pickLine(c, modifiers, planetC, -1, topicPrioritiesByTopic);
			if (line != null)
				ret.put(c, line);
		}
		
		return ret;
	}

	/**
	 * Picks one line of entry c for a speaker. It scores each tag set against modifiers, keeps the
	 * highest score above zero, and draws from that set's list with a Random seeded from
	 * forcedSeed or planetC. It returns null when no set scores above zero or the winner's list is
	 * empty. After the "random" swap, c must be a key of topicLines, or lines below is null and
	 * the loop throws a NullPointerException.
	 */
	public String pickLine(ChoiceEntry c, final Set<String> modifiers, final PlanetCharacter planetC, final int forcedSeed, final HashMap<String, Integer> topicPrioritiesByTopic)
	{
		// equals is called on category, so an entry whose category is null would throw here.
		if (c.category.equals("random"))
		{
			GameUtil.random.nextInt(5);
			// Only the local parameter is reassigned. pickTopicLines keeps its own reference and
			// files the result under the "random" entry. From here on, the seed choice below uses
			// the "planet" entry's revealOnMention flag.
			c = getTopicByKey("planet");
		}
		
		// The cast is unchecked. Every value put into topicLines by this class is such a map,
		// including the empty one stored for "random".
		final HashMap<Set<String>, ArrayList<String>> lines = (HashMap<Set<String>, ArrayList<String>>) ((HashMap) topicLines).get(c);
		
		// best starts at 0, so only a strictly positive score can select a set. An empty set, or
		// one holding only "^" tags, scores 0 at most and is never chosen.
		int best = 0;
		Set<String> topicSet = null;
		
		// "!" marks a required tag, "^" a forbidden one; plain tags only add to the score
		for(final Set<String> set : lines.keySet())
		{
			// The score starts again from zero for each set, so a penalty in one set never affects
			// another.
			int score = 0;
			// Each tag is judged on its own against modifiers. The prefix is stripped first, so
			// the modifiers are expected to hold bare tags such as "role-trader", never
			// "!role-trader".
			for(String s : set)
			{
				final boolean required;
				final boolean forbidden;
				if (s.startsWith("!"))
				{
					required = true;
					forbidden = false;
					s = s.substring(1);
				}
				else if (s.startsWith("^"))
				{
					required = false;
					forbidden = true;
					s = s.substring(1);
				}
				else
				{
					required = false;
					forbidden = false;
				}
				
				// Four outcomes. A tag that is present and plain or required adds 1. A tag that is
				// present and forbidden sets the penalty. A tag that is absent and required sets
				// the penalty. A tag that is absent and plain or forbidden changes nothing.
				if (modifiers.contains(s))
				{
					if (!forbidden)
					{
						score++;
						// continue skips the penalty assignment below, so only the two failing
						// cases ever reach it.
						continue;
					}
				}
				else if (!required)
				{
					// An absent plain or forbidden tag neither helps nor hurts, which is why plain
					// tags such as "role-pirate" act as optional bonuses.
					continue;
				}
				// The penalty overwrites the score, and the loop goes on. Worked:
				// {"!planet-cantar1", "role-notdrunkard"} against {"planet-earth",
				// "role-notdrunkard"} ends at -999998 if the required tag comes first, or -999999
				// if the +1 comes first. Either way it is far below zero, because no set holds
				// enough tags to climb back.
				score = -999999;
			}
			
			// The strict > keeps the first of several equal-scoring sets in HashMap iteration
			// order. A later set with the same score does not replace it.
			if (score > best)
			{
				best = score;
				topicSet = set;
			}
		}
		
		// Reached when every set scored zero or less, for example when the speaker holds none of
		// the plain tags and fails a required one in the rest.
		if (topicSet == null)
			return null;
		
		// The winning key is looked up again. A key set changed after it was put would hash
		// differently, and this get could then return null, which the next check turns into a null
		// result.
		final ArrayList<String> possibleLines = lines.get(topicSet);
		// An empty list is rejected before drawing, because r.nextInt(0) would throw an
		// IllegalArgumentException.
		if (possibleLines == null || possibleLines.size() <= 0)
			return null;
		
		// A new generator per call, so drawing here never advances GameUtil.random or any shared
		// generator, and the same seed always repeats the same index.
		final Random r = new Random();
		// -1 means "no forced seed". In that case, entries with revealOnMention set use
		// planetC.seedOffset and the rest use planetC.seed. Because the seed is fixed, the same
		// character gives the same line for a topic on every call. A caller cannot force the seed
		// -1 itself, since that value is the sentinel.
		r.setSeed(forcedSeed == -1 ? (c.revealOnMention ? planetC.seedOffset : planetC.seed) : forcedSeed);
		
		// Worked: with three candidate lines, r.nextInt(3) gives 0, 1 or 2, and the same seed
		// gives the same index on every call. With a single line the index is always 0.
		final String ret = possibleLines.get(r.nextInt(possibleLines.size()));
		
		// The map is keyed by line text (ret), not by topic. If the drawn line is a key and its
		// Integer differs from planetC.seedOffset, the line is drawn again through
		// UiHelpers.pickRandom with the same generator r, which has already made one draw. If the
		// stored value equals seedOffset, or the map is null, the first draw stands.
		if (topicPrioritiesByTopic != null && topicPrioritiesByTopic.containsKey(ret) && topicPrioritiesByTopic.get(ret).intValue() != planetC.seedOffset)
			return (String) UiHelpers.pickRandom(possibleLines, r);
		
		return ret;
	}

	/**
	 * Returns null for a key that no entry has as its category.
	 */
	public ChoiceEntry getTopicByKey(final String key)
	{
		// Before populateTopics, topicsByKey is still null and this call throws a
		// NullPointerException. pickLine's "random" branch relies on this lookup finding the
		// "planet" entry.
		return (ChoiceEntry) ((HashMap) topicsByKey).get(key);
	}

	/**
	 * Rebuilds the whole topic table. It creates both maps, fills topicLines from inline blocks
	 * and the add*Topic methods, indexes every entry by category, and then adds the "random" entry
	 * by hand. It must run before any lookup or pick. A second call starts over with empty maps
	 * rather than merging. Every line text comes from the activity's string resources, except the
	 * "__TRIGGER__" strings and the literal descriptions.
	 */
	public void populateTopics()
	{
		// Assigning the new maps first is what lets every add*Topic below put into topicLines.
		// Entries from any earlier call are dropped with the old maps.
		topicLines = new HashMap<>();
		topicsByKey = new HashMap<>();
		
		// Every getString below goes through this activity. If GameController.resources.activity
		// is null, the first getString throws before any topic is stored.
		final MeisterActivity activity = GameController.resources.activity;
		ArrayList<String> list;
		HashSet<String> set;
		HashMap<Set<String>, ArrayList<String>> lines = null;
		String desc;
		ChoiceEntry t;
		
		// ADVICE
		
		desc = activity.getString(R.string.chat_dialogue_topic_advice);
		// The inline topics from here on follow the same shape as the add*Topic methods: create
		// the entry, build a fresh lines map, fill it with sets and lists, then store it under the
		// entry.
		t = new ChoiceEntry(true, true, desc, "advice");

		lines = new HashMap<>();
		{
			{
				// Worked score: a speaker with "role-patron" and "relationship-positive" scores 2
				// on this set. A patron whose modifiers hold both relationship tags scores 3.
				// Nothing here is required, so a speaker with any one of these tags scores at
				// least 1.
				set = new HashSet<String>();
				set.add("role-patron");
				set.add("relationship-positive");
				set.add("relationship-verypositive");

				list = new ArrayList<>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_patron_advice1, list, R.string.chat_dialogue_patron_advice2, R.string.chat_dialogue_patron_advice3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_patron_advice4, list, R.string.chat_dialogue_patron_advice5, R.string.chat_dialogue_patron_advice6);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_patron_advice7, list, R.string.chat_dialogue_patron_advice8, R.string.chat_dialogue_patron_advice9);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_patron_advice10, list, R.string.chat_dialogue_patron_advice11, R.string.chat_dialogue_patron_advice12);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_patron_advice13, list, R.string.chat_dialogue_patron_advice14, R.string.chat_dialogue_patron_advice15);
				UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_patron_advice16, list, R.string.chat_dialogue_patron_advice17);

				// Each mapSetToListAndNewSet call in this chain receives lines, the current set
				// and the list just filled, and the chain carries on with the set it returns. The
				// tag strings passed along name the next role and relationship for the set that
				// follows.
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-captain-successful", "role-captain-poor");
				list = UiHelpers.addTwoToSetAndNewList(set, "relationship-positive", "relationship-verypositive");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_captain_advice1, list, R.string.chat_dialogue_captain_advice2, R.string.chat_dialogue_captain_advice3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_captain_advice4, list, R.string.chat_dialogue_captain_advice5, R.string.chat_dialogue_captain_advice6);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_captain_advice7, list, R.string.chat_dialogue_captain_advice8, R.string.chat_dialogue_captain_advice9);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_captain_advice10, list, R.string.chat_dialogue_captain_advice11, R.string.chat_dialogue_captain_advice12);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_captain_advice13, list, R.string.chat_dialogue_captain_advice14, R.string.chat_dialogue_captain_advice15);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-trader", "relationship-positive");
				list = UiHelpers.addToSetAndList(set, "relationship-verypositive");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_trader_advice1, list, R.string.chat_dialogue_trader_advice2, R.string.chat_dialogue_trader_advice3);
				UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_trader_advice4, list, R.string.chat_dialogue_trader_advice5);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-explorer", "relationship-positive");
				list = UiHelpers.addToSetAndList(set, "relationship-verypositive");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_explorer_advice1, list, R.string.chat_dialogue_explorer_advice2, R.string.chat_dialogue_explorer_advice3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_explorer_advice4, list, R.string.chat_dialogue_explorer_advice5, R.string.chat_dialogue_explorer_advice6);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-worker", "relationship-positive");
				list = UiHelpers.addToSetAndList(set, "relationship-verypositive");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_worker_advice1, list, R.string.chat_dialogue_worker_advice2, R.string.chat_dialogue_worker_advice3);
				UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_worker_advice4, list, R.string.chat_dialogue_worker_advice5);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-factionrep", "relationship-positive");
				list = UiHelpers.addToSetAndList(set, "relationship-verypositive");
				// After a single line is handed over, the returned set is passed straight to
				// addThreeToSetAndNewList for the scientist step. That set must not be the key
				// just stored, or those three tags would change it inside lines.
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_factionrep_advice1), lines, set, list);

				list = UiHelpers.addThreeToSetAndNewList(set, "role-scientist", "relationship-positive", "relationship-verypositive");
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_scientist_advice1), lines, set, list);

				// "!role-drunkard" is required. A set holding it drops below zero for any speaker
				// without "role-drunkard", so the drunkard's nine lines go only to drunkards.
				list = UiHelpers.addToSetAndList(set, "!role-drunkard");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_drunkard_advice1, list, R.string.chat_dialogue_drunkard_advice2, R.string.chat_dialogue_drunkard_advice3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_drunkard_advice4, list, R.string.chat_dialogue_drunkard_advice5, R.string.chat_dialogue_drunkard_advice6);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_drunkard_advice7, list, R.string.chat_dialogue_drunkard_advice8, R.string.chat_dialogue_drunkard_advice9);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-pirate", "relationship-positive");
				list = UiHelpers.addToSetAndList(set, "relationship-verypositive");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_pirate_advice1, list, R.string.chat_dialogue_pirate_advice2, R.string.chat_dialogue_pirate_advice3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_pirate_advice4, list, R.string.chat_dialogue_pirate_advice5, R.string.chat_dialogue_pirate_advice6);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_pirate_advice7, list, R.string.chat_dialogue_pirate_advice8, R.string.chat_dialogue_pirate_advice9);

				// "^role-irohaem" and "^role-quilentya" are forbidden. They keep the unfriendly
				// lines away from those two roles, whose own advice sets follow as separate blocks
				// with required tags.
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-any", "^role-irohaem");
				list = UiHelpers.addThreeToSetAndNewList(set, "^role-quilentya", "relationship-negative", "relationship-verynegative");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_unfriendly_advice1, list, R.string.chat_dialogue_unfriendly_advice2, R.string.chat_dialogue_unfriendly_advice3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_unfriendly_advice4, list, R.string.chat_dialogue_unfriendly_advice5, R.string.chat_dialogue_unfriendly_advice6);
				// Closes the main advice chain. The last set and list are stored directly, and the
				// two blocks below start new sets.
				lines.put(set, list);
			}

			{
				set = new HashSet<String>();
				// A new set that does not depend on the chain above. Modifiers containing
				// "role-irohaem" score 1 here, while any modifiers lacking it drop this set below
				// zero.
				set.add("!role-irohaem");
				
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_irohaem_advice1, list, R.string.chat_dialogue_irohaem_advice2, R.string.chat_dialogue_irohaem_advice3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_irohaem_advice4, list, R.string.chat_dialogue_irohaem_advice5, R.string.chat_dialogue_irohaem_advice6);
				UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_irohaem_advice7, list, R.string.chat_dialogue_irohaem_advice8);
				
				lines.put(set, list);
			}

			{
				set = new HashSet<String>();
				// Mirrors the irohaem block: a single required tag, so only speakers with
				// "role-quilentya" can reach these seven lines.
				set.add("!role-quilentya");
				
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_quilentya_advice1, list, R.string.chat_dialogue_quilentya_advice2, R.string.chat_dialogue_quilentya_advice3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_quilentya_advice4, list, R.string.chat_dialogue_quilentya_advice5, R.string.chat_dialogue_quilentya_advice6);
				list.add(activity.getString(R.string.chat_dialogue_quilentya_advice7));

				lines.put(set, list);
			}
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// EARNINGALIVING
		
		desc = activity.getString(R.string.chat_dialogue_topic_earningaliving);
		// Builds "earningaliving" as a grid of role × faction pairs. Every pair is passed with "!"
		// on both tags, so a set holding a pair scores 2 when both tags are present and falls
		// below zero when either is missing.
		t = new ChoiceEntry(true, true, desc, "earningaliving");
		
		lines = new HashMap<>();
		{
			// Worked: a speaker with "role-trader" and "faction-fer" scores 2 on the set holding
			// "!role-trader" and "!faction-fer". The same speaker drops below zero on the
			// "!role-trader"/"!faction-independent" set, because the required faction tag is
			// missing.
			set = UiHelpers.newSetOfTwo("!role-captain-poor", "!faction-independent");
			list = new ArrayList<>();
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_captain_poor), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-captain-successful", "!faction-independent");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_captain_successful), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-trader", "!faction-independent");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_trader), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-explorer", "!faction-independent");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_explorer), lines, set, list);

			list = UiHelpers.addTwoToSetAndNewList(set, "!role-captain-poor", "!faction-fer");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_captain_poor_fer), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-captain-successful", "!faction-fer");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_captain_successful_fer), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-trader", "!faction-fer");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_trader_fer), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-explorer", "!faction-fer");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_explorer_fer), lines, set, list);

			list = UiHelpers.addTwoToSetAndNewList(set, "!role-captain-poor", "!faction-ta");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_captain_poor_ta), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-captain-successful", "!faction-ta");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_captain_successful_ta), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-trader", "!faction-ta");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_trader_ta), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-explorer", "!faction-ta");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_explorer_ta), lines, set, list);

			list = UiHelpers.addTwoToSetAndNewList(set, "!role-captain-poor", "!faction-osc");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_captain_poor_osc), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-captain-successful", "!faction-osc");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_captain_successful_osc), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-trader", "!faction-osc");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_trader_osc), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-explorer", "!faction-osc");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_earningaliving_explorer_osc), lines, set, list);

			// The pirate pair ends the grid. Its two lines are stored under the final set by the
			// direct put below.
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-pirate", "!faction-pirate");
			UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_earningaliving_pirate, list, R.string.chat_dialogue_earningaliving_pirate2);
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// Ships
		
		desc = activity.getString(R.string.chat_dialogue_topic_ship);
		// Builds "ship". Plain single-role sets cover the poor captain, trader and explorer, and
		// required "!role-captain" sets paired with "!faction-fer", "!faction-ta" or
		// "!faction-osc" cover captains by faction.
		t = new ChoiceEntry(true, true, desc, "ship");
		
		lines = new HashMap<>();
		{
			// Plain tag only. A speaker with "role-captain-poor" scores 1 here, and one without it
			// scores 0, so this set is simply not chosen rather than excluded.
			HashSet<String> sc = new HashSet<>();
			sc.add("role-captain-poor");
			final ArrayList<String> lstC = new ArrayList<>();
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_poor1, lstC, R.string.chat_dialogue_ship_captain_poor2, R.string.chat_dialogue_ship_captain_poor3);
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_poor4, lstC, R.string.chat_dialogue_ship_captain_poor5, R.string.chat_dialogue_ship_captain_poor6);
			sc = UiHelpers.addToListAndMap(lstC, activity.getString(R.string.chat_dialogue_ship_captain_poor7), lines, sc, lstC);
			// The set returned by the hand-off above gets "role-captain-successful" through this
			// helper, and its own list of six lines is stored by the direct put below.
			final ArrayList<String> lstCS = UiHelpers.addToSetAndList(sc, "role-captain-successful");
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_successful1, lstCS, R.string.chat_dialogue_ship_captain_successful2, R.string.chat_dialogue_ship_captain_successful3);
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_successful4, lstCS, R.string.chat_dialogue_ship_captain_successful5, R.string.chat_dialogue_ship_captain_successful6);
			lines.put(sc, lstCS);

			// A new HashSet, so the trader key is separate from the captain sets stored above.
			sc = new HashSet<>();
			sc.add("role-trader");
			final ArrayList<String> lstT = new ArrayList<>();
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_trader1, lstT, R.string.chat_dialogue_ship_trader2, R.string.chat_dialogue_ship_trader3);
			UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_ship_trader4, lstT, R.string.chat_dialogue_ship_trader5);
			lines.put(sc, lstT);

			sc = new HashSet<>();
			sc.add("role-explorer");
			final ArrayList<String> lstE = new ArrayList<>();
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_explorer1, lstE, R.string.chat_dialogue_ship_explorer2, R.string.chat_dialogue_ship_explorer3);
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_explorer4, lstE, R.string.chat_dialogue_ship_explorer5, R.string.chat_dialogue_ship_explorer6);
			// The explorer list is handed over with its set, and the chain continues with a set
			// for "!role-captain" and "!faction-fer". A speaker needs both of those tags or the
			// set falls below zero.
			sc = UiHelpers.mapSetToListAndNewSet(lines, sc, lstE, "!role-captain", "!faction-fer");

			final ArrayList<String> lstCF = new ArrayList<>();
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_fer1, lstCF, R.string.chat_dialogue_ship_captain_fer2, R.string.chat_dialogue_ship_captain_fer3);
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_fer4, lstCF, R.string.chat_dialogue_ship_captain_fer5, R.string.chat_dialogue_ship_captain_successful3);
			sc = UiHelpers.addToListAndMap(lstCF, activity.getString(R.string.chat_dialogue_ship_explorer3), lines, sc, lstCF);

			final ArrayList<String> lstCT = UiHelpers.addTwoToSetAndNewList(sc, "!role-captain", "!faction-ta");
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_ta1, lstCT, R.string.chat_dialogue_ship_captain_ta2, R.string.chat_dialogue_ship_captain_ta3);
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_ta4, lstCT, R.string.chat_dialogue_ship_captain_ta5, R.string.chat_dialogue_ship_captain_successful3);
			sc = UiHelpers.addToListAndMap(lstCT, activity.getString(R.string.chat_dialogue_ship_explorer3), lines, sc, lstCT);

			final ArrayList<String> lstCO = UiHelpers.addTwoToSetAndNewList(sc, "!role-captain", "!faction-osc");
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_osc1, lstCO, R.string.chat_dialogue_ship_captain_osc2, R.string.chat_dialogue_ship_captain_osc3);
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_ship_captain_osc4, lstCO, R.string.chat_dialogue_ship_captain_osc5, R.string.chat_dialogue_ship_captain_osc6);
			lstCO.add(activity.getString(R.string.chat_dialogue_ship_captain_successful3));
			lines.put(sc, lstCO);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// PlanetLore
		
		desc = activity.getString(R.string.chat_dialogue_topic_planetlore);
		// This entry's lines serve both the planet-lore topic and the "random" entry, because
		// pickLine swaps "random" for the entry that getTopicByKey("planet") returns.
		t = new ChoiceEntry(false, false, desc, "planet");
		
		lines = new HashMap<>();
		{
			{
				// Planet tags are required and "role-notdrunkard" is plain. A set holding both
				// scores 2 for a non-drunkard on that planet and 1 for a speaker on the planet
				// without "role-notdrunkard", and it drops below zero on any other planet.
				set = UiHelpers.newSetOfTwo("!planet-earth", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_earth1, list, R.string.chat_dialogue_random_planetlore_earth2, R.string.chat_dialogue_random_planetlore_earth3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_earth4, list, R.string.chat_dialogue_random_planetlore_earth5, R.string.chat_dialogue_random_planetlore_earth6);
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-earth", "role-notdrunkard");
				// "^faction-ta" and "!story-ta-solconquered" split the Earth lore: once the story
				// tag is present, non-TA speakers get this set, and the next step passes
				// "!faction-ta" for TA speakers.
				list = UiHelpers.addTwoToSetAndNewList(set, "^faction-ta", "!story-ta-solconquered");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_earth_tafinished1, list, R.string.chat_dialogue_random_planetlore_earth_tafinished2, R.string.chat_dialogue_random_planetlore_earth_tafinished3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_earth_tafinished4, list, R.string.chat_dialogue_random_planetlore_earth_tafinished5, R.string.chat_dialogue_random_planetlore_earth6);
				UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_random_planetlore_earth4, list, R.string.chat_dialogue_random_planetlore_earth1);
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-earth", "role-notdrunkard");
				list = UiHelpers.addTwoToSetAndNewList(set, "!faction-ta", "!story-ta-solconquered");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_earth_tafinished_ta1, list, R.string.chat_dialogue_random_planetlore_earth_tafinished_ta2, R.string.chat_dialogue_random_planetlore_earth_tafinished_ta3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_earth6, list, R.string.chat_dialogue_random_planetlore_earth4, R.string.chat_dialogue_random_planetlore_earth1);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-luna", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_luna1, list, R.string.chat_dialogue_random_planetlore_luna2, R.string.chat_dialogue_random_planetlore_luna3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-hope", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_hope1, list, R.string.chat_dialogue_random_planetlore_hope2, R.string.chat_dialogue_random_planetlore_hope3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-herac", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_herac1, list, R.string.chat_dialogue_random_planetlore_herac2, R.string.chat_dialogue_random_planetlore_herac3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-skyhall", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_skyhall1, list, R.string.chat_dialogue_random_planetlore_skyhall2, R.string.chat_dialogue_random_planetlore_skyhall3);
				list.add(activity.getString(R.string.chat_dialogue_random_planetlore_skyhall4));
				// The skyhall list is stored directly, and the cantar1 block that follows starts a
				// new HashSet instead of using a helper's return.
				lines.put(set, list);
				set = new HashSet<String>();
				set.add("!planet-cantar1");
				set.add("role-notdrunkard");
				list = new ArrayList<String>();
				// Worked: modifiers {"planet-cantar1", "role-notdrunkard"} score 2 here. Modifiers
				// {"planet-earth", "role-notdrunkard"} end below zero, because the required planet
				// tag is missing.
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_cantar11, list, R.string.chat_dialogue_random_planetlore_cantar12, R.string.chat_dialogue_random_planetlore_cantar13);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-athena", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_athena1, list, R.string.chat_dialogue_random_planetlore_athena2, R.string.chat_dialogue_random_planetlore_athena3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-davin", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_davin1, list, R.string.chat_dialogue_random_planetlore_davin2, R.string.chat_dialogue_random_planetlore_davin3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-virma", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_virma1, list, R.string.chat_dialogue_random_planetlore_virma2, R.string.chat_dialogue_random_planetlore_virma3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-jewel", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_jewel1, list, R.string.chat_dialogue_random_planetlore_jewel2, R.string.chat_dialogue_random_planetlore_jewel3);
				
				// The two kinsworth steps split on "story-saokiblock". Without that tag, the set
				// passed "^story-saokiblock" can win. With it, that set drops below zero and the
				// one passed "!story-saokiblock" gets the blockade lines instead.
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-kinsworth", "^story-saokiblock");
				list = UiHelpers.addToSetAndList(set, "role-notdrunkard");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_kinsworth1, list, R.string.chat_dialogue_random_planetlore_kinsworth2, R.string.chat_dialogue_random_planetlore_kinsworth3);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-kinsworth", "!story-saokiblock");
				list = UiHelpers.addToSetAndList(set, "role-notdrunkard");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_kinsworth1_blockade, list, R.string.chat_dialogue_random_planetlore_kinsworth2_blockade, R.string.chat_dialogue_random_planetlore_kinsworth3_blockade);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-dagah", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_dagah1, list, R.string.chat_dialogue_random_planetlore_dagah2, R.string.chat_dialogue_random_planetlore_dagah3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-dimai", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_dima11, list, R.string.chat_dialogue_random_planetlore_dima12, R.string.chat_dialogue_random_planetlore_dima13);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-dimaii", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_dima21, list, R.string.chat_dialogue_random_planetlore_dima22, R.string.chat_dialogue_random_planetlore_dima23);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-grace", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_grace1, list, R.string.chat_dialogue_random_planetlore_grace2, R.string.chat_dialogue_random_planetlore_grace3);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-triumph", "role-notdrunkard");
				// "faction-fer", "faction-osc" and "faction-independent" are plain, so for triumph
				// they only raise the score. The TA variant that follows is gated by the required
				// "!faction-ta".
				list = UiHelpers.addThreeToSetAndNewList(set, "faction-fer", "faction-osc", "faction-independent");
				UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_random_planetlore_triumph1, list, R.string.chat_dialogue_random_planetlore_triumph2);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-triumph", "role-notdrunkard");
				list = UiHelpers.addToSetAndList(set, "!faction-ta");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_triumph3_ta, list, R.string.chat_dialogue_random_planetlore_triumph4_ta, R.string.chat_dialogue_random_planetlore_triumph5_ta);
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_random_planetlore_triumph6_ta), lines, set, list);
				// All three tags are required, so the triumph drunkard lines go only to TA
				// drunkards on triumph.
				list = UiHelpers.addThreeToSetAndNewList(set, "!planet-triumph", "!role-drunkard", "!faction-ta");
				UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_random_planetlore_triumph_ta_drunkard1, list, R.string.chat_dialogue_random_planetlore_triumph_ta_drunkard2);

				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-pethminor", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_pethminor1, list, R.string.chat_dialogue_random_planetlore_pethminor2, R.string.chat_dialogue_random_planetlore_pethminor3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-aalo", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_aalo1, list, R.string.chat_dialogue_random_planetlore_aalo2, R.string.chat_dialogue_random_planetlore_aalo3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-kydan", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_kydan1, list, R.string.chat_dialogue_random_planetlore_kydan2, R.string.chat_dialogue_random_planetlore_kydan3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-mog", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_mog1, list, R.string.chat_dialogue_random_planetlore_mog2, R.string.chat_dialogue_random_planetlore_mog3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-otaksworld", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_otaksworld1, list, R.string.chat_dialogue_random_planetlore_otaksworld2, R.string.chat_dialogue_random_planetlore_otaksworld3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-newdouglas", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_newdouglas1, list, R.string.chat_dialogue_random_planetlore_newdouglas2, R.string.chat_dialogue_random_planetlore_newdouglas3);
				
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!planet-yurt", "role-notdrunkard");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_yurt1, list, R.string.chat_dialogue_random_planetlore_yurt2, R.string.chat_dialogue_random_planetlore_yurt3);
				
				// The closing drunkard set requires "role-drunkard", and its plain "planet-any"
				// only adds to the score. Its four lines are stored by the direct put below.
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!role-drunkard", "planet-any");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_random_planetlore_drunkard1, list, R.string.chat_dialogue_random_planetlore_drunkard2, R.string.chat_dialogue_random_planetlore_drunkard3);
				list.add(activity.getString(R.string.chat_dialogue_random_planetlore_drunkard4));
				lines.put(set, list);
			}
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// FACTIONREP
		
		desc = activity.getString(R.string.chat_dialogue_topic_factionrep);
		// Builds "factionrep" from five sets that all require "role-factionrep", so speakers
		// without that role never get a line from this topic. The sets differ by a plain faction
		// tag and by whether a story tag is forbidden or required.
		t = new ChoiceEntry(true, true, desc, "factionrep");
		
		lines = new HashMap<>();
		{
			{
				set = new HashSet<>();
				set.add("faction-fer");
				set.add("!role-factionrep");
				// Worked: a speaker with "faction-fer" and "role-factionrep" but without
				// "story-ta-solconquered" scores 2 here. Once the story tag is present this set
				// falls below zero, and the later set passed "!story-ta-solconquered" takes over.
				set.add("^story-ta-solconquered");
				list = new ArrayList<>();
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_factionrep_fer), lines, set, list);
				list = UiHelpers.addTwoToSetAndNewList(set, "faction-ta", "!role-factionrep");
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_factionrep_ta), lines, set, list);
				list = UiHelpers.addThreeToSetAndNewList(set, "faction-osc", "!role-factionrep", "^story-finishedta");
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_factionrep_osc), lines, set, list);
				list = UiHelpers.addThreeToSetAndNewList(set, "faction-fer", "!role-factionrep", "!story-ta-solconquered");
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_factionrep_tafinished), lines, set, list);
				list = UiHelpers.addThreeToSetAndNewList(set, "faction-osc", "!role-factionrep", "!story-finishedta");
				// The OSC set after the TA story uses the same tafinished line as the FER one.
				// Both are gated by their required story tag, not by the line text.
				list.add(activity.getString(R.string.chat_dialogue_factionrep_tafinished));
				lines.put(set, list);
			}
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// Aliens
		
		desc = activity.getString(R.string.chat_dialogue_topic_aliens);
		// Builds "aliens". A scientist gets one line before the "story-malcolmhosana" tag appears
		// and another after it. A further set requires "role-explorer".
		t = new ChoiceEntry(true, true, desc, "aliens");
		
		lines = new HashMap<>();
		{
			{
				// "role-scientist" is plain and "^story-malcolmhosana" is forbidden. A scientist
				// without the story tag scores 1, and once the tag is present the next set, which
				// requires it, applies instead.
				set = UiHelpers.newSetOfTwo("role-scientist", "^story-malcolmhosana");
				list = new ArrayList<>();
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_aliens_scientist1), lines, set, list);
				list = UiHelpers.addTwoToSetAndNewList(set, "role-scientist", "!story-malcolmhosana");
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_aliens_scientist_malcolm), lines, set, list);
				list = UiHelpers.addToSetAndList(set, "!role-explorer");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_aliens_captain_explorer1, list, R.string.chat_dialogue_aliens_captain_explorer2, R.string.chat_dialogue_aliens_captain_explorer3);
				UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_aliens_captain_explorer4, list, R.string.chat_dialogue_aliens_captain_explorer5);
				lines.put(set, list);
			}
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// Irohaem
		
		desc = activity.getString(R.string.chat_dialogue_irohaem_topic_naturaljustice);
		// Six short topics follow, three for each of two roles. Each has a single set with one
		// required role tag and a one- or two-line list, so only speakers holding that role ever
		// get a line.
		t = new ChoiceEntry(true, true, desc, "naturaljustice");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-irohaem");
			list = new ArrayList<String>();
			UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_irohaem_naturaljustice, list, R.string.chat_dialogue_irohaem_naturaljustice2);
			lines.put(set, list);
		}
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_irohaem_topic_quilentya);
		t = new ChoiceEntry(true, true, desc, "iroquilentya");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-irohaem");
			list = new ArrayList<String>();
			list.add(activity.getString(R.string.chat_dialogue_irohaem_quilentya));
			lines.put(set, list);
		}
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_irohaem_topic_strength);
		t = new ChoiceEntry(true, true, desc, "irostrength");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-irohaem");
			list = new ArrayList<String>();
			UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_irohaem_strength, list, R.string.chat_dialogue_irohaem_strength2);
			lines.put(set, list);
		}
		((HashMap) topicLines).put(t, lines);
		
		// Quilentya
		
		desc = activity.getString(R.string.chat_dialogue_quilentya_topic_jiwaknee);
		t = new ChoiceEntry(true, true, desc, "jiwaknee");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-quilentya");
			list = new ArrayList<String>();
			UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_quilentya_jiwaknee, list, R.string.chat_dialogue_quilentya_jiwaknee2);
			lines.put(set, list);
		}
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_quilentya_topic_irohaem);
		t = new ChoiceEntry(true, true, desc, "quilirohaem");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-quilentya");
			list = new ArrayList<String>();
			UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_quilentya_irohaem, list, R.string.chat_dialogue_quilentya_irohaem2);
			lines.put(set, list);
		}
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_quilentya_topic_cybernetics);
		t = new ChoiceEntry(true, true, desc, "quilcyber");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-quilentya");
			list = new ArrayList<String>();
			list.add(activity.getString(R.string.chat_dialogue_quilentya_cybernetics));
			lines.put(set, list);
		}
		((HashMap) topicLines).put(t, lines);
		
		// TaDeserter
		
		desc = activity.getString(R.string.chat_dialogue_topic_tadeserter);
		// Builds "tadeserter", staged by "story-char1" and "role-drunkard" and gated on the
		// required story, pirate-faction and yurt tags.
		t = new ChoiceEntry(true, true, desc, "tadeserter");
		
		lines = new HashMap<>();
		{
			{
				set = new HashSet<>();
				set.add("!story-tadeserter");
				set.add("^story-char1");
				set.add("^role-drunkard");
				set.add("!faction-pirate");
				// Worked: a speaker with "story-tadeserter", "faction-pirate" and "planet-yurt",
				// and with neither "story-char1" nor "role-drunkard", scores 3. Adding
				// "role-drunkard" drops this set below zero, which leaves the drunkard set further
				// down to that speaker.
				set.add("!planet-yurt");
				list = new ArrayList<String>();
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tadeserter_1, list, R.string.chat_dialogue_tadeserter_2, R.string.chat_dialogue_tadeserter_3);
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tadeserter_4, list, R.string.chat_dialogue_tadeserter_5, R.string.chat_dialogue_tadeserter_6);
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!story-tadeserter", "^story-char1");
				list = UiHelpers.addThreeToSetAndNewList(set, "^role-drunkard", "^faction-pirate", "!planet-yurt");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tadeserter_8_nonpirate, list, R.string.chat_dialogue_tadeserter_9_nonpirate, R.string.chat_dialogue_tadeserter_10_nonpirate);
				set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!story-tadeserter", "!role-drunkard");
				list = UiHelpers.addTwoToSetAndNewList(set, "^story-char1", "!planet-yurt");
				UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_tadeserter_drunkard1, list, R.string.chat_dialogue_tadeserter_drunkard2, R.string.chat_dialogue_tadeserter_drunkard3);
				set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_tadeserter_drunkard4), lines, set, list);
				// These adds go into the set returned by the helper above, not into a key already
				// in lines. With "!story-char1" required here, this set takes over once
				// "story-char1" is present.
				set.add("!story-tadeserter");
				set.add("!story-char1");
				set.add("role-any");
				set.add("!faction-pirate");
				list = UiHelpers.addToSetAndList(set, "!planet-yurt");
				list.add(activity.getString(R.string.chat_dialogue_tadeserter_storydude1));
				lines.put(set, list);
			}
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// StoryRob
		
		desc = activity.getString(R.string.chat_dialogue_topic_storyrob);
		// Builds "storyrob". The two sets split on "story-tadeserter-robmissiondone": forbidden in
		// the first and required in the second. For those tags exactly one of the two can score
		// above zero.
		t = new ChoiceEntry(false, false, desc, "storyrob");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!story-tadeserter");
			// "^" + "story-..." is a constant expression equal to the literal
			// "^story-tadeserter-robmissiondone". It is scored exactly like any other forbidden
			// tag.
			set.add("^" + "story-tadeserter-robmissiondone");
			set.add("!story-char1");
			set.add("role-any");
			set.add("!faction-pirate");
			set.add("!planet-yurt");
			list = new ArrayList<String>();
			// Stored as a line like any other. pickLine returns "__TRIGGER__storyrob" as-is, and
			// this class does not treat the prefix specially.
			list.add("__TRIGGER__storyrob");
			lines.put(set, list);
			
			set = new HashSet<String>();
			set.add("!story-tadeserter");
			set.add("!" + "story-tadeserter-robmissiondone");
			set.add("!story-char1");
			set.add("role-any");
			list = UiHelpers.addTwoToSetAndNewList(set, "!faction-pirate", "!planet-yurt");
			list.add(activity.getString(R.string.chat_dialogue_storyrob2));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// osc powers
		
		desc = activity.getString(R.string.chat_dialogue_topic_oscpowers);
		// Builds "specialpowers". Three sets are staged by "story-oscpowers", "story-oscpowers2"
		// and "story-char2", all on the required "planet-mog", and a final trigger set is added
		// after the first put.
		t = new ChoiceEntry(true, true, desc, "specialpowers");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!" + "story-oscpowers");
			set.add("^story-char2");
			set.add("!planet-mog");
			list = new ArrayList<String>();
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_oscpowers_1, list, R.string.chat_dialogue_oscpowers_2, R.string.chat_dialogue_oscpowers_3);
			set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!" + "story-oscpowers2", "^story-char2");
			list = UiHelpers.addToSetAndList(set, "!planet-mog");
			UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_oscpowers_1, list, R.string.chat_dialogue_oscpowers_2, R.string.chat_dialogue_oscpowers_3);
			set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!" + "story-oscpowers", "!story-char2");
			list = UiHelpers.addToSetAndList(set, "!planet-mog");
			list.add(activity.getString(R.string.chat_dialogue_oscpowers_storydude2));
			lines.put(set, list);
			((HashMap) topicLines).put(t, lines);
			
			// The put above stored a reference to this same lines map. The set and trigger added
			// below are therefore visible to pickLine under this entry, whether or not the map is
			// put again.
			set = new HashSet<String>();
			set.add("!" + "story-oscpowers2");
			set.add("!story-char2");
			set.add("!planet-mog");
			list = new ArrayList<String>();
			list.add("__TRIGGER__oscpowers2");
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// oscdeveloppowers
		
		desc = activity.getString(R.string.chat_dialogue_topic_oscdeveloppowers);
		// Builds "developpowers". Before "story-oscpowers-missiondone1" is present, the first set
		// returns the "__TRIGGER__oscpowers1" line. Once it is present, that set drops below zero
		// and the second set's line applies.
		t = new ChoiceEntry(false, false, desc, "developpowers");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!" + "story-oscpowers");
			set.add("^" + "story-oscpowers-missiondone1");
			set.add("!story-char2");
			set.add("!planet-mog");
			list = new ArrayList<String>();
			list.add("__TRIGGER__oscpowers1");
			lines.put(set, list);
			
			set = new HashSet<String>();
			set.add("!" + "story-oscpowers");
			set.add("!" + "story-oscpowers-missiondone1");
			list = UiHelpers.addTwoToSetAndNewList(set, "!story-char2", "!planet-mog");
			list.add(activity.getString(R.string.chat_dialogue_oscdeveloppowers2));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// SPACE STATION
		
		desc = activity.getString(R.string.chat_dialogue_topic_spacestation);
		// Three topics follow ("spacestation", "itinerants", "itinerantlocate") keyed on the same
		// two tags. While "story-stationupgrade1" is absent, a speaker with "story-minatonoguchi"
		// scores 1 on each.
		t = new ChoiceEntry(true, true, desc, "spacestation");
		lines = new HashMap<>();
		{
			set = UiHelpers.newSetOfTwo("!" + "story-minatonoguchi", "^" + "story-stationupgrade1");
			list = new ArrayList<String>();
			list.add(activity.getString(R.string.chat_dialogue_minato_spacestation1));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_itinerants);
		t = new ChoiceEntry(false, true, desc, "itinerants");
		lines = new HashMap<>();
		{
			set = UiHelpers.newSetOfTwo("!" + "story-minatonoguchi", "^" + "story-stationupgrade1");
			list = new ArrayList<String>();
			list.add(activity.getString(R.string.chat_dialogue_minato_itinerants1));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_locateitinerants);
		t = new ChoiceEntry(false, true, desc, "itinerantlocate");
		lines = new HashMap<>();
		{
			set = UiHelpers.newSetOfTwo("!" + "story-minatonoguchi", "^" + "story-stationupgrade1");
			list = new ArrayList<String>();
			list.add("__TRIGGER__locateitinerants");
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_locateitinerants);
		// Two independent routes lead to the same trigger line. One requires both Minato tags, and
		// the other requires only "role-theo", so either kind of speaker gets
		// "__TRIGGER__locateitinerants".
		t = new ChoiceEntry(true, true, desc, "itinerantlocate2");
		lines = new HashMap<>();
		{
			set = UiHelpers.newSetOfTwo("!" + "story-minatonoguchi", "!" + "story-stationupgrade1");
			list = new ArrayList<String>();
			list.add("__TRIGGER__locateitinerants");
			lines.put(set, list);
			
			set = new HashSet<String>();
			set.add("!role-theo");
			list = new ArrayList<String>();
			list.add("__TRIGGER__locateitinerants");
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_robot);
		t = new ChoiceEntry(true, true, desc, "theorobot");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-theo");
			list = new ArrayList<String>();
			list.add(activity.getString(R.string.chat_dialogue_theo_robot));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_station);
		t = new ChoiceEntry(true, true, desc, "theostation");
		lines = new HashMap<>();
		{
			// The Theo station topic is split on "story-stationupgrade1": forbidden in the first
			// set and required in the next. The station line before the upgrade and station2 after
			// it never compete.
			set = UiHelpers.newSetOfTwo("!role-theo", "^" + "story-stationupgrade1");
			list = new ArrayList<String>();
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_theo_station), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!role-theo", "!" + "story-stationupgrade1");
			list.add(activity.getString(R.string.chat_dialogue_theo_station2));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_aquarium);
		t = new ChoiceEntry(true, true, desc, "theoaquarium");
		lines = new HashMap<>();
		{
			// The first of three aquarium stages requires "story-stationupgrade1" and forbids
			// "story-stationupgrade2". The later stages pass "!story-stationupgrade2", then "^"
			// and then "!" for "story-stationtitan2", so each stage applies only once its story
			// tags are present or absent as listed.
			set = new HashSet<>();
			set.add("!role-theo");
			set.add("!" + "story-stationupgrade1");
			set.add("^" + "story-stationupgrade2");
			list = new ArrayList<>();
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_theo_aquarium1), lines, set, list);
			list = UiHelpers.addThreeToSetAndNewList(set, "!role-theo", "!" + "story-stationupgrade2", "^" + "story-stationtitan2");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_theo_aquarium2), lines, set, list);
			list = UiHelpers.addThreeToSetAndNewList(set, "!role-theo", "!" + "story-stationupgrade2", "!" + "story-stationtitan2");
			list.add(activity.getString(R.string.chat_dialogue_theo_aquarium3));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_shipyard);
		t = new ChoiceEntry(false, false, desc, "theoshipyard");
		lines = new HashMap<>();
		{
			set = UiHelpers.newSetOfTwo("!role-theo", "^" + "story-stationupgrade1");
			list = new ArrayList<>();
			list.add(activity.getString(R.string.chat_dialogue_theo_shipyard));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_upgrade);
		t = new ChoiceEntry(false, false, desc, "theoupgrade");
		lines = new HashMap<>();
		{
			set = UiHelpers.newSetOfTwo("!role-theo", "^" + "story-stationupgrade1");
			list = new ArrayList<>();
			list.add("__TRIGGER__theoupgrade1");
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_growfaction);
		t = new ChoiceEntry(true, true, desc, "theogrowfaction");
		lines = new HashMap<>();
		{
			// Worked: a Theo speaker with "story-stationupgrade2" and neither
			// "story-stationscientist" nor "story-stationlogistics" scores 2 here. Gaining either
			// tag drops this set below zero, which leaves the logistics or scientist variant below
			// to that speaker.
			set = new HashSet<>();
			set.add("!role-theo");
			set.add("!" + "story-stationupgrade2");
			set.add("^" + "story-stationscientist");
			set.add("^" + "story-stationlogistics");
			list = new ArrayList<>();
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_theo_growfaction), lines, set, list);
			// These adds go into the set returned above. Together they flip
			// "story-stationlogistics" from forbidden to required for the gotlogistics line.
			set.add("!role-theo");
			set.add("!" + "story-stationupgrade2");
			set.add("^" + "story-stationscientist");
			set.add("!" + "story-stationlogistics");
			list = new ArrayList<>();
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_theo_growfaction_gotlogistics), lines, set, list);

			set.add("!role-theo");
			set.add("!" + "story-stationupgrade2");
			set.add("!" + "story-stationscientist");
			set.add("^" + "story-stationlogistics");
			list = new ArrayList<>();
			list.add(activity.getString(R.string.chat_dialogue_theo_growfaction_gotscientist));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_scientist);
		// "theoscientist" and "theologistics" each return their trigger line only while the
		// matching story tag is still absent, because that tag is forbidden in the set.
		t = new ChoiceEntry(false, true, desc, "theoscientist");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-theo");
			set.add("!" + "story-stationupgrade2");
			set.add("^" + "story-stationscientist");
			list = new ArrayList<>();
			list.add("__TRIGGER__theoscientist");
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_logistics);
		t = new ChoiceEntry(false, true, desc, "theologistics");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!role-theo");
			set.add("!" + "story-stationupgrade2");
			set.add("^" + "story-stationlogistics");
			list = new ArrayList<>();
			list.add("__TRIGGER__theologistics");
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_theo_battleship);
		t = new ChoiceEntry(true, true, desc, "theobattleships");
		lines = new HashMap<>();
		{
			set = new HashSet<>();
			set.add("!role-theo");
			set.add("!" + "story-stationupgrade2");
			set.add("!" + "story-stationscientist");
			set.add("!" + "story-stationlogistics");
			set.add("^" + "story-finishedphase1");
			// The returned list belongs to this set, which also forbids "story-stationupgrade3".
			// The battleship line before the story is done needs all four required tags and
			// neither forbidden one.
			list = UiHelpers.addToSetAndList(set, "^" + "story-stationupgrade3");
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_theo_battleship_storynotdone), lines, set, list);

			// The second set makes "story-finishedphase1" required instead of forbidden. The
			// "__TRIGGER__theosurvey" line is therefore reached only after that story tag is
			// present.
			set.add("!role-theo");
			set.add("!" + "story-stationupgrade2");
			set.add("!" + "story-stationscientist");
			set.add("!" + "story-stationlogistics");
			set.add("!" + "story-finishedphase1");
			set.add("^" + "story-stationupgrade3");
			list = new ArrayList<>();
			list.add("__TRIGGER__theosurvey");
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		// Both helpers put into topicLines, so they must run before the indexing loop below, or
		// their entries would not reach topicsByKey.
		addCommandCentreTopics(activity);
		addDuhulaberryTopics(activity);

		desc = activity.getString(R.string.chat_dialogue_topic_arena);
		t = new ChoiceEntry(true, true, desc, "arena");
		
		lines = new HashMap<>();
		{
			// The arena topic is split on "story-arena-firstfight": the new-arena line while it is
			// absent, the existing-arena line once it is present. Both require
			// "story-madelynroix".
			set = UiHelpers.newSetOfTwo("!" + "story-madelynroix", "^story-arena-firstfight");
			list = new ArrayList<>();
			set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_arena_new), lines, set, list);
			list = UiHelpers.addTwoToSetAndNewList(set, "!" + "story-madelynroix", "!story-arena-firstfight");
			list.add(activity.getString(R.string.chat_dialogue_arena_existing));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_arenarules);
		t = new ChoiceEntry(false, true, desc, "arenarules");
		
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!" + "story-madelynroix");
			list = new ArrayList<>();
			list.add(activity.getString(R.string.chat_dialogue_arena_rules));
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);
		
		desc = activity.getString(R.string.chat_dialogue_topic_arenaorganise);
		t = new ChoiceEntry(false, true, desc, "arenaorganise");
		
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("!" + "story-madelynroix");
			list = new ArrayList<>();
			list.add("__TRIGGER__arenaorganisefight");
			lines.put(set, list);
		}
		
		((HashMap) topicLines).put(t, lines);

		// Every add*Topic call from here to the indexing loop must stay above that loop. A call
		// moved below it would put entries into topicLines that getTopicByKey cannot find.
		addNothingHereTopics(activity);
		addGreetingsTopic(activity);
		addTradeGreetingsTopic(activity);
		addTradeDealsTopic(activity);

		addDenialsTopic(activity);
		
		addArmourTopic(activity);
		addArmourQualityTopic(activity);
		addFuelTopic(activity);
		addShieldsTopic(activity);
		
		desc = activity.getString(R.string.chat_dialogue_topic_bulkshipment);
		// A single plain tag. A speaker with "role-trader" scores 1 and gets the one bulk-shipment
		// line, and any other speaker gets null for this topic.
		t = new ChoiceEntry(false, true, desc, "bulkshipment");
		lines = new HashMap<>();
		{
			set = new HashSet<String>();
			set.add("role-trader");
			list = new ArrayList<>();
			list.add(activity.getString(R.string.chat_dialogue_bulkshipment_traders));
			lines.put(set, list);
		}
		((HashMap) topicLines).put(t, lines);

		addTradingTopics(activity);
		addSubsystemsTopic(activity);
		addShipUpgradesTopic(activity);
		addPowerPlantTopic(activity);
		addEnginesTopic(activity);
		addContractTopic(activity);
		addJoiningTopic(activity);
		addFactionsTopic(activity);
		addTriumvirsTopic(activity);
		addFactionRelationshipTopic(activity);
		addCollapseTopic(activity);
		addFactionUneTopic(activity);
		addFactionFerTopic(activity);
		addFactionTaTopic(activity);
		addFactionOscTopic(activity);
		addFactionIndyTopic(activity);

		// topicsByKey is filled only from what topicLines holds at this point. Every add*Topic
		// call must come before this loop, and any topic added after it must be put into
		// topicsByKey by hand, as "random" is below. If two entries share a category,
		// topicsByKey keeps only one of them, and which one depends on HashMap order.
		final Set<ChoiceEntry> c2 = ((HashMap) topicLines).keySet();
		// Each entry is indexed by its category. Entries added after this loop, such as "random",
		// must be put into topicsByKey by hand.
		for(final ChoiceEntry c : c2)
			((HashMap) topicsByKey).put(c.category, c);

		desc = activity.getString(R.string.chat_dialogue_topic_randomlore);
		// The "random" entry gets an empty lines map. Without pickLine's swap to "planet", it
		// would have no key to score and would always return null.
		t = new ChoiceEntry(true, true, desc, "random");
		((HashMap) topicLines).put(t, new HashMap<Set<String>, ArrayList<String>>());
		((HashMap) topicsByKey).put("random", t);
	}

	/**
	 * Builds "armour" with plain role tags only. Captains and explorers share one set and pirates
	 * have their own. A chain then covers traders, then laymen ("role-patron", "role-worker",
	 * "role-factionrep"), then drunkards.
	 */
	public void addArmourTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_armour);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "armour");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<>();
		set.add("role-captain-successful");
		set.add("role-captain-poor");
		// Worked: a speaker with "role-explorer" scores 1 here, and one with both captain tags
		// scores 2. A speaker with "role-explorer" and "role-pirate" scores 1 on this set and 1 on
		// the pirate set, so HashMap order decides between them.
		set.add("role-explorer");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_armour_captains, list, R.string.chat_dialogue_armour_captains2, R.string.chat_dialogue_armour_captains3);
		lines.put(set, list);

		HashSet<String> set2 = new HashSet<>();
		set2.add("role-pirate");
		
		final ArrayList<String> list2 = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_armour_pirate1, list2, R.string.chat_dialogue_armour_pirate2, R.string.chat_dialogue_armour_pirate3);
		lines.put(set2, list2);
		
		HashSet<String> set3 = new HashSet<>();
		set3.add("role-trader");
		
		final ArrayList<String> list4 = new ArrayList<>();
		set3 = UiHelpers.addToListAndMap(list4, activity.getString(R.string.chat_dialogue_armour_trader), lines, set3, list4);

		// The three layman roles are passed as plain tags. Any one of them gives the layman set a
		// score of at least 1, so speakers with any of those roles can reach its line.
		final ArrayList<String> list5 = UiHelpers.addThreeToSetAndNewList(set3, "role-patron", "role-worker", "role-factionrep");
		set3 = UiHelpers.addToListAndMap(list5, activity.getString(R.string.chat_dialogue_armour_layman), lines, set3, list5);
		final ArrayList<String> list6 = UiHelpers.addToSetAndList(set3, "role-drunkard");
		list6.add(activity.getString(R.string.chat_dialogue_armour_drunkard));
		lines.put(set3, list6);

		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "armourquality" from two directly stored sets: four plain role tags share a two-line
	 * list, and "role-captain-poor" alone gets its own line.
	 */
	public void addArmourQualityTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_armourquality);
		final ChoiceEntry t = new ChoiceEntry(false, false, desc, "armourquality");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set1 = new HashSet<>();
		set1.add("role-captain-successful");
		set1.add("role-trader");
		set1.add("role-explorer");
		set1.add("role-pirate");
		
		ArrayList<String> list1 = new ArrayList<>();
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_armourquality, list1, R.string.chat_dialogue_armourquality2);
		lines.put(set1, list1);
		
		HashSet<String> set2 = new HashSet<>();
		set2.add("role-captain-poor");
		
		final ArrayList<String> list2 = new ArrayList<>();
		list2.add(activity.getString(R.string.chat_dialogue_armourquality_poorcaptain));
		lines.put(set2, list2);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * A single set whose "!role-notdrunkard" tag is required and whose "role-any" tag is plain. A
	 * speaker needs "role-notdrunkard" and scores 2 when both tags are present.
	 */
	public void addCollapseTopic(final MeisterActivity activity)
	{
		final String desc1 = activity.getString(R.string.chat_dialogue_topic_collapse);
		final ChoiceEntry t1 = new ChoiceEntry(false, true, desc1, "collapse");
		
		final HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = UiHelpers.newSetOfTwo("role-any", "!role-notdrunkard");
		ArrayList<String> list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_collapse));
		lines.put(set, list);
		
		((HashMap) topicLines).put(t1, lines);
	}

	/**
	 * Builds "contract" by faction, split by whether the speaker is a faction rep and whether
	 * "story-finishedta" is present. Each stage's tags either go straight into a returned set or
	 * are passed to a helper.
	 */
	public void addContractTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_contract);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "contract");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<>();
		set.add("faction-fer");
		set.add("!role-notdrunkard");
		set.add("^role-factionrep");
		// Worked: a speaker with "faction-fer" and "role-notdrunkard", lacking "role-factionrep"
		// and "story-finishedta", scores 2. Being a rep drops this set below zero, which leaves
		// the rep variants to that speaker.
		set.add("^story-finishedta");
		
		final ArrayList<String> list = new ArrayList<>();
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_contract_fer), lines, set, list);
		final ArrayList<String> list7 = UiHelpers.addThreeToSetAndNewList(set, "faction-ta", "!role-notdrunkard", "^role-factionrep");
		set = UiHelpers.addToListAndMap(list7, activity.getString(R.string.chat_dialogue_contract_ta), lines, set, list7);

		// These four adds go into the set returned above, giving the OSC non-rep variant the same
		// shape as the FER one.
		set.add("faction-osc");
		set.add("!role-notdrunkard");
		set.add("^role-factionrep");
		set.add("^story-finishedta");
		
		final ArrayList<String> list6 = new ArrayList<>();
		set = UiHelpers.addToListAndMap(list6, activity.getString(R.string.chat_dialogue_contract_osc), lines, set, list6);
		final ArrayList<String> list5 = UiHelpers.addThreeToSetAndNewList(set, "faction-fer", "!role-factionrep", "^story-finishedta");
		set = UiHelpers.addToListAndMap(list5, activity.getString(R.string.chat_dialogue_contract_fer_rep), lines, set, list5);
		final ArrayList<String> list4 = UiHelpers.addTwoToSetAndNewList(set, "faction-ta", "!role-factionrep");
		set = UiHelpers.addToListAndMap(list4, activity.getString(R.string.chat_dialogue_contract_ta_rep), lines, set, list4);
		final ArrayList<String> list3 = UiHelpers.addThreeToSetAndNewList(set, "faction-osc", "!role-factionrep", "^story-finishedta");
		set = UiHelpers.addToListAndMap(list3, activity.getString(R.string.chat_dialogue_contract_osc_rep), lines, set, list3);
		// "!story-finishedta" is required. The after-TA contract lines apply only once that story
		// tag is present, and they also need "role-notdrunkard".
		final ArrayList<String> list2 = UiHelpers.addThreeToSetAndNewList(set, "faction-osc", "!story-finishedta", "!role-notdrunkard");
		set = UiHelpers.addToListAndMap(list2, activity.getString(R.string.chat_dialogue_contract_osc_tafinished), lines, set, list2);
		final ArrayList<String> list1 = UiHelpers.addThreeToSetAndNewList(set, "faction-fer", "!story-finishedta", "!role-notdrunkard");
		list1.add(activity.getString(R.string.chat_dialogue_contract_fer_tafinished));
		lines.put(set, list1);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "denials", with the literal "denials" as its description. Its single set {"role-any"}
	 * gives any speaker holding that tag a score of 1. With ten lines, r.nextInt(10) chooses among
	 * them by seed.
	 */
	public void addDenialsTopic(final MeisterActivity activity)
	{
		final ChoiceEntry t = new ChoiceEntry(false, false, "denials", "denials");
		
		final HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<String>();
		set.add("role-any");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_denials1, list, R.string.chat_dialogue_denials2, R.string.chat_dialogue_denials3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_denials4, list, R.string.chat_dialogue_denials5, R.string.chat_dialogue_denials6);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_denials7, list, R.string.chat_dialogue_denials8, R.string.chat_dialogue_denials9);
		list.add(activity.getString(R.string.chat_dialogue_denials10));
		lines.put(set, list);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "duhulaberry" and "stolenduhulayurt". The first stages give a drunkard, a captain and
	 * a worker their lines, all requiring "story-seenduhula" and forbidding two roles. A trigger
	 * set then follows, and after it come distance-grouped stolen-berry sets that require
	 * "story_duhulastolen" and list planets as plain tags.
	 */
	public void addDuhulaberryTopics(final MeisterActivity activity)
	{
		final String desc1 = activity.getString(R.string.chat_dialogue_topic_duhulaberry);
		final ChoiceEntry t1 = new ChoiceEntry(true, true, desc1, "duhulaberry");
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();

		HashSet<String> set = new HashSet<String>();
		set.add("!role-drunkard");
		set.add("!story-seenduhula");
		set.add("^role-irohaem");
		// Worked: a speaker with "role-drunkard" and "story-seenduhula", without "role-irohaem" or
		// "role-quilentya", scores 2. Adding "role-irohaem" drops the set below zero.
		set.add("^role-quilentya");

		ArrayList<String> list = new ArrayList<>();
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_duhulaberry_drunkard), lines, set, list);
		set.add("!role-captain");
		set.add("^role-trader");
		set.add("^role-irohaem");
		set.add("^role-quilentya");
		list = UiHelpers.addToSetAndList(set, "!story-seenduhula");
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_duhulaberry_captain), lines, set, list);
		set.add("role-patron");
		set.add("role-worker");
		set.add("^role-irohaem");
		set.add("^role-quilentya");
		list = UiHelpers.addToSetAndList(set, "!story-seenduhula");
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_duhulaberry_worker), lines, set, list);
		set.add("!role-trader");
		set.add("!story-seenduhula");
		set.add("^role-irohaem");
		set.add("^role-quilentya");

		list = new ArrayList<>();
		set = UiHelpers.addToListAndMap(list, "__TRIGGER__duhulaberry", lines, set, list);
		// The planet tags here are plain, so they raise the score rather than gate the set. Only
		// the required "story_duhulastolen" tag gates it, and a speaker on one of the listed
		// planets gains one extra point.
		set.add("!story_duhulastolen"); set.add("planet-davin"); set.add("planet-dagah"); set.add("planet-newdouglas");
		list = UiHelpers.addTwoToSetAndNewList(set, "planet-athena", "planet-cantar1");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_duhulaberrystolen_verydistant1, list, R.string.chat_dialogue_duhulaberrystolen_verydistant2);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!story_duhulastolen", "planet-otaksworld");
		set.add("planet-mog"); set.add("planet-earth"); set.add("planet-luna"); set.add("planet-hope");
		set.add("planet-herac"); set.add("planet-skyhall"); set.add("planet-jewel"); set.add("planet-kinsworth");
		list = UiHelpers.addToSetAndList(set, "planet-grace");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_duhulaberrystolen_distant1, list, R.string.chat_dialogue_duhulaberrystolen_distant2);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!story_duhulastolen", "planet-virma");
		list = UiHelpers.addThreeToSetAndNewList(set, "planet-triumph", "planet-pethminor", "planet-kydan");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_duhulaberrystolen_medium1, list, R.string.chat_dialogue_duhulaberrystolen_medium2);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!story_duhulastolen", "planet-dimai");
		list = UiHelpers.addTwoToSetAndNewList(set, "planet-dimaii", "planet-aalo");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_duhulaberrystolen_close1, list, R.string.chat_dialogue_duhulaberrystolen_close2);
		// "!planet-yurt" is required. This set's trigger line therefore goes only to speakers on
		// yurt, and the separate "stolenduhulayurt" entry below uses the same two tags.
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "!story_duhulastolen", "!planet-yurt");
		list = new ArrayList<>();
		list.add("__TRIGGER__stolenduhulaberry");
		lines.put(set, list);
		((HashMap) topicLines).put(t1, lines);
		
		// Literal description and one set requiring both "story_duhulastolen" and "planet-yurt".
		// Its four lines are drawn by seed like any other list.
		final ChoiceEntry t2 = new ChoiceEntry(false, false, "stolenduhulayurt", "stolenduhulayurt");
		lines = new HashMap<>();
		set = UiHelpers.newSetOfTwo("!story_duhulastolen", "!planet-yurt");
		list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_duhulaberrystolen_closest1, list, R.string.chat_dialogue_duhulaberrystolen_closest2, R.string.chat_dialogue_duhulaberrystolen_closest3);
		list.add(activity.getString(R.string.chat_dialogue_duhulaberrystolen_closest4));
		lines.put(set, list);
		((HashMap) topicLines).put(t2, lines);
	}

	/**
	 * A single set of five plain role tags with a five-line list. A speaker with at least one of
	 * the roles gets a line, and any other speaker gets null.
	 */
	public void addEnginesTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_engines);
		final ChoiceEntry t = new ChoiceEntry(false, false, desc, "engines");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		final HashSet<String> set = new HashSet<String>();
		set.add("role-captain-poor");
		set.add("role-captain-successful");
		set.add("role-trader");
		set.add("role-explorer");
		set.add("role-pirate");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_engines1, list, R.string.chat_dialogue_engines2, R.string.chat_dialogue_engines3);
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_engines4, list, R.string.chat_dialogue_engines5);
		lines.put(set, list);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "fer". Every set requires "role-notdrunkard" and one faction, so each speaker falls
	 * into at most one faction's set. "role-any" is plain and only adds score.
	 */
	public void addFactionFerTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_factionfer);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "fer");
		t.factionIndex = 2;
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<>();
		set.add("role-any");
		set.add("!role-notdrunkard");
		// Worked: a speaker with "role-any", "role-notdrunkard" and "faction-independent" scores 3
		// on this set. The same speaker without "role-notdrunkard" falls below zero on every set
		// of this topic.
		set.add("!faction-independent");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionfer_indy1, list, R.string.chat_dialogue_factionfer_indy2, R.string.chat_dialogue_factionfer_indy3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-any", "!role-notdrunkard");
		final ArrayList<String> list2 = UiHelpers.addToSetAndList(set, "!faction-fer");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionfer_fer1, list2, R.string.chat_dialogue_factionfer_fer2, R.string.chat_dialogue_factionfer_fer3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list2, "role-any", "!role-notdrunkard");
		final ArrayList<String> list3 = UiHelpers.addToSetAndList(set, "!faction-ta");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionfer_ta1, list3, R.string.chat_dialogue_factionfer_ta2, R.string.chat_dialogue_factionfer_ta3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list3, "role-any", "!role-notdrunkard");
		final ArrayList<String> list4 = UiHelpers.addToSetAndList(set, "!faction-osc");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionfer_osc1, list4, R.string.chat_dialogue_factionfer_osc2, R.string.chat_dialogue_factionfer_osc3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list4, "role-any", "!role-notdrunkard");
		final ArrayList<String> list5 = UiHelpers.addToSetAndList(set, "!faction-pirate");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionfer_indy1, list5, R.string.chat_dialogue_factionfer_indy2, R.string.chat_dialogue_factionfer_indy3);
		lines.put(set, list5);
		
		((HashMap) topicLines).put(t, lines);
	}

	public void addFactionIndyTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_factionindy);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "indy");
		// A single set with the required "!role-notdrunkard", giving every non-drunkard speaker
		// the same single line.
		t.factionIndex = 8;
		
		final HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = UiHelpers.newSetOfTwo("role-any", "!role-notdrunkard");
		
		final ArrayList<String> list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_factionindy1));
		lines.put(set, list);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Same chain as the FER topic, with OSC lines: one set per required faction tag, and the final
	 * "!faction-pirate" set reuses the independent lines.
	 */
	public void addFactionOscTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_factionosc);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "osc");
		t.factionIndex = 4;
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<>();
		set.add("role-any");
		set.add("!role-notdrunkard");
		set.add("!faction-independent");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionosc_indy1, list, R.string.chat_dialogue_factionosc_indy2, R.string.chat_dialogue_factionosc_indy3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-any", "!role-notdrunkard");
		final ArrayList<String> list2 = UiHelpers.addToSetAndList(set, "!faction-fer");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionosc_fer1, list2, R.string.chat_dialogue_factionosc_fer2, R.string.chat_dialogue_factionosc_fer3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list2, "role-any", "!role-notdrunkard");
		final ArrayList<String> list3 = UiHelpers.addToSetAndList(set, "!faction-ta");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionosc_ta1, list3, R.string.chat_dialogue_factionosc_ta2, R.string.chat_dialogue_factionosc_ta3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list3, "role-any", "!role-notdrunkard");
		final ArrayList<String> list4 = UiHelpers.addToSetAndList(set, "!faction-osc");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionosc_osc1, list4, R.string.chat_dialogue_factionosc_osc2, R.string.chat_dialogue_factionosc_osc3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list4, "role-any", "!role-notdrunkard");
		final ArrayList<String> list5 = UiHelpers.addToSetAndList(set, "!faction-pirate");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionosc_indy1, list5, R.string.chat_dialogue_factionosc_indy2, R.string.chat_dialogue_factionosc_indy3);
		lines.put(set, list5);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Two stages on "role-any". The first requires "role-notdrunkard" and the second passes
	 * "!role-drunkard", so sober and drunk speakers each reach their own single line.
	 */
	public void addFactionRelationshipTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_factionrelationship);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "factionrelationship");
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();

		HashSet<String> set = UiHelpers.newSetOfTwo("role-any", "!role-notdrunkard");
		ArrayList<String> list = new ArrayList<>();
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_factionrelationship), lines, set, list);
		list = UiHelpers.addTwoToSetAndNewList(set, "role-any", "!role-drunkard");
		list.add(activity.getString(R.string.chat_dialogue_factionrelationship_drunk));
		lines.put(set, list);

		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Same chain as the FER and OSC topics, with TA lines, built in the same order.
	 */
	public void addFactionTaTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_factionta);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "ta");
		t.factionIndex = 3;
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<>();
		set.add("role-any");
		set.add("!role-notdrunkard");
		set.add("!faction-independent");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionta_indy1, list, R.string.chat_dialogue_factionta_indy2, R.string.chat_dialogue_factionta_indy3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list, "role-any", "!role-notdrunkard");
		final ArrayList<String> list2 = UiHelpers.addToSetAndList(set, "!faction-fer");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionta_fer1, list2, R.string.chat_dialogue_factionta_fer2, R.string.chat_dialogue_factionta_fer3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list2, "role-any", "!role-notdrunkard");
		final ArrayList<String> list3 = UiHelpers.addToSetAndList(set, "!faction-ta");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionta_ta1, list3, R.string.chat_dialogue_factionta_ta2, R.string.chat_dialogue_factionta_ta3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list3, "role-any", "!role-notdrunkard");
		final ArrayList<String> list4 = UiHelpers.addToSetAndList(set, "!faction-osc");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionta_osc1, list4, R.string.chat_dialogue_factionta_osc2, R.string.chat_dialogue_factionta_osc3);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list4, "role-any", "!role-notdrunkard");
		final ArrayList<String> list5 = UiHelpers.addToSetAndList(set, "!faction-pirate");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_factionta_indy1, list5, R.string.chat_dialogue_factionta_indy2, R.string.chat_dialogue_factionta_indy3);
		lines.put(set, list5);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * A single set requiring "role-notdrunkard", with one line. Speakers without that tag get null
	 * for "une".
	 */
	public void addFactionUneTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_factionune);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "une");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = UiHelpers.newSetOfTwo("role-any", "!role-notdrunkard");
		
		final ArrayList<String> list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_factionune));
		lines.put(set, list);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * The general factions line requires "role-notdrunkard". A second set is passed "!faction-ta"
	 * as well, so TA non-drunkards score 3 there against 2 on the general set and get the TA line.
	 */
	public void addFactionsTopic(final MeisterActivity activity)
	{
		final String desc1 = activity.getString(R.string.chat_dialogue_topic_factions);
		final ChoiceEntry t1 = new ChoiceEntry(false, true, desc1, "factions");
		
		final HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = UiHelpers.newSetOfTwo("role-any", "!role-notdrunkard");
		
		final ArrayList<String> list = new ArrayList<>();
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_factions), lines, set, list);
		final ArrayList<String> list2 = UiHelpers.addThreeToSetAndNewList(set, "role-any", "!role-notdrunkard", "!faction-ta");
		list2.add(activity.getString(R.string.chat_dialogue_factions_ta));
		lines.put(set, list2);
		
		((HashMap) topicLines).put(t1, lines);
	}

	/**
	 * Builds "fuel". Captains share a plain two-tag set, and a chain of plain role sets covers
	 * trader, explorer and pirate. The chain then continues for laymen and finally drunkards.
	 */
	public void addFuelTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_fuel);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "fuel");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = UiHelpers.newSetOfTwo("role-captain-successful", "role-captain-poor");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_fuel_captains, list, R.string.chat_dialogue_fuel_captains2, R.string.chat_dialogue_fuel_captains3);
		lines.put(set, list);
		
		HashSet<String> set2 = new HashSet<String>();
		set2.add("role-trader");
		ArrayList<String> list2 = new ArrayList<String>();
		set2 = UiHelpers.addToListAndMap(list2, activity.getString(R.string.chat_dialogue_fuel_captains_trader), lines, set2, list2);
		list2 = UiHelpers.addToSetAndList(set2, "role-explorer");
		set2 = UiHelpers.addToListAndMap(list2, activity.getString(R.string.chat_dialogue_fuel_captains_explorer), lines, set2, list2);
		list2 = UiHelpers.addToSetAndList(set2, "role-pirate");
		UiHelpers.addTwoStrings(activity, R.string.chat_dialogue_fuel_captains_pirate, list2, R.string.chat_dialogue_fuel_captains_pirate2);
		// "role-patron" and "role-worker" go to the helper for the next set, and "role-factionrep"
		// is added through addToSetAndList. All three are plain tags, so any one of them is enough
		// to score.
		set2 = UiHelpers.mapSetToListAndNewSet(lines, set2, list2, "role-patron", "role-worker");
		list2 = UiHelpers.addToSetAndList(set2, "role-factionrep");
		set2 = UiHelpers.addToListAndMap(list2, activity.getString(R.string.chat_dialogue_fuel_layman), lines, set2, list2);
		list2 = UiHelpers.addToSetAndList(set2, "role-drunkard");
		list2.add(activity.getString(R.string.chat_dialogue_fuel_drunkard));
		lines.put(set2, list2);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "greetings" with plain relationship tags, so none of them excludes a speaker. A
	 * TA-specific step adds "^" tags that keep drunkards, patrons and workers out of the TA set.
	 */
	public void addGreetingsTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_greetings);
		final ChoiceEntry t = new ChoiceEntry(false, false, desc, "greetings");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = UiHelpers.newSetOfTwo("role-any", "relationship-positive");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings1, list, R.string.chat_dialogue_greetings2, R.string.chat_dialogue_greetings3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings4, list, R.string.chat_dialogue_greetings5, R.string.chat_dialogue_greetings6);
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_greetings7), lines, set, list);

		set.add("role-any");
		set.add("faction-ta");
		set.add("story-finishedta");
		// These adds go into the set returned above. "faction-ta" and "story-finishedta" are plain
		// here, so they raise the score without gating the set. Only the three forbidden role tags
		// can exclude a speaker.
		set.add("^role-drunkard");

		final ArrayList<String> list2 = UiHelpers.addTwoToSetAndNewList(set, "^role-patron", "^role-worker");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_tafinished1, list2, R.string.chat_dialogue_greetings_tafinished2, R.string.chat_dialogue_greetings_tafinished3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_tafinished4, list2, R.string.chat_dialogue_greetings_tafinished5, R.string.chat_dialogue_greetings_tafinished6);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list2, "role-any", "relationship-verypositive");

		final ArrayList<String> list3 = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_verypositive1, list3, R.string.chat_dialogue_greetings_verypositive2, R.string.chat_dialogue_greetings_verypositive3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_verypositive4, list3, R.string.chat_dialogue_greetings_verypositive5, R.string.chat_dialogue_greetings_verypositive6);
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list3, "role-any", "relationship-negative");

		final ArrayList<String> list4 = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_negative1, list4, R.string.chat_dialogue_greetings_negative2, R.string.chat_dialogue_greetings_negative3);
		set = UiHelpers.addToListAndMap(list4, activity.getString(R.string.chat_dialogue_greetings_negative4), lines, set, list4);

		final ArrayList<String> list5 = UiHelpers.addTwoToSetAndNewList(set, "role-any", "relationship-verynegative");
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_verynegative1, list5, R.string.chat_dialogue_greetings_verynegative2, R.string.chat_dialogue_greetings_verynegative3);
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_greetings_verynegative4, list5, R.string.chat_dialogue_greetings_verynegative5, R.string.chat_dialogue_greetings_verynegative6);
		list5.add(activity.getString(R.string.chat_dialogue_greetings_verynegative7));
		lines.put(set, list5);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "joining" in three stages on "story-canjoin" and "story-havejoined", all requiring
	 * "role-factionrep". The stages run from not yet able to join, to the join trigger, to already
	 * joined.
	 */
	public void addJoiningTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_joining);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "joining");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<>();
		set.add("!role-factionrep");
		set.add("^story-canjoin");
		// Worked: a rep lacking both story tags scores 1 here. Gaining "story-canjoin" drops this
		// set below zero and moves the rep to the trigger set, and "story-havejoined" in turn
		// rules that set out.
		set.add("^story-havejoined");

		final ArrayList<String> list = new ArrayList<>();
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_joining_notyet), lines, set, list);

		set.add("!role-factionrep");
		set.add("!story-canjoin");
		set.add("^story-havejoined");

		final ArrayList<String> list2 = new ArrayList<>();
		list2.add("__TRIGGER__factionjoin");
		set = UiHelpers.mapSetToListAndNewSet(lines, set, list2, "!role-factionrep", "!story-havejoined");

		final ArrayList<String> list3 = new ArrayList<>();
		list3.add(activity.getString(R.string.chat_dialogue_joining_alreadydone));
		lines.put(set, list3);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds four topics that all hang on the single required tag "story-malcolmhosana". Any
	 * speaker with that tag scores 1 on each, and the last one returns the
	 * "__TRIGGER__trackvoidraiders" line.
	 */
	public void addNothingHereTopics(final MeisterActivity activity)
	{
		final String desc1 = activity.getString(R.string.chat_dialogue_topic_nothinghere);
		final ChoiceEntry t1 = new ChoiceEntry(true, true, desc1, "nothinghere");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		final HashSet<String> set1 = new HashSet<>();
		set1.add("!story-malcolmhosana");
		
		final ArrayList<String> list1 = new ArrayList<>();
		list1.add(activity.getString(R.string.chat_dialogue_malcolm_nothinghere));
		lines.put(set1, list1);
		
		((HashMap) topicLines).put(t1, lines);
		
		final String desc2 = activity.getString(R.string.chat_dialogue_topic_tolimanobservatory);
		final ChoiceEntry t2 = new ChoiceEntry(true, true, desc2, "tolimanobservatory");
		
		lines = new HashMap<>();
		
		final HashSet<String> set2 = new HashSet<>();
		set2.add("!story-malcolmhosana");
		
		final ArrayList<String> list2 = new ArrayList<>();
		list2.add(activity.getString(R.string.chat_dialogue_malcolm_tolimanobservatory));
		lines.put(set2, list2);
		
		((HashMap) topicLines).put(t2, lines);
		
		final String desc3 = activity.getString(R.string.chat_dialogue_topic_voidraiders);
		final ChoiceEntry t3 = new ChoiceEntry(false, true, desc3, "voidraiders");
		
		lines = new HashMap<>();
		
		final HashSet<String> set3 = new HashSet<>();
		set3.add("!story-malcolmhosana");
		
		final ArrayList<String> list3 = new ArrayList<>();
		list3.add(activity.getString(R.string.chat_dialogue_malcolm_voidraiders));
		lines.put(set3, list3);
		
		((HashMap) topicLines).put(t3, lines);
		
		final String desc4 = activity.getString(R.string.chat_dialogue_topic_trackvoidraiders);
		final ChoiceEntry t4 = new ChoiceEntry(false, true, desc4, "trackvoidraiders");
		
		lines = new HashMap<>();
		
		final HashSet<String> set4 = new HashSet<>();
		set4.add("!story-malcolmhosana");
		
		final ArrayList<String> list4 = new ArrayList<>();
		list4.add("__TRIGGER__trackvoidraiders");
		lines.put(set4, list4);
		
		((HashMap) topicLines).put(t4, lines);
	}

	/**
	 * Builds the command-centre and colonisation topics plus the Theo titan trigger. Each topic is
	 * a single set of required story tags and one line. "conquering1" and "conquering2" share a
	 * description string but are keyed on different story tags.
	 */
	public void addCommandCentreTopics(final MeisterActivity activity)
	{
		final String desc1 = activity.getString(R.string.chat_dialogue_logisticsdude_topic_systemmanagement);
		final ChoiceEntry t1 = new ChoiceEntry(true, true, desc1, "commandcentre");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		// Both tags are required, so all three system topics need "story-logisticsdude" and
		// "story-stationupgrade4" together. A speaker with both scores 2.
		final HashSet<String> set1 = UiHelpers.newSetOfTwo("!story-logisticsdude", "!story-stationupgrade4");
		
		final ArrayList<String> list1 = new ArrayList<>();
		list1.add(activity.getString(R.string.chat_dialogue_logisticsdude_systemmanagement));
		lines.put(set1, list1);
		
		((HashMap) topicLines).put(t1, lines);
		
		final String desc2 = activity.getString(R.string.chat_dialogue_logisticsdude_topic_systemdefence);
		final ChoiceEntry t2 = new ChoiceEntry(false, true, desc2, "systemdefence");
		
		lines = new HashMap<>();
		
		final HashSet<String> set2 = UiHelpers.newSetOfTwo("!story-logisticsdude", "!story-stationupgrade4");
		
		final ArrayList<String> list2 = new ArrayList<>();
		list2.add(activity.getString(R.string.chat_dialogue_logisticsdude_systemdefence));
		lines.put(set2, list2);
		
		((HashMap) topicLines).put(t2, lines);
		
		final String desc3 = activity.getString(R.string.chat_dialogue_logisticsdude_topic_systemdevelopment);
		final ChoiceEntry t3 = new ChoiceEntry(false, true, desc3, "systemdevelopment");
		
		lines = new HashMap<>();
		
		final HashSet<String> set3 = UiHelpers.newSetOfTwo("!story-logisticsdude", "!story-stationupgrade4");
		
		final ArrayList<String> list3 = new ArrayList<>();
		list3.add(activity.getString(R.string.chat_dialogue_logisticsdude_systemdevelopment));
		lines.put(set3, list3);
		
		((HashMap) topicLines).put(t3, lines);

		final String desc = activity.getString(R.string.chat_dialogue_topic_colonisation);
		final ChoiceEntry t = new ChoiceEntry(true, true, desc, "colonisation");
		
		HashMap<Set<String>, ArrayList<String>> lines2 = new HashMap<>();
		
		final HashSet<String> set = UiHelpers.newSetOfTwo("!story-lanapark", "!story-stationupgrade4");
		
		final ArrayList<String> list = new ArrayList<>();
		list.add(activity.getString(R.string.chat_dialogue_colonisation));
		lines2.put(set, list);
		
		((HashMap) topicLines).put(t, lines2);
		
		final String desc4 = activity.getString(R.string.chat_dialogue_topic_goodplanet);
		final ChoiceEntry t4 = new ChoiceEntry(false, true, desc4, "goodplanet");
		
		lines2 = new HashMap<>();
		
		final HashSet<String> set4 = UiHelpers.newSetOfTwo("!story-lanapark", "!story-stationupgrade4");
		
		final ArrayList<String> list4 = new ArrayList<>();
		list4.add(activity.getString(R.string.chat_dialogue_goodplanet));
		lines2.put(set4, list4);
		
		((HashMap) topicLines).put(t4, lines2);
		
		final String desc5 = activity.getString(R.string.chat_dialogue_topic_conquer);
		final ChoiceEntry t5 = new ChoiceEntry(true, true, desc5, "conquering1");
		
		lines2 = new HashMap<>();
		
		final HashSet<String> set5 = UiHelpers.newSetOfTwo("!story-lanapark", "!story-stationupgrade4");
		
		final ArrayList<String> list5 = new ArrayList<>();
		list5.add(activity.getString(R.string.chat_dialogue_conquer));
		lines2.put(set5, list5);
		
		((HashMap) topicLines).put(t5, lines2);
		
		final String desc6 = activity.getString(R.string.chat_dialogue_topic_conquer);
		final ChoiceEntry t6 = new ChoiceEntry(true, true, desc6, "conquering2");
		
		lines2 = new HashMap<>();
		
		final HashSet<String> set6 = UiHelpers.newSetOfTwo("!story-logisticsdude", "!story-stationupgrade4");
		
		final ArrayList<String> list6 = new ArrayList<>();
		list6.add(activity.getString(R.string.chat_dialogue_conquer));
		lines2.put(set6, list6);
		
		((HashMap) topicLines).put(t6, lines2);

		final String desc7 = activity.getString(R.string.chat_dialogue_topic_theo_titan);
		final ChoiceEntry t7 = new ChoiceEntry(true, true, desc7, "theotitan");
		
		lines2 = new HashMap<>();
		
		final HashSet<String> set7 = new HashSet<>();
		set7.add("!role-theo");
		set7.add("!story-stationupgrade4");
		set7.add("!story-trackvrbefore");
		// "^story-stationtitan1" is forbidden. The titan trigger applies only before that tag is
		// present and only with the three required tags.
		set7.add("^" + "story-stationtitan1");
		
		final ArrayList<String> list7 = new ArrayList<>();
		list7.add("__TRIGGER__starttitanstoryline");
		lines2.put(set7, list7);
		
		((HashMap) topicLines).put(t7, lines2);
	}

	/**
	 * A single set of five plain role tags with three lines. Any of those roles reaches it, and
	 * r.nextInt(3) chooses the line from the speaker's seed.
	 */
	public void addPowerPlantTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_powerplant);
		final ChoiceEntry t = new ChoiceEntry(false, false, desc, "powerplant");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<String>();
		set.add("role-captain-poor");
		set.add("role-captain-successful");
		set.add("role-trader");
		set.add("role-explorer");
		set.add("role-pirate");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_powerplant1, list, R.string.chat_dialogue_powerplant2, R.string.chat_dialogue_powerplant3);
		lines.put(set, list);
		
		((HashMap) topicLines).put(t, lines);
	}

	/**
	 * Builds "shields". Captains, traders, explorers and pirates share one plain-tag set, and the
	 * chain then continues for laymen and finally drunkards.
	 */
	public void addShieldsTopic(final MeisterActivity activity)
	{
		final String desc = activity.getString(R.string.chat_dialogue_topic_shields);
		final ChoiceEntry t = new ChoiceEntry(false, true, desc, "shields");
		
		HashMap<Set<String>, ArrayList<String>> lines = new HashMap<>();
		
		HashSet<String> set = new HashSet<>();
		set.add("role-captain-successful");
		set.add("role-captain-poor");
		set.add("role-trader");
		set.add("role-explorer");
		set.add("role-pirate");
		
		final ArrayList<String> list = new ArrayList<>();
		UiHelpers.addThreeStrings(activity, R.string.chat_dialogue_shields_captains, list, R.string.chat_dialogue_shields_captains2, R.string.chat_dialogue_shields_captains3);
		set = UiHelpers.addToListAndMap(list, activity.getString(R.string.chat_dialogue_shields_captains4), lines, set, list);

		// The three layman roles are passed as plain tags. Any one of them gives the following set
		// a positive score for its single layman line.
		final ArrayList<String> list2 = UiHelpers.addThreeToSetAndNewList(set, "role-patron", "role-worker", "role-factionrep");
		set = UiHelpers.addToListAndMap(list2, activity.getString(R.string.chat_dialogue_shields_layman), lines, set, list2);
		final ArrayList<String> list3 = UiHelpers.addToSetAndList(set, "role-drunkard");
		list3.add(activity.getString(R.string.chat_dialogue_shields_drunkard));
		lines.put(set, list3);
		
		((HashMap) topicLines).put(t, lines);
	}
}

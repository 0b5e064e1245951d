/*
 * Runs a conversation screen with one planet character. onEnter builds the portrait, the name,
 * role and faction labels, the topic heading, the response text, two action buttons, a back button
 * and a scrolling list of topic rows. Each update advances every animation and then handles, in
 * order, a confirmed faction join, the two action buttons, the back button and the topic picked in
 * mapView. topicTexts maps each offered topic to its reply; resolveTopicTags adds the topics a
 * reply mentions, and getTopicLines turns the map into sorted rows whose indexes point into
 * topics. Replies that resolve to a trigger marker run story actions, such as enabling the join or
 * arena buttons or adding missions. onEnter needs game, session, player, flags, topicTexts, topics
 * and sprites set before it runs.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StoryDialogueScreen extends Screen {
    /**
     * Supplies the background faded by onEnter, the tutorialOverlay used as the confirmation
     * popup, viewState (read for its planet type in the itinerants trigger) and the cache passed
     * to line picking.
     */
    public PlanetOverview                game;
    public GalacticGameScene                session;
    public PlanetCharacter                player;
    /**
     * Scrolling list of topic rows built by getTopicLines; update reads and clears its
     * selectedSection once per frame.
     */
    public ScrollableSections           mapView;
    /**
     * Set to a grey in onEnter, the same value as dimColor; used for the role and faction labels
     * and the topic heading.
     */
    public int                      accentColor;
    /**
     * Colour of topic rows that have not been visited yet; visited rows use dimColor.
     */
    public int                      textColor;
    public int                      dimColor;
    /**
     * Maps each topic the player may pick to the reply text chosen for it. Its keys are the only
     * source of rows, and resolveTopicTags adds a key only when it is absent, so a reply is never
     * replaced once chosen.
     */
    public HashMap<ChoiceEntry, String> topicTexts;
    /**
     * Story flags this screen passes to the dialogue line picker. A faction join changes this set
     * together with the flags in the save state, so newly picked lines see the change.
     */
    public HashSet<String>          flags;
    /**
     * Sorted copy of the keys of topicTexts. The lockId of each row is its index here, so this
     * list and mapView's rows must always be rebuilt together through getTopicLines.
     */
    public ArrayList<ChoiceEntry> topics;
    /**
     * Every node here has onTime called on each update; onEnter fills it with the portrait, labels
     * and divider.
     */
    public ArrayList<SpriteNode>       sprites;
    public TextSprite               responseLabel;
    public TextSprite               topicLabel;
    /**
     * Background alpha from before onEnter; onExit writes it back.
     */
    public float                    savedZoom;
    /**
     * Label of the topic shown in the heading. Picking a row with the same label is ignored, and
     * it starts as the label of the greetings topic.
     */
    public String                   greetingText;
    /**
     * Reply for the topic last picked, after tag resolution and any notices; update builds it up
     * and then copies it to responseLabel.
     */
    public String                   responseText;
    /**
     * Set when a topic first reveals knowledge of a faction, so onExit saves the game once on
     * leaving instead of on every topic.
     */
    public boolean                  pendingSave;
    /**
     * Shared action button. Its meaning depends on arenaMode, and it stays disabled until a
     * trigger reply enables it.
     */
    public TouchSlider                   joinButton;
    public TextSprite               joinLabel;
    public TouchSlider                   harderButton;
    public TextSprite               harderLabel;
    /**
     * Chooses what joinButton does: 0 shows the faction join confirmation, 1 starts the standard
     * arena fight. The join and arena triggers set it.
     */
    public int                      arenaMode;
    /**
     * Set when the join confirmation popup is shown. The first update after the popup closes
     * clears it and reads the answer.
     */
    public boolean                  joinPending;
    /**
     * Set by any trigger branch that creates a mission. It appends the new-mission notice to the
     * reply and is cleared straight away.
     */
    public boolean                  missionAdded;
    /**
     * Intro animation started after a successful join. While it is not null, update skips all
     * input handling.
     */
    public PlanetIntroAnimation     popup;
    /**
     * Back button; pressing it pops this screen's state.
     */
    public TouchSlider                   planetButton;

    @Override
    public final void onExit() {
        // Restores the alpha saved by onEnter, undoing the dim behind the dialogue.
        game.background.alpha = savedZoom;
        // The save that topic picks put off is done here, once. The flag is cleared first so a
        // later exit does not save again.
        if (pendingSave) {
            pendingSave = false;
            session.saveGame();
        }
    }

    @Override
    public final void update(long ms) {
        // unpack for easier use
        ArrayList<SpriteNode> s     = sprites;
        HashSet<String>    f     = flags;
        PlanetCharacter          ch    = player;
        GalacticGameScene          ss    = session;
        PlanetOverview          ui    = game;
        ArtifactDialog        fs    = ui.tutorialOverlay;
        RingsBackdrop      location = ui.viewState;
        HashMap            cs    = ui.cache;

        // Every animated element is advanced before any input is handled, so animations keep
        // running while the overlay or the intro popup blocks the rest of this method.
        fs.onTime(ms);
        ui.background.onTime(ms);
        joinButton.onTime(ms);
        harderButton.onTime(ms);
        mapView.onTime(ms);
        // The intro popup is dropped on the first frame its isActive reports true. Until then it
        // stays set and the return below holds back all input.
        if (popup != null) {
            popup.onTime(ms);
            if (popup.isActive())
                popup = null;
        }
        for (int i = 0; i < s.size(); i++)
            s.get(i).onTime(ms);
        planetButton.onTime(ms);

        // While the confirmation overlay or the intro popup is up, button presses and topic taps
        // wait for a later frame.
        if (ui.tutorialOverlay.active || popup != null)
            return;

        // The pending join is consumed on the first frame after the overlay closes, whatever the
        // answer was. Only a right-button press in join mode goes on to the join below, and any
        // other outcome just drops the flag.
        if (joinPending) {
            joinPending = false;

            if (arenaMode == 0 && ui.tutorialOverlay.pressedRight) {
                // join the faction
                Faction plane = ch.faction;
                SaveState playerData = ss.gameState;
                int factionId = plane.id;
                // The player's rank takes the id of the faction being joined.
                playerData.rank = factionId;

                // The branches for ids 2, 3 and 4 share one shape. Each sets standing 1 and
                // reputation 650, swaps the can-join flag for the joined flag in the save and
                // screen flag sets, and makes faction 0 hostile to the other two ids while cutting
                // their relations by 9999. Each then saves, schedules its own mission for the next
                // day, hides the join button, shows the joined text, re-picks topics and starts
                // the intro. Any other id does nothing. Example: joining id 3 makes faction 0
                // hostile to 2 and 4.
                if (factionId == 2) {
                    plane.standing = 1;
                    plane.reputation = 650;
                    playerData.flags.remove("story-canjoin");
                    ss.gameState.flags.add("story-havejoined");
                    f.add("story-havejoined");
                    f.remove("story-canjoin");

                    // Story state is applied again right after the flag swap, before relations
                    // change and before the save.
                    ss.applyStoryState();
                    ss.playerState.factions[0].setHostileTo(3);
                    ss.playerState.factions[0].setHostileTo(4);
                    // Only the joins for ids 2 and 3 lower relations with faction 8, by 50; the id
                    // 4 join leaves it alone.
                    ss.playerState.factions[8].changeRelation(-50);
                    ss.playerState.factions[3].changeRelation(-9999);
                    ss.playerState.factions[4].changeRelation(-9999);

                    // The save comes before the mission is set up, and the mission state is then
                    // saved on its own through saveMissions.
                    ss.saveGame();

                    // create and add the mission
                    TransportMission em = (TransportMission) ss.progressTracker.getMission(7);
                    // The mission can start at the earliest on the day after the join.
                    em.startDay = ss.gameState.day + 1;
                    ss.progressTracker.setMissionState(em, true);
                    ss.progressTracker.saveMissions();

                    joinLabel.visible = false;
                    joinButton.enabled = false;
                    String str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_fer_joined);
                    str = resolveTopicTags(str);
                    responseLabel.setText(str);
                    // Topics are picked again against the updated flags, so topics gated on the
                    // joined flag appear. The previous topic map is thrown away, along with any
                    // visited marks.
                    topicTexts = GameController.resources.dialogue.pickTopicLines(f, ch, cs);
                    topics = new ArrayList<ChoiceEntry>();
                    mapView.setSections(getTopicLines());

                    // The intro is created with the joined faction's id. Because popup is now set,
                    // input stays blocked until it finishes.
                    popup = new PlanetIntroAnimation(plane.id, 1);
                } else if (factionId == 3) {
                    plane.standing = 1;
                    plane.reputation = 650;
                    playerData.flags.remove("story-canjoin");
                    ss.gameState.flags.add("story-havejoined");
                    f.add("story-havejoined");
                    f.remove("story-canjoin");

                    ss.applyStoryState();
                    ss.playerState.factions[0].setHostileTo(2);
                    ss.playerState.factions[0].setHostileTo(4);
                    ss.playerState.factions[8].changeRelation(-50);
                    ss.playerState.factions[2].changeRelation(-9999);
                    ss.playerState.factions[4].changeRelation(-9999);

                    ss.saveGame();

                    // create and add the mission
                    TransportStoryMission48 ym = (TransportStoryMission48) ss.progressTracker.getMission(48);
                    ym.minTurn = ss.gameState.day + 1;
                    ss.progressTracker.setMissionState(ym, true);
                    ss.progressTracker.saveMissions();

                    joinLabel.visible = false;
                    joinButton.enabled = false;
                    String str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_ta_joined);
                    str = resolveTopicTags(str);
                    responseLabel.setText(str);
                    topicTexts = GameController.resources.dialogue.pickTopicLines(f, ch, cs);
                    topics = new ArrayList<ChoiceEntry>();
                    mapView.setSections(getTopicLines());

                    popup = new PlanetIntroAnimation(plane.id, 1);
                } else if (factionId == 4) {
                    plane.standing = 1;
                    plane.reputation = 650;
                    playerData.flags.remove("story-canjoin");
                    ss.gameState.flags.add("story-havejoined");
                    f.add("story-havejoined");
                    f.remove("story-canjoin");

                    ss.applyStoryState();
                    ss.playerState.factions[0].setHostileTo(2);
                    ss.playerState.factions[0].setHostileTo(3);
                    ss.playerState.factions[2].changeRelation(-9999);
                    ss.playerState.factions[3].changeRelation(-9999);

                    ss.saveGame();

                    // create and add the mission
                    StoryMission93 wb = (StoryMission93) ss.progressTracker.getMission(93);
                    wb.minTurn = ss.gameState.day + 1;
                    ss.progressTracker.setMissionState(wb, true);
                    ss.progressTracker.saveMissions();

                    joinLabel.visible = false;
                    joinButton.enabled = false;
                    String str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_osc_joined);
                    str = resolveTopicTags(str);
                    responseLabel.setText(str);
                    topicTexts = GameController.resources.dialogue.pickTopicLines(f, ch, cs);
                    topics = new ArrayList<ChoiceEntry>();
                    mapView.setSections(getTopicLines());

                    popup = new PlanetIntroAnimation(plane.id, 1);
                }
            }
        }

        // A press on the shared button is acted on only while it is enabled. In join mode this
        // only opens the confirmation, and the join itself happens once the popup closes.
        if (joinButton.enabled && joinButton.isActive()) {
            if (arenaMode == 0) {
                // ask for confirmation; the faction is joined on a later update
                // once the popup has been confirmed
                DialogMessage[] dls = { new DialogMessage() };
                DialogMessage dl = dls[0];
                int factionId = ch.faction.id;
                if (factionId == 2) {
                    dl.title = GameController.resources.activity.getString(R.string.chat_dialogue_joining_fer_button);
                    dl.text = GameController.resources.activity.getString(R.string.chat_dialogue_joining_fer_popup_warning);
                    dl.positiveLabel = GameController.resources.activity.getString(R.string.ui_buttontext_continue);
                    dl.negativeLabel = GameController.resources.activity.getString(R.string.ui_planet_button_cancel);
                    // Kind 1 gives the popup both the continue and cancel labels set above.
                    dl.kind = 1;
                    game.tutorialOverlay.show(dls, null);
                    // joinPending is set only for ids 2, 3 and 4, the same ids the join code
                    // handles.
                    joinPending = true;
                }
                else if (factionId == 3) {
                    dl.title = GameController.resources.activity.getString(R.string.chat_dialogue_joining_ta_button);
                    dl.text = GameController.resources.activity.getString(R.string.chat_dialogue_joining_ta_popup_warning);
                    dl.positiveLabel = GameController.resources.activity.getString(R.string.ui_buttontext_continue);
                    dl.negativeLabel = GameController.resources.activity.getString(R.string.ui_planet_button_cancel);
                    dl.kind = 1;
                    game.tutorialOverlay.show(dls, null);
                    joinPending = true;
                }
                else if (factionId == 4) {
                    dl.title = GameController.resources.activity.getString(R.string.chat_dialogue_joining_osc_button);
                    dl.text = GameController.resources.activity.getString(R.string.chat_dialogue_joining_osc_popup_warning);
                    dl.positiveLabel = GameController.resources.activity.getString(R.string.ui_buttontext_continue);
                    dl.negativeLabel = GameController.resources.activity.getString(R.string.ui_planet_button_cancel);
                    dl.kind = 1;
                    game.tutorialOverlay.show(dls, null);
                    joinPending = true;
                }
            }
            else if (arenaMode == 1) {
                // Arena mode starts the standard fight at once, with no confirmation.
                startArenaFight(false);
            }
        }

        // The harder button only acts in arena mode, since only the arena trigger enables it.
        if (harderButton.enabled && harderButton.isActive()) {
            if (arenaMode == 1) {
                startArenaFight(true);
            }
        }

        // The back button closes the conversation and ends this frame's work. A pending topic
        // selection stays in mapView.selectedSection for a later update.
        if (planetButton.enabled && planetButton.isActive()) {
            // Popping the state leaves this screen, and onExit does the restore and the deferred
            // save.
            GameController.resources.saveData.popState();
            return;
        }

        // process any touch on a topic
        TargetLock first = mapView.selectedSection;
        mapView.selectedSection = null;
        if (first != null) {
            // lockId is the row's index, which matches topics because getTopicLines fills both at
            // the same time.
            ChoiceEntry topic = topics.get(first.lockId);
            String text = topic.label;

            // Picking the topic already in the heading, including the greetings label at start,
            // changes nothing.
            if (!text.equals(greetingText)) {
                // Both action buttons are hidden on every new topic. Only a trigger reply below
                // can bring one back.
                joinLabel.visible = false;
                joinButton.enabled = false;
                harderLabel.visible = false;
                harderButton.enabled = false;

                topic.visited = true;
                ((TextSprite) first.history.get(1)).color = dimColor;
                topicLabel.setText(text);
                greetingText = text;

                // A relationship below 100 turns every topic except those in the "advice" category
                // (any case) into a denial. The topic's hash code is the pick seed. Example: at
                // relationship 99 a trade topic gets a denial, while at 100 it gets its stored
                // reply.
                if (100 > ch.getRelationship() && !topic.category.equalsIgnoreCase("advice")) {
                    String str = GameController.resources.dialogue.pickLine(
                            GameController.resources.dialogue.getTopicByKey("denials"),
                            f, player, topic.hashCode(), null);
                    str = resolveTopicTags(str);
                    responseText = str;
                    responseLabel.setText(str);
                } else {
                    // The stored reply is the raw line picked earlier. Its resolved form is built
                    // fresh on each pick, so tags inside it can add topics again.
                    String str = topicTexts.get(topic);
                    // Records the character's seed offset in the shared cache, keyed by the raw
                    // reply text.
                    cs.put(str, ch.seedOffset);
                    responseText = resolveTopicTags(str);

                    // -1 means the topic has no faction, and the bounds check stops an index
                    // outside the factions array.
                    if (topic.factionIndex != -1 && topic.factionIndex < ss.playerState.factions.length
                            && topic.factionIndex >= 0) {
                        Faction temp = ss.playerState.factions[topic.factionIndex];
                        // Bit value 2 is set only once per faction, so the knowledge notice
                        // appears only on the first such topic. The save is deferred to onExit
                        // through pendingSave.
                        if ((temp.knowledge & 2) == 0) {
                            temp.knowledge |= 2;
                            pendingSave = true;
                            // The notice goes after a blank line, between the same ½[ and ]½
                            // markers the new-mission notice uses.
                            StringBuilder builder = new StringBuilder().append(responseText).append("\n\n\u00bd[");
                            responseText = UiHelpers.appendFormattedString(GameController.resources.activity, R.string.ui_faction_knowledge_gained,
                                    new Object[]{ss.playerState.factions[topic.factionIndex].name}, builder, "]\u00bd");
                        }
                    }
                    // resolveTopicTags wraps every result in double quotes, so trigger replies
                    // arrive as "\"__TRIGGER__name\"" and each comparison below includes the
                    // quotes. A reply that starts with the marker but matches no name keeps its
                    // marker text.
                    if (responseText.startsWith("\"__TRIGGER__")) {
                        missionAdded = false;
                        if (responseText.equals("\"__TRIGGER__factionjoin\"")) {
                            // A faction id other than 2, 3 or 4 leaves str empty, so the reply
                            // becomes a pair of quotes and no button is enabled.
                            str = "";
                            Faction plane = player.faction;
                            int loc = plane.id;
                            // Ids 2 and 4 need reputation above 500, so exactly 500 is refused. Id
                            // 3 needs at least 600 and also a first-unit value of at least 100000
                            // at factor 0.6. Only an accepted case sets arenaMode to 0 and shows
                            // the join button.
                            if (loc == 2) {
                                if (plane.reputation > 500) {
                                    arenaMode = 0;
                                    joinLabel.setText(GameController.resources.activity.getString(R.string.chat_dialogue_joining_fer_button));
                                    joinLabel.visible = true;
                                    joinButton.enabled = true;
                                    str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_fer_acceptable);
                                } else {
                                    str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_fer_unacceptable);
                                }
                            } else if (loc == 3) {
                                if (plane.reputation < 600) {
                                    str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_ta_unacceptable1);
                                } else if (((FleetMember) ss.gameState.units.get(0)).getValue(0.6f) < 100000) {
                                    str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_ta_unacceptable2);
                                } else {
                                    arenaMode = 0;
                                    joinLabel.setText(GameController.resources.activity.getString(R.string.chat_dialogue_joining_ta_button));
                                    joinLabel.visible = true;
                                    joinButton.enabled = true;
                                    str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_ta_acceptable);
                                }
                            } else if (loc == 4) {
                                if (plane.reputation > 500) {
                                    arenaMode = 0;
                                    joinLabel.setText(GameController.resources.activity.getString(R.string.chat_dialogue_joining_osc_button));
                                    joinLabel.visible = true;
                                    joinButton.enabled = true;
                                    str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_osc_acceptable);
                                } else {
                                    str = GameController.resources.activity.getString(R.string.chat_dialogue_joining_osc_unacceptable);
                                }
                            }
                            responseText = resolveTopicTags(str);
                        }
                        else if (responseText.equals("\"__TRIGGER__storyrob\"")) {
                            SaveState playerData = ss.gameState;
                            MissionManager missionData = ss.storyTracker;
                            // Once the save carries the done flag only the follow-up line is
                            // shown. Otherwise mission 71 is added, unless it is already tracked,
                            // so asking again adds no second copy.
                            boolean done = playerData.flags.contains("story-tadeserter-robmissiondone");
                            Context activity = GameController.resources.activity;
                            if (done)
                                str = activity.getString(R.string.chat_dialogue_storyrob2);
                            else {
                                str = activity.getString(R.string.chat_dialogue_storyrob);
                                if (missionData.findMissionById(71) == null) {
                                    String missionTitle;
                                    CargoMission mi;
                                    SectorInfo one, two;
                                    Planet oneP, twoP;
                                    missionTitle = GameController.resources.activity.getString(R.string.storymission71_transportitem);
                                    // The fixed sector and character lookups are taken on trust. A
                                    // missing character would fail at its planetType read.
                                    one = (SectorInfo) ss.playerState.stagesById.get(34);
                                    oneP = ss.playerState.findCharacterByName("Yurt");
                                    two = (SectorInfo) ss.playerState.stagesById.get(26);
                                    twoP = ss.playerState.findCharacterByName("Grace");

                                    mi = new CargoMission();
                                    mi.manifest = missionTitle;
                                    mi.hidden = 0;
                                    mi.missionId = -1;
                                    mi.storyId = 71;
                                    mi.faction = null;
                                    // The pending fields take the destination sector and
                                    // character, and systemId and previousFaction take the origin.
                                    mi.pendingGood = two.id;
                                    mi.pendingFaction = twoP.planetType;
                                    mi.systemId = one.id;
                                    mi.previousFaction = oneP.planetType;
                                    mi.goodIndex = ShipCatalog.cargoItem.id;
                                    // A single unit of the shared cargo item is carried, with no
                                    // bonus and empty success and failure texts.
                                    mi.quantity = 1;
                                    mi.successText = "";
                                    mi.failureText = "";
                                    mi.progressText = GameController.resources.activity.getString(R.string.storymission71_transportloading);
                                    mi.failureTextAlt = "";
                                    mi.bonus = 0;
                                    mi.description = GameController.resources.activity.getString(R.string.storymission71_transportdescription);
                                    // The title is formatted from the item title and the
                                    // destination's planet name.
                                    mi.title = GameController.resources.activity.getString(R.string.ui_mission_transport_indirect_title, missionTitle, twoP.planetName);
                                    missionData.addMission(mi);
                                    missionAdded = true;
                                }
                            }
                            responseText = resolveTopicTags(str);
                        }
                        else if (responseText.equals("\"__TRIGGER__oscpowers1\"")) {
                            SaveState playerData = ss.gameState;
                            MissionManager missionData = ss.storyTracker;
                            boolean done = playerData.flags.contains("story-oscpowers-missiondone1");
                            Context activity = GameController.resources.activity;
                            if (done)
                                str = activity.getString(R.string.chat_dialogue_oscdeveloppowers2);
                            else {
                                str = activity.getString(R.string.chat_dialogue_oscdeveloppowers1);
                                // Besides adding mission 117, this activates mission 118 in the
                                // progress tracker, saves it, and drops any story missions with id
                                // 784216.
                                if (missionData.findMissionById(117) == null) {
                                    SectorInfo one = (SectorInfo) ss.playerState.stagesById.get(27);
                                    Planet oneP = ss.playerState.findCharacterByName("Kydan");
                                    Mission4 mi = new Mission4(1);
                                    mi.manifest = "";
                                    mi.hidden = 0;
                                    mi.missionId = -1;
                                    mi.storyId = 117;
                                    mi.faction = null;
                                    mi.systemId = one.id;
                                    mi.triggerStage = oneP.planetType;
                                    mi.targetItem = ShipCatalog.cargoItem.id;
                                    mi.quantity = 0;
                                    mi.failMessageAlt = "";
                                    mi.failMessage = "";
                                    mi.successMessage = "";
                                    mi.bonus = 0;
                                    mi.description = GameController.resources.activity.getString(R.string.storymission117_missiondescription2);
                                    mi.title = GameController.resources.activity.getString(R.string.storymission117_missiontitle2);
                                    missionData.addMission(mi);
                                    ss.progressTracker.setMissionActive(118, true);
                                    ss.progressTracker.saveMissions();
                                    missionData.removeMissionsByStory(784216);
                                    missionAdded = true;
                                }
                            }
                            responseText = resolveTopicTags(str);
                        }
                        else if (responseText.equals("\"__TRIGGER__oscpowers2\"")) {
                            SaveState playerData = ss.gameState;
                            MissionManager missionData = ss.storyTracker;
                            boolean done = playerData.flags.contains("story-oscpowers-missiondone2");
                            Context activity = GameController.resources.activity;
                            if (done)
                                str = activity.getString(R.string.chat_dialogue_oscpowers2_storydude2_2);
                            else {
                                str = activity.getString(R.string.chat_dialogue_oscpowers2_storydude2);
                                // Same pattern as the previous trigger, for mission 119: a done
                                // flag picks the follow-up line, and a mission that is already
                                // tracked stops a second copy.
                                if (missionData.findMissionById(119) == null) {
                                    SectorInfo one = (SectorInfo) ss.playerState.stagesById.get(25);
                                    Planet oneP = ss.playerState.findCharacterByName("New Douglas");
                                    Mission4 mi = new Mission4(1);
                                    mi.manifest = "";
                                    mi.hidden = 0;
                                    mi.missionId = -1;
                                    mi.storyId = 119;
                                    mi.faction = null;
                                    mi.systemId = one.id;
                                    mi.triggerStage = oneP.planetType;
                                    mi.targetItem = ShipCatalog.cargoItem.id;
                                    mi.quantity = 0;
                                    mi.failMessageAlt = "";
                                    mi.failMessage = "";
                                    mi.successMessage = "";
                                    mi.bonus = 0;
                                    mi.description = GameController.resources.activity.getString(R.string.storymission119_missiondescription);
                                    mi.title = GameController.resources.activity.getString(R.string.storymission119_missiontitle);
                                    missionData.addMission(mi);
                                    ss.progressTracker.setMissionActive(119, true);
                                    ss.progressTracker.saveMissions();
                                    missionAdded = true;
                                }
                            }
                            responseText = resolveTopicTags(str);
                        }
                        else if (responseText.equals("\"__TRIGGER__locateitinerants\"")) {
                            MissionManager missionData = ss.storyTracker;
                            MissionManager tracker = ss.storyTracker;
                            // Any mission with story id 132 is removed before the location is
                            // chosen.
                            missionData.removeMissionsByStory(132);
                            // The random index covers the 13 sector ids listed next.
                            int rand = GameUtil.random.nextInt(13);
                            SectorInfo one = ss.playerState.getStage((new int[]{209, 205, 213, 184, 183, 38, 39, 41, 49, 35, 138, 229, 224})[rand]);
                            int lastStation = ss.gameState.target;
                            // A stored target between 1 and 9999 replaces the random sector with
                            // its remainder mod 1000. Example: a target of 5205 gives sector 205,
                            // while 0 or 10000 keep the random pick.
                            if (lastStation > 0 && lastStation < 10000) {
                                int i = lastStation % 1000;
                                one = ss.playerState.getStage(i);
                            }
                            boolean hasUpgrades = ss.gameState.flags.contains("story-stationupgrade1");
                            str = GameController.resources.activity.getString(hasUpgrades ? R.string.chat_dialogue_minato_locateitinerants2 : R.string.chat_dialogue_minato_locateitinerants, one.label);
                            String missionDescription = GameController.resources.activity.getString(R.string.locateitinerants_missiondescription, one.label);
                            // At the planet type 378329 both the reply and the mission description
                            // use their alternate strings.
                            if (location.config.planetType == 378329) {
                                str = GameController.resources.activity.getString(R.string.chat_dialogue_theo_locateitinerants, one.label);
                                missionDescription = GameController.resources.activity.getString(R.string.locateitinerants_missiondescription2, one.label);
                            }

                            // The mission is created only the first time. Later asks name the
                            // sector of the existing mission, so the place does not change between
                            // asks even though a new random sector is drawn each time.
                            Quest mis = tracker.findMissionById(723101);
                            // first time for this. Create the mission objective
                            if (mis == null) {
                                SpawnEvent em = new SpawnEvent(0);
                                em.sign = "";
                                em.attempts = 0;
                                em.missionId = -1;
                                em.storyId = 723101;
                                em.faction = null;
                                em.systemId = one.id;
                                em.sign = "";
                                em.labelId = GameController.resources.activity.getString(R.string.locateitinerants_missiontimeout);
                                em.you = 0;
                                em.description = missionDescription;
                                em.title = GameController.resources.activity.getString(R.string.locateitinerants_missiontitle);
                                tracker.addMission(em);
                                missionAdded = true;
                            }
                            // we already have the intel
                            else {
                                str = GameController.resources.activity.getString(hasUpgrades ? R.string.chat_dialogue_minato_locateitinerants2 : R.string.chat_dialogue_minato_locateitinerants, ss.playerState.getStage(mis.systemId).label);
                                if (location.config.planetType == 378329) {
                                    str = GameController.resources.activity.getString(R.string.chat_dialogue_theo_locateitinerants, ss.playerState.getStage(mis.systemId).label);
                                }
                            }
                            responseText = resolveTopicTags(str);
                        }
                        else if (responseText.equals("\"__TRIGGER__trackvoidraiders\"")) {
                            // Same flow as the itinerants trigger but with 12 sectors and no
                            // target override. The first creation also sets the story flag, so
                            // later asks use the alternate line.
                            int rand = GameUtil.random.nextInt(12);
                            RosterBuilder o = ss.playerState;
                            MissionManager missionData = ss.storyTracker;

                            SectorInfo one = o.getStage((new int[]{144, 145, 146, 152, 151, 153, 132, 142, 141, 149, 148, 251})[rand]);
                            boolean hasOrielle = ss.gameState.flags.contains("story-trackvrbefore");
                            str = GameController.resources.activity.getString(hasOrielle ? R.string.chat_dialogue_malcolm_trackvoidraiders2 : R.string.chat_dialogue_malcolm_trackvoidraiders, one.label);
                            String missionDescription = GameController.resources.activity.getString(R.string.trackvoidraiders_missiondescription, one.label);

                            Quest mis = missionData.findMissionById(723201);
                            // first time for this. Create the mission objective
                            if (mis == null) {
                                SpawnEvent em = new SpawnEvent(1);
                                em.sign = "";
                                em.attempts = 0;
                                em.missionId = -1;
                                em.storyId = 723201;
                                em.faction = null;
                                em.systemId = one.id;
                                em.sign = "";
                                em.labelId = GameController.resources.activity.getString(R.string.trackvoidraiders_missiontimeout);
                                em.you = 0;
                                em.description = missionDescription;
                                em.title = GameController.resources.activity.getString(R.string.trackvoidraiders_missiontitle);
                                missionData.addMission(em);
                                missionAdded = true;
                                ss.gameState.flags.add("story-trackvrbefore");
                            }
                            // we already have the intel
                            else {
                                str = GameController.resources.activity.getString(hasOrielle ? R.string.chat_dialogue_malcolm_trackvoidraiders2 : R.string.chat_dialogue_malcolm_trackvoidraiders, ss.playerState.getStage(mis.systemId).label);
                            }
                            responseText = resolveTopicTags(str);
                        } else if (responseText.equals("\"__TRIGGER__theoupgrade1\"")) {
                            str = GameController.resources.activity.getString(R.string.chat_dialogue_theo_upgrade);
                            MissionManager missionData = ss.storyTracker;
                            MissionManager tracker = ss.storyTracker;
                            Quest mis1 = missionData.findMissionById(136);
                            Quest mis2 = tracker.findMissionById(137);
                            if (mis1 == null && mis2 == null) {
                                Mission4 mi;
                                mi = new Mission4(0);
                                mi.quantity = 10;
                                mi.targetItem = ShipCatalog.metalCommodity.id;
                                mi.manifest = "";
                                mi.bonus = 0;
                                mi.triggerStage = 378329;
                                mi.systemId = ss.gameState.cursor;
                                mi.storyId = 136;
                                mi.successMessage = GameController.resources.activity.getString(R.string.storymission136_missionsuccess);
                                mi.title = GameController.resources.activity.getString(R.string.storymission136_missiontitle);
                                mi.description = GameController.resources.activity.getString(R.string.storymission136_missiondescription);
                                tracker.addMission(mi);
                                missionAdded = true;
                            }
                            responseText = resolveTopicTags(str);
                        } else if (responseText.equals("\"__TRIGGER__theoscientist\"")) {
                            str = GameController.resources.activity.getString(R.string.chat_dialogue_theo_scientist);
                            MissionManager missionData = ss.storyTracker;
                            MissionManager tracker = ss.storyTracker;
                            Quest mis1 = missionData.findMissionById(140);
                            Quest mis2 = tracker.findMissionById(141);
                            if (mis1 == null && mis2 == null) {
                                Mission4 mi;
                                mi = new Mission4(1);
                                mi.quantity = 0;
                                mi.targetItem = -1;
                                mi.manifest = "";
                                mi.bonus = 0;
                                mi.triggerStage = ss.playerState.findCharacterByName("Dima I").planetType;
                                mi.systemId = 10;
                                mi.storyId = 140;
                                mi.successMessage = "";
                                mi.title = GameController.resources.activity.getString(R.string.storymission140_missiontitle1);
                                mi.description = GameController.resources.activity.getString(R.string.storymission140_missiondescription1);
                                tracker.addMission(mi);
                                ss.progressTracker.setMissionActive(140, true);
                                ss.progressTracker.saveMissions();
                                missionAdded = true;
                            }
                            responseText = resolveTopicTags(str);
                        } else if (responseText.equals("\"__TRIGGER__theologistics\"")) {
                            str = GameController.resources.activity.getString(R.string.chat_dialogue_theo_logistics);
                            MissionManager missionData = ss.storyTracker;
                            MissionManager tracker = ss.storyTracker;
                            Quest mis1 = missionData.findMissionById(144);
                            Quest mis2 = tracker.findMissionById(145);
                            if (mis1 == null && mis2 == null) {
                                Mission4 mi;
                                mi = new Mission4(1);
                                mi.quantity = 0;
                                mi.targetItem = -1;
                                mi.manifest = "";
                                mi.bonus = 0;
                                mi.triggerStage = ss.playerState.findCharacterByName("Yurt").planetType;
                                mi.systemId = 34;
                                mi.storyId = 144;
                                mi.successMessage = "";
                                mi.title = GameController.resources.activity.getString(R.string.storymission144_missiontitle1);
                                mi.description = GameController.resources.activity.getString(R.string.storymission144_missiondescription1);
                                tracker.addMission(mi);
                                ss.progressTracker.setMissionActive(144, true);
                                ss.progressTracker.saveMissions();
                                missionAdded = true;
                            }
                            responseText = resolveTopicTags(str);
                        } else if (responseText.equals("\"__TRIGGER__theosurvey\"")) {
                            str = GameController.resources.activity.getString(R.string.chat_dialogue_theo_battleship_storydone);
                            if (ss.storyTracker.findMissionById(147) == null) {
                                Mission4 mi;
                                mi = new Mission4(1);
                                mi.quantity = 0;
                                mi.targetItem = -1;
                                mi.manifest = "";
                                mi.bonus = 0;
                                mi.triggerStage = -1;
                                mi.systemId = -1;
                                mi.storyId = 147;
                                mi.successMessage = "";
                                mi.title = GameController.resources.activity.getString(R.string.storymission147_missiontitle);
                                mi.description = GameController.resources.activity.getString(R.string.storymission147_missiondescription);
                                ss.storyTracker.addMission(mi);
                                ss.progressTracker.setMissionActive(147, true);
                                ss.progressTracker.saveMissions();
                                missionAdded = true;
                            }
                            responseText = resolveTopicTags(str);
                        } else if (responseText.equals("\"__TRIGGER__duhulaberry\"")) {
                            str = GameController.resources.activity.getString(R.string.chat_dialogue_duhulaberry_trader_2);
                            if (ss.storyTracker.findMissionById(193) == null && !ss.gameState.flags.contains("story-duhulastarted")) {
                                str = GameController.resources.activity.getString(R.string.chat_dialogue_duhulaberry_trader);
                                Mission4 mi;
                                mi = new Mission4(1);
                                mi.quantity = 0;
                                mi.targetItem = -1;
                                mi.manifest = "";
                                mi.bonus = 0;
                                mi.triggerStage = ss.playerState.findCharacterByName("Dagah").planetType;
                                mi.systemId = 20;
                                mi.storyId = 81248;
                                mi.successMessage = "";
                                mi.title = GameController.resources.activity.getString(R.string.storymission193_premissiontitle);
                                mi.description = GameController.resources.activity.getString(R.string.storymission193_premissiondescription);
                                ss.storyTracker.addMission(mi);
                                ss.progressTracker.setMissionActive(193, true);
                                ss.progressTracker.saveMissions();
                                ss.gameState.flags.add("story-duhulastarted");
                                ss.applyStoryState();
                                missionAdded = true;
                            }
                            responseText = resolveTopicTags(str);
                        } else if (responseText.equals("\"__TRIGGER__stolenduhulaberry\"")) {
                            // If mission 195 is not yet in the story tracker, it is activated in
                            // the progress tracker and the planet view is told to check its
                            // briefing again. The reply comes from its own topic either way.
                            if (ss.storyTracker.findMissionById(195) == null) {
                                ss.progressTracker.setMissionActive(195, true);
                                ss.progressTracker.saveMissions();
                                game.recheckBriefing = true;
                            }
                            str = GameController.resources.dialogue.pickLine(
                                    GameController.resources.dialogue.getTopicByKey("stolenduhulayurt"),
                                    f, player, -1, null);
                            responseText = resolveTopicTags(str);
                        } else if (responseText.equals("\"__TRIGGER__arenaorganisefight\"")) {
                            MissionManager missionData = ss.storyTracker;
                            Quest mis1 = missionData.findMissionById(9039271);
                            if (mis1 != null)
                                missionData.removeMission(mis1);
                            mis1 = missionData.findMissionById(197);
                            Context activity = GameController.resources.activity;
                            if (mis1 != null)
                                str = activity.getString(R.string.chat_dialogue_arena_fightsready);
                            else {
                                String[] strs;
                                strs = new String[]{
                                        activity.getString(R.string.chat_dialogue_arena_organise1),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise2),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise3),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise4),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise5),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise6),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise7),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise8),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise9),
                                        GameController.resources.activity.getString(R.string.chat_dialogue_arena_organise10),
                                };
                                // wins indexes the ten organise lines. Counts 6 and 8 enable only
                                // the standard fight, 9 and 10 enable no button, and every other
                                // count also enables the harder one. Example: wins 4 shows the
                                // fifth line with both buttons.
                                int index = ss.gameState.wins;
                                str = strs[index];
                                switch (index) {
                                    case 6:
                                    case 8:
                                        arenaMode = 1;
                                        joinLabel.setText(GameController.resources.activity.getString(R.string.chat_dialogue_arena_buttonstandard));
                                        joinLabel.visible = true;
                                        joinButton.enabled = true;
                                        break;
                                    case 9:
                                    case 10:
                                        break;
                                    default:
                                        arenaMode = 1;
                                        joinLabel.setText(GameController.resources.activity.getString(R.string.chat_dialogue_arena_buttonstandard));
                                        joinLabel.visible = true;
                                        joinButton.enabled = true;
                                        harderLabel.setText(GameController.resources.activity.getString(R.string.chat_dialogue_arena_buttonharder));
                                        harderLabel.visible = true;
                                        harderButton.enabled = true;
                                        break;
                                }
                            }
                            responseText = resolveTopicTags(str);
                        } else if (responseText.equals("\"__TRIGGER__starttitanstoryline\"")) {
                            str = GameController.resources.activity.getString(R.string.chat_dialogue_theo_titan1);
                            // The flag makes the titan storyline start only once. Its mission
                            // becomes due 13 days after the current day.
                            if (!ss.gameState.flags.contains("story-stationtitan1")) {
                                ss.gameState.flags.add("story-stationtitan1");
                                StoryMission211Trigger nf1 = (StoryMission211Trigger) ss.progressTracker.getMission(211);
                                nf1.minProgress = ss.gameState.day + 13;
                                ss.progressTracker.setMissionState(nf1, true);
                            }
                            responseText = resolveTopicTags(str);
                        }
                        // The notice is added after all trigger branches, so every branch that set
                        // missionAdded gets it once.
                        if (missionAdded) {
                            missionAdded = false;
                            responseText = responseText + "\n\n\u00bd[" + GameController.resources.activity.getString(R.string.chat_dialogue_newmissionadded) + "]\u00bd";
                        }
                    }
                    responseLabel.setText(responseText);
                }
                // Rows are rebuilt after each new pick, so topics added by resolveTopicTags show
                // up and visited rows are drawn dim.
                mapView.setSections(getTopicLines());
            }
        }
    }

    // ---- Touch processing ----
    @Override
    public final boolean onTouch(MotionEvent event, float x, float y) {

        // transfer touch to any game popup first
        ArtifactDialog mc = game.tutorialOverlay;
        if (mc.active) {
            mc.onTouch(event, x, y);
            return true;
        }

        // The pointer index comes from the action bits, so pointer-down and pointer-up events are
        // credited to the right finger.
        int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

        // Only the first two pointers are handled, and an index beyond the pointer count returns
        // false as unhandled.
        if (index >= 2 || index < 0 || index > event.getPointerCount()-1)
            return false;
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                mapView.onTouchMove(event, x, y);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A press goes to the join, harder and back buttons in that order. The list gets
                // it only when none of them grabs it.
                if (    !joinButton.tryGrab(x, y, index, event) &&
                        !harderButton.tryGrab(x, y, index, event) &&
                        !planetButton.tryGrab(x, y, index, event))
                    mapView.onTouchDown(x, y, index, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // A release stops at the first button that claims it, and otherwise reaches the
                // list, which can then set selectedSection for update.
                if (joinButton.onTouch(x, y, index, event) ||
                        harderButton.onTouch(x, y, index, event) ||
                        planetButton.onTouch(x, y, index, event))
                    break;
                mapView.onTouchUp(x, y, index, event);
                break;
            default:
                break;
        }
        // Every event that gets past the overlay and the pointer check is reported as handled,
        // even when nothing reacts.
        return true;
    }

    @Override
    public final void onReturn() {
    }

    @Override
    public final void onEnter() {
        ArrayList<SpriteNode> s = this.sprites;

        // fade the backdrop for the dialog ui.
        SpriteNode background = game.background;
        // Written back by onExit.
        savedZoom = background.alpha;
        // Dims the shared backdrop behind the dialogue.
        background.alpha = 0.6f;

        GameContext obj = GameController.resources;
        float scale = obj.missions.scaleX;
        float width, height;
        // dimColor and accentColor share one grey, while textColor is the colour of unvisited
        // topic rows.
        dimColor = accentColor = GameUtil.packRgb(140, 140, 140);
        textColor = GameUtil.packRgb(255, 201, 71);

        // yOffset is a quarter of the scale and serves as the portrait's half-size. pitch is 8% of
        // the screen width, and pitchY puts the portrait's centre near the top edge.
        float yOffset = 0.25f * scale;
        ScreenSize sc = obj.gameState;
        float pitch = sc.width * 0.08f;
        float pitchY = sc.height - pitch * 0.5f - yOffset;
        Sprite3 des;
        float halfWidth = obj.gameState.width / 2;
        // Screen-sized dark panel at depth -4980, centred on the screen using half the width for
        // both extents.
        des = new Sprite3(false, halfWidth, obj.gameState.height / 2,
                halfWidth, halfWidth,
                -4980, 1, 0.6f, true, true);
        des.setTexture(obj.ui.findSlot(R.drawable.white));
        des.color = GameUtil.packRgb(8, 16, 22);
        des.getChild(27);

        // The portrait sits at x = pitch + yOffset with half-size yOffset, so its left edge is one
        // pitch from the screen edge.
        Sprite3 portrait = new Sprite3(true, pitch + yOffset, pitchY,
                yOffset, yOffset,
                3990, 1, 1.0f, true, true);

        PlanetCharacter ch = player;
        // Kind 0 and 1 select the first two atlases, and any other value selects the third.
        int oI = ch.kind;
        // kind 0 and 1 select the first two atlases, and any other value selects the
        // third.
        if (oI == 0)
            portrait.setTexture(obj.ui.findSlot(R.drawable.character_atlas));
        else if (oI == 1)
            portrait.setTexture(obj.ui.findSlot(R.drawable.character_atlas2));
        else
            portrait.setTexture(obj.ui.findSlot(R.drawable.character_atlas3));
        float[] portraitCoords = new float[12];
        // Texture coordinates for tile portraitIndex, read from a 1024-unit atlas of 128-unit
        // tiles.
        GameUtil.fillTileUvsRows(ch.portraitIndex, 1024, 128, portraitCoords);
        portrait.setTexCoords(portraitCoords);
        s.add(portrait.getChild(17));

        TextLabel textLabel = new TextLabel();
        textLabel.visible = true;
        textLabel.layer = 1;
        float indent = 0.1f * scale;
        // Text starts right of the portrait: its centre plus its half-size plus an indent of a
        // tenth of the scale.
        textLabel.positionX = portrait.positionX + yOffset + indent;
        float fontSmall = obj.missions.smallText;
        // The name line is placed two small-font heights below the portrait's top edge.
        textLabel.positionY = portrait.positionY + yOffset - fontSmall * 2;
        textLabel.scaleY = fontSmall;
        textLabel.scale = fontSmall;
        textLabel.lineHeight = fontSmall * 1.1f;
        textLabel.positionZ = 4005;
        textLabel.text = ch.name;
        textLabel.setTexture(obj.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        s.add(textLabel.getOrCreateCache(14));
        float nameY = textLabel.positionY;

        textLabel = new TextLabel();
        textLabel.visible = true;
        textLabel.layer = 1;
        textLabel.positionX = portrait.positionX + yOffset + indent;
        float fontMedium = obj.missions.mediumText;
        // The role line sits 2.7 medium-font heights below the name.
        textLabel.positionY = nameY - 2.7f * fontMedium;
        textLabel.scaleY = fontMedium;
        textLabel.scale = fontMedium;
        textLabel.lineHeight = fontMedium * 1.1f;
        textLabel.positionZ = 4005;
        textLabel.text = ch.getRoleTitle();
        textLabel.color = accentColor;
        textLabel.setTexture(obj.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        s.add(textLabel.getOrCreateCache(14));

        textLabel = new TextLabel();
        textLabel.visible = true;
        textLabel.layer = 1;
        textLabel.positionX = portrait.positionX + yOffset + indent;
        fontMedium = obj.missions.mediumText;
        // The faction line is placed from the portrait's bottom edge upward by one medium-font
        // height.
        textLabel.positionY = pitchY - yOffset + fontMedium;
        textLabel.scaleY = fontMedium;
        textLabel.scale = fontMedium;
        textLabel.lineHeight = fontMedium * 1.1f;
        textLabel.positionZ = 4005;
        textLabel.text = ch.faction.name;
        textLabel.color = accentColor;
        textLabel.setTexture(obj.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        s.add(textLabel.getOrCreateCache(14));

        // width ends as half of what is left after removing scale and two pitch margins from the
        // screen width. The divider uses it as its half-width, and the labels below wrap at twice
        // this value.
        width = obj.gameState.width - scale - pitch * 2;
        width *= 0.5f;
        des = new Sprite3(true,
                (obj.gameState.width - scale) / 2, textLabel.positionY - textLabel.scaleY * 3,
                width, 0.5f,
                3990,
                1, 0.4f, true, true);
        des.setTexture(obj.ui.findSlot(R.drawable.white));
        s.add(des.getChild(17));

        // The topic heading starts 5.5 font heights below the faction line, leaving the divider
        // between them.
        pitchY = textLabel.positionY - textLabel.scaleY * 5.5f;
        textLabel = new TextLabel();
        textLabel.visible = true;
        textLabel.layer = 1;
        fontMedium = obj.missions.mediumText;
        textLabel.positionX = fontMedium * 0.5f + pitch;
        textLabel.positionY = pitchY;
        textLabel.scaleY = fontMedium;
        textLabel.scale = fontMedium;
        textLabel.lineHeight = fontMedium * 1.1f;
        textLabel.positionZ = 4005;
        float wrapWidth = textLabel.maxWidth = width * 2;
        textLabel.wordWrap = true;
        textLabel.color = accentColor;
        // greetingText starts as the greetings label, so the heading shows it and a matching row
        // is ignored when picked.
        textLabel.text = greetingText = obj.dialogue.getTopicByKey("greetings").label;
        s.add(topicLabel = UiHelpers.bindLabel(obj.ui, R.drawable.font_lettergothicstd_large_white, textLabel, 14));

        pitchY -= textLabel.scaleY * 3.5f;
        textLabel = new TextLabel();
        textLabel.visible = true;
        textLabel.layer = 1;
        fontMedium = obj.missions.mediumText;
        textLabel.positionX = 0.5f * fontMedium + pitch;
        textLabel.positionY = pitchY;
        textLabel.scaleY = fontMedium;
        textLabel.scale = fontMedium;
        textLabel.lineHeight = fontMedium * 1.1f;
        textLabel.positionZ = 4005;
        textLabel.maxWidth = wrapWidth;
        textLabel.wordWrap = true;
        textLabel.alpha = 0.8f;
        // The greeting goes through resolveTopicTags, which fills topicTexts with the topics it
        // mentions. That is why mapView is built only after this.
        String topic = obj.dialogue.pickLine(obj.dialogue.getTopicByKey("greetings"), flags, player, -1, null);
        textLabel.text = responseText = resolveTopicTags(topic);
        s.add(responseLabel = UiHelpers.bindLabel(obj.ui, R.drawable.font_lettergothicstd_large_white, textLabel, 14));

        // this button joins the selected faction or starts the standard arena fight.
        float size = scale * 1.1f;
        float sx = size / 2;
        width = pitch + sx;
        height = size / 8;
        TouchSlider db = new TouchSlider();
        joinButton = db;
        db.defaultValue = 1.0f;
        Texture tex = obj.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] texCoords = new float[6 * 2];
        // Tile 0 of the button atlas is used for the join button and tile 1 for the harder button.
        GameUtil.fillTileUvs(0, 256, 256, 64, texCoords);
        db.createSprite(tex, texCoords, width, height, sx, height, 10);
        joinButton.enabled = false;
        // The label text starts empty and hidden. Trigger replies fill it and make it visible at
        // the same time as they enable the button.
        TextLabel ht = GameUtil.createLabel(width, height, 999, "", -1);
        ht.centerHorizontally = true;
        TextSprite label = ht.getOrCreateCache(9);
        joinLabel = label;
        label.visible = false;
        s.add(label);

        // this button starts the harder arena fight.
        width = size * 1.1f + width;
        db = new TouchSlider();
        harderButton = db;
        db.defaultValue = 1.0f;
        tex = obj.ui.findSlot(R.drawable.ui_buttons_atlas);
        texCoords = new float[6 * 2];
        GameUtil.fillTileUvs(1, 256, 256, 64, texCoords);
        db.createSprite(tex, texCoords, width, height, sx, height, 10);
        harderButton.enabled = false;
        ht = GameUtil.createLabel(width, height, 999, "", -1);
        ht.centerHorizontally = true;
        label = ht.getOrCreateCache(9);
        harderLabel = label;
        label.visible = false;
        s.add(label);

        (mapView = new ScrollableSections()).init(getTopicLines(), 0.9f * scale);

        db = new TouchSlider();
        planetButton = db;
        db.defaultValue = 0.4f;
        tex = obj.ui.findSlot(R.drawable.ui_planet_icons);
        texCoords = new float[6 * 2];
        GameUtil.fillTileUvs(10, 256, 64, 64, texCoords);
        float sx2 = 0.18f * scale;
        float halfSize = 0.09f * scale;
        // The back button is centred 0.18 scale in from the left and top edges, with a half-size
        // of 0.09 scale.
        db.setup(tex, texCoords, sx2, obj.gameState.height - sx2, halfSize, halfSize);
        db = planetButton;
        db.sprite.mode = 1;
        db.enabled = true;
    }

    @Override
    public final void onLeave() {
    }

    /**
     * Builds and adds story mission 197 for the next arena fight. The level is taken from the
     * saved win count, with an optional harder variant, and the arena sector is unlocked. The win
     * count must stay within the fee and ship tables.
     */
    public final void startArenaFight(boolean isHarder) {
        joinLabel.visible = false;
        joinButton.enabled = false;
        harderLabel.visible = false;
        harderButton.enabled = false;

        // The reply becomes the fight-on line followed by the new-mission notice, and both buttons
        // are hidden so the fight cannot be started twice from this reply.
        String str = UiHelpers.newBuilderPair(resolveTopicTags(GameController.resources.activity.getString(R.string.chat_dialogue_arena_fightson)), "\n\n\u00bd[")
                .append(GameController.resources.activity.getString(R.string.chat_dialogue_newmissionadded)).append("]\u00bd").toString();
        responseLabel.setText(str);

        GalacticGameScene ss = session;

        SaveState playerData = ss.gameState;
        MissionManager missionData = ss.storyTracker;
        // Marks that the player has started at least one arena fight.
        if (!playerData.flags.contains("story-arena-firstfight"))
            ss.gameState.flags.add("story-arena-firstfight");

        // Indexed by challenge, like the ship table, so fees come in standard then harder pairs
        // per win count. Example: wins 1 harder gives challenge 3 and a fee of 24000.
        int[] fees = {10000, 13500, 18000, 24000, 30000, 35000, 45000, 50000, 60000, 70000, 80000, 90000, 90000, 90000, 120000, 140000, 175000, 175000, 0, 0};
        // Two entries per level, standard then harder. For example, level 3 harder gives 7, which
        // selects the level-4 harder ship (scytheShip) and a fee of 50000.
        int challenge = ss.gameState.wins * 2;
        if (isHarder)
            challenge++;

        SceneSettings[] challenges = {
                ShipCatalog.corvetteShip, ShipCatalog.taCorvetteShip, ShipCatalog.frigateShip5, ShipCatalog.ferFrigate,
                ShipCatalog.raiderShip, ShipCatalog.taFrigate, ShipCatalog.destroyerShip, ShipCatalog.scytheShip,
                ShipCatalog.cruiserShip3, ShipCatalog.ferCruiserShip, ShipCatalog.dreadhulkShip, ShipCatalog.cruiserShip4,
                ShipCatalog.fighterShip, ShipCatalog.fighterShip, ShipCatalog.battleshipClass, ShipCatalog.taBattleship,
                ShipCatalog.irohaemTitan, ShipCatalog.irohaemTitan
        };
        // The opponent copies the ship's first configuration for its equipment and its armour
        // values for ammoLevels.
        FleetMember fm = new FleetMember();
        SceneSettings sc = challenges[challenge];
        fm.typeIndex = sc.id;
        fm.equipmentIds = new int[sc.configurations[0].positions.length];
        for (int i = 0; i < fm.equipmentIds.length; i++)
            fm.equipmentIds[i] = sc.configurations[0].positions[i];
        // Default modules are made at a quarter of the hull, truncated to an int. Each slot
        // replaced below uses the same level.
        fm.slots = ShipCatalog.defaultModules((int) (sc.hull * 0.25f));
        fm.ammoLevels = new float[sc.armour.length];
        for (int i = 0; i < fm.ammoLevels.length; i++)
            fm.ammoLevels[i] = sc.armour[i];
        // flags is 999.
        fm.flags = 999;

        // Upgrade cards shared by the levels below; each level adds only some of them.
        CargoEntry card1 = new CargoEntry();
        card1.commodity = ShipCatalog.armourUpgrade;
        card1.amount = 1;
        CargoEntry card2 = new CargoEntry();
        card2.commodity = ShipCatalog.extraArmourUpgrade;
        card2.amount = 2;
        CargoEntry card3 = new CargoEntry();
        card3.commodity = ShipCatalog.ecmUpgrade;
        card3.amount = 1;
        CargoEntry card4 = new CargoEntry();
        card4.commodity = ShipCatalog.ultraArmourUpgrade;
        card4.amount = 1;

        // Each win count adjusts the base loadout. Counts 0 and 6, and any count above 8, keep the
        // defaults. Example: wins 3 harder gives equipment {6, 6, 13, 72}, slot 3 from category 27
        // and the first armour card.
        switch (ss.gameState.wins) {
            case 1:
                if (isHarder) {
                    fm.equipmentIds = new int[]{6};
                    fm.slots[4] = ShipCatalog.createForCategory(36, (int) (sc.hull * 0.25f), 1.0f);
                }
                break;
            case 2:
                fm.slots[3] = ShipCatalog.createForCategory(26, (int) (sc.hull * 0.25f), 1.0f);
                break;
            case 3:
                fm.upgrades.add(card1);
                if (isHarder) {
                    fm.equipmentIds = new int[]{6, 6, 13, 72};
                    fm.slots[3] = ShipCatalog.createForCategory(27, (int) (sc.hull * 0.25f), 1.0f);
                }
                else
                    fm.equipmentIds = new int[]{6, 6, 16};
                break;
            case 4:
                fm.slots[0] = ShipCatalog.createForCategory(3, (int) (sc.hull * 0.25f), 1.0f);
                fm.upgrades.add(card1);
                if (isHarder) {
                    fm.equipmentIds = new int[]{2, 6, 13, 18, 61};
                    fm.slots[4] = ShipCatalog.createForCategory(37, (int) (sc.hull * 0.25f), 1.0f);
                    fm.upgrades.add(card2);
                    fm.upgrades.add(card3);
                }
                break;
            case 5:
                fm.slots[6] = ShipCatalog.createForCategory(52, (int) (sc.hull * 0.25f), 1.0f);
                fm.upgrades.add(card1);
                if (isHarder) {
                    fm.equipmentIds = new int[]{9, 9, 4, 9, 4, 9, 1021, 1021, 61, 61};
                    fm.slots[0] = ShipCatalog.createForCategory(3, (int) (sc.hull * 0.25f), 1.0f);
                    fm.slots[5] = ShipCatalog.createForCategory(42, (int) (sc.hull * 0.25f), 1.0f);
                    fm.upgrades.add(card2);
                    fm.upgrades.add(card3);
                }
                else
                    fm.equipmentIds = new int[]{1, 1, 21, 514, 514};
                break;
            case 7:
                fm.upgrades.add(card1);
                if (isHarder) {
                    fm.equipmentIds = new int[]{9, 9, 9, 9, 22, 22, 13, 13, 34, 33, 64};
                    fm.upgrades.add(card4);
                    fm.slots[6] = ShipCatalog.createForCategory(52, (int) (sc.hull * 0.25f), 1.0f);
                    fm.slots[4] = ShipCatalog.createForCategory(36, (int) (sc.hull * 0.25f), 1.0f);
                }
                else
                    fm.equipmentIds = new int[]{6, 6, 9, 9, 9, 9, 21, 20, 20, 36, 64, 64};
                break;
            case 8:
                fm.upgrades.add(card1);
                fm.upgrades.add(card3);
                fm.upgrades.add(card2);
                fm.upgrades.add(card4);
                fm.slots[4] = ShipCatalog.createForCategory(36, (int) (sc.hull * 0.25f), 1.0f);
                fm.slots[1] = ShipCatalog.createForCategory(10, (int) (sc.hull * 0.25f), 1.0f);
                fm.slots[0] = ShipCatalog.createForCategory(3, (int) (sc.hull * 0.25f), 1.0f);
                fm.equipmentIds = new int[]{1509, 1509, 1509, 1509, 513, 513, 1013, 1013, 537, 537};
                break;
            default:
                break;
        }

        int fee = fees[challenge];
        Random random = GameUtil.random;
        // Formats the fee as a whole number using the device's default locale grouping, so 13500
        // may appear as "13,500".
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        String feeText = format.format(fee);
        // Each message embeds the formatted fee. The entry used is picked by the win count, not by
        // challenge.
        String[] successMessages = {
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess1, feeText),
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess2, feeText),
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess3, feeText),
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess4, feeText),
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess5, feeText),
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess6, feeText),
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess7, feeText),
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess8, feeText),
                GameController.resources.activity.getString(R.string.chat_dialogue_topic_arenasuccess9, feeText)
        };

        // At six wins the fight is a wave of 70 identical fighters, given as a target mission,
        // instead of a single opponent. fm is not used then.
        if (ss.gameState.wins == 6) {
            TargetMission g = new TargetMission();
            g.missionKind = fees[challenge];
            // 70 opponents, all of the same ship class
            int[] enemyTypes = new int[70];
            int enemyType = ShipCatalog.fighterShip.id;
            for (int i = 0; i < enemyTypes.length; i++)
                enemyTypes[i] = enemyType;
            g.targetIds = enemyTypes;
            g.remaining = 70;
            g.stage = 5;
            g.rewardIds = new int[0];
            g.level = 4;
            g.storyId = 197;
            g.title = GameController.resources.activity.getString(R.string.storymission197_missiontitle2);
            g.description = GameController.resources.activity.getString(R.string.storymission197_missiondescription2);
            g.successText = successMessages[ss.gameState.wins];
            g.failText = "";
            g.rewardText = "";
            g.systemId = 264;
            g.targetType = ss.playerState.findCharacterByName("Dagah").planetType;
            // 20 of the 70 listed targets are required.
            g.requiredCount = 20;
            missionData.addMission(g);
        }
        else {
            // For every other win count, a single-opponent task carries fm as its opponent, with
            // the fee as its reward.
            MissionTask em = new MissionTask(2);
            em.reward = fees[challenge];
            em.extra = fm;
            em.radius = 1;
            em.activeCount = 5;
            em.allyShips = new int[0];
            em.planetIndex = 4;
            em.storyId = 197;
            em.title = GameController.resources.activity.getString(R.string.storymission197_missiontitle);
            em.description = GameController.resources.activity.getString(R.string.storymission197_missiondescription);
            em.successText = successMessages[ss.gameState.wins];
            em.failureText = "";
            em.tag = "";
            em.failCounter = 0;
            em.offsetX = 900;
            em.offsetY = 900;
            em.notes = "";
            em.systemId = 264;
            em.targetId = ss.playerState.findCharacterByName("Dagah").planetType;
            em.nextState = 20;
            missionData.addMission(em);
        }

        // The arena sector is unlocked and marked visited, and the change is written to the
        // database before story state is applied again.
        SectorInfo de = ss.playerState.getStage(264);
        de.locked = false;
        de.visited = true;
        GameDatabase.getInstance().saveSolarSystem(de);
        ss.applyStoryState();
    }

    /**
     * Rebuilds topics from the keys of topicTexts and returns one row per topic: a faint
     * background bar, then a label coloured by the visited state. Callers pass the rows to
     * mapView, so the row indexes match topics.
     */
    public final ArrayList<TargetLock> getTopicLines() {

        GameContext obj = GameController.resources;
        UiScale ui = obj.missions;
        float scale = ui.scaleX;
        float pitch = ui.mediumText * 2.5f;
        ArrayList<TargetLock> lines = new ArrayList<TargetLock>();

        // put selected topic options in a list
        topics.clear();
        for (ChoiceEntry top : topicTexts.keySet())
            topics.add(top);
        Collections.sort(topics, new ItemComparator(1));

        // create the line buttons
        int index = 0;
        // index counts up with i, so each row's lockId is its position in the sorted topics.
        for (int i = 0; i < topics.size(); i++) {
            ChoiceEntry top = topics.get(i);

            TargetLock tl = new TargetLock();
            tl.lockId = index;
            index++;
            // Every row gets the same height of 1.5 pitch, and its bar is drawn relative to that
            // height.
            tl.posY = 1.5f * pitch;
            Sprite3 des = new Sprite3(true,
                    obj.gameState.width - 0.45f * scale, -tl.posY,
                    0.88f * scale / 2, 0.5f,
                    3990,
                    1, 0.1f, true, true);
            des.setTexture(obj.ui.findSlot(R.drawable.white));
            // The background bar goes in first, at history index 0. update depends on the text
            // being at index 1.
            tl.history.add(des.getChild(17));

            // now add a text label for the topic
            TextLabel tf = new TextLabel();
            tf.visible = true;
            tf.layer = 1;
            tf.positionX = obj.gameState.width - 0.75f * scale;
            tf.positionY = 0;
            float font = obj.missions.mediumText;
            tf.scaleY = font;
            tf.scale = font;
            tf.lineHeight = font * 1.1f;
            tf.positionZ = 4005;
            tf.text = top.label;
            tf.setTexture(obj.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            // Visited state lives on the topic object, so it survives rebuilds as long as the same
            // topic keys stay in topicTexts.
            tf.color = top.visited ? dimColor : textColor;
            tl.history.add(tf.getOrCreateCache(14));

            lines.add(tl);
        }

        return lines;
    }

    /**
     * Turns topic tags into backticks, adds each newly mentioned topic with a picked reply to
     * topicTexts, and returns the text wrapped in double quotes. It changes topicTexts, so rows
     * must be rebuilt afterwards to show the new topics.
     */
    public final String resolveTopicTags(String msg) {

        // replace [t=key] and [/t] tags with backticks, then add every newly
        // mentioned topic to the topic map and wrap the text in quotes.
        ArrayList<String> objects = new ArrayList<String>();
        // Closing tags are replaced first, so the opening-tag pattern only ever sees opening tags.
        String replaced = msg.replaceAll("\\[/t\\]", "`");
        // The group takes everything up to the first closing bracket. Example:
        // "[t=trade]markets[/t]" becomes "`markets`" and records the key "trade".
        String pattern = "\\[t=([^\\]]*)\\]";
        Pattern r = Pattern.compile(pattern);
        StringBuffer sb = new StringBuffer(replaced.length());
        Matcher m = r.matcher(replaced);
        while (m.find()) {
            String targetId = m.group(1);
            objects.add(targetId);
            // The replacement holds no "$" or "\", so appendReplacement inserts a plain backtick.
            m.appendReplacement(sb, "`");
        }
        m.appendTail(sb);
        msg = sb.toString();
        HashMap cs;
        for (int i=0; i<objects.size(); i++) {
            GameContext obj = GameController.resources;
            String target = objects.get(i);
            ChoiceEntry top = obj.dialogue.getTopicByKey(target);
            // Keys with no topic, and topics already in the map, are skipped, so an existing reply
            // is never replaced.
            if (top == null)
                continue;
            if (topicTexts.containsKey(top))
                continue;
            cs = game.cache;
            // A null pick leaves the topic unoffered, and it is not enabled either.
            String str = obj.dialogue.pickLine(top, flags, player, -1, cs);
            if (str != null) {
                // Topics flagged to reveal on mention are enabled the first time a reply names
                // them.
                if (top.revealOnMention)
                    top.enabled = true;
                topicTexts.put(top, str);
            }
        }

        // Every result gets quotes, including empty input, which becomes a pair of quotes. The
        // trigger comparisons in update depend on this.
        msg = "\"" + msg + "\"";
        return msg;
    }
}

package unnamed;

/**
 * A conversation topic: DialogueTopics builds one per key and maps it to its tagged lines; StoryDialogueScreen lists the enabled ones by label.
 */
public final class ChoiceEntry {
	/** Listed in conversations; a mention turns it on when revealOnMention is set. */
	public boolean enabled;
	public final boolean revealOnMention;
	public final String label;
	/** The topic key, e.g. "advice" or "random", that DialogueTopics looks topics up by. */
	public final String category;
	/** The faction the topic speaks of, or -1 for none. */
	public int factionIndex = -1;
	public boolean visited;

	public ChoiceEntry(boolean enabled, boolean revealOnMention, String label, String category) {
		this.enabled = enabled;
		this.revealOnMention = revealOnMention;
		this.label = label;
		this.category = category;
	}
}

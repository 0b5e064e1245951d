package unnamed;

/**
 * One page of an ArtifactDialog: title, text, an optional portrait and up to two button labels.
 */
public final class DialogMessage {
    public String title;
    public String text;
    /** A second text, centred above the buttons (the survey report's classification and value); null for none. */
    public String extraText;
    /** Panel size: 0 = 70%×70% of the screen, 1 = 70%×50%, 2 = 50%×40%, others full screen. */
    public int kind;
    /** Portrait drawn beside the text; null for none. */
    public Texture portrait;
    /** The 12 UVs of the portrait's tile in its atlas. */
    public float[] portraitUvs;
    /** Labels of the left and right buttons; a null label means no such button. */
    public String positiveLabel;
    public String negativeLabel;
    /** Button layout the callers ask for: 0 a plain page, 1 a page with a choice. */
    public int buttonMode;
    /** Importance the callers give the message: 0, 1 or 2. */
    public int priority;
    /** Tenths of a second before the buttons take touches. */
    public int confirmDelay;
}

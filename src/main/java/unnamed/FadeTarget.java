package unnamed;

import java.util.ArrayList;

/**
 * The vault in its system: its sprite shows the vault's stage, and it fades out (Steering kind 1)
 * once it is hidden.
 */
public final class FadeTarget extends TimedEntity {
    public ArrayList list;
    public int kind;
    public GalacticGameScene owner;
    public boolean visible = true;

    /** Shows or hides the vault; hiding fades its sprite out. */
    public final void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            this.list.add(new Steering(this));
        } else {
            this.body.alpha = 1.0f;
        }
    }

    /** Shows the sprite at full alpha unless the vault is hidden. */
    public final void start() {
        this.body.visible = true;
        if (this.visible) {
            this.body.alpha = 1.0f;
        }
    }

    @Override
    public final void onTime(long elapsedMs) {
        for (int i = this.list.size() - 1; i >= 0; --i) {
            Steering fade = (Steering) this.list.get(i);
            fade.onTime(elapsedMs);
            if (fade.done) {
                this.list.remove(i);
            }
        }
    }

    @Override
    public final void update(long elapsedMs) {
        this.body.onTime(elapsedMs);
    }
}

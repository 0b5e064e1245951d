/*
 * Defers a label change. apply runs the base update, copies pendingAmount into the bound
 * TextLabel's lineHeight, and replaces the text only when pendingName is set, then clears
 * pendingName so a name is applied once.
 */
package unnamed;

public final class DeferredTextUpdate extends DeferredUpdate {
    public float pendingAmount;
    public String pendingName;

    @Override
    public final void bind(SceneNode target) {
        super.bind(target);
        this.pendingName = null;
    }

    @Override
    public final void apply() {
        super.apply();
        TextLabel label = (TextLabel) this.target;
        label.lineHeight = this.pendingAmount;
        if (this.pendingName != null) {
            label.text = this.pendingName;
        }
        this.pendingName = null;
    }
}

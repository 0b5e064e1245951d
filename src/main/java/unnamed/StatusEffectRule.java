/*
 * Quest variant selected by kind. Kind 1 gets type 123 and, on tryStart, may add a
 * ConditionalUpdater to the scene's interdictions; other kinds get type 139 and leave tryStart to
 * Quest.
 */
package unnamed;

public final class StatusEffectRule extends Quest {
    public final int kind;

    private final void onTurnStart(GalacticGameScene galacticGameScene) {
    }

    private final void onTurnEnd(GalacticGameScene galacticGameScene) {
    }

    @Override // unnamed.Quest
    public final String serialize() {
        switch (this.kind) {
            case 0:
                return "V1;-@";
            default:
                return "V1;-@";
        }
    }

    @Override // unnamed.Quest
    public final int getType() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override // unnamed.Quest
    public final void deserialize(String str) {
        switch (this.kind) {
            case 0:
                // 59 is the character code of ';', and its first index is passed to
                // parseSubstring.
                int indexOf = str.indexOf(59);
                UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str).split("@");
                return;
            default:
                int indexOf2 = str.indexOf(59);
                UiHelpers.parseSubstring(1, indexOf2, indexOf2, 1, str).split("@");
                return;
        }
    }

    @Override // unnamed.Quest
    public final boolean tryStart(final GalacticGameScene galacticGameScene) {
        switch (this.kind) {
            case 1:
                // Kind 1 starts only when the current stage has no hulls (null or empty) and its
                // level is 7 or at least 30, excluding 131, 172, 207, 211, 222 and 228. So level 7
                // or 45 starts, while 29 or 131 does not.
                boolean started = false;
                SectorInfo sectorInfo = galacticGameScene.playerState.currentStage;
                Planet[] planetArr = sectorInfo.hulls;
                if (planetArr != null && planetArr.length != 0) {
                    return started;
                }
                int level = sectorInfo.level;
                if (level != 131 && ((level >= 30 || level == 7) && level != 228 && level != 172 && level != 207 && level != 222 && level != 211)) {
                    started = true;
                    // A started rule adds one ConditionalUpdater, tied to this rule, to the scene
                    // and returns true.
                    ConditionalUpdater conditionalUpdater = new ConditionalUpdater(this, galacticGameScene, 1);
                    galacticGameScene.interdictions.add(conditionalUpdater);
                    return started;
                }
                return started;
            default:
                return super.tryStart(galacticGameScene);
        }
    }

    @Override // unnamed.Quest
    public final void update(GalacticGameScene galacticGameScene) {
        switch (this.kind) {
            case 0:
            default:
                return;
            case 1:
                return;
        }
    }

    public StatusEffectRule(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.type = 123;
                return;
            default:
                this.type = 139;
                return;
        }
    }
}

/*
 * Shifts one orbitPoints entry of every hull in the sectors whose level equals systemId. onUpdate
 * adds deltaPerFrame to entry frameIndex and onExit subtracts it, saving each changed hull through
 * GameDatabase. Entries equal to 0 are skipped both ways. The data string is "V1;" followed by
 * frameIndex and deltaPerFrame, each ended by '@'.
 */
package unnamed;

public final class ValueShiftModifier extends BaseRecord {
    public int frameIndex = 0;
    public float deltaPerFrame = 0;

    public ValueShiftModifier() {
        type = 0;
    }

    @Override
    public final String getData() {
        String output = "V1;";
        String body = frameIndex + "@" + deltaPerFrame + "@";
        return output.concat(body);
    }

    @Override
    public final void loadData(String data) {
        int separator = data.indexOf(';');
        data = UiHelpers.parseSubstring(1, separator, separator, 1, data);
        String[] tokens = data.split("@");
        frameIndex = Integer.parseInt(tokens[0]);
        deltaPerFrame = Float.parseFloat(tokens[1]);
    }

    @Override
    public final void onExit(GalacticGameScene scene) {
        for (int i = 0; i < scene.playerState.stagesById.size(); i++) {
            SectorInfo sector = (SectorInfo) scene.playerState.stagesById.get(i);
            if (sector.level == systemId) {
                for (int j = 0; j < sector.hulls.length; j++) {
                    if (sector.hulls[j].orbitPoints[frameIndex] != 0) {
                        // Example: with deltaPerFrame 0.5, an entry raised to 1.5 by onUpdate
                        // returns to 1.0 here, and an entry at exactly 0 stays 0.
                        sector.hulls[j].orbitPoints[frameIndex] -= deltaPerFrame;
                        GameDatabase.getInstance().savePlanet(sector.hulls[j]);
                    }
                }
            }
        }
    }

    @Override
    public final void onUpdate(GalacticGameScene scene) {
        for (int i = 0; i < scene.playerState.stagesById.size(); i++) {
            SectorInfo sector = (SectorInfo) scene.playerState.stagesById.get(i);
            if (sector.level == systemId) {
                for (int j = 0; j < sector.hulls.length; j++) {
                    if (sector.hulls[j].orbitPoints[frameIndex] != 0) {
                        sector.hulls[j].orbitPoints[frameIndex] += deltaPerFrame;
                        GameDatabase.getInstance().savePlanet(sector.hulls[j]);
                    }
                }
            }
        }
    }
}

package unnamed;

/**
 * Listens on a vault key pickup: collecting it counts the key towards the vault and stops the key
 * from appearing again in its system.
 */
public final class VaultKeyListener implements Listener {
    public final GalacticGameScene scene;

    public VaultKeyListener(GalacticGameScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onEvent(CargoPickup pickup) {
        GalacticGameScene scene = this.scene;
        // The save's vault record: rank is the keys found, level/slot/count/index the four key
        // systems.
        FiveIntRecord vault = scene.gameState.palette;
        int systemId = scene.playerState.currentStage.id;
        if (vault.level == systemId) {
            vault.level = -1;
        } else if (vault.slot == systemId) {
            vault.slot = -1;
        } else if (vault.count == systemId) {
            vault.count = -1;
        } else if (vault.index == systemId) {
            vault.index = -1;
        }
        vault.rank++;
    }
}

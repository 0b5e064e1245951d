package unnamed;

/**
 * A ship's weapon energy store: beams and missile launchers draw on it, and it refills at
 * rechargeRate per step up to maxEnergy.
 */
public final class ShipEnergy {
    public float energy;
    public float maxEnergy;
    public float rechargeRate;

    public final void onTime(long elapsedMs) {
        if (this.energy < this.maxEnergy) {
            this.energy += this.rechargeRate * (elapsedMs / 1000.0f);
            if (this.energy > this.maxEnergy) {
                this.energy = this.maxEnergy;
            }
        }
    }
}

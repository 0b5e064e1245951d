/*
 * Converts between an int and six booleans, one per low bit, and back through toString, which
 * prints the rebuilt value in decimal.
 */
package unnamed;

public final class BitFlags {
    // Each instance represents six bitwise flags together.
    public boolean bit0 = false;
    public boolean bit1 = false;
    public boolean bit2 = false;
    public boolean bit3 = false;
    public boolean bit4 = false;
    public boolean bit5 = false;

    /**
     * Bits above 0x20 are dropped: 69 (0x45) sets bit0 and bit2 only, so toString later gives "5".
     */
    public BitFlags(int rawFlags) {
        if ((0x01 & rawFlags) != 0) {
            this.bit0 = true;
        }
        if ((0x02 & rawFlags) != 0) {
            this.bit1 = true;
        }
        if ((0x04 & rawFlags) != 0) {
            this.bit2 = true;
        }
        if ((0x08 & rawFlags) != 0) {
            this.bit3 = true;
        }
        if ((0x10 & rawFlags) != 0) {
            this.bit4 = true;
        }
        if ((0x20 & rawFlags) != 0) {
            this.bit5 = true;
        }
    }

    @Override
    public final String toString() {
        // Starts from zero, so a flag left false contributes nothing; all six false prints "0".
        int rawFlags = 0;

        if (this.bit0) {
            rawFlags |= 0x01;
        }
        if (this.bit1) {
            rawFlags |= 0x02;
        }
        if (this.bit2) {
            rawFlags |= 0x04;
        }
        if (this.bit3) {
            rawFlags |= 0x08;
        }
        if (this.bit4) {
            rawFlags |= 0x10;
        }
        if (this.bit5) {
            rawFlags |= 0x20;
        }

        return "" + rawFlags;
    }
}

/*
 * Keeps a fixed table of 0x300 texture slots. findSlot returns the slot already holding an id, or
 * claims the first free slot it meets and sets dirty.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class SlotCache {
    public BitmapFactory.Options options;
    public Texture[] slots;
    public int[] slotIds;
    public boolean dirty;
    public SlotCache() {
    }

    // Description: Locates the texture slot for a given slot id
    public Texture findSlot(
            int target
    ) {
        // Linear probing starts at target mod 0x300 (768) and wraps. For example, target 770
        // probes slots 2, 3, 4 and so on. A slot whose id is -1 counts as free and ends the
        // search.
        int start = target % 0x00000300;
        int step = 0x00000000;
        int probeIndex;
        Texture resultSlot;

        while (true) {
            if (step >= 0x00000300) {
                resultSlot = null;
                break;
            }

            probeIndex = (start + step) % 0x00000300;
            resultSlot = slots[probeIndex];

            int existingId = resultSlot.id;

            if (existingId == target) {
                break;
            } else if (existingId == -1) {
                break;
            }

            step++;
        }

        // If the table is full and no slot matches, the result stays null. A claimed free slot
        // gets the new id, its glId is reset to -1, and the cache is marked dirty.
        if (resultSlot != null) {
            if (resultSlot.id == target) {
                return resultSlot;
            }

            resultSlot.id = target;
            resultSlot.glId = -1;
            dirty = true;
        }

        return resultSlot;
    }
}

/*
 * Keeps a rank from 0 to 3 on map sectors and sets flagged on each sector it changes.
 * raiseNodeLevel only ever raises a rank. It keeps rank-3 sectors in pending, and at rank 2 or
 * more it hands a sector with taxed hulls to faction 11. onUpdate, the roster callback for a ship,
 * resets the player's current sector and those up to three steps away, then lets each pending
 * sector lift its rank-0 neighbours to 1. Both methods edit the shared pending list.
 */
package unnamed;

import java.util.ArrayList;

public final class ResearchUpdater implements RosterListener {
    public ArrayList pending;
    public boolean changed;
    public GalacticGameScene game;

    public final void raiseNodeLevel(SectorInfo node, int rank) {
        GalacticGameScene game = this.game;
        ArrayList pending = this.pending;
        // An equal or lower rank is ignored, so ranks never drop here and repeating a call changes
        // nothing.
        if (node.rank < rank) {
            node.rank = rank;
            node.flagged = true;
            // Ranks 2 and 3 check hulls. Rank 3 also joins pending, and the contains check keeps
            // each sector there once.
            if (rank >= 2) {
                if (rank == 3) {
                    if (!pending.contains(node)) {
                        pending.add(node);
                    }
                }
                boolean hasTaxedHulls = false;
                if (node.hulls != null && node.hulls.length > 0) {
                    for (int i = 0; i < node.hulls.length; i++) {
                        // A hull with planetType 378329 ends the method at once, keeping the new
                        // rank but leaving stageRef unchanged.
                        if (node.hulls[i].planetType != 378329) {
                            if (node.hulls[i].taxRate > 0) {
                                hasTaxedHulls = true;
                            }
                        } else {
                            return;
                        }
                    }
                }
                if (hasTaxedHulls) {
                    // An effect with minor 6 and major set to the sector level is queued only when
                    // the previous owner's level is 0, which is checked before stageRef is
                    // replaced.
                    if (node.stageRef.level == 0) {
                        final TripleId triple = new TripleId();
                        triple.minor = 6;
                        triple.major = node.level;
                        triple.patch = -1;
                        game.gameState.effects.add(triple);
                    }
                    node.stageRef = game.playerState.factions[11];
                }
            }
        }
    }

    @Override
    public final void onUpdate(ShipEntity s) {
        final ArrayList pending = this.pending;
        final GalacticGameScene game = this.game;
        // Runs for an inactive ship, unless that ship is fleeing with hull at or below 0.
        if (!s.active && (!s.fleeing || !(s.stats.hull <= 0.0f))) {
            SectorInfo node = game.playerState.currentStage;
            int level = node.level;
            ArrayList entries = node.entries;
            // Sectors of levels 222, 211 and 207 keep their rank, but the current sector always
            // leaves pending.
            if (level != 222 && level != 211 && level != 207) {
                node.rank = 0;
                node.flagged = true;
            }
            pending.remove(node);
            // reset the ranks of the neighbours up to three steps away
            for (int i = 0; i < entries.size(); i++) {
                SectorInfo entry = game.playerState.getStage((Integer) entries.get(i));
                for (int i2 = 0; i2 < entry.entries.size(); i2++) {
                    SectorInfo entry2 = game.playerState.getStage((Integer) entry.entries.get(i2));
                    for (int i3 = 0; i3 < entry2.entries.size(); i3++) {
                        SectorInfo entry3 = game.playerState.getStage((Integer) entry2.entries.get(i3));
                        // Rank-3 sectors keep their rank. Others drop to 1 when their stageRef has
                        // level 11, and to 0 otherwise.
                        if (entry3.rank != 3) {
                            entry3.rank = entry3.stageRef.level == 11 ? 1 : 0;
                            entry3.flagged = true;
                        }
                    }
                    if (entry2.rank != 3) {
                        entry2.rank = entry2.stageRef.level == 11 ? 1 : 0;
                        entry2.flagged = true;
                    }
                }
                if (entry.rank != 3) {
                    entry.rank = entry.stageRef.level == 11 ? 1 : 0;
                    entry.flagged = true;
                }
            }
            // After the reset, each sector still pending lifts its rank-0 neighbours to 1, so
            // sectors next to a rank-3 sector never stay at 0.
            for (int i = 0; i < pending.size(); i++) {
                SectorInfo sectorInfo = (SectorInfo) pending.get(i);
                for (int i2 = 0; i2 < sectorInfo.entries.size(); i2++) {
                    SectorInfo entry = game.playerState.getStage((Integer) sectorInfo.entries.get(i2));
                    if (entry.rank == 0) {
                        entry.rank = 1;
                        entry.flagged = true;
                    }
                }
            }
        }
    }
}

/*
 * Spawns waves on a timer. Each instance wraps one quest and lowers timer by the delta given to
 * onTime; when timer falls below zero it is reset to the quest's interval and a wave is spawned.
 * The constructor picks the kind: FleetAmbushMission uses stage as its interval and calls
 * spawnWave(game), while the two BattleQuest forms use timeLimit and call spawnWave or
 * spawnWaveWithTimer with 200. The byte argument only selects the third constructor.
 */
package unnamed;

/**
 * Timed event callback. Kind 0 spawns fleet ambush waves;
 * kinds 1 and 2 spawn battle quest waves in two different ways.
 */
public final class TimedEventAction implements TimeListener {

    public final GalacticGameScene game;
    public final Quest target;
    public int timer;
    public final int kind;

    public TimedEventAction(FleetAmbushMission mission, GalacticGameScene game) {
        this.kind = 0;
        this.target = mission;
        this.game = game;
        this.timer = mission.stage;
    }

    public TimedEventAction(BattleQuest quest, GalacticGameScene game) {
        this.kind = 1;
        this.target = quest;
        this.game = game;
        this.timer = quest.timeLimit;
    }

    public TimedEventAction(BattleQuest quest, GalacticGameScene game, byte x) {
        this.kind = 2;
        this.target = quest;
        this.game = game;
        this.timer = quest.timeLimit;
    }

    @Override
    public final void onTime(long delta) {
        switch (this.kind) {
            case 1: {
                BattleQuest bq = (BattleQuest) this.target;
                // A linkedId of -1 stops the countdown. With timeLimit 3000 and 16 ms ticks, a
                // wave spawns every 188 ticks. If the wave count is negative, timer keeps falling
                // and a wave spawns on the first tick the count is back at 0 or more.
                if (bq.linkedId != -1) {
                    this.timer -= delta;
                    if (this.timer < 0 && bq.a_waveCount >= 0) {
                        this.timer = bq.timeLimit;
                        bq.spawnWave(200, this.game);
                    }
                }
                break;
            }
            case 2: {
                BattleQuest bq2 = (BattleQuest) this.target;
                if (bq2.linkedId != -1) {
                    this.timer -= delta;
                    if (this.timer < 0 && bq2.a_waveCount >= 0) {
                        this.timer = bq2.timeLimit;
                        bq2.spawnWaveWithTimer(200, this.game);
                    }
                }
                break;
            }
            case 0: {
                FleetAmbushMission fam = (FleetAmbushMission) this.target;
                // A factionId of -1 stops the countdown, in the same way linkedId does for the
                // battle quests.
                if (fam.factionId != -1) {
                    this.timer -= delta;
                    if (this.timer < 0 && fam.waveCounter >= 0) {
                        this.timer = fam.stage;
                        fam.spawnWave(this.game);
                    }
                }
                break;
            }
        }
    }
}

/*
 * Builds one long, ordered run of SectorInfo records inside a single static method, then hands the
 * last record to the game database. The first record is made with new; every later one comes from
 * SectorChain.next called on the record before it, and the local variable is then pointed at the
 * new one. Each block fills the same fields: a label, a level, a locked flag, a 20-entry table
 * passed through shiftIndexIntoHighBits, an entry of the caller's factions array, coordinates and
 * a few extra flags. The method reads a shared static table through no other path; it depends only
 * on its argument, SectorChain.next and GameDatabase.getInstance(). Three static fields are
 * declared alongside it and are not touched by this method.
 */
package unnamed;

/**
 * Declared abstract with only static members, so nothing here needs an instance; callers use the
 * members through the class name.
 */
public abstract class ShipCatalog {
    /**
     * Static and mutable, so every caller in the program sees the same reference; it stays null
     * until some other code assigns it, because nothing in this class does.
     */
    public static ViewState viewState;
    /**
     * Shared static slot like viewState; its value is whatever other code last stored, and it is
     * null before the first assignment.
     */
    public static SessionData sessionData;
    /**
     * Zero-length array, so it has no elements anyone could change; one instance can serve every
     * place that needs an empty Object[] instead of making a new one each time.
     */
    public static final Object[] emptyObjects = new Object[0];

    /**
     * Preconditions: factions must be non-null and have at least 9 entries, because indexes 1
     * through 8 are read and index 8 is first read in the fourth block; a shorter array throws
     * ArrayIndexOutOfBoundsException after some records have already been made. Index 0 is never
     * read. Each block must call SectorChain.next before setting fields, and the blocks must stay
     * in this order because each new record is derived from the one just filled. Only the final
     * record is passed to saveSolarSystem by this method.
     */
    public static void buildCatalog(Faction[] factions) {
        // every record after the first one is obtained from the previous record
        SectorInfo solSector = new SectorInfo();

        //SOL
        {
            // Sol is the one record made with new instead of next(), so every field this block
            // does not set keeps the default that SectorInfo's constructor gives it, for example
            // count and hidden.
            solSector.label = "Sol";
            // Levels start at 0 here and rise by one per block in source order, so inserting a
            // record in the middle means renumbering every later level.
            solSector.level = 0;
            // locked is true for Sol and false for every other record this method builds.
            solSector.locked = true;
            {
                // Every table in this method has exactly 20 entries, has 0 at index 0, and has no
                // non-zero value past index 9; keep that shape when adding a record. Sol puts 45
                // on index 1, 45 on index 2 and 5 on index 3.
                int[] chance = {0, 45, 45, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // shiftIndexIntoHighBits runs on the array before it is stored and no result from
                // it is kept, so slots receives this same array object in whatever state that call
                // leaves it.
                shiftIndexIntoHighBits(chance);
                // A new array literal is built in every block, so no two records built here share
                // one table object.
                solSector.slots = chance;
            }
            // First read of factions; a null argument fails here with NullPointerException after
            // Sol's label, level, locked and slots are already set.
            solSector.stageRef = factions[2];
            // Sol sits at y 0 and z 0; across the whole method y later ranges from -3100 to 1880
            // and z from -2650 to 1810.
            solSector.y = 0;
            solSector.z = 0;
            // x stays between 0 and 9 for almost every record; only Crossroads, Northbound and
            // Highway use 10 and Arena uses 11.
            solSector.x = 1;
            // Radius 7 is the largest value in the method, shared only with Sillil; most late
            // records use 0 or 1.
            solSector.radius = 7;
            // size is 0 here; the first record with a non-zero size is Holdfast, with 20.
            solSector.size = 0;
        }

        //URBO
        {
            // next() must come before any assignment in the block: every field set below lands on
            // the record it returns, so moving this line down would overwrite Sol instead. Urbo
            // sets neither count nor any extra flag, so those keep whatever the returned record
            // already holds.
            solSector = SectorChain.next(solSector);
            solSector.label = "Urbo";
            solSector.level = 1;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 2, adding to 100.
                int[] chance = {0, 80, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[2];
            // y 150 and z -100 place Urbo 150 and 100 away from Sol on the two axes, while x rises
            // from 1 to 7.
            solSector.y = 150;
            solSector.z = -100;
            solSector.x = 7;
            solSector.radius = 2;
            solSector.size = 0;
        }

        //SANSDALE
        {
            // First block that touches extra, so the record next() returns must already carry a
            // non-null extra or the flagFour line below throws NullPointerException.
            solSector = SectorChain.next(solSector);
            solSector.label = "Sansdale";
            solSector.level = 2;
            solSector.locked = false;
            {
                // Indexes 1, 2 and 3 hold 40, 40 and 20, adding to 100.
                int[] chance = {0, 40, 40, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[2];
            solSector.y = 160;
            solSector.z = -430;
            solSector.x = 3;
            solSector.radius = 5;
            solSector.size = 0;
            // extra flags are only ever set to true in this method, never cleared, so a record
            // leaves a flag false only if next() handed it over that way.
            solSector.extra.flagFour = true;
        }

        //RYUGUL
        {
            // Ryugul is the first record to read factions[8], so this is where an argument shorter
            // than 9 entries throws.
            solSector = SectorChain.next(solSector);
            solSector.label = "Ryugul";
            solSector.level = 3;
            solSector.locked = false;
            {
                // First table with a value at index 8: 90 on index 1, 3 on index 2 and 7 on index
                // 8, adding to 100.
                int[] chance = {0, 90, 3, 0, 0, 0, 0, 0, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[8];
            solSector.y = 350;
            solSector.z = -120;
            solSector.x = 1;
            solSector.radius = 5;
            // flagOne is set before size here, unlike the usual order; these are plain field
            // stores, so their order inside the block does not change the result.
            solSector.extra.flagOne = true;
            solSector.size = 0;
        }

        //RENUDAN
        {
            // Renudan goes back to factions[2] and sets no extra flag.
            solSector = SectorChain.next(solSector);
            solSector.label = "Renudan";
            solSector.level = 4;
            solSector.locked = false;
            {
                // 65 on index 1 and 35 on index 2, adding to 100.
                int[] chance = {0, 65, 35, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[2];
            solSector.y = 370;
            // z 300 is the first positive z; every record so far had z of 0 or below.
            solSector.z = 300;
            solSector.x = 0;
            solSector.radius = 5;
            solSector.size = 0;
        }

        //DAROWAY
        {
            // Daroway keeps factions[2] and sets no flags; count is again left to whatever next()
            // returned.
            solSector = SectorChain.next(solSector);
            solSector.label = "Daroway";
            solSector.level = 5;
            solSector.locked = false;
            {
                // 90 on index 1 and 10 on index 2, adding to 100.
                int[] chance = {0, 90, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[2];
            solSector.y = 135;
            solSector.z = 200;
            solSector.x = 4;
            solSector.radius = 4;
            solSector.size = 0;
        }

        //LEVIN
        {
            // Levin is the first table where index 2 outweighs index 1: 70 against 30.
            solSector = SectorChain.next(solSector);
            solSector.label = "Levin";
            solSector.level = 6;
            solSector.locked = false;
            {
                int[] chance = {0, 30, 70, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            // factions[2] again; the first seven records use only indexes 2 and 8 of the argument.
            solSector.stageRef = factions[2];
            solSector.y = 250;
            solSector.z = 100;
            solSector.x = 5;
            solSector.radius = 3;
            solSector.size = 0;
        }

        //PENGON
        {
            // Pengon is the first record to read factions[1], the entry most later records use.
            solSector = SectorChain.next(solSector);
            solSector.label = "Pengon";
            solSector.level = 7;
            solSector.locked = false;
            {
                // Four non-zero entries: 45, 25, 25 and 5 on indexes 1, 2, 3 and 8, adding to 100.
                int[] chance = {0, 45, 25, 25, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            // y -100 is the first negative y in the method.
            solSector.y = -100;
            solSector.z = -470;
            solSector.x = 1;
            solSector.radius = 4;
            solSector.size = 0;
            solSector.extra.flagFour = true;
        }

        //PETHYLON
        {
            // First record to read factions[3].
            solSector = SectorChain.next(solSector);
            solSector.label = "Pethylon";
            solSector.level = 8;
            solSector.locked = false;
            {
                // 50, 10 and 40 on indexes 1, 2 and 3, adding to 100.
                int[] chance = {0, 50, 10, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[3];
            solSector.y = -190;
            solSector.z = -330;
            solSector.x = 0;
            solSector.radius = 5;
            solSector.size = 0;
        }

        //YUUL
        {
            // Yuul reads factions[1] and sets no flag; count stays as next() left it.
            solSector = SectorChain.next(solSector);
            solSector.label = "Yuul";
            solSector.level = 9;
            solSector.locked = false;
            {
                // 20, 40 and 40 on indexes 1, 2 and 3, adding to 100; index 1 is the smallest of
                // the three here.
                int[] chance = {0, 20, 40, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -195;
            solSector.z = -160;
            solSector.x = 0;
            solSector.radius = 3;
            solSector.size = 0;
        }

        //DIMA
        {
            // Dima is the second record to read factions[8], after Ryugul.
            solSector = SectorChain.next(solSector);
            solSector.label = "Dima";
            solSector.level = 10;
            solSector.locked = false;
            {
                // 60, 5, 20 and 15 on indexes 1, 2, 3 and 8, adding to 100.
                int[] chance = {0, 60, 5, 20, 0, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[8];
            solSector.y = -380;
            solSector.z = -430;
            solSector.x = 4;
            solSector.radius = 5;
            solSector.size = 0;
            solSector.extra.flagFour = true;
        }

        //SILVIA
        {
            // Silvia reads factions[3] and sets no extra flag.
            solSector = SectorChain.next(solSector);
            solSector.label = "Silvia";
            solSector.level = 11;
            solSector.locked = false;
            {
                // Index 2 is 0 while index 3 holds 10; with 90 on index 1 the sum is 100.
                int[] chance = {0, 90, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[3];
            solSector.y = -530;
            solSector.z = -330;
            solSector.x = 9;
            solSector.radius = 2;
            solSector.size = 0;
        }

        //SILLIL
        {
            // Sillil shares the largest radius, 7, with Sol.
            solSector = SectorChain.next(solSector);
            solSector.label = "Sillil";
            solSector.level = 12;
            solSector.locked = false;
            {
                // First table with a value at index 4: 50, 5, 40 and 5 on indexes 1 to 4, adding
                // to 100.
                int[] chance = {0, 50, 5, 40, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[3];
            solSector.y = -480;
            solSector.z = -100;
            solSector.x = 3;
            solSector.radius = 7;
            solSector.size = 0;
        }

        //EQUINA
        {
            // Equina reads factions[1].
            solSector = SectorChain.next(solSector);
            solSector.label = "Equina";
            solSector.level = 13;
            solSector.locked = false;
            {
                // 60, 12, 23 and 5 on indexes 1, 2, 3 and 8, adding to 100.
                int[] chance = {0, 60, 12, 23, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -330;
            solSector.z = -140;
            solSector.x = 9;
            solSector.radius = 2;
            solSector.size = 0;
        }

        //NEW SAOKI
        {
            // New Saoki is the third record to read factions[8].
            solSector = SectorChain.next(solSector);
            solSector.label = "New Saoki";
            solSector.level = 14;
            solSector.locked = false;
            {
                // Five non-zero entries: 60, 10, 10, 5 and 15 on indexes 1, 2, 3, 4 and 8, adding
                // to 100.
                int[] chance = {0, 60, 10, 10, 5, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[8];
            solSector.y = -330;
            solSector.z = 60;
            solSector.x = 0;
            solSector.radius = 6;
            solSector.size = 0;
        }

        //DRIA
        {
            // Dria reads factions[2] with y 0, the same y as Sol.
            solSector = SectorChain.next(solSector);
            solSector.label = "Dria";
            solSector.level = 15;
            solSector.locked = false;
            {
                // 85, 12 and 3 on indexes 1, 2 and 8, adding to 100.
                int[] chance = {0, 85, 12, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[2];
            solSector.y = 0;
            solSector.z = 330;
            solSector.x = 6;
            solSector.radius = 2;
            solSector.size = 0;
        }

        //JUDD
        {
            // Judd keeps factions[2]; z 500 moves 170 past Dria's 330.
            solSector = SectorChain.next(solSector);
            solSector.label = "Judd";
            solSector.level = 16;
            solSector.locked = false;
            {
                // 92 on index 1 and 8 on index 2, adding to 100.
                int[] chance = {0, 92, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[2];
            solSector.y = 150;
            solSector.z = 500;
            solSector.x = 6;
            solSector.radius = 4;
            solSector.size = 0;
        }

        //KEYDUN
        {
            // Keydun reads factions[2] and sets no flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Keydun";
            solSector.level = 17;
            solSector.locked = false;
            {
                // 65, 25 and 10 on indexes 1, 2 and 4; index 3 is skipped.
                int[] chance = {0, 65, 25, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[2];
            solSector.y = -330;
            solSector.z = 310;
            solSector.x = 1;
            solSector.radius = 5;
            solSector.size = 0;
        }

        //RUTHSWAY
        {
            // Ruthsway reads factions[1] with radius 1, the smallest so far.
            solSector = SectorChain.next(solSector);
            solSector.label = "Ruthsway";
            solSector.level = 18;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 2, adding to 100.
                int[] chance = {0, 95, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -300;
            solSector.z = 540;
            solSector.x = 5;
            solSector.radius = 1;
            solSector.size = 0;
        }

        //HIGHRIDGE
        {
            // Highridge is the second record to set flagOne, after Ryugul.
            solSector = SectorChain.next(solSector);
            solSector.label = "Highridge";
            solSector.level = 19;
            solSector.locked = false;
            {
                // 90, 6 and 4 on indexes 1, 2 and 4, adding to 100.
                int[] chance = {0, 90, 6, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[2];
            solSector.y = -290;
            solSector.z = 680;
            solSector.x = 4;
            solSector.radius = 4;
            solSector.extra.flagOne = true;
            solSector.size = 0;
        }

        //TAIR
        {
            // Tair is the first block to assign count, here 15; every earlier record kept whatever
            // count next() returned.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tair";
            solSector.level = 20;
            solSector.locked = false;
            {
                // 60, 15, 10 and 15 on indexes 1, 2, 4 and 8, adding to 100.
                int[] chance = {0, 60, 15, 0, 10, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[8];
            solSector.y = -560;
            solSector.z = 640;
            solSector.x = 9;
            solSector.radius = 4;
            solSector.size = 0;
            solSector.count = 15;
            solSector.extra.flagFour = true;
        }

        //ONDOSET
        {
            // Ondoset raises count to 30 and sets flagFour.
            solSector = SectorChain.next(solSector);
            solSector.label = "Ondoset";
            solSector.level = 21;
            solSector.locked = false;
            {
                // 35, 30, 30 and 5 on indexes 1, 2, 4 and 8, adding to 100.
                int[] chance = {0, 35, 30, 0, 30, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -520;
            solSector.z = 480;
            solSector.x = 0;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 30;
            solSector.extra.flagFour = true;
        }

        //THE OLD FRONTIER
        {
            // The stored label is "Old Frontier", without the leading word in the block's heading;
            // code looking records up by label must use the stored text.
            solSector = SectorChain.next(solSector);
            solSector.label = "Old Frontier";
            solSector.level = 22;
            solSector.locked = false;
            {
                // 35, 30, 10, 20 and 5 on indexes 1, 2, 3, 4 and 8, adding to 100.
                int[] chance = {0, 35, 30, 10, 20, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -480;
            solSector.z = 230;
            solSector.x = 9;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 15;
        }

        //HOLDFAST
        {
            // Holdfast is the first record with a non-zero size, 20, and sets count 30.
            solSector = SectorChain.next(solSector);
            solSector.label = "Holdfast";
            solSector.level = 23;
            solSector.locked = false;
            {
                // 35, 10, 30 and 25 on indexes 1 to 4, adding to 100.
                int[] chance = {0, 35, 10, 30, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -680;
            solSector.z = 110;
            solSector.x = 0;
            solSector.radius = 4;
            solSector.size = 20;
            solSector.count = 30;
            solSector.extra.flagFour = true;
        }

        //OTAK
        {
            // Otak is the first record to read factions[4]; it sets no count, so count again comes
            // from next().
            solSector = SectorChain.next(solSector);
            solSector.label = "Otak";
            solSector.level = 24;
            solSector.locked = false;
            {
                // 60, 5 and 35 on indexes 1, 3 and 4; index 2 is 0.
                int[] chance = {0, 60, 0, 5, 35, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[4];
            solSector.y = -890;
            solSector.z = 280;
            solSector.x = 1;
            solSector.radius = 5;
            solSector.size = 0;
        }

        //ILIFORD
        {
            // Iliford reads factions[4] and sets no flag.
            solSector = SectorChain.next(solSector);
            solSector.label = "Iliford";
            solSector.level = 25;
            solSector.locked = false;
            {
                // 65, 10 and 25 on indexes 1, 2 and 4, adding to 100.
                int[] chance = {0, 65, 10, 0, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[4];
            solSector.y = -740;
            solSector.z = 380;
            solSector.x = 7;
            solSector.radius = 4;
            solSector.size = 0;
        }

        //SAINTS WAY
        {
            // The stored label is "Saintsway" as one word, unlike the heading above the block.
            solSector = SectorChain.next(solSector);
            solSector.label = "Saintsway";
            solSector.level = 26;
            solSector.locked = false;
            {
                // 65, 5, 10, 10 and 10 on indexes 1, 2, 3, 4 and 8, adding to 100.
                int[] chance = {0, 65, 5, 10, 10, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[8];
            solSector.y = -800;
            solSector.z = -70;
            solSector.x = 7;
            solSector.radius = 5;
            solSector.size = 0;
        }

        //BARONSGATE
        {
            // Baronsgate reads factions[4] with y -950, the lowest y so far.
            solSector = SectorChain.next(solSector);
            solSector.label = "Baronsgate";
            solSector.level = 27;
            solSector.locked = false;
            {
                // 55, 20 and 25 on indexes 1, 3 and 4; index 2 is 0.
                int[] chance = {0, 55, 0, 20, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[4];
            solSector.y = -950;
            solSector.z = -200;
            solSector.x = 0;
            solSector.radius = 5;
            solSector.size = 0;
        }

        //TANGENT
        {
            // Tangent reads factions[1] and sets no flag.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tangent";
            solSector.level = 28;
            solSector.locked = false;
            {
                // 40, 30 and 30 on indexes 1, 3 and 4, adding to 100.
                int[] chance = {0, 40, 0, 30, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -770;
            solSector.z = -280;
            solSector.x = 1;
            solSector.radius = 3;
            solSector.size = 0;
        }

        //TENARCHA
        {
            // Tenarcha sets size 15 and flagFour but leaves count to next().
            solSector = SectorChain.next(solSector);
            solSector.label = "Tenarcha";
            solSector.level = 29;
            solSector.locked = false;
            {
                // 65, 30 and 5 on indexes 1, 3 and 4, adding to 100.
                int[] chance = {0, 65, 0, 30, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[3];
            solSector.y = -720;
            solSector.z = -450;
            solSector.x = 9;
            solSector.radius = 5;
            solSector.size = 15;
            solSector.extra.flagFour = true;
        }

        //MARA'S STAR
        {
            // Mara's Star sets size 30, the largest size so far.
            solSector = SectorChain.next(solSector);
            solSector.label = "Mara's Star";
            solSector.level = 30;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 4; the same values appear in the next two blocks,
                // each in its own array.
                int[] chance = {0, 95, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[4];
            solSector.y = -1080;
            solSector.z = -380;
            solSector.x = 0;
            solSector.radius = 2;
            solSector.size = 30;
            solSector.extra.flagFour = true;
        }

        //FARTALE
        {
            // Fartale keeps factions[4]; radius 1 and y -1230 set it apart from Mara's Star.
            solSector = SectorChain.next(solSector);
            solSector.label = "Fartale";
            solSector.level = 31;
            solSector.locked = false;
            {
                // Same 95 and 5 on indexes 1 and 4 as the block before, in a separate array.
                int[] chance = {0, 95, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[4];
            solSector.y = -1230;
            solSector.z = -50;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
        }

        //NEW MILTON
        {
            // New Milton is the third and last record to set flagOne.
            solSector = SectorChain.next(solSector);
            solSector.label = "New Milton";
            solSector.level = 32;
            solSector.locked = false;
            {
                // Third table in a row with 95 on index 1 and 5 on index 4.
                int[] chance = {0, 95, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[4];
            solSector.y = -1150;
            solSector.z = 80;
            solSector.x = 0;
            solSector.radius = 4;
            solSector.extra.flagOne = true;
            solSector.size = 0;
        }

        //GULLET
        {
            // Gullet sets size 20, count 15 and flagFour together.
            solSector = SectorChain.next(solSector);
            solSector.label = "Gullet";
            solSector.level = 33;
            solSector.locked = false;
            {
                // First table with a value at index 5: 45, 5, 20, 20 and 10 on indexes 1, 2, 3, 5
                // and 8, adding to 100.
                int[] chance = {0, 45, 5, 20, 0, 20, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -570;
            solSector.z = -550;
            solSector.x = 2;
            solSector.radius = 3;
            solSector.size = 20;
            solSector.count = 15;
            solSector.extra.flagFour = true;
        }

        //SANCTUARY
        {
            // Sanctuary is the only record that reads factions[5].
            solSector = SectorChain.next(solSector);
            solSector.label = "Sanctuary";
            solSector.level = 34;
            solSector.locked = false;
            {
                // 45, 5, 10 and 40 on indexes 1, 2, 3 and 5, adding to 100.
                int[] chance = {0, 45, 5, 10, 0, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[5];
            solSector.y = -555;
            solSector.z = -670;
            solSector.x = 4;
            solSector.radius = 5;
            // size 34 with count 35, both among the largest values in the method.
            solSector.size = 34;
            solSector.count = 35;
            solSector.extra.flagFour = true;
        }

        //WARK
        {
            // Wark raises count to 55.
            solSector = SectorChain.next(solSector);
            solSector.label = "Wark";
            solSector.level = 35;
            solSector.locked = false;
            {
                // Five non-zero entries: 47, 3, 10, 10 and 30 on indexes 1 to 5, adding to 100.
                int[] chance = {0, 47, 3, 10, 10, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -700;
            solSector.z = -750;
            solSector.x = 6;
            solSector.radius = 2;
            solSector.size = 15;
            solSector.count = 55;
            solSector.extra.flagFour = true;
        }

        //TYPHOON
        {
            // Typhoon is the first record to set flagTwo, next to flagFour.
            solSector = SectorChain.next(solSector);
            solSector.label = "Typhoon";
            solSector.level = 36;
            solSector.locked = false;
            {
                // 40, 10, 10, 10 and 30 on indexes 1 to 5, adding to 100.
                int[] chance = {0, 40, 10, 10, 10, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -480;
            solSector.z = -900;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 15;
            solSector.count = 55;
            solSector.extra.flagFour = true;
            solSector.extra.flagTwo = true;
        }

        //TRINE
        {
            // Trine is the first record with radius 0 and has count 70, the largest count in the
            // method.
            solSector = SectorChain.next(solSector);
            solSector.label = "Trine";
            solSector.level = 37;
            solSector.locked = false;
            {
                // 70 on index 1 and 30 on index 5, adding to 100.
                int[] chance = {0, 70, 0, 0, 0, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -530;
            solSector.z = -780;
            solSector.x = 8;
            solSector.radius = 0;
            // size 35 is the largest size in the method.
            solSector.size = 35;
            solSector.count = 70;
            solSector.extra.flagFour = true;
            solSector.extra.flagTwo = true;
        }

        //CHARIOR
        {
            // Charior sets size 15 and count 15 with flagFour and flagTwo.
            solSector = SectorChain.next(solSector);
            solSector.label = "Charior";
            solSector.level = 38;
            solSector.locked = false;
            {
                // 75, 10, 5 and 10 on indexes 1, 2, 3 and 5, adding to 100.
                int[] chance = {0, 75, 10, 5, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -350;
            solSector.z = -670;
            solSector.x = 8;
            solSector.radius = 1;
            solSector.size = 15;
            solSector.count = 15;
            solSector.extra.flagFour = true;
            solSector.extra.flagTwo = true;
        }

        //LAEHU
        {
            // Laehu is the first record that sets count to 0 explicitly; most later blocks do the
            // same, so their count no longer depends on next().
            solSector = SectorChain.next(solSector);
            solSector.label = "Laehu";
            solSector.level = 39;
            solSector.locked = false;
            {
                // 70, 10, 10 and 10 on indexes 1, 2, 3 and 5, adding to 100.
                int[] chance = {0, 70, 10, 10, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -85;
            solSector.z = -600;
            solSector.x = 7;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
        }

        //RUND
        {
            // Rund jumps to y 320 after a run of negative y values.
            solSector = SectorChain.next(solSector);
            solSector.label = "Rund";
            solSector.level = 40;
            solSector.locked = false;
            {
                // 80, 10, 5 and 5 on indexes 1, 2, 3 and 5, adding to 100.
                int[] chance = {0, 80, 10, 5, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 320;
            solSector.z = -640;
            solSector.x = 4;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
        }

        //TARAK
        {
            // Tarak stays at positive y, 400, with z -350.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tarak";
            solSector.level = 41;
            solSector.locked = false;
            {
                // 85, 5 and 10 on indexes 1, 2 and 5, adding to 100.
                int[] chance = {0, 85, 5, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 400;
            solSector.z = -350;
            solSector.x = 0;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
        }

        //ATIK
        {
            // Atik drops to y -1480, the lowest y so far.
            solSector = SectorChain.next(solSector);
            solSector.label = "Atik";
            solSector.level = 42;
            solSector.locked = false;
            {
                // 80, 10 and 10 on indexes 1, 4 and 5, adding to 100.
                int[] chance = {0, 80, 0, 0, 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1480;
            solSector.z = -50;
            solSector.x = 6;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
        }

        //CUJAM
        {
            // Cujam is the first record to set flagSix, together with flagFour and flagTwo.
            solSector = SectorChain.next(solSector);
            solSector.label = "Cujam";
            solSector.level = 43;
            solSector.locked = false;
            {
                // Same 80, 10 and 10 on indexes 1, 4 and 5 as Atik, in a new array.
                int[] chance = {0, 80, 0, 0, 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1600;
            solSector.z = -180;
            solSector.x = 7;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //NENQUE
        {
            // Nenque sets flagTwo and flagSix but not flagFour, a pairing many later records
            // repeat.
            solSector = SectorChain.next(solSector);
            solSector.label = "Nenque";
            solSector.level = 44;
            solSector.locked = false;
            {
                // 90 on index 1 and 10 on index 5, adding to 100.
                int[] chance = {0, 90, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1680;
            solSector.z = -420;
            solSector.x = 8;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //BUNDA
        {
            // Bunda matches Nenque's flags and table; only coordinates and x differ.
            solSector = SectorChain.next(solSector);
            solSector.label = "Bunda";
            solSector.level = 45;
            solSector.locked = false;
            {
                // 90 and 10 on indexes 1 and 5, in its own array.
                int[] chance = {0, 90, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1550;
            solSector.z = -540;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //ALYA
        {
            // Alya repeats the same flags and table again with y -1380.
            solSector = SectorChain.next(solSector);
            solSector.label = "Alya";
            solSector.level = 46;
            solSector.locked = false;
            {
                // Third table in a row with 90 on index 1 and 10 on index 5.
                int[] chance = {0, 90, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1380;
            solSector.z = -610;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //DAWN
        {
            // Dawn sets count 10 while keeping the flagTwo and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Dawn";
            solSector.level = 47;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 5, adding to 100.
                int[] chance = {0, 80, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1080;
            solSector.z = -800;
            solSector.x = 5;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 10;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //TEDIUM
        {
            // Tedium sets count 30 and all of flagFour, flagTwo and flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tedium";
            solSector.level = 48;
            solSector.locked = false;
            {
                // 70 on index 1 and 30 on index 5, adding to 100.
                int[] chance = {0, 70, 0, 0, 0, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -755;
            solSector.z = -850;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 30;
            solSector.extra.flagFour = true;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //CHARA
        {
            // Chara sets size 15 and count 40 but only flagFour among the flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Chara";
            solSector.level = 49;
            solSector.locked = false;
            {
                // 65, 5, 5, 5 and 20 on indexes 1 to 5, adding to 100.
                int[] chance = {0, 65, 5, 5, 5, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -815;
            solSector.z = -720;
            solSector.x = 4;
            solSector.radius = 2;
            solSector.size = 15;
            solSector.count = 40;
            solSector.extra.flagFour = true;
        }

        //HD-1723
        {
            // HD-1723 reaches y -1850, the lowest y so far.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-1723";
            solSector.level = 50;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 5, adding to 100.
                int[] chance = {0, 95, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1850;
            solSector.z = -300;
            solSector.x = 4;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //HD-6859
        {
            // HD-6859 is the first table with all of its weight on one index: 100 on index 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-6859";
            solSector.level = 51;
            solSector.locked = false;
            {
                // One non-zero entry, 100 at index 1; many later records use this same table in
                // their own arrays.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2000;
            solSector.z = -200;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Segin
        {
            // Segin moves y to -2100 and sets three flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Segin";
            solSector.level = 52;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2100;
            solSector.z = -405;
            solSector.x = 8;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Karaka
        {
            // Karaka is the first record to set flagFive, paired with flagSix; that pair is the
            // most common flag set from here on.
            solSector = SectorChain.next(solSector);
            solSector.label = "Karaka";
            solSector.level = 53;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1910;
            solSector.z = -610;
            solSector.x = 5;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-7427
        {
            // HD-7427 repeats Karaka's flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-7427";
            solSector.level = 54;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1720;
            solSector.z = -750;
            solSector.x = 6;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Tiaki
        {
            // Tiaki sets flagFour, flagTwo and flagSix rather than flagFive.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tiaki";
            solSector.level = 55;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1450;
            solSector.z = -750;
            solSector.x = 1;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Merak
        {
            // Merak moves to z -910 with the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Merak";
            solSector.level = 56;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1530;
            solSector.z = -910;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Tapecue
        {
            // Tapecue uses flagTwo with flagSix; x 9 is the upper end of the usual 0 to 9 range.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tapecue";
            solSector.level = 57;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1330;
            solSector.z = -930;
            solSector.x = 9;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Hatysa
        {
            // Hatysa reaches y -2300, the lowest so far.
            solSector = SectorChain.next(solSector);
            solSector.label = "Hatysa";
            solSector.level = 58;
            solSector.locked = false;
            {
                // First table with a value at index 6: 80 on index 1 and 20 on index 6.
                int[] chance = {0, 80, 0, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2300;
            solSector.z = -350;
            solSector.x = 9;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-1388
        {
            // HD-1388 keeps factions[1] and the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-1388";
            solSector.level = 59;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2130;
            solSector.z = -660;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Misam
        {
            // Misam has the same table as Hatysa in its own array.
            solSector = SectorChain.next(solSector);
            solSector.label = "Misam";
            solSector.level = 60;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 6, adding to 100.
                int[] chance = {0, 80, 0, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2160;
            solSector.z = -850;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-6904
        {
            // HD-6904 has radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-6904";
            solSector.level = 61;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1930;
            solSector.z = -840;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Okabe
        {
            // Okabe reaches z -970.
            solSector = SectorChain.next(solSector);
            solSector.label = "Okabe";
            solSector.level = 62;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1840;
            solSector.z = -970;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-6052
        {
            // HD-6052 moves z past -1000 for the first time, to -1030.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-6052";
            solSector.level = 63;
            solSector.locked = false;
            {
                // First table with a value at index 7: 80 on index 1 and 20 on index 7.
                int[] chance = {0, 80, 0, 0, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1530;
            solSector.z = -1030;
            solSector.x = 4;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Intan
        {
            // Intan reaches y -2340.
            solSector = SectorChain.next(solSector);
            solSector.label = "Intan";
            solSector.level = 64;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2340;
            solSector.z = -500;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Dombay
        {
            // Dombay reaches y -2520.
            solSector = SectorChain.next(solSector);
            solSector.label = "Dombay";
            solSector.level = 65;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2520;
            solSector.z = -660;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Fulu
        {
            // Fulu sits at y -2310, z -695.
            solSector = SectorChain.next(solSector);
            solSector.label = "Fulu";
            solSector.level = 66;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2310;
            solSector.z = -695;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-4717
        {
            // HD-4717 sets no extra flag, so its flags come only from next().
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-4717";
            solSector.level = 67;
            solSector.locked = false;
            {
                // First table with 0 at index 1: all 100 sits on index 6.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2280;
            solSector.z = -930;
            solSector.x = 8;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Adhara
        {
            // Adhara sets flagSix alone.
            solSector = SectorChain.next(solSector);
            solSector.label = "Adhara";
            solSector.level = 68;
            solSector.locked = false;
            {
                // 80 on index 6 and 20 on index 7; index 1 is 0.
                int[] chance = {0, 0, 0, 0, 0, 0, 80, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2230;
            solSector.z = -1100;
            solSector.x = 2;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagSix = true;
        }

        //Rapeto
        {
            // Rapeto sets no extra flag and has radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Rapeto";
            solSector.level = 69;
            solSector.locked = false;
            {
                // Same 80 and 20 on indexes 6 and 7 as Adhara, in its own array.
                int[] chance = {0, 0, 0, 0, 0, 0, 80, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2050;
            solSector.z = -1030;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Saclateni
        {
            // Saclateni sets no extra flag.
            solSector = SectorChain.next(solSector);
            solSector.label = "Saclateni";
            solSector.level = 70;
            solSector.locked = false;
            {
                // 50 on index 6 and 50 on index 7.
                int[] chance = {0, 0, 0, 0, 0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1950;
            solSector.z = -1150;
            solSector.x = 7;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Lenwiltyatin
        {
            // Lenwiltyatin is the first record to read factions[7].
            solSector = SectorChain.next(solSector);
            solSector.label = "Lenwiltyatin";
            solSector.level = 71;
            solSector.locked = false;
            {
                // 15 on index 6 and 85 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 15, 85, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1820;
            solSector.z = -1330;
            solSector.x = 6;
            solSector.radius = 4;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Tinboloten
        {
            // Tinboloten keeps factions[7] with no flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tinboloten";
            solSector.level = 72;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1480;
            solSector.z = -1185;
            solSector.x = 6;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Quityaloten
        {
            // Quityaloten reads factions[7] and sets flagSix alone.
            solSector = SectorChain.next(solSector);
            solSector.label = "Quityaloten";
            solSector.level = 73;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1380;
            solSector.z = -1370;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagSix = true;
        }

        //Beemim
        {
            // Beemim goes back to factions[1] with the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Beemim";
            solSector.level = 74;
            solSector.locked = false;
            {
                // 85 on index 1 and 15 on index 7, adding to 100.
                int[] chance = {0, 85, 0, 0, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1180;
            solSector.z = -1200;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Alkes
        {
            // Alkes keeps factions[1] and the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Alkes";
            solSector.level = 75;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -920;
            solSector.z = -1150;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //GW-0043
        {
            // GW-0043 pairs an all-index-7 table with factions[1], unlike the factions[7] records
            // around it.
            solSector = SectorChain.next(solSector);
            solSector.label = "GW-0043";
            solSector.level = 76;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1080;
            solSector.z = -1450;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Vienloten
        {
            // Vienloten starts a run of factions[7] records with no flags set.
            solSector = SectorChain.next(solSector);
            solSector.label = "Vienloten";
            solSector.level = 77;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -790;
            solSector.z = -1580;
            solSector.x = 8;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Wilquityatin
        {
            // Wilquityatin keeps factions[7] with radius 4.
            solSector = SectorChain.next(solSector);
            solSector.label = "Wilquityatin";
            solSector.level = 78;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -530;
            solSector.z = -1500;
            solSector.x = 3;
            solSector.radius = 4;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Tyentloten
        {
            // Tyentloten keeps factions[7] and sets no flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tyentloten";
            solSector.level = 79;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -700;
            solSector.z = -1400;
            solSector.x = 2;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Vuiguiloten
        {
            // Vuiguiloten reaches z -1680.
            solSector = SectorChain.next(solSector);
            solSector.label = "Vuiguiloten";
            solSector.level = 80;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1170;
            solSector.z = -1680;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Guiwiloten
        {
            // Guiwiloten shares z -1680 with the record before it; y moves from -1170 to -1430.
            solSector = SectorChain.next(solSector);
            solSector.label = "Guiwiloten";
            solSector.level = 81;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1430;
            solSector.z = -1680;
            solSector.x = 8;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Amorloten
        {
            // Amorloten reads factions[7] with x 9.
            solSector = SectorChain.next(solSector);
            solSector.label = "Amorloten";
            solSector.level = 82;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1730;
            solSector.z = -1450;
            solSector.x = 9;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Lienloten
        {
            // Lienloten keeps factions[7] and sets no flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Lienloten";
            solSector.level = 83;
            solSector.locked = false;
            {
                // 10 on index 6 and 90 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 10, 90, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1950;
            solSector.z = -1660;
            solSector.x = 3;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Quilentyatin
        {
            // Quilentyatin has radius 5 and z -1870.
            solSector = SectorChain.next(solSector);
            solSector.label = "Quilentyatin";
            solSector.level = 84;
            solSector.locked = false;
            {
                // 15 on index 6 and 85 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 15, 85, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -2050;
            solSector.z = -1870;
            solSector.x = 2;
            solSector.radius = 5;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Kolvuiloten
        {
            // Kolvuiloten reaches z -2000.
            solSector = SectorChain.next(solSector);
            solSector.label = "Kolvuiloten";
            solSector.level = 85;
            solSector.locked = false;
            {
                // 5 on index 6 and 95 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 5, 95, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1700;
            solSector.z = -2000;
            solSector.x = 8;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Tyenbotyatin
        {
            // Tyenbotyatin keeps factions[7] with radius 4.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tyenbotyatin";
            solSector.level = 86;
            solSector.locked = false;
            {
                // 100 on index 7 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -1470;
            solSector.z = -1800;
            solSector.x = 8;
            solSector.radius = 4;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Haeph
        {
            // Haeph is the first record to read factions[6].
            solSector = SectorChain.next(solSector);
            solSector.label = "Haeph";
            solSector.level = 87;
            solSector.locked = false;
            {
                // 30 on index 6 and 70 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 30, 70, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2240;
            solSector.z = -1710;
            solSector.x = 1;
            solSector.radius = 4;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Kaejiq
        {
            // Kaejiq keeps factions[6] and reaches y -2440.
            solSector = SectorChain.next(solSector);
            solSector.label = "Kaejiq";
            solSector.level = 88;
            solSector.locked = false;
            {
                // 70 on index 6 and 30 on index 7, the reverse of Haeph.
                int[] chance = {0, 0, 0, 0, 0, 0, 70, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2440;
            solSector.z = -1500;
            solSector.x = 7;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Anhaeb
        {
            // Anhaeb keeps factions[6] with no flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Anhaeb";
            solSector.level = 89;
            solSector.locked = false;
            {
                // 40 on index 6 and 60 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 40, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2220;
            solSector.z = -1480;
            solSector.x = 6;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Milatyatin
        {
            // Milatyatin goes back to factions[7].
            solSector = SectorChain.next(solSector);
            solSector.label = "Milatyatin";
            solSector.level = 90;
            solSector.locked = false;
            {
                // 15 on index 6 and 85 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 15, 85, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -2030;
            solSector.z = -1465;
            solSector.x = 0;
            solSector.radius = 5;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Irajahae
        {
            // Irajahae reads factions[6] and reaches y -2640.
            solSector = SectorChain.next(solSector);
            solSector.label = "Irajahae";
            solSector.level = 91;
            solSector.locked = false;
            {
                // 85 on index 6 and 15 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 85, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2640;
            solSector.z = -1580;
            solSector.x = 0;
            solSector.radius = 5;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Bahaeb
        {
            // Bahaeb reaches y -2750.
            solSector = SectorChain.next(solSector);
            solSector.label = "Bahaeb";
            solSector.level = 92;
            solSector.locked = false;
            {
                // 80 on index 6 and 20 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 80, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2750;
            solSector.z = -1730;
            solSector.x = 1;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Maruhat
        {
            // Maruhat reaches z -2040.
            solSector = SectorChain.next(solSector);
            solSector.label = "Maruhat";
            solSector.level = 93;
            solSector.locked = false;
            {
                // 50 on index 6 and 50 on index 7.
                int[] chance = {0, 0, 0, 0, 0, 0, 50, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2530;
            solSector.z = -2040;
            solSector.x = 5;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Tyatloten
        {
            // Tyatloten reads factions[7] at z -2140.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tyatloten";
            solSector.level = 94;
            solSector.locked = false;
            {
                // 25 on index 6 and 75 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 25, 75, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[7];
            solSector.y = -2225;
            solSector.z = -2140;
            solSector.x = 8;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Iruoi
        {
            // Iruoi reads factions[6] with radius 4.
            solSector = SectorChain.next(solSector);
            solSector.label = "Iruoi";
            solSector.level = 95;
            solSector.locked = false;
            {
                // 75 on index 6 and 25 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 75, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2220;
            solSector.z = -1240;
            solSector.x = 4;
            solSector.radius = 4;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Orugomib
        {
            // Orugomib keeps factions[6] and sets no flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Orugomib";
            solSector.level = 96;
            solSector.locked = false;
            {
                // 90 on index 6 and 10 on index 7, adding to 100.
                int[] chance = {0, 0, 0, 0, 0, 0, 90, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2390;
            solSector.z = -1165;
            solSector.x = 5;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Hamia
        {
            // Hamia begins a run of factions[6] records whose tables hold 100 on index 6 alone.
            solSector = SectorChain.next(solSector);
            solSector.label = "Hamia";
            solSector.level = 97;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2630;
            solSector.z = -1360;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Hamib
        {
            // Hamib moves y from -2630 to -2700.
            solSector = SectorChain.next(solSector);
            solSector.label = "Hamib";
            solSector.level = 98;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2700;
            solSector.z = -1300;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Hamiq
        {
            // Hamiq shares y -2700 with Hamib and differs from it by 120 on z.
            solSector = SectorChain.next(solSector);
            solSector.label = "Hamiq";
            solSector.level = 99;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2700;
            solSector.z = -1420;
            solSector.x = 5;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Iro
        {
            // Iro reaches y -2900.
            solSector = SectorChain.next(solSector);
            solSector.label = "Iro";
            solSector.level = 100;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2900;
            solSector.z = -1150;
            solSector.x = 0;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Dagobia
        {
            // Dagobia keeps factions[6] with radius 2.
            solSector = SectorChain.next(solSector);
            solSector.label = "Dagobia";
            solSector.level = 101;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2610;
            solSector.z = -1000;
            solSector.x = 6;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Iruhat
        {
            // Iruhat keeps factions[6] with radius 3.
            solSector = SectorChain.next(solSector);
            solSector.label = "Iruhat";
            solSector.level = 102;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2580;
            solSector.z = -840;
            solSector.x = 7;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Romirmiq
        {
            // Romirmiq sits at y -2640, z -680.
            solSector = SectorChain.next(solSector);
            solSector.label = "Romirmiq";
            solSector.level = 103;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2640;
            solSector.z = -680;
            solSector.x = 3;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Takamib
        {
            // Takamib keeps factions[6] with radius 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "Takamib";
            solSector.level = 104;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2700;
            solSector.z = -540;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Anruoi
        {
            // Anruoi is the one factions[6] record that sets flagFive and flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Anruoi";
            solSector.level = 105;
            solSector.locked = false;
            {
                // 20 on index 1 and 80 on index 6, adding to 100.
                int[] chance = {0, 20, 0, 0, 0, 0, 80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2565;
            solSector.z = -405;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Irtak
        {
            // Irtak keeps factions[6] with no flags.
            solSector = SectorChain.next(solSector);
            solSector.label = "Irtak";
            solSector.level = 106;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -2690;
            solSector.z = -200;
            solSector.x = 6;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Babiq
        {
            // Babiq has y -3100, the lowest y in the method.
            solSector = SectorChain.next(solSector);
            solSector.label = "Babiq";
            solSector.level = 107;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[6];
            solSector.y = -3100;
            solSector.z = -390;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Homam
        {
            // Homam goes back to factions[1] with the flagFive and flagSix pair and radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Homam";
            solSector.level = 108;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -770;
            solSector.z = -1035;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Gumala
        {
            // Gumala keeps factions[1] with radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Gumala";
            solSector.level = 109;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -530;
            solSector.z = -1200;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Sansuna
        {
            // Sansuna reaches z -1350.
            solSector = SectorChain.next(solSector);
            solSector.label = "Sansuna";
            solSector.level = 110;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -370;
            solSector.z = -1350;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Felis
        {
            // Felis sits at y -140, z -1030.
            solSector = SectorChain.next(solSector);
            solSector.label = "Felis";
            solSector.level = 111;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -140;
            solSector.z = -1030;
            solSector.x = 8;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Naos
        {
            // Naos sets count 25 and uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Naos";
            solSector.level = 112;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 5, adding to 100.
                int[] chance = {0, 80, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -390;
            solSector.z = -980;
            solSector.x = 4;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 25;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Diadem
        {
            // Diadem jumps to positive y, 140.
            solSector = SectorChain.next(solSector);
            solSector.label = "Diadem";
            solSector.level = 113;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 2, adding to 100.
                int[] chance = {0, 95, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 140;
            solSector.z = -915;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Zaurak
        {
            // Zaurak sets count 10.
            solSector = SectorChain.next(solSector);
            solSector.label = "Zaurak";
            solSector.level = 114;
            solSector.locked = false;
            {
                // 85, 10 and 5 on indexes 1, 2 and 3, adding to 100.
                int[] chance = {0, 85, 10, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -120;
            solSector.z = -770;
            solSector.x = 4;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 10;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Belel
        {
            // Belel uses flagTwo with flagSix at y 330.
            solSector = SectorChain.next(solSector);
            solSector.label = "Belel";
            solSector.level = 115;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 2.
                int[] chance = {0, 95, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 330;
            solSector.z = -880;
            solSector.x = 4;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Eltanin
        {
            // Eltanin goes back to the flagFive and flagSix pair with radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Eltanin";
            solSector.level = 116;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 50;
            solSector.z = -1210;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Formosa
        {
            // Formosa reaches z -1565.
            solSector = SectorChain.next(solSector);
            solSector.label = "Formosa";
            solSector.level = 117;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 160;
            solSector.z = -1565;
            solSector.x = 9;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Marohu
        {
            // Marohu sits at y -25, z -1400.
            solSector = SectorChain.next(solSector);
            solSector.label = "Marohu";
            solSector.level = 118;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -25;
            solSector.z = -1400;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Sterope
        {
            // Sterope keeps factions[1] with the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Sterope";
            solSector.level = 119;
            solSector.locked = false;
            {
                // 50 on index 1 and 50 on index 7.
                int[] chance = {0, 50, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -230;
            solSector.z = -1370;
            solSector.x = 6;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Baten
        {
            // Baten sets no extra flag.
            solSector = SectorChain.next(solSector);
            solSector.label = "Baten";
            solSector.level = 120;
            solSector.locked = false;
            {
                // 100 on index 7 alone, paired with factions[1].
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -265;
            solSector.z = -1580;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
        }

        //Meleph
        {
            // Meleph has radius 0 and z -1730.
            solSector = SectorChain.next(solSector);
            solSector.label = "Meleph";
            solSector.level = 121;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -235;
            solSector.z = -1730;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Alkaid
        {
            // Alkaid keeps the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Alkaid";
            solSector.level = 122;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -560;
            solSector.z = -1700;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //TESSA'S STAR
        {
            // Tessa's Star sits at y -75, z -1620.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tessa's Star";
            solSector.level = 123;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -75;
            solSector.z = -1620;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Kalausi
        {
            // Kalausi moves to positive y, 220.
            solSector = SectorChain.next(solSector);
            solSector.label = "Kalausi";
            solSector.level = 124;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 220;
            solSector.z = -1310;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-8559
        {
            // HD-8559 reaches y 520.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-8559";
            solSector.level = 125;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 520;
            solSector.z = -1130;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //NEMBUS
        {
            // Nembus has radius 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "Nembus";
            solSector.level = 126;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 330;
            solSector.z = -1100;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //TANGIHU
        {
            // Tangihu sets count to -25, the first negative count; nothing in this method limits
            // count to non-negative values.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tangihu";
            solSector.level = 127;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 420;
            solSector.z = -1450;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -25;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-6802
        {
            // HD-6802 also sets count -25.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-6802";
            solSector.level = 128;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 480;
            solSector.z = -1725;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -25;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //ALSHAT
        {
            // Alshat sets count -35, the lowest value count takes in the method.
            solSector = SectorChain.next(solSector);
            solSector.label = "Alshat";
            solSector.level = 129;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 620;
            solSector.z = -1450;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -35;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //ALMACH
        {
            // Almach sets count -20.
            solSector = SectorChain.next(solSector);
            solSector.label = "Almach";
            solSector.level = 130;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 720;
            solSector.z = -1210;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -20;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //TOLIMAN
        {
            // Toliman goes back to count 0 and reaches y 900.
            solSector = SectorChain.next(solSector);
            solSector.label = "Toliman";
            solSector.level = 131;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 900;
            solSector.z = -1180;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-7368
        {
            // HD-7368 keeps count 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-7368";
            solSector.level = 132;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 860;
            solSector.z = -925;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //ALHENA
        {
            // Alhena sits at y 595, z -870.
            solSector = SectorChain.next(solSector);
            solSector.label = "Alhena";
            solSector.level = 133;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 595;
            solSector.z = -870;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //SAMAYA
        {
            // Samaya has radius 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "Samaya";
            solSector.level = 134;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 800;
            solSector.z = -670;
            solSector.x = 6;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //ACRAB
        {
            // Acrab uses flagTwo with flagSix instead of flagFive.
            solSector = SectorChain.next(solSector);
            solSector.label = "Acrab";
            solSector.level = 135;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 600;
            solSector.z = -560;
            solSector.x = 7;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //MINCHIR
        {
            // Minchir goes back to flagFive and flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Minchir";
            solSector.level = 136;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 700;
            solSector.z = -410;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //CITALA
        {
            // Citala uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Citala";
            solSector.level = 137;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 2.
                int[] chance = {0, 95, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 830;
            solSector.z = -270;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //FUYUE
        {
            // Fuyue sets flagSix alone.
            solSector = SectorChain.next(solSector);
            solSector.label = "Fuyue";
            solSector.level = 138;
            solSector.locked = false;
            {
                // 95, 3 and 2 on indexes 1, 2 and 8, adding to 100.
                int[] chance = {0, 95, 3, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 630;
            solSector.z = -140;
            solSector.x = 2;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagSix = true;
        }

        //PINCOYA
        {
            // Pincoya reaches y 1000.
            solSector = SectorChain.next(solSector);
            solSector.label = "Pincoya";
            solSector.level = 139;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1000;
            solSector.z = -420;
            solSector.x = 4;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //ROTANEV
        {
            // Rotanev reaches y 1200.
            solSector = SectorChain.next(solSector);
            solSector.label = "Rotanev";
            solSector.level = 140;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1200;
            solSector.z = -270;
            solSector.x = 5;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-8470
        {
            // HD-8470 reaches y 1220 with radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-8470";
            solSector.level = 141;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1220;
            solSector.z = -610;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-7594
        {
            // HD-7594 keeps count 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-7594";
            solSector.level = 142;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1050;
            solSector.z = -875;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Phecda
        {
            // Phecda sets count -20.
            solSector = SectorChain.next(solSector);
            solSector.label = "Phecda";
            solSector.level = 143;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1045;
            solSector.z = -1075;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -20;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Revati
        {
            // Revati sets count -35.
            solSector = SectorChain.next(solSector);
            solSector.label = "Revati";
            solSector.level = 144;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1340;
            solSector.z = -1015;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -35;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Taika
        {
            // Taika sets count -35 and reaches y 1460.
            solSector = SectorChain.next(solSector);
            solSector.label = "Taika";
            solSector.level = 145;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1460;
            solSector.z = -850;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -35;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9140
        {
            // HD-9140 sets count -35 and reaches y 1610.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9140";
            solSector.level = 146;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1610;
            solSector.z = -700;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -35;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9140
        {
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9140";
            solSector.level = 146;
            solSector.locked = false;
            {
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1610;
            solSector.z = -700;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -35;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9705
        {
            // HD-9705 sets count -20 at y 1780.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9705";
            solSector.level = 147;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1780;
            solSector.z = -560;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -20;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Yed
        {
            // Yed goes back to count 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Yed";
            solSector.level = 148;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1615;
            solSector.z = -430;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Ukdah
        {
            // Ukdah keeps count 0 with x 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "Ukdah";
            solSector.level = 149;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1400;
            solSector.z = -610;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9941
        {
            // HD-9941 sets count -35.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9941";
            solSector.level = 150;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1440;
            solSector.z = -1115;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -35;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9820
        {
            // HD-9820 sets count -35.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9820";
            solSector.level = 151;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1670;
            solSector.z = -1050;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -35;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9318
        {
            // HD-9318 sets count -20.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9318";
            solSector.level = 152;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1760;
            solSector.z = -890;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -20;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9656
        {
            // HD-9656 sets count -20 at y 1770.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9656";
            solSector.level = 153;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1770;
            solSector.z = -1265;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -20;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9251
        {
            // HD-9251 goes back to count 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9251";
            solSector.level = 154;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1550;
            solSector.z = -1350;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Albali
        {
            // Albali keeps count 0 with x 8.
            solSector = SectorChain.next(solSector);
            solSector.label = "Albali";
            solSector.level = 155;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1250;
            solSector.z = -1430;
            solSector.x = 8;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Fang
        {
            // Fang sits at y 1015, z -1725.
            solSector = SectorChain.next(solSector);
            solSector.label = "Fang";
            solSector.level = 156;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1015;
            solSector.z = -1725;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Avior
        {
            // Avior keeps the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Avior";
            solSector.level = 157;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 955;
            solSector.z = -1450;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Pipoltr
        {
            // Pipoltr sets count -15.
            solSector = SectorChain.next(solSector);
            solSector.label = "Pipoltr";
            solSector.level = 158;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 800;
            solSector.z = -1720;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = -15;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Kwaan
        {
            // Kwaan reaches z -2120.
            solSector = SectorChain.next(solSector);
            solSector.label = "Kwaan";
            solSector.level = 159;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 550;
            solSector.z = -2120;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-4736
        {
            // HD-4736 sits at y 420, z -1985.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-4736";
            solSector.level = 160;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 420;
            solSector.z = -1985;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Distant Twinkle
        {
            // Distant Twinkle reaches z -2250.
            solSector = SectorChain.next(solSector);
            solSector.label = "Distant Twinkle";
            solSector.level = 161;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 500;
            solSector.z = -2250;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Hualogol
        {
            // Hualogol reaches z -2350.
            solSector = SectorChain.next(solSector);
            solSector.label = "Hualogol";
            solSector.level = 162;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 825;
            solSector.z = -2350;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Rasalas
        {
            // Rasalas sits at y 1210, z -2100.
            solSector = SectorChain.next(solSector);
            solSector.label = "Rasalas";
            solSector.level = 163;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1210;
            solSector.z = -2100;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Sarir
        {
            // Sarir keeps x 9 and radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Sarir";
            solSector.level = 164;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 995;
            solSector.z = -1925;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Journey's End
        {
            // Journey's End has z -2650, the lowest z in the method.
            solSector = SectorChain.next(solSector);
            solSector.label = "Journey's End";
            solSector.level = 165;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1440;
            solSector.z = -2650;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-9050
        {
            // HD-9050 reaches y 1720.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-9050";
            solSector.level = 166;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1720;
            solSector.z = -1985;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Jasper
        {
            // Jasper keeps count 0 with x 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Jasper";
            solSector.level = 167;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1530;
            solSector.z = -1560;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Vakda
        {
            // Vakda sits at y 1360, z -1580.
            solSector = SectorChain.next(solSector);
            solSector.label = "Vakda";
            solSector.level = 168;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1360;
            solSector.z = -1580;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Schedar
        {
            // Schedar differs from Vakda by 5 on y and 230 on z.
            solSector = SectorChain.next(solSector);
            solSector.label = "Schedar";
            solSector.level = 169;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1355;
            solSector.z = -1810;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Rukbat
        {
            // Rukbat jumps back to negative y, -1570, and positive z, 115; coordinates are set per
            // record, not derived from the previous one.
            solSector = SectorChain.next(solSector);
            solSector.label = "Rukbat";
            solSector.level = 170;
            solSector.locked = false;
            {
                // 90 on index 1 and 10 on index 4, adding to 100.
                int[] chance = {0, 90, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1570;
            solSector.z = 115;
            solSector.x = 9;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Orin's Dream
        {
            // Orin's Dream keeps the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Orin's Dream";
            solSector.level = 171;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1770;
            solSector.z = -45;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //GW-0027
        {
            // GW-0027 reaches y -2080.
            solSector = SectorChain.next(solSector);
            solSector.label = "GW-0027";
            solSector.level = 172;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2080;
            solSector.z = 105;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-7229
        {
            // HD-7229 sits at y -2225, z -65.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-7229";
            solSector.level = 173;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2225;
            solSector.z = -65;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-3280
        {
            // HD-3280 keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-3280";
            solSector.level = 174;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2195;
            solSector.z = -250;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-5541
        {
            // HD-5541 pairs an all-index-6 table with factions[1].
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-5541";
            solSector.level = 175;
            solSector.locked = false;
            {
                // 100 on index 6 alone.
                int[] chance = {0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2490;
            solSector.z = -90;
            solSector.x = 6;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Alzirr
        {
            // Alzirr has positive z, 50.
            solSector = SectorChain.next(solSector);
            solSector.label = "Alzirr";
            solSector.level = 176;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2520;
            solSector.z = 50;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Belenos
        {
            // Belenos is the first record with a value at index 9.
            solSector = SectorChain.next(solSector);
            solSector.label = "Belenos";
            solSector.level = 177;
            solSector.locked = false;
            {
                // 50 on index 1 and 50 on index 9.
                int[] chance = {0, 50, 0, 0, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2390;
            solSector.z = 110;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Haedus
        {
            // Haedus keeps radius 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "Haedus";
            solSector.level = 178;
            solSector.locked = false;
            {
                // 40 on index 1 and 60 on index 9, adding to 100.
                int[] chance = {0, 40, 0, 0, 0, 0, 0, 0, 0, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2230;
            solSector.z = 360;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Iklil
        {
            // Iklil sits at y -1950, z 300.
            solSector = SectorChain.next(solSector);
            solSector.label = "Iklil";
            solSector.level = 179;
            solSector.locked = false;
            {
                // 50 on index 1 and 50 on index 9.
                int[] chance = {0, 50, 0, 0, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1950;
            solSector.z = 300;
            solSector.x = 8;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Megrez
        {
            // Megrez keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Megrez";
            solSector.level = 180;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1625;
            solSector.z = 380;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Propus
        {
            // Propus uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Propus";
            solSector.level = 181;
            solSector.locked = false;
            {
                // 80, 15 and 5 on indexes 1, 4 and 5, adding to 100.
                int[] chance = {0, 80, 0, 0, 15, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1420;
            solSector.z = 280;
            solSector.x = 3;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Fish's Eye
        {
            // Fish's Eye sets size 15.
            solSector = SectorChain.next(solSector);
            solSector.label = "Fish's Eye";
            solSector.level = 182;
            solSector.locked = false;
            {
                // 50, 25 and 25 on indexes 1, 4 and 5, adding to 100.
                int[] chance = {0, 50, 0, 0, 25, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1170;
            solSector.z = 400;
            solSector.x = 4;
            solSector.radius = 2;
            solSector.size = 15;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Caldoon
        {
            // Caldoon sets count 20.
            solSector = SectorChain.next(solSector);
            solSector.label = "Caldoon";
            solSector.level = 183;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 5, adding to 100.
                int[] chance = {0, 80, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -950;
            solSector.z = 480;
            solSector.x = 0;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 20;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Gloas
        {
            // Gloas sets count 25 and uses flagFour with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Gloas";
            solSector.level = 184;
            solSector.locked = false;
            {
                // 80, 15 and 5 on indexes 1, 4 and 5, as in Propus.
                int[] chance = {0, 80, 0, 0, 15, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -890;
            solSector.z = 600;
            solSector.x = 0;
            solSector.radius = 3;
            solSector.size = 0;
            solSector.count = 25;
            solSector.extra.flagFour = true;
            solSector.extra.flagSix = true;
        }

        //Inquill
        {
            // Inquill sets flagFour, flagTwo and flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Inquill";
            solSector.level = 185;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1150;
            solSector.z = 630;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Algedi
        {
            // Algedi goes back to the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Algedi";
            solSector.level = 186;
            solSector.locked = false;
            {
                // 50 on index 1 and 50 on index 9.
                int[] chance = {0, 50, 0, 0, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1540;
            solSector.z = 600;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Sonambulist
        {
            // Sonambulist keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Sonambulist";
            solSector.level = 187;
            solSector.locked = false;
            {
                // 50 on index 1 and 50 on index 9.
                int[] chance = {0, 50, 0, 0, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1740;
            solSector.z = 570;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Dryne
        {
            // Dryne sits at y -1900, z 630.
            solSector = SectorChain.next(solSector);
            solSector.label = "Dryne";
            solSector.level = 188;
            solSector.locked = false;
            {
                // 50 on index 1 and 50 on index 9.
                int[] chance = {0, 50, 0, 0, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1900;
            solSector.z = 630;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Balraki
        {
            // Balraki keeps count 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Balraki";
            solSector.level = 189;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2030;
            solSector.z = 480;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-2088
        {
            // HD-2088 has radius 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-2088";
            solSector.level = 190;
            solSector.locked = false;
            {
                // 2 on index 1 and 99 on index 9.
                int[] chance = {0, 2, 0, 0, 0, 0, 0, 0, 0, 99, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2270;
            solSector.z = 560;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Jishui
        {
            // Jishui sits at y -2570, z 710.
            solSector = SectorChain.next(solSector);
            solSector.label = "Jishui";
            solSector.level = 191;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2570;
            solSector.z = 710;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Azmidi
        {
            // Azmidi reaches z 910.
            solSector = SectorChain.next(solSector);
            solSector.label = "Azmidi";
            solSector.level = 192;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2590;
            solSector.z = 910;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-2032
        {
            // HD-2032 reaches z 1040.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-2032";
            solSector.level = 193;
            solSector.locked = false;
            {
                // 2 on index 1 and 99 on index 9, as in HD-2088.
                int[] chance = {0, 2, 0, 0, 0, 0, 0, 0, 0, 99, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2440;
            solSector.z = 1040;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-2365
        {
            // HD-2365 has radius 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-2365";
            solSector.level = 194;
            solSector.locked = false;
            {
                // 2 on index 1 and 99 on index 9.
                int[] chance = {0, 2, 0, 0, 0, 0, 0, 0, 0, 99, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2290;
            solSector.z = 910;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-2630
        {
            // HD-2630 reaches z 1210.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-2630";
            solSector.level = 195;
            solSector.locked = false;
            {
                // 2 on index 1 and 99 on index 9.
                int[] chance = {0, 2, 0, 0, 0, 0, 0, 0, 0, 99, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2140;
            solSector.z = 1210;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Bosona
        {
            // Bosona sits at y -1900, z 1160.
            solSector = SectorChain.next(solSector);
            solSector.label = "Bosona";
            solSector.level = 196;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1900;
            solSector.z = 1160;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Amal
        {
            // Amal keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Amal";
            solSector.level = 197;
            solSector.locked = false;
            {
                // 50 on index 1 and 50 on index 9.
                int[] chance = {0, 50, 0, 0, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1720;
            solSector.z = 900;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Ginan
        {
            // Ginan sits at y -1800, z 780.
            solSector = SectorChain.next(solSector);
            solSector.label = "Ginan";
            solSector.level = 198;
            solSector.locked = false;
            {
                // 50 on index 1 and 50 on index 9.
                int[] chance = {0, 50, 0, 0, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1800;
            solSector.z = 780;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Imai
        {
            // Imai keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Imai";
            solSector.level = 199;
            solSector.locked = false;
            {
                // 25 on index 1 and 75 on index 9, adding to 100.
                int[] chance = {0, 25, 0, 0, 0, 0, 0, 0, 0, 75, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -2045;
            solSector.z = 680;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Silence
        {
            // Silence reaches z 1360.
            solSector = SectorChain.next(solSector);
            solSector.label = "Silence";
            solSector.level = 200;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1740;
            solSector.z = 1360;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Ustah
        {
            // Ustah sits at y -1580, z 1240.
            solSector = SectorChain.next(solSector);
            solSector.label = "Ustah";
            solSector.level = 201;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1580;
            solSector.z = 1240;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Claws
        {
            // Claws keeps the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Claws";
            solSector.level = 202;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1400;
            solSector.z = 1030;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Funi
        {
            // Funi sits at y -1430, z 840.
            solSector = SectorChain.next(solSector);
            solSector.label = "Funi";
            solSector.level = 203;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1430;
            solSector.z = 840;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Undon
        {
            // Undon keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Undon";
            solSector.level = 204;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1150;
            solSector.z = 1000;
            solSector.x = 8;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Gur
        {
            // Gur has radius 1 with x 9.
            solSector = SectorChain.next(solSector);
            solSector.label = "Gur";
            solSector.level = 205;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1020;
            solSector.z = 1160;
            solSector.x = 9;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Milnub
        {
            // Milnub reaches z 1410.
            solSector = SectorChain.next(solSector);
            solSector.label = "Milnub";
            solSector.level = 206;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1250;
            solSector.z = 1410;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Crossroads
        {
            // Crossroads uses x 10, one above the 0 to 9 range most records stay in.
            solSector = SectorChain.next(solSector);
            solSector.label = "Crossroads";
            solSector.level = 207;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1310;
            solSector.z = 1750;
            solSector.x = 10;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Dilli
        {
            // Dilli uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Dilli";
            solSector.level = 208;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -835;
            solSector.z = 1060;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Nunki
        {
            // Nunki sets count 15 but no extra flag.
            solSector = SectorChain.next(solSector);
            solSector.label = "Nunki";
            solSector.level = 209;
            solSector.locked = false;
            {
                // 97 on index 1 and 3 on index 8, adding to 100.
                int[] chance = {0, 97, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -685;
            solSector.z = 860;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 15;
        }

        //HD-7310
        {
            // HD-7310 goes back to the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-7310";
            solSector.level = 210;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -695;
            solSector.z = 1430;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Northbound
        {
            // Northbound is the second record with x 10.
            solSector = SectorChain.next(solSector);
            solSector.label = "Northbound";
            solSector.level = 211;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -695;
            solSector.z = 1700;
            solSector.x = 10;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Tralia
        {
            // Tralia sits at y -570, z 1240.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tralia";
            solSector.level = 212;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -570;
            solSector.z = 1240;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Uklun
        {
            // Uklun uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Uklun";
            solSector.level = 213;
            solSector.locked = false;
            {
                // 90 on index 1 and 10 on index 2.
                int[] chance = {0, 90, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -450;
            solSector.z = 1040;
            solSector.x = 9;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Tejat
        {
            // Tejat uses flagFour with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tejat";
            solSector.level = 214;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 2.
                int[] chance = {0, 95, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -290;
            solSector.z = 950;
            solSector.x = 2;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFour = true;
            solSector.extra.flagSix = true;
        }

        //Pherkad
        {
            // Pherkad uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Pherkad";
            solSector.level = 215;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 2.
                int[] chance = {0, 80, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -60;
            solSector.z = 1000;
            solSector.x = 6;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Syrma
        {
            // Syrma moves to positive y, 185.
            solSector = SectorChain.next(solSector);
            solSector.label = "Syrma";
            solSector.level = 216;
            solSector.locked = false;
            {
                // 90 on index 1 and 10 on index 2.
                int[] chance = {0, 90, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 185;
            solSector.z = 1040;
            solSector.x = 1;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //HD-3927
        {
            // HD-3927 goes back to the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-3927";
            solSector.level = 217;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 300;
            solSector.z = 1230;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-3818
        {
            // HD-3818 sits at y 150, z 1380.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-3818";
            solSector.level = 218;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 150;
            solSector.z = 1380;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Yildun
        {
            // Yildun keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Yildun";
            solSector.level = 219;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -10;
            solSector.z = 1350;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Petra
        {
            // Petra sits at y -280, z 1275.
            solSector = SectorChain.next(solSector);
            solSector.label = "Petra";
            solSector.level = 220;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -280;
            solSector.z = 1275;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Alderamin
        {
            // Alderamin reaches z 1475.
            solSector = SectorChain.next(solSector);
            solSector.label = "Alderamin";
            solSector.level = 221;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -340;
            solSector.z = 1475;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Highway
        {
            // Highway has z 1810, the highest z in the method, and x 10.
            solSector = SectorChain.next(solSector);
            solSector.label = "Highway";
            solSector.level = 222;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -70;
            solSector.z = 1810;
            solSector.x = 10;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Kamui
        {
            // Kamui uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Kamui";
            solSector.level = 223;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 2.
                int[] chance = {0, 80, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -100;
            solSector.z = 850;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Parum
        {
            // Parum sets flagSix alone.
            solSector = SectorChain.next(solSector);
            solSector.label = "Parum";
            solSector.level = 224;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 2.
                int[] chance = {0, 95, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 160;
            solSector.z = 770;
            solSector.x = 0;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagSix = true;
        }

        //Furud
        {
            // Furud sets flagSix alone, as Parum does.
            solSector = SectorChain.next(solSector);
            solSector.label = "Furud";
            solSector.level = 225;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 2.
                int[] chance = {0, 95, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 245;
            solSector.z = 695;
            solSector.x = 4;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagSix = true;
        }

        //Regor
        {
            // Regor uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Regor";
            solSector.level = 226;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 2.
                int[] chance = {0, 80, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 390;
            solSector.z = 790;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //HD-5839
        {
            // HD-5839 goes back to flagFive and flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-5839";
            solSector.level = 227;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 630;
            solSector.z = 940;
            solSector.x = 8;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //GW-0084
        {
            // GW-0084 keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "GW-0084";
            solSector.level = 228;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 380;
            solSector.z = 1090;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Subra
        {
            // Subra sets flagSix alone.
            solSector = SectorChain.next(solSector);
            solSector.label = "Subra";
            solSector.level = 229;
            solSector.locked = false;
            {
                // 95 on index 1 and 5 on index 2.
                int[] chance = {0, 95, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 365;
            solSector.z = 635;
            solSector.x = 2;
            solSector.radius = 2;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagSix = true;
        }

        //HD-5192
        {
            // HD-5192 uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-5192";
            solSector.level = 230;
            solSector.locked = false;
            {
                // 80 on index 1 and 20 on index 2.
                int[] chance = {0, 80, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 710;
            solSector.z = 690;
            solSector.x = 8;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //HD-4074
        {
            // HD-4074 goes back to flagFive and flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-4074";
            solSector.level = 231;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 860;
            solSector.z = 625;
            solSector.x = 3;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Serpent's Star
        {
            // Serpent's Star sits at y 910, z 920.
            solSector = SectorChain.next(solSector);
            solSector.label = "Serpent's Star";
            solSector.level = 232;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 910;
            solSector.z = 920;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-4436
        {
            // HD-4436 reaches z 1100.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-4436";
            solSector.level = 233;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 850;
            solSector.z = 1100;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Sargas
        {
            // Sargas keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Sargas";
            solSector.level = 234;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 630;
            solSector.z = 1190;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-4250
        {
            // HD-4250 reaches z 1390.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-4250";
            solSector.level = 235;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 600;
            solSector.z = 1390;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-3851
        {
            // HD-3851 sits at y 1000, z 1340.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-3851";
            solSector.level = 236;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1000;
            solSector.z = 1340;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-5112
        {
            // HD-5112 keeps radius 0 and x 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-5112";
            solSector.level = 237;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1030;
            solSector.z = 1130;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Anser
        {
            // Anser reaches y 1360.
            solSector = SectorChain.next(solSector);
            solSector.label = "Anser";
            solSector.level = 238;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1360;
            solSector.z = 1180;
            solSector.x = 6;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Fawaris
        {
            // Fawaris sits at y 1240, z 1100.
            solSector = SectorChain.next(solSector);
            solSector.label = "Fawaris";
            solSector.level = 239;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1240;
            solSector.z = 1100;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Atria
        {
            // Atria keeps the flagFive and flagSix pair.
            solSector = SectorChain.next(solSector);
            solSector.label = "Atria";
            solSector.level = 240;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1380;
            solSector.z = 850;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Sruluru
        {
            // Sruluru has radius 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "Sruluru";
            solSector.level = 241;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1230;
            solSector.z = 700;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Zibal
        {
            // Zibal sits at y 1060, z 460.
            solSector = SectorChain.next(solSector);
            solSector.label = "Zibal";
            solSector.level = 242;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1060;
            solSector.z = 460;
            solSector.x = 8;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Arneb
        {
            // Arneb keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Arneb";
            solSector.level = 243;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 830;
            solSector.z = 475;
            solSector.x = 8;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Dalim
        {
            // Dalim has radius 1.
            solSector = SectorChain.next(solSector);
            solSector.label = "Dalim";
            solSector.level = 244;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 680;
            solSector.z = 300;
            solSector.x = 2;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Heze
        {
            // Heze uses flagTwo with flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Heze";
            solSector.level = 245;
            solSector.locked = false;
            {
                // 100 on index 1 alone, paired with flagTwo rather than flagFive.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 760;
            solSector.z = 80;
            solSector.x = 0;
            solSector.radius = 1;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagTwo = true;
            solSector.extra.flagSix = true;
        }

        //Bharani
        {
            // Bharani goes back to flagFive and flagSix.
            solSector = SectorChain.next(solSector);
            solSector.label = "Bharani";
            solSector.level = 246;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 910;
            solSector.z = 370;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Chalawan
        {
            // Chalawan sits at y 1090, z 150.
            solSector = SectorChain.next(solSector);
            solSector.label = "Chalawan";
            solSector.level = 247;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1090;
            solSector.z = 150;
            solSector.x = 5;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Ankaa
        {
            // Ankaa has z 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Ankaa";
            solSector.level = 248;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1190;
            solSector.z = 0;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Giausar
        {
            // Giausar sits at y 1380, z -120.
            solSector = SectorChain.next(solSector);
            solSector.label = "Giausar";
            solSector.level = 249;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1380;
            solSector.z = -120;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-7826
        {
            // HD-7826 reaches y 1500.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-7826";
            solSector.level = 250;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1500;
            solSector.z = -290;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //HD-7143
        {
            // HD-7143 reaches y 1620.
            solSector = SectorChain.next(solSector);
            solSector.label = "HD-7143";
            solSector.level = 251;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1620;
            solSector.z = -190;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Aludra
        {
            // Aludra keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Aludra";
            solSector.level = 252;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1360;
            solSector.z = 220;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Shaula
        {
            // Shaula sits at y 1200, z 250.
            solSector = SectorChain.next(solSector);
            solSector.label = "Shaula";
            solSector.level = 253;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1200;
            solSector.z = 250;
            solSector.x = 4;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Tuiren
        {
            // Tuiren keeps x 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tuiren";
            solSector.level = 254;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1150;
            solSector.z = 430;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Kochab
        {
            // Kochab sits at y 1510, z 540.
            solSector = SectorChain.next(solSector);
            solSector.label = "Kochab";
            solSector.level = 255;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1510;
            solSector.z = 540;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Miram
        {
            // Miram reaches y 1650.
            solSector = SectorChain.next(solSector);
            solSector.label = "Miram";
            solSector.level = 256;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1650;
            solSector.z = 340;
            solSector.x = 9;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Tevel
        {
            // Tevel keeps radius 0.
            solSector = SectorChain.next(solSector);
            solSector.label = "Tevel";
            solSector.level = 257;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1575;
            solSector.z = 190;
            solSector.x = 8;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Wezen
        {
            // Wezen reaches y 1725.
            solSector = SectorChain.next(solSector);
            solSector.label = "Wezen";
            solSector.level = 258;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1725;
            solSector.z = 115;
            solSector.x = 2;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Nyamien
        {
            // Nyamien reaches y 1850.
            solSector = SectorChain.next(solSector);
            solSector.label = "Nyamien";
            solSector.level = 259;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1850;
            solSector.z = 430;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Lerna
        {
            // Lerna sits at y 1730, z 630.
            solSector = SectorChain.next(solSector);
            solSector.label = "Lerna";
            solSector.level = 260;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1730;
            solSector.z = 630;
            solSector.x = 3;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Kuma
        {
            // Kuma has y 1880, the highest y in the method.
            solSector = SectorChain.next(solSector);
            solSector.label = "Kuma";
            solSector.level = 261;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1880;
            solSector.z = 925;
            solSector.x = 1;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Anadolu
        {
            // Anadolu sits at y 1560, z 875.
            solSector = SectorChain.next(solSector);
            solSector.label = "Anadolu";
            solSector.level = 262;
            solSector.locked = false;
            {
                // 100 on index 1 alone.
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = 1560;
            solSector.z = 875;
            solSector.x = 0;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.count = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Irtachaekar's system
        {
            // This block sets no count, so count comes from next() rather than the explicit 0 used
            // in the blocks around it.
            solSector = SectorChain.next(solSector);
            solSector.label = "Irtachaekar's system";
            solSector.level = 263;
            solSector.locked = false;
            {
                // 100 on index 7 alone, paired with factions[1].
                int[] chance = {0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -1730;
            solSector.z = -2200;
            solSector.x = 7;
            solSector.radius = 0;
            solSector.size = 0;
            solSector.extra.flagFive = true;
            solSector.extra.flagSix = true;
        }

        //Arena
        {
            // Arena is the last record; it also sets no count, so count is whatever next()
            // returned.
            solSector = SectorChain.next(solSector);
            solSector.label = "Arena";
            solSector.level = 264;
            solSector.locked = false;
            // hidden is set only here; every other record keeps whatever hidden value it started
            // with.
            solSector.hidden = true;
            {
                int[] chance = {0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                shiftIndexIntoHighBits(chance);
                solSector.slots = chance;
            }
            solSector.stageRef = factions[1];
            solSector.y = -400;
            solSector.z = 820;
            // x 11 is the highest x in the method.
            solSector.x = 11;
            solSector.radius = 0;
            solSector.size = 0;
            // Runs once, after the last block, and receives only this final record; the earlier
            // records reach it only if next() or saveSolarSystem keeps them, because this method
            // holds no other reference to them.
            GameDatabase.getInstance().saveSolarSystem(solSector);
        }
    }

}

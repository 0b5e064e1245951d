/*
 * Holds the program's shared catalogue state as public static fields: references to ship classes,
 * shop items, weapons, textures and float texture-coordinate arrays, plus a few counters, a string
 * table and a two-level bonus table, along with fixed pools of surnames and male and female first
 * names. Nothing here assigns the catalogue fields, so each starts as null, or zero for the int
 * counters, and other code reads and writes it directly. The only work done here happens during
 * class initialization, when the static block fills the three name arrays and the two empty-array
 * constants are then created. Because every member is static, all callers share one copy of this
 * state, and a write from any class is seen by every other reader.
 */
package unnamed;

/**
 * Declared abstract but given only static members, so it acts as a namespace and cannot be created
 * with new. The first read of any of its static fields triggers class initialization, which runs
 * the static block and the empty-array initializers once per class loader before that read
 * completes.
 */
public abstract class ShipCatalog {
  /**
   * The declarations mostly repeat a group of one ShopItem and two ShipClass fields followed by
   * either two float[] or two Texture fields. The code ties no field to any other, so any pairing
   * that similar names suggest is kept only by the code that assigns them.
   */
  public static ShopItem extraArmourUpgrade;
  public static SceneSettings defaultShip;
  public static SceneSettings hermesShip;
  /**
   * Only an array reference is held here; its length and layout are set by whatever code assigns
   * it, and until then it is null, so indexing it early throws NullPointerException.
   */
  public static float[] characterAtlas2Frame20Uvs;
  public static float[] characterAtlas3Frame2Uvs;
  public static ShopItem armourUpgrade;
  public static SceneSettings brabantShip;
  public static SceneSettings boreasShip;
  /**
   * Like the other Texture fields, this stays null until assigned elsewhere; nothing in this class
   * loads, copies or releases the texture it refers to.
   */
  public static Texture characterAtlas2Frame27Sprite;
  public static Texture characterAtlas3Frame3Sprite;
  public static ShopItem hornetLauncherSpec;
  public static SceneSettings superTankerCache;
  public static SceneSettings battleshipSpec;
  public static float[] characterAtlas2Frame27Uvs;
  public static float[] characterAtlas3Frame3Uvs;
  public static ShopItem ruinousPredatorSpec;
  public static SceneSettings tankerCache;
  public static SceneSettings frigateSpecAlt;
  public static Texture characterAtlas2Frame30Sprite;
  public static Texture characterAtlas3Frame4Sprite;
  public static ShopItem ecmUpgrade;
  public static SceneSettings pioneerShip;
  public static SceneSettings colonyShipType;
  public static float[] characterAtlas2Frame30Uvs;
  public static float[] characterAtlas3Frame4Uvs;
  public static ShopItem cargoItem;
  public static SceneSettings frigateShip;
  public static SceneSettings cruiserShip;
  public static Texture characterAtlas2Frame26Sprite;
  public static Texture characterAtlas3Frame5Sprite;
  public static ShopItem itemG;
  public static SceneSettings princepsShip;
  public static SceneSettings freighterShip;
  public static float[] characterAtlas2Frame26Uvs;
  public static float[] characterAtlas3Frame5Uvs;
  public static ShopItem gravSensorsUpgrade;
  public static SceneSettings princepsShipSlot;
  public static SceneSettings reliantShipSlot;
  public static Texture characterAtlas1Frame27Sprite;
  public static Texture characterAtlas3Frame6Sprite;
  public static ShopItem analyticSensorsUpgrade;
  public static SceneSettings smallTanker;
  public static SceneSettings fighterShip;
  public static float[] characterAtlas1Frame27Uvs;
  public static float[] characterAtlas3Frame6Uvs;
  public static ShopItem itemJ;
  public static SceneSettings spareShipSlotC;
  public static SceneSettings spareShipSlotD;
  public static Texture characterAtlas2Frame51Sprite;
  public static Texture characterAtlas1Frame0Sprite;
  public static ShopItem itemK;
  public static SceneSettings odysseyCache;
  public static SceneSettings fakeIdItem;
  public static float[] characterAtlas2Frame51Uvs;
  public static float[] characterAtlas1Frame0Uvs;
  public static ShopItem itemL;
  public static SceneSettings onagerShip;
  public static SceneSettings bomberShip;
  public static Texture busterSprite;
  public static Texture characterAtlas2Frame38Sprite;
  public static ShopItem auxPowerUpgrade;
  public static SceneSettings frigateShip2;
  public static SceneSettings cruiserShip2;
  public static float[] characterAtlas1Frame60Uvs;
  public static float[] characterAtlas3Frame8Uvs;
  public static ShopItem advGuidanceUpgrade;
  public static SceneSettings explorerShip;
  public static SceneSettings bomberSpec;
  public static Texture characterAtlas2Frame52Sprite;
  public static Texture characterAtlas2Frame58Sprite;
  public static ShopItem itemO;
  public static SceneSettings ferBattleshipSpec;
  public static SceneSettings merlinShip;
  public static float[] ammoUvsA;
  public static float[] ammoUvsB;
  public static ShopItem fuelPodUpgrade;
  public static SceneSettings ferCruiserShip;
  public static SceneSettings kingfisherShipType;
  public static Texture characterAtlas2Frame53Sprite;
  public static Texture busterSprite2;
  public static ShopItem busterTorpedoItem;
  public static SceneSettings destroyerShip;
  public static SceneSettings carrierShip;
  public static float[] characterAtlas2Frame53Uvs;
  public static float[] characterAtlas3Frame10Uvs;
  public static ShopItem carrierUpgrade;
  public static SceneSettings ferFrigate;
  public static SceneSettings carrierDesign;
  public static Texture characterAtlas2Frame54Sprite;
  public static Texture characterAtlas3Frame11Sprite;
  public static ShopItem hangarUpgrade;
  public static SceneSettings escortDesign;
  public static SceneSettings bomberDesign;
  public static float[] characterAtlas2Frame54Uvs;
  public static float[] beamUvRegion;
  public static ShopItem bomberHangarUpgrade;
  public static SceneSettings frigateShip3;
  public static SceneSettings salvagerShipCache;
  public static Texture cannonSpriteSetA;
  public static Texture cannonSpriteSetB;
  public static ShopItem fighterHangarUpgrade;
  public static SceneSettings battleshipClass;
  public static SceneSettings retrieverShip;
  public static float[] cannonUvRegion;
  public static float[] characterAtlas3Frame15Uvs;
  public static ShopItem bomberHangarUpgrade2;
  public static SceneSettings cruiserShip3;
  public static SceneSettings frigateShip4;
  public static Texture characterAtlas2Frame41Sprite;
  public static Texture characterAtlas3Frame16Sprite;
  public static ShopItem equipmentCommodityRef;
  public static SceneSettings destroyerShip2;
  /**
   * Nothing here creates or fills this array, and it is not linked to the single ShipClass fields
   * above: reassigning one of those fields leaves any element that held the old reference
   * unchanged, and the reverse also holds.
   */
  public static SceneSettings[] shipTypes;
  public static float[] characterAtlas2Frame41Uvs;
  public static float[] characterAtlas3Frame16Uvs;
  public static ShopItem genericBomberHangarUpgrade;
  public static SceneSettings frigateShip5;
  public static Texture characterAtlas1Frame38Sprite;
  public static Texture characterAtlas2Frame55Sprite;
  public static Texture characterAtlas3Frame14Sprite;
  public static ShopItem itemY;
  public static SceneSettings corvetteShip;
  public static float[] characterAtlas1Frame38Uvs;
  public static float[] characterAtlas2Frame55Uvs;
  public static float[] characterAtlas3Frame14Uvs;
  public static ShopItem cargoUpgrade;
  public static SceneSettings destroyerShipType;
  public static Texture characterAtlas2Frame5Sprite;
  public static Texture characterAtlas2Frame56Sprite;
  public static Texture characterAtlas3Frame13Sprite;
  public static ShopItem altItemA0;
  public static SceneSettings cruiserShip4;
  public static float[] characterAtlas2Frame5Uvs;
  public static float[] characterAtlas2Frame56Uvs;
  public static float[] characterAtlas3Frame13Uvs;
  /**
   * Same rule as the ship array: its length and contents come from the code that assigns it, and
   * it stays independent of the single ShopItem fields declared in this class.
   */
  public static ShopItem[] upgrades;
  public static SceneSettings taDestroyer;
  public static Texture altMeshB2;
  public static Texture characterAtlas2Frame40Sprite;
  /**
   * The only Weapon-typed member; it is null until set, so callers must not index it before
   * whatever setup assigns it has run.
   */
  public static Weapon[] weaponTable;
  /**
   * A separate ShopItem array from the upgrades array; an item may appear in both only if the
   * assigning code puts it there, since nothing here enforces membership in either.
   */
  public static ShopItem[] commodities;
  public static SceneSettings interceptorShipType;
  public static float[] altUvC2;
  public static float[] characterAtlas2Frame40Uvs;
  /**
   * Starts at 0 through default field initialization; nothing in this class reads or changes it,
   * so its range and meaning come entirely from the code that updates it.
   */
  public static int itemCounter;
  public static SceneSettings taScorpion;
  public static Texture altMeshD2;
  public static Texture characterAtlas2Frame46Sprite;
  /**
   * An independent int, not derived from the length of the interned string array, so a reader
   * should not assume the two agree unless the code that sets them keeps them in step.
   */
  public static int internedStringCount;
  public static SceneSettings cruiserClass;
  public static float[] altUvE2;
  public static float[] characterAtlas2Frame46Uvs;
  public static ShopItem foodCommodity;
  /**
   * A two-level long array: each row is its own array, so rows can differ in length or be null,
   * and a lookup such as projectileBonusTable[i][j] needs both i and j in range for their own
   * level.
   */
  public static long[][] projectileBonusTable;
  public static SceneSettings bomberSpec2;
  public static Texture altMeshF2;
  public static Texture characterAtlas2Frame57Sprite;
  public static ShopItem altItemG;
  /**
   * Null until assigned; any element may also be null, so a lookup by index can return null even
   * when the index lies inside the array.
   */
  public static String[] internedStrings;
  public static SceneSettings dreadhulkShip;
  public static float[] altUvG2;
  public static float[] characterAtlas2Frame57Uvs;
  public static ShopItem altItemH;
  public static SceneSettings scoutShip;
  public static SceneSettings scytheShip;
  public static Texture altMeshH2;
  public static Texture characterAtlas2Frame36Sprite;
  public static ShopItem altItemI;
  public static SceneSettings bomberShipCache;
  public static SceneSettings raiderShip;
  public static float[] altUvI2;
  public static float[] characterAtlas2Frame36Uvs;
  public static ShopItem altItemJ;
  public static SceneSettings torpedoFactory;
  public static SceneSettings corvetteSpec;
  public static Texture altMeshJ2;
  public static Texture characterAtlas2Frame45Sprite;
  public static ShopItem atlasK;
  public static SceneSettings shipSlotA;
  public static SceneSettings irohaemTitan;
  public static float[] altUvK2;
  public static float[] characterAtlas2Frame45Uvs;
  public static ShopItem atlasL;
  public static SceneSettings shipSlotC;
  public static SceneSettings torpedoDrone;
  public static Texture altMeshL2;
  public static Texture characterAtlas2Frame38Sprite2;
  public static ShopItem atlasM;
  public static SceneSettings shipCache;
  public static SceneSettings bomberShipType;
  public static float[] altUvM2;
  public static float[] beamCoords;
  public static ShopItem atlasN;
  public static SceneSettings courierShip;
  public static SceneSettings destroyerReserve;
  public static Texture characterAtlas2Frame3Sprite;
  public static Texture characterAtlas2Frame58Sprite2;
  public static ShopItem armorUpgrade;
  public static SceneSettings auxiliaryShip;
  public static SceneSettings supportShip;
  public static float[] characterAtlas2Frame3Uvs;
  public static float[] characterAtlas2Frame58Uvs;
  public static ShopItem atlasP;
  public static SceneSettings alternateShip;
  public static SceneSettings pirateShip;
  public static Texture altMeshP2;
  public static Texture characterAtlas2Frame60Sprite;
  public static ShopItem armorUpgrade2;
  public static SceneSettings frigateShip6;
  public static SceneSettings frigateSpec;
  public static float[] altUvQ2;
  public static float[] characterAtlas2Frame60Uvs;
  public static ShopItem atlasR;
  public static SceneSettings strikecraftSpec;
  public static SceneSettings prototypeSpec;
  public static Texture altMeshR2;
  public static Texture characterAtlas2Frame61Sprite;
  public static ShopItem atlasS;
  public static SceneSettings altSpriteS0;
  public static SceneSettings frigateShipType;
  public static float[] altUvS2;
  public static float[] characterAtlas2Frame61Uvs;
  public static ShopItem atlasT;
  public static SceneSettings cruiserShipType;
  public static SceneSettings altSpriteT1;
  public static Texture altMeshT2;
  public static Texture characterAtlas2Frame63Sprite;
  public static ShopItem atlasU;
  public static SceneSettings altSpriteU0;
  public static SceneSettings battlecruiserShip;
  public static float[] characterAtlas1Frame7Uvs;
  public static float[] characterAtlas2Frame63Uvs;
  public static ShopItem alienMetalItem;
  public static SceneSettings bulkFreighterShip;
  public static SceneSettings cruiserShip5;
  public static Texture characterAtlas2Frame24Sprite;
  public static Texture characterAtlas3Frame0Sprite;
  public static ShopItem atlasW;
  public static SceneSettings conveyorShipTemplate;
  public static SceneSettings effectW1;
  public static float[] characterAtlas2Frame24Uvs;
  public static float[] characterAtlas3Frame0Uvs;
  public static ShopItem atlasX;
  public static SceneSettings prosperoShip;
  public static SceneSettings effectX1;
  public static Texture auxList;
  public static Texture ambientTextures;
  public static ShopItem atlasY;
  public static SceneSettings conveyorShipCache;
  public static SceneSettings effectY1;
  public static float[] altUvY2;
  /**
   * Holds only a float array reference; how its entries map to angles is decided by the code that
   * fills it, not here.
   */
  public static float[] angleTable;
  public static ShopItem altItemZ;
  public static SceneSettings cargoShip;
  public static SceneSettings effectZ1;
  public static Texture altMeshZ2;
  public static Texture characterAtlas3Frame2Sprite;

  static {
    // Assigning a final field that is declared further down is legal because a forward reference
    // on the left side of an assignment is allowed. The compiler still requires each of the three
    // name arrays to be assigned exactly once in this block, and it rejects the class if one is
    // missed or assigned twice.
    surnames = new String[] { "Smith", "Johnson", "Williams", "Brown", "Jones", "Davis", "Miller", "Taylor",
        "Anderson", "Wilson", "Martin", "Taylor", "Moore", "Thompson", "White", "Clark", "Thomas",
        "Hall", "Baker", "Nelson", "Allen", "Young", "Harris", "King", "Adams", "Walker", "Wright", "Roberts",
        "Campell", "Jackson", "Phillips", "Hill", "Scott", "Robinson", "Murphy", "Cook", "Green",
        "Lee", "Evans", "Peterson", "Morris", "Collins", "Mitchell", "Parker", "Rogers", "Stewart", "Turner",
        "Wood", "Carter", "Morgan", "Cox", "Kelly", "Edwards", "Bailey", "Ward",
        "Reed", "Myers", "Sullivan", "Cooper", "Bennett", "Hughes", "Long", "Fisher", "Price", "Russel" ,
        "Howard", "Gray", "Bell", "Watson","Reynolds", "Foster", "Ross", "Olson", "Snyder", "Powell", "Stevens",
        "Brooks", "Perry", "West", "Cole", "Wagner","Meyer", "Barnes", "Hamilton", "Graham", "Schmidt", "Sanders",
        "Murray", "Gibson", "Wallace", "Butler", "Hayes", "Burns", "Ellis", "Wells", "Jenkins", "Hansen",
        "Webb", "Griffen", "Simmons", "Marshall", "Owens", "Nichols", "Weaver", "Kelley", "Mills", "Tucker",
        "Palmer", "Larson", "Shaw", "Carlson", "Hunt", "Ford", "Pierce", "Dunn", "Bryant", "Freeman",
        "Mason", "Jensen", "Gordon", "Burke", "Weber",  "Carr", "Lawson", "Holmes", "Wolfe", "Bates",
        "Warner", "Higgens", "Reeves", "Wade", "Miles", "Decker", "Weiss", "Olsen", "Norton"
    };

    // Built from an array literal, so the length equals the number of entries written and every
    // element is a non-null String literal.
    maleFirstNames = new String[] { "Arron", "Aaron", "Abe", "Adam", "Adrian", "Albert", "Alan", "Alden", "Aldo",
            "Alex", "Alfred", "Andy", "Antoine", "Anton", "Arthur", "Ashley", "Austin", "Barney", "Barry", "Ben",
            "Bennie", "Bernie", "Bill", "Blair", "Blake", "Boris", "Brendon", "Bret", "Brian", "Bryce", "Bruce",
            "Byron", "Carl", "Casey", "Cedric", "Chad", "Clark", "Chris", "Clayton", "Clement", "Cory", "Craig", "Curt",
            "Damian", "Darren", "Darius", "Dave", "David", "Denis", "Deon", "Derek", "Devin", "Diego", "Dominic", "Don",
            "Dexter", "Doug", "Earl", "Eddy", "Edgar", "Edward", "Eli", "Ethan", "Felix", "Felton", "Gabriel", "Gary",
            "Gavin", "George", "Greg", "Gus", "Hank", "Hans", "Harry", "Hayden", "Hugh", "Isaac", "Jack", "Jacob",
            "Jared", "Jeff", "Jed", "Jerry", "Jim", "Jon", "John", "Josh", "Justin", "Julian", "Karl", "Keith", "Kent",
            "Kevin", "Kirk", "Kyle", "Larry", "Lance", "Leroy", "Leon", "Lewis", "Logan", "Malcom", "Marco", "Max",
            "Mike", "Mark", "Matt", "Monty", "Neil", "Nick", "Nelson", "Norris", "Oliver", "Owen", "Pablo", "Paul",
            "Peter", "Phil", "Preston", "Ralph", "Randall", "Ray", "Rex", "Ricardo", "Rick", "Rob", "Roberto", "Rico",
            "Ross", "Rubin", "Russel", "Ryan", "Sam", "Shaun", "Scott", "Sid", "Stan", "Steve", "Steven", "Stu",
            "Simon", "Ted", "Terry", "Theo", "Tim", "Tobias", "Titus", "Todd", "Tom", "Tony", "Trent", "Trevor",
            "Tyler", "Tristan", "Vince", "Vincent", "Victor", "Walter", "Wayne", "Will", "Wilson", "Zack", "Zane"};

    // Filled the same way as the other two pools; a name may appear in both first-name arrays,
    // since nothing checks the pools against each other.
    femaleFirstNames = new String[] { "Ada", "Abby", "Adele", "Abigail", "Adriane", "Agatha", "Aisha", "Alana", "Alena",
            "Aleta", "Alesia","Alexia", "Alia", "Alice", "Aleisha", "Alison", "Allie", "Angel", "Anabel", "Amy", "Annett",
            "Anna", "Ana", "Ann", "Annika", "Anya", "April", "Arianne", "Audry", "Astrid", "Asha", "Ava", "Bailey",
            "Bella", "Becky", "Bianca", "Beverlee", "Bridget", "Brook", "Brinn", "Caitlyn",
            "Candice", "Carie", "Carli", "Carmen", "Carlyn", "Carol", "Casey", "Cathy", "Cecilia",
            "Celia", "Chelsie", "Cheryl", "Chloe", "Ciara", "Cindy", "Clair", "Clara", "Connie",
            "Daisey", "Dana", "Danielle", "Deana", "Dayna", "Debbi", "Devon", "Donna", "Dora", "Edna", "Elaine",
            "Elanor", "Elene", "Emily", "Emma", "Erin", "Erika", "Evelyn", "Fay", "Felicia", "Fran",
            "Francis", "Geri", "Georgia", "Giselle", "Gloria", "Grace", "Greta", "Haley", "Hana", "Hannah",
            "Harriet", "Hazel", "Heather", "Heidi", "Hilda", "Holly", "Ingrid", "Irene", "Isabel",
            "Jacelyn", "Jackie", "Jan", "Jade", "Janice", "Janelle", "Jazmine", "Jenifer", "Jessica",
            "Jenny", "Jessi", "Joan", "Joanna", "Jodie", "Jordan", "Jude", "Julie", "Juliet", "Justina",
            "Kaitie", "Kaila", "Kala", "Kara", "Karla", "Karen", "Kasie", "Kate", "Kathy", "Kay", "Kelsie",
            "Kim", "Laila", "Lauren", "Lexie", "Libby", "Lindsey", "Louise", "Maddie", "Megan", "Mandy", "Maggie",
            "Maria", "Margo", "Marlo", "Matilda", "Melanie", "Mellissa", "Melody", "Monika",
            "Nadine", "Naomi", "Natalie", "Nicki", "Nicole", "Olivia", "Page", "Paris", "Pamila", "Patricia", "Penny",
            "Pheobe", "Portia", "Rachel", "Rey", "Rebecca", "Rita", "Robbi", "Rosa", "Roxy", "Ruby", "Sally", "Sam",
            "Sarah", "Sara", "Shae", "Shannon", "Sheila", "Sonja", "Stacey", "Susan", "Tabitha",
            "Tasha", "Teresa", "Tifany", "Val", "Valorie", "Vanessa", "Vicky", "Wanda", "Zoe"
    };
  }

  /**
   * Initialized after the static block because static initializers and field initializers run in
   * textual order, so this field and the next are still null while the name arrays are being
   * built. A zero-length array has no elements to overwrite, so this one instance can be passed or
   * returned wherever an empty int array is needed, without allocating a new one.
   */
  public static final int[] emptyInts = new int[0];
  /**
   * Same as the int constant but for Object arrays, so code can return one shared empty array
   * instead of allocating a new one each time.
   */
  public static final Object[] emptyObjects = new Object[0];
  /**
   * final fixes only the reference: any code can still overwrite elements, and such a change is
   * seen by every reader because all of them share the one array.
   */
  public static final String[] femaleFirstNames;
  public static final String[] maleFirstNames;
  /**
   * Every element is a non-null literal, so a read at any index from 0 to surnames.length minus
   * one yields a String. For example, with length n, index n throws ArrayIndexOutOfBoundsException
   * and index n minus one returns the last entry.
   */
  public static final String[] surnames;

}

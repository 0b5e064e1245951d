package unnamed;

/**
 * A ship class of the catalogue (ShipCatalog's factories build one per ship id), and also a
 * settings bundle. Fields the constructor does not set keep Java defaults: null, 0 or false.
 */
public final class SceneSettings
{
	public Texture             iconTexture;
	public float               posX;
	public float               posY;
	public String              description;
	public String              name;
	public int                 kind;
	public int                 id;
	public boolean             hidden;
	public float               speed;
	public int                 mode;
	public float[]             offsets;
	public Texture             backgroundTexture;
	public Texture             overlayTexture;
	public int                 width;
	public int                 height;
	public float               maxDistance;
	public int                 tint;
	public boolean             locked;
	public int                 color;
	public float               radius;
	public float               spin;
	public float               angle;
	public Texture             glowTexture;
	public int                 startFrame;
	public int                 endFrame;
	public final float         maxRange;
	public int                 maxCount;
	public int                 maxTicks;
	public FleetLayout[]       configurations;
	public int[]               ids;
	public String              label;
	public int                 slots;
	public float[]             vertices;
	// -1: the class needs no faction's permission (the shipyard's restriction)
	public int                 requiredFaction;
	public int[]               lookupA;
	public int[]               lookupB;
	public int[]               palette;
	public int                 lineCount;
	public boolean             repeat;
	public int                 phase;
	public Texture             normalTexture;
	public Texture[]           frames;
	public int                 frameCount;
	public int                 minLevel;
	public int                 maxLevel;
	public float[]             weights;
	public int                 level;
	public int                 targetId;
	public int                 lastId;
	public float[]             uvs;
	public int                 rows;
	public int                 columns;
	public float               sizeX;
	public float               sizeY;
	public float               fadeRate;
	public float               speedX;
	public float               speedY;
	// ship class figures, in the order the catalogue factories set them
	public String              classLabel;
	public int                 classCode;
	public int                 price;
	public boolean             passive;
	public int                 requiredStanding;
	public int                 category;
	public int                 size;
	public Texture             exhaustTexture;
	public int                 exhaustAtlasOffset;
	public int                 exhaustFrameSize;
	public int                 exhaustFrameCount;
	public boolean             exhaustBlend;
	public int                 spriteSize;
	public Texture             texture;
	public float[]             textureUvs;
	public Texture             damageTexture;
	public Texture             shieldTexture;
	public Texture[]           variantImages;
	public int                 factionId;
	// armour per facing (one value, F/B, or F/B/L/R as category says: 0, 1, 2)
	public int[]               armour;
	public int                 armourLayout;
	public float               regenRate;
	public float               hull;
	public float               shield;
	public float               turnRate;
	public float               topSpeed;
	public float               cargoSpace;
	public float               maxMass;
	public float               thrust;
	public int                 fuelStore;
	public float               collisionRadius;
	public int                 explosionDuration;
	public Texture             explosionTexture;
	public int                 explosionFrameSize;
	public int                 explosionFrameCount;
	public float               explosionScale;
	public int                 explosionCount;
	public int                 explosionDelay;
	public int[]               leftWreckSprites;
	public int[]               rightWreckSprites;
	public int[]               centerWreckSprites;
	// runs of five floats per exhaust
	public float[]             exhaustPoints;
	public float[]             collisionCircles;
	// runs of six floats per hardpoint
	public float[]             hardpoints;
	public float               combatRating;
	public float               scale;
	public float               displayScale;
	// hull sprite template of the class, built by the first ShipEntity of the class
	public TexturedSprite      sprite;
	
public SceneSettings()
{
	kind = 2;
	hidden = false;
	locked = false;
	speed = 0.0F;
	mode = 0;
	offsets = null;
	maxDistance = 50.0F;
	// The default color is packed from RGB (0, 198, 255).
	color = GameUtil.packRgb(0, 198, 255);
	// maxRange is final and always 10000.
	maxRange = 10000.0F;
	maxCount = 10;
	maxTicks = 1000;
	// requiredFaction, targetId and lastId start at -1 rather than 0.
	requiredFaction = -1;
	lookupA = null;
	lookupB = null;
	palette = null;
	lineCount = 4;
	repeat = false;
	phase = 0;
	frames = null;
	frameCount = 0;
	targetId = -1;
	lastId = -1;
}
}

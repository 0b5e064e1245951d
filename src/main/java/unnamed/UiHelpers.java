/*
 * Static helpers that fold short, repeated call sequences into one call. They add resource strings
 * to lists, build strings, bind textures to sprites and labels, and fill sets and maps. Several
 * add a value to a collection and then return a fresh empty object, which the caller fills next.
 */
package unnamed;

import android.content.ContentValues;
import android.view.MotionEvent;

import com.jaltenex.ege.environment.MeisterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

public abstract class UiHelpers {
    public static void addTwoStrings(MeisterActivity activity, int first, ArrayList list, int second) {
        list.add(activity.getString(first));
        list.add(activity.getString(second));
    }

    public static void addThreeStrings(MeisterActivity activity, int first, ArrayList list, int second, int third) {
        list.add(activity.getString(first));
        list.add(activity.getString(second));
        list.add(activity.getString(third));
    }

    public static void appendAndSetText(StringBuilder builder, int value, TextSprite label) {
        builder.append(value);
        label.setText(builder.toString());
    }

    /**
     * throw null raises a NullPointerException, so zero is rejected; for example, 3 gives 2, and
     * negative values pass straight through.
     */
    public static int decrementChecked(int value) {
        if (value == 0) {
            throw null;
        } else {
            return value - 1;
        }
    }

    /**
     * Example: value 2, factor 3, base 10, offset 1 gives 10 - 6 + 1 = 5.
     */
    public static float lerpOffset(float value, float factor, float base, float offset) {
        return base - value * factor + offset;
    }

    /**
     * Flips the touch y so it counts up from the bottom; for example, height 720, y 100 and scale
     * 1 give 620.
     */
    public static float touchYOffset(float scale, float height, int pointer, MotionEvent event) {
        return height - event.getY(pointer) * scale;
    }

    /**
     * The value is boxed into the list; the returned sum does not depend on it.
     */
    public static int addIntAndSum(int value, ArrayList list, int first, int second) {
        list.add(value);
        return first + second;
    }

    /**
     * Result lies in [add - subtract, bound - 1 + add - subtract]; bound must be positive or
     * nextInt throws.
     */
    public static int randomOffset(Random random, int bound, int add, int subtract) {
        return random.nextInt(bound) + add - subtract;
    }

    /**
     * Adds the boxed value, then hands back a new character for the caller to fill.
     */
    public static PlanetCharacter addIntAndCreateCharacter(int value, ArrayList list) {
        list.add(value);
        return new PlanetCharacter();
    }

    public static PlanetCharacter addCharacterAndCreate(ArrayList list, PlanetCharacter character) {
        list.add(character);
        return new PlanetCharacter();
    }

    /**
     * Texture is set before the cache is created, so the cache is built from the textured label.
     */
    public static TextSprite bindLabel(SlotCache cache, int slot, TextLabel label, int mode) {
        label.setTexture(cache.findSlot(slot));
        return label.getOrCreateCache(mode);
    }

    /**
     * Stores the cache for the finished label and returns a new label for the next entry.
     */
    public static TextLabel addLabelCache(TextLabel label, int mode, ArrayList list) {
        list.add(label.getOrCreateCache(mode));
        return new TextLabel();
    }

    public static SpriteNode bindSpriteTexture(SlotCache cache, int slot, Sprite3 sprite, int mode) {
        sprite.setTexture(cache.findSlot(slot));
        return sprite.getChild(mode);
    }

    public static ContentValues newContentValues(String key, Integer value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    /**
     * An empty list makes nextInt(0) throw IllegalArgumentException.
     */
    public static Object pickRandom(ArrayList list, Random random) {
        return list.get(random.nextInt(list.size()));
    }

    /**
     * The parsed number is discarded; its only effect is a NumberFormatException when the
     * substring is not an integer.
     */
    public static String parseSubstring(int start, int end, int offset, int extra, String text) {
        Integer.parseInt(text.substring(start, end));
        return text.substring(offset + extra);
    }

    public static String concatInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String appendFormattedString(MeisterActivity activity, int resId, Object[] args,
            StringBuilder builder, String suffix) {
        builder.append(activity.getString(resId, args));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The builder keeps what was appended; only the returned string carries the prefix.
     */
    public static String appendIntAndConcat(StringBuilder builder, int value, String suffix, String prefix) {
        builder.append(value);
        builder.append(suffix);
        return prefix.concat(builder.toString());
    }

    public static String appendTwoAndConcat(StringBuilder builder, String first, String second, String prefix) {
        builder.append(first);
        builder.append(second);
        return prefix.concat(builder.toString());
    }

    public static StringBuilder newBuilder(String text) {
        return (new StringBuilder()).append(text);
    }

    /**
     * Used by MapScreen to chain facility lines.
     */
    public static StringBuilder newBuilderPair(String first, String second) {
        return (new StringBuilder()).append(first).append(second);
    }

    /**
     * The returned list is new and empty; it does not contain value.
     */
    public static ArrayList addToSetAndList(HashSet set, String value) {
        set.add(value);
        return new ArrayList();
    }

    public static ArrayList addTwoToSetAndNewList(HashSet set, String first, String second) {
        set.add(first);
        set.add(second);
        return new ArrayList();
    }

    public static ArrayList addThreeToSetAndNewList(HashSet set, String first, String second, String third) {
        set.add(first);
        set.add(second);
        set.add(third);
        return new ArrayList();
    }

    public static HashSet newSetOfTwo(String first, String second) {
        HashSet set = new HashSet();
        set.add(first);
        set.add(second);
        return set;
    }

    /**
     * The set itself is the map key, with entry as its value.
     */
    public static HashSet addToListAndMap(ArrayList list, String value, HashMap map, HashSet key, ArrayList entry) {
        list.add(value);
        map.put(key, entry);
        return new HashSet();
    }

    public static HashSet mapSetToListAndNewSet(HashMap map, HashSet key, ArrayList entry, String first,
            String second) {
        map.put(key, entry);
        HashSet set = new HashSet();
        set.add(first);
        set.add(second);
        return set;
    }

    /**
     * The four lookups' results are discarded, so only what findSlot itself does matters.
     */
    public static void findSlots(SlotCache cache, int first, int second, int third, int fourth) {
        cache.findSlot(first);
        cache.findSlot(second);
        cache.findSlot(third);
        cache.findSlot(fourth);
    }

    public static void appendStringResource(MeisterActivity activity, int resId, StringBuilder builder,
            String suffix) {
        builder.append(activity.getString(resId));
        builder.append(suffix);
    }
}

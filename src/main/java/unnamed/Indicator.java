/*
 * A TimeListener that can target a ShopItem, report keyed float values and progress, and toggle
 * visibility.
 */
package unnamed;

public interface Indicator extends TimeListener
{
    public void setTarget(ShopItem v);
    public float getFloatValue(String key);
    public void setVisible(boolean visible);
    public float getProgress();
}

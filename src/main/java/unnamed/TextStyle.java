package unnamed;

/**
 * Plain holder. wrap starts false and both sizes start at 0 until set.
 */
public final class TextStyle
{
    public boolean wrap;
    public int width ;
    public int height;
}

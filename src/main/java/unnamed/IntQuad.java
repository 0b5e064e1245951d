/*
 * Four-int value whose toString joins the first three parts with '~', then hands the last part
 * with '~-~' and 'V1;' to appendIntAndConcat to finish the text.
 */
package unnamed;

public final class IntQuad {
    public int partA;
    public int partB;
    public int partC;
    public int partD;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.partA);
        sb.append("~");
        sb.append(this.partB);
        sb.append("~");
        sb.append(this.partC);
        sb.append("~");

        return UiHelpers.appendIntAndConcat(sb, this.partD,
                "~-~", "V1;");

    }


}

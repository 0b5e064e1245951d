package unnamed;

/**
 * Six integer fields saved as text. Metrics(1,2,3,4,5,6) writes "1~2~3~4~5~" and then passes X to
 * appendIntField.
 */
public final class Metrics {
    public int G;
    public int B;
    public int R;
    public int T;
    public int Y;
    public int X;

    public Metrics(int a, int x, int y, int rx, int ry, int d) {
        G = a;
        B = x;
        R = y;
        T = rx;
        Y = ry;
        X = d;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(G).append("~").append(B).append("~").append(R).append("~").append(T);
        stringBuilder = stringBuilder.append("~").append(Y).append("~");
        return UiHelpers.appendIntAndConcat(stringBuilder, X, "~-~", "V1;");
    }

    public Metrics() {
        this.G = 0;
        this.B = 0;
        this.R = 0;
        this.T = 0;
        this.Y = 0;
        this.X = 0;
    }
}

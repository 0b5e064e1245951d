/*
 * Holds six integer planet ratings and turns them into one tilde-separated text. The six-argument
 * constructor fills them in declaration order, and the no-argument constructor sets every rating
 * to zero.
 */
package unnamed;

/**
 * A planet's six survey ratings (SurveyTask's labels), saved as text. Metrics(1,2,3,4,5,6) writes
 * "1~2~3~4~5~" and then passes naturalResources to appendIntAndConcat.
 */
public final class Metrics {
    public int size;
    public int developableLand;
    public int liquidWater;
    public int soilPotential;
    public int humanSurvivability;
    public int naturalResources;

    /**
     * Arguments map by position: a to size, x to developableLand, y to liquidWater, rx to
     * soilPotential, ry to humanSurvivability and d to naturalResources, so callers must pass them
     * in that order.
     */
    public Metrics(int a, int x, int y, int rx, int ry, int d) {
        size = a;
        developableLand = x;
        liquidWater = y;
        soilPotential = rx;
        humanSurvivability = ry;
        naturalResources = d;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(size).append("~").append(developableLand).append("~").append(liquidWater).append("~").append(soilPotential);
        stringBuilder = stringBuilder.append("~").append(humanSurvivability).append("~");
        return UiHelpers.appendIntAndConcat(stringBuilder, naturalResources, "~-~", "V1;");
    }

    public Metrics() {
        this.size = 0;
        this.developableLand = 0;
        this.liquidWater = 0;
        this.soilPotential = 0;
        this.humanSurvivability = 0;
        this.naturalResources = 0;
    }
}

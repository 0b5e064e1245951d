/*
 * Shows a planet's survey result as a stack of text labels. setTarget fills seven rating lines
 * from the stored planet, and getFloatValue replaces the planet label's text and shifts the labels
 * beneath it by the change in wrapped height. setVisible toggles all ten labels together, and
 * onTime forwards ticks to the sprites list. The planet field must be set before setTarget runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class SurveyPanel implements Indicator {

    @Override
    public final void onTime(long ms) {
        // Every element of sprites must be a SpriteNode, or the cast throws.
        for (int i = 0; i < this.sprites.size(); i++) {
            ((SpriteNode) this.sprites.get(i)).onTime(ms);
        }
    }

    /**
     * Replaces the planet text and moves every label below it by the change in wrapped height,
     * then returns that change. The old text must be measured before setText replaces it. E.g. old
     * text 60 high and new text 40 high adds 20 to each label's y. The header and planet
     * labels themselves are not moved.
     */
    @Override
    public final float getFloatValue(String str) {
        final GameContext activity = GameController.resources;
        final TextLabel label = (TextLabel) this.planetLabel.params;
        // Both heights are measured against the screen width at the label's current position, so
        // the difference reflects only the wrapping of the two texts.
        float yDiff = label.measureWrappedHeight(label.text, activity.gameState.width, label.positionX, label.positionY);
        float yDiff2 = label.measureWrappedHeight(str, activity.gameState.width, label.positionX, label.positionY);
        // The result is positive when the new text wraps to less height than the old.
        yDiff -= yDiff2;
        this.planetLabel.setText(str);

        this.typeLabel.positionY += yDiff;

        this.classificationLabel.positionY += yDiff;

        this.survivabilityLabel.positionY += yDiff;

        this.developableLabel.positionY += yDiff;

        this.waterLabel.positionY += yDiff;

        this.soilLabel.positionY += yDiff;

        this.resourcesLabel.positionY += yDiff;

        this.sizeLabel.positionY += yDiff;

        return yDiff;
    }

    @Override
    public final void setTarget(ShopItem x) {
        // The ShopItem argument is not read; every line comes from this.planet.
        TextSprite label = this.classificationLabel;
        StringBuilder stringBuilder = new StringBuilder();
        GameContext activity = GameController.resources;

        // Each line is a localized prefix, a space, then a name. The rating values index label
        // tables in SurveyTask, so each must lie within its table's bounds.
        UiHelpers.appendStringResource(activity.activity, R.string.ui_survey_result_classification, stringBuilder, " ");
        stringBuilder.append(Planet.getClassificationName(this.planet.level));
        label.setText(stringBuilder.toString());

        label = this.sizeLabel;
        stringBuilder = new StringBuilder();
        UiHelpers.appendStringResource(activity.activity, R.string.ui_survey_result_size, stringBuilder, " ");
        stringBuilder.append(SurveyTask.sizeLabels[this.planet.statRatings.size]);
        label.setText(stringBuilder.toString());

        label = this.developableLabel;
        stringBuilder = new StringBuilder();
        UiHelpers.appendStringResource(activity.activity, R.string.ui_survey_result_developableland, stringBuilder, " ");
        stringBuilder.append(SurveyTask.developableLandLabels[this.planet.statRatings.developableLand]);
        label.setText(stringBuilder.toString());

        label = this.waterLabel;
        stringBuilder = new StringBuilder();
        UiHelpers.appendStringResource(activity.activity, R.string.ui_survey_result_liquidwater, stringBuilder, " ");
        stringBuilder.append(SurveyTask.liquidWaterLabels[this.planet.statRatings.liquidWater]);
        label.setText(stringBuilder.toString());

        label = this.soilLabel;
        stringBuilder = new StringBuilder();
        UiHelpers.appendStringResource(activity.activity, R.string.ui_survey_result_soilpotential, stringBuilder, " ");
        stringBuilder.append(SurveyTask.soilPotentialLabels[this.planet.statRatings.soilPotential]);
        label.setText(stringBuilder.toString());

        label = this.resourcesLabel;
        stringBuilder = new StringBuilder();
        UiHelpers.appendStringResource(activity.activity, R.string.ui_survey_result_naturalresources, stringBuilder, " ");
        stringBuilder.append(SurveyTask.naturalResourcesLabels[this.planet.statRatings.naturalResources]);
        label.setText(stringBuilder.toString());

        label = this.survivabilityLabel;
        stringBuilder = new StringBuilder();
        UiHelpers.appendStringResource(activity.activity, R.string.ui_survey_result_humansurvivability, stringBuilder, " ");
        stringBuilder.append(SurveyTask.humanSurvivabilityLabels[this.planet.statRatings.humanSurvivability]);
        label.setText(stringBuilder.toString());
    }

    @Override
    public final float getProgress() {
        // Reports the survivability label's y, which getFloatValue shifts along with the
        // other labels.
        return this.survivabilityLabel.positionY;
    }

    /**
     * The ten labels are toggled together; the sprites list is not touched.
     */
    @Override
    public final void setVisible(boolean visible) {
        this.headerLabel.visible = visible;
        this.planetLabel.visible = visible;
        this.typeLabel.visible = visible;
        this.classificationLabel.visible = visible;
        this.developableLabel.visible = visible;
        this.waterLabel.visible = visible;
        this.soilLabel.visible = visible;
        this.resourcesLabel.visible = visible;
        this.sizeLabel.visible = visible;
        this.survivabilityLabel.visible = visible;
    }

    /**
     * Holds the nodes that onTime advances each tick.
     */
    public ArrayList sprites;

    public TextSprite headerLabel;

    /**
     * Its text is replaced by getFloatValue, and its params must be a TextLabel, which is used for
     * measuring.
     */
    public TextSprite planetLabel;

    /**
     * getFloatValue moves this label, but setTarget leaves its text alone.
     */
    public TextSprite typeLabel;

    public TextSprite classificationLabel;

    public TextSprite sizeLabel;

    public TextSprite developableLabel;

    public TextSprite waterLabel;

    public TextSprite soilLabel;

    public TextSprite resourcesLabel;

    public TextSprite survivabilityLabel;

    /**
     * Source of the ratings read by setTarget; it must be set first.
     */
    public Planet planet;
}

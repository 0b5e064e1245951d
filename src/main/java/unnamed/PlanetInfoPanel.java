/*
 * Shows a weapon's statistics for a shop item as a column of text labels. setTarget looks the
 * weapon up from the item's id, sorts homing turn rate and range into five shared value texts, and
 * writes numbers into the other labels. getFloatValue swaps valueLabel's text and moves the labels
 * laid out after it by the change in wrapped height. setVisible toggles every TextSprite field
 * together, onTime ticks the row sprites, and getProgress exposes extraLabel's y position.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class PlanetInfoPanel implements Indicator {
	public ArrayList rows;
	public TextSprite titleLabel;
	public TextSprite valueLabel;
	public TextSprite costLabel;
	public TextSprite sizeLabel;
	public TextSprite hullLabel;
	public TextSprite massLabel;
	public TextSprite shieldLabel;
	public TextSprite powerLabel;
	public TextSprite speedLabel;
	public TextSprite rangeLabel;
	public TextSprite ammoLabel;
	public TextSprite tierLabel;
	public TextSprite armourLabel;
	public TextSprite energyLabel;
	public TextSprite sensorLabel;
	public TextSprite evasionLabel;
	public TextSprite priceLabel;
	public TextSprite statusLabel;
	public TextSprite rankLabel;
	public TextSprite extraLabel;
	public String[] valueTexts;
	public String[] labelTexts;

	@Override
	public void setVisible(boolean visible) {
		titleLabel.visible = visible;
		valueLabel.visible = visible;
		costLabel.visible = visible;
		sizeLabel.visible = visible;
		hullLabel.visible = visible;
		massLabel.visible = visible;
		shieldLabel.visible = visible;
		powerLabel.visible = visible;
		speedLabel.visible = visible;
		rangeLabel.visible = visible;
		ammoLabel.visible = visible;
		tierLabel.visible = visible;
		armourLabel.visible = visible;
		energyLabel.visible = visible;
		sensorLabel.visible = visible;
		evasionLabel.visible = visible;
		priceLabel.visible = visible;
		statusLabel.visible = visible;
		rankLabel.visible = visible;
		extraLabel.visible = visible;
	}

	@Override
	public final float getFloatValue(String text) {
		// Both heights are measured with the same width, y and rotation, so only the text differs;
		// with a current height of 40 and a new one of 60, heightDifference is -20.
		float currentHeight = ((TextLabel)valueLabel.params).measureWrappedHeight(((TextLabel)valueLabel.params).text, GameController.resources.gameState.width, ((TextLabel)valueLabel.params).positionY, ((TextLabel)valueLabel.params).rotation);
		float textHeight = ((TextLabel)valueLabel.params).measureWrappedHeight(text, GameController.resources.gameState.width, ((TextLabel)valueLabel.params).positionY, ((TextLabel)valueLabel.params).rotation);
		float heightDifference = currentHeight - textHeight;
		// titleLabel and valueLabel keep their y; the other eighteen labels all move by the same
		// amount, so their spacing is preserved.
		valueLabel.setText(text);
		costLabel.positionY += heightDifference;
		sizeLabel.positionY += heightDifference;
		hullLabel.positionY += heightDifference;
		massLabel.positionY += heightDifference;
		shieldLabel.positionY += heightDifference;
		powerLabel.positionY += heightDifference;
		speedLabel.positionY += heightDifference;
		rangeLabel.positionY += heightDifference;
		ammoLabel.positionY += heightDifference;
		tierLabel.positionY += heightDifference;
		armourLabel.positionY += heightDifference;
		energyLabel.positionY += heightDifference;
		priceLabel.positionY += heightDifference;
		statusLabel.positionY += heightDifference;
		rankLabel.positionY += heightDifference;
		extraLabel.positionY += heightDifference;
		evasionLabel.positionY += heightDifference;
		sensorLabel.positionY += heightDifference;
		// Returns the same amount the labels were shifted by, so a caller can move further content
		// in step.
		return heightDifference;
	}

	@Override
	public final void setTarget(ShopItem shopItem) {
		// Weapon entries are indexed from shop id 20, so an id of 23 reads weaponTable[3]; an id
		// below 20 gives a negative index.
		int index = shopItem.id - 20;
		UnitStats weaponSpec = ShipCatalog.weaponTable[index];
		String speedText = "-";
		TorpedoSpec torpedoSpec = weaponSpec.torpedo;
		// weaponSpec.torpedo is read here without a null check, so the weapon must have one; a
		// non-homing torpedo keeps "-".
		if (torpedoSpec.homing) {
			// Turn rate is bucketed from highest to lowest: above 60 gives valueTexts[0], above 40
			// gives [1], above 25 gives [2], 20 or more gives [3], any other nonzero rate gives
			// [4], and 0 keeps "-"; for example 30 lands in [2].
			if (torpedoSpec.turnRate > 60.0f) {
				speedText = valueTexts[0];
			} else {
				if (torpedoSpec.turnRate > 40.0f) {
					speedText = valueTexts[1];
				} else {
					if (torpedoSpec.turnRate > 25.0f) {
						speedText = valueTexts[2];
					} else {
						if (torpedoSpec.turnRate >= 20.0f) {
							speedText = valueTexts[3];
						} else {
							if (torpedoSpec.turnRate != 0.0f) {
								speedText = valueTexts[4];
							}
						}
					}
				}
			}
		}
		String rangeText;
		// The range is truncated before bucketing, so 500.9 becomes 500 and counts as [0]; 1200
		// lands in [2] and anything above 2200 in [4].
		int range = (int) weaponSpec.getRange();
		if (range <= 500) {
			rangeText = valueTexts[0];
		} else {
			if (range <= 1000) {
				rangeText = valueTexts[1];
			} else {
				if (range <= 1500) {
					rangeText = valueTexts[2];
				} else {
					if (range <= 2200) {
						rangeText = valueTexts[3];
					} else {
						rangeText = valueTexts[4];
					}
				}
			}
		}
		// labelTexts[0] is shown for homing torpedoes and labelTexts[1] otherwise.
		sizeLabel.setText(labelTexts[torpedoSpec.homing ? 0 : 1]);
		massLabel.setText(speedText);
		powerLabel.setText(rangeText);
		UiHelpers.appendAndSetText(new StringBuilder(""), (int) weaponSpec.getPower(), rangeLabel);
		UiHelpers.appendAndSetText(new StringBuilder(""), (int) weaponSpec.getPower(), tierLabel);
		// The shown number comes from the first non-null source: drawState.velY, then
		// torpedo.damage, else 0, truncated to an int.
		UiHelpers.appendAndSetText(new StringBuilder(""), (int)(weaponSpec.drawState != null ? weaponSpec.drawState.velY : weaponSpec.torpedo != null ? weaponSpec.torpedo.damage : 0.0f), energyLabel);
		// Same fallback order for this label: drawState.speed, then torpedo.speed, then
		// weapon.drain, else 0.
		UiHelpers.appendAndSetText(new StringBuilder(""), (int)(weaponSpec.drawState != null ? weaponSpec.drawState.speed : weaponSpec.torpedo != null ? weaponSpec.torpedo.speed : weaponSpec.weapon != null ? weaponSpec.weapon.drain : 0.0f), evasionLabel);
		// Formatted to two decimals, so 3.14159 shows as 3.14; String.format uses the default
		// locale, which may use a comma.
		statusLabel.setText(String.format("%.2f", weaponSpec.getSpeed()));
		extraLabel.setText(GameController.resources.activity.getString(R.string.ui_planet_xtons, shopItem.mass));
	}

	@Override
	public final float getProgress() {
		return extraLabel.positionY;
	}

	@Override
	public void onTime(long elapsedTime) {
		// rows must hold only SpriteNode objects, since each entry is cast before being ticked.
		for (int i = 0; i < rows.size(); ++i) {
			((SpriteNode)rows.get(i)).onTime(elapsedTime);
		}
	}
}

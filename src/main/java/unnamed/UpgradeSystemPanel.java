/*
 * A six-slot upgrade panel for one SectorInfo, where two buttons spend credits to raise the
 * sector's name.level or name.cost and a third opens a trade-route screen. refreshUpgrades derives
 * the free-slot count from those counters and name.entries, then rewrites the credits and slot
 * labels, the slot icons, and each button's enabled state and marker. update ticks every icon and
 * button, applies any button that reports active, and calls refreshUpgrades after a purchase so
 * the display follows the new counts.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class UpgradeSystemPanel extends ChoicePanel {
    public ArrayList ownedIcons;
    public TextSprite slotCountLabel;
    public TextSprite creditsLabel;
    public int freeSlots;
    /**
     * Needs at least six icons, because refreshUpgrades always reads indexes 0 to 5.
     */
    public ArrayList slotIcons;
    public TouchSlider[] upgradeButtons;
    public TextSprite[] costLabels;
    public TextSprite[] affordMarkers;
    public SectorInfo gameState;
    public GalacticGameScene world;
    public float rightEdge;
    public float topEdge;
    public SpriteNode highlighted;
    public int pendingUpgrades;

    @Override
    public final void update(long time) {
        ArrayList slotIcons = this.slotIcons;
        ArrayList ownedIcons = this.ownedIcons;
        SectorInfo info = this.gameState;
        GalacticGameScene world = this.world;
        TouchSlider[] upgradeButtons = this.upgradeButtons;
        super.update(time);
        for (int i = 0; i < ownedIcons.size(); i++) {
            ((SpriteNode) ownedIcons.get(i)).onTime(time);
        }
        for (int i = 0; i < slotIcons.size(); i++) {
            ((SpriteNode) slotIcons.get(i)).onTime(time);
        }
        for (int i = 0; i < upgradeButtons.length; i++) {
            upgradeButtons[i].onTime(time);
        }
        // Button 0 costs 50000 plus 75000 per earlier purchase, so it costs 50000 at name.level 0
        // and 200000 at 2. The counter rises after the charge.
        if (upgradeButtons[0].isActive()) {
            int slotUpgradeCost = 50000 + (info.name.level * 75000);
            world.gameState.credits -= slotUpgradeCost;
            info.name.level++;
            info.flagged = true;
            // Recomputes labels and button states so the new credits and counts show at once.
            refreshUpgrades();
        }
        // Button 1 always costs 50000 and raises name.cost by one.
        if (upgradeButtons[1].isActive()) {
            world.gameState.credits -= 50000;
            info.name.cost++;
            info.flagged = true;
            refreshUpgrades();
        }
        // Button 2 spends no credits here and pushes a TradeRouteScreen bound to this world and
        // sector through saveData.pushState.
        if (upgradeButtons[2].isActive()) {
            TradeRouteScreen tradeRouteScreen = new TradeRouteScreen();
            tradeRouteScreen.sprites = new ArrayList();
            tradeRouteScreen.game = world;
            tradeRouteScreen.planet = info;
            GameController.resources.saveData.pushState(tradeRouteScreen);
        }
    }

    /**
     * Reads credits and the three sector counters, then rewrites every label, icon and button
     * state, so call it after any change to them.
     */
    public final void refreshUpgrades() {
        TextSprite[] textSpriteArr = this.costLabels;
        TextSprite[] textSpriteArr2 = this.affordMarkers;
        TouchSlider[] touchSliderArr = this.upgradeButtons;
        ArrayList arrayList = this.slotIcons;
        SectorInfo info = this.gameState;
        // Free slots out of six: with 1 entry, level 1 and cost 2, 6 − (1 + 1) − 2 = 2. When it
        // reaches zero, every button below is disabled.
        int size = (6 - (info.name.entries.size() + info.name.level)) - info.name.cost;
        GameContext context = GameController.resources;
        String string = context.activity.getString(R.string.ui_planet_available_credits, GameUtil.formatMoney(this.world.gameState.credits));
        TextSprite textSprite = this.creditsLabel;
        textSprite.setText(string);
        // Width is estimated as textSize times character count, so with textSize 10 and 20
        // characters the label starts 200 units left of rightEdge.
        float length = textSprite.textSize * string.length();
        textSprite.positionX = this.rightEdge - length;
        this.slotCountLabel.setText(context.activity.getResources().getQuantityString(R.plurals.ui_status_command_upgradesystempopup_numslots, size, Integer.valueOf(size)));
        // Slots are laid out in order: name.level slots with tile 7, then name.cost slots with
        // tile 9, then one per entry with tile 8, then the free slots with tile 10 at half alpha.
        for (int i = 0; i < info.name.level; i++) {
            SpriteNode spriteNode = (SpriteNode) arrayList.get(i);
            float[] fArr = new float[12];
            GameUtil.fillTileUvsRows(7, 256, 64, fArr);
            spriteNode.setTransform(fArr);
            spriteNode.alpha = 1.0f;
        }
        for (int i2 = info.name.level; i2 < info.name.level + info.name.cost; i2++) {
            SpriteNode spriteNode2 = (SpriteNode) arrayList.get(i2);
            float[] fArr2 = new float[12];
            GameUtil.fillTileUvsRows(9, 256, 64, fArr2);
            spriteNode2.setTransform(fArr2);
            spriteNode2.alpha = 1.0f;
        }
        for (int i3 = info.name.level + info.name.cost; i3 < info.name.level + info.name.cost + info.name.entries.size(); i3++) {
            SpriteNode spriteNode3 = (SpriteNode) arrayList.get(i3);
            float[] fArr3 = new float[12];
            GameUtil.fillTileUvsRows(8, 256, 64, fArr3);
            spriteNode3.setTransform(fArr3);
            spriteNode3.alpha = 1.0f;
        }
        for (int size2 = info.name.level + info.name.cost + info.name.entries.size(); size2 < 6; size2++) {
            SpriteNode spriteNode4 = (SpriteNode) arrayList.get(size2);
            float[] fArr4 = new float[12];
            GameUtil.fillTileUvsRows(10, 256, 64, fArr4);
            spriteNode4.setTransform(fArr4);
            spriteNode4.alpha = 0.5f;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context.activity.getString(R.string.ui_planet_tradecentre_cost)).append(' ');
        int i5 = 50000 + (info.name.level * 75000);
        String formatMoney = GameUtil.formatMoney(i5);
        if (this.world.gameState.credits < i5) {
            // Unaffordable prices are wrapped in ® characters before they are set on the label.
            formatMoney = "®" + formatMoney + "®";
        }
        // A button is enabled and its marker shown only when its price is affordable and a free
        // slot remains.
        touchSliderArr[0].enabled = this.world.gameState.credits >= i5 && size > 0;
        textSpriteArr2[0].visible = this.world.gameState.credits >= 50000 + (info.name.level * 75000) && size > 0;
        textSpriteArr[0].setText(sb.toString() + formatMoney);
        String formatMoney2 = GameUtil.formatMoney(50000);
        if (this.world.gameState.credits < 50000) {
            formatMoney2 = "®" + formatMoney2 + "®";
        }
        touchSliderArr[1].enabled = this.world.gameState.credits >= 50000 && size > 0;
        textSpriteArr2[1].visible = this.world.gameState.credits >= 50000 && size > 0;
        textSpriteArr[1].setText(sb.toString() + formatMoney2);
        StringBuilder sb2 = new StringBuilder();
        // Button 2's label is 35000 followed by the literal text "+ FTL #", and the button is
        // gated on 35000 credits.
        sb2.append(GameUtil.formatMoney(35000)).append(' ').append('+').append(' ').append("FTL").append(' ').append('#');
        String upperCase = sb2.toString();
        if (this.world.gameState.credits < 35000) {
            upperCase = "®" + upperCase + "®";
        }
        touchSliderArr[2].enabled = this.world.gameState.credits >= 35000 && size > 0;
        textSpriteArr2[2].visible = this.world.gameState.credits >= 35000 && size > 0;
        textSpriteArr[2].setText(sb.toString() + upperCase);
    }

    /**
     * Only forwards its arguments to ChoicePanel, and every field used by update and
     * refreshUpgrades stays unset until it is assigned from outside.
     */
    public UpgradeSystemPanel(float f, float f2, DialogMessage dialogMessage, float f3) {
        super(f, f2, dialogMessage, f3);
    }
}

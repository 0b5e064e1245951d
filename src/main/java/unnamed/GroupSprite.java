/*
 * Runs the ChoicePanel update and then hands the same elapsed time to each sprite in members, so
 * members must be set before the first update.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Animated sprite that also advances a list of member sprites.
 */


public final class GroupSprite extends ChoicePanel {
  public ArrayList members;
  public GalacticGameScene owner;
  public int index;
  public SpriteNode anchor;
  public int state;
	public GroupSprite(float x, float y, DialogMessage entry, float alpha) {
		super(x, y, entry,alpha);
    
	}
  
	@Override
	public final void update(long dt) { //millis
    // The list is read before super.update, so a list swapped in during that call is not the one
    // iterated this frame.
    ArrayList sprites = members;
    super.update(dt);
		for (int i =0;i<sprites.size();i++) {
      SpriteNode s = (SpriteNode)(sprites.get(i));
      s.onTime(dt);
    }
	}
}

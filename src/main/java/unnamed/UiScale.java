/*
 * Holds screen metrics and derives UI scale factors and four text sizes from them; computeScale
 * must run after the screen and dpi fields are set.
 */
package unnamed;

import android.content.SharedPreferences;

public final class UiScale {
    public double diagonal;
    public float dpiX;
    public float dpiY;
    public double screenHeight;
    public double screenWidth;
    public float scaleX;
    public float scaleY;
    public int smallText;
    public int mediumText;
    public int largeText;
    public int xlargeText;

    public final void computeScale() {
        SharedPreferences preferences = GameController.preferences;
        int i = 0;
        if (preferences != null) {
            i = preferences.getInt("SettingLargerUI2", 0);
        }
        // Scale is the screen size divided by dpi, raised by 15% from a dpiX of 6.5 and by another
        // 25% from 9; a dpiX of 9 therefore gives 1.15*1.25 = 1.4375 times.
        this.scaleX = (float) (this.screenWidth / ((double) this.dpiX));
        this.scaleY = (float) (this.screenHeight / ((double) this.dpiY));
        if (this.dpiX >= 6.5f) {
            this.scaleX *= 1.15f;
            this.scaleY *= 1.15f;
        } else if (this.dpiX >= 8.0f) {
            this.scaleX *= 1.25f;
            this.scaleY *= 1.25f;
        }
        if (this.dpiX >= 9.0f) {
            this.scaleX *= 1.25f;
            this.scaleY *= 1.25f;
        }
        // SettingLargerUI2, read as 0 when there are no preferences, adds 10% at 1, or at 2 adds
        // 30% when dpiX is at least 8 and 22% otherwise.
        if (i == 1) {
            this.scaleX *= 1.1f;
            this.scaleY *= 1.1f;
        } else if (i == 2) {
            float f = this.scaleX;
            if (this.dpiX >= 8.0f) {
                this.scaleX = f * 1.3f;
                this.scaleY *= 1.3f;
            } else {
                this.scaleX = f * 1.22f;
                this.scaleY *= 1.22f;
            }
        }
        // Text sizes follow scaleX only: a scaleX of 1000 gives 29, 32, 36 and 43.
        this.smallText = (int) (this.scaleX * 0.029462738f);
        this.mediumText = (int) (this.scaleX * 0.032928944f);
        this.largeText = (int) (this.scaleX * 0.036395147f);
        this.xlargeText = (int) (this.scaleX * 0.043327555f);
    }
}

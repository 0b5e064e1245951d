/*
 * Callback taking an ArtifactDialog; the story steps implement it and pass themselves to
 * tutorialOverlay.show.
 */
package unnamed;

public interface ResponseListener {
    void onResponse(ArtifactDialog dialog);
}

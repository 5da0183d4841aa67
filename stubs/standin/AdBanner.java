package standin;

/**
 * Stand-in for the ad banner, an ad service that can't be had here. It keeps whether the banner
 * is shown and prints each change.
 */
public class AdBanner {
    public boolean shown;

    public void show() {
        shown = true;
        System.out.println("ad banner: shown");
    }

    public void hide() {
        shown = false;
        System.out.println("ad banner: hidden");
    }
}

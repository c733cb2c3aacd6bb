// Stand-in for Google Mobile Ads' internal ad-click listener (read by CytaRioUtils.openAdOverlay): not rebuilt.
package adclick;

public interface AdClickCallback {
    void onAdClicked();
}

// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent): not rebuilt; the stand-in
// native ads carry text only, so no media content is ever handed out.
package com.google.android.gms.ads;

public interface MediaContent {
}

// Stand-in for Google Mobile Ads' internal overlay description (AdOverlayInfoParcel, read by
// CytaRioUtils.openAdOverlay): not rebuilt; only the fields that method reads, under the names it uses.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adclick.AdClickCallback;
import adlaunch.AdResponse;
import common.EventEmitter;

public final class AdOverlayInfoParcel implements Parcelable {
    /** Launch description of the ad's click target. */
    public final AdResponse a;
    /** Click listener of the ad. */
    public final AdClickCallback b;
    /** Overlay listener; null when the overlay has none. */
    public final Object c;
    /** The ad's host, which knows the activity showing it. */
    public final Host d;
    /** Listener handed on to the launch of the click target. */
    public final Object C;
    /** Overlay type (4 = launch the click target directly). */
    public final int E;
    /** Version information of the ads client. */
    public final VersionInfo G;
    /** Emitter told when the click target is opened. */
    public final EventEmitter S;

    public AdOverlayInfoParcel(AdResponse a, AdClickCallback b, Object c, Host d, Object C, int E, VersionInfo G, EventEmitter S) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.C = C;
        this.E = E;
        this.G = G;
        this.S = S;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(E);
        dest.writeInt(G.d ? 1 : 0);
    }

    public interface Host {
        /** The activity the ad is shown in, or null. */
        Activity g();
    }

    public static final class VersionInfo {
        /** Whether the overlay runs from the client jar. */
        public final boolean d;

        public VersionInfo(boolean d) {
            this.d = d;
        }
    }
}

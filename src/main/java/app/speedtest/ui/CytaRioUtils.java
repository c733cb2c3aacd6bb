/*
 * Groups static helpers that screens call directly, plus one shared instance that serves as a
 * component provider and hook. setDelayText and setFlagImage style a TextView or ImageView from a
 * delay value or a country code. loadConfig decodes a Base64 profile asset, parses it, keeps it in
 * the static config field, and registers and saves it through the Manager singleton. transform
 * copies a wrapped loader's byte buffer into a byte-array resource. openAdOverlay either launches
 * an ad target directly or starts the ads overlay activity with the parcel attached.
 */
package app.speedtest.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.cytario.space.fast.R;
import com.soltavan.vpnssb.core.ConfigParser;

import ads.AdsComponents;

import adlaunch.AdResponse;
import adlaunch.AdHelper;

import util.AppLog;
import common.EventEmitter;

import adutil.ActivityStarter;

import resource.ResourceHolder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import flags.Components;

import checks.NullChecks;

import supplier.Hook;

import model.ServerProfile;

import manager.Manager;
import adclick.AdClickCallback;
import transcode.ComponentProvider;
import gif.Wrapper;
import options.LoadOptions;
import buffers.BufferUtils;
import bytes.ByteArrayResource;

public final class CytaRioUtils implements ComponentProvider, Hook {
    /**
     * Attribute ids for a rating bar; when passed to obtainStyledAttributes, each attribute is
     * read back at the index of its position here, so reordering must go together with those
     * indexes.
     */
    public static final int[] ratingBarAttrs = new int[]{R.attr.srb_clearRatingEnabled, R.attr.srb_clickable, R.attr.srb_drawableEmpty, R.attr.srb_drawableFilled, R.attr.srb_isIndicator, R.attr.srb_lastRawEmpty, R.attr.srb_minimumStars, R.attr.srb_numStars, R.attr.srb_rating, R.attr.srb_scrollable, R.attr.srb_starHeight, R.attr.srb_starPadding, R.attr.srb_starWidth, R.attr.srb_stepSize};
    /**
     * Single shared instance used where a ComponentProvider or Hook is needed; every other member
     * is static.
     */
    public static final CytaRioUtils INSTANCE = new CytaRioUtils();

    /**
     * Set by loadConfig right after conversion, so it keeps its previous value when parsing or
     * conversion throws.
     */
    public static ServerProfile config;

    /**
     * The profile loadConfig read last, or null before the first load.
     */
    public static ServerProfile getConfig() {
        return config;
    }

    /**
     * Throws IllegalArgumentException with s as its message when expression is false.
     */
    public static void checkArgument(String s, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(s);
        }
    }

    /**
     * Throws NullPointerException with a fixed message when obj is null, otherwise returns.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    public static final void setDelayText(TextView textView, float f) {
        NullChecks.checkNotNullParameter("textView", textView);
        // Truncates toward zero, then halves every value except exactly 1000, which is shown
        // unchanged; e.g. f = 250.7 gives 250 and then 125, while f = 1000 stays 1000.
        int i2 = (int) f;
        if (i2 != 1000) {
            i2 = (int) (f / 2);
        }
        Context context = textView.getContext();
        textView.setText(context.getString(R.string.delay_ssb, i2));
        // Colour bands on the shown value: 1 to 100 uses ssb_delay_0, 101 to 300 uses ssb_delay_1,
        // and anything else uses ssb_delay_2, including 0, negatives and the unhalved 1000. For
        // example, 125 falls in the middle band, and this initial value is always replaced by the
        // branches below.
        int i3 = R.color.ssb_delay_1;
        if (i2 >= 1 && i2 < 101) {
            i3 = R.color.ssb_delay_0;
        } else if (101 <= i2 && i2 < 301) {
            i3 = R.color.ssb_delay_1;
        } else {
            i3 = R.color.ssb_delay_2;
        }
        int color;
        // Context.getColor exists from API 23; older releases fall back to Resources.getColor,
        // which takes no theme.
        if (Build.VERSION.SDK_INT >= 23) {
            Context context2 = textView.getContext();
            color = context2.getColor(i3);
        } else {
            Resources resources = textView.getContext().getResources();
            color = resources.getColor(i3);
        }
        textView.setTextColor(color);
    }

    public static ServerProfile loadConfig(Context context) throws ConfigParser.ConfigParseError, IOException {
        NullChecks.checkNotNullParameter("context", context);
        // The asset holds the profile as Base64 text; it is read whole into memory and decoded
        // with the default flags before parsing.
        InputStream inputStream2 = context.getAssets().open("spaceCytaRio.ovpn");
        NullChecks.checkNotNullExpressionValue("context.assets.open(cfg)", inputStream2);
        byte[] bytes = Base64.decode(ByteStreamsKt.readBytes(inputStream2), Base64.DEFAULT);
        NullChecks.checkNotNullExpressionValue("ss", bytes);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Throwable streamError = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(byteArrayInputStream);
            Throwable readerError = null;
            try {
                ConfigParser configParser = new ConfigParser();
                // A ConfigParseError or IOException from parsing or conversion propagates after
                // both streams are closed.
                configParser.parseConfig(inputStreamReader);
                ServerProfile vpnService = configParser.convertProfile();
                CytaRioUtils.config = vpnService;
                Manager mVar;
                // The Manager singleton is created lazily under the class lock, and loadProfiles
                // runs only on creation, so previously saved profiles are in place before the new
                // one is added.
                synchronized (Manager.class) {
                    if (Manager.instance == null) {
                        Manager.instance = new Manager();
                        Manager.instance.loadProfiles(context);
                    }
                    mVar = Manager.instance;
                }
                // Locks the manager while adding the profile keyed by its name as a string; a null
                // name makes toString throw before anything is stored.
                synchronized (mVar) {
                    mVar.connections.put(vpnService.name.toString(), vpnService);
                }
                // Persists the profile itself first, then the manager's profile list that now
                // includes it.
                Manager.saveProfile(context, vpnService);
                mVar.saveProfileList(context);
                return vpnService;
            } catch (Throwable th) {
                readerError = th;
                throw th;
            } finally {
                // The reader is closed before the underlying stream, together with any
                // error thrown in the body.
                CloseableKt.closeFinally(inputStreamReader, readerError);
            }
        } catch (Throwable th2) {
            // Any failure, including one rethrown from the inner block, is recorded so
            // closeFinally can attach a close error to it as suppressed instead of masking it.
            streamError = th2;
            throw th2;
        } finally {
            CloseableKt.closeFinally(byteArrayInputStream, streamError);
        }
    }

    @Override // supplier.Hook
    public Object getComponent() {
        // Returns whatever build produces from the shared Components instance, called anew on
        // every request.
        return Components.INSTANCE.getInstance().build();
    }

    public static final void setFlagImage(ImageView view, String str) {
        NullChecks.checkNotNullParameter("view", view);
        // Country codes are upper-cased with Locale.ROOT so the asset name does not depend on the
        // device locale; e.g. "de" loads ssb_guoqi/DE.webp.
        if (str != null) {
            String strC = "ssb_guoqi/" + str.toUpperCase(Locale.ROOT) + ".webp";
            Context context = view.getContext();
            NullChecks.checkNotNullExpressionValue("view.context", context);
            Bitmap bitmapC0 = AppLog.loadBitmap(context, strC);
            view.setImageBitmap(bitmapC0);
            return;
        }

        // A null code falls back to the US image.
        Context context2 = view.getContext();
        NullChecks.checkNotNullExpressionValue("view.context", context2);
        Bitmap bitmapC02 = AppLog.loadBitmap(context2, "ssb_guoqi/US.webp");
        view.setImageBitmap(bitmapC02);
    }


    @Override // transcode.ComponentProvider
    public ResourceHolder transform(ResourceHolder resource, LoadOptions options) {
        // Takes a read-only view of the source buffer held by the wrapped object; the resource
        // must hold a Wrapper or the cast throws ClassCastException.
        final ByteBuffer byteBufferA = ((Wrapper) resource.get()).state.loader.source.getBuffer().asReadOnlyBuffer();
        AtomicReference bufferRef = BufferUtils.BUFFER_REF;
        BufferUtils.Slice slice;
        // The backing array is reused only when the buffer is writable, array-backed and spans the
        // whole array from offset 0; otherwise the bytes are copied.
        if (!byteBufferA.isReadOnly() && byteBufferA.hasArray()) {
            slice = new BufferUtils.Slice(byteBufferA.array(), byteBufferA.arrayOffset(), byteBufferA.limit());
        } else {
            slice = null;
        }
        byte[] bArr;
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            bArr = byteBufferA.array();
        } else {
            // Copies from position 0 up to the limit into a new array, whatever the buffer's
            // current position; a limit of 4096 yields a 4096-byte array. The Buffer cast binds
            // position to Buffer's own method rather than the covariant ByteBuffer override of
            // newer Java.
            ByteBuffer readOnlyBuffer = byteBufferA.asReadOnlyBuffer();
            bArr = new byte[readOnlyBuffer.limit()];
            ((Buffer) readOnlyBuffer).position(0);
            readOnlyBuffer.get(bArr);
        }
        return new ByteArrayResource(bArr);
    }


    public static final void openAdOverlay(Context context, AdOverlayInfoParcel _AdOverlayInfoParcel, boolean z) {
        // Only when E is 4 and c is null is the target launched directly, after the click callback
        // and event emitter are notified if present; every other parcel goes to the overlay
        // activity.
        if (_AdOverlayInfoParcel.E == 4 && _AdOverlayInfoParcel.c == null) {
            AdClickCallback adListener = _AdOverlayInfoParcel.b;
            if (adListener != null) {
                adListener.onAdClicked();
            }
            EventEmitter eventEmitter = _AdOverlayInfoParcel.S;
            if (eventEmitter != null) {
                eventEmitter.emit();
            }
            Activity activity = _AdOverlayInfoParcel.d.g();
            AdResponse launchInfo = _AdOverlayInfoParcel.a;
            // The activity from d is used only when the response asks to launch from an activity
            // and one is available; otherwise the given context is used. A null response passes
            // null as both launch info and target.
            Context launchContext = launchInfo != null && launchInfo.launchFromActivity && activity != null ? activity : context;
            AdHelper adHelper = AdsComponents.instance.adHelper;
            AdHelper.launch(launchContext, launchInfo, _AdOverlayInfoParcel.C, launchInfo != null ? launchInfo.target : null);
        } else {
            Intent intent = new Intent();
            // Explicit intent by class name; the parcel travels inside a one-entry Bundle stored
            // under the same key as the extra.
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", _AdOverlayInfoParcel.G.d);
            intent.putExtra("shouldCallOnOverlayOpened", z);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", _AdOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ActivityStarter activityStarter = AdsComponents.instance.activityStarter;
            ActivityStarter.startActivity(context, intent);
        }
    }
}

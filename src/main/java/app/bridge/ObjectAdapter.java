/*
 * Wraps a single delegate object with an int type tag and implements many unrelated callback and
 * helper interfaces, each method casting the delegate to the one type it expects. The caller must
 * pair each method with an adapter built around the matching delegate; a mismatch fails with
 * ClassCastException only when that method runs. The members cover content-info accessors, a
 * network cache of files named from URLs, session start and timeout handling, menu and ad
 * callbacks, consent and billing results, and JSON request-body writing. The cache helpers share
 * one directory and one naming scheme.
 */
package app.bridge;

import H3.g_2;

import J3.Permission;
import J3.i_2;

import P3.AdRouter;
import P3.w_2;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.B_2;
import androidx.appcompat.view.menu.k_2;
import androidx.appcompat.view.menu.m_2;
import androidx.appcompat.view.menu.v_2;
import androidx.appcompat.widget.y0_2;
import androidx.core.view.f_2;

import b9.y_2;
import b9.z_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.internal.ads.Dk;
import com.google.android.gms.internal.ads.EL;
import com.google.android.gms.internal.ads.Rk;
import com.google.android.gms.internal.ads.eL;
import com.google.android.gms.internal.ads.jH;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.qU;
import com.google.android.gms.internal.measurement.C2_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.zzjr;
import com.google.android.gms.internal.play_billing.f0_2;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import g3.l_2;

import i0.A_2;
import i0.r_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import q4.g0_2;

import x4.K2_2;
import x4.R3_2;
import x4.r2;
import x4.z2;

/**
 * The type tag is not checked by any interface method, so nothing stops a call on an adapter
 * holding a different delegate.
 */
public final class ObjectAdapter
        implements D6.a_2,
        Rk,
        Permission,
        eL,
        v_2,
        y0_2,
        f_2,
        y_2,
        i.a_2,
        f0_2,
        PAGNativeAdInteractionListener,
        r_2,
        UserMessagingPlatform.OnConsentFormLoadFailureListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Every method reinterprets this field with its own cast, so one adapter instance serves only
     * the methods that match what it was built around.
     */
    public final Object delegate;
    /**
     * Only toString reads this tag, and only value 12 changes its output.
     */
    public final int type;

    public ObjectAdapter(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Links the writer back to this adapter through its field a, so the two reference each other;
     * a null writer throws NullPointerException with the message "output".
     */
    public ObjectAdapter(V2_2 output) {
        this.type = 18;
        Charset charset = m3_2.a;
        if (output != null) {
            this.delegate = output;
            output.a = this;
        } else {
            throw new NullPointerException("output");
        }
    }

    public ObjectAdapter(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.type = 8;
        // API level decides the wrapper: 25 and above use one class, lower levels fall back to the
        // other with an extra argument of 10.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new Y.f_2(uri, clipDescription, linkUri);
            return;
        }
        this.delegate = new AdRouter(uri, clipDescription, linkUri, 10);
    }

    public ObjectAdapter(ContentInfo contentInfo) {
        this.type = 12;
        // The getClass call throws NullPointerException on a null argument before anything is
        // stored.
        contentInfo.getClass();
        this.delegate = (ContentInfo) contentInfo;
    }

    // Builds the cache file name from the URL; names that would be too long are replaced by their MD5 hex digest.
    public static String cacheFileName(String url, c_2 extension, boolean isTemp) {
        // The temp flag prefixes ".temp" to the extension's suffix, so temp and final names for
        // one URL never collide.
        String suffix = extension.a;
        if (isTemp) {
            suffix = ".temp".concat(suffix);
        }
        String sanitized = url.replaceAll("\\W+", "");
        // The allowed length shrinks as the suffix grows; a 5-character suffix leaves 237
        // characters for the sanitized URL.
        int maxLength = 242 - suffix.length();
        if (sanitized.length() > maxLength) {
            MessageDigest instance;
            try {
                instance = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException unused) {
                // Without MD5 the long name is simply truncated to the limit, so distinct long
                // URLs sharing a prefix can map to the same file.
                sanitized = sanitized.substring(0, maxLength);
                return A9.b_2.j("lottie_cache_", sanitized, suffix);
            }
            // The digest is taken over the sanitized text, not the raw URL, using the platform
            // default charset.
            byte[] digest = instance.digest(sanitized.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < digest.length; index++) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, with negative
                // bytes formatted unsigned, giving a 32-character name.
                sb.append(String.format("%02x", Byte.valueOf(digest[index])));
            }
            sanitized = sb.toString();
        }
        return A9.b_2.j("lottie_cache_", sanitized, suffix);
    }

    /**
     * Records the timestamp and starts a new session when the stored flag n is set, whether set by
     * this check or left set earlier.
     */
    public void handleSessionTimeout(long timeMillis) {
        R3_2 sessionTracker = (R3_2) this.delegate;
        sessionTracker.i();
        sessionTracker.s();
        // When p reports the time has passed, the flag n is raised, which startSession later
        // clears.
        if (sessionTracker.g().p(timeMillis)) {
            sessionTracker.g().n.a(true);
            ((K2_2) sessionTracker.b).k().u();
        }
        sessionTracker.g().r.b(timeMillis);
        if (sessionTracker.g().n.b()) {
            startSession(timeMillis);
        }
    }

    @Override
    public void B(Throwable error) {
        // Completes the future under its own monitor with the error message and code 5; a null
        // message is passed through as is.
        qU future = (pr) this.delegate;
        String message = error.getMessage();
        synchronized (future) {
            future.N0(new EL(message, 5));
        }
    }

    @Override
    public int d() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public int E() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public ContentInfo p() {
        return (ContentInfo) this.delegate;
    }

    /**
     * True only when service.b is empty and the logger accepts level 3; a non-empty b always
     * yields false.
     */
    public boolean isDebugLoggable() {
        K2_2 service = (K2_2) this.delegate;
        if (TextUtils.isEmpty(service.b)) {
            r2 logger = service.i;
            // The logger is passed through K2_2.f before its level is queried.
            K2_2.f(logger);
            if (logger.t(3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ClipData c() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public void onPublishFailure(i9.h_2 source, Object payload) {
    }

    @Override
    public boolean filterSpan(CharSequence charSequence, int start, int end, A_2 metadata) {
        // The delegate must be a String; the span text between start and end is compared to it
        // exactly.
        boolean equals = TextUtils.equals(charSequence.subSequence(start, end), (String) this.delegate);
        if (!equals) {
            // Returning true on a mismatch lets the caller keep scanning.
            return true;
        }
        // Keeps the low two bits and sets bit 4, so c = 1 becomes 5 and c = 7 stays 7; returning
        // false stops the scan.
        metadata.c = (metadata.c & 3) | 4;
        return false;
    }

    @Override
    public void e(Object result) {
        // Completes the future under its monitor with the result wrapped together with code 21.
        qU future = (pr) this.delegate;
        w_2 value = (w_2) result;
        synchronized (future) {
            future.N0(new jH(value, 21));
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public z_2 createMessageHandler(i9.h_2 source) {
        // Only a source whose b() is "b" gets a handler bound to this adapter; every other source
        // gets null.
        if ("b".equals(source.b())) {
            return new c9.f_2(this);
        }
        return null;
    }

    @Override
    public void onRouteChanged(i9.h_2 source, i9.d_2 route, i9.h_2 target) {
    }

    /**
     * Does nothing unless service.g() is true, so a session can stay pending across calls.
     */
    public void startSession(long timeMillis) {
        R3_2 sessionTracker = (R3_2) this.delegate;
        sessionTracker.i();
        K2_2 service = (K2_2) sessionTracker.b;
        if (service.g()) {
            sessionTracker.g().r.b(timeMillis);
            service.n.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            sessionTracker.D1().o.e(Long.valueOf(elapsedRealtime), "Session started, time");
            // Session id is whole seconds, e.g. timeMillis 5000 gives 5, and is stored, sent as
            // property "_sid" and put in the "_s" event.
            long sessionId = timeMillis / 1000;
            sessionTracker.k().s(timeMillis, Long.valueOf(sessionId), "auto", "_sid");
            sessionTracker.g().s.b(sessionId);
            // Clearing n here stops handleSessionTimeout from starting a second session for the
            // same timeout.
            sessionTracker.g().n.a(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            sessionTracker.k().y("auto", "_s", bundle, timeMillis);
            String referrer = sessionTracker.g().x.f();
            // The "_ssr" event is sent only when a non-empty value is stored in x.
            if (TextUtils.isEmpty(referrer)) {
                return;
            }
            Bundle referrerBundle = new Bundle();
            referrerBundle.putString("_ffr", referrer);
            sessionTracker.k().y("auto", "_ssr", referrerBundle, timeMillis);
        }
    }

    @Override
    public boolean f(Class cls) {
        // Only the first two array entries are consulted, so the array needs at least two
        // elements.
        for (int index = 0; index < 2; index++) {
            if (((f0_2[]) this.delegate)[index].f(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public m0_2 b(Class cls) {
        // Order gives priority: index 0 wins when both factories accept the class.
        for (int index = 0; index < 2; index++) {
            f0_2 factory = ((f0_2[]) this.delegate)[index];
            if (factory.f(cls)) {
                return factory.b(cls);
            }
        }
        // Reached when neither factory accepts the class.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    @Override
    public Object getDelegate() {
        // Returns the adapter itself, not the wrapped delegate field.
        return this;
    }

    @Override
    public void writeBody(JsonWriter jsonWriter) throws IOException {
        Object config = i_2.b;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.delegate;
        int length = body.length;
        // Flag 0 selects default Base64 output, which can contain line breaks.
        String encoded = Base64.encodeToString(body, 0);
        // Bodies under 10000 raw bytes are inlined; larger ones send only the MD5 of the Base64
        // text, and nothing when that digest is null.
        if (length < 10000) {
            jsonWriter.name("body").value(encoded);
        } else {
            String digest = J3.e_2.a(encoded, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        // The length written is the raw byte count, not the encoded length.
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        g0_2 consentManager = (g0_2) this.delegate;
        // Clears g under the lock object e so readers holding that lock see a consistent value.
        synchronized (consentManager.e) {
            consentManager.g = false;
        }
    }

    /**
     * Reports a load failure as a dismissal carrying the error, so the listener handles both
     * through one callback.
     */
    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        ((ConsentForm.OnConsentFormDismissedListener) this.delegate).onConsentFormDismissed(formError);
    }

    @Override
    public y_2 createSubscriber(i9.d_2 route, i9.h_2 source) {
        return null;
    }

    @Override
    public void onSubscribed(i9.h_2 source, n9.f_2 subscription) {
    }

    public void checkForeground() {
        R3_2 sessionTracker = (R3_2) this.delegate;
        sessionTracker.i();
        z2 storage = sessionTracker.g();
        K2_2 service = (K2_2) sessionTracker.b;
        service.n.getClass();
        // Uses wall-clock time, unlike the elapsed-realtime log in startSession.
        if (storage.p(System.currentTimeMillis())) {
            sessionTracker.g().n.a(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is IMPORTANCE_FOREGROUND; a background process keeps flag n set so a
            // later timeout check starts the session.
            if (runningAppProcessInfo.importance == 100) {
                sessionTracker.D1().o.f("Detected application was in foreground");
                service.n.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    public void writeMessage(int fieldNumber, Object obj, com.google.android.gms.internal.measurement.R3_2 schema) throws zzjr.zzb {
        C2_2 message = (C2_2) obj;
        V2_2 writer = (V2_2) this.delegate;
        // Brackets the message with two tags for the same field, wire types 3 then 4, the protobuf
        // start-group and end-group markers.
        writer.v(fieldNumber, 3);
        schema.h(message, writer.a);
        writer.v(fieldNumber, 4);
    }

    @Override
    public void onCloseMenu(k_2 menu, boolean allMenusAreClosing) {
        ((B_2) this.delegate).z(menu);
    }

    @Override
    public void onAdClicked() {
        // Click and show callbacks are silently dropped while no listener is set.
        L3.c_2 listener = ((l_2) this.delegate).w;
        if (listener != null) {
            listener.h();
        }
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdShowed() {
        L3.c_2 listener = ((l_2) this.delegate).w;
        if (listener != null) {
            listener.g();
        }
    }

    @Override
    public boolean q(k_2 menu) {
        // Returns true whether or not a window callback exists.
        Window.Callback callback = ((B_2) this.delegate).l.getCallback();
        if (callback == null) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.delegate;
        proxyBillingActivityV2.getClass();
        Intent intent = activityResult.b;
        // The billing response code is read from the result intent, which may be null.
        int responseCode = com.google.android.gms.internal.play_billing.r_2.a(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.y;
        if (resultReceiver != null) {
            // The receiver gets the response code and the intent's extras, or null extras when
            // there is no intent.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResult.a;
        // A result code other than -1 (RESULT_OK) or any non-zero response code is logged; the
        // activity finishes in every case.
        if (resultCode != -1 || responseCode != 0) {
            com.google.android.gms.internal.play_billing.r_2.d("ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public void j(k_2 menu, m_2 item) {
        androidx.appcompat.view.menu.e_2 menuPopup = (androidx.appcompat.view.menu.e_2) this.delegate;
        // A null token removes every pending callback, cancelling any earlier delayed task.
        menuPopup.f.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuPopup.h;
        int size = arrayList.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((androidx.appcompat.view.menu.d_2) arrayList.get(index)).b) {
                break;
            } else {
                index++;
            }
        }
        // If the menu is not in the list, nothing is posted.
        if (index != -1) {
            int nextIndex = index + 1;
            // The entry after the match, or null when the match is last: a match at index 1 of 3
            // yields index 2, and at index 2 yields null.
            androidx.appcompat.view.menu.d_2 nextInfo = nextIndex < arrayList.size() ? (androidx.appcompat.view.menu.d_2) arrayList.get(nextIndex) : null;
            K3.c_2 task = new K3.c_2(this, nextInfo, item, menu, 5, false);
            ((androidx.appcompat.view.menu.e_2) this.delegate).f.postAtTime(task, menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public void k(int code, String message, String detail, boolean flag) {
        // All four arguments are ignored; only a set listener is notified.
        Dk listener = ((g_2) this.delegate).d;
        if (listener == null) {
            return;
        }
        listener.a2();
    }

    @Override
    public void n(k_2 menu, m_2 item) {
        ((androidx.appcompat.view.menu.e_2) this.delegate).f.removeCallbacksAndMessages(menu);
    }

    public JSONObject getDeviceInfo(View view) {
        int modeType;
        UiModeManager uiModeManager = D4.FragmentTagUtils.a;
        int deviceState = 2;
        // The double test reduces to mode type 4, the television mode; every other mode keeps
        // state 2.
        if (uiModeManager != null && (modeType = uiModeManager.getCurrentModeType()) != 1 && modeType == 4) {
            deviceState = android.support.v4.media.session.k_2.a;
        }
        boolean noOutputDevice = false;
        // noOutputDevice becomes true only when the mapped state selects case 1.
        switch (O5.a_2.a[C.k_2.b(deviceState)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        JSONObject result = O5.b_2.a(0, 0, 0, 0);
        try {
            result.put("noOutputDevice", noOutputDevice);
            return result;
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
            return result;
        }
    }

    public Bundle createToolbarColorBundle() {
        Bundle bundle = new Bundle();
        Integer num = (Integer) this.delegate;
        // A null color yields an empty bundle.
        if (num != null) {
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
        }
        return bundle;
    }

    public File getCacheDir2() {
        L2.e_2 cacheProvider = (L2.e_2) this.delegate;
        cacheProvider.getClass();
        e_2 config = com.airbnb.lottie.d_2.a;
        File file = new File(((Context) cacheProvider.b).getCacheDir(), "lottie_network_cache");
        // A plain file occupying the directory name is deleted so the directory can be created;
        // the mkdirs result is not checked.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public File findCachedFile(String url) {
        // Formats are checked in the order JSON, ZIP, GZIP, so JSON wins when several exist; null
        // means nothing is cached.
        File file = new File(getCacheDir2(), cacheFileName(url, c_2.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getCacheDir2(), cacheFileName(url, c_2.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        File file3 = new File(getCacheDir2(), cacheFileName(url, c_2.GZIP, false));
        if (file3.exists()) {
            return file3;
        }
        return null;
    }

    public void postRefresh() {
        ((o_2) this.delegate).m.m.post(new z6.a_2(this, 20));
    }

    public File writeToCache(String url, InputStream inputStream, c_2 extension) throws IOException {
        // Writes under the temp name, which findCachedFile never looks for, so the returned file
        // is not found there under this name.
        String cacheFilename = cacheFileName(url, extension, true);
        File file = new File(getCacheDir2(), cacheFilename);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    // Copies in 1024-byte chunks until read returns -1.
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                // The nested finally blocks close the output and then the input, even when a read
                // or write throws.
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    @Override
    public String toString() {
        // Only tag 12 gets the ContentInfoCompat form; others use Object's default.
        switch (this.type) {
            case 12:
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            default:
                return super.toString();
        }
    }
}

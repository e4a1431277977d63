/*
 * An abstract holder that pairs an int tag with one untyped value, which each method casts to the
 * type it needs. The value may be a KotlinType receiver, a K2_2 session read through accessors, a
 * List, a Function0 that yields a LayoutState, or an object tested only for null before a bidi
 * check. Only a method that matches what was stored works; any other cast throws
 * ClassCastException. The KotlinType and K2_2 constructors fix the tag at 3 and 5, while the
 * two-argument constructor accepts any tag.
 */
package app.layout.gravity;

import U.f_2;
import U.g_2;

import Z3.m_2;

import android.content.Context;

import com.google.android.gms.internal.ads.MX;

import app.animation.LayoutState;
import v1.e_2;
import x4.H2_2;
import x4.K2_2;
import x4.R2_2;
import x4.r2;
import x4.r4_2;
import x4.z2;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Arrays;
import java.util.List;

public abstract class ValueHolder implements t9.d_2, e_2, R2_2 {
    /**
     * Read only by toString, where 4 means the value is printed as a list.
     */
    public final int type;
    public final Object value;

    // Slots 1 and 2 are null return values, any other slot is a null constructor argument.
    public static void throwNotNullViolation(int i) {
        // With i = 1 the message reads "@NotNull method
        // kotlin/reflect/.../AbstractReceiverValue.getType must not return null"; with i = 0 it
        // names parameter 'receiverType' of AbstractReceiverValue.<init>.
        String template = (i == 1 || i == 2) ? "@NotNull method %s.%s must not return null"
                : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        Object[] objArr = new Object[(i == 1 || i == 2) ? 2 : 3];
        if (i == 1 || i == 2) {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        } else {
            objArr[0] = "receiverType";
        }
        if (i == 1) {
            objArr[1] = "getType";
        } else if (i != 2) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        } else {
            objArr[1] = "getOriginal";
        }
        if (i != 1 && i != 2) {
            objArr[2] = "<init>";
        }
        String format = String.format(template, objArr);
        // A null return becomes IllegalStateException, and a null argument becomes
        // IllegalArgumentException.
        RuntimeException exception = (i == 1 || i == 2) ? new IllegalStateException(format) : new IllegalArgumentException(format);
        throw exception;
    }

    @Override
    public Context zza() {
        // zza, C1 and b read fields of K2_2 directly, with no preceding call.
        return ((K2_2) this.value).a;
    }

    @Override
    public MX C1() {
        return ((K2_2) this.value).f;
    }

    @Override
    public r2 D1() {
        K2_2 adsSession = (K2_2) this.value;
        // The field goes through K2_2.f before it is returned; H1 and refresh do the same for j.
        K2_2.f(adsSession.i);
        return adsSession.i;
    }

    public r4_2 getAdLoader() {
        K2_2 adsSession = (K2_2) this.value;
        // getAdLoader and getAdHandler apply K2_2.c, not f, to l and h before returning them.
        K2_2.c(adsSession.l);
        return adsSession.l;
    }

    public z2 getAdHandler() {
        K2_2 adsSession = (K2_2) this.value;
        K2_2.c(adsSession.h);
        return adsSession.h;
    }

    @Override
    public i4.c_2 b() {
        return ((K2_2) this.value).n;
    }

    @Override
    public H2_2 H1() {
        K2_2 adsSession = (K2_2) this.value;
        K2_2.f(adsSession.j);
        return adsSession.j;
    }

    public void refresh() {
        K2_2 adsSession = (K2_2) this.value;
        K2_2.f(adsSession.j);
        adsSession.j.i();
    }

    public abstract boolean isRtl();

    // Decides by the first strong directional character; falls back to isRtl() when none is found.
    public boolean resolveRtl(CharSequence charSequence, int i) {
        // i is a prefix length and must lie between 0 and the sequence length.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        // A null value skips scanning and defers to the subclass.
        if (((f_2.a_2) this.value) == null) {
            return isRtl();
        }
        int iHandledBidi = 2;
        // State 2 means undecided; the loop ends at the first character that sets 0
        // (right-to-left) or 1 (left-to-right), or after i characters.
        for (int i2 = 0; i2 < i && iHandledBidi == 2; i2++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(i2));
            g_2 ltr = f_2.a;
            // Character directionality 0 is LEFT_TO_RIGHT, and 1 and 2 are the right-to-left
            // classes.
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    iHandledBidi = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        // LRE and LRO (14, 15) break out of the switch to state 1, while RLE and
                        // RLO (16, 17) give state 0.
                        break;
                    case 16:
                    case 17:
                        iHandledBidi = 0;
                        continue;
                    default:
                        // Weak or neutral characters, such as digits or spaces, leave the result
                        // undecided, so scanning continues.
                        iHandledBidi = 2;
                        continue;
                }
            }
            iHandledBidi = 1;
        }
        // For example, "abc" gives state 1 and returns false, a Hebrew letter gives 0 and returns
        // true, and "123" or i = 0 stays at 2 and falls back to isRtl().
        if (iHandledBidi == 0) {
            return true;
        }
        if (iHandledBidi != 1) {
            return isRtl();
        }
        return false;
    }

    public LayoutState getLayoutState() {
        // The function runs on every call; its result is not cached.
        return (LayoutState) ((kotlin.jvm.functions.Function0) this.value).invoke();
    }

    @Override
    public KotlinType getType() {
        KotlinType receiverType = (KotlinType) this.value;
        if (receiverType == null) {
            throwNotNullViolation(1);
            // This throw is never reached because throwNotNullViolation always throws, but the
            // compiler needs it to see that the method cannot fall through.
            throw null;
        }
        return receiverType;
    }

    @Override
    public List m() {
        return (List) this.value;
    }

    @Override
    public boolean n() {
        List listN = (List) this.value;
        if (!listN.isEmpty()) {
            // An empty list gives true, one element gives its c() result, and two or more elements
            // give false.
            return listN.size() == 1 && ((C1.a_2) listN.get(0)).c();
        }
        return true;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 4:
                // For a list [a, b] this yields "values=[a, b]"; an empty list yields an empty
                // string, not the default Object text.
                StringBuilder sb = new StringBuilder();
                List listN = (List) this.value;
                if (!listN.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(listN.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ValueHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    public ValueHolder(KotlinType kotlinType) {
        // The tag is set before the null check, so a null argument throws with slot 0 before value
        // is assigned.
        this.type = 3;
        if (kotlinType == null) {
            throwNotNullViolation(0);
            throw null;
        }
        this.value = kotlinType;
    }

    public ValueHolder(K2_2 adsSession) {
        this.type = 5;
        // m_2.h is applied to the session before it is stored.
        m_2.h(adsSession);
        this.value = adsSession;
    }
}

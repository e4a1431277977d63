/*
 * Rebuilds a zzft from a parcel in which only tag 15 is read, into a String through g. Every other
 * tag is passed to t, and the loop stops at the end bound from u.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzft;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        // Stays null when the parcel holds no tag 15, so zzft(null) results.
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, so only headers whose low half equals 15 match.
            // For example, 0x0010000F matches.
            if (((char) readInt) != 15) {
                SafeParcelReader.t(readInt, parcel);
            } else {
                str = SafeParcelReader.g(readInt, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new zzft(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzft[size];
    }
}

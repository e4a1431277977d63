/*
 * Rebuilds a zzfr from a parcel that holds two integer fields, tagged 1 and 2, and supplies zzfr
 * arrays for Parcelable.Creator. Fields are read in any order until the parcel position reaches
 * the bound returned by u.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzfr;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdSizeParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        // A field missing from the parcel leaves its value at 0, so zzfr(0, 0) results when
        // neither is present.
        int first = 0;
        int second = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header. For example, a header of
            // 0x00040002 selects field 2.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                first = SafeParcelReader.p(readInt, parcel);
            } else if (fieldId != 2) {
                SafeParcelReader.t(readInt, parcel);
            } else {
                second = SafeParcelReader.p(readInt, parcel);
            }
        }
        // Called once after the loop, with the same end bound that limited it.
        SafeParcelReader.l(end, parcel);
        return new zzfr(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzfr[size];
    }
}

/*
 * Rebuilds a zzc from a parcel holding two string fields, tagged 1 and 2. Any other tag is passed
 * to t, and reading stops at the bound from u.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TwoStringParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        // Either string stays null if its tag is absent. With only tag 2 present, the result is
        // zzc(null, second).
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the header's low 16 bits. If a tag appears twice, the later value
            // replaces the earlier one.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                first = SafeParcelReader.g(readInt, parcel);
            } else if (fieldId != 2) {
                SafeParcelReader.t(readInt, parcel);
            } else {
                second = SafeParcelReader.g(readInt, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new zzc(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}

/*
 * Rebuilds a zzfw from a parcel carrying three boolean fields, tagged 2, 3 and 4. Headers are read
 * until the position reaches the end bound from u, and any other tag goes to t.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzfw;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagsParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        // Any flag absent from the parcel stays false.
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            // Tags map in order to the constructor arguments: 2 to the first, 3 to the second and
            // 4 to the third. Tag 1 is not read as a flag.
            if (fieldId == 2) {
                firstFlag = SafeParcelReader.m(readInt, parcel);
            } else if (fieldId == 3) {
                secondFlag = SafeParcelReader.m(readInt, parcel);
            } else if (fieldId != 4) {
                SafeParcelReader.t(readInt, parcel);
            } else {
                thirdFlag = SafeParcelReader.m(readInt, parcel);
            }
        }
        // Runs once after all fields are consumed, with the loop's end bound.
        SafeParcelReader.l(end, parcel);
        return new zzfw(firstFlag, secondFlag, thirdFlag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzfw[size];
    }
}

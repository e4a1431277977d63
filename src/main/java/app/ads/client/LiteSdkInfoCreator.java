/*
 * Rebuilds a zzfp from a parcel. It loops while the data position is before the end value from
 * SafeParcelReader.u and reads one header int per field. Fields 1 to 4 are stored in locals, and
 * those locals feed the zzfp constructor.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LiteSdkInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        String text = null;
        zzm request = null;
        // Fields missing from the parcel keep these defaults: null for text and request, 0 for
        // both ints.
        int fourthField = 0;
        int secondField = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int, so only that part is
            // compared with the case labels.
            switch ((char) readInt) {
                case 1:
                    text = SafeParcelReader.g(readInt, parcel);
                    break;
                case 2:
                    secondField = SafeParcelReader.p(readInt, parcel);
                    break;
                // Field order in the parcel does not matter; a repeated id overwrites the value
                // read earlier.
                case 3:
                    request = (zzm) SafeParcelReader.f(parcel, readInt, zzm.CREATOR);
                    break;
                case 4:
                    fourthField = SafeParcelReader.p(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.t(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        // Constructor order is text, field 2, request, field 4, which is not the order the locals
        // are declared in.
        return new zzfp(text, secondField, request, fourthField);
    }

    @Override
    public final Object[] newArray(int size) {
        // A new array of the requested length with every entry null, as Parcelable.Creator
        // requires.
        return new zzfp[size];
    }
}

/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a safe-parcel. It reads field headers up
 * to the end position returned by SafeParcelReader.u and keeps a version code, a type and a
 * bundle.
 */
package signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExtensionParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        // Fields absent from the parcel stay 0, 0 and null.
        Bundle bundle = null;
        int versionCode = 0;
        int type = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header select the field: 1 is the version code, 2 the type
            // and 3 the bundle. Any other id goes to SafeParcelReader.t.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.p(readInt, parcel);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.t(readInt, parcel);
                } else {
                    bundle = SafeParcelReader.b(readInt, parcel);
                }
            } else {
                type = SafeParcelReader.p(readInt, parcel);
            }
        }
        SafeParcelReader.l(end, parcel);
        return new GoogleSignInOptionsExtensionParcelable(versionCode, type, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptionsExtensionParcelable[size];
    }
}

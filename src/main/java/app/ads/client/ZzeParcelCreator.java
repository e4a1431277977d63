package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ZzeParcelCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int u = SafeParcelReader.u(parcel);
		IBinder iBinder = null;
		String string = null;
		zze nestedError = null;
		String string2 = null;
		int i = 0;
		while (parcel.dataPosition() < u) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c == '\u0001') {
				i = SafeParcelReader.p(readInt, parcel);
			} else if (c == '\u0002') {
				string = SafeParcelReader.g(readInt, parcel);
			} else if (c == '\u0003') {
				string2 = SafeParcelReader.g(readInt, parcel);
			} else if (c == '\u0004') {
				nestedError = (zze) SafeParcelReader.f(parcel, readInt, zze.CREATOR);
			} else if (c != '\u0005') {
				SafeParcelReader.t(readInt, parcel);
			} else {
				iBinder = SafeParcelReader.o(readInt, parcel);
			}
		}
		SafeParcelReader.l(u, parcel);

		return new zze(i, string, string2, nestedError, iBinder);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zze[size];
	}
}

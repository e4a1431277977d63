package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExParcelCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int u = SafeParcelReader.u(parcel);
		String string = null;
		int i = 0;
		int i2 = 0;
		while (parcel.dataPosition() < u) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c == '\u0001') {
				i2 = SafeParcelReader.p(readInt, parcel);
			} else if (c != '\u0002') {
				if (c != '\u0003') {
					SafeParcelReader.t(readInt, parcel);
				} else {
					string = SafeParcelReader.g(readInt, parcel);
				}
			} else {
				i = SafeParcelReader.p(readInt, parcel);
			}
		}
		SafeParcelReader.l(u, parcel);

		return new zzex(i2, i, string);
	}

	@Override
	public final Object[] newArray(int size) {

		return new zzex[size];
	}
}

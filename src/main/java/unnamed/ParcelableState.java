package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {

    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(1);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Every instance must be an xi, or the cast throws.
        xi state = (xi) this;
        parcel.writeParcelable(state.a, 0);
        // The boolean is written as 1 or 0 and must be read back as an int.
        parcel.writeInt(state.b ? 1 : 0);
    }
}

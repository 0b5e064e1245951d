/*
 * A Parcelable base whose writeToParcel writes a ReviewInfo's pendingIntent and its isNoOp flag as
 * 1 or 0. CREATOR is a ParcelCreator built with argument 1.
 */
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
        // Every instance must be a ReviewInfo, or the cast throws.
        ReviewInfo state = (ReviewInfo) this;
        parcel.writeParcelable(state.pendingIntent, 0);
        parcel.writeInt(state.isNoOp ? 1 : 0);
    }
}

package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Kind 0 rebuilds a ParcelImpl. Any other kind reads a PendingIntent and then an int whose
        // nonzero value becomes ReviewInfo's isNoOp flag; the write order must match.
        switch (this.kind) {
            case 0:
                return new ParcelImpl(parcel);
            default:
                PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(ParcelableState.class.getClassLoader());
                return new ReviewInfo(pendingIntent, parcel.readInt() != 0);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Array type follows kind: ParcelImpl for 0 and ParcelableState otherwise.
        switch (this.kind) {
            case 0:
                return new ParcelImpl[i];
            default:
                return new ParcelableState[i];
        }
    }
}

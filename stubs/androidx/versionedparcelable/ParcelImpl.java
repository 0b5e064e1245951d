// Stand-in for androidx.versionedparcelable.ParcelImpl (androidx versionedparcelable, served only
// by Google's Maven repository, which is not reachable here). ParcelCreator kind 0 builds it from
// a Parcel and makes arrays of it; nothing in the game reads it.
package androidx.versionedparcelable;

import android.os.Parcel;

public final class ParcelImpl {
    public ParcelImpl(Parcel parcel) {
    }
}

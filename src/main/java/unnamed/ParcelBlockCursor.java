/*
 * Reads and writes a Parcel as a run of blocks, each headed by an int size and an int key. Reading
 * walks blocks forward with seekKey from readPosition until blockEnd. Writing goes through
 * beginBlock, which writes a zero size and patches it once the next block begins. openChild makes
 * a nested cursor over the same Parcel that shares the three maps.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelBlockCursor extends ParcelBlockBase {

   public final Parcel parcel;
   public final int blockStart;
   public final int blockEnd;
   public final String prefix;
   /**
    * Offset where the next unread block header starts; seekKey advances it by each block's size.
    */
   public int readPosition;

   public final SparseIntArray blockOffsets = new SparseIntArray();
   /**
    * Holds the key of the block being written (not a position), or -1 before the first beginBlock;
    * blockOffsets maps that key to its size field.
    */
   public int openBlockStart = -1;

   public int currentKey = -1;

   public ParcelBlockCursor(Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
   }

   public ParcelBlockCursor(Parcel parcel, int blockStart, int blockEnd, String prefix,
                            ArrayMap keys, ArrayMap values, ArrayMap children) {
      super(keys, values, children);
      this.parcel = parcel;
      this.blockStart = blockStart;
      this.blockEnd = blockEnd;
      this.readPosition = blockStart;
      this.prefix = prefix;
   }

   @Override
   public final ParcelBlockCursor openChild() {
      // Before any block is read, the child is bounded by this cursor's end; after reading, it
      // ends where the next unread block starts.
      int end = readPosition == blockStart ? blockEnd : readPosition;
      return new ParcelBlockCursor(parcel, parcel.dataPosition(), end, prefix + "  ", keys, values, children);
   }

   // Skips forward block by block until the block with the given key is reached.
   @Override
   public final boolean seekKey(int key) {
      while (readPosition < blockEnd) {
         if (currentKey == key) return true;
         // Keys are compared as decimal strings, so 9 counts as greater than 10 here.
         if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) return false;
         parcel.setDataPosition(readPosition);
         int blockSize = parcel.readInt();
         currentKey = parcel.readInt();
         readPosition += blockSize;
      }
      return currentKey == key;
   }

   // Writes the size of the previously open block, then starts a new block header.
   @Override
   public final void beginBlock(int key) {
      if (openBlockStart >= 0) {
         int sizeOffset = blockOffsets.get(openBlockStart);
         int endPosition = parcel.dataPosition();
         parcel.setDataPosition(sizeOffset);
         // The size runs from the size field to the current end, so it covers the 8-byte header;
         // this matches seekKey adding it to the block start.
         parcel.writeInt(endPosition - sizeOffset);
         parcel.setDataPosition(endPosition);
      }
      openBlockStart = key;
      blockOffsets.put(key, parcel.dataPosition());
      parcel.writeInt(0);
      parcel.writeInt(key);
   }
}

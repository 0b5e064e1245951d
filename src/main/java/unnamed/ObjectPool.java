/*
 * A lazily built, shared ring of 512 TimedEmitter objects that callers take through next() instead
 * of allocating new emitters.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class ObjectPool {
   private static final int poolSize = 512;
   public static ObjectPool instance;
   public Object[] items;
   public int cursor;
   public static ObjectPool cachedInstance;

   public static ObjectPool getInstance() {
      if(instance == null) {
         ObjectPool pool = new ObjectPool();
         // Starting at -1 makes the first next() return slot 0.
         pool.cursor = -1;
         instance = pool;
         pool.items = new TimedEmitter[poolSize];


         // GameController.resources must already be set on the first call.
         for(int i = 0; i < ((TimedEmitter[])instance.items).length; ++i) {
            ((TimedEmitter[])instance.items)[i] = new TimedEmitter(GameController.resources.ui.findSlot(R.drawable.black), 7);
         }
      }

      return instance;
   }

   // Hands out pooled emitters in a ring, wrapping to the start after the last one.
   public TimedEmitter next() {
      // Call 513 returns the same emitter as call 1.
      if(++this.cursor > poolSize - 1) {
         this.cursor = 0;
      }

      TimedEmitter emitter = ((TimedEmitter[])this.items)[this.cursor];
      boolean done = emitter.done;
      return emitter;
   }
}

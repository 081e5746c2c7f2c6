/*
 * A CreationExtras whose entries can be added: it starts with the entries of another
 * CreationExtras's map, then reads and writes the inherited map by key.
 */
package keymap;

import java.util.LinkedHashMap;

public final class LinkedKeyMap extends CreationExtras {

   /**
    * The int is ignored; entries come from CreationExtrasDefaults.instance.
    */
   public LinkedKeyMap(int ignored) {
      this(CreationExtrasDefaults.instance);
   }

   public LinkedKeyMap(CreationExtras initial) {
      super();
      LinkedHashMap entries = initial.map;
      this.map.putAll(entries);
   }

   @Override
   public final Object get(AllBucketsFilter key) {
      return this.map.get(key);
   }

   public final void put(AllBucketsFilter key, Object value) {
      this.map.put(key, value);
   }
}

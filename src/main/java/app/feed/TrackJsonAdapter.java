package app.feed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Converts a track to and from JSON; all three fields are required.
public final class TrackJsonAdapter implements b8.a_2 {
   public static final TrackJsonAdapter INSTANCE = new TrackJsonAdapter();
   /**
    * Case numbers in m follow the order of this list, so reordering it needs matching case
    * changes.
    */
   public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "title", "artistName"});

   @Override
   public final Object m(f8.e_2 reader, b8.j_2 context) {
      String artistName = null;
      String title = null;
      String id = null;

      // A repeated key overwrites the earlier value. The loop returns only from the final else
      // branch.
      while(true) {
         switch(reader.L0(NAMES)) {
         case 0:
            b8.b_2 stringAdapter = b8.c_2.a;
            String value = reader.nextString();
            id = value;
            break;
         case 1:
            stringAdapter = b8.c_2.a;
            value = reader.nextString();
            title = value;
            break;
         case 2:
            stringAdapter = b8.c_2.a;
            value = reader.nextString();
            artistName = value;
            break;
         default:
            // Fields are checked in declaration order, so the first missing one is the name passed
            // to ab.d_2.B.
            if (id == null) {
               ab.d_2.B(reader, "id");
            } else if (title == null) {
               ab.d_2.B(reader, "title");
            } else if (artistName == null) {
               ab.d_2.B(reader, "artistName");
            } else {
               return new EditorAudioTrackInfoCopy(id, title, artistName);
            }
         }
      }
   }

   @Override
   public final void n(f8.f_2 writer, b8.j_2 context, Object value) {
      EditorAudioTrackInfoCopy track = (EditorAudioTrackInfoCopy)value;
      // All three fields are written unconditionally with no null branch, matching the read side
      // that requires them.
      writer.a0("id");
      b8.b_2 stringAdapter = b8.c_2.a;
      writer.n0(track.id);
      writer.a0("title");
      writer.n0(track.title);
      writer.a0("artistName");
      writer.n0(track.artistName);
   }
}
